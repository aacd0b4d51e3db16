/*
 * Query block for a table joined to a parent block through a TableRelation. For each source column
 * of the relation, columnMap stores the position of that relation's target column in the parent's
 * column list. The parent calls resolveColumns or buildPlan, which fill columnMap, add the
 * referenced columns and then recurse into child references. buildColumnNode, setValues and
 * populateFrom later walk the same reference tree. setValues inserts a row into this block's
 * source and passes the mapped values down to each referenced block.
 */
package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.api.io.RecordReference;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.TableRelation;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.SqlException;

/**
 * class JoinBlock.
 * 
 * This class holds the column references for a given table relation.
 */
public class JoinBlock extends QueryBlock {

	static String footprint = "$Revision$";

	private final TableRelation table;
	/**
	 * Number of source columns in the relation. It is fixed at construction and sizes columnMap.
	 */
	int columnCount;
	private int[] columnMap;

	public JoinBlock(ScanSource source, TableRelation table) {
		super(source);
		this.table = table;
		this.columnCount = table.getSourceColumnCount();
		this.columnMap = new int[columnCount];
	}

	private JoinBlock(JoinBlock other) {
		super(other);
		this.table = other.table;
		this.columnCount = other.columnCount;
		// The copy shares the same columnMap array, so later resolution through either block
		// writes into both.
		this.columnMap = other.columnMap;
	}

	protected JoinBlock duplicate() {
		return new JoinBlock(this);
	}

	public TableRelation getTable() {
		return table;
	}

	public int[] getColumnMap() {
		return columnMap;
	}

	void resolveColumns(QueryBlock parent) throws SqlException {
		
		for (int i = 0; i < columnCount; i++) {
			// indexOfColumn compares by identity and yields -1 when the parent lacks the target
			// column.
			columnMap[i] = parent.indexOfColumn(table.getTargetColumn(i));
		}

		int fieldCount = tableDef.getColumnCount();
		// Sets the filter to the source's expression as is, without binding it to the relation.
		filter = source.getQueryExpression();
		boolean[] fieldMap = source.getReferencedColumns();

		for (int i = 0; i < fieldCount; i++) {
			ColumnMetadata field = tableDef.getColumn(i);

			// fieldMap is indexed by column position in the table definition, so it must hold at
			// least fieldCount entries.
			if (fieldMap[i]) {
				addColumn(field);
			}
		}

		// For each reference below this one, recursively resolve the mappings.
		for (int i = 0; i < getReferenceCount(); i++) {
			// Children resolve against this block, so this block's columns must already be added.
			getReference(i).resolveColumns(this);
		}
	}

	/**
	 * Builds this block's filter bound to its relation. Inner joins also AND in a NOT NULL test of
	 * the first target column, and each reference's plan is ANDed in last.
	 */
	QueryNode buildPlan(QueryBlock parent) throws SqlException {

		for (int i = 0; i < columnCount; i++) {
			columnMap[i] = parent.indexOfColumn(table.getTargetColumn(i));

			// When the parent lacks the target column, the parent must be a JoinBlock or this cast
			// throws. If the parent's relation has this position's target as its own source
			// column, the parent's columnMap array is taken over.
			if (-1 == columnMap[i]) {
				JoinBlock block = (JoinBlock) parent;
				if ((null != block.getTable())
						&& (table.getTargetColumn(i) == block.getTable().getSourceColumn((i)))) {
					// From here on columnMap is the parent's array, so the remaining iterations of
					// this loop write into it.
					columnMap = block.getColumnMap();
				}
			}
		}

		int fieldCount = tableDef.getColumnCount();
		TableBinder binder = new TableBinder(this.table);
		QueryNode plan = source.getQueryExpression();
		QueryNode child;

		if (plan != null) {
			// A copy is bound because binding mutates the tree in place, which leaves the source's
			// own expression unwrapped.
			plan = binder.rewrite(plan.copy());
		}

		if (!source.isOuterJoin()) {
			FieldNode oppositeSide = new FieldNode(table.getFirstTargetColumn());

			ProjectNode ps = new ProjectNode(oppositeSide);

			plan = QueryNode.combineAnd(plan, ps);
		}

		boolean[] fieldMap = source.getReferencedColumns();

		for (int i = 0; i < fieldCount; i++) {
			ColumnMetadata column = tableDef.getColumn(i);

			if (fieldMap[i]) {
				addColumn(column);
			}
		}

		// The block must project at least one column, so the table's first column is used when
		// none is referenced.
		if (this.getColumnCount() == 0) {
			addColumn(tableDef.getColumn(0));
		}

		for (int i = 0; i < getReferenceCount(); i++) {
			child = getReference(i).buildPlan(this);

			if (child != null) {
				// A child plan has already been bound to the child's relation. A copy of it is
				// bound again to this one before being ANDed in.
				plan = QueryNode.combineAnd(plan,
						binder.rewrite(child.copy()));
			}
		}

		return plan;
	}

	/**
	 * Builds a RowNode that tests one flat column against columnValues, bound to this relation.
	 * Flat indexes cover this block's columns first, then each reference's flattened columns in
	 * order. Example: with 3 own columns and references of 2 and 4, index 6 becomes 3, then 1
	 * after the first reference, and resolves to column 1 of the second reference. Indexes past
	 * the end return null.
	 */
	RowNode buildColumnNode(ColumnValues columnValues, int columnIndex)
			throws SqlException {
		RowNode result = null;
		TableBinder binder = new TableBinder(this.table);

		if (columnIndex >= getColumnCount()) { // Check references
			columnIndex -= getColumnCount();

			for (int i = 0; i < this.getReferenceCount(); i++) {
				JoinBlock block = getReference(i);
				int len = block.getFlatColumnCount();

				if (columnIndex < len) {
					// rewrite returns the same node it was given, so the cast holds. The nested
					// result gains one more binding layer at this level.
					return (RowNode) binder.rewrite(block.buildColumnNode(
							columnValues, columnIndex));
				}

				columnIndex -= len;
			}
		} else {
			ColumnMetadata field = getColumnAt(columnIndex);
			FieldNode fieldNode = new FieldNode(field);

			result = (RowNode) binder.rewrite(new RowNode(fieldNode,
					columnValues));
		}

		return result;
	}

	/**
	 * Builds a full-width row from the record's own columns, then overwrites the primary-key
	 * columns with values, which are in key order. It inserts the row, then recurses into each
	 * non-null referenced record. The child's values are read from this row at the columns named
	 * by the child's columnMap. values.length must not exceed the number of key columns.
	 */
	public void setValues(Session session, RecordReference record,
			Object[] values) {

		// Record keyed on full schema
		Object[] row = new Object[tableDef.getColumnCount()];

		// Columns this block does not carry stay null in the inserted row.
		fillRow(row, record);

		ColumnMetadata[] key = tableDef.getPrimaryKeyColumns();

		for (int i = 0; i < values.length; i++) {
			// Get fieldname
			row[tableDef.getColumnNumber((key[i]).getName())] = values[i];
		}

		source.insertRow(session, row, true);

		for (int i = 0; i < getReferenceCount(); i++) {
			RecordReference ref = record.getReference(i);

			if (ref != null) {
				JoinBlock block = getReference(i);
				int[] map = block.columnMap;
				Object[] vals = new Object[map.length];

				for (int j = 0; j < map.length; j++) {
					// Each map entry must be a valid index into this block's column list.
					ColumnMetadata field = this.getColumnAt((map[j]));
					vals[j] = row[tableDef.getColumnNumber(field.getName())];
				}

				block.setValues(session, ref, vals);
			}
		}
	}

	/**
	 * Commits this block's source, then recurses into each referenced block that has a non-null
	 * record, so parents commit before children.
	 */
	public void populateFrom(RecordReference record) {

		source.commit();

		for (int i = 0; i < getReferenceCount(); i++) {
			RecordReference ref = record.getReference(i);

			if (ref != null) {
				getReference(i).populateFrom(ref);
			}
		}
	}

	/**
	 * Suppose this block's source matches the names and the field is the relation's first source
	 * column. Then the answer is whether the first target column has a negative primary-key
	 * ordinal, and references are not consulted. Otherwise the answer is true only if every
	 * reference returns true.
	 */
	boolean matchesKey(String db, String table, String fieldName) {

		if (getSource().getHint(db, table) != null) {
			TableRelation relation = getTable();
			String externalFieldName = relation.getFirstSourceColumn().getName();

			if (fieldName.equals(externalFieldName)) {
				return relation.getFirstTargetColumn().getPrimaryKeyOrdinal() < 0;
			}
		}

		int rfCount = getReferenceCount();

		for (int i = 0; i < rfCount; i++) {
			if (!getReference(i).matchesKey(db, table, fieldName)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns the duplicate from the private copy constructor and never throws.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return duplicate();
	}
}
