/*
 * Describes how one column maps onto a path in the source data, with its native type id, length,
 * scale, key ordinal and representation flags. parseMapping builds a mapping from the element an
 * XML stream reader is on, and writeMapping writes a column's metadata back as such an element, so
 * the two mirror each other. In both, the element name carries the representation, a tail is
 * joined to a shared path prefix, and the key is one-based in XML but zero-based in memory.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.TypeFactory;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class ColumnMapping extends MappedElement {
    /* Flag bits: 0xc000 holds the representation (0x8000 jsonified, 0x4000 raw data),
     * 0x10000 marks a position column and 0x1000 a hierarchy column. */
    MetaPath path;
    private int nativeTypeId;
	private int length;
	private int flags = 0;
    private short scale;
    /**
     * Zero-based position in the primary key; -1 means the column is not a key column.
     */
    private short primaryKeyOrdinal = -1;

    /**
     * Used by parseMapping, which fills every other field itself after construction.
     */
    private ColumnMapping(MetaPath path) {
        this.path = path;
    }

    /**
     * Builds a mapping with no path; length, scale and flags stay zero and the key ordinal stays
     * -1.
     */
    public ColumnMapping(int nativeTypeId) {
        this.path = null;
        this.nativeTypeId = nativeTypeId;
    }

    public int getNativeTypeId() {
        return nativeTypeId;
    }

    public int getLength() {
        return length;
    }

    public int getScale() {
        return scale;
    }

    public int getKeyOrdinal() {
        return primaryKeyOrdinal;
    }

    public boolean isJsonified() {
    	// Both representation bits are tested together, so a jsonified column needs 0x8000 set and
    	// 0x4000 clear.
    	return (flags & 0xc000) == 32768;
    }

    public boolean isRawData() {
    	return (flags & 0xc000) == 16384;
    }

    public boolean isPosition() {
    	// A Hierarchy element sets this bit as well, so every hierarchy column also reads as a
    	// position column.
    	return (flags & 0x10000) != 0;
    }

    public boolean isHierarchy() {
    	return (flags & 0x1000) != 0;
    }

    public int getFlags() {
    	return flags;
    }

    /**
     * Clears only the bits given, e.g. clearFlags(0x1000) turns a hierarchy column (0x11000) into
     * a plain position column (0x10000).
     */
    public void clearFlags(int flags) {
    	this.flags &= ~flags;
    }

    /**
     * Reads only the attributes and name of the current element; the reader is not advanced.
     */
    static ColumnMapping parseMapping(XMLStreamReader reader, TypeFactory<?> typeFactory, String pathPrefix) {
        String rename = reader.getAttributeValue(null, "rename");
        String ePath = reader.getAttributeValue(null, "path");
        if(ePath == null) {
        	ePath = pathPrefix + reader.getAttributeValue(null, "tail");
        }
        if(rename == null) {
            rename = ePath.substring(0, ePath.length() - 2).toUpperCase();
        }
        ColumnMapping mapping = new ColumnMapping(MetaPath.fromString(ePath));
        mapping.mappedName = MetaPath.unescape(rename);

        NativeType nativeType = typeFactory.getTypeByExternalNativeName(reader.getAttributeValue(null, "dataType"));
        mapping.nativeTypeId = nativeType.getNativeTypeId();
        
        int keyOrdinal = readIntAttribute(reader, "key");
        if(keyOrdinal > 0) {
        	// The XML key is one-based, so key="1" gives ordinal 0; a missing or zero key leaves
        	// -1.
        	mapping.primaryKeyOrdinal = (short)(keyOrdinal - 1);
        }

        switch (nativeType.getPrecisionSource()) {
        	// Precision source 1 reads precision and scale, and a missing value becomes 0.
        	case 1:
                mapping.length = readIntAttribute(reader, "precision");
                mapping.scale = readShortAttribute(reader, "scale");
                break;
        	case 2:
                // For source 2 the scale field stores case sensitivity as 1 or 0: a case attribute
                // wins, then a numeric scale attribute, then the type's own string default.
                mapping.length = readIntAttribute(reader, "length");
            	String caseSensitive = reader.getAttributeValue(null, "case");
            	short cs = -1;
            	if(caseSensitive != null) {
            		cs = "true".equals(caseSensitive) ? (short)1 : (short)0;
            	}
            	if(cs == -1) {
            		String scale = reader.getAttributeValue(null, "scale");
            		if(scale != null) {
            			// Case sensitivity may also be given in the scale attribute
            			cs = Short.parseShort(scale);
            		}
            	}
            	if(cs == -1) {
            		cs = (nativeType.isString() && nativeType.isCaseSensitive()) ? (short)1 : (short)0;
            	}
                mapping.scale = cs;
                break;
        	default:
                // Any other precision source takes JDBC precision and scale from the type factory
                // instead of from the XML.
                mapping.length = typeFactory.getType(mapping.nativeTypeId).getJDBCPrecision();
                mapping.scale = (short) typeFactory.getType(mapping.nativeTypeId).getJDBCScale();
                break;
        }
        
        // At most one element name matches, so one flag pattern is added; Hierarchy adds 69632,
        // which is 0x10000 plus 0x1000, setting both the position and hierarchy bits.
        mapping.flags |= reader.getLocalName().equals("Jsonify") ? 32768 : 0;
        mapping.flags |= reader.getLocalName().equals("RawData") ? 16384 : 0;
        mapping.flags |= reader.getLocalName().equals("Position") ? 65536 : 0;
    	mapping.flags |= reader.getLocalName().equals("Hierarchy") ? 69632 : 0;

        return mapping;
    }

    private static int readIntAttribute(XMLStreamReader reader, String name) {
    	String value = reader.getAttributeValue(null, name);
    	// A missing or empty attribute reads as 0; other non-numeric text throws
    	// NumberFormatException.
    	return (value != null && value.length() != 0) ? Integer.parseInt(value) : 0;
    }

    private static short readShortAttribute(XMLStreamReader reader, String name) {
    	String value = reader.getAttributeValue(null, name);
    	return (value != null && value.length() != 0) ? Short.parseShort(value) : (short)0;
    }

    private static boolean readBooleanAttribute(XMLStreamReader reader, String name) {
    	String value = reader.getAttributeValue(null, name);
    	return "true".equals(value);
    }
    
    static void writeMapping(ColumnMetadata column, TypeFactory<?> typeFactory, DatabaseConfigWriter writer, String commonPrefix) throws XMLStreamException {
        // Representation is chosen in this order, so a jsonified column is never also written as
        // raw or position.
        if(column.isJsonified()) {
        	writer.writeEmptyElement("Jsonify");
        } else if(column.isRawData()) {
        	writer.writeEmptyElement("RawData");
        } else if(column.isListPosition()) {
        	// An external-id list position column is written as Hierarchy, which parseMapping
        	// reads back with both the position and hierarchy bits.
        	writer.writeEmptyElement(column.isExternalId() ? "Hierarchy" : "Position");
        } else {
        	writer.writeEmptyElement("Column");
        }

        String rename = MetaPath.escape(column.name);
        String path = column.metaPath.toRawString();

        // When the path starts with the shared prefix, only the rest is written as tail, the
        // inverse of the join in parseMapping.
        if(commonPrefix != null && path.startsWith(commonPrefix)) {
            writer.writeAttribute("tail", path.substring(commonPrefix.length()));
        } else {
            writer.writeAttribute("path", path);
        }
        
        if(!path.toUpperCase().equals(rename + "/*")) {
	        writer.writeAttribute("rename", rename);
        }

        if(column.getPrimaryKeyOrdinal() >= 0) {
        	// Written one-based, so ordinal 0 appears as key="1".
        	writer.writeIntAttribute("key", column.getPrimaryKeyOrdinal() + 1);
        }

        NativeType nativeType = typeFactory.getType(column.getNativeTypeIdShort());

        writer.writeAttribute("dataType", nativeType.getExternalNativeName());
        
        switch (nativeType.getPrecisionSource()) {
        	case 1:
                writer.writeIntAttribute("precision", column.getPrecision());
                // A zero scale is left out, since a missing scale parses back as 0.
                if(column.getScale() != 0) {
                    writer.writeIntAttribute("scale", column.getScale());
                }
                break;
        	case 2:
                writer.writeIntAttribute("length", column.getSize());
                // For strings, write case sensitivity when it differs from the type default
                if(nativeType.isString()) {
                	// Case is written only when it differs from the default of a placeholder field
                	// of the same native type in the table's native metadata.
                	if(column.getTableRef().getMetaNative().getDummyField(nativeType.getExternalNativeName()).isCaseSensitive()!= column.isCaseSensitive()) {
                		writer.writeAttribute("case", Boolean.toString(column.isCaseSensitive()));
                	}
                } else if(column.getScale() != 0){
                    writer.writeIntAttribute("scale", column.getScale());
                }
                break;
    	default:
                break;
        }
    }

	@Override
    public String toString() {
    	StringBuilder sb = new StringBuilder();
    	sb.append("[path=").append(path).append("][mapped=");
    	MetaPath.appendEscapedTo(sb, mappedName, true);
    	sb.append(']');
    	if(primaryKeyOrdinal >= 0) {
    		sb.append("[key=").append(primaryKeyOrdinal).append(']');
    	}
    	// Type, size and scale are shown only for a non-negative type id.
    	if(nativeTypeId >= 0) {
    		sb.append("[type=").append(nativeTypeId).append("][size=").append(length).append("][scale=").append(scale).append(']');
    	}
    	if(isJsonified()) {
    		sb.append("[JSONIFIED]");
    	}
    	if(isRawData()) {
    		sb.append("[RAWDATA]");
    	}
    	if(isPosition()) {
    		sb.append(isHierarchy() ? "[HIERARCHY]" : "[POSITION]");
    	}
    	return sb.toString();
    }
}
