/*
 * Maps the columns of one table to their MetadataPair, keyed by ColumnMetadata identity, since
 * neither it nor MetadataBase overrides equals or hashCode. getByOrdinal first resolves an ordinal
 * to a column through the table, so that lookup only hits if the table returns the same instance.
 * getOrdinals builds its array lazily, and put discards it.
 */
package com.ellefen.cloud.adapter.metadata;

import java.util.HashMap;
import java.util.Set;

public class FieldMappingCache {
  static String footprint = "$Revision: #1 $";

  private final Table tableResolver;
  
  private final HashMap<ColumnMetadata, MetadataPair> entries = new HashMap<ColumnMetadata, MetadataPair>();

  private int[] ordinals;
  
  public FieldMappingCache(Table resolver) {
  	this.tableResolver = resolver;
  }

  public void put(ColumnMetadata cm, MetadataPair fmr) {
  	ordinals = null;
  	entries.put(cm, fmr);
  }

  public MetadataPair get(ColumnMetadata cf) {
  	return entries.get(cf);
  }

  public MetadataPair getByOrdinal(int ordinal) {
  	ColumnMetadata cf = tableResolver.getColumn(ordinal);
  	return entries.get(cf);
  }
  
  public int [] getOrdinals() {
  	if (ordinals == null) {
      Set<ColumnMetadata> ords = entries.keySet();
    	// The array follows the HashMap key order, not ascending ordinal.
    	ordinals = new int[ords.size()];
    	int i = 0;
    	for (ColumnMetadata cm : ords) {
    		ordinals[i++] = cm.getOrdinal();
    	}
  	}
  	return ordinals;
  }

  public int size() {
  	return entries.size();
  }

}
