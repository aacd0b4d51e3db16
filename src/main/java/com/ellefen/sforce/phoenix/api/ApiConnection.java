/*
 * Base JDBC connection for a cloud adapter. The constructor finds the session and driver property
 * sets by a name taken from the concrete class. initializeProperties flattens the user's options
 * into a semicolon-terminated string. The final open method checks credentials and merges
 * ConfigOptions into the connection properties. It then builds a new Properties set and hands it,
 * with a connection-string context, to loadProperties. Subclasses supply getProductName and may
 * override decorateDatabase, addSessionProperties and getDefaultCatalog; open copies
 * connectionOptions into the outgoing set, so initializeProperties is expected to have run first.
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.jdbc.base.BaseConnection;
import com.ellefen.jdbc.base.BaseConnectionProperties;
import com.ellefen.jdbc.base.BaseDriverPropertyInfos;
import com.ellefen.jdbc.base.BaseExceptions;
import com.ellefen.jdbc.base.BaseDatabaseMetaData;
import com.ellefen.jdbc.base.DriverNames;
import com.ellefen.sforce.phoenix.api.auth.Authenticator;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.api.props.DriverProperties;
import com.ellefen.sforce.phoenix.api.props.PropertyNames;
import com.ellefen.sforce.phoenix.api.props.SessionProperties;
import com.ellefen.sforce.phoenix.jdbc.AbstractDriver;
import com.ellefen.sforce.phoenix.jdbc.CloudBaseConnection;
import com.ellefen.sforce.portal.impl.props.CreateMapProperties;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public abstract class ApiConnection extends CloudBaseConnection {

	private static String footprint = "$Revision$";

	/** Property key for the connection id. */
	public static final String CONNECTION_ID_KEY = "__connectionid";
	public static final String APP_OPTIONS_KEY = "appspecifiedoptions";
	/**
	 * Semicolon-terminated name=value list built by initializeProperties and passed on under
	 * APP_OPTIONS_KEY by open.
	 */
	String connectionOptions;
	
	final private String driverName;
	final protected SessionProperties connectionProps;
	final protected DriverProperties driverProps;

	public ApiConnection() {
		// DriverNames.extractName derives the name from the runtime class name and the
		// ImplConnection marker, so each subclass finds its own property sets in MetaDatabase.
		driverName = DriverNames.extractName(getClass().toString(), "ImplConnection");
		connectionProps = MetaDatabase.getPropertiesByName(driverName);
		driverProps = MetaDatabase.getOptionsByName(driverName);
	}

	@Override
	public void initializeProperties(BaseConnectionProperties properties, BaseConnection connection, BaseExceptions exceptions) throws SQLException {
		// Each property becomes name=value; with the value quoted by CoreUtils.quoteIfNeeded.
		// configOptions is copied raw with one pair of enclosing parentheses removed, so (a=1;b=2)
		// becomes a=1;b=2;.
		StringBuilder sb = new StringBuilder();

		// cache all connection options
		Enumeration enumerator = properties.propertyNames();
		while (enumerator.hasMoreElements()) {
			String name = (String) enumerator.nextElement();
			String value = properties.getProperty(name);
			if ("configOptions".equalsIgnoreCase(name)) {
				// The isEmpty check keeps charAt(0) from throwing on an empty value; "()"
				// contributes just ";".
				if (!value.isEmpty() && value.charAt(0) == '(' && value.charAt(value.length() - 1) == ')')
					sb.append(value.substring(1, value.length() - 1));
				else
					sb.append(value);
				sb.append(';');
				// config options are already escaped so leave them untouched.
			} else {
				sb.append(name).append('=').append(CoreUtils.quoteIfNeeded(value, '"')).append(';');
			}
		}

		connectionOptions = sb.toString();
	}

	@Override
	public BaseDatabaseMetaData newDatabaseMetaData() throws SQLException {
		return new DatabaseMetaTarget(this);
	}

	@Override
	protected void loadDriverPropertyInformation(BaseDriverPropertyInfos infos) {
	    // Both property sets add entries to the same infos, connection properties first.
	    connectionProps.loadDriverPropertyInformation(infos);
		driverProps.loadDriverPropertyInformation(infos);
	}

	protected String getDriverName() {
		return driverName;
	}

	/**
	 * Returns the product name of this connection.
	 */
	@Override
	public abstract String getProductName();

	@Override
	public String getDriverVersion() throws ApiException {
		// The product name is also reported as the driver version.
		return getProductName();
	}

    /**
     * Services that have tennants in their database names need to override this method.
     */
	public String decorateDatabase(String databaseName) {
		return databaseName;
	}

	public String getDefaultCatalog() {
		return null;
	}

	/**
	 * Calls loadProperties once the properties are configured with values
	 * provided by the user.
	 * @throws SQLException 
	 */
	@Override
	public final void open() throws SQLException {
		Properties properties = new Properties();

		// A non-empty SecurityToken skips the user and password checks; otherwise the
		// authentication model chosen by authenticationMethod decides which of the two must be
		// present.
		String authenticationMethod = this.properties.get("authenticationMethod");
		Authenticator authenticationModel = connectionProps.getAuthenticationModel(authenticationMethod);
		boolean hasSecurityToken = !CoreUtils.isEmpty(this.properties.get("SecurityToken"));

		if (!hasSecurityToken) {
			if (authenticationModel.requiresUsername() && CoreUtils.isEmpty(this.properties.getUser())) {
				throw ErrorFactory.missingRequiredOption("user");
			}

			if (authenticationModel.requiresPassword() && CoreUtils.isEmpty(this.properties.getPassword())) {
				throw ErrorFactory.missingRequiredOption("password");
			}
		}

		// READONLY is forced to true only when this connection is also an AbstractDriver and the
		// adapter config's *readonly flag, which defaults to true, is set.
		if (this instanceof AbstractDriver) {
			if (MetaDatabase.getAdapterConfig(getDriverName()).getBoolean("*readonly", Boolean.TRUE)) {
				this.properties.setProperty("ReadOnly".toUpperCase(), "true");
			}
		}

		char[] cloudUser = this.properties.getUser();
		// A null user becomes the empty string. The Java-identifier form, upper-cased, feeds both
		// the database path (through decorateDatabase) and clouduser.
		String toJavaIdentifier = toJavaIdentifier((cloudUser == null) ? "" : new String(cloudUser));

		cloudUser = toJavaIdentifier.toUpperCase().toCharArray();
		properties.setProperty("database", resolveSchemaPath(getDatabaseName(), decorateDatabase(new String(cloudUser)), getProductName(), this.properties, exceptions));
		properties.setProperty("clouduser", toJavaIdentifier.toUpperCase());
		properties.setProperty("cloudadapter", getProductName());
		// Built with flag false here, while the context handed to loadProperties at the end uses
		// true.
		properties.setProperty("cloudconnectionstring", connectionProps.buildConnectionString(this.properties, false));

		StringBuilder cloudOptions = null;
		String configOptionString = this.properties.get("ConfigOptions");
		// isBlank guards the charAt calls. Each key=value segment is written back upper-cased into
		// the connection properties so the driver-option scan below sees it. Segments without
		// exactly one '=' are dropped: (Foo=1;Bar;X=a=b) adds only FOO=1.
		if (!CoreUtils.isBlank(configOptionString)) {
			configOptionString = configOptionString.trim();
			int endParen = configOptionString.length() - 1;
			if (configOptionString.charAt(0) == '(' && configOptionString.charAt(endParen) == ')')
				configOptionString = configOptionString.substring(1, endParen);

			String[] optionStrings = configOptionString.split(";");
			for (String optionString : optionStrings) {
				String[] keyValue = optionString.split("=");
				if (2 == keyValue.length) {
					this.properties.setProperty(keyValue[0].toUpperCase(), keyValue[1]);
				}
			}
		}

		// Every connection property whose name the driver option template knows is appended to
		// cloudconfigoptions, ';'-separated, in the Properties iteration order.
		for (Map.Entry<Object, Object> kv : this.properties.entrySet()) {
			String name = kv.getKey().toString();
			if (null != driverProps.getTemplate().findProperty(name)) {
				if (null == cloudOptions)
					cloudOptions = new StringBuilder();
				if (cloudOptions.length() > 0)
					cloudOptions.append(';');
				appendOption(cloudOptions, name, kv.getValue());
			}
		}
		// Only the raw ConfigOptions entry is removed; the pairs parsed from it stay.
		this.properties.remove("ConfigOptions".toUpperCase());

		properties.setProperty("cloudconfigoptions", (cloudOptions == null) ? "" : cloudOptions.toString());
		properties.setProperty("cloudschema", getDriverName().toUpperCase());
		properties.setProperty("cloudcreatemap", getCreateMap());

		String persistenceInfo = this.properties.get("persistenceInfo");
		if (persistenceInfo != null)
			properties.setProperty("cloudpersistenceinfo", persistenceInfo);

		String persistenceId = this.properties.get("persistenceID");
		if (persistenceId != null)
			properties.setProperty("cloudpersistenceid", persistenceId);

		String disableFeatures = this.properties.get("disableFeatures");
		if (disableFeatures != null)
			properties.setProperty("clouddisablefeatures", disableFeatures);

		// other connection properties
		String clientTimezone = this.properties.get("clientTimezone");
		if (clientTimezone != null) {
			setTimeZone(clientTimezone);
			properties.setProperty("cloudclienttimezone", clientTimezone);
		}
		// Always written, as true or false, and also passed to setTrackingFlag.
		boolean applyClientTimeZone = this.properties.getBoolean("applyclienttimezone");
		setTrackingFlag(applyClientTimeZone);
		properties.setProperty("cloudapplyclienttimezone", Boolean.toString(applyClientTimeZone));

		String appWorkarounds = this.properties.get("appworkarounds");
		if (appWorkarounds != null) {
			properties.setProperty("cloudappworkarounds", appWorkarounds);
		}
		
		// Each call to open gets a new random connection id.
		properties.setProperty(CONNECTION_ID_KEY, UUID.randomUUID().toString());

		// Subclass entries are added before the context string is built and loadProperties runs.
		addSessionProperties(properties);
		String context = connectionProps.buildConnectionString(this.properties, true);
		properties.setProperty(ApiConnection.APP_OPTIONS_KEY, connectionOptions);
		// Jit Logger
		if(null != this.properties.get("JIT_LOGGER") ) {
		  properties.setProperty("JIT_LOGGER", this.properties.get("JIT_LOGGER"));
		}

		loadProperties(properties, context);
	}

	public String getDatabaseName() {
		return this.properties.get("DATABASENAME");
	}

	/**
	 * Resolution order: an explicit create map from the connection properties, then the template
	 * default, then the first non-null ModeValues entry among indexes 3, 4 and 1, else the empty
	 * string.
	 */
	private String getCreateMap() {
		String createMapString = CreateMapProperties.findCreateMap(this.properties);
		if (!CoreUtils.isEmpty(createMapString)) {
			return createMapString;
		}

		// The default is cast to Short and used as an index into ModeValues, so the template must
		// store it as a Short within that array's range.
		Short defaultCreateMap = (Short) connectionProps.getTemplate().findProperty("CreateMap").getDefaultValue();
		if (defaultCreateMap != null) {
			return PropertyNames.ModeValues[defaultCreateMap];
		}

		for (int tryMode : new int[] { 3, 4, 1 }) {
			if (PropertyNames.ModeValues[tryMode] != null) {
				return PropertyNames.ModeValues[tryMode];
			}
		}
		return "";
	}

	/**
	 * No-op hook; subclasses add their own entries to the outgoing properties here.
	 */
	protected void addSessionProperties(Properties properties) throws SQLException {
	}

	public boolean supportsExtendedFeatures() {
		return false;
	}

}
