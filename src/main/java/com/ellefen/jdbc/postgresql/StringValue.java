/*
 * Holds a character column value as raw bytes plus the ByteDecoder that turns them into text,
 * taken from the connection's session at construction and carried over by copy and assign. Most
 * typed getters go through getString: they decode the whole buffer, trim it and parse it with the
 * matching Java parser. They pass any SQLException on unchanged and wrap any other failure as
 * error 6024 with the cause attached. The ascii and character streams and the -999 object form
 * start from the raw buffer instead.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.base.BytesBuffer;
import com.ellefen.jdbc.base.BaseExceptions;
import com.ellefen.jdbc.base.BaseTimestamp;
import com.ellefen.sforce.util.ByteDecoder;
import com.ellefen.sforce.util.DecodingException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;

// Character value decoded with the connection's codec

public class StringValue extends BufferedValue {

  /**
   * Copies the raw bytes up to length into a buffer of the source's capacity, along with the null
   * flag and codec, so the copy decodes the same way.
   */
  public StringValue(StringValue src) {
    super(src.connection, src.type, ((BytesBuffer) src).data.length);
    length = src.length;
    if (length > 0) {
      System.arraycopy(((BytesBuffer) src).data, 0, ((BytesBuffer) this).data, 0, src.length);
    }
    ((BaseValue) this).isNull = ((BaseValue) src).isNull;
    codec = src.codec;
  }

  public StringValue(PostgreSQLImplConnection con, int byteCount) {
    // Uses type 168; the codec is fixed from the session now rather than looked up at each read.
    super(con.jdbcConnection, 168, byteCount);
    codec = con.session.getCodec();
  }

  public StringValue(PostgreSQLImplConnection con, int type, int byteCount) {
    super(con.jdbcConnection, type, byteCount);
    codec = con.session.getCodec();
  }

  /**
   * The source must be a StringValue or the cast throws; the codec is copied after the base fields
   * so the assigned bytes are decoded with the source's codec.
   */
  public void assign(BaseValue src) throws SQLException {
    super.assign(src);
    codec = ((StringValue)src).codec;
  }
  
  public BaseValue copy() throws SQLException {
    return new StringValue(this);
  }
  
  public String getString(int maxLength, BaseExceptions errors) throws SQLException {
     if (((BaseValue) this).isNull) {
      return null;
    }
    maxLength &= 0x7fffffff;      // Clears the sign bit; -1 means no limit
    // With no limit, the whole buffer is decoded and returned as it is.
    if (maxLength == Integer.MAX_VALUE) {     // No limit
      try {
        return codec.decode(((BytesBuffer) this).data, 0, length);
      }
      catch (DecodingException c) {
        // Decoding failures surface as an SQLException built by errors.
        throw errors.createException(c);
      }
    }
    try {
      String retval = codec.decode(((BytesBuffer) this).data, 0, length);
      // The limit counts decoded characters, not bytes; for example, maxLength 3 on a 5-character
      // result returns its first 3.
      if (maxLength < retval.length()) {
        retval = retval.substring(0, maxLength);
      }
      return retval;
    }
    catch (DecodingException c) {
      throw errors.createException(c);
    }
  }

  /**
   * Surrounding spaces are allowed because the text is trimmed first; getString(-1) decodes the
   * full buffer with no character limit.
   */
  public BigDecimal getBigDecimal(BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return null; 
    }
    try {
      String data = getString(-1, errors);
      data = data.trim();

      return new BigDecimal(data);
    }
    catch (SQLException e) {
      throw e;
    }
    catch (Exception e) {
      SQLException se = errors.createException(6024);
      se.initCause(e);
      throw se;
    }
  }

  public boolean getBoolean(BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return false;
    }
    String data = getString(-1, errors);
    data = data.trim();

    // Accepts true, t or 1 and false, f or 0 in any letter case after trimming; any other text
    // raises error 6024.
    if (data.equalsIgnoreCase("true") ||
        data.equalsIgnoreCase("t") ||
        data.equalsIgnoreCase("1")) {
      return true;
    }
    else if (data.equalsIgnoreCase("false") ||
        data.equalsIgnoreCase("f") ||
        data.equalsIgnoreCase("0")) {
      return false;
    }
    else {
      throw errors.createException(6024);
    }
  }

  public byte getByte(BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return 0;
    }
    try {
      String data = getString(-1, errors);
      data = data.trim();
      return Byte.parseByte(data);
    }
    catch (SQLException e) {
      throw e;
    }
    catch (Exception e) {
      SQLException se = errors.createException(6024);
      se.initCause(e);
      throw se;
    }
  }

  public byte[] getBytes(int maxLength, ByteDecoder c, BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return null; 
    }
    // The bytes come from the decoded string, encoded again with the codec argument c, not from
    // the raw buffer.
    byte[] tmpBytes = stringToBytes(getString(-1, errors), c, errors);
    // Truncation here counts bytes of the re-encoded text, unlike getString's limit on characters;
    // -1 keeps all of them.
    if (maxLength != -1 && tmpBytes.length > maxLength) {
      byte[] truncated = new byte[maxLength];
      System.arraycopy(tmpBytes, 0, truncated, 0, maxLength);
      tmpBytes = truncated;
    }
    return tmpBytes;
  }

  public short getShort(BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return 0;
    }
    try {
      String data = getString(-1, errors);
      data = data.trim();
      return Short.parseShort(data);
    }
    catch (SQLException e) {
      throw e;
    }
    catch (Exception e) {
      SQLException se = errors.createException(6024);
      se.initCause(e);
      throw se;
    }
  }
    
  public int getInt(BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return 0;
    }
    try {
      String data = getString(-1, errors);
      data = data.trim();

      return Integer.parseInt(data);
    }
    catch (SQLException e) {
      throw e;
    }
    catch (Exception e) {
      SQLException se = errors.createException(6024);
      se.initCause(e);
      throw se;
    }
  }

  public long getLong(BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return 0;
    }
    try {
      String data = getString(-1, errors);
      data = data.trim();
      return parseLong(data);
    }
    catch (SQLException e) {
      throw e;
    }
    catch (Exception e) {
      SQLException se = errors.createException(6024);
      se.initCause(e);
      throw se;
    }
  }
   
  public float getFloat(BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return 0;
    }
    try {
      String data = getString(-1, errors);
      data = data.trim();
      return Float.parseFloat(data);
    }
    catch (SQLException e) {
      throw e;
    }
    catch (Exception e) {
      SQLException se = errors.createException(6024);
      se.initCause(e);
      throw se;
    }
  }

  public double getDouble(BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return 0;
    }
    try {
      String data = getString(-1, errors);
      // Unlike the other numeric getters, this one does not trim the text before parseDouble sees
      // it.
      return parseDouble(data);
    }
    catch (SQLException e) {
      throw e;
    }
    catch (Exception e) {
      SQLException se = errors.createException(6024);
      se.initCause(e);
      throw se;
    }
  }

  public Date getDate(int maxByteCount, BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return null;
    }
    try {
      String data = getString(-1, errors);
      data = data.trim();
      // Date.valueOf has required format of YYYY-MM-DD
      return Date.valueOf(data);
    }
    catch (SQLException e) {
      throw e;
    }
    catch (Exception e) {
      SQLException se = errors.createException(6024);
      se.initCause(e);
      throw se;
    }
  }

  public Time getTime(int precision, BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return null;
    }
    try {
      String data = getString(-1, errors);
      data = data.trim();
      // Time.valueOf has required format of HH:MM:SS
      return Time.valueOf(data);
    }
    catch (SQLException e) {
      throw e;
    }
    catch (Exception e) {
      SQLException se = errors.createException(6024);
      se.initCause(e);
      throw se;
    }
  }

  public BaseTimestamp getPgObject(int internalHint, BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return null;
    }
    String str = getString(-1, errors);
    // The hint -9999 parses the trimmed text and wraps failures as error 6024; any other hint
    // hands the untrimmed text and the connection to BaseTimestamp.valueOf, whose exceptions pass
    // through unwrapped.
    if (internalHint != -9999) {
      return BaseTimestamp.valueOf(str, ((BaseValue) this).connection);
    }
    else {
      try {
        return BaseTimestamp.parse(str.trim());
      }
      catch (SQLException e) {
        throw e;
      }
      catch (Exception e) {
        SQLException se = errors.createException(6024);
        se.initCause(e);
        throw se;
      }
    }
  }

  public InputStream getAsciiStream(int maxLength, BaseConnection con, BaseExceptions errors, boolean advanceRow) throws SQLException {
    if (((BaseValue) this).isNull) {
      return null;
    }
    try {
      // Streams over the raw undecoded bytes and leaves decoding to the stream the codec returns;
      // a codec failure becomes error 6024.
      ByteArrayInputStream binaryData = new ByteArrayInputStream(((BytesBuffer) this).data, 0, length);
      return codec.asInputStream(binaryData);
    }
    catch (DecodingException ce) {
      SQLException se = errors.createException(6024);
      se.initCause(ce);
      throw se;
    }
  }

  public Reader getCharacterStream(int maxLength, BaseConnection con, BaseExceptions errors, boolean advanceRow) throws SQLException {
    if (((BaseValue) this).isNull) {
      return null;
    }
    try {
      // Works as getAsciiStream does, except that the codec yields a Reader of characters.
      ByteArrayInputStream binaryData = new ByteArrayInputStream(((BytesBuffer) this).data, 0, length);
      return codec.toReader(binaryData);
    }
    catch (DecodingException ce) {
      SQLException se = errors.createException(6024);
      se.initCause(ce);
      throw se;
    }
  }

  public Object getObject(int sqlType, int maxLength, int precision, BaseConnection con, BaseExceptions errors) throws SQLException {
    // Type -999 returns a copy of the raw bytes up to length without decoding, so the caller gets
    // the stored encoding; every other type goes to the superclass.
    if (sqlType == -999) {
      byte[] tempDataArray = new byte[length];
      System.arraycopy(((BytesBuffer) this).data, 0, tempDataArray, 0, length);
      return (Object)tempDataArray;
    }
    else {
      return super.getObject(sqlType, maxLength, precision, con, errors);
    }
  }

///////////////////////// Instance Data /////////////////////////////////////
  ByteDecoder codec;
  private static String footprint = "$Revision: #6 $";
}
