package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.postgresqlbase.ReaderValueBase;
import com.ellefen.jdbc.postgresql.wireprotocol.ProtocolInput;

import java.sql.SQLException;

public class StreamValue extends ReaderValueBase implements Loadable {

  public StreamValue(PostgreSQLImplConnection con) {
    super(con.context, 174);
  }

  /**
   * A negative length prefix marks SQL NULL. A zero length leaves value unchanged; otherwise an
   * 8-byte double is read.
   */
  public void load(ProtocolInput buffer) throws SQLException {
    int len = buffer.readInt();
    if (len > 0) {
      value = buffer.readDouble();
    }
    isNull = (len <0);
  }
  
///////////////////////// Instance Data /////////////////////////////////////
  private static String footprint = "$Revision: #5 $";
  
}
