/*
 * Holds a bit-string column value as text, one ASCII '0' or '1' byte per bit in the buffer, with
 * length counting the bits. The getters read that buffer directly: getString returns the
 * characters, getBytes packs them into bytes with the leftover bits right-aligned in the first
 * byte, and getBoolean and getInt accept only single-bit values.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.base.BytesBuffer;
import com.ellefen.jdbc.base.BaseExceptions;
import com.ellefen.sforce.util.ByteDecoder;

import java.sql.SQLException;

// Bit string

public class BitValue extends BufferedValue {
  public BitValue(PostgreSQLImplConnection con, int byteCount) {
    super(con.jdbcConnection, 151, byteCount);
  }

  /**
   * Gives the new buffer the source's full capacity but copies only its first length bytes, along
   * with the null flag.
   */
  public BitValue(BitValue src) {
    super(src.connection, 151, ((BytesBuffer) src).data.length);
    length = src.length;
    if (length > 0) {
      System.arraycopy(((BytesBuffer) src).data, 0, ((BytesBuffer) this).data, 0, src.length);
    }
    ((BaseValue) this).isNull = ((BaseValue) src).isNull;
  }

  public BaseValue copy() throws SQLException {
    return new BitValue(this);
  }

  public byte[] getBytes(int maxLength, ByteDecoder codec, BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return null;
    }

    // Splits the bit count into whole bytes and leftover bits; for example, 10 bits give
    // partialByteBits 2 and bytes 1, which is raised to 2 below.
    int partialByteBits = length & 7;
    int bytes = length >> 3;
    if (partialByteBits > 0) {
      ++bytes;
    }
    
    byte[] buffer = new byte[bytes];
    int shiftVal = 0;
    
    int src = 0;
    int dest = 0;
    
    // The leftover bits come first and fill the low end of byte 0, so "1011001110" packs to 0b10 =
    // 2 followed by 0b11001110 = 0xCE.
    if (partialByteBits > 0) {
      for (int i = 0; i < partialByteBits; ++i) {
        shiftVal <<= 1;
        shiftVal += ((BytesBuffer) this).data[src++] - 0x30;
      }
      buffer[dest++] = (byte)shiftVal;
    }
    while (dest < bytes) {
      shiftVal = 0;
      for (int i = 0; i < 8; ++i) {
        shiftVal <<= 1;
        shiftVal += ((BytesBuffer) this).data[src++] - 0x30;
      }
      buffer[dest++] = (byte)shiftVal;
    }
    return buffer;
  }

  public String getString(int maxLength, BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return null;
    }
    maxLength &= 0x7fffffff;      // Clears the sign bit; -1 means no limit
    int characterCount = (maxLength < length? maxLength : length);
    char[] characters = new char[characterCount];
    for (int i = 0; i < characterCount; ++i) {
      characters[i] = (char)((BytesBuffer) this).data[i];
    }
    return new String(characters, 0, characterCount);
  }

  public boolean getBoolean(BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return false;
    }
    if (length != 1) {
      throw typeError(errors);
    }
    // Any first byte other than '0' counts as true.
    return (((BytesBuffer) this).data[0] != 0x30);
  }

  public int getInt(BaseExceptions errors) throws SQLException {
    if (((BaseValue) this).isNull) {
      return 0;
    }
    if (length != 1) {
      throw typeError(errors);
    }
    return (((BytesBuffer) this).data[0] == 0x30? 0 : 1);
  }
  
///////////////////////// Instance Data /////////////////////////////////////
  private static String footprint = "$Revision: #8 $";
}
