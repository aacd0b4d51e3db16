/*
 * Driver base that turns connection properties into a logging directive, with subclasses supplying
 * the path of the logging file.
 */
package com.ellefen.jdbc.cloud;

import com.ellefen.jdbc.sforcebase.BaseDriver;
import com.ellefen.jdbc.sforcebase.ConnectionProperties;

public abstract class LoggingCloudDriver extends BaseDriver {
  private static String footprint = "$Revision: #1 $";

  @Override
  protected String resolveLogConfig(String url, ConnectionProperties properties) {
    String config = CloudConnection.buildLogConfig(properties.getProperty("logconfigfile"), getLogConfigPath(properties));
    // When buildLogConfig returns null because FINER logging is off, the URL is returned
    // unchanged.
    if (config == null)
      return url;
    else
      return config;
  }

  /*
   * Gets path to log config file
   */
  protected abstract String getLogConfigPath(ConnectionProperties properties);

}
