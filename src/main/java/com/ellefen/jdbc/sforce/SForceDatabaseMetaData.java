/*
 * Database metadata for this driver's connection; it differs from its base only by setting the
 * inherited metadataOption to true after construction.
 */
package com.ellefen.jdbc.sforce;

import com.ellefen.sforce.phoenix.api.DatabaseMetaTarget;
import com.ellefen.sforce.phoenix.jdbc.CloudBaseConnection;

import java.sql.SQLException;

public class SForceDatabaseMetaData extends DatabaseMetaTarget
{

  public SForceDatabaseMetaData (CloudBaseConnection connection) throws SQLException
  {
    super (connection);
    metadataOption = Boolean.TRUE;
  }
}
