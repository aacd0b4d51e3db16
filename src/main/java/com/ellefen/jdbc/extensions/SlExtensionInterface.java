package com.ellefen.jdbc.extensions;

/**
 * A connection that is told which application, and which OEM partner, uses it.
 */
public interface SlExtensionInterface {

  void setApplicationId( String id ) throws java.sql.SQLException;

  void setOemId( String id ) throws java.sql.SQLException;
}
