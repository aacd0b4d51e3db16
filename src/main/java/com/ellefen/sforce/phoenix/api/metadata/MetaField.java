/*
 * Describes one column of a metadata object: its native type, bit flags, size limits, allowed
 * filter operators, option set, default value and SQL type. It also moves that description to and
 * from XML. parse reads a Field element and takes each common attribute it lacks from a
 * per-native-type dummy field, while persist writes back only the attributes that differ from that
 * same dummy, so the two must agree on defaults and attribute names. Most boolean properties are
 * single bits in the shared _flags int, set and read by paired accessors. The normalizer bits are
 * turned into text and back by serializeNormalizer and deserializeNormalizer. Subclasses supply
 * the native type id and may add their own attributes through the parse and persist hooks.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.Preconditions;
import com.ellefen.sforce.phoenix.api.query.QueryNode;
import com.ellefen.sforce.phoenix.api.type.DataTypeInfo;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

public abstract class MetaField extends BaseMetaField
{
    /**
     * Bit masks for filterable: a field's filterable value is the OR of the operators it supports,
     * so FILTER_ALL (0x3ff) is the OR of the ten masks from FILTER_EQ to FILTER_NOTNULL.
     * canFilterOperator maps query operator codes onto these masks.
     */
    public static final int FILTER_NONE = 0;
    public static final int FILTER_EQ = 0x01;
    public static final int FILTER_NE = 0x02;
    public static final int FILTER_GE = 0x04;
    public static final int FILTER_GT = 0x08;
    public static final int FILTER_LE = 0x10;
    public static final int FILTER_LT = 0x20;
    public static final int FILTER_LIKE = 0x40;
    public static final int FILTER_IN = 0x80;
    public static final int FILTER_ISNULL = 0x100;
    public static final int FILTER_NOTNULL = 0x200;
    public static final int FILTER_ALL = 0x3ff;
    /**
     * Maps each single FILTER_ mask to its operator name; combined masks and FILTER_NONE have no
     * entry. The map is filled once in the static block and is a plain mutable HashMap shared by
     * every instance.
     */
    public static final Map<Integer, String> operatorNames;
    static {
        operatorNames = new HashMap<>();
        operatorNames.put(0x01, "EQ");
        operatorNames.put(0x02, "NE");
        operatorNames.put(0x04, "GE");
        operatorNames.put(0x08, "GT");
        operatorNames.put(0x10, "LE");
        operatorNames.put(0x20, "LT");
        operatorNames.put(0x40, "LIKE");
        operatorNames.put(0x80, "IN");
        operatorNames.put(0x100, "ISNULL");
        operatorNames.put(0x200, "NOTNULL");
    }
    
    /**
     * Normalizer bit written as KEY; deserializeNormalizer clears it with the other normalizer
     * bits before reading the text.
     */
    private static final int FLAG_NORMALIZE_KEYONLY = 0x20000;
    
    protected final String nativeTypeName;
    protected int length;
    protected int precision;
    protected int scale;
    protected int filterable;
    protected OptionSet optionSet;
    protected String defaultValue;
    /**
     * Not read by parse; postInitialize checks that it is set, and getSqlType, getHSqlType and
     * toString cast it to ColumnType.
     */
    protected DataTypeInfo hsqlType;

    /**
     * Takes the owning object from the parent node, and records the parent as parentField only
     * when the parent is itself a ComplexField; a top-level field keeps a null parentField, so
     * parent() falls back to the owner.
     */
    protected MetaField(MetadataNode parent, String nativeTypeName)
    {
        super(parent.getObject());
        _flags |= 0x1c0;
        
        this.nativeTypeName = nativeTypeName;
        if (parent instanceof ComplexField)
            parentField = (ComplexField) parent;
    }
    
    /**
     * Copies every descriptive value of another field but attaches the copy to a new owner;
     * optionSet and hsqlType are shared by reference, not cloned.
     */
    protected MetaField(MetaObject owner, MetaField other)
    {
        super(owner);
        this.name = other.name;
        this.metaPath = other.metaPath;
        
        this._flags = other._flags;
        
        this.nativeTypeName = other.nativeTypeName;
        this.length = other.length;
        this.precision = other.precision;
        this.scale = other.scale;
        this.filterable = other.filterable;
        this.primaryKeyOrdinal = other.primaryKeyOrdinal;
        this.defaultValue = other.defaultValue;
        this.label = other.label;
        this.remark = other.remark;
        this.optionSet = other.optionSet;
        this.hsqlType = other.hsqlType;
    }

    /**
     * Compares names, native type, meta path, flags, dimensions, filter mask and the three text
     * attributes; optionSet, hsqlType and primaryKeyOrdinal are not part of the test.
     */
    public boolean isSame(MetaField other)
    {
        // Flag 0x40 is not compared
        final int busyMask = ~0x40;
        if (!this.name.equals(other.name) ||
            !this.nativeTypeName.equals(other.nativeTypeName) ||
            !MetaPath.equalsNullSafe(this.metaPath, other.metaPath) ||
            (this._flags & busyMask) != (other._flags & busyMask) ||
            this.length != other.length ||
            this.precision != other.precision ||
            this.scale != other.scale ||
            this.filterable != other.filterable ||
            !areObjectsEquivalent(this.defaultValue, other.defaultValue) ||
            !areObjectsEquivalent(this.label, other.label) ||
            !areObjectsEquivalent(this.remark, other.remark))
        {
            return false;
        }
        return true;
    }
    
    /**
     * True when both are the same reference, including both null, or when o1 equals o2; a null o1
     * against a non-null o2 gives false.
     */
    protected static boolean areObjectsEquivalent(Object o1, Object o2)
    {
        return (o1 == o2) || ((o1 != null) && o1.equals(o2));
    }

    /**
     * Two maps match when they have the same size and each key of map1 is in map2 with an
     * equivalent value. For example, {a=1} and {a=1} match, while {a=null} and {b=null} fail on
     * containsKey even though get returns null for both.
     */
    protected static boolean areMapsEquivalent(Map<?, ?> map1, Map<?, ?> map2)
    {
        if (map1 == map2)
            return true;
        if ((map1 == null) || (map2 == null) || map1.size() != map2.size())
            return false;
        for (Map.Entry<?, ?> entry : map1.entrySet())
        {
            if (!map2.containsKey(entry.getKey()))
                return false;
            if (!areObjectsEquivalent(entry.getValue(), map2.get(entry.getKey())))
                return false;
        }
        return true;
    }

    /**
     * Overwrites this field's state in place from another field; the cast throws
     * ClassCastException if other is not a MetaField. nativeTypeName is final, so it keeps its own
     * value.
     */
    protected void initialize(MetadataElement other)
    {
        super.initialize(other);
        MetaField that = (MetaField) other;

        _flags = that._flags;
        this.length = that.length;
        this.precision = that.precision;
        this.scale = that.scale;
        this.filterable = that.filterable;
        this.primaryKeyOrdinal = that.primaryKeyOrdinal;
        this.optionSet = that.optionSet;
        this.defaultValue = that.defaultValue;
        this.label = that.label;
        this.remark = that.remark;
        this.hsqlType = that.hsqlType;

    }

    /**
     * The reader must be on the Field start element, and it ends on that element's END_ELEMENT
     * after the remaining events are skipped. Unlike the other booleans, echoed defaults to false
     * rather than to the dummy's value.
     */
    protected final void parse(XMLStreamReader xsr) throws XMLStreamException
    {
        this.name = xsr.getAttributeValue(null, "name");
        String metaPath = xsr.getAttributeValue(null, "metaPath");
        if (metaPath == null)
            metaPath = this.name + "/*";
        this.metaPath = MetaPath.fromString(metaPath);

        // The dummy field for this native type supplies the value of each common attribute that
        // the XML leaves out.
        MetaField dummy = owner.owner.metaData.getDummyField(nativeTypeName);

        // Bit 0x40 is cleared first so the later setEchoed call starts from a known state; isSame
        // ignores the same bit.
        this._flags = this._flags & ~0x40;
        setNullable(getAttributeValue(xsr, null, "nullable", dummy.isNullable()));
        setUnique(getAttributeValue(xsr, null, "unique", dummy.isUnique()));
        setGenerated(getAttributeValue(xsr, null, "generated", dummy.isGenerated()));
        setComputed(getAttributeValue(xsr, null, "computed", dummy.isComputed()));
        // Replaces all normalizer bits from the attribute text; a missing attribute leaves them
        // cleared.
        this._flags = deserializeNormalizer(xsr.getAttributeValue(null, "normalizer"), this._flags);
        setUpdateable(getAttributeValue(xsr, null, "updateable", dummy.isUpdateable()));
        setCreateable(getAttributeValue(xsr, null, "createable", dummy.isCreateable()));
        setAggregatable(getAttributeValue(xsr, null, "aggregatable", dummy.isAggregatable()));
        setGroupable(getAttributeValue(xsr, null, "groupable", dummy.isGroupable()));
        setRefId(getAttributeValue(xsr, null, "refid", dummy.isRefId()));
        setRowId(getAttributeValue(xsr, null, "rowid", dummy.isRowId()));
        setCaseSensitive(getAttributeValue(xsr, null, "caseSensitive", dummy.isCaseSensitive()));
        setExternalId(getAttributeValue(xsr, null, "externalId", dummy.isExternalId()));

        this.length = getAttributeValue(xsr, null, "length", dummy.length);
        this.precision = getAttributeValue(xsr, null, "precision", dummy.precision);
        this.scale = getAttributeValue(xsr, null, "scale", dummy.scale);
        this.filterable = getAttributeValue(xsr, null, "filterable", dummy.filterable);

        // Assume that rowId implies single column PK.
        this.primaryKeyOrdinal = getAttributeValue(xsr, null, "primaryKeyOrdinal", dummy.primaryKeyOrdinal);
        // A row id field with no explicit ordinal becomes the first key column, ordinal 0.
        if (primaryKeyOrdinal == -1 &&  isRowId())
            primaryKeyOrdinal = 0;

        String s = xsr.getAttributeValue(null, "optionSet");
        // The option set is looked up by name in the object's metadata, so it must already be
        // registered there; without the attribute, optionSet keeps its earlier value.
        if (s != null)
            optionSet = owner.getMetaData().getOptionSet(s);
        
        // Allow addressing the attribute using the Zephyr namespace.
        setEchoed(getAttributeValue(xsr, null, "echoed", false)
                || getAttributeValue(xsr, "http://datadirect.com/cloud/native/zephyr", "echoed", false));

        // defaultValue, label and remark are kept as raw text; an absent attribute gives null, not
        // the dummy's value.
        defaultValue = xsr.getAttributeValue(null, "defaultValue"); // passed thru!

        label = xsr.getAttributeValue(null, "label"); // passed thru!
        remark = xsr.getAttributeValue(null, "remark"); // passed thru!
        
        // The subclass hook runs after all common attributes are set, so it can rely on them.
        parseNativeAttributes(xsr);
        while (xsr.getEventType() != XMLStreamReader.END_ELEMENT)
            xsr.next();
    }
        
    /**
     * Writes the field as an empty Field element. Attributes equal to the dummy field's defaults
     * are left out, so parse restores them from the same dummy.
     */
    protected final void persist(XMLStreamWriter xsw) throws XMLStreamException
    {
        xsw.writeEmptyElement("Field");
        
        if (name != null || parentField == null)
            xsw.writeAttribute("name", name);
        if (metaPath != null && !metaPath.toRawString().equals(name + "/*"))
            xsw.writeAttribute("metaPath", metaPath.toRawString());
        
        String normalizer = serializeNormalizer(_flags);
        if (normalizer != null)
            xsw.writeAttribute("normalizer", normalizer);
        
        // parse does not read this attribute; nativeTypeName comes in through the constructor.
        xsw.writeAttribute("nativeType", nativeTypeName);

        MetaField dummy = owner.owner.metaData.getDummyField(nativeTypeName);

        if (this.isNullable() != dummy.isNullable())
            xsw.writeAttribute("nullable", Boolean.toString(isNullable()));
        if (isUnique() != dummy.isUnique())
            xsw.writeAttribute("unique", Boolean.toString(isUnique()));
        if (isGenerated() != dummy.isGenerated())
            xsw.writeAttribute("generated", Boolean.toString(isGenerated()));
        if (isComputed() != dummy.isComputed())    
            xsw.writeAttribute("computed", Boolean.toString(isComputed()));
        if (isUpdateable() != dummy.isUpdateable())
            xsw.writeAttribute("updateable", Boolean.toString(isUpdateable()));
        if (isCreateable() != dummy.isCreateable())
            xsw.writeAttribute("createable", Boolean.toString(isCreateable()));
        if (isAggregatable() != dummy.isAggregatable())
            xsw.writeAttribute("aggregatable", Boolean.toString(isAggregatable()));
        if (isGroupable() != dummy.isGroupable())
            xsw.writeAttribute("groupable", Boolean.toString(isGroupable()));
        if (isEchoed() != dummy.isEchoed())
            xsw.writeAttribute("echoed", Boolean.toString(isEchoed()));
        if (isRefId() != dummy.isRefId())
            xsw.writeAttribute("refid", Boolean.toString(isRefId()));
        if (isRowId() != dummy.isRowId())
            xsw.writeAttribute("rowid", Boolean.toString(isRowId()));
        if (primaryKeyOrdinal != dummy.primaryKeyOrdinal)
            xsw.writeAttribute("primaryKeyOrdinal", Integer.toString(primaryKeyOrdinal));
            
        if (isExternalId() != dummy.isExternalId())    
            xsw.writeAttribute("externalId", Boolean.toString(isExternalId()));
        if (isCaseSensitive() != dummy.isCaseSensitive())
            xsw.writeAttribute("caseSensitive", Boolean.toString(isCaseSensitive()));

        // Subclasses may override persistDimensions to write length, precision and scale
        // differently.
        persistDimensions(xsw, dummy);
        if (filterable != dummy.filterable)
            xsw.writeAttribute("filterable", Integer.toString(filterable));
                                   
        // Only the option set's name is written; parse resolves it again through the metadata.
        if (optionSet != null)
            xsw.writeAttribute("optionSet", optionSet.name);

        if (defaultValue != null)
            xsw.writeAttribute("defaultValue", defaultValue);

        if (label != null)
            xsw.writeAttribute("label", label);

        if (remark != null)
            xsw.writeAttribute("remark", remark);
        
        persistNativeAttributes(xsw);
    }
    
    /**
     * Writes each of length, precision and scale only when it differs from the dummy's value,
     * matching the defaults parse applies.
     */
    protected void persistDimensions(XMLStreamWriter xsw, MetaField dummy) throws XMLStreamException
    {
        if (length != dummy.length)
            xsw.writeAttribute("length", Integer.toString(length));
        if (precision != dummy.precision)
            xsw.writeAttribute("precision", Integer.toString(precision));
        if (scale != dummy.scale)
            xsw.writeAttribute("scale", Integer.toString(scale));
    }

    /**
     * Hook for subclasses; the base class adds nothing.
     */
    protected void persistNativeAttributes(XMLStreamWriter xsw) throws XMLStreamException
    {
    }

    /**
     * Hook for subclasses, called by parse while the reader is still on the Field start element;
     * the base class reads nothing.
     */
    protected void parseNativeAttributes(XMLStreamReader xsr) throws XMLStreamException
    {
    }

    int getColumnFlags()
    {
        // Position, hierarchy and normalizer bits
        return _flags & 0x1d000;
    }

    public String fieldNormalizer()
    {
        return serializeNormalizer(_flags);
    }

    /**
     * Builds space-separated normalizer text from the flag bits, or returns null when no
     * normalizer bit is set. For example, flags 0x30000 give "POSITION KEY", and 0x11000 gives
     * "HIERARCHY".
     */
    static String serializeNormalizer(int flags)
    {
        StringBuilder sb = new StringBuilder();
        // Bit 0x1000 only counts together with 0x10000, where it picks HIERARCHY over POSITION.
        if ((flags & 0x10000) != 0)
            sb.append((flags & 0x1000) != 0 ? "HIERARCHY " : "POSITION ");

        // The two bits in 0xc000 act as one two-bit value: 0x8000 writes JSONIFY, 0x4000 writes
        // RAWDATA, and with both set neither word is written.
        if ((flags & 0xc000) == 0x8000)
            sb.append("JSONIFY ");

        if ((flags & 0xc000) == 0x4000)
            sb.append("RAWDATA ");

        if ((flags & FLAG_NORMALIZE_KEYONLY) != 0)
            sb.append("KEY ");

        if (sb.length() == 0)
            return null;

        // Drops the trailing space left by the last appended word.
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Clears bits 0x4000, 0x8000, 0x10000 and 0x20000, then sets them again from the words found
     * in the text; bit 0x1000 is not cleared first. Words are matched as substrings in any order,
     * so "KEY POSITION" and "POSITION KEY" both give 0x30000.
     */
    static int deserializeNormalizer(String normalizer, int flags)
    {
        int mask = ~0x3c000;
        flags = flags & mask;

        if (normalizer != null)
        {
            if (normalizer.contains("POSITION"))
            {
                flags |= 0x10000;
            }

            // HIERARCHY also sets the position bit 0x10000, so serializeNormalizer writes it back
            // as HIERARCHY alone.
            if (normalizer.contains("HIERARCHY"))
                flags |= 0x11000;

            if (normalizer.contains("JSONIFY"))
                flags |= 0x8000;

            if (normalizer.contains("RAWDATA"))
                flags |= 0x4000;

            if (normalizer.contains("KEY"))
                flags |= MetaField.FLAG_NORMALIZE_KEYONLY;
        }
        return flags;
    }

    /**
     * hsqlType must have been set before this runs; a null value is reported through
     * Preconditions.checkOrThrow with the given message.
     */
    protected void postInitialize(AbstractRestSession session)
    {
        Preconditions.checkOrThrow(hsqlType != null, "expecting native driver to set hsqlType");
    }

    /**
     * Passes the reader and the element name Child to requireElement; subclasses can override this
     * to handle other native elements.
     */
    protected void processNativeElement(XMLStreamReader xsr) throws XMLStreamException
    {
        requireElement(xsr, "Child");
    }
    
    @Override
    public MetaObject getOwner()
    {
        return owner;
    }
    
    public OptionSet getOptionSet()
    {
        return optionSet;
    }

    public String getNativeTypeName()
    {
        return nativeTypeName;
    }

    /**
     * Returns the native type name unchanged; subclasses can override it to report a different
     * name.
     */
    public String getMappedTypeName()
    {
        return nativeTypeName;
    }

    public abstract int getNativeTypeId();

    /**
     * Throws ClassCastException unless hsqlType is a ColumnType, and NullPointerException if it
     * was never set.
     */
    public int getSqlType()
    {
        return ((ColumnType) hsqlType).typeCode;
    }

    /**
     * Each flag setter clears its one bit and then ORs it back in when the argument is true,
     * leaving all other bits of _flags untouched.
     */
    public void setGroupable(boolean groupable)
    {
        _flags = (_flags & (~0x20000000)) | (groupable ? 0x20000000 : 0);
    }

    public boolean isGroupable()
    {
        return (_flags & 0x20000000) != 0;
    }

    public void setAggregatable(boolean aggregatable)
    {
        _flags = (_flags & (~0x10000000)) | (aggregatable ? 0x10000000 : 0);
    }

    public boolean isAggregatable()
    {
        return (_flags & 0x10000000) != 0;
    }

    public boolean isRefId()
    {
        return (_flags & 0x200) != 0;
    }

    public void setRefId(boolean refId)
    {
        _flags = (_flags & (~0x200)) | (refId ? 0x200 : 0);
    }

    public boolean isRowId()
    {
        return (_flags & 0x400) != 0;
    }

    public void setRowId(boolean rowId)
    {
        _flags = (_flags & (~0x400)) | (rowId ? 0x400 : 0);
    }

    public boolean isCaseSensitive()
    {
        return (_flags & 0x800) != 0;
    }

    public void setCaseSensitive(boolean sensitive)
    {
        _flags = (_flags & (~0x800)) | (sensitive ? 0x800 : 0);
    }

    public boolean isExternalId()
    {
        return (_flags & 0x1000) != 0;
    }

    public void setExternalId(boolean external)
    {
        _flags = (_flags & (~0x1000)) | (external ? 0x1000 : 0);
    }

    public int getLength()
    {
        return length;
    }

    public void setLength(int length)
    {
        this.length = length;
    }

    public int getPrecision()
    {
        return precision;
    }

    public void setPrecision(int precision)
    {
        this.precision = precision;
    }

    public int getScale()
    {
        return scale;
    }

    public void setScale(int scale)
    {
        this.scale = scale;
    }

    public int getFilterable()
    {
        return filterable;
    }

    public void setFilterable(int filterable)
    {
        this.filterable = filterable;
    }

    /**
     * The same bit 0x10000 that the POSITION and HIERARCHY normalizer words set.
     */
    public boolean isListPosition()
    {
        return (_flags & 0x10000) != 0;
    }

    public void setListPosition(boolean isListPosition)
    {
        _flags = (_flags & (~0x10000)) | (isListPosition ? 0x10000 : 0);
    }

    public String getDefaultValue()
    {
        return defaultValue;
    }

    public void setDefaultValue(String dflt)
    {
        defaultValue = dflt;
    }

    /**
     * The base field supports no aggregate; subclasses override this to allow some.
     */
    public boolean canHandleAggregate(int aggregate)
    {
        return false;
    }

    /**
     * Converts a query operator code to its FILTER_ mask and tests that mask against filterable.
     * An operator not in the switch leaves the mask at 0, for which isFilterable returns true.
     */
    public boolean canFilterOperator(int operator)
    {
        // Maps an operator code to its FILTER_ flag
        int filterFlag = 0;
        switch (operator)
        {
        case QueryNode.TYPE_EQUAL:
            filterFlag = MetaField.FILTER_EQ;
            break;
        case QueryNode.TYPE_GREATER_EQUAL:
            filterFlag = MetaField.FILTER_GE;
            break;
        case QueryNode.TYPE_GREATER:
            filterFlag = MetaField.FILTER_GT;
            break;
        case QueryNode.TYPE_LESS:
            filterFlag = MetaField.FILTER_LT;
            break;
        case QueryNode.TYPE_LESS_EQUAL:
            filterFlag = MetaField.FILTER_LE;
            break;
        case QueryNode.TYPE_NOT_EQUAL:
            filterFlag = MetaField.FILTER_NE;
            break;
        case QueryNode.TYPE_LIKE:
            filterFlag = MetaField.FILTER_LIKE;
            break;
        case QueryNode.TYPE_IN:
            filterFlag = MetaField.FILTER_IN;
            break;
        case QueryNode.TYPE_IS_NULL:
            filterFlag = MetaField.FILTER_ISNULL;
            break;
        case QueryNode.TYPE_IS_NOT_NULL:
            filterFlag = MetaField.FILTER_NOTNULL;
            break;
        }
        return isFilterable(filterFlag);
    }

    /**
     * True only when every bit of filterFlag is set in filterable. With filterable 0x03, the mask
     * 0x01 passes but 0x05 fails, since 0x03 & 0x05 is 0x01.
     */
    public boolean isFilterable(int filterFlag)
    {
        return (filterable & filterFlag) == filterFlag ? true : false;
    }

    public ColumnType getHSqlType()
    {
        return (ColumnType) hsqlType;
    }

    public void setHSqlType(ColumnType colType)
    {
        hsqlType = colType;
    }
    
    /**
     * Returns the enclosing ComplexField for a nested field, else the owning object.
     */
    public MetadataNode parent()
    {
        return parentField == null ? owner : parentField;
    }

    /**
     * An np of 0 keeps this field's meta path; any other np builds a path under parentField's path
     * with np as a simple ordinal, so parentField must be set whenever np is not 0.
     */
    protected final MetaField copyOfImpl(MetaField dest, Map<MetadataElement, String> nameMap, boolean heap, int np)
    {
        return copyOfImpl(dest, nameMap, heap, np == 0 ? metaPath : new MetaPath(parentField.getMetaPath(), np, SqlType.SIMPLE_ORDINAL));
    }

    /**
     * Gives dest the path; when heap is true it also blanks dest's name and calls updateNameMap
     * for it. It then records dest with its final name in nameMap.
     */
    protected final MetaField copyOfImpl(MetaField dest, Map<MetadataElement, String> nameMap, boolean heap, MetaPath path)
    {
        dest.metaPath = path;
        if (heap)
        {
            dest.name = "";
            updateNameMap(dest, null);
        }
        nameMap.put(dest, dest.name);
        return dest;
    }

    /**
     * Formats the field as owner.path <nativeType(size)>, for example Orders.total
     * <decimal(10,2)>; which size part appears depends on the type code of hsqlType.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        getUsefulName(sb);
        sb.append(" <").append(nativeTypeName);
        switch (((ColumnType) hsqlType).typeCode)
        {
        case -10:
        case -9:
        case -8:
        case -7:
        case -4:
        case -3:
        case -2:
        case -1:
        case 1:
        case 12:
        case 14:
        case 15:
        case 30:
        case 40:
        case 60:
        case 61:
        case 100:
        case 2004:
        case 2005:
        case 2011:
            // These type codes show the length.
            sb.append('(').append(length).append(')');
            break;
        case 2:
        case 3:
            // These two codes show precision and scale.
            sb.append('(').append(precision).append(',').append(scale).append(')');
            break;
        case 9:
        case 92:
        case 93:
        case 94:
        case 95:
        case 106:
        case 110:
        case 112:
        case 113:
        	// These codes show only the scale; the case then runs into default, which just breaks.
        	sb.append('(').append(scale).append(')');
        default:
            break;
        }
        sb.append('>');
        return sb.toString();
    }

    @Override
    public String getErrorMessageName()
    {
        return getUsefulName(new StringBuilder()).toString();
    }

    /**
     * Appends the escaped owner name when there is one, then a dot, then the formatted meta path,
     * or the escaped field name when there is no path; a field with neither ends at the dot.
     */
    private StringBuilder getUsefulName(StringBuilder sb)
    {
        if (getOwner().name != null)
            MetaPath.appendEscapedTo(sb, getOwner().name, true);
        sb.append('.');
        if (metaPath == null)
        {
            if (name != null)
                MetaPath.appendEscapedTo(sb, name, true);
        }
        else
        {
            metaPath.formatTo(sb);
        }
        return sb;
    }
}
