/*
 * Holds a double column value decoded from the protocol input: a length prefix, then the value
 * when the length is positive, with a negative length marking NULL.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.base.BaseDoubleValue;
import com.ellefen.jdbc.postgresql.wireprotocol.ProtocolInput;

import java.sql.SQLException;

public class StreamValue extends BaseDoubleValue implements ValueDecoder {

  public StreamValue(PostgreSQLImplConnection con) {
    super(con.jdbcConnection, 174);
  }

  public void decode(ProtocolInput buffer) throws SQLException {
    int len = buffer.readInt();
    if (len > 0) {
      value = buffer.readDouble();
    }
    isNull = (len <0);
  }
  
///////////////////////// Instance Data /////////////////////////////////////
  private static String footprint = "$Revision: #5 $";
  
}
