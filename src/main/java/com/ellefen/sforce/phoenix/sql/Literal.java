package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.query.ValueReader;
import com.ellefen.sforce.phoenix.api.type.DataTypeInfo;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

/**
 * A constant and its type, as the value side of a filter handed to an adapter.
 */
public class Literal implements ValueReader {

    private final Object     value;
    private final ColumnType dataType;

    public Literal(Object value, ColumnType dataType) {
        this.value    = value;
        this.dataType = dataType;
    }

    public ColumnType getDataType() {
        return dataType;
    }

    public DataTypeInfo getColumnType() {
        return dataType;
    }

    public Object readValue(BaseDataAdapter adapter) {
        return value;
    }

    /**
     * The value converted to the given type; as it is when that is its own type, or when it is
     * null.
     */
    public Object readValue(BaseDataAdapter adapter, DataTypeInfo columnType) {

        if (columnType == dataType || value == null) {
            return value;
        }

        return ((ColumnType) columnType).convert(adapter.getOwnerSession(), value, dataType);
    }

    public Object[] readValues(BaseDataAdapter adapter) {
        return new Object[] { value };
    }

    public Object[] readValues(BaseDataAdapter adapter, DataTypeInfo columnType) {
        return new Object[] { readValue(adapter, columnType) };
    }

    /**
     * A constant is the same for every row: no row is filtered out by it.
     */
    public boolean isFiltered(int rowIndex) {
        return false;
    }
}
