/*
 * Checks that a JDBC connection is non-null, open and one of this driver's own connections, then
 * asks it to create a bulk load object. If a check fails, it throws an SQLException with state
 * HY000 and a driver message chosen by that check.
 */
package com.ellefen.jdbc.extensions;

import com.ellefen.jdbc.base.BaseConnectionInternal;
import com.ellefen.jdbc.base.BaseMessages;

public final class DDBulkLoadFactory {
  static final String footprint = "$Revision$";

  public static final DDBulkLoad getInstance(
      java.sql.Connection connection) throws java.sql.SQLException {
    String sqlState = "HY000";
    int errorCode = 0;

    // The checks run in order, so a null connection never reaches isClosed and a closed one is
    // reported before its type is checked.
    if( connection == null ) {
      errorCode = 6164;
    }
    else if( connection.isClosed( ) ) {
      errorCode = 6166;
    }
    else if( !( connection instanceof BaseConnectionInternal ) ) {
      errorCode = 6165;
    }

    if( errorCode == 0 ) {
      return( ( (BaseConnectionInternal ) connection ).createBulkLoadObject( ) );
    }
    else {
      BaseMessages messages = new BaseMessages( );
      throw new java.sql.SQLException( messages.getMessage( errorCode, null, false ) , sqlState );
    }

  }

}
