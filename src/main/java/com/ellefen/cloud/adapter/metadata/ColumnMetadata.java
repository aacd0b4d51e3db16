/*
 * Describes one column of a mapped table as read from a Column element: readFrom takes the
 * column's name and key flags from attributes and links it, through the fieldName attribute, to a
 * DataType found via the owning table's key. Apart from name, table, ordinal and the two key
 * flags, every getter delegates to that linked DataType. readFrom must therefore run before any of
 * those getters, or they fail on the null column.
 */
package com.ellefen.cloud.adapter.metadata;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class ColumnMetadata extends MetadataBase{
  static String footprint = "$Revision: #1 $";
  
  private final Table table;
  
  /**
   * Linked native field, set by readFrom from the table key's field lookup and null until then.
   */
  private DataType column;
  
  
  private boolean primaryKey;
  
  private boolean foreignKey;
  /**
   * Position fixed at construction; FieldMappingCache reports it from getOrdinals.
   */
  private final int ordinal;
  
  ColumnMetadata(Table table, int ordinal) {
  	this.table = table;
  	this.ordinal = ordinal;
  }
  
  final void readFrom(XMLStreamReader reader)
  	throws XMLStreamException
  {
  	// Caller made sure the corresponding Column element is current.
  	name = reader.getAttributeValue(null, NAME_ATTRIBUTE);
  	
  	String ref = reader.getAttributeValue(null, FIELD_NAME_ATTRIBUTE);
  	
  	// Find the native column
  	column = table.getKey().getField(ref);
  	
  	// An absent attribute means false, and only a case-insensitive true yields true.
  	primaryKey = readBooleanAttribute(reader, null, PRIMARY_KEY_ATTRIBUTE, false);
  	foreignKey = readBooleanAttribute(reader, null, FOREIGN_KEY_ATTRIBUTE, false);

  	// Consume the rest of this element
  	int type = reader.next();
  	while (type != XMLStreamReader.END_ELEMENT) {
  		type = reader.next();
  	}
  }
  
  public int getNativeTypeCode() {
  	return column.getNativeTypeCode();
  }

  public boolean isPrimaryKey() {
  	return primaryKey;
  }

  public boolean isForeignKey() {
  	return foreignKey;
  }

	public DataType getColumn() {
		return column;
	}

	public Table getTable() {
		return table;
	}
	
	public boolean isNullable() {
		return column.isNullable();
	}

	public int getPrecision() {
		return column.getPrecision();
	}

	public int getScale() {
		return column.getScale();
	}

	public int getLength() {
		return column.getLength();
	}
	
	public int getOrdinal() {
		return ordinal;
	}

	public String getNativeType() {
		return column.getNativeType();
	}

	public int getSqlTypeCode() {
		return column.getSqlTypeCode();
	}

	public boolean isUnique() {
		return column.isUnique();
	}

	public boolean isGenerated() {
		return column.isGenerated();
	}

	public boolean isFilterable() {
		return column.isFilterable();
	}

	public boolean allowsOperation(int op) {
		return column.allowsOperation(op);
	}

	/**
	 * Two columns match only if their names are equal and their linked DataTypes report isSameAs.
	 */
	public boolean isSameAs(ColumnMetadata cm) {
		if (name.equals(cm.name)) {
			return column.isSameAs(cm.column);
		}
		return false;
	}

	public String getDisplayName() {
		return column.getDisplayName();
	}
}
