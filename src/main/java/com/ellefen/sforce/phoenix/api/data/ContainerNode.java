/*
 * Base for values whose children are stored by their own names in insertion order. Putting a child
 * under a name that already exists replaces it but keeps its original position. getChild switches
 * to a regular-expression scan when the name starts with '~'. appendTo renders the children as a
 * brace-delimited, comma-separated list, asking each child to write itself with its name prefix.
 */
package com.ellefen.sforce.phoenix.api.data;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Abstract base class for data values holding named children.
 */
public abstract class ContainerNode extends DataValue implements Iterable<Map.Entry<String, DataValue>> {

    /**
     * Keyed by each child's _name, so two children with the same name cannot coexist and the last
     * one put wins.
     */
    protected LinkedHashMap<String, DataValue> children;

    ContainerNode(String name) {
        super(name);
        this.children = new LinkedHashMap<>();
    }

    ContainerNode(String name, int size) {
        super(name);
        this.children = new LinkedHashMap<>(size);
    }

    @Override
    public int size() {
        return children.size();
    }

    @Override
    public Iterator<Map.Entry<String, DataValue>> iterator() {
        return children.entrySet().iterator();
    }

    public String[] getKeys() {
        return children.keySet().toArray(new String[children.size()]);
    }

    public DataValue[] getValues() {
        return children.values().toArray(new DataValue[children.size()]);
    }

    /** Looks up a child by name; a name starting with '~' is matched as a regular expression. */
    public DataValue getChild(String name) {
        DataValue val = null;
        // A lone "~" is looked up literally rather than treated as an empty pattern.
        if (name.startsWith("~") && name.length() != 1) {
            val = findByPattern(name.substring(1));
        } else {
            val = children.get(name);
        }
        return val;
    }

    public DataValue findByPattern(String pattern) {
        // The pattern is compiled on every call and must match the whole name, because matches is
        // used and not find. The first match in insertion order wins, so "~col.*" returns the
        // earliest child whose name starts with col. An invalid pattern throws
        // PatternSyntaxException.
        Pattern patternMatch = Pattern.compile(pattern);
        for (DataValue sub : children.values()) {
            if (sub != null && patternMatch.matcher(sub._name).matches()) {
                return sub;
            }
        }
        return null;
    }

    /** Adds the node under its own name, or removes that name if the node is a null value. */
    public void putOrRemove(DataValue value) {
        // A NullValue deletes any child with that name instead of being stored. A plain Java null
        // is not a NullValue, so it falls through and throws NullPointerException on value._name.
        if (value instanceof NullValue) {
            children.remove(value._name);
        } else {
            children.put(value._name, value);
        }
    }

    public void put(DataValue node) {
        children.put(node._name, node);
    }

    public void putIfNotNull(DataValue value) {
        if (value != null) {
            children.put(value._name, value);
        }
    }

    @Override
    public StringBuilder appendTo(StringBuilder buf, boolean needsName) {
        if (needsName) {
            appendNamePrefix(buf);
        }
        buf.append('{');
        boolean first = true;
        for (DataValue value : children.values()) {
            if (first) {
                first = false;
            } else {
                buf.append(',');
            }
            if (value == null) {
                buf.append("null");
            } else {
                value.appendTo(buf, true);
            }
        }
        buf.append('}');
        return buf;
    }

    /** Creates a MapValue holding the children of this node. */
    public MapValue copyAsMap() {
        // The same child objects are put into the copy, so a change made to a child shows through
        // both nodes.
        MapValue copy = new MapValue(_name);
        for (DataValue sub : children.values()) {
            copy.elements.put(sub._name, sub);
        }
        return copy;
    }

    public void removeByName(String name) {
        children.remove(name);
    }
}
