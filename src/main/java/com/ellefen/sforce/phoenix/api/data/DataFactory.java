/*
 * Builds named data values from Java objects and SQL type tags, and returns a NullValue for every
 * null input. Null, true and false values carry no payload, so one instance per name is cached and
 * reused, and strings with an empty or null name are cached by their text. The caches are
 * WeakHashMaps, so an entry can disappear once its key is no longer strongly referenced elsewhere;
 * it is then rebuilt on the next request. ofObject always goes through the shared DEFAULT
 * instance.
 */
package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.metadata.MetaPath.MetaEntry;
import com.ellefen.sforce.phoenix.api.type.BinaryValue;
import com.ellefen.sforce.phoenix.api.type.IntervalValue;
import com.ellefen.sforce.phoenix.api.type.SizedValue;
import com.ellefen.sforce.phoenix.api.type.SqlType;

import java.math.BigDecimal;
import java.util.Map;
import java.util.WeakHashMap;

public class DataFactory {
    /**
     * This is the only instance, because the constructor is private.
     */
    public static final DataFactory DEFAULT = new DataFactory();

    /** Cached Null values for each name. */
    private final Map<String, DataValue> nullValues = new WeakHashMap<>();

    /** Cached simple (true) boolean values for each name. */
    private final Map<String, DataValue> simpleValues = new WeakHashMap<>();

    /** Cached false values for each name. */
    private final Map<String, DataValue> falseValues = new WeakHashMap<>();

    private final Map<String, DataValue> cachedStrings = new WeakHashMap<>();

    /** Singleton. */
    private DataFactory() {
    }

    public DataValue nullValue(String name) {
        // Within one cache lifetime, equal names return the same NullValue. Callers should not
        // rely on identity, because a cleared entry is recreated as a new object.
        DataValue value = nullValues.get(name);
        if (value == null) {
            value =  new NullValue(name);
            nullValues.put(name, value);
        }
        return value;
    }

    public DataValue ofBoolean(String name, Boolean value) {
        if (value == null) {
            return nullValue(name);
        }
        // Unboxing selects a cached instance: ofBoolean("x", true) returns the BooleanValue from
        // trueValue, and false returns the BooleanFalseValue from falseValue.
        return value ? trueValue(name) : falseValue(name);
    }

    public DataValue trueValue(String name) {
        DataValue value = simpleValues.get(name);
        if (value == null) {
            value = new BooleanValue(name);
            simpleValues.put(name, value);
        }
        return value;
    }

    public DataValue falseValue(String name) {
        DataValue value = falseValues.get(name);
        if (value == null) {
            value = new BooleanFalseValue(name);
            falseValues.put(name, value);
        }
        return value;
    }

    public DataValue ofGuid(String name, String value) {
        if (value == null) {
            return nullValue(name);
        }
        return new GuidValue(name, value);
    }

    public DataValue ofDouble(String name, Double value) {
        if (value == null) {
            return nullValue(name);
        }
        return new DoubleValue(name, value);
    }

    public DataValue ofInteger(String name, Integer value) {
        if (value == null) {
            return nullValue(name);
        }
        return new IntegerValue(name, value);
    }

    public DataValue ofLong(String name, Long value) {
        if (value == null) {
            return nullValue(name);
        }
        return new BigIntValue(name, value);
    }

    public DataValue ofDecimal(String name, BigDecimal value) {
        if (value == null) {
            return nullValue(name);
        }
        return new DecimalValue(name, value);
    }

    /** Returns a String value with the given name; unnamed values come from the cache. */
    public DataValue ofString(String name, CharSequence value) {
        if (value == null) {
            return nullValue(name);
        }
        // Unnamed strings are shared while cached: two calls with the same text may return one
        // VarCharValue named "".
        if (name == null || name.isEmpty()) {
            return ofCachedString(value);
        }
        return new VarCharValue(name, value.toString());
    }

    public DataValue ofCachedString(CharSequence value) {
        if (value == null) {
            // A null text yields the NullValue named "" rather than a cached string.
            return nullValue("");
        }
        String str = value.toString();
        DataValue cachedValue = cachedStrings.get(str);
        if (cachedValue == null) {
            cachedValue = new VarCharValue("", str);
            // The map key is a new String copy that nothing else references, so the entry can be
            // dropped at any garbage collection and later rebuilt. Lookups still match by equals.
            cachedStrings.put(new String(str), cachedValue);
        }
        return cachedValue;
    }

    public DataValue ofBinary(String name, BinaryValue value) {
        if (value == null) {
            return nullValue(name);
        }
        return new RawField(name, value);
    }

    public DataValue ofJson(String name, CharSequence json) {
        if (json == null) {
            return nullValue(name);
        }
        return new JsonValue(name, json.toString());
    }

    /** Method used to construct a data value for a Batch cell of primitive value. */
    public DataValue forceValue(String name, SqlType type, Object data) {
        // Null data overrides the requested type, and Boolean true is redirected to Simple, so the
        // Boolean case below only ever sees false. For example, forceValue("f", Boolean, true)
        // returns the cached BooleanValue named f.
        if (data == null) {
            type = SqlType.Null;
        } else if ((type == SqlType.Boolean) && ((Boolean) data)) {
            type = SqlType.Simple;
        }

        switch (type) {
            default:
                // Any type that has no case below, including Map, List and UDT, ends in this
                // exception.
                throw new RuntimeException("Cannot force value " + type + " into a primitive type");

            case Position:          return new PositionField(name, (Integer) data);
            // Uses the same caches as nullValue, trueValue and falseValue, so both routes give one
            // instance per name.
            case Null:              return nullValues.computeIfAbsent(name, (k) -> new NullValue(name));

            case Simple:            return simpleValues.computeIfAbsent(name, (k) -> new BooleanValue(name));
            case Boolean:           return falseValues.computeIfAbsent(name, (k) -> new BooleanFalseValue(name));

            case TinyInt:
            case SmallInt:
            // TinyInt and SmallInt become an IntegerValue, which reports Integer, so the narrower
            // type is not kept. The Number cast accepts Byte or Short data.
            case Integer:           return new IntegerValue(name, (Number) data);
            // Requires a Long; Integer data here throws ClassCastException.
            case BigInt:            return new BigIntValue(name, (Long) data);
            case Decimal:
            case Numeric:           return new DecimalValue(name, (BigDecimal) data);

            case Float:
            case Real:
            // The cast needs a java.lang.Double even for Float and Real, so Float data throws
            // ClassCastException.
            case Double:            return new DoubleValue(name, (Double) data);
            case VarChar:           return new VarCharValue(name, (String) data);
            case NVarChar:
            case Char:
            case Clob:
            case VarCharIgnoreCase:
            // These character types keep their requested type inside a generic ValueField, while
            // VarChar alone gets the dedicated VarCharValue.
            case LongVarChar:       return new ValueField<String>(name, type, (String) data);

            case Bit:
            case Blob:
            case Binary:
            case VarBinary:
            case LongVarBinary:     return new BytesValue(name, type, (BinaryValue) data);

            // Date and Timestamp take IntervalValue data, while Time and TimeWithTimeZone take
            // SizedValue data.
            case Date:              return new DateValue(name, (IntervalValue) data);
            case Time:              return new TimeField(name, (SizedValue) data);
            case Timestamp:         return new TimestampValue(name, (IntervalValue) data);
            case TimestampWithTimeZone: return new ValueField<IntervalValue>(name, type, (IntervalValue) data);
            case TimeWithTimeZone:  return new ValueField<SizedValue>(name, type, (SizedValue) data);
            case GUID:              return new GuidValue(name, (String) data);
            case Hierarchy:         return new HierarchyValue(name, (String) data);
        }
    }

    /**
     * Return a data value of the type matching the given object.
     * If the given object is already a data value, it is returned itself.
     * Otherwise a value object is constructed matching the given java type.
     */
    public DataValue ofObject(Object value) {
        if (value == null) {
            // Every branch produces a value named "", so strings here go through the unnamed
            // string cache.
            return DataFactory.DEFAULT.nullValue("");
        }
        if (value instanceof String) {
            return DataFactory.DEFAULT.ofString("", (String) value);
        }
        if (value instanceof Integer) {
            return DataFactory.DEFAULT.ofInteger("", (Integer) value);
        }
        if (value instanceof Boolean) {
            return DataFactory.DEFAULT.ofBoolean("", (Boolean) value);
        }
        if (value instanceof BigDecimal) {
            return DataFactory.DEFAULT.ofDecimal("", (BigDecimal) value);
        }
        if (value instanceof Double) {
            return DataFactory.DEFAULT.ofDouble("", (Double) value);
        }
        if (value instanceof Long) {
            return DataFactory.DEFAULT.ofLong("", (Long) value);
        }
        // An IntervalValue always becomes a Timestamp and never a Date, and a SizedValue always
        // becomes a Time.
        if (value instanceof IntervalValue) {
            return DataFactory.DEFAULT.forceValue("", SqlType.Timestamp, value);
        }
        if (value instanceof SizedValue) {
            return DataFactory.DEFAULT.forceValue("", SqlType.Time, value);
        }
        if (value instanceof BinaryValue) {
            return DataFactory.DEFAULT.forceValue("", SqlType.VarBinary, value);
        }
        // Checked after the Java wrapper types; a DataValue passes through unchanged, and anything
        // still unmatched falls back to its toString text.
        if (value instanceof DataValue) {
            return (DataValue) value;
        }
        return DataFactory.DEFAULT.ofString("", value.toString());
    }

    /** Creates an empty container value for the given metadata entry of UDT, Map or a List. */
    public DataValue createFor(MetaEntry entry) {
        DataValue value = null;
        // Only Map, List and UDT are handled. Any other type trips the assert when assertions are
        // enabled, and otherwise the method returns null.
        switch (entry.type) {
            case Map:
                value = new MapValue(entry.name);
                break;
            case List:
                value = new ListValue(entry.name);
                break;
            case UDT:
                value = new UdtValue(entry.name);
                break;
            default:
                assert false;
                break;
        }
        return value;
    }
}
