/*
 * A map node in the data tree whose entries keep insertion order, keyed by raw key objects and
 * holding child values or null. assignPath inserts an entry, or descends into one, under the key
 * taken from the batch row's last key column. assignPathConverting re-keys or updates an entry,
 * reading the new key from the batch row and the current key from keyRows. removePath deletes the
 * entry or descends into it. Serialization writes a marker byte, the entry count, then each key's
 * character count and text followed by its value or a null marker.
 */
package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.ExceptionFactory;
import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.io.Batch;
import com.ellefen.sforce.phoenix.api.metadata.MetaPath;
import com.ellefen.sforce.phoenix.api.type.SqlType;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map value node: keyed children, kept in insertion order.
 */
public class MapValue extends DataValue implements Iterable<Map.Entry<Object, DataValue>> {
    public static final String KEY_NAME = "KEY";
    public static final String VALUE_NAME = "VALUE";
    public static final int KEY = 0, VALUE_INDEX = 1;

    protected Map<Object, DataValue> elements = new LinkedHashMap<Object, DataValue>();

    public MapValue(String name) { super(name); }
    /**
     * Built from the entries present at the first getEntry call and never rebuilt in this class,
     * so later put and remove calls do not change what getEntry returns.
     */
    Map.Entry<Object, DataValue>[] entryCache;
    public Map.Entry<Object, DataValue> getEntry(int i) {
        if (null == entryCache) {
            int j = 0;
            entryCache = new Map.Entry[elements.size()];
            for (Map.Entry<Object, DataValue> e : elements.entrySet()) {
                entryCache[j++] = e;
            }
        }
        // An index outside 0 to size-1 of the cached array throws ArrayIndexOutOfBoundsException.
        return entryCache[i];
    }

    @Override
    public SqlType getValueType() { return SqlType.Map; }

    public void put(Object key, DataValue val) {
    	elements.put(key, val);
    }

    @Override
	public int size() {	return elements.size();	}

	@Override
	public Iterator<Map.Entry<Object, DataValue>> iterator() {
		return elements.entrySet().iterator();
	}

    @Override
    public StringBuilder appendTo(StringBuilder sb, boolean addTopLevelColumnName) {
        if (addTopLevelColumnName) {
            appendNamePrefix(sb);
        }
        sb.append('{');
        boolean first = true;
        for(Map.Entry<Object, DataValue> me : elements.entrySet()) {
            if (!first) { sb.append(','); } else { first = false; }
            appendQuoted(sb, me.getKey().toString());
            sb.append(':');
            DataValue value = me.getValue();
            if (value == null) {
                sb.append("null");
            } else {
                value.appendTo(sb, false);
            }
        }
        sb.append('}');
        return sb;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(_name).append(':').append("Map").append(':').append('[');
        boolean firstOne = true;
        for (Map.Entry<Object, DataValue> me : elements.entrySet()) {
            if (firstOne) {firstOne=false;} else { sb.append(','); }
            sb.append(me.getKey()).append('=').append(String.valueOf(me.getValue()));
        }
        sb.append(']');
        return sb.toString();
    }

    @Override
    public void writeTo(ByteBuilder be) {
        // map marker
        be.appendByte((byte) 77);
        // write size
        be.appendInt(elements.size());
        // write the elements
        for (Map.Entry<Object, DataValue> me : elements.entrySet()) {
        	String key = me.getKey().toString();
        	// The length written is the key's UTF-16 character count, taken before the text
        	// itself.
        	be.appendInt(key.length());
            be.appendText(key);

            DataValue fv = me.getValue();
            if (fv == null) {
                NullValue.writeNullMarker(be);
            }
            else {
                fv.writeTo(be);
            }
        }
    }

    protected DataValue get(Object key) {
    	return elements.get(key);
    }

    protected boolean remove(Object key) {
    	return null != elements.remove(key);
    }

    private Object getKey(Batch px, int ir, boolean isMap) {
    	// The key is the value of the batch row's last key column.
    	return px.rows[ir][px.keyColumns.length - 1];
    }

    /**
     * When fromKeyRows is true, or the batch's first key row is null, this reads the last key
     * column from rows; otherwise it reads it from keyRows.
     */
    private Object getValue(Batch px, int ir, boolean isMap, boolean fromKeyRows) {
    	Object[] row = null;
    	if (fromKeyRows || px.keyRows[0] == null) {
    		row = px.rows[ir];
    	} else {
    		row = px.keyRows[ir];
    	}
    	return row[px.keyColumns.length - 1];
    }


	@Override
	public boolean assignPath(MetaPath.MetaEntry[] path, int ip, Batch px, int ir, int ic) {
		boolean isOK = true;

    	Object value = px.rows[ir][ic];
    	Object key = getKey(px, ir, false);
    	DataValue child = get(key);

        if (ic < px.keyColumns.length && !key.equals(value) && null != get(value)) {
            throw ExceptionFactory.newException(9984);
        }

        // After the increment, path[ip - 1] is the entry of this map's values (the one after the
        // map's own entry), and a missing child is created from it.
        ip++;
        // A missing child is created from the entry for this map's values and filled by
        // assignPath; an existing child is updated by the converting variant instead.
        if (ip != path.length) { // more path elements follow
        	MetaPath.MetaEntry dt = path[ip - 1];
            boolean created = false;
            if (child == null) {
                child = DataFactory.DEFAULT.createFor(dt);
                elements.put(key, child);
                created = true;
            }

            isOK = created ? child.assignPath(path, ip, px, ir, ic)
                    : child.assignPathConverting(path, ip, px, ir, ic);
        } else {
            // At the end of the path, a key column leaves the entry present with a null value,
            // replacing any existing value. Any other column stores the batch value, forced to the
            // column's SQL type, under the name VALUE.
            if (ic < px.keyColumns.length) {
                // key column: keep the entry without a value
            	elements.put(key, null);
            } else {

	            SqlType type = px.columns[ic].getPxSqlType();
	            DataValue dv = DataFactory.DEFAULT.forceValue(VALUE_NAME, type, px.rows[ir][ic]);

                elements.put(key, dv);
            }
        }

		return isOK;
	}

	@Override
	public boolean assignPathConverting(MetaPath.MetaEntry[] path, int ip, Batch px, int ir, int ic) {

		boolean isOK = true;
    	Object pathKey = getValue(px, ir, true, true);
    	Object dataKey = getValue(px, ir, true, false);

        ip++;
        if (ip != path.length) {
        	DataValue child = get(pathKey);
        	if (child == null) {
        		child = get(dataKey);
        	}

            isOK = child.assignPathConverting(path, ip, px, ir, ic);
        } else {
            // A value column drops the entry under dataKey and stores the new value under pathKey.
            // A key column only moves an existing entry, and only when pathKey is still free.
            if (ic >= px.keyColumns.length) {

	            SqlType type = px.columns[ic].getPxSqlType();
	            DataValue dv = DataFactory.DEFAULT.forceValue(VALUE_NAME, type, px.rows[ir][ic]);

	            if (!pathKey.equals(dataKey)) {
                    // remove old entry and create a new one
	            	elements.remove(dataKey);
                }
	            elements.put(pathKey, dv);

            } else {
	            if (!elements.containsKey(pathKey) && elements.containsKey(dataKey)) {
                    // remove old entry and create a new one
                    DataValue data = elements.remove(dataKey);
                    elements.put(pathKey, data);
	            }
            }
        }

		return isOK;
	}

    @Override
	public boolean removePath(MetaPath.MetaEntry[] path, int ip, Batch px, int ir) {
    	Object key = getKey(px, ir, false);
    	DataValue dv = get(key);

    	if (ip + 1 < path.length) {
    		if (dv == null) {
    			return false;
    		}
    		return dv.removePath(path, ip + 1, px, ir);
		} else {
	    	return remove(key);
		}
    }

}
