/*
 * Immutable pairing of a TableRelation, held as column, with a ColumnMetadata, held as key; both
 * are set once and only read afterwards.
 */
package com.ellefen.sforce.phoenix.api.metadata;

public class ColumnBinding {
  static String footprint = "$Revision$";
  
  private final TableRelation column;
  private final ColumnMetadata key;
  
  
  public ColumnBinding(TableRelation column, ColumnMetadata key) {
    this.column = column;
    this.key = key;
  }
  
  public ColumnMetadata getKey() {
    return this.key;
  }

  public TableRelation getColumn() {
    return this.column;
  }
  
}
