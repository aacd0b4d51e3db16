package com.ellefen.jdbc.extensions;

/**
 * A connection of an embedded (OEM) driver that a licence password unlocks.
 */
public interface ExtEmbeddedConnection {

  boolean unlock( String lic ) throws java.sql.SQLException;
}
