package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.data.DataFactory;
import com.ellefen.sforce.phoenix.api.data.DataValue;
import com.ellefen.sforce.phoenix.api.data.FieldPath;
import com.ellefen.sforce.phoenix.api.data.FieldSpec;
import com.ellefen.sforce.phoenix.api.data.TableShape;
import com.ellefen.sforce.phoenix.api.type.DataTypeInfo;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.api.type.TypeFactory;
import com.ellefen.sforce.phoenix.convert.Converter;
import com.ellefen.sforce.phoenix.convert.RawConverter;
import com.ellefen.sforce.phoenix.convert.StringBuilderConverter;
import com.ellefen.sforce.phoenix.sql.types.StringType;

/**
 * One column of a MetaTable, built from a MetaField and optionally nested under a ComplexField. It
 * fixes the type template, SQL type and converter once, at construction.
 */
public class ColumnMetadata extends MetadataElement implements FieldSpec
{
	static String footprint = "$Revision$";

	private final MetaTable table;
	private final MetaField column;
	private final ComplexField parentField;
	private int index;
	private final SqlType pxSqlType;
	private DataTypeInfo sqlTypeTemplate;
	private int primaryKeyOrdinal;
	private int flags;

	MetaPath metaPath;

	private Converter<?> convertor;

	/**
	 * Constructor for ColumnMetadata.
	 * 
	 * @param name
	 * @param table
	 * @param column
	 * @param index
	 */
	public ColumnMetadata(String name, MetaTable table, MetaField column, int index, ColumnMapping mapping)
	{
		this.name = name;
		this.table = table;
		this.column = column;
		this.index = index;
		this.parentField = null;

		// The column must also implement NativeField, or this cast throws ClassCastException.
		NativeField nc = (NativeField) column;

		// Order matters here. flags must be set before resolveMetaPath and createConvertor, since
		// both read it. pxSqlType must be set before createConvertor, whose default branch calls
		// pxSqlType.getConvertor().
		flags = computeFlags(nc);
		metaPath = resolveMetaPath(column, mapping);

		TypeFactory<?> tFactory = resolveTypeFactory(table);
		short ntid = nativeTypeIdOf(nc, mapping);
		long precision = precisionOf(tFactory, nc, mapping);
		short scale = scaleOf(nc, mapping);

		sqlTypeTemplate = tFactory.copyType(ntid, ntid, precision, (int) scale, null).getTypeTemplate();
		pxSqlType = pxSqlTypeOf(tFactory, nc, mapping);

		convertor = createConvertor();
		primaryKeyOrdinal = nc.getPrimaryKeyOrdinal();
	}

	/**
	 * Constructor for ColumnMetadata
	 * 
	 * @param name
	 * @param table
	 * @param column
	 * @param parentField
	 * @param index
	 * @param mapping
	 */
	public ColumnMetadata(String name, MetaTable table, MetaField column, ComplexField parentField, int index, ColumnMapping mapping)
	{
		this.name = name;
		this.table = table;
		this.column = column;
		this.index = index;
		this.parentField = parentField;

		// Same order as in the other constructor: flags first, and pxSqlType before
		// createConvertor.
		NativeField nc = (NativeField) column;

		flags = computeFlags(nc);
		metaPath = resolveMetaPath(column, mapping);

		TypeFactory<?> tFactory = resolveTypeFactory(table);
		short ntid = nativeTypeIdOf(nc, mapping);
		long precision = precisionOf(tFactory, nc, mapping);
		short scale = scaleOf(nc, mapping);

		sqlTypeTemplate = tFactory.copyType(ntid, ntid, precision, (int) scale, null).getTypeTemplate();
		pxSqlType = pxSqlTypeOf(tFactory, nc, mapping);

		convertor = createConvertor();
		primaryKeyOrdinal = nc.getPrimaryKeyOrdinal();
	}

	private TypeFactory<?> resolveTypeFactory(MetaTable table)
	{
		return table.schema.database.parent.factory.getTypeFactory();
	}

	private int computeFlags(NativeField nc)
	{
		int mask = ((MetaField) nc).getColumnFlags();
		if (nc.getExpression() != null) mask |= FLAG_HAS_EXPRESSION;
		return mask;
	}

	private MetaPath resolveMetaPath(BaseMetaField column, ColumnMapping mapping)
	{
		// A mapping path wins unless the column is an upgrade. In that case the column's own path
		// is kept.
		MetaPath path = (mapping != null) && (mapping.path != null) && !column.isUpgrade()
				? mapping.path
				: column.metaPath;

		// If both the raw and JSON bits are set, neither case matches and the path is left
		// unchanged. In that case isRawData and isJsonified are both false.
		switch (flags & (FLAG_RAW_DATA | FLAG_JSONIFIED))
		{
			case FLAG_RAW_DATA:
				return endsWithComplexVariant(path) ? path : new MetaPath(path, SqlType.Raw);
			case FLAG_JSONIFIED:
				return endsWithComplexVariant(path) ? path : new MetaPath(path, SqlType.JSON);
			default:
				return path;
		}
	}

	/**
	 * True only when the last two entries are Variant followed by a complex type. An empty or
	 * single-entry path gives false, because prev stays null.
	 */
	private boolean endsWithComplexVariant(MetaPath path)
	{
		SqlType prev = null;
		SqlType curr = null;
		for (MetaPath.MetaEntry entry : path)
		{
			prev = curr;
			curr = entry.type;
		}

		return prev == SqlType.Variant && curr.isComplex();
	}

	private static short nativeTypeIdOf(NativeField column, ColumnMapping mapping)
	{
		// A mapping overrides the column's native type id. The result is truncated to short.
		return (short) ((mapping != null) ? mapping.getNativeTypeId() : column.getNativeType().getNativeTypeId());
	}

	private static short scaleOf(NativeField column, ColumnMapping mapping)
	{
		// A mapping scale of zero or less is ignored. For string types, scale carries case
		// sensitivity instead: 1 means sensitive and 0 means not.
		if ((mapping != null) && (mapping.getScale() > 0))
		{
			return (short) mapping.getScale();
		}
		else if (column.getNativeType().isString())
		{
			return (short) (column.isCaseSensitive() ? 1 : 0);
		}
		else
		{
			return (short) column.scale;
		}
	}

	private static int precisionOf(TypeFactory<?> tFactory, NativeField column, ColumnMapping mapping)
	{
		// A mapping length of zero or less is ignored. Otherwise the native type selects the
		// source: 1 uses precision, 2 uses length, and anything else uses the factory type's JDBC
		// precision.
		if ((mapping != null) && (mapping.getLength() > 0))
		{
			return mapping.getLength();
		}
		else
		{
			switch (column.getNativeType().getPrecisionSource())
			{
				case 1:
					return column.getPrecision();
				case 2:
					return column.getLength();
				default:
					return tFactory.getType(column.getNativeTypeId()).getJDBCPrecision();
			}
		}
	}

	private Converter<?> createConvertor()
	{
		// Raw columns read through RawConverter and JSON columns through StringBuilderConverter.
		// All others use pxSqlType's converter. setConvertor can replace the result later.
		switch (flags & (FLAG_RAW_DATA | FLAG_JSONIFIED))
		{
			case FLAG_RAW_DATA:
				return RawConverter.getInstance();
			case FLAG_JSONIFIED:
				return StringBuilderConverter.getInstance();
			default:
				return pxSqlType.getConvertor();
		}
	}

	private static SqlType pxSqlTypeOf(TypeFactory<?> tFactory, NativeField column, ColumnMapping mapping)
	{
		if (mapping != null)
		{
			return tFactory.getType(mapping.getNativeTypeId()).getPxSqlType();
		}
		else
		{
			return column.getNativeType().getPxSqlType();
		}
	}

	/**
	 * Getter for parent table
	 * 
	 * @return
	 */
	public MetaTable getTable()
	{
		return table;
	}

	@Override
	public boolean isJsonified()
	{
		// True only when the JSON bit is set and the raw bit is clear.
		return (flags & (FLAG_RAW_DATA | FLAG_JSONIFIED)) == FLAG_JSONIFIED;
	}

	@Override
	public boolean isRawData()
	{
		return (flags & (FLAG_RAW_DATA | FLAG_JSONIFIED)) == FLAG_RAW_DATA;
	}

	@Override
	public boolean isKeyPart()
	{
		return (flags & FLAG_KEY_PART) != 0;
	}

	public void setOverridden(boolean flag)
	{
		// Clears the bit, then sets it again only when flag is true.
		flags = (flags & ~FLAG_OVERRIDDEN) | (flag ? FLAG_OVERRIDDEN : 0);
	}

	public boolean isOverridden()
	{
		return (flags & FLAG_OVERRIDDEN) != 0;
	}

	public void setDirty(boolean flag)
	{
		flags = (flags & ~FLAG_DIRTY) | (flag ? FLAG_DIRTY : 0);
	}

	public boolean isDirty()
	{
		return (flags & FLAG_DIRTY) != 0;
	}

	@Override
	public SqlType getPxSqlType()
	{
		return pxSqlType;
	}

	/**
	 * Getter for java SQL type
	 * 
	 * @return
	 */
	public int getSqlType()
	{
		return column.getSqlType();
	}

	/**
	 * Getter for MetaPath
	 * 
	 * @return
	 */
	public MetaPath getMetaPath()
	{
		return metaPath;
	}

	/**
	 * Getter for column source
	 */
	public MetaField getColumnSource()
	{
		return column;
	}

	public MetaTable getTableRef()
	{
		return table;
	}

	/**
	 * Getter for case sensitive
	 * 
	 * @return
	 */
	public boolean isCaseSensitive()
	{
		// Always false for non-string templates. For strings, this reads the collation built from
		// the scale that scaleOf encoded.
		return getSqlTypeTemplate().isTextual() ? ((StringType) getSqlTypeTemplate()).getCollation().isCaseSensitive() : false;
	}

	/**
	 * Getter for precision. "For numeric data, this is the maximum precision. For character data, this is the length in characters. For datetime datatypes, this is the length in characters of the String representation (assuming the maximum allowed precision of the fractional seconds component). For binary data, this is the length in bytes. For the ROWID datatype, this is the length in bytes. Null is returned for data types where the column size is not applicable."
	 * 
	 * @return
	 */
	public int getPrecision()
	{
		return getSqlTypeTemplate().getJDBCPrecision();
	}

	public ComplexField getParentField()
	{
		return parentField;
	}

	/**
	 * Getter for scale
	 * 
	 * @return
	 */
	public int getScale()
	{
		return getSqlTypeTemplate().getJDBCScale();
	}

	/**
	 * Getter for size
	 * 
	 * @return
	 */
	public int getSize()
	{
		return getSqlTypeTemplate().getJDBCPrecision();
	}

	/**
	 * Getter for JDBC column index
	 * 
	 * @return
	 */
	public int getColumnIndex()
	{
		return index;
	}

	/**
	 * Getter for native type name
	 * 
	 * @return
	 */
	public String getNativeTypeName()
	{
		return column.getNativeTypeName();
	}

	public short getNativeTypeIdShort()
	{
		// Taken from the type template, so it reflects any mapping override. getNativeTypeId()
		// returns the source column's id and ignores the mapping.
		return (short) getSqlTypeTemplate().getNativeTypeId();
	}

	public String getExternalNativeName()
	{
		return resolveTypeFactory(table).getType(getSqlTypeTemplate().getNativeTypeId()).getExternalNativeName();
	}

	/**
	 * Getter for native type id
	 * 
	 * @return
	 */
	public int getNativeTypeId()
	{
		return column.getNativeTypeId();
	}

	/**
	 * Getter for isNullable
	 * 
	 * @return
	 */
	public boolean isNullable()
	{
		return column.isNullable();
	}

	/**
	 * Getter for isExternalId
	 * 
	 * @return
	 */
	public boolean isExternalId()
	{
		return column.isExternalId();
	}

	/**
	 * Whether the column holds the position of a value within its list (a hierarchy column when it
	 * is an external id as well).
	 */
	public boolean isListPosition()
	{
		return column.isListPosition();
	}

	/**
	 * Getter for isGenerated. Only true for a single-column primary key or a key part.
	 * 
	 * @return
	 */
	public boolean isGenerated()
	{
		return column.isGenerated() && (table.getPrimaryKeyColumns().length == 1 || isKeyPart());
	}

	/**
	 * Check if this column can do this kind of aggregate
	 */
	public boolean canHandleAggregate(int aggregate)
	{
		return column.canHandleAggregate(aggregate);
	}

	/**
	 * Can this column filter on this operator
	 */
	public boolean canFilterOperator(int operator)
	{
		return column.canFilterOperator(operator);
	}

	/**
	 * Test if two columns are the same. Doesn't compare the table
	 */
	public boolean isSameColumn(ColumnMetadata in)
	{
		if (name.equals(in.name))
		{
			if (column.isSame(in.column))
				return true;
		}
		return false;
	}

	/**
	 * Getter for default value
	 * 
	 * @return
	 */
	public String getDefaultValue()
	{
		return column.getDefaultValue();
	}

	/**
	 * Getter for primary key ordinal
	 * 
	 * @return
	 */
	@Override
	public int getPrimaryKeyOrdinal()
	{
		return primaryKeyOrdinal;
	}

	/**
	 * Setter for primary key ordinal
	 * 
	 * @param primaryKeyOrdinal
	 */
	public void setPrimaryKeyOrdinal(int primaryKeyOrdinal)
	{
		this.primaryKeyOrdinal = primaryKeyOrdinal;
	}

	/**
	 * Getter for Remark
	 * 
	 * @return
	 */
	public String getRemark()
	{
		return column.getRemark();
	}

	/**
	 * Set the index of the column.
	 * 
	 * @param index
	 */
	public void setColumnIndex(int index)
	{
		this.index = index;
	}

	/**
	 * Getter for isComputed
	 * 
	 * @return
	 */
	public boolean isComputed()
	{
		return column.isComputed();
	}

	/**
	 * Whether the meta path starts with the table's override path
	 * 
	 * @return
	 */
	public boolean hasLookupTable()
	{
		return table.overridePath != null && metaPath.startsWith(table.overridePath);
	}

	/**
	 * is there an expression for this column
	 */
	public boolean hasExpression()
	{
		return (flags & FLAG_HAS_EXPRESSION) == FLAG_HAS_EXPRESSION;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append(table.name).append('.').append(name);

		// A negative ordinal means the column is not part of the key. '&' marks an overridden key
		// column and '*' any other key column. For example, "Acct.Id*0(id)".
		int keyOrdinal = primaryKeyOrdinal;
		if (keyOrdinal >= 0)
		{
			sb.append(isOverridden() ? '&' : '*').append(keyOrdinal);
		}

		sb.append("(").append(column.getNativeTypeName()).append(')');

		if (metaPath != null)
		{
			sb.append(" [").append(metaPath.toRawString()).append(']');
		}

		return sb.toString();
	}

	public void setConvertor(Converter<?> convertor)
	{
		this.convertor = convertor;
	}

	@Override
	public Object readValue(AbstractRestSession session, DataValue value)
	{
		// Uses the current converter together with the template's precision and scale.
		return convertor.convert(session, this, value, getPrecision(), getScale());
	}

	/**
	 * Wraps the raw data as a DataValue of this column's name and pxSqlType. It then converts with
	 * the supplied converter, not the stored one.
	 */
	public <T> T convertWith(AbstractRestSession session, Converter<T> converter, Object data)
	{
		DataValue value = DataFactory.DEFAULT.forceValue(getName(), pxSqlType, data);
		return converter.convert(session, this, value, getPrecision(), getScale());
	}

	public DataTypeInfo getSqlTypeTemplate()
	{
		return sqlTypeTemplate;
	}

	@Override
	public TableShape getTableShape()
	{
		return getTable();
	}

	@Override
	public FieldPath getFieldMeta()
	{
		return getColumnSource();
	}
}
