/*
 * Holds a boolean column value read from the protocol input as a length prefix followed by one
 * byte.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.base.BooleanBuffer;
import com.ellefen.jdbc.postgresql.wireprotocol.ProtocolInput;

import java.sql.SQLException;

public class BooleanValue extends BooleanBuffer implements ValueDecoder {
  public BooleanValue(PostgreSQLImplConnection con) {
    super(con.jdbcConnection, 152);
  }

  public void decode(ProtocolInput buffer) throws SQLException {
    int len = buffer.readInt();
    if (len > 0) {
        // Only the byte 't' yields true.
        value = (buffer.readByte() == 't');
    }
    // A negative length marks SQL NULL; a length of zero leaves value as it was, yet not null.
    isNull = (len < 0);
  }
  
///////////////////////// Instance Data /////////////////////////////////////
  private static String footprint = "$Revision: #5 $";
  
}
