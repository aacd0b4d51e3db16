/*
 * Pairs a ForeignKey with a ColumnMetadata as the value type of FieldMappingCache; both references
 * are fixed at construction.
 */
package com.ellefen.cloud.adapter.metadata;

public class MetadataPair {
  static String footprint = "$Revision: #1 $";
  
  private final ForeignKey schema;
  private final ColumnMetadata column;

  public MetadataPair(ForeignKey field, ColumnMetadata column) {
  	this.schema = field;
    this.column = column;
  }

	public ColumnMetadata getColumn() {
		return column;
	}

	public ForeignKey getSchema() {
		return schema;
	}
}
