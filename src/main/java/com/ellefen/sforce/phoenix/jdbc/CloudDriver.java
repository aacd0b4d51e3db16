package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseConnectionProperties;
import com.ellefen.jdbc.base.BaseDriver;
import com.ellefen.jdbc.base.ConnectionContext;
import com.ellefen.jdbc.base.DriverNames;
import com.ellefen.portal.api.DriverAPI;

import java.sql.SQLException;
import java.util.Properties;

/**
 * Base driver whose subclasses supply the default logging options.
 */
public abstract class CloudDriver extends BaseDriver implements DriverAPI {
	
	private static String footprint = "$Revision$";

	/**
	 * The name of the driver: NAME of its class NAMEDriver.
	 */
	protected String getDriverName() {
		return DriverNames.extractName(toString(), "Driver");
	}

	@Override
	protected String getSubName() {
		return getDriverName().toLowerCase();
	}

	/**
	 * The port of the SQL engine's server, which a connection reaches in the server engine mode.
	 */
	@Override
	protected int getDefaultPort() {
		return Integer.parseInt(CloudBaseConnection.DEFAULT_PORT);
	}

	/**
	 * The properties of a URL jdbc:SUB:name:Key=Value;..., then those given.
	 */
	@Override
	public BaseConnectionProperties parseURL(String url, Properties info) throws SQLException {
		BaseConnectionProperties props = new BaseConnectionProperties();
		DriverNames.getURLParser(getDriverName()).parse(getDriverName(), url, props);
		if (info != null)
			for (String name : info.stringPropertyNames())
				props.setProperty(name, info.getProperty(name));
		return props;
	}

	/**
	 * The driver's NAMEImplConnection, with the properties it opens with.
	 */
	@Override
	protected ConnectionContext newImplConnection(BaseConnectionProperties properties) throws SQLException {
		ConnectionContext impl = DriverNames.newConnection(getDriverName());
		impl.properties = properties;
		return impl;
	}



	
	 /**
	  * Builds the log configuration from the LogConfigFile connection property and the
	  * default options, falling back to the driver's configuration file.
	  */
	protected String resolveLogConfigFile(String driverConfigFile, BaseConnectionProperties props) {

		 // Combines the LogConfigFile property with the subclass defaults; a null result falls
		 // back to driverConfigFile.
		 String logConfigFile = CloudBaseConnection.buildLoggerConfig(props.get("LogConfigFile"), getDefaultLogConfig(props));
		 if(logConfigFile == null)
		 {
			 logConfigFile = driverConfigFile;
		 }
		return logConfigFile;		
	}

	/**
	 * 
	 * @return The default log configuration options for the given properties
	 */
	protected abstract String getDefaultLogConfig(BaseConnectionProperties props);

	/**
	 * The schema name a connection with these properties uses.
	 */
	protected abstract String deriveSchemaName(BaseConnectionProperties p);

}
