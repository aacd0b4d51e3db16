/*
 * Base for a tree of scan blocks: each block wraps one ScanSource, lists the columns it projects
 * and holds JoinBlock references below it. Column positions are flattened depth-first, with a
 * block's own columns first and then each reference's flattened columns in order. findColumnIndex,
 * isFilterable, getExpressionType and buildColumnNode translate flat indexes by walking that
 * order. prepare, complete and collectSources visit every source, each block before its
 * references.
 */
package com.ellefen.sforce.phoenix.api.query;

import com.ellefen.sforce.phoenix.api.io.Record;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.metadata.TableRelation;
import com.ellefen.sforce.phoenix.sql.Column;
import com.ellefen.sforce.phoenix.sql.RemoteTable;
import com.ellefen.sforce.phoenix.sql.Session;

import java.util.ArrayList;

/**
 * class QueryBlock.
 * 
 * This class holds the column references for a table scan and the
 * blocks joined to it.
 */
public abstract class QueryBlock {

	static String footprint = "$Revision$";

	/**
	 * Metadata of the scanned table, taken from the source's table info at construction.
	 */
	final MetaTable tableDef;

	final ScanSource source;

	private final RemoteTable schema;

	/**
	 * Columns this block projects, in flat order. indexOfColumn searches this list by identity.
	 */
	public ArrayList<ColumnMetadata> columns;

	private final ArrayList<JoinBlock> references = new ArrayList<JoinBlock>();

	/**
	 * Filter set through setFilter or by JoinBlock.resolveColumns. condition is stored separately
	 * and only read back through getCondition.
	 */
	protected QueryNode filter;

	protected QueryNode condition;

	/**
	 * Value held for callers and not read by any method here.
	 */
	private Object userData;

	protected QueryBlock(ScanSource source) {
		this.columns = new ArrayList<ColumnMetadata>();
		this.schema = source.getTableInfo();
		this.tableDef = schema.metadata;
		this.source = source;
	}

	protected QueryBlock(QueryBlock other) {
		// The column list is a shallow copy that shares the metadata objects, and references are
		// duplicated recursively. Filter, condition and user data are not carried over.
		this.columns = (ArrayList<ColumnMetadata>) other.columns.clone();

		for (int i = 0; i < other.references.size(); i++) {
			this.references.add(other.references.get(i).duplicate());
		}

		this.schema = other.schema;
		this.tableDef = other.tableDef;
		this.source = other.source;
	}

	public void setUserData(Object value) {
		userData = value;
	}

	public Object getUserData() {
		return userData;
	}

	public MetaTable getTableDef() {
		return tableDef;
	}

	public RemoteTable getSchema() {
		return schema;
	}

	public ScanSource getSource() {
		return source;
	}

	public void addReference(JoinBlock block) {
		references.add(block);
	}

	public JoinBlock getReference(int index) {
		return references.get(index);
	}

	public int getReferenceCount() {
		return references.size();
	}

	public void setFilter(QueryNode condition) {
		filter = condition;
	}

	public QueryNode getFilter() {
		return filter;
	}

	public void setCondition(QueryNode condition) {
		this.condition = condition;
	}

	public QueryNode getCondition() {
		return condition;
	}

	public void addColumn(ColumnMetadata field) {
		columns.add(field);
	}

	public int getColumnCount() {
		return columns.size();
	}

	public ColumnMetadata getColumnAt(int index) {
		return columns.get(index);
	}

	public int indexOfColumn(ColumnMetadata field) {
		int fieldCount = columns.size();

		for (int i = 0; i < fieldCount; i++) {
			// This compares identity, not equals, so a distinct metadata object for the same
			// column is not found.
			if (field == columns.get(i)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Recursive total of own columns plus each reference's flat count. Example: 2 own columns and
	 * references of 3 and 1 give 6.
	 */
	public int getFlatColumnCount() {
		int columnCount = columns.size();

		for (int idx = 0; idx < references.size(); idx++) {
			JoinBlock block = references.get(idx);
			columnCount += block.getFlatColumnCount();
		}

		return columnCount;
	}

	/**
	 * Finds a field by name, first among this block's columns when the source matches the database
	 * and table, then in each reference. A hit inside a reference is offset by this block's
	 * columns and earlier references' flat counts only when matchesKey holds; otherwise the
	 * reference-local index is returned. If a matching reference holds the field as a relation
	 * source column, its columnMap entry is returned.
	 */
	public int findColumnIndex(String dbName, String tableName, String fieldName) {
		int fieldCount = columns.size();

		if (source.getHint(dbName, tableName) != null) {
			for (int i = 0; i < fieldCount; i++) {
				if (fieldName.equals((columns.get(i)).getName())) {
					return i;
				}
			}
		}

		int colOffset = fieldCount;

		for (int i = 0; i < references.size(); i++) {
			JoinBlock block = references.get(i);
			int colIndex = block.findColumnIndex(dbName, tableName, fieldName);

			if (colIndex != -1) {
				if (!(block.matchesKey(dbName, tableName, fieldName))) {
					return colIndex;
				}

				// Example: 4 own columns, a first reference of 3 flat columns with no match, and a
				// hit at 1 in the second reference give 4 + 3 + 1 = 8.
				return (colOffset + colIndex);
			}

			if (block.getSource().getHint(dbName, tableName) != null) {
				TableRelation relation = block.getTable();
				int lftCount = relation.getSourceColumnCount();

				for (int j = 0; j < lftCount; j++) {
					if (fieldName.equals(relation.getSourceColumn(j).getName())) {
						return block.getColumnMap()[j];
					}
				}
			}

			colOffset += block.getFlatColumnCount();
		}

		return -1;
	}

	/**
	 * Depth-first search that returns the first source, this block's before its references', whose
	 * hint for the names is non-null. It returns null if there is none.
	 */
	public ScanSource findSource(String dbName, String tableName) {

		if (source.getHint(dbName, tableName) != null) {
			return source;
		}

		for (int i = 0; i < references.size(); i++) {
			ScanSource result = references.get(i).findSource(dbName, tableName);

			if (result != null) {
				return result;
			}
		}

		return null;
	}

	/**
	 * Splits on this block's column list, not on the table's full column count. A column is
	 * filterable only on inner joins and when it supports operator 30.
	 */
	public boolean isFilterable(int columnIndex) {
		if (columnIndex < columns.size()) {
			ColumnMetadata field = columns.get(columnIndex);

			return ((!source.isOuterJoin()) && (field.canFilterOperator(QueryNode.TYPE_IN)));
		}

		// Indexes past this block's own columns are rebased into the reference that holds them.
		// Example: 2 own columns and references of 3 and 2 turn index 6 into 4, then into 1 in the
		// second reference. An index past the end yields false.
		columnIndex -= columns.size();

		for (int i = 0; i < references.size(); i++) {
			JoinBlock block = references.get(i);
			int len = block.getFlatColumnCount();

			if (columnIndex < len) {
				return block.isFilterable(columnIndex);
			}

			columnIndex -= len;
		}

		return false;
	}

	/**
	 * For an own column, goes through its metadata column index to the schema column. Other
	 * indexes descend like isFilterable, and null is returned past the end.
	 */
	public Column getExpressionType(int index) {
		if (index < columns.size()) {
			index = (columns.get(index)).getColumnIndex();

			return schema.getColumn(index);
		}

		index -= columns.size();

		for (int i = 0; i < references.size(); i++) {
			JoinBlock block = references.get(i);
			int colCount = block.getFlatColumnCount();

			if (index < colCount) {
				return block.getExpressionType(index);
			}

			index -= colCount;
		}

		return null;
	}

	/**
	 * Appends sources in pre-order to the caller's list without clearing it first.
	 */
	public void collectSources(ArrayList<ScanSource> sources) {
		sources.add(source);

		for (int i = 0; i < references.size(); i++) {
			((QueryBlock) (references.get(i))).collectSources(sources);
		}
	}

	/**
	 * Builds each source's index, parents before references.
	 */
	public void prepare(Session session) {

		source.buildIndex(session);

		for (int i = 0; i < references.size(); i++) {
			references.get(i).prepare(session);
		}
	}

	/**
	 * Marks every source as materialized, in the same parent-first order as prepare.
	 */
	public void complete(Session session) {
		source.markMaterialized(session);

		for (int i = 0; i < references.size(); i++) {
			references.get(i).complete(session);
		}
	}
	
	/**
	 * row must span the full table. Record data at position i goes to the table position, found by
	 * name, of this block's i-th column.
	 */
	void fillRow(Object[] row, Record record) {
		// Fill in the values only for the columns this block has.
		for (int i = 0; i < columns.size(); i++) {
			ColumnMetadata column = getColumnAt(i);
			row[tableDef.getColumnNumber(column.getName())] = record.getData(i);
		}
	}
}
