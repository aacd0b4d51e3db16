package com.ellefen.jdbc.extensions;

/**
 * A pooled connection whose physical connection can be switched to another user.
 */
public interface ExtPooledConnection {

  String getCurrentUser() throws java.sql.SQLException;

  void setCurrentUser( String user ) throws java.sql.SQLException;
}
