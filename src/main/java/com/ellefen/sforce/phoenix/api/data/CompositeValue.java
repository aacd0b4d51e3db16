package com.ellefen.sforce.phoenix.api.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the values holding a sequence of unnamed elements (List, Set, Tuple). An element may be
 * null, a slot left empty by padding.
 */
public abstract class CompositeValue extends DataValue {

    protected final List<DataValue> elements = new ArrayList<DataValue>();

    protected CompositeValue(String name) {
        super(name);
    }

    @Override
    public int size() {
        return elements.size();
    }

    /** The live list of elements. */
    public List<DataValue> getElements() {
        return elements;
    }

    public DataValue getElement(int index) {
        return elements.get(index);
    }

    public void addElement(DataValue value) {
        elements.add(value);
    }

    /**
     * Places the value in the first empty slot when reuse is set and there is one, else appends it;
     * returns its position.
     */
    public int addOrReuse(DataValue value, boolean reuse) {
        if (reuse) {
            int free = elements.indexOf(null);
            if (free >= 0) {
                elements.set(free, value);
                return free;
            }
        }
        elements.add(value);
        return elements.size() - 1;
    }

    /** A JSON array of the elements' values; an empty slot is written as null. */
    @Override
    public StringBuilder appendTo(StringBuilder buf, boolean needsName) {
        if (needsName) {
            appendNamePrefix(buf);
        }
        buf.append('[');
        boolean first = true;
        for (DataValue value : elements) {
            if (first) {
                first = false;
            } else {
                buf.append(',');
            }
            if (value == null) {
                buf.append("null");
            } else {
                value.appendTo(buf, false);
            }
        }
        buf.append(']');
        return buf;
    }
}
