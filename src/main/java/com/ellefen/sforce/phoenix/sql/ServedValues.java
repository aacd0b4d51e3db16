package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.types.BitString;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;
import com.ellefen.sforce.phoenix.sql.types.DateTimeImpl;
import com.ellefen.sforce.phoenix.sql.types.TimeOfDayImpl;

import java.io.IOException;
import java.io.Reader;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.time.ZoneOffset;

/**
 * Values between the engine and the served database. The engine keeps dates and times as
 * DateTimeImpl (seconds since the epoch of the UTC wall clock, nanoseconds, zone seconds) and
 * TimeOfDayImpl (seconds of the day), binary strings as BitString, and numbers, text and booleans
 * as the Java types of JDBC (Integer for the small integer types, Double for the floating
 * ones). Large objects are read whole: binary as BitString, character as String.
 */
final class ServedValues
{
    private ServedValues()
    {
    }

    /**
     * The engine's column type of a served column of the given java.sql.Types code. Large objects
     * are typed as the varying strings their values are read as.
     */
    static ColumnType columnType(int jdbcType, int precision, int scale)
    {
        switch (jdbcType)
        {
            case Types.BLOB:
                jdbcType = Types.VARBINARY;
                break;
            case Types.CLOB:
            case Types.NCLOB:
                jdbcType = Types.VARCHAR;
                break;
            case Types.REAL:
            case Types.FLOAT:
                jdbcType = Types.DOUBLE;
                break;
            case Types.OTHER:
            case Types.JAVA_OBJECT:
            case Types.ARRAY:
                jdbcType = Types.VARCHAR;
                break;
            default:
                break;
        }
        return ColumnType.getType(ColumnType.toTypeCode(jdbcType), precision, scale);
    }

    /**
     * Reads column i (1-based) of the current row as an engine value.
     */
    static Object read(ResultSet rs, int i, int jdbcType) throws SQLException
    {
        switch (jdbcType)
        {
            case Types.DATE:
            {
                LocalDate d = rs.getObject(i, LocalDate.class);
                return d == null ? null : new DateTimeImpl(d.toEpochDay() * 86400L, 0, 0);
            }
            case Types.TIME:
            {
                LocalTime t = rs.getObject(i, LocalTime.class);
                return t == null ? null : new TimeOfDayImpl(t.toSecondOfDay(), t.getNano(), 0);
            }
            case Types.TIME_WITH_TIMEZONE:
            {
                OffsetTime t = rs.getObject(i, OffsetTime.class);
                return t == null ? null : new TimeOfDayImpl(t.toLocalTime().toSecondOfDay(), t.getNano(),
                        t.getOffset().getTotalSeconds());
            }
            case Types.TIMESTAMP:
            {
                LocalDateTime ts = rs.getObject(i, LocalDateTime.class);
                return ts == null ? null : new DateTimeImpl(ts.toEpochSecond(ZoneOffset.UTC), ts.getNano(), 0);
            }
            case Types.TIMESTAMP_WITH_TIMEZONE:
            {
                OffsetDateTime ts = rs.getObject(i, OffsetDateTime.class);
                return ts == null ? null : new DateTimeImpl(ts.toEpochSecond(), ts.getNano(),
                        ts.getOffset().getTotalSeconds());
            }
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
            case Types.BLOB:
            {
                byte[] b = rs.getBytes(i);
                return b == null ? null : new BitString(b, false);
            }
            case Types.CLOB:
            case Types.NCLOB:
            {
                Reader r = rs.getCharacterStream(i);
                if (r == null)
                    return null;
                StringBuilder text = new StringBuilder();
                char[] buf = new char[4096];
                try
                {
                    for (int n; (n = r.read(buf)) > 0;)
                        text.append(buf, 0, n);
                }
                catch (IOException ex)
                {
                    throw new SQLException(ex);
                }
                return text.toString();
            }
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
            {
                int v = rs.getInt(i);
                return rs.wasNull() ? null : Integer.valueOf(v);
            }
            case Types.REAL:
            case Types.FLOAT:
            case Types.DOUBLE:
            {
                double v = rs.getDouble(i);
                return rs.wasNull() ? null : Double.valueOf(v);
            }
            case Types.OTHER:
            case Types.JAVA_OBJECT:
            case Types.ARRAY:
            {
                // Text, as columnType types them; the served database's getString refuses OTHER values.
                Object v = rs.getObject(i);
                return v == null ? null : v.toString();
            }
            default:
                return rs.getObject(i);
        }
    }

    /**
     * Binds an engine value to parameter i (1-based) of a served statement whose type is the given
     * java.sql.Types code.
     */
    static void bind(PreparedStatement ps, int i, Object value, int jdbcType) throws SQLException
    {
        if (value == null)
        {
            ps.setNull(i, jdbcType == Types.OTHER ? Types.VARCHAR : jdbcType);
            return;
        }
        ps.setObject(i, toJdbc(value, jdbcType));
    }

    /**
     * An engine value as the JDBC value for a column of the given type.
     */
    static Object toJdbc(Object value, int jdbcType)
    {
        if (value instanceof DateTimeImpl)
        {
            DateTimeImpl dt = (DateTimeImpl) value;
            LocalDateTime wall = LocalDateTime.ofEpochSecond(dt.getSeconds(), dt.getNanos(), ZoneOffset.UTC);
            switch (jdbcType)
            {
                case Types.DATE:
                    return wall.toLocalDate();
                case Types.TIME:
                    return wall.toLocalTime();
                case Types.TIMESTAMP_WITH_TIMEZONE:
                    return OffsetDateTime.of(wall.plusSeconds(dt.getOffsetSeconds()),
                            ZoneOffset.ofTotalSeconds(dt.getOffsetSeconds()));
                default:
                    return wall;
            }
        }
        if (value instanceof TimeOfDayImpl)
        {
            TimeOfDayImpl t = (TimeOfDayImpl) value;
            LocalTime time = LocalTime.ofSecondOfDay(Math.floorMod(t.getTotalSeconds(), 86400)).withNano(t.getNanos());
            if (jdbcType == Types.TIME_WITH_TIMEZONE)
                return OffsetTime.of(time, ZoneOffset.ofTotalSeconds(t.getOffsetSeconds()));
            return time;
        }
        if (value instanceof BitString)
            return ((BitString) value).getBytes();
        return value;
    }

    /**
     * A row value as the served database hands it to a trigger, as an engine value.
     */
    static Object fromServed(Object value)
    {
        if (value instanceof org.hsqldb.types.TimestampData)
        {
            org.hsqldb.types.TimestampData ts = (org.hsqldb.types.TimestampData) value;
            return new DateTimeImpl(ts.getSeconds(), ts.getNanos(), ts.getZone());
        }
        if (value instanceof org.hsqldb.types.TimeData)
        {
            org.hsqldb.types.TimeData t = (org.hsqldb.types.TimeData) value;
            return new TimeOfDayImpl(t.getSeconds(), t.getNanos(), t.getZone());
        }
        if (value instanceof org.hsqldb.types.BinaryData)
            return new BitString(((org.hsqldb.types.BinaryData) value).getBytes(), false);
        return value;
    }
}
