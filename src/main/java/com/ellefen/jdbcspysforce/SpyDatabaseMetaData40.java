/*
 * Adds a logged getRowIdLifetime to the database metadata spy. The call is bracketed by enterCall
 * and exitCall, and any throwable is converted by logger.sqlException. isWrapperFor and unwrap are
 * answered through WrapperSupport. unwrap raises an SQLException naming the requested class when
 * WrapperSupport returns null.
 */
package com.ellefen.jdbcspysforce;

import com.ellefen.jdbc.base.WrapperSupport;

import java.sql.RowIdLifetime;
import java.sql.SQLException;

// Instantiated by class name in ReflectiveSpyFactory.
public class SpyDatabaseMetaData40 extends SpyDatabaseMetaData {
  private static String footprint = "$Revision: #1 $";

  public RowIdLifetime getRowIdLifetime() throws SQLException {
    logger.println("\n" + this + ".getRowIdLifetime()");
    RowIdLifetime result = null;
    logger.enterCall();
    try {
      result = delegate.getRowIdLifetime();
    } catch (Throwable ex) {
      logger.exitCall();
      throw logger.sqlException(ex);
    }
    logger.exitCall();
    logger.println("OK (" + result + ")");
    return (result);
  }

  @Override
  public boolean isWrapperFor(Class<?> iface) {
      return WrapperSupport.isWrapperFor(iface,this);
   }
 
   @Override
   public <T> T unwrap(Class<T> iface) throws SQLException {
      Object result = WrapperSupport.unwrap(iface,this);
      if (result == null) {
        throw new SQLException("Cannot unwrap object to class "  +
           iface.getCanonicalName());
      }
      return (T)result;
   } 

}
