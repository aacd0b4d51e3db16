/*
 * Abstract table contract that Table fulfils: column type lookup by name, the key's name and the
 * metadata loader.
 */
package com.ellefen.cloud.adapter.metadata;

import com.ellefen.cloud.error.AdapterException;

public abstract class TableBase extends MetadataBase {
    static String footprint = "$Revision: #1 $";
    
    public abstract int getColumnType(String columnName) throws AdapterException;
    public abstract String getKeyName();
    public abstract MetadataLoader getLoader();
}
