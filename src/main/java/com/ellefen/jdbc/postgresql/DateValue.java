/*
 * Holds a date column value as its YYYY-MM-DD text bytes and turns it into a java.sql.Date or
 * Timestamp on request. parseDate reads year, month and day from the text once, guarded by the
 * parsed flag. Each date and timestamp getter calls it first and then sets those fields on a
 * cleared Calendar, which is either the caller's or one that this object creates lazily and
 * reuses. getString and getBytes return the raw text without parsing.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.base.BytesBuffer;
import com.ellefen.jdbc.base.BaseExceptions;
import com.ellefen.sforce.util.ByteDecoder;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

public class DateValue extends BufferedValue {

  public DateValue(PostgreSQLImplConnection con, int byteCount) {
    super(con.jdbcConnection, 157, byteCount);
  }

  public DateValue(DateValue src) {
    super(src.connection, 157, ((BytesBuffer) src).data.length);
    super.length = ((BytesBuffer) src).length;
    if (super.length > 0) {
      System.arraycopy(((BytesBuffer) src).data, 0, ((BytesBuffer) this).data, 0, ((BytesBuffer) src).length);
    }
    ((BaseValue) this).isNull = ((BaseValue) src).isNull;
  }

  public BaseValue copy() throws SQLException {
    return new DateValue(this);
  }
  
  /**
   * Creates the calendar on first use and keeps it, so later calls share one instance; each caller
   * clears it before setting fields.
   */
  final Calendar getCalendar() {
    if (calendar == null) {
      calendar = createCalendar();
    }
    return calendar;
  }
  
  final Calendar createCalendar() {
    return Calendar.getInstance();
  }
 
  /**
   * Accumulates decimal digits up to each '-' separator, then reads the rest up to length as the
   * day; for the bytes '1', '2', '-' the year goes 1, then 12. The first two loops stop only at a
   * '-', so the text must hold two of them.
   */
  final void parseDate(){
    if (super.parsed) {
      return;
    }
    int src = 0;
    year = 0;
    while (((BytesBuffer) this).data[src] != 0x2d) {
      year = year * 10 + (((BytesBuffer) this).data[src++] - 0x30);
    }
    ++src;
    month = 0;
    while (((BytesBuffer) this).data[src] != 0x2d) {
      month = month * 10 + (((BytesBuffer) this).data[src++] - 0x30);
    }
    ++src;
    day = 0;
    while (src < super.length) {
      day = day * 10 + (((BytesBuffer) this).data[src++] - 0x30);
     }
    super.parsed = true;
  }

  public String getString(int maxLength, BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return null;
    }

    maxLength &= 0x7fffffff;      // Clears the sign bit; -1 means no limit
    int characterCount = (maxLength < super.length? maxLength : super.length);
    char[] characters = new char[characterCount];
    for (int i = 0; i < characterCount; ++i) {
      characters[i] = (char)((BytesBuffer) this).data[i];
    }    
    return new String(characters, 0, characterCount);
  }

  public byte[] getBytes(int maxLength, ByteDecoder codec, BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return null;
    }
    try {
      // A maxLength of -1 returns all length bytes and any other value caps the copy; a failure
      // here, such as from a negative cap, is reported as error 6024 with the cause attached.
      int requestedLength = (maxLength != -1 && super.length > maxLength? maxLength: super.length);
      byte[] tempDataArray = new byte[requestedLength];
      System.arraycopy(((BytesBuffer) this).data, 0, tempDataArray, 0, requestedLength);
      return tempDataArray;
    }
    catch (Exception e) {
      SQLException se = errors.createException(6024);
      se.initCause(e);
      throw se;
    }
  }

  public Date getDate(int maxBytecount, BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return null;
    }
    parseDate();
    Calendar caleng = getCalendar();
    // Clearing drops fields left from earlier use and zeroes the time fields, so the result is
    // midnight of that date in the calendar's zone; month is decremented because Calendar months
    // count from zero.
    caleng.clear();
    caleng.set(year, month-1, day);
    return new Date(caleng.getTimeInMillis());
  }

  public Date getDate(int maxBytecount, Calendar cal, BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return null;
    }
    parseDate();
    // Uses the caller's calendar, so its time zone decides which instant that midnight maps to.
    cal.clear();
    cal.set(year, month-1, day);
    return new Date(cal.getTimeInMillis());
  }

  public Timestamp getTimestamp(BaseExceptions errors) {
    if (((BaseValue) this).isNull) {
      return null;
    }
    parseDate();
    Calendar caleng = getCalendar();
    caleng.clear();
    caleng.set(year, month-1, day);
    return new Timestamp(caleng.getTimeInMillis());
  }

  public Timestamp getTimestamp(Calendar cal, BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return null;
    }
    parseDate();
    cal.clear();
    cal.set(year, month-1, day);
    return new Timestamp(cal.getTimeInMillis());
  }

///////////////////////// Instance Data /////////////////////////////////////
  private Calendar calendar;
  int year;
  int month;
  int day;
  private static String footprint = "$Revision: #5 $";
}
