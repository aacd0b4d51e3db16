/*
 * Represents one table in a query plan, with child scopes for related tables, and reads that
 * table's rows from a data adapter into its scan source. buildFilters runs before reading: it
 * picks the columns to fetch, folds reference filters into the query expression and recurses into
 * the children. Column indexes run through this scope's flat columns first and then each child's
 * columns in order; findColumnIndex, getExpressionType and countAllColumns all walk that layout.
 * The read methods insert each row, pass joined values to references, and fill child scopes using
 * the row's first primary key value. readNext and restartRead keep the open cursor in the reader
 * field between calls.
 */
package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.api.AbstractRowReader;
import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.io.RecordCursor;
import com.ellefen.sforce.phoenix.api.io.RecordReference;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.ComplexField;
import com.ellefen.sforce.phoenix.api.metadata.MetaField;
import com.ellefen.sforce.phoenix.api.metadata.BaseMetaField;
import com.ellefen.sforce.phoenix.api.metadata.MetaPath;
import com.ellefen.sforce.phoenix.api.metadata.TableRelation;
import com.ellefen.sforce.phoenix.sql.Column;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryScope extends QueryBlock {
	static String footprint = "$Revision$";

	/**
	 * Relation from the parent scope, or null for a root scope. Its first target column is the
	 * foreign key that the readers fill with the parent key.
	 */
	private final TableRelation parentRef;

	private final ArrayList<QueryScope> children = new ArrayList<QueryScope>();

	public ArrayList<ColumnMetadata> fields = null;

	public QueryNode[] filterNodes;

	public String[] columnNames;

	public ColumnType[] columnTypes;

	public QueryNode[] columnNodes;

	/**
	 * Names of the aggregate columns a reader returns after the table's own columns; null when
	 * no aggregate is pushed down.
	 */
	public String[] aliases;

	public QueryNode contextFilter;

	/**
	 * Filters on the columns of the joined references, pushed down with this scope's query; null
	 * when there are none.
	 */
	public QueryNode[] referenceFilters;

	private List<ColumnKey> sortKeys = new ArrayList<ColumnKey>();

	public boolean filtered;

	public boolean aggregated;

	public boolean limited;

	public boolean outer;

	public boolean nullable;

	private RecordCursor reader;

	/**
	 * True while a cursor opened or reset by readNext or readAll still has rows; restartRead
	 * returns it.
	 */
	boolean reading;

	// optimization
	private final Map<MetaPath, BaseMetaField> fieldsByPath;

	/**
	 * A root scope creates its own path index. Child scopes made with the next constructor share
	 * it, so one map serves the whole tree.
	 */
	public QueryScope(ScanSource tableScan) {
		super(tableScan);
		this.parentRef = null;
		this.fieldsByPath = new HashMap<MetaPath, BaseMetaField>();
		indexFields();
	}

	public QueryScope(QueryScope parent, ScanSource scan, TableRelation relation) {
		super(scan);
		this.parentRef = relation;
		this.fieldsByPath = parent.fieldsByPath;
		indexFields();
	}

	/**
	 * A copy shares the path index and parent relation, but deep-copies its children, filter and
	 * sort keys.
	 */
	private QueryScope(QueryScope other) {
		super(other);

		this.parentRef = other.parentRef;
		this.fieldsByPath = other.fieldsByPath;

		indexFields();

		for (int i = 0; i < other.children.size(); i++)
			addChild(other.children.get(i).copy());

		if (other.filter != null)
			this.filter = other.filter.copy();

		for (ColumnKey key : other.sortKeys)
			this.appendSortKey(key.copy());
	}

	public QueryScope copy() {
		return new QueryScope(this);
	}

	public void addChild(QueryScope child) {
		children.add(child);
	}

	public QueryScope getChild(int index) {
		return children.get(index);
	}

	public int getChildCount() {
		return children.size();
	}

	/**
	 * Walks the columns from last to first and, for each one, climbs from its source field through
	 * the parent fields. The first step files the source field under the column's own path, and
	 * later steps use each parent's path. It stops at the first path already present, so shared
	 * ancestors are not walked again.
	 */
	private void indexFields() {
		for (int i = this.getColumnCount() - 1; i >= 0; i--) {
			ColumnMetadata column = getColumnAt(i);
			BaseMetaField field = column.getColumnSource();

			// index the row pseudo-field itself
			MetaPath path = null;
			while (field != null) {
				path = path == null ? column.getMetaPath() : field.getMetaPath();

				if (fieldsByPath.containsKey(path))
					break; // already indexed

				fieldsByPath.put(path, field);
				field = field.getParentField();
			}
		}
	}

	/**
	 * Returns null when the path is unknown or maps to a field that is not a MetaField.
	 */
	public MetaField getReferenceField(MetaPath path) {
		BaseMetaField field = fieldsByPath.get(path);
		return field instanceof MetaField ? (MetaField) field : null;
	}

	public ComplexField getSimpleField(MetaPath path) {
		BaseMetaField field = fieldsByPath.get(path);
		return field instanceof MetaField ? null : (ComplexField) field;
	}

	/**
	 * Primary key columns are always fetched. Other columns are fetched only when the source
	 * selects them and they are not the parent's foreign key, which the readers fill from the
	 * parent key instead.
	 */
	public void buildFilters() throws SqlException {
		int columnCount = tableDef.getColumnCount();
		ColumnMetadata parentFK = null;

		if (parentRef != null)
			parentFK = parentRef.getFirstTargetColumn();

		boolean[] selected = source.getSelectedColumns();

		for (int i = 0; i < columnCount; i++) {
			ColumnMetadata column = tableDef.getColumn(i);
			if (column.getPrimaryKeyOrdinal() >= 0)
				addColumn(column);
			else if (parentFK != column && selected[i])
				addColumn(column);
		}

		// When the table's native metadata asks for it, each reference's plan is ANDed into the
		// query expression; otherwise references only resolve their columns against this scope.
		boolean combineContextFilter = tableDef.getMetaNative()
				.combineReferenceFiltersWithContextFilter();
		QueryNode queryExp = source.getQueryExpression();

		for (int i = 0; i < getReferenceCount(); i++) {
			JoinBlock refBlock = getReference(i);

			if (combineContextFilter)
				queryExp = QueryNode.combineAnd(queryExp, refBlock.buildPlan(this));
			else
				refBlock.resolveColumns(this);
		}

		setFilter(queryExp);

		for (int i = 0; i < children.size(); i++)
			children.get(i).buildFilters();
	}

	@Deprecated
	public void addSortKey(ColumnKey key) {
		sortKeys.add(key);
	}

	@Deprecated
	public ColumnKey firstSortKey() {
		if (sortKeys.size() > 0)
			return sortKeys.get(0);

		return null;
	}

	public void appendSortKey(ColumnKey columnKey) {
		sortKeys.add(columnKey);
	}

	public List<ColumnKey> getSortKeys() {
		return sortKeys;
	}

	public void clearSortKeys() {
		sortKeys.clear();
	}

	public boolean hasParentRef() {
		return parentRef != null;
	}

	public TableRelation getParentRef() {
		return parentRef;
	}

	/**
	 * Counts this scope's flat columns plus those of every descendant, which gives the width of
	 * this scope's slice in the combined column layout.
	 */
	public int countAllColumns() {
		int columns = getFlatColumnCount();

		for (int i = 0; i < children.size(); i++)
			columns += children.get(i).countAllColumns();

		return columns;
	}

	/**
	 * After this scope's own columns, each child's index is shifted by the widths before it. With
	 * 5 flat columns and a first child 3 wide, a match at 1 in the second child returns 9. If a
	 * child's source has a hint for the table and the name is the relation's target column, the
	 * parent's matching source column index is returned instead.
	 */
	@Override
	public int findColumnIndex(String schemaName, String tableName, String columnName) {
		int index = super.findColumnIndex(schemaName, tableName, columnName);
		if (index != -1)
			return index;

		index = getFlatColumnCount();

		for (int i = 0; i < children.size(); i++) {
			QueryScope child = children.get(i);
			int childIndex = child.findColumnIndex(schemaName, tableName, columnName);

			if (childIndex != -1)
				return childIndex + index;

			if (child.getSource().getHint(schemaName, tableName) != null) {
				TableRelation ref = child.getParentRef();
				if (columnName.equals(ref.getFirstTargetColumn().getName())) {
					return super.findColumnIndex(null, null, ref.getFirstSourceColumn().getName());
				}
			}

			index += child.countAllColumns();
		}

		return -1;
	}

	@Override
	public ScanSource findSource(String schemaName, String tableName) {
		ScanSource source = super.findSource(schemaName, tableName);
		if (source != null)
			return source;

		for (int i = 0; i < children.size(); i++) {
			ScanSource childSource = children.get(i).findSource(schemaName, tableName);
			if (childSource != null)
				return childSource;
		}

		return null;
	}

	/**
	 * Uses the same layout as findColumnIndex: with 5 flat columns and a first child 3 wide, index
	 * 7 becomes index 2 in that child. An index past every child returns null.
	 */
	@Override
	public Column getExpressionType(int index) {
		int flats = getFlatColumnCount();
		if (index < flats)
			return super.getExpressionType(index);

		index -= flats;

		for (int i = 0; i < children.size(); i++) {
			QueryScope child = children.get(i);
			int columns = child.countAllColumns();
			if (index < columns)
				return child.getExpressionType(index);
			index -= columns;
		}

		return null;
	}

	@Override
	public void collectSources(ArrayList<ScanSource> sources) {
		super.collectSources(sources);

		for (int i = 0; i < children.size(); i++)
			children.get(i).collectSources(sources);
	}

	/**
	 * Zero without a filter. Otherwise it is the filter tree's size, where an equality filter
	 * counts 100 and an AND sums its children.
	 */
	public int getSelectedCount() {
		if (filter == null)
			return 0;

		return filter.getSize();
	}

	/**
	 * Table columns come first and must allow the IN operator. Later indexes are resolved inside
	 * each reference in turn, and an index past them all gives false.
	 */
	@Override
	public boolean isFilterable(int columnIndex) {
		if (columnIndex < tableDef.getColumnCount())
			return tableDef.getColumn(columnIndex).canFilterOperator(QueryNode.TYPE_IN);

		// References follow the table's columns, each taking its flat column count, as in
		// createValueNode.
		columnIndex -= tableDef.getColumnCount();

		for (int i = 0; i < getReferenceCount(); i++) {
			JoinBlock ref = getReference(i);
			int columnCount = ref.getFlatColumnCount();

			if (columnIndex < columnCount)
				return ref.isFilterable(columnIndex);

			columnIndex -= columnCount;
		}

		return false;
	}

	/**
	 * An index inside the table gives a row node that wraps the column's field node. A larger
	 * index is rebased and handed to the reference that owns it, and an index past all references
	 * returns null.
	 */
	public RowNode createValueNode(ColumnValues source) throws SqlException {
		RowNode node = null;
		int index = source.columnIndex;

		if (index >= tableDef.getColumnCount()) {
			index = index - tableDef.getColumnCount();

			for (int i = 0; i < getReferenceCount(); i++) {
				JoinBlock ref = getReference(i);
				int columnCount = ref.getFlatColumnCount();

				if (index < columnCount)
					return ref.buildColumnNode(source, index);

				index -= columnCount;
			}
		} else {
			ColumnMetadata column = tableDef.getColumn(index);
			node = new RowNode(new FieldNode(column), source);
		}
		return node;
	}

	@Override
	public void prepare(Session s) {
		super.prepare(s);

		for (int i = 0; i < children.size(); i++)
			children.get(i).prepare(s);
	}

	@Override
	public void complete(Session s) {
		super.complete(s);

		for (int i = 0; i < children.size(); i++)
			children.get(i).complete(s);
	}

	/**
	 * Opens a cursor when none is given, then reads it to the end. For each row, the parent key
	 * overwrites the foreign key column before the row is inserted. Each present reference
	 * receives the row's values for its mapped columns. Each present child cursor is read in full
	 * with the row's first primary key value and then closed.
	 */
	public void readRows(Session session, RecordCursor reader, Object parentKey) {
		BaseDataAdapter adapter = session.findTableFor(tableDef);
		if (reader == null)
			reader = adapter.executeReader(this, 0L, false);

		while (reader.read()) {
			Object[] tuple = new Object[tableDef.getColumnCount()];
			this.fillRow(tuple, reader);

			if (parentKey != null) {
				ColumnMetadata fk = parentRef.getFirstTargetColumn();
				tuple[tableDef.getColumnNumber(fk.getName())] = parentKey;
			}

			source.insertRow(session, tuple, false);

			for (int j = 0; j < getReferenceCount(); j++) {
				RecordReference refReader = reader.getReference(j);
				if (refReader != null) {
					JoinBlock ref = getReference(j);
					int[] columns = ref.getColumnMap();
					Object[] values = new Object[columns.length];
					// The column map holds scope column indexes, which are turned into table
					// positions by name so the values can be read from the tuple.
					for (int k = 0; k < columns.length; k++) {
						ColumnMetadata column = this.getColumnAt(columns[k]);
						values[k] = tuple[tableDef.getColumnNumber(column.getName())];
					}
					ref.setValues(session, refReader, values);
				}
			}

			for (int j = 0; j < children.size(); j++) {
				RecordCursor childReader = reader.getReader(j);
				if (childReader != null) {
					QueryScope child = children.get(j);
					ColumnMetadata[] pk = tableDef.getPrimaryKeyColumns();
					child.readAll(session, childReader,
							tuple[tableDef.getColumnNumber(pk[0].getName())], source.isOuterJoin());
					childReader.close();
				}
			}
		}

		reader.close();
	}

	/**
	 * Handles one row per call, so the caller can stop between rows. A cursor opened here is kept
	 * in the reader field for restartRead, and reaching the end closes it and clears reading.
	 */
	public void readNext(Session session, RecordCursor reader, Object parentKey) {
		BaseDataAdapter adapter = session.findTableFor(tableDef);
		if (reader == null) {
			reader = adapter.executeReader(this, 0L, false);
			this.reader = reader;
			reading = true;
		}
		if (reader.read()) {
			Object[] tuple = new Object[tableDef.getColumnCount()];
			this.fillRow(tuple, reader);

			if (parentKey != null) {
				ColumnMetadata fk = parentRef.getFirstTargetColumn();
				tuple[tableDef.getColumnNumber(fk.getName())] = parentKey;
			}

			source.insertRow(session, tuple, false);

			for (int j = 0; j < getReferenceCount(); j++) {
				RecordReference refReader = reader.getReference(j);
				if (refReader != null) {
					JoinBlock ref = getReference(j);
					int[] columns = ref.getColumnMap();
					Object[] values = new Object[columns.length];
					for (int k = 0; k < columns.length; k++) {
						ColumnMetadata column = this.getColumnAt(columns[k]);
						values[k] = tuple[tableDef.getColumnNumber(column.getName())];
					}
					ref.setValues(session, refReader, values);
				}
			}

			for (int j = 0; j < children.size(); j++) {
				RecordCursor childReader = reader.getReader(j);
				if (childReader != null) {
					QueryScope child = children.get(j);
					ColumnMetadata[] pk = tableDef.getPrimaryKeyColumns();
					child.readAll(session, childReader,
							tuple[tableDef.getColumnNumber(pk[0].getName())], source.isOuterJoin());
					childReader.close();
				}
			}
		} else {
			reader.close();
			reading = false;
		}
	}

	/**
	 * Reads every row into the source, as done for child scopes. A closed cursor that is an
	 * AbstractRowReader is reset first, so the same rows can be read again.
	 */
	public void readAll(Session session, RecordCursor reader, Object parentKey, boolean outer) {
		BaseDataAdapter adapter = session.findTableFor(tableDef);
		int fkPosition = -1;
		int count = 0;

		if (reader == null) {
			reader = adapter.executeReader(this, 0L, false);
			reading = true;
		} else if (reader.isClosed() && (reader instanceof AbstractRowReader)) {
			((AbstractRowReader) reader).reset();
			reading = true;
		}
		this.reader = reader;

		int columnCount = tableDef.getColumnCount();
		if (parentKey != null) {
			ColumnMetadata fk = parentRef.getFirstTargetColumn();
			fkPosition = tableDef.getColumnNumber(fk.getName());
		}

		boolean hasResult;

		// Each tuple starts with the parent key, so an outer join with no rows still inserts one
		// row holding only that key. The count check stops this from happening after real rows.
		do {
			Object[] tuple = new Object[columnCount];
			if (parentKey != null)
				tuple[fkPosition] = parentKey;

			hasResult = reader.read();
			if (hasResult) {
				this.fillRow(tuple, reader);
				source.insertRow(session, tuple, false);
				count++;
			} else if (count == 0 && outer) {
				source.insertRow(session, tuple, false);
			}
		} while (hasResult);

		reader.close();
		reading = false;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * Needs the reader field set by an earlier readNext or readAll. Commits the rows read so far,
	 * refreshes references and child readers from the current cursor, then reads the next row; it
	 * returns false once the cursor is used up.
	 */
	public boolean restartRead(Session session) {
		source.commit();

		for (int i = 0; i < getReferenceCount(); i++) {
			RecordReference refReader = reader.getReference(i);
			if (refReader != null)
				getReference(i).populateFrom(refReader);
		}

		for (int i = 0; i < children.size(); i++) {
			if (reader.getReader(i) != null)
				children.get(i).resetReaders();
		}

		this.readNext(session, reader, null);

		return reading;
	}

	/**
	 * Does the same commit and refresh as restartRead, recursing into children that have a live
	 * child cursor, but reads no row.
	 */
	public void resetReaders() {
		source.commit();

		for (int i = 0; i < getReferenceCount(); i++) {
			RecordReference refReader = reader.getReference(i);
			if (refReader != null)
				getReference(i).populateFrom(refReader);
		}

		for (int i = 0; i < children.size(); i++) {
			if (reader.getReader(i) != null)
				children.get(i).resetReaders();
		}

	}
}
