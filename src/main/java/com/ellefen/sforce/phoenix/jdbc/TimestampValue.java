package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.BaseExceptions;
import com.ellefen.jdbc.base.BaseTimestamp;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Buffer for holding timestamp values.
 */
public class   TimestampValue extends   TemporalValue
{
    /**
     * Timestamp buffer with type code 58 whose readers return java.sql.Date, java.sql.Timestamp or
     * BaseTimestamp values built from the stored seconds. Date and Timestamp results are shifted
     * by the default zone offset through toDate or the same arithmetic. BaseTimestamp results go
     * through a calendar that is cleared and then set. copyFrom changes the type code to 11 after
     * copying.
     */
    TimestampValue( BaseConnection conn )
    {
        super( conn, 58 );
    }

    /** Create a copy of this Buffer */
    @Override
    public  BaseValue    copy()
        throws SQLException
    {
        // The copy takes its calendar from the connection and shares this buffer's DateTimeImpl.
        TimestampValue  result = new TimestampValue( connection );

        result.timestamp = timestamp;
        result.isNull = isNull;
        
        return result;
    }
 
    /** Get the wrapped object */
    @Override
    public Object   getObject( ) throws SQLException
    {
        // Returns a java.sql.Date, not a Timestamp, so time of day depends on how Date stores the
        // shifted millis.
        if (isNull) { return null; }
        else {
            return toDate((Calendar) null);
        }
    }
    
    @Override
    public String getString( ) throws SQLException
    {
        if (isNull) { return null; }
        return toDate((Calendar) null).toString();
    }
    

    @Override
    public String getString( int maxFieldSize, BaseExceptions buildException ) throws SQLException
    {
        if (isNull) { return null; }
        else {
            try {
                String value = toDate((Calendar) null).toString();
                // A maxFieldSize of -1 means no limit; otherwise the text is cut, so "2014-10-30"
                // with 4 gives "2014".
                if (maxFieldSize != -1 && value.length() > maxFieldSize) {
                    value = value.substring(0,maxFieldSize);
                }
                return value;
            } catch (Exception x) {
                throw x instanceof SQLException ? (SQLException)x : buildException.createException(6024);
            }
        }
    }


    /**
     * Return this buffer's value as a timestamp value.
     */
    public BaseTimestamp getTimestamp() throws SQLException
    {
        if (isNull) { return null; }
    	return toTimestamp((Calendar) null);
    }


    @Override
    public BaseTimestamp getPgObject(int maxFieldSize, BaseExceptions buildException) throws SQLException
    {
        if (isNull) { return null; }
        else {
            try {
                return toTimestamp((Calendar) null);
            } catch (Exception x) {
                throw x instanceof SQLException ? (SQLException)x : buildException.createException(6024);
            }
        }
    }

    public BaseTimestamp getTimestamp(int maxFieldSize, Calendar cal, BaseExceptions buildException) throws SQLException
    {
        if (isNull) { return null; }
        else {
            try {
                return toTimestamp(cal);
            } catch (Exception x) {
                throw x instanceof SQLException ? (SQLException)x : buildException.createException(6024);
            }
        }
    }

    private BaseTimestamp toTimestamp(Calendar cal)
    {
    	if (cal == null) {
    		cal = getCalendar();
    	}
    	// The given calendar, or the connection's when cal is null, is cleared and overwritten, so
    	// callers must not rely on its earlier state.
    	cal.clear();
    	// Only whole seconds are set; nanos and the stored offset are not applied.
    	cal.setTimeInMillis(timestamp.getSeconds() * 1000L);

    	return new BaseTimestamp(cal, 0);
    }
   
    /**
     * Return this buffer's value as a java Timestamp value.
     */
    @Override
    public Timestamp getTimestamp(BaseExceptions buildException) throws SQLException
    {
    	// Tests timestamp rather than isNull; setValue, setNull, deserialize and copyFrom set both
    	// together.
    	if (timestamp == null) {
    		return null;
    	}

    	long millis = timestamp.getSeconds() * 1000L;

		// Use default time zone
		int offset = TimeZone.getDefault().getOffset(millis);
		// Like toDate, subtracts the default zone offset at that instant from the millis.
		return  new Timestamp(millis - offset);
    }

    /**
     * Initialize this Buffer from another buffer.
     */
    @Override
    public void    copyFrom( BaseValue other ) throws SQLException
    {
        super.copyFrom( other );
        // The type code becomes 11 after the copy, replacing the 58 set by the constructor.
        type = 11; // override 58
    }
}
