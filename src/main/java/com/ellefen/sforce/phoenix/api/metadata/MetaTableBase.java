/*
 * Abstract base for tables: subclasses give the column number for a name, which may throw
 * SqlException, and supply the native name and native metadata.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.phoenix.sql.SqlException;

/**
 * Base class for table objects.
 */
public abstract class MetaTableBase extends MetadataElement
{
    static String footprint="$Revision$";

    public abstract int getColumnNumber(String columnName) throws SqlException;

    public abstract String getNativeName() ;

    public abstract NativeMetaData getMetaNative();
}
