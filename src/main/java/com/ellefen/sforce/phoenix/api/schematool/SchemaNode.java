package com.ellefen.sforce.phoenix.api.schematool;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.metadata.MetaPath;
import com.ellefen.sforce.phoenix.api.metadata.XmlWriter;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Abstract column base class.
 * <p>
 * Each column keeps track of statistics in column buckets, from which the
 * largest maximum and minimum values can be derived.
 *
 */
abstract public class SchemaNode extends SchemaElement {
	static String footprint = "$Revision$";

	// Columns are marked "array-member" if they are part of an array and
	// "normalized-array" if they are normalized arrays.
	protected ArrayList<SchemaNode> children; // List of children columns if
												// any
	protected ColumnBucket[] columns;
	/**
	 * Cached by getMaxCount, where null means not yet computed. It is only assigned there, so
	 * counts added after the first call are not reflected.
	 */
	private Long maxCount;
	/**
	 * Cached by getMinCount, where null means not yet computed.
	 */
	protected Long minCount;

	/**
	 * Size of the columns array. mergeCountsFrom reads this many buckets from the other node, so
	 * that node must have at least as many.
	 */
	protected int columnCount;

	// This contains the SQL type name of the column.
	protected String mappedSqlType;
	/**
	 * Kept in step with mappedSqlType. A null mappedSqlType maps to Types.VARCHAR.
	 */
	protected int sqlType;
	protected int precision;
	protected int maxLength;

	/**
	 * Null means no length was set. writeXml then omits the mappedLength attribute.
	 */
	protected Integer mappedLength;

	protected String mappedNativeTypeName;
	public final static String ATTR_PRIMARY_KEY_COL = "primaryKeyCol";
	protected boolean primaryKey, rowId; // Column is primary key or rowid
	protected String fkTable, fkColumn; // Columns foreign key, null if none
	private String simpleName;

	protected MetaPath metaPath;

	/**
	 * Set by computeNameFor on the first getNameFor call. After that, the map passed to later
	 * calls is ignored.
	 */
	protected String resolvedName;
	private String displayName; // display name field

	public final static String ATTR_IS_NORMALIZED_ARRAY = "isNormalizedArray";
	protected boolean normalizedArray;

	public final static String ATTR_IS_ARRAY_MEMBER = "isArrayMember";
	protected boolean arrayMember;

	private String parentFieldName;

	protected final static String DEFAULT_SQL_TYPE = "VARCHAR";
	private final static String ATTR_PARENT_FIELD = "parentField";

    /**
     * Passing a null map here fixes the cached name if this is the first name request.
     */
    public String getDefaultName() {
        return getNameFor(null);
    }

	/**
	 * Return the name of this column specific to the map.
	 */
	public String getNameFor(SchemaToolTable map) {
		// Only the first call computes the name. A later call with a different map still gets the
		// cached name.
		if (null == resolvedName)
			computeNameFor(map);
		return resolvedName;
	}

	/**
	 * Compute the name of this column specific to the map.
	 */
	protected abstract void computeNameFor(SchemaToolTable map);

	/**
	 * Return the display name of this column.
	 */
	public String getDisplayName() {
		// For array members with a parent, this overwrites any name given to setDisplayName with
		// the default name on every call.
		if (arrayMember)
			if (null != getParentColumn())
				displayName = getDefaultName();
		return displayName;
	}

	/**
	 * Set the display name of this column.
	 */
	public void setDisplayName(String name) {
		displayName = name;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getOrderKey() {
		return orderKey;
	}

	public void setOrderKey(int order) {
		orderKey = order;
	}

	public int getSortKey() {
		return sortKey;
	}

	public void setSortKey(int order) {
		sortKey = order;
	}

	/**
	 * Null until setPosition is called, so getPosition can return null. copyState copies it only
	 * when allProperties is true.
	 */
	protected Integer position = null; // Native data order
	protected int orderKey = 0; // Ordering order
	protected int sortKey = 0; // Sorting order

	/**
	 * Allocate buckets for the values of this column.
	 * 
	 * @param nativeName
	 *            The name of this column.
	 * @param columnCount
	 *            Array count set to this size.
	 */
	public SchemaNode(String nativeName, String normalName, int columnCount,
			boolean useUpperCase) throws
			ApiException {
		super(nativeName, useUpperCase);
		this.columnCount = columnCount;
		// Slots stay null until createColumn fills them. A columnCount of 0 gives an empty array,
		// and both counts then read as 0.
		this.columns = new ColumnBucket[columnCount];

		// This runs from the superclass constructor, so subclass field initializers have not run
		// yet when initColumns executes.
		initColumns();

		// Columns default to VARCHAR
		mappedSqlType = DEFAULT_SQL_TYPE;
		sqlType = ColumnType.typeCodeOf(mappedSqlType);
		// getPrecisionFor is also called before subclass fields are initialized.
		precision = getPrecisionFor(sqlType);
		// simpleName comes from the normalized normalName, while displayName starts as the raw
		// native name.
		this.simpleName = NameUtil.normalize(normalName);
		this.displayName = nativeName;
	}

	public String getSimpleName() {
		return simpleName;
	}

	public boolean isNormalizedArray() {
		return normalizedArray;
	}

	/**
	 * Mark this column as a normalized array.
	 */
	public void setNormalizedArray(boolean alwaysScalar) {
		normalizedArray = alwaysScalar;
	}

	/**
	 * Mark this column as a member of a normalized array.
	 */
	public void setArrayMember(boolean inserted) {
		arrayMember = inserted;
	}

	public boolean isArrayMember() {
		return arrayMember;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = new Integer(maxLength);
	}

	public int getMaxLength() {
		return maxLength;
	}

	/**
	 * Return the largest maximum value over all column buckets.
	 */
	public long getMaxCount() {
		// This is the largest bucket maximum, floored at 0. For example, bucket maximums 3,
		// (null), 7 give 7, and no buckets gives 0.
		if (null == maxCount) {
			long maxColumnCount = 0;
			for (ColumnBucket column : columns) {
				long value;
				if ((null != column)
						&& ((value = column.getMaxValue()) > maxColumnCount))
					maxColumnCount = value;
			}
			maxCount = new Long(maxColumnCount);
		}
		return maxCount;
	}

	/**
	 * Return the largest minimum value over all column buckets.
	 */
	public long getMinCount() {
		// This is the largest bucket minimum, not the smallest, floored at 0. For example, bucket
		// minimums 2 and 5 give 5.
		if (null == minCount) {
			long minColumnCount = 0;
			for (ColumnBucket column : columns) {
				long value;
				if ((null != column)
						&& ((value = column.getMinValue()) > minColumnCount))
					minColumnCount = value;
			}
			minCount = new Long(minColumnCount);
		}
		return minCount;
	}

	public String getMappedNativeTypeName() {
		return mappedNativeTypeName;
	}

	public MetaPath getMetaPath() {
		return metaPath;
	}

	public Integer getMappedLength() {
		return mappedLength;
	}

	public void setMappedLength(int length) {
		mappedLength = ValueConverter.cachedInteger(length);
	}

	public int getColumnCount() {
		return columnCount;
	}

	public String getParentFieldName() {
		return parentFieldName;
	}

	/**
	 * Return a pointer to a particular column bucket for the object field.
	 */
	public ColumnBucket getColumn(int k) {
		// No bounds check is made, and the result is null for a bucket not yet created.
		return columns[k];
	}

	/**
	 * Return a pointer to a particular column bucket for the object field. If
	 * the bucket does not yet exist, it is created.
	 */
	public ColumnBucket getOrCreateColumn(int k) {
		if (null != columns[k])
			return columns[k];
		// createColumn must also store the new bucket in columns[k], because incrementCount reads
		// the array slot rather than the return value.
		return createColumn(k);
	}

	/**
	 * Add the counts from the given column to the counts of this column.
	 * 
	 * @param nextColumn
	 *            The next column for merging.
	 */
	public void mergeCountsFrom(SchemaNode nextColumn) {
		// Only counts are merged. Buckets that are null or have a count of 0 in nextColumn create
		// no bucket here.
		for (int k = 0; k < columnCount; k++) {
			ColumnBucket next = nextColumn.getColumn(k);
			int nextCount;
			if (null != next && 0 != (nextCount = next.getCount())) {
				ColumnBucket col = this.getOrCreateColumn(k);
				col.setCount(col.getCount() + nextCount);
			}
		}
	}

	/**
	 * Set the mapped SQL type that we want this column to be.
	 * 
	 * @param mappedSqlType
	 *            A SQL type name, or null for VARCHAR.
	 */
	public void setMappedSqlType(String mappedSqlType)
			throws ApiException {
		this.mappedSqlType = mappedSqlType;
		// A null type leaves mappedSqlType null, so writeXml omits it, but sqlType becomes
		// VARCHAR. Precision is not recomputed.
		this.sqlType = null == mappedSqlType ? Types.VARCHAR
				: ColumnType.typeCodeOf(this.mappedSqlType);
	}

	public String getMappedSqlType() {
		return mappedSqlType;
	}

	public int getSqlType() {
		return sqlType;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public int getPrecision() {
		return precision;
	}

	public boolean isPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}

	public boolean isRowId() {
		return rowId;
	}

	public void setRowId(boolean rowId) {
		this.rowId = rowId;
	}

	public boolean hasForeignKey() {
		return (null != fkTable) && (0 != fkTable.length())
				&& (null != fkColumn) && (0 != fkColumn.length());
	}

	public String getFkTable() {
		return fkTable;
	}

	public String getFkColumn() {
		return fkColumn;
	}

	public void setForeignKey(String fkTable, String fkColumn) {
		this.fkTable = fkTable;
		this.fkColumn = fkColumn;
	}

	/**
	 * Copy the given schema elements state to this element.
	 */
	public void copyState(SchemaElement source, boolean allProperties) {
		// Throws ClassCastException unless source is a SchemaNode.
		SchemaNode from = (SchemaNode) source;
		mappedSqlType = from.mappedSqlType;
		sqlType = from.sqlType;
		if (allProperties) {
			// The buckets are shared, not copied, so counting through either node changes both.
			copyColumns(from);
			orderKey = from.orderKey;
			position = from.position;
			precision = from.precision;
		}
		maxLength = from.maxLength;
		mappedLength = from.mappedLength;
		mappedNativeTypeName = from.mappedNativeTypeName;

		simpleName = from.simpleName;
		primaryKey = from.primaryKey;
		rowId = from.rowId;
		fkTable = from.fkTable;
		fkColumn = from.fkColumn;
		arrayMember = from.arrayMember;
		normalizedArray = from.normalizedArray;
		metaPath = from.metaPath;
		// A parent is only set when the source has one. Otherwise the current parent is kept.
		if (from.getParentColumn() != null) {
			setParentColumn(from.getParentColumn());
		}
		// copyFrom overwrites mappedName and the flags but not nativeName. resolvedName,
		// displayName, children and the cached counts are not copied.
		super.copyFrom(source);
	}

	/**
	 * Share the column buckets of the given column with this one.
	 */
	public void copyColumns(SchemaNode source) {
		// This aliases the array. The cached maxCount and minCount are not cleared.
		columns = source.columns;
	}

	/**
	 * Initialize the columns.
	 */
	protected abstract void initColumns();

	/**
	 * Create a new column bucket at the given index.
	 * 
	 * @return The column bucket created.
	 */
	protected abstract ColumnBucket createColumn(int k);

	/**
	 * Return the bucket index for the given value.
	 */
	protected abstract int columnIndex(int k);

	/**
	 * Return the default precision for the given SQL type.
	 */
	protected abstract int getPrecisionFor(int sqlType);

	/**
	 * Read the columns at the current cursor location and add them to this
	 * value.
	 */
	public abstract void readColumnData(BaseDataAdapter reader);

	/**
	 * Increment the count of the bucket for the given value, creating the
	 * bucket if needed, and update it.
	 * 
	 * @param k
	 *            The value whose bucket is incremented.
	 * @param instances
	 *            The maximum number of instances in the array (or 1)
	 */
	public void incrementCount(int k, int instances) {
		// The subclass maps the value to a bucket index, which must lie in 0 to columnCount - 1.
		k = columnIndex(k);
		if (null == columns[k])
			createColumn(k);
		ColumnBucket column = columns[k];
		// The count is raised before updateColumn, so the subclass sees the new count.
		column.count++;
		updateColumn(k, column, instances);
	}

	/**
	 * Update the column bucket at k.
	 * 
	 * @param k
	 *            The bucket index.
	 * @param column
	 *            The bucket to update.
	 * @param instances
	 *            The maximum number of instances in the array (or 1)
	 */
	protected abstract void updateColumn(int k, ColumnBucket column,
			int instances);

	/**
	 * Return the parent column of this one.
	 */
	public abstract SchemaNode getParentColumn();

	/**
	 * Set the parent column of this one.
	 */
	public abstract void setParentColumn(SchemaNode node);

	/**
	 * Allow column type to read any extra attributes. Does nothing by default.
	 */
	public void readXmlExtra(XMLStreamReader reader) throws XMLStreamException {
	}

	/**
	 * Read the column of a table entry from its XML element. Nested elements
	 * are skipped up to the end element of this column.
	 * 
	 * @param reader
	 *            The StAX XML stream reader at the column start tag.
	 */
	@Override
	public void readXml(XMLStreamReader reader) throws XMLStreamException,
			ApiException {

		// Create column type and attributes with this Java class
		isVisible = getAttributeValue(reader, null, "visible", true);
		// When the attributes are absent, visible defaults to true and internal to false.
		internal = getAttributeValue(reader, null, "internal", false);

		// Set the SQL type as provided in attribute value. If no mapped-type is
		// found the default is VARCHAR
		mappedSqlType = NameUtil.normalize(reader.getAttributeValue(null,
				"mappedSqlType"));
		sqlType = null == mappedSqlType ? Types.VARCHAR
				: ColumnType.typeCodeOf(mappedSqlType);

		// A missing or non-numeric length is ignored
		String lengthAttrValue = reader.getAttributeValue(null, "mappedLength");
		// Integer.parseInt(null) throws NumberFormatException, so a missing or bad attribute
		// leaves the previous mappedLength in place.
		try {
			mappedLength = Integer.parseInt(lengthAttrValue);
		} catch (NumberFormatException e) {
		}

		this.mappedNativeTypeName = NameUtil.normalize(reader
				.getAttributeValue(null, "mappedNativeTypeName"));
		this.parentFieldName = NameUtil.normalize(reader.getAttributeValue(null,
				ATTR_PARENT_FIELD));
		// Get rowid flag if true
		this.rowId = getAttributeValue(reader, null, "rowid", false);
		this.primaryKey = getAttributeValue(reader, null, ATTR_PRIMARY_KEY_COL,
				false);
		// Load the foreign-key attributes if they exist. These may be null.
		this.fkTable = NameUtil.normalize(reader.getAttributeValue(null,
				"fkTable"));
		this.fkColumn = NameUtil.normalize(reader.getAttributeValue(null,
				"fkColumn"));

		// Get array indicators
		this.normalizedArray = getAttributeValue(reader, null,
				ATTR_IS_NORMALIZED_ARRAY, false);
		this.arrayMember = getAttributeValue(reader, null, ATTR_IS_ARRAY_MEMBER,
				false);

		// Get and initialize the MetaPath for this node
		this.metaPath = MetaPath.fromString(reader.getAttributeValue(null,
				"metaPath"));

		// Read any extra column state for this element.
		readXmlExtra(reader);

		// Scan for the end element for this column. We skip any nested
		// elements on the way.
		for (int event = reader.next(); event != XMLStreamConstants.END_ELEMENT; event = reader
				.next()) {

			// The loop ends at the first END_ELEMENT seen at this level, which is this column's
			// own end tag. Text and other events are ignored.
			if (event == XMLStreamConstants.START_ELEMENT) {
				boolean done = false;
				// Skip nested start elements
				for (int depth = 1; !done;) {
					// Depth counts open nested tags. For <a><b/></a>: a sets depth 1, b start sets
					// 2, b end sets 1, and a end sets 0, which finishes the skip.
					int startOrEndTag = reader.next();
					if (startOrEndTag == XMLStreamConstants.START_ELEMENT) {
						depth++; // Skip this value
					} else if (startOrEndTag == XMLStreamConstants.END_ELEMENT) {
						if (0 == --depth) {
							done = true;
						}
					}
				}
			}
		}
	}

	/**
	 * Write this column as a Column element with its attributes.
	 */
	public void writeXml(XmlWriter xmlWriter) throws XMLStreamException {
		// hasXmlBody must return the same value here and at the end, or the start and end tags
		// will not match.
		if (hasXmlBody()) {
			xmlWriter.writeStartElement("Column");
		} else {
			xmlWriter.writeEmptyElement("Column");
		}
		if (null != mappedName) {
			xmlWriter.writeAttribute("mappedName", mappedName);
		}
		xmlWriter.writeAttribute("nativeName", nativeName);
		if (null != simpleName) {
			xmlWriter.writeAttribute("simpleName", simpleName);
		}
		// visible is always written. The other flags are only written when set, because readXml's
		// defaults restore the unset ones.
		xmlWriter.writeBooleanAttribute("visible", isVisible);
		if (internal) {
			xmlWriter.writeBooleanAttribute("internal", internal);
		}
		if (null != mappedNativeTypeName) {
			xmlWriter.writeAttribute("mappedNativeTypeName", mappedNativeTypeName);
		}
		if (null != mappedSqlType) {
			xmlWriter.writeAttribute("mappedSqlType", mappedSqlType);
		}
		if (null != mappedLength) {
			xmlWriter.writeIntAttribute("mappedLength", mappedLength);
		}
		if (rowId) {
			xmlWriter.writeBooleanAttribute("rowid", rowId);
		}
		if (primaryKey) {
			xmlWriter.writeBooleanAttribute(ATTR_PRIMARY_KEY_COL, primaryKey);
		}
		// Both foreign-key attributes are written together, and only when both are non-null.
		if (null != fkTable && null != fkColumn) {
			xmlWriter.writeAttribute("fkTable", fkTable);
			xmlWriter.writeAttribute("fkColumn", fkColumn);
		}
		if (normalizedArray) {
			xmlWriter.writeBooleanAttribute(ATTR_IS_NORMALIZED_ARRAY, true);
		}
		if (arrayMember) {
			xmlWriter.writeBooleanAttribute(ATTR_IS_ARRAY_MEMBER, true);
		}
		if (metaPath != null) {
			xmlWriter.writeAttribute("metaPath", metaPath.toRawString());
		}
		SchemaNode parent = getParentColumn();
		// A live parent column takes precedence over the parentField name read from XML.
		if (parent != null) {
			xmlWriter.writeAttribute(ATTR_PARENT_FIELD, parent.getNativeName());
		} else if (parentFieldName != null) {
			xmlWriter.writeAttribute(ATTR_PARENT_FIELD, parentFieldName);
		}
		// This is called even after an empty element, so an override must write nothing unless
		// hasXmlBody also returns true.
		writeXmlBody(xmlWriter);
		if (hasXmlBody()) {
			xmlWriter.writeEndElement();
		}
	}

	/**
	 * Returns true if this column has an element body.
	 */
	public boolean hasXmlBody() {
		return false;
	}

	/**
	 * Write the column body to xmlWriter. Does nothing by default.
	 */
	public void writeXmlBody(XmlWriter xmlWriter) throws XMLStreamException {
	}

	/**
	 * Write-out attributes belonging to the value.
	 */
	public void writeXmlAttributes(XmlWriter xmlWriter)
			throws XMLStreamException {
	}

	/**
	 * Returns true if this node has at least one child.
	 *
	 * @return True if this node has child columns.
	 */
	public boolean hasChildren() {
		// A null list and an empty list both count as no children.
		if (children != null) {
			if (children.isEmpty()) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Return the child columns of this node, creating the list if needed.
	 *
	 * @return A list of child SchemaNodes.
	 */
	public ArrayList<SchemaNode> getChildren() {
		if (null == children) {
			children = new ArrayList<SchemaNode>();
		}
		return children;
	}

	/**
	 * Read the column metadata from the given reader. Does nothing by default.
	 */
	public void readColumnMetadata(BaseDataAdapter reader) {
	}

	/**
	 * Add the specified child SchemaNode to this node.
	 * 
	 * @param child
	 *            The child column to be added.
	 */
	public void addChild(SchemaNode child) {
		if (null == children) {
			children = new ArrayList<SchemaNode>();
		}
		children.add(child);
	}

	/**
	 * Return the child column with the specified native name, or null if it
	 * does not exist.
	 *
	 * @param name
	 *            The name of the child column.
	 * @return The column if found or null.
	 */
	public SchemaNode findChild(String name) {
		return searchChild(name, true);
	}

	/**
	 * Internal method for finding a child with the given name (native or mapped)
	 * while descending the hierarchy until found or reaching the end of the
	 * hierarchy.
	 *
	 * @param name
	 *            The name to match
	 * @param useNative
	 *            The name is the native name (else its the mapped name)
	 * @return The child column if found or null.
	 */
	public SchemaNode searchChild(String name, boolean useNative) {
		if (children == null) {
			return null;
		}
		for (SchemaNode child : children) {
			if (useNative) {
				// The search is depth-first in list order, and the first match wins. It only
				// descends into a child whose name is a prefix of the target, so "Address.City" is
				// searched under "Address".
				if (child.getNativeName().equals(name)) {
					return child;
				} else {
					if (child.hasChildren() && child.matchesNativeName(name)) {
						SchemaNode found = child.searchChild(name, useNative);
						if (null != found) {
							return found;
						}
					}
				}
			} else {
				if (child.getMappedName().equals(name)) {
					return child;
				} else {
					if (child.hasChildren() && child.matchesMappedName(name)) {
						SchemaNode found = child.searchChild(name, useNative);
						if (null != found) {
							return found;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Return true if the given name (native) could be contained in this
	 * schema-node. This is used by findChild to locate a possibly nested child.
	 *
	 * @param name
	 *            The name to check.
	 * @return True if the name could be an element that is nested below this
	 *         one.
	 */
	boolean matchesNativeName(String name) {
		// This is a prefix test only. A node named "Addr" also matches "Address.City", so it
		// narrows the search without proving containment.
		return name.startsWith(getNativeName());
	}

	/**
	 * Return true if the given name (mapped) could be contained in this
	 * schema-node. This is used by searchChild to locate a possibly nested
	 * child.
	 *
	 * @param name
	 *            The name to check.
	 * @return True if the name could be an element that is nested below this
	 *         one.
	 */
	boolean matchesMappedName(String name) {
		return name.startsWith(getMappedName());
	}

	/**
	 * If this node has children, hide them and all of their children.
	 */
	public void hideChildren() {
		if (null == children) {
			return;
		}
		// This hides the whole subtree and leaves this node's own visibility unchanged.
		for (SchemaNode child : children) {
			child.setIsVisible(false);
			child.hideChildren();
		}
	}

	/**
	 * Build the columns of this mapping by looking at this object and data
	 * values.
	 * 
	 * @param reader
	 * @param table
	 * @param columnIndex
	 *            The index of the column for its associated table.
	 */
	public abstract ArrayList<SchemaToolTable> buildColumns(BaseDataAdapter reader, SObjectTable table,
			SchemaToolTable ownerTable, List<SchemaNode> columns, int columnIndex, HashSet<String> activeInterTables) throws ApiException;

	/**
	 * Attach this column to the given column.
	 */
	public abstract void attachTo(SchemaNode nextColumn)
			throws ApiException;

	/**
	 * Hook invoked with another column. Does nothing by default.
	 */
	public void onColumnAdded(SchemaNode primecolumn) {
	}

	public void collectColumns(BaseDataAdapter dataReader, SObjectTable objectTable,
			SchemaToolTable schemaToolTable, int i, ArrayList<SchemaToolTable> tabList, HashSet<String> activeInterTables) {
	}
}
