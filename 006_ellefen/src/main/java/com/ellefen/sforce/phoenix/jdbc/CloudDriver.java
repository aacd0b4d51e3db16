package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.sforce.jdbc.base.BaseConnectionProperties;
import com.ellefen.sforce.jdbc.base.BaseDriver;

/**
 * Base driver whose subclasses supply the default logging options.
 */
public abstract class CloudDriver extends BaseDriver {
	
	private static String footprint = "$Revision$";



	
	 /**
	  * Builds the log configuration from the LogConfigFile connection property and the
	  * default options, falling back to the driver's configuration file.
	  */
	@Override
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

}
