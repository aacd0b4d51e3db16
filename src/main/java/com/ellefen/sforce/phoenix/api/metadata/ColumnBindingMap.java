/*
 * Holds the ColumnBinding for each ColumnMetadata of one MetaTable, found either by column or by
 * the table's column position, and caches the array of bound column indexes until the next put.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import java.util.HashMap;
import java.util.Set;

public class ColumnBindingMap {
  static String footprint = "$Revision$";
  
  private final MetaTable schema; // mirror table structure
  private final HashMap<ColumnMetadata, ColumnBinding> bindings = new HashMap<ColumnMetadata, ColumnBinding>();
  private int [] columnIndexes;

  /**
   * Create an empty column binding map for the given table.
   */
  public ColumnBindingMap(MetaTable sourceTable) {
    this.schema = sourceTable;
  }
  
  public void put(ColumnMetadata column, ColumnBinding binding) {
    // Clears the cached array so the next getColumnIndexes call rebuilds it with this column
    // included.
    this.columnIndexes = null;
    this.bindings.put(column, binding);
  }
  
  public ColumnBinding get(ColumnMetadata column) {
    return this.bindings.get(column);
  }
  
  public ColumnBinding getByPosition(int i) {
    // Returns null when the column at position i has no binding.
    ColumnMetadata column = this.schema.getColumn(i);
    return this.bindings.get(column);
  }
  
  /**
   * Build the list of the column positions being mapped.
   */
  public int[] getColumnIndexes() {
    if (this.columnIndexes == null) {
      Set columnKeys = this.bindings.keySet();
      this.columnIndexes = new int[columnKeys.size()];
      int i = 0;
      // The order follows HashMap iteration, not column position.
      for (ColumnMetadata column : (Set<ColumnMetadata>)columnKeys) {
        this.columnIndexes[i++] = column.getColumnIndex();
      }
    }
    return this.columnIndexes;
  }
  
  public int getCount() {
    return this.bindings.size();
  }

}
