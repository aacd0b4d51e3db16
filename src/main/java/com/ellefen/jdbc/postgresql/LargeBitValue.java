/*
 * Holds a bit-string value kept in a stream-backed lob of ASCII '0' and '1' bytes, one per bit,
 * and converts it on request. getBytes packs the bits as BitValue does, with the leftover bits
 * right-aligned in the first byte, and getString copies the characters. getBinaryStream and
 * getObject are built on those two. A non-null value whose lob is null reads as empty.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.base.BaseExceptions;
import com.ellefen.jdbc.base.StreamableValue;
import com.ellefen.sforce.util.ByteDecoder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.SQLException;

// BitString

public class LargeBitValue extends BinaryStreamValue implements StreamableValue {
  /**
   * Shared zero-length result for a non-null value with no lob; since it has no elements, callers
   * cannot alter it.
   */
  static final byte[] EMPTY = new byte[0];

  public LargeBitValue(PostgreSQLImplConnection con, int typeOid) {
    super(con, typeOid);
  }
  
  public byte[] getBytes(int maxLength, ByteDecoder codec, BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return null;
    }
    else if (lob == null) {
      return EMPTY;
    }

    // The lob length counts bits; for example, 9 bits give one leftover bit in byte 0 and one full
    // byte after it, so bytes is 2.
    int bits = (int)lob.length();
    int partialByteBits = bits & 7;
    int bytes = bits >> 3;
    if (partialByteBits > 0) {
      ++bytes;
    }
    byte[] buffer = new byte[bytes];
    int shiftVal = 0;
    int src = 0;
    int dest = 0;
    try {
      if (partialByteBits > 0) {
        for (int i = 0; i < partialByteBits; ++i) {
          shiftVal <<= 1;
          shiftVal += lob.byteAt(src++) - 0x30;
        }
        buffer[dest++] = (byte)shiftVal;
      }
      while (dest < bytes) {
        shiftVal = 0;
        for (int i = 0; i < 8; ++i) {
          shiftVal <<= 1;
          shiftVal += lob.byteAt(src++) - 0x30;
        }
        buffer[dest++] = (byte)shiftVal;
      }
    }
    catch (Exception e) {
      // Any failure while reading the lob is reported through errors.
      throw errors.createException(e);
    }
    return buffer;
  }
  
  public InputStream getBinaryStream(int maxLength, BaseConnection con, BaseExceptions errors, boolean advanceRow) throws SQLException {
    byte[] bytes = getBytes(-1, errors);
    // Wraps the packed bytes in a stream and keeps a null result as null.
    return (bytes == null? null : new ByteArrayInputStream(bytes, 0, bytes.length));
  }

  public String getString(int maxLength, BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return null;
    }
    else if (lob == null) {
      return "";
    }
    
    maxLength &= 0x7fffffff;      // Clears the sign bit; -1 means no limit

    int l = (int)lob.length();
    int characterCount = (maxLength < l? maxLength : l);
        
    char[] characters = new char[characterCount];
    try {
      for (int i = 0; i < characterCount; ++i) {
        characters[i] = (char)lob.byteAt(i);
      }
    }
    catch (Exception e) {
      throw errors.createException(e);
    }
    return new String(characters, 0, characterCount);
  }

  /**
   * The object form of a bit string is its string form, as for BitValue.
   */
  public Object getObject() throws SQLException {
    return getString(-1, (BaseExceptions) null);
  }
}
