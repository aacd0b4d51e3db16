/*
 * Extends SpyConnection with logged createNClob and createSQLXML calls, and answers isWrapperFor
 * and unwrap through WrapperSupport. SpyFactoryHolder reaches this class through
 * ReflectiveSpyFactory when the Java version is 1.6 or above. Both create methods follow the same
 * pattern. Each logs the call, brackets the delegate call with enterCall and exitCall, and then
 * either logs the result or converts a throwable through logger.sqlException.
 */
package com.ellefen.jdbcspysforce;

import com.ellefen.jdbc.base.WrapperSupport;

import java.sql.NClob;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.util.Properties;

// Instantiated by class name in ReflectiveSpyFactory.
public class SpyConnection40 extends SpyConnection {
  private static String footprint = "$Revision: #1 $";
  /**
   * Both setClientInfo overrides only pass the call on to SpyConnection, so any logging for them
   * comes from the parent class.
   */
  @Override
  public void setClientInfo(Properties properties) throws SQLClientInfoException {
    super.setClientInfo(properties);
  }

  @Override
  public void setClientInfo(String name, String value) throws SQLClientInfoException {
    super.setClientInfo(name, value);
  }

  @Override
  public NClob createNClob() throws SQLException {
    logger.println("\n" + this + ".createNClob()");
    NClob result = null;
    logger.enterCall();
    try {
      result = delegate.createNClob();
    } catch (Throwable ex) {
      logger.exitCall();
      throw logger.sqlException(ex);
    }
    logger.exitCall();
    logger.println("OK (" + result + ")");
    return (result);
  }

  @Override
  public SQLXML createSQLXML() throws SQLException {
    logger.println("\n" + this + ".createSQLXML()");
    SQLXML result = null;
    logger.enterCall();
    try {
      result = delegate.createSQLXML();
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
      // A null from WrapperSupport is reported as an SQLException that names the requested class.
      if (result == null) {
        throw new SQLException("Cannot unwrap object to class "  +
           iface.getCanonicalName());
      }
      return (T)result;
   } 
  
  
  
}
