/*
 * Buffer for date and time values that holds a DateTimeImpl and a null flag, with the SQL type
 * chosen by the subclass. setValue and setNull keep timestamp and isNull in step. serialize and
 * deserialize carry the flag, then seconds, nanos and offset seconds. Dates are built from whole
 * seconds shifted by the JVM default zone offset. The connection's calendar is captured at
 * construction and exposed to subclasses through getCalendar.
 */
package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.BaseExceptions;
import com.ellefen.jdbc.base.BaseTimestamp;
import com.ellefen.jdbc.base.BufferInput;
import com.ellefen.jdbc.base.BufferOutput;
import com.ellefen.sforce.phoenix.sql.types.DateTimeImpl;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Common implementation of date and time values.
 */
public class TemporalValue extends BaseValue implements ValueSetter
{
    /**
     * Null exactly when isNull is set through setValue, setNull or deserialize.
     */
    DateTimeImpl timestamp; 
	Calendar calendar;

    TemporalValue(BaseConnection conn, int type)
    {
        connection = conn;
        this.type = type;

        // The connection's implConnection must be a CloudBaseConnection, or construction throws
        // ClassCastException.
        this.calendar = ((CloudBaseConnection)conn.implConnection).getCalendar();
    }
  
    @Override
    public void setValue(Object value) throws SQLException
    {
    	if (value == null) {
    		timestamp = null;
    		isNull = true;
    	} else {
    		timestamp = (DateTimeImpl) value;
    		isNull = false;
    	}
    }

    /**
     *  Emit the portably serialized form of this buffer.
     */
    @Override
    public  void    serialize( BufferOutput dataOutput ) throws SQLException
    {
        // The write order must match deserialize exactly; a null value writes only the flag.
        dataOutput.writeBoolean(isNull);
        if (!isNull) {
        	dataOutput.writeLong(timestamp.getSeconds());
        	dataOutput.writeInt(timestamp.getNanos());
        	dataOutput.writeInt(timestamp.getOffsetSeconds());
        }
    }

    /**
     * Deserialize the buffer's contents as written by the serialize()
     * method above.
     */
    @Override
    public  void    deserialize( BufferInput dataInput ) throws SQLException
    {
        isNull = dataInput.readBoolean();

        if (isNull) {
        	timestamp = null;
        } else {
			long sec = dataInput.readLong();
			int nanos = dataInput.readInt();
			int offset = dataInput.readInt();
			// The restored DateTimeImpl keeps the serialized offset.
			timestamp = new DateTimeImpl(sec, nanos, offset);
        }
    }   

    @Override
    public void setNull(int sqlType) throws SQLException
    {
    	timestamp = null;
        isNull = true;
    }


   /**
     * Return this buffer's value as a java Date value.
     */
    @Override
    public Date getDate() throws SQLException
    {
    	if (isNull)
    		return null;
    	return toDate((Calendar) null);
    }
    @Override
    public Date getDate(int maxFieldSize, BaseExceptions buildException)
            throws SQLException {
        if (isNull)
            return null;
        else {
            try {
                return toDate((Calendar) null);
            } catch (Exception x) {
                // Non-SQL exceptions become error 6024 from the caller's exception factory.
                throw x instanceof SQLException ? (SQLException)x : buildException.createException(6024);
            }
        }
    }

    @Override
    public Date getDate(int maxFieldSize, Calendar cal,
            BaseExceptions buildException) throws SQLException {
        if (isNull)
            return null;
        else {
            try {
                return toDate(cal);
            } catch (Exception x) {
                throw x instanceof SQLException ? (SQLException)x : buildException.createException(6024);
            }
        }
    }

    protected Date toDate(Calendar cal)
    {
    	// Only whole seconds are used, so nanos are dropped.
    	long millis = timestamp.getSeconds() * 1000L;

		// Use default time zone, not cal
		int offset = TimeZone.getDefault().getOffset(millis);
    	return new Date(millis - offset);
    }

    /**
     * Initialize this Buffer from another buffer.
     */
    @Override
    public void    copyFrom( BaseValue other ) throws SQLException
    {
        super.copyFrom( other );

        // isNull here is the value left by super.copyFrom.
        if (isNull) {
        	timestamp = null;
        } else if (other instanceof TemporalValue) {
        	// Shares the other buffer's DateTimeImpl object without copying it.
        	timestamp = ((TemporalValue)other).timestamp;
        } else {
            BaseTimestamp ts = other.getPgObject(-9999, connection.getExceptionFactory());
            // Integer division truncates the milliseconds toward zero; this two-argument
            // DateTimeImpl constructor is given no offset.
            long sec = ts.getMillis() / 1000;
            int nanos = ts.getNanos();
            timestamp = new DateTimeImpl(sec, nanos);
        }
    }

	protected Calendar getCalendar() {
		return calendar;
	}

}
