package com.ellefen.sforce.phoenix.sql.types;

import com.ellefen.sforce.phoenix.sql.SqlSession;

/**
 * The type of the NULL literal and of columns that hold nothing but nulls. Any value converts
 * to it as null.
 */
public final class NullType extends ColumnType {

    static String footprint = "$Revision$";

    private static final NullType INSTANCE = new NullType();

    private NullType() {
        super(SqlTypes.SQL_ALL_TYPES, SqlTypes.SQL_ALL_TYPES, 0, 0, -1);
    }

    public static NullType getInstance() {
        return INSTANCE;
    }

    @Override
    public String getNameString() {
        return "NULL";
    }

    @Override
    public int getDisplaySize() {
        return 4;
    }

    @Override
    public int getJDBCTypeCode() {
        return SqlTypes.SQL_ALL_TYPES;
    }

    @Override
    public String getJDBCClassName() {
        return "java.lang.Void";
    }

    @Override
    int compareNotNull(SqlSession session, Object a, Object b) {
        return 0;
    }

    @Override
    Object convertNotNull(SqlSession session, Object a, ColumnType otherType) {
        return null;
    }
}
