package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.io.Batch;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaPath.MetaEntry;
import com.ellefen.sforce.phoenix.api.type.BinaryValue;
import com.ellefen.sforce.phoenix.api.type.SqlType;

/**
 * A container of sequential independent data values.
 * The list contents is not statically typed.
 */
public class ListValue extends CompositeValue {

    public ListValue(String name) {
        super(name);
    }

    @Override
    public SqlType getValueType() {
        return SqlType.List;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append(_name).append(":List:[");
        boolean first = true;
        for (DataValue value : getElements()) {
            if (first) {
                first = false;
            } else {
                buf.append(',');
            }
            if (value == null) {
                buf.append("Null");
            } else {
                buf.append(value.toString());
            }
        }
        buf.append(']');
        return buf.toString();
    }

    @Override
    public void writeTo(ByteBuilder buf) {
        // Marker, element count, then each element; null slots are written as null markers so the
        // count and positions match.
        buf.appendByte((byte) 76);
        buf.appendInt(this.size());
        for (DataValue value : getElements()) {
            if (value == null) {
                NullValue.writeNullMarker(buf);
            } else {
                value.writeTo(buf);
            }
        }
    }

    /**
     * Insert the given value at the given position in this list.
     * List must be large enough.
     */
    public void insertAt(DataValue value, int index) {
        // An index equal to the size appends; a larger index throws IndexOutOfBoundsException,
        // since no padding is done here, unlike addAt.
        if (index == elements.size()) {
            elements.add(value);
        } else {
            elements.add(index, value);
        }
    }

    /**
     * Places the given value into the list, padding with nulls up to the position.
     * @param value The value to add to the list.
     * @param position Optional position where to place the new value;
     *     the value is appended if null.
     * @return the actual position of the added value.
     */
    public int addAt(DataValue value, Integer position) {
        if (position == null) {
            elements.add(value);
            return elements.size() - 1;
        }
        // Pads with nulls up to the position, then overwrites it: with size 2 and position 4,
        // slots 2 and 3 stay null and slot 4 gets the value. An element already at the position is
        // replaced.
        while (elements.size() <= position) {
            elements.add(null);
        }
        elements.set(position, value);
        return position;
    }

    /**
     * Removes the element at the given index.
     */
    public void removeAt(int index) {
        elements.remove(index);
    }

    /**
     * Return true if there is no List or Map entry in the rest of a path.
     */
    private boolean isScalarTail(MetaEntry[] path, int index) {
        boolean result = true;
        for (int cx = index, max = path.length; cx < max; cx++) {
            SqlType type = path[cx].type;
            if (type == SqlType.List ||
                type == SqlType.Map) {
                result = false;
                break;
            }
        }
        return result;
    }

    /** Rejects a negative index or one that would skip past the end of the list. */
    void checkIndex(ListValue value, Integer pos) throws ApiException {
        // Valid positions run from 0 to the current size inclusive, so a list of 3 accepts 0 to 3,
        // where 3 means append. A null pos throws NullPointerException on unboxing.
        if (pos < 0) {
            throw ErrorFactory.newException(9979);
        }
        if (pos > value.elements.size()) {
            throw ErrorFactory.newException(9980);
        }
    }

    @Override
    public boolean assignPath(MetaEntry[] path, int pathPosition, Batch batch, int row, int col) {
        boolean result = true;
        ListValue value = this;
        // The row cell at each path position holds the index for that level; the last key column
        // holds the index of the terminal element.
        Object assignedValue = batch.rows[row][col];
        MetaEntry entry = path[pathPosition];
        ColumnMetadata column = batch.columns[col];
        int newIndex = pathPosition + 1;
        if (entry.type == SqlType.Position) {
            // For a Position entry the assigned value itself is range-checked against this list.
            checkIndex(value, (Integer) assignedValue);
        }
        if (newIndex != path.length) {
            // Intermediate path entry. Maybe add a new component, navigate to successor.
            Integer index = (Integer) batch.rows[row][pathPosition];
            DataValue subValue = null;
            if (index != null) {
                checkIndex(value, index);
            }
            if (index != null && value.elements.size() > index) {
                subValue = value.getElement(index);
                // When no List or Map follows, a null slot is inserted at index, shifting later
                // elements right, so a fresh container is made rather than descending into the old
                // one.
                if (isScalarTail(path, pathPosition)) {
                    //... but add anyways, if context is all scalars up to end
                    value.elements.add(index, null);
                    // and continue the loop with null.
                    subValue = null;
                }
            }
            // A container is created only when there is a value to place; null data never creates
            // intermediate levels.
            if (subValue == null && assignedValue != null) {
                // No path entry: Create new entry
                subValue = DataFactory.DEFAULT.createFor(entry);
                int addIdx = value.addOrReuse(subValue, true);
                if (index == null) {
                    // The chosen index is written back into the row so later columns of the same
                    // row reach the same sub-value.
                    batch.rows[row][pathPosition] = addIdx;
                }
            }
            if (subValue != null) {
                result = subValue.assignPath(path, newIndex, batch, row, col);
            }
        } else {
            // End entry reached: assign the value unless the column is a key part.
            if (!column.isKeyPart()) {
                Object data = batch.rows[row][col];
                Integer rowIndex = (Integer) batch.rows[row][batch.keyColumns.length -1];
                // Without a stored index the value is appended at the end.
                if (rowIndex == null) {
                    rowIndex = value.elements.size();
                }
                checkIndex(value, rowIndex);
                if (data != null) {
                    DataValue subValue = null;
                    if (column.isRawData()) {
                        subValue = DataFactory.DEFAULT.ofBinary("", (BinaryValue) data);
                    } else if (column.isJsonified()) {
                        subValue = DataFactory.DEFAULT.ofJson("", (String) data);
                    } else {
                        SqlType entryType = column.getPxSqlType();
                        subValue = DataFactory.DEFAULT.forceValue("", entryType, data);
                    }
                    // addAt may pad with nulls; the actual position goes back into the last key
                    // column for later columns of the row.
                    int addedIndex = value.addAt(subValue, rowIndex);
                    batch.rows[row][batch.keyColumns.length -1] = addedIndex;
                }
            }
        }
        return result;
    }

    @Override
    public boolean assignPathConverting(MetaEntry[] path, int pathPosition, Batch batch, int row, int col) {
        boolean result = true;
        ListValue value = this;
        int newIndex = pathPosition + 1;

        // Unlike assignPath, this never creates missing levels: an absent or out-of-range index
        // makes the call a no-op that returns true.
        if (newIndex != path.length) {
            // Intermediate path entry. Navigate to successor.
            Integer index = (Integer) batch.rows[row][pathPosition];
            DataValue subValue = null;
            if (index != null && value.elements.size() > index) {
                subValue = value.getElement(index);
            }
            if (subValue != null) {
                result = subValue.assignPathConverting(path, newIndex, batch, row, col);
            }
        } else {
            // Terminal element.
            Object data = batch.rows[row][col];
            ColumnMetadata column = batch.columns[col];
            Integer rowIndex = (Integer) batch.rows[row][batch.keyColumns.length -1];
            if (rowIndex == null) {
                rowIndex = value.elements.size();
            }
            checkIndex(value, rowIndex);
            if (data != null) {
                DataValue subValue = null;
                if (column.isRawData()) {
                    subValue = DataFactory.DEFAULT.ofBinary("", (BinaryValue) data);
                } else if (column.isJsonified()) {
                    subValue = DataFactory.DEFAULT.ofJson("", (String) data);
                } else {
                    SqlType entryType = column.getPxSqlType();
                    subValue = DataFactory.DEFAULT.forceValue("", entryType, data);
                }
                int addedIndex = value.addAt(subValue, rowIndex);
                batch.rows[row][batch.keyColumns.length -1] = addedIndex;
            }
        }
        return result;
    }

    @Override
    public boolean removePath(MetaEntry[] path, int pathPosition, Batch batch, int row) {
        boolean result = false;
        ListValue value = this;
        DataValue subValue = null;
        int newIndex = pathPosition + 1;
        // Relies on the row holding an index for this level; removal neither creates nor
        // range-checks indices.
        Integer index = (Integer) batch.rows[row][pathPosition];
        if (newIndex != path.length) {
            // Intermediate path entry, navigate to successor.
            subValue = value.getElement(index);
            result = subValue.removePath(path, newIndex, batch, row);
            // A sub-list left empty is removed from this list.
            if (subValue.getValueType() == SqlType.List) {
                ListValue list = (ListValue) subValue;
                if (list.elements.isEmpty()) {
                    value.elements.remove(list);
                }
            }
        } else {
            // End entry reached: remove the element at the row's index.
            value.elements.remove(index.intValue());
            result = true;
        }
        return result;
    }

}
