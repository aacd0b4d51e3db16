/*
 * Keeps the metadata of one named map and the static registry of drivers that serve it. Drivers
 * are registered once under a case-insensitive name, and each instance looks up its connection
 * factory there. open() does the work: on its first successful call it prepares the map's files
 * (deleting, writing, upgrading or loading the configuration), then creates and opens a session,
 * loads native metadata into metaMap and rewrites the configuration when needed. Later calls reuse
 * that state but must agree with the first call's create mode, user and options. refreshMetaMap
 * and refreshMetaMapWithOptions reload metadata through the same loader and then rewrite the
 * configuration from the live session.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.jdbc.base.BaseDriver;
import com.ellefen.sforce.util.ResourceProperties;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ConnectionContext;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.ExceptionFactory;
import com.ellefen.sforce.phoenix.api.PhoenixRequestPool;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.OrderedProperties;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.io.AdapterContext;
import com.ellefen.sforce.phoenix.api.props.DriverProperties;
import com.ellefen.sforce.phoenix.api.props.PropertyNames;
import com.ellefen.sforce.phoenix.api.props.SessionProperties;
import com.ellefen.sforce.phoenix.api.schematool.SObjectTable;
import com.ellefen.sforce.phoenix.api.type.NumberUtil;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.api.zephyr.QueryVisitor;
import com.ellefen.sforce.phoenix.api.zephyr.ServiceHandler;
import com.ellefen.sforce.phoenix.sql.Config;
import com.ellefen.sforce.phoenix.sql.NameFactory;
import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.phoenix.sql.lib.FileAccess;
import com.ellefen.sforce.phoenix.sql.persist.DatabaseProperties;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.portal.impl.props.CreateMapProperties;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLStreamException;

public class MetaDatabase extends MetadataElement implements MetaKeywords
{
	static String footprint = "$Revision$";
	/**
	 * Suffixes that removeStaleFiles appends to baseName to list the files it deletes. A suffix
	 * passed in its ignore list is kept. The adapter's ".native" file is handled separately.
	 */
	private static final String[] DEFAULT_SUFFIXES = { ".config", ".log", ".script", ".cache", ".properties", ".backup", ".app.log", ".rest"};

	public String getNativeMetadataTimestamp() { return nativeMetadataTimestamp; }
	public void setNativeMetadataTimestamp(String nativeMetadataTimestamp) { this.nativeMetadataTimestamp = nativeMetadataTimestamp; }
	/**
	 * Delegates to factory, which the single-argument constructor leaves null.
	 */
	public boolean isPurePassthrough() { return factory.isPurePassthrough(); }
	/**
	 * False until open() returns successfully once. It selects between the file-preparing
	 * first-open branch and the reuse branch, and only a successful open sets it.
	 */
	private boolean initialized;
	final String baseName;
	private final String databaseName;
	final String configFileName;
	/**
	 * Replaced whole by loadMetaDataFor on every load. Later opens hand this same object to their
	 * sessions.
	 */
	DatabaseMetadata metaMap;
	/**
	 * open() dereferences this after loadConfigFile, so configuration loading must have set it by
	 * then. loadMetaDataFor and getConfigMismatchWarning also read its stored options.
	 */
	MetaMapInfo connectionInfo;
	public DatabaseMapping mapping;
	MetaUser[] users;
	final HashMap<String, MetaProperty> metadataByName = new HashMap<String, MetaProperty>();
	final HashMap<String, MetaUser> usersByName = new HashMap<String, MetaUser>();
	private int version;
	/**
	 * Separate from the create mode that open() computes for each call. Only the getter and setter
	 * touch this field.
	 */
	private int createMode;
	/**
	 * Create mode of the first open. Later opens with create mode 1 or 3 must pass the same value,
	 * or they fail with error 9090.
	 */
	private int openedCreateMode;
	/**
	 * User resolved on the first open. Later opens under another user are rejected unless
	 * shareConfig is set.
	 */
	private MetaUser defaultUser;
	final QueuedLogger logBuilder;
	public final ErrorFactory error;
	private Config config;
	ConnectionContext factory;
	private String nativeMetadataTimestamp;

    /**
     * Set on first open when the adapter's factory allows shared configuration or this map has a
     * request pool. It relaxes the single-user check in open().
     */
    private boolean shareConfig;
    
	/**
	 * Stays null unless shareConfig is set; otherwise it is the effective user. It is passed to
	 * every loadConfigFile call.
	 */
	private String configUser = null;

	/**
	 * The driver must already be registered. getFactoryByName returns null for an unknown name,
	 * and the createRequestPool call would then fail.
	 */
	public MetaDatabase(String driver, String databaseName, String baseName)
	{
		// One logger per database name, so log output can be filtered per map.
		this.logBuilder = new QueuedLogger(Logger.getLogger("datadirect.cloud.sql."+databaseName));
		this.error = new ErrorFactory(driver, logBuilder);

		this.databaseName = databaseName;

		this.baseName = baseName;
		this.configFileName = baseName + ".config";
		this.mapping = null;
		this.factory = getFactoryByName(driver);
		requestPool = factory.createRequestPool();
	}

	/**
	 * Builds an instance with no database name, base name, factory, request pool or config.
	 * Methods that touch those fields cannot be used on it.
	 */
	public MetaDatabase(String driver) {

		requestPool = null;
		databaseName = null;
		this.logBuilder = new QueuedLogger(Logger.getLogger("datadirect.cloud.sql.test"));
		this.error = new ErrorFactory(driver, logBuilder);
		this.baseName = null;
		this.configFileName = null;
	}
	/**
	 * Starts empty rather than null. setOptions may still store null, which hasRefreshMapNew
	 * tolerates.
	 */
	private Object[] options = new Object[0] ;

	final private PhoenixRequestPool requestPool;

	public PhoenixRequestPool getRequestPool() {
		return requestPool;
	}

	QueuedLogger getLogBuilder() {
		return logBuilder;
	}

	public ConnectionContext getFactory() {
		return factory;
	}

	public String getBaseName() {
		return baseName;
	}

	// BEGIN -- DRIVERS --------------------------------------------------------

	private static class DriverEntry {
		private final Class<? extends BaseDriver> adapter;
		private final ConnectionContext factory;
		private final SessionProperties propsMeta;
		private final DriverProperties propsOptions;
		private final Class<? extends ServiceHandler> sessionClass;
		private final Class<? extends QueryVisitor> requestClass;
		private final OrderedProperties adapterConfig;
		private final String buildNumber;

		private DriverEntry(String driverName, 
			ConnectionContext factory, 
			SessionProperties propsMeta, 
			DriverProperties propsOptions,
			Class<? extends ServiceHandler> sessionClass,
			Class<? extends QueryVisitor> requestClass) {

			// Example: driver "Foo" maps to com.ellefen.jdbc.foo.FooDriver.
			String driverClassName = "com.ellefen.jdbc." + driverName.toLowerCase() + '.' + driverName + "Driver";

			try {
				this.factory = factory;
				this.propsMeta = propsMeta;
				this.propsOptions = propsOptions;
				this.sessionClass = sessionClass;
				this.requestClass = requestClass;

				// Class.forName loads and initialises the driver class by the naming convention
				// above. A ClassNotFoundException becomes error 9970, naming the class.
				this.adapter = (Class<BaseDriver>)Class.forName(driverClassName);

				// A configuration held in fallbackConfigs is used once: it is removed and adopted
				// instead of reading the driver's resource.
				OrderedProperties delayedRegistration = fallbackConfigs.get(driverName);

				if (delayedRegistration == null)
				{
					// The resource name is the driver name in lower case plus ".properties",
					// resolved against the driver class. For example, "Foo" gives
					// "foo.properties".
					ResourceProperties resource = new ResourceProperties(adapter,  driverName.toLowerCase() + ".properties");
					this.adapterConfig = new OrderedProperties(resource);
				}
				else
				{
					fallbackConfigs.remove(driverName);
					this.adapterConfig = delayedRegistration;
				}

				// "????" stands in when the configuration has no buildid; getBuildNumber returns
				// the same for unknown drivers.
				this.buildNumber = this.adapterConfig.getProperty("buildid", "????");

			} catch (ClassNotFoundException ex) {
				throw ErrorFactory.newException(null, ex, 9970, new Object[] { driverClassName });
			} catch (Exception ex) {
				// Any other failure, such as a missing resource, is wrapped as SqlException with
				// state HY000 and code 6013. The entry is then not registered.
				throw new SqlException(ex, ex.getMessage(), "HY000", 6013);
			}
		}
	}

	/**
	 * Case-insensitive ordering makes "Foo" and "FOO" the same key, and getRegisteredNames returns
	 * names in this order.
	 */
	private static final Map<String, DriverEntry> registry = new TreeMap<String, DriverEntry>(String.CASE_INSENSITIVE_ORDER);

	/**
	 * Shares the registry's case-insensitive keys and is read and changed only while holding the
	 * registry lock.
	 */
	private static final Map<String, OrderedProperties> fallbackConfigs = new TreeMap<String, OrderedProperties>(String.CASE_INSENSITIVE_ORDER);

	/**
	 * Only the first registration of a name wins; later calls with the same name are ignored. The
	 * entry is built inside the lock, so a constructor failure leaves the registry unchanged.
	 */
	public static synchronized void register(String driverName, 
		ConnectionContext factory, 
		SessionProperties sessionProps, 
		DriverProperties driverProps,
		Class<? extends ServiceHandler> sessionClass,
		Class<? extends QueryVisitor> requestClass) {
		synchronized (registry) {
			// a driver already registered under the same name is kept
			DriverEntry entry = registry.get(driverName);

			if(entry == null)
				registry.put(driverName, new DriverEntry(driverName, factory, sessionProps, driverProps, sessionClass, requestClass));
		}
	}

	/**
	 * Returns null for an unregistered name. The constructor and open() depend on that name being
	 * registered.
	 */
	public static ConnectionContext getFactoryByName(String driverName) {
		synchronized (registry) {
			DriverEntry entry = registry.get(driverName);
			return entry == null ? null : entry.factory;
		}
	}

	/**
	 * Scans every entry and compares fully qualified class names exactly. It does not use the
	 * case-insensitive key.
	 */
	public static ConnectionContext getFactoryByDriver(BaseDriver driver) {
		String driverClass = driver.getClass().getName();
		synchronized (registry) {
			for (DriverEntry entry : registry.values())
				if (driverClass.equals(entry.adapter.getName()))
					return entry.factory;
		}
		return null;
	}

	public static SessionProperties getPropertiesByName(String driverName) {
		synchronized (registry) {
			DriverEntry entry = registry.get(driverName);
			return entry == null ? null : entry.propsMeta;
		}
	}

	public static DriverProperties getOptionsByName(String driverName) {
		synchronized (registry) {
			DriverEntry entry = registry.get(driverName);
			return entry == null ? null : entry.propsOptions;
		}
	}

	public static Class<? extends ServiceHandler> getSessionClass(String driverName) {
		synchronized (registry) {
			DriverEntry entry = registry.get(driverName);
			return entry == null ? null : entry.sessionClass;
		}
	}

	public static Class<? extends QueryVisitor> getRequestClass(String driverName) {
		synchronized (registry) {
			DriverEntry entry = registry.get(driverName);
			return entry == null ? null : entry.requestClass;
		}
	}

	// Properties for the JDBC driver
	public static OrderedProperties getAdapterConfig(String driverName) {
		synchronized (registry) {
			DriverEntry entry = registry.get(driverName);
			if (entry == null) {
				OrderedProperties globalRegistration = fallbackConfigs.get(driverName);
				if(globalRegistration == null)
				{
					try
					{
						Class<? extends BaseDriver> adapter = (Class<BaseDriver>)Class.forName("com.ellefen.jdbc." + driverName.toLowerCase() + '.' + driverName + "Driver");

						ResourceProperties resource = new ResourceProperties(adapter,  driverName.toLowerCase() + ".properties");
						return new OrderedProperties(resource);
					}
					catch(Exception ex)
					{
						throw new SqlException(ex, ex.getMessage(), "HY000", 6013);
					}
				}
				else
					return globalRegistration;
			} else
				return entry.adapterConfig;
		}
	}

	public static String getBuildNumber(String driverName) {
		synchronized (registry) {
			DriverEntry entry = registry.get(driverName);
			// Unknown drivers get the "????" placeholder rather than null.
			return entry == null ? "????" : entry.buildNumber;
		}
	}

	/**
	 * A registered entry supplies its class. Otherwise the class is loaded by convention outside
	 * the lock, and a missing class raises 9970.
	 */
	public static Class<? extends BaseDriver> getAdapterClass(String driverName) {
		synchronized (registry) {
			DriverEntry entry = registry.get(driverName);
			if (entry != null)
				return entry.adapter;
		}

		String driverClassName = "com.ellefen.jdbc." + driverName.toLowerCase() + '.' + driverName + "Driver";
		try {
			return (Class<BaseDriver>)Class.forName(driverClassName);
		} catch (ClassNotFoundException ex) {
			throw ErrorFactory.newException(null, ex, 9970, new Object[] { driverClassName });
		}
	}

	/**
	 * Copies the keys into a new array while holding the lock, so callers may keep the array.
	 */
	public static String[] getRegisteredNames() {
		synchronized (registry) {
			String[] rc = new String[registry.size()];
			int count = 0;
			for (String key : registry.keySet())
				rc[count++] = key;
			return rc;
		}
	}

	// END -- DRIVERS --------------------------------------------------------

	public AdapterContext open(DatabaseProperties options, Config config) {
		ApiException warning = null;
		this.config = config;

		// The key is looked up in lower case, like the other option keys read here.
		String jitLogger = options.getProperty("JIT_LOGGER".toLowerCase());

		String cloudUser = options.getProperty("clouduser");
		// A missing cloud user is treated as an empty name before the factory maps it to the
		// effective user.
		if (cloudUser == null)
			cloudUser = "";
		String adapter;
		String appSpecifiedOptions;
		String connectionString;
		String configOptions;
		String cloudSchema;

		{
			// Uses this map's own factory, while file setup below uses the factory registered for
			// the requested adapter.
			String effectiveUser = factory.getEffectiveUser(cloudUser); 
			appSpecifiedOptions = options.getProperty("appspecifiedoptions");
			connectionString = options.getProperty("cloudconnectionstring");
			configOptions = options.getProperty("cloudconfigoptions");
			cloudSchema = options.getProperty("cloudschema");
			adapter = options.getProperty("cloudadapter");

			// When no schema is given, the adapter name is used. If UppercaseIdentifiers is on,
			// its case is folded to the factory's preference, so adapter "Foo" becomes "FOO" or
			// "foo".
			if(CoreUtils.isEmpty(cloudSchema))
			{
		
				cloudSchema = adapter;

				if(this.factory.getConfigOptions(configOptions).getBoolean("UppercaseIdentifiers"))
					cloudSchema =  this.factory.useUpperCaseIdentifiers() ? adapter.toUpperCase() : adapter.toLowerCase();
			}

			DatabaseConfigWriter configWriter = null;

			AdapterContext adapterContext = new AdapterContext(databaseName);
			// Taken from the connection options, or from the driver template's CreateMap default
			// when absent or unrecognised.
			int createMode = readCreateMap(options);

			boolean configWritten = false;
			// True while the config file predates this call. Both catch blocks delete the config
			// file only when this is false, so a file this call wrote does not survive a failure.
			// On later opens it stays true, so nothing is deleted.
			boolean engineCreated = true;
			List<SObjectTable> importTables = null;

			SObjectTable[] secondarySchemaTables = null;

			// Modes 1 and 3 force a rebuild of existing files. Mode 2 requires the files to exist
			// already (error 465 otherwise).
			boolean createMap = ((createMode == 1) || (createMode == 3));

			try {
				if (!initialized) {
					this.openedCreateMode = createMode;
					engineCreated = this.config.getFileAccess().exists(configFileName);

					// Assumes the requested adapter is registered; its factory drives all file
					// setup on this first open.
					ConnectionContext instance = getFactoryByName(adapter);

					instance.setDefaultDatabaseProperties(options);
					
					this.shareConfig = instance.allowUsersToShareConfig() || requestPool != null;
					
					// a shared configuration is loaded for the effective user
					this.configUser = this.shareConfig ? effectiveUser : null;

					// With an existing map and a rebuild mode, every stale file is deleted first,
					// and the map is then treated as not yet created.
					if (engineCreated && createMap) {
						removeStaleFiles(adapter);
						engineCreated = false;
					}

					ConfigOptions configOpts = instance.getSessionOptions(connectionString);
					ConfigOptions createDatabase = instance.getConfigOptions(configOptions);

					// No config file yet: mode 2 refuses, and any other mode writes a fresh file
					// from the session and config option strings.
					if (!engineCreated)
					{
						if(createMode == 2)
							throw ErrorFactory.error(465, baseName);

						String createSession = configOpts.toOptionString();
            
						String createConfig = createDatabase.toOptionString();

						configWriter = new DatabaseConfigWriter();
						configWritten = writeConfigFile(config, configWriter, adapter, effectiveUser, cloudSchema, createSession, createConfig, importTables, createDatabase);

					}

					try {						
						// Fills connectionInfo, users and related state from the config file. A
						// file written by an older format version fails with error -9525.
						DatabaseConfigLoader.loadConfigFile(this, config.getFileAccess(), instance, configUser, createMap, configOpts, createDatabase);						
					} catch (ApiException e) {
						
						// The schema version is cut from the error text between "version of " and
						// ", but ". A message containing "version of 1, but" yields "1".
						if(e.getErrorCode() == -9525) 
						{							
							String message = e.getMessage();
							
						     String schemaVersion = message.substring(message.indexOf("version of ") + "version of ".length(), message.indexOf(", but "));
						     					
						     // Automatic upgrade needs both the EnableSchemaMigration option and
						     // the factory's approval for that version. Otherwise the original
						     // error is rethrown.
						     if(configOpts.getBoolean("EnableSchemaMigration") &&
						    		 instance.allowFileVersionUpgrade(schemaVersion))
						     {
						    	 
						    	    try
						    	    {
					    	    		// Version "1" keeps only the .config file; other versions
					    	    		// also keep .script. Every other suffix file and the
					    	    		// native file are deleted before the config is rewritten.
					    	    		if("1".equals(schemaVersion))
						    	    		removeStaleFiles(adapter, ".config");
						    	    	else
						    	    		removeStaleFiles(adapter, ".config", ".script");
						    	    		
						    	    }
						    	    catch(SqlException se)
						    	    {
						    	    	// Only a failed deletion (-9089) aborts with the upgrade
						    	    	// message; other SqlExceptions from the cleanup are
						    	    	// ignored.
						    	    	if(se.getErrorCode() == -9089)
						    	    		throw ErrorFactory.error(9089, "Auto Upgrade of Map files failed.");
						    	    }
						    	
						    	  // From here the rewritten config counts as created by this call,
						    	  // so a later failure deletes it.
						    	  engineCreated = false;
						    	  
								String createSession = configOpts.toOptionString();
		            
								String createConfig = createDatabase.toOptionString();

								configWriter = new DatabaseConfigWriter();
								configWritten = writeConfigFile(config, configWriter, adapter, effectiveUser, cloudSchema, createSession, createConfig, importTables, createDatabase);

						    	// A second failure from this reload is not caught here and
						    	// propagates to the outer handlers.
						    	DatabaseConfigLoader.loadConfigFile(this, config.getFileAccess(), instance, configUser, createMap, configOpts, createDatabase);						
						     }
						     else
						    	 throw e;							
						}
						else
							throw e;

					}
					

					// Only for a map that already existed and outside mode 2: the application's
					// options are compared with the stored ones. The warning is thrown at once if
					// ConfigOptionsMismatchIsError is set; otherwise it is attached to the session
					// at the end.
					if (engineCreated && (createMode != 2) && (warning = getConfigMismatchWarning(appSpecifiedOptions)) != null
							&& configOpts.getBoolean("ConfigOptionsMismatchIsError")) {
						throw warning;
					}
				} else {

					// In the reuse branch, a rebuild mode must equal the first open's mode. The
					// mismatch is logged with tag 3 and rejected with 9090.
					if (createMap && openedCreateMode != createMode) {
						if (logBuilder.isLoggable(Level.CONFIG)) {
							logBuilder.startLogMessage();
							logBuilder.addLogPair("CONFIG_OPTIONS_MISMATCH", 3);
							logBuilder.addSection("createMap").addLogPair("old", openedCreateMode)
							.addLogPair("new", createMode)
							.endSection();
							logBuilder.log(Level.CONFIG, "MetaDatabase.open");
						}
						throw ExceptionFactory.newException(9090, new Object[] { "configuration", "\"createMap=" + openedCreateMode + "\" vs. \"createMap=" + createMode + '"' });
					}

					if (createMode != 2
							&& (warning = getConfigMismatchWarning(appSpecifiedOptions)) != null) {
						// Here the setting is read through this map's own factory from the
						// connection string, not from a loaded config.
						if ((factory.getSessionOptions(connectionString).getBoolean("ConfigOptionsMismatchIsError")))
							throw warning;
					}
				}

				// The effective user must be among the users loaded from the config file;
				// otherwise the open fails with error 9037.
				MetaUser user = getUserByName(effectiveUser);

				if (user == null)
					throw ErrorFactory.error(9037, effectiveUser);

				// Later opens must use the first user (compared case-insensitively) unless the
				// configuration is shared; otherwise error 9038 names both users.
				if (initialized) {
					final String curUser = defaultUser.getName();

					if (!curUser.equalsIgnoreCase(effectiveUser)) {
						if(!this.shareConfig)
							throw ExceptionFactory.newException(9038, new Object[] { curUser, effectiveUser });

					}
				} else {
					defaultUser = user;
				}

				ConnectionContext oldFactory;
				ConfigOptions defaultOptions;
				ConfigOptions configurationOptions;

				{
					// The factory comes from the adapter recorded in the stored configuration, not
					// from the one requested in the options.
					oldFactory = getFactoryByName(connectionInfo.getAdapter());
					StringBuilder combined = new StringBuilder();
					// The stored session options are joined to the caller's connection string with
					// ";". The parsed result becomes the session's defaults.
					combined.append(connectionInfo.getSessionOptions()); combined.append(";");
					combined.append(connectionString);
					defaultOptions = oldFactory.getSessionOptions(combined.toString());

					// Stored and combined options are compared section by section. Any difference
					// fails with 9090, except a port change when AllowPortChange is set.
					String difference = describeOptionDifferences(1,
							oldFactory.getSessionOptions(connectionInfo.getSessionOptions()).toComparableString(), defaultOptions.toComparableString(), defaultOptions.getBoolean("AllowPortChange"));

					if(difference != null)
					{
						throw ExceptionFactory.newException(9090,
								new Object[] { "session", difference });
					}

					configurationOptions = oldFactory.getConfigOptions(connectionInfo.getConfigOptions());
				}

				AbstractRestSession engine = 
						oldFactory.createSession(adapterContext, defaultOptions,
						configurationOptions, this);

				engine.setConnectionId(options.getProperty("__connectionid"));
				// Later opens reuse the already built map; on the first open the session only
				// receives it after loading, below.
				if (initialized)
					engine.setMetaMap(metaMap);
				engine.setJITLoggerName(jitLogger);


				// The session is opened before metadata loading, which queries it.
				engine.openInternal();

				if (!initialized)
				{
					boolean refreshMap = defaultOptions.getBoolean("RefreshSchema");
					// Options marked dirty are written back to the config file and the flag is
					// cleared, so the later rewrite check does not trigger again for them alone.
					if (configurationOptions.isDirty())
					{
						if (configWriter == null)
							configWriter = new DatabaseConfigWriter();
						writeConfigFile(config, configWriter, adapter, effectiveUser, cloudSchema, defaultOptions.toOptionString(), configurationOptions.toOptionString(), importTables, configurationOptions);
						configurationOptions.setDirty(false);

					}

					// A requested refresh is consumed here: it forces refreshMap and clears the
					// request.
					if(configurationOptions.isRefreshRequested())
					{
						refreshMap = true;
						configurationOptions.setRefreshRequested(false);
					}

					Integer identifierCase;

					// Unless a refresh is already decided or the mode is 2, the session decides
					// from the stored native timestamp. The map's own timestamp takes precedence
					// over the one kept on this object.
					if (!refreshMap && createMode != 2) 
						refreshMap = engine.needNativeMetadataRefresh(metaMap != null ? metaMap.getNativeMetadataTimestamp() : this.nativeMetadataTimestamp);


					// Without an explicit IdentifierCase, 0 is used when the factory prefers upper
					// case and 1 otherwise.
					if ((identifierCase =  configurationOptions.getInteger("IdentifierCase")) == null) 
						identifierCase =  oldFactory.useUpperCaseIdentifiers() ? 0 : 1;
					config.setIdentifierCase(identifierCase);					


					// For an existing map, the factory may veto the refresh, and
					// BackupOnRefreshMap copies the files first. Loading once without refresh
					// seeds metaMap from the current native data, so an additive refresh below can
					// merge against it.
					if(refreshMap && engineCreated)
					{
						ApiException e = engine.getFactory().allowRefreshMap(this);
						
						if(e != null)
							throw e;
						
						if(engine.getOptions().getBoolean("BackupOnRefreshMap"))
							backupConfigFiles();

						loadMetaData(engine, false, engine.getAdditiveOnlyRefreshMap(), null, config);
					}

           			// The main load; with refreshMap false it may reuse the persisted native file.
           			loadMetaData(engine, refreshMap, engine.getAdditiveOnlyRefreshMap(), null, config);
								
					// The config is rewritten when this call wrote it, refreshed the map, or left
					// options dirty. The schema name is taken from the built map's default schema
					// and also becomes the default user's schema.
					if((configWritten == true) || 
					   (refreshMap == true) || 
					   (configurationOptions.isDirty()))
					{
						LinkedList<SObjectTable> schemas = new LinkedList<SObjectTable>();						
				 						
						String updatedSchema = this.metaMap.getDefaultSchema().name;
						
						this.defaultUser.setDefaultSchema(updatedSchema);
						metaMap.setName(updatedSchema);							
						
						if (configWriter == null)
							configWriter = new DatabaseConfigWriter();
		
						writeConfigFile(config, configWriter, adapter, effectiveUser, updatedSchema, defaultOptions.toOptionString(), configurationOptions.toOptionString(), schemas, configurationOptions);
						configurationOptions.setDirty(false);
						
					}	

					engine.setMetaMap(metaMap);				 
				}

				// Every top-level schema of the map is registered with the returned adapter
				// context, on first and later opens alike.
				for (int i = 0, sz = metaMap.getSchemaCount(); i < sz; i++) {
					Schema toplevel = metaMap.getSchema(i);
					adapterContext.addTable(engine, toplevel.getName());
				}

				if (warning != null) {
					// The mismatch is demoted to a warning, followed by the general warning 9094.
					warning.setSqlState("01000"); // Make this a warning with SQL state 01000
					engine.addWarning(warning);

					engine.addWarning(ErrorFactory.error(9094));
				}

				// Set only after every step succeeded, so a failed first open is retried in full
				// next time.
				initialized = true;
				return adapterContext;
			} catch (SqlException ex) {
				if(!engineCreated) {
					try {
						// Cleanup failures are only logged, so the original error still reaches
						// the caller.
						this.config.getFileAccess().deleteFile(configFileName);
					} catch( Throwable ex2) {
						// don't care
						if (logBuilder.isLoggable(Level.CONFIG)) {
							logBuilder.startLogMessage("failed cleanup of config file");
							logBuilder.log(Level.CONFIG, "MetaDatabase.open", ex2);
						}
					}
				}

				if (logBuilder.isLoggable(Level.CONFIG)) {
					logBuilder.log(Level.CONFIG, "MetaDatabase.open.he", ex);
				}
				throw ex;
			} catch (Exception ex) {
				if(!engineCreated) {
					try {

						this.config.getFileAccess().deleteFile(configFileName);


					} catch( Throwable ex2) {
						// don't care
						if (logBuilder.isLoggable(Level.CONFIG)) {
							logBuilder.startLogMessage("failed cleanup of config file");
							logBuilder.log(Level.CONFIG, "MetaDatabase.open", ex2);
						}
					}
				}
				if (logBuilder.isLoggable(Level.CONFIG)) {
					logBuilder.log(Level.CONFIG, "MetaDatabase.open.e", ex);
				}
				throw ErrorFactory.error(ex, 458, null);
			}
		}
	}

	/**
	 * Deletes each existing file built from baseName and DEFAULT_SUFFIXES, plus
	 * baseName.ADAPTER.native, skipping entries named in ignoreFile. For base "db", adapter "foo"
	 * and ignore ".config", it removes db.log, db.script and the rest, and db.FOO.native. The
	 * first failed deletion raises 9089.
	 */
	protected void removeStaleFiles(String adapter, String ...ignoreFile) {
		List<String> files = new ArrayList<String>();
		List<String> ignoreFiles = Arrays.asList(ignoreFile);

		for (String suffix : DEFAULT_SUFFIXES) {
			if(!ignoreFiles.contains(suffix))
				files.add(baseName + suffix);
		}

		if(!ignoreFiles.contains(".native"))
			files.add(baseName + '.' + adapter.toUpperCase() + ".native");

		checkFilesDeleted(files);
	}

	/**
	 * Parse the strings and if any differences are found, return a string in the form: "Existing: "EXISTING_STRING", Specified: "SPECIFIED_STRING"" 
	 * listing only the differing sections.
	 * @param a - old string
	 * @param b - the new string
	 */
	public String describeOptionDifferences(int createMode, String a, String b, boolean allowPortChange) {
		if (a.equals(b))
			return null;

		boolean hasLogged = false;
		StringBuilder commonA = null;
		StringBuilder commonB = null;

		// Walks both strings in step, one section at a time, pairing sections by position rather
		// than by name. The loop stops at the shorter string, so sections that only the longer one
		// has do not show up. For a "A=1;B=2" and b "A=1;B=3", the result is Existing: "B=2",
		// Specified: "B=3".
		for (int x = 0, y = 0; x < a.length() && y < b.length(); ++x, ++y) {
			int k = findSectionEnd(a, x);
			int l = findSectionEnd(b, y);
			String sectionA = a.substring(x, k);
			String sectionB = b.substring(y, l);

			// The indexes move to the separator, and the loop's increment then steps past the ';'.
			x = k;
			y = l;

			if (!sectionA.equals(sectionB)) {
				boolean commonSection = true;
				String nameA = getOptionName(sectionA);
				String nameB = getOptionName(sectionB);

				String valueA = getOptionValue(sectionA);
				String valueB = getOptionValue(sectionB);

				if (nameA.equals(nameB)) {
					// With AllowPortChange, a differing PORTNUMBER is neither logged nor reported.
					if (nameA.equals("PORTNUMBER") && allowPortChange) {
						commonSection = false;
					} else {
						if (!hasLogged) {
							startMismatchLog(createMode);
							hasLogged = true;
						}
						logBuilder.addSection(nameA).addLogPair("old", valueA).addLogPair("new", valueB).endSection();
					}
				} else {
					if (!hasLogged) {
						startMismatchLog(createMode);
						hasLogged = true;
					}
					// Sections at the same position with different names are logged separately as
					// old and new, but reported together.
					logBuilder.addSection(nameA).addLogPair("old", valueA).endSection();
					logBuilder.addSection(nameB).addLogPair("new", valueB).endSection();
				}

				if (commonSection) {
					if (commonA == null) {
						commonA = new StringBuilder(a.length());
						commonB = new StringBuilder(b.length());
					} else {
						commonA.append(';');
						commonB.append(';');
					}
					commonA.append(sectionA);
					commonB.append(sectionB);
				}
			}
		}

		// Emits the message begun by startMismatchLog; createMode serves only as the log tag.
		if (logBuilder.isLoggable(Level.CONFIG))
			logBuilder.log(Level.CONFIG, "MetaDatabase.open");

		return (commonA != null) ? "Existing: \"" + commonA.toString() + "\", Specified: \"" + commonB.toString() + '"' : null;
	}

	/**
	 * Starts the log message only when CONFIG logging is enabled, and adds adapter and name when
	 * connectionInfo is known.
	 */
	private void startMismatchLog(int createMode) {
		if (logBuilder.isLoggable(Level.CONFIG)) {
			logBuilder.startLogMessage().addLogPair("CONFIG_OPTIONS_MISMATCH", createMode);
			if (connectionInfo != null)
				logBuilder.addLogPair("adapter", connectionInfo.getAdapter()).addLogPair("name", connectionInfo.getName());
		}
	}

	private static String getOptionName(String sectionA) {
		int i = sectionA.indexOf('=');
		// A section without '=' is its own name.
		return (i == -1) ? sectionA : sectionA.substring(0, i);
	}

	private static String getOptionValue(String sectionA) {
		// Without '=', indexOf gives -1, so the value is the whole section.
		return sectionA.substring(sectionA.indexOf('=') + 1);
	}

	/**
	 * Returns the index of the first ';' outside quotes or braces, or the string's length. For
	 * "A='x;y';B=1" from 0, the quoted ';' is skipped and 7 is returned. Braces do not nest: the
	 * first '}' closes them.
	 */
	private static int findSectionEnd(String source, int begin) {
		char filter = ' ';
		for (int i = begin; i < source.length(); ++i) {
			char ch = source.charAt(i);

			if (filter == ' ') {
				if (ch == ';')
					return i;
				if (ch == '\'' || ch == '"' || ch == '{')
					filter = (ch == '{') ? '}' : ch;
			} else if (filter == ch)
				filter = ' ';
		}

		return source.length();
	}

	private void loadMetaData(final AbstractRestSession engine, boolean refreshMap, boolean isAdditive, HashMap<String, Integer> propagatedTypes, Config config) {
		loadMetaDataFor(this, baseName, engine, refreshMap, isAdditive, propagatedTypes, config);
	}

	/**
	 * Builds fresh native metadata, either from the persisted .native file or from the live
	 * session, and saves it when it was built fresh. It then normalises it into a new metaMap on
	 * owner. The previous map's native data is kept for an additive merge.
	 */
	private static void loadMetaDataFor(final MetaDatabase owner, String baseName, final AbstractRestSession engine, boolean refreshMap, boolean isAdditive, HashMap<String, Integer> propagatedTypes, Config config) {
		ConnectionContext factory = engine.getFactory();
		ConfigOptions options = factory.getConfigOptions(owner.connectionInfo.getConfigOptions());

		String nativeFileName = null;
		String mapFileName = null;

		FileAccess fileSystem = config.getFileAccess();

		// Captured before owner.metaMap is replaced, so an additive load can copy packages the new
		// read no longer returns.
		NativeMetaData srcEngine = owner.metaMap == null ? null : owner.metaMap.nativeInfo;

		try {

			NativeMetaData metaEngine;

			MetaMapBuilder ntm;

			metaEngine = factory.createNativeMetaData(owner, options);
			metaEngine.setup(engine);

			nativeFileName = baseName + '.' + factory.getDriver().toUpperCase() + ".native";
			boolean fileUpdated = false;
			boolean persistNativeFile = metaEngine.getPersistNativeFile();

			// The .native file is reused only when persistence is on, the file exists, no refresh
			// was asked for and no type overrides were passed. It is migrated before reading.
			if(persistNativeFile && fileSystem.exists(nativeFileName) && !refreshMap && propagatedTypes ==  null) {

				factory.getSchemaCacheMigrator(config.getFileAccess(), owner.logBuilder).migrateNative(nativeFileName, options);


				if (owner.logBuilder.isFineLoggable()) {
					owner.logBuilder.startLogMessage();
					owner.logBuilder.addText(")|( Reading .native");
					owner.logBuilder.log(Level.FINE, "MetaDatabase.loadNativeFileInternal");
				}

				try (InputStream in = config.getFileAccess().getInputStream(nativeFileName)) {
					// When initialize reports false, the file did not supply the metadata and it
					// is built from the session below.
					fileUpdated = metaEngine.initialize(in, baseName);
				}
			}

			if (!fileUpdated) {
				if (owner.logBuilder.isFineLoggable()) {
					owner.logBuilder.startLogMessage();
					owner.logBuilder.addText(")|( Creating Metadata");
					owner.logBuilder.log(Level.FINE, "MetaDatabase");
				}

				// A non-additive load replaces everything. An additive one merges the previous
				// native data into the new through diffSchemas.
				if (!isAdditive) {
					metaEngine.initializeNativeMetaData(engine);
				} else {
					metaEngine.initializeNativeMetaDataWithAdditiveOption(engine, isAdditive);

					if (srcEngine != null) {
						owner.diffSchemas(srcEngine, metaEngine);
					}
				}

			}

			metaEngine.postInitialize(engine, owner.connectionInfo.getSchemaViews());


			if (!fileUpdated && persistNativeFile) {
				// Save to the native file.

				int fileOpenOptions = FileAccess.getOpenOptions(nativeFileName, options);

				// A failed write deletes the partial file, so a later load will not read it, and
				// the error is rethrown.
				try (OutputStream out = new BufferedOutputStream(fileSystem.openOutputStream(nativeFileName, fileOpenOptions), 16384)) {
					metaEngine.persistToStream(out);
				} catch (Exception e) {
					fileSystem.deleteFile(nativeFileName);
					throw e;
				}

			}

			// Deferred authentication happens only now, after native metadata exists, followed by
			// a health check.
			if(engine.deferAuthentication() && engine.getAuthenticationModel().authenticationPending()) {
				engine.getAuthenticationModel().authenticate(engine);
				engine.doHealthCheck();

			}

			ntm = factory.createMetaMapBuilder();

			ntm.setConfigOptions(options).setMetaNative(metaEngine).setMetaDatabase(owner);

			ntm.initialize(engine);

			if (owner.logBuilder.isFineLoggable()) {
				owner.logBuilder.startLogMessage();
				owner.logBuilder.addText(")|( Normalizing");
				owner.logBuilder.log(Level.FINE, "MetaDatabase");
			}

			// Only here is owner.metaMap replaced; earlier failures leave the previous map in
			// place.
			owner.metaMap = ntm.build(engine);


			metaEngine.schemaCompletedAction(engine);

			// When the dd.dita system property names a directory, documentation is emitted there
			// and the emitter's result is stored in the dd.emit system property.
			String dita = System.getProperty("dd.dita");
			if (dita != null) {
				File di = new File(dita);
				if (di.isDirectory()) {
					DitaEmitter dh = new DitaEmitter();
					System.setProperty("dd.emit", dh.emit(di, owner, System.getProperty("dd.long")));
				}
			}

			// PersistMetaMap writes baseName.name.map. On an XMLStreamException the trace is
			// printed, and the finally block closes and deletes the partial file.
			if (options.getBoolean("PersistMetaMap")) {
				OutputStream out = null;
				try {
					String mapFile = baseName + '.' + owner.connectionInfo.getName() + ".map";
					out = new BufferedOutputStream(fileSystem.openOutputStream(mapFile, 0), 16384);
					owner.metaMap.persistToStream(out);
					out.close();
					out = null;
				} catch (XMLStreamException ex) {
					ex.printStackTrace();
				} finally {
					if (out != null) {
						out.close();
						fileSystem.deleteFile(baseName + '.' + owner.connectionInfo.getName() + ".map");
					}
				}
			}
		} catch (FileNotFoundException ex) {
			// FileNotFoundException maps to error 467 and any other IOException to 452, each
			// naming the file.
			throw ErrorFactory.error(ex, 467, (mapFileName == null) ? nativeFileName : mapFileName);
		} catch (IOException ex) {
			throw ErrorFactory.error(ex, 452, (mapFileName == null) ? nativeFileName : mapFileName);
		}
	}

	/**
	 * Copies the config and native files to names ending in '.', a timestamp of year through
	 * milliseconds, and ".backup". Uses the config saved by open(), so it needs a prior open.
	 */
	public void backupConfigFiles()
	{
		StringBuilder timestamp = new StringBuilder();
		timestamp.append(new SimpleDateFormat("'.'yyyyMMddHHmmssSSS'.backup'").format(System.currentTimeMillis()));
		
		String configFileName = this.baseName + ".config";		
		String configBackup = configFileName + timestamp;
		
		String adapter  = config.connectionProperties.getProperty("cloudadapter");
		
		String nativeFileName = this.baseName + "." + adapter.toUpperCase() + ".native";
		String nativeBackup = nativeFileName + timestamp;
			
		
		config.getFileAccess().copyFile(configFileName, configBackup, true);
		config.getFileAccess().copyFile(nativeFileName, nativeBackup, true);
	}
	
	/**
	 * Rewrites the config file from the live session's options. The built map's default schema
	 * becomes the map name and the default user's schema. Unlike open(), it passes a null schema
	 * list.
	 */
	public void updateMetaMap(Config config, AbstractRestSession engine) {

		String updatedUser = config.connectionProperties.getProperty("clouduser");
		if (updatedUser == null)
			updatedUser = "";

		String effectiveUser = factory.getEffectiveUser(updatedUser);
		String updatedSchema = this.metaMap.getDefaultSchema().name;

		this.defaultUser.setDefaultSchema(updatedSchema);
		metaMap.setName(updatedSchema);

		DatabaseConfigWriter configWriter = new DatabaseConfigWriter();


		writeConfigFile(config, configWriter, config.connectionProperties.getProperty("cloudadapter"), effectiveUser, updatedSchema,
				engine.getOptions().toOptionString(), engine.getConfigOptions().toOptionString(), null,  engine.getConfigOptions());

	}

	/**
	 * Checks, in a directory-based store, that the parent is a directory (creating it if missing)
	 * and that the target is not a directory. It then writes through the config writer. A failed
	 * write closes and deletes the partial file. It returns true whenever it returns at all; I/O
	 * failures become 9273 or 452.
	 */
	private boolean writeConfigFile(Config config, DatabaseConfigWriter configWriter, String adapter, String clouduser, String schema, String connectionString, String configOverrides, List<SObjectTable> createSchema,
			ConfigOptions options) {
		boolean success = false;
		OutputStream out = null;
		try {

			try {
				if(config.getFileAccess().isDirectoryBased())
				{
					File targetfile = new File(configFileName);

					if(!targetfile.exists())
					{
						File parent = targetfile.getParentFile();

						if(null != parent)
						{
							if(parent.exists())
							{
								if(!parent.isDirectory())
									throw ErrorFactory.error(9550, parent.getPath());
							}
							else
							{
								try
								{
									parent.mkdirs();
								}
								catch(Exception ex)
								{
									throw ErrorFactory.error(ex, 9273, configFileName);
								}

							}
						}
					}
					else if(targetfile.isDirectory())
						throw ErrorFactory.error(9549);
				}


				int openOptions = FileAccess.getOpenOptions(configFileName, options);
				out = new BufferedOutputStream(config.getFileAccess().openOutputStream(configFileName, openOptions), 16384);
				configWriter.writeConfigFile(this, adapter, clouduser, schema, connectionString, configOverrides,
						createSchema, out, options);
				out.close();
				out = null;
			} finally {
				if (out != null) {
					out.close();
					config.getFileAccess().deleteFile(configFileName);
				}
			}
			success = true;
		} catch (FileNotFoundException ex) {
			throw ErrorFactory.error(ex, 9273, configFileName);
		} catch (IOException ex) {
			throw ErrorFactory.error(ex, 452, configFileName);
		}

		return success;
	}

	/**
	 * noCacheImport acts as the refresh flag. Non-null override types also stop the native file
	 * from being reused.
	 */
	public void refreshMetaMap(AbstractRestSession engine, final Schema toplevel, boolean noCacheImport,
			HashMap<String, Integer> overrideTypes) {
		loadMetaData(engine, noCacheImport, false, overrideTypes, config);
		updateMetaMap(config, engine);
	}

	public void setOptions(Object[] options) {
		this.options = options;
	}

	/**
	 * Reports whether the stored options contain the REFRESH_MAP_NEW token; a null array gives
	 * false.
	 */
	public Boolean hasRefreshMapNew() {
		return (options != null) && ((CoreUtils.indexOfElement(options, "REFRESH_MAP_NEW") > -1 ));
	}

	/**
	 * The factory's veto is asked only when both flags are set; a backup is made when either is
	 * set. The config is then reloaded without a rebuild, and isAtomic chooses an additive
	 * metadata load.
	 */
	public void refreshMetaMapWithOptions(AbstractRestSession engine, boolean forceRefresh, boolean isAtomic) {
		if(forceRefresh && isAtomic)
		{
			ApiException e = engine.getFactory().allowRefreshMap(this);
			
			if(e != null)
				throw e;
		}
			
		if((forceRefresh || isAtomic) && engine.getOptions().getBoolean("BackupOnRefreshMap"))
			backupConfigFiles();

		DatabaseConfigLoader.loadConfigFile(this, config.getFileAccess(), engine.getFactory(), configUser, false, engine.getOptions(), engine.getConfigOptions());
		loadMetaData(engine, forceRefresh, isAtomic, null, config);
		updateMetaMap(config, engine);
	}

	/**
	 * Returns null for empty options. Otherwise the application's options are merged over the
	 * stored defaults and compared with them, and any difference becomes a 9090 configuration
	 * error to throw or downgrade.
	 */
	private ApiException getConfigMismatchWarning(String createOptions) {
		ApiException warning = null;

		if (!CoreUtils.isEmpty(createOptions)) {
			ConfigOptions defaultOptions = factory.getConfigOptions(connectionInfo.getConfigOptions());
			String differences = describeOptionDifferences(2, defaultOptions.toComparableString(),
					factory.coalesceConfigOptions(createOptions, defaultOptions).toComparableString(), false);
			if (differences != null)
				warning = ExceptionFactory.newException(9090,
						new Object[] { "configuration", differences });
		}
		return warning;
	}

	/**
	 * Uses the user's own default schema if set, then the session's default schema, and finally
	 * "PUBLIC".
	 */
	public String getUserSchema(String user) {
		MetaUser account = usersByName.get(user);
		String implicit;

		if (account != null && (implicit = account.getDefaultSchema()) != null)
			return implicit;
		
		NameFactory.SchemaObject implicitKey = config.getDefaultSchema();
		return (implicitKey != null) ? implicitKey.getNameString() : "PUBLIC";
	}

	/**
	 * Needs a built metaMap and returns null for an unknown schema name.
	 */
	public Schema getSchemaByName(String name) {
		return metaMap.schemasByName.get(name);
	}

	public MetaUser getUserByName(String name)
	{
		return this.usersByName.get(name);
	}

	public Config getSession() {
		return config;
	}

	public MetaTable getColumnByRef(NameFactory.SchemaObject ref) {
		// The qualifier must name an existing schema; the result is a table, looked up by the
		// reference's name.
		return getSchemaByName(ref.qualifier.name).getTableByName(ref.name);
	}

	public Schema getSchemaAt(int idx) {
		return metaMap.schemas[idx];
	}

	public int getSchemaCount() {
		return metaMap.schemas.length;
	}

	public MetaUser getUserAt(int idx) {
		return this.users[idx];
	}

	public int getUserCount() {
		return this.users.length;
	}

	/**
	 * Only files that exist are deleted. The first file that cannot be deleted is logged and
	 * raises 9089, leaving the rest of the list untouched.
	 */
	private void checkFilesDeleted(List<String> requiredFiles) {
		FileAccess fileSystem = this.config.getFileAccess();

		@SuppressWarnings("unused")
		String failedFile = null;

		int size = requiredFiles.size();

		for (int x = 0; x < size; ++x) {
			String fileName = requiredFiles.get(x);

			if (fileSystem.exists(fileName)) {
				if (!fileSystem.deleteFile(fileName)) {
					failedFile =fileName;

					if (logBuilder.isLoggable(Level.FINE))
						logBuilder.log(Level.FINE, "CREATEMODE: Unable to delete: " + failedFile);

					throw ErrorFactory.error(9089);
				}
			}
		}
	}

	/**
	 * Matches a mode name case-insensitively first, then a numeric index inside the table's
	 * bounds. Anything else gives -1, so "2" yields 2 only when the table has more than two
	 * entries.
	 */
	private static int findCreateMapIndex(String name) {
		for (int i = 0; i < PropertyNames.ModeValues.length; ++i) {
			if (PropertyNames.ModeValues[i].equalsIgnoreCase(name))
				return i;
		}

		int i = NumberUtil.parseInt(name);
		if (i >= 0 && i < PropertyNames.ModeValues.length)
			return i;

		return -1;
	}

	/**
	 * An absent, empty or unrecognised CreateMap falls back to the driver template's default,
	 * stored as a Short. This needs this map's driver to be registered.
	 */
	private int readCreateMap(DatabaseProperties options) {
		int createMap = -1;

		String optionString = CreateMapProperties.findCreateMap(options.getProperties());

		if (optionString != null && !optionString.isEmpty()) {
			createMap = findCreateMapIndex(optionString);
		}

		// fall back to the template's default for CreateMap
		if (createMap == -1) {
			createMap = ((Short) MetaDatabase
					.getPropertiesByName(factory.getDriver())
					.getTemplate().findProperty("CreateMap").getDefaultValue()).intValue();
		}

		return createMap;
	}

	public DatabaseMetadata getMetaMap() {
		return metaMap;
	}

	/**
	 * The map's configuration file, in the engine's file store; null for a map without a base name.
	 */
	public String getConfigFileName() {
		return configFileName;
	}

	public MetaMapInfo getConnectionInfo() {
		return connectionInfo;
	}

	/**
	 * First moves packages found only in the old data into the new one. Then, for each new package
	 * also found in the old, it marks the package as not new, copies over missing objects and
	 * merges field lists. It returns true when the new data has a package or object the old lacks,
	 * or when a field merge reports changes.
	 */
	public boolean diffSchemas(NativeMetaData inSchema, NativeMetaData outSchema) {
		if (logBuilder.isFineLoggable()) {
			logBuilder.startLogMessage();
			logBuilder.addText(")|( Schema diffing");
			logBuilder.log(Level.FINE, "MetaDatabase");
		}

		boolean hasChanges = false;

		for (int x = 0, size = inSchema.getPackageCount(); x < size; ++x) {
			MetaPackage obj = inSchema.getPackage(x);

			if (outSchema.getPackage(obj.name) == null) {
				// Reparents the package so it belongs to the new native data.
				obj.metaData = outSchema;
				outSchema.addPackage(obj);
			}
		}

		for (int x = 0, size = outSchema.getPackageCount(); x < size; ++x) {
			MetaPackage obj = outSchema.getPackage(x);
			MetaPackage child = inSchema.getPackage(obj.name);

			if (child == null) {
				hasChanges = true;
				continue;
			}

			// A package present in both is not new; objects are handled the same way below.
			obj.setNew(false);

			for (int y = 0, childSize = child.getObjectCount(); y < childSize; ++y) {
				MetaObject childObj = child.getMetaObject(y);

				// if the type doesn't exist, copy it from the original package
				if (obj.getMetaObject(childObj.name) == null) {
					// Reparents the copied object before adding it, just as packages are
					// reparented above.
					childObj.owner = obj;
					obj.addMetaObject(childObj);
				}
			}

			for (int y = 0, objSize = obj.getObjectCount(); y < objSize; ++y) {
				MetaObject objChild = obj.getMetaObject(y);
				MetaObject childMap = child.getMetaObject(objChild.name);

				if (childMap == null) {
					hasChanges = true;
					continue;
				}

				objChild.setNew(false);
				hasChanges |= mergeChildren(childMap, objChild);
			}
		}
		return hasChanges;
	}

	/**
	 * Returns the native type name only for members of a VARIANT complex field; otherwise it
	 * returns null. Variant members are therefore matched by native type, and all other fields by
	 * qualified name.
	 */
	private String getNativeTypeKey(BaseMetaField member) {
		boolean inVariant = false;
		String nativeTypeName = null;

		final BaseMetaField owner = member.getParentField();

		if (owner != null) {
			inVariant = owner.isComplex() 
					&& ((ComplexField) owner).getType().getTypeOrdinal() == SqlType.VARIANT_ORDINAL;
		}

		if (inVariant)
			nativeTypeName = member.isComplex() ?
						((ComplexField) member).getNativeTypeName() :  ((MetaField) member).getNativeTypeName();

		return nativeTypeName;

	}

	/**
	 * Rebuilds the new node's field list: original order first, then fields only the new node has,
	 * marked new. Each matched field takes the new version. Fields only the original has keep the
	 * original's object. Returns true when the new node has more fields, or a kind change or
	 * nested merge reports one.
	 */
	boolean mergeChildren(MetadataNode facValue, MetadataNode fcValue) {
		int facSize = facValue.children().size();
		int fcSize = fcValue.children().size();

		HashMap<String, BaseMetaField> fields = new HashMap<String, BaseMetaField>();
		ArrayList<BaseMetaField> mf2s = new ArrayList<BaseMetaField>();

		for (int x = 0; x < fcSize; ++x) {
			BaseMetaField field = fcValue.child(x);
			String nativeTypeName = getNativeTypeKey(field);
			fields.put((nativeTypeName != null) ? nativeTypeName : field.getQualifiedName(), field);
		}

		// A new node with more fields than the original counts as changed from the start.
		boolean hadChanges = (facSize < fcSize);

		for (int x = 0; x < facSize; ++x) {
			BaseMetaField field = facValue.child(x);
			String nativeTypeName = getNativeTypeKey(field);

			BaseMetaField child = fields.remove((nativeTypeName != null) ? nativeTypeName : field.getQualifiedName());

			if (child == null) {
				// field only present in the original
				mf2s.add(facValue.child(x));
			} else {
				mf2s.add(child);

				// Encodes both kinds as 0 for complex, 1 for a simple original and 2 for a simple
				// new field. A simple original against a complex new field gives 1.
				switch ((field.isComplex() ? 0 : 1) + (child.isComplex() ? 0 : 2)) {
				case 0: // both are complex
					ComplexField originalComplex = (ComplexField) field;
					ComplexField masterComplex = (ComplexField) child;

					// Same complex type: recurse. A change to VARIANT instead marks the field as
					// an upgrade, and the variant must hold a member for the original type, or
					// error 9931 is raised.
					if (originalComplex.getType() == masterComplex.getType()) {
						child.setNew(false);
						hadChanges |= mergeChildren(originalComplex, masterComplex);
					} else if (masterComplex.getType() == ComplexKind.VARIANT) {
						child.setNew(false);
						child.setUpgrade(true);


						BaseMetaField member =
								masterComplex.findVariantMember(originalComplex.getType().getTypeOrdinal());

						if (member == null)
							throw ErrorFactory.newException(9931, new Object[] { field, child });

						member.setNew(false);
						member.setUpgrade(true);
					}

					break;
				// A simple field that became complex must have a variant member for simple values;
				// that member is marked as an upgrade.
				case 1: // original is simple, destination is complex
					ComplexField destinationComplex = (ComplexField) child;

					hadChanges= true;
					BaseMetaField member = destinationComplex.findVariantMember(SqlType.SIMPLE_ORDINAL);

					if (member != null) {
						member.setNew(false);
						member.setUpgrade(true);
					} else {
						throw ErrorFactory.newException(9931, new Object[] { field, child }); // mismatch of concrete simple types
					}
					break;
				case 2: // original is complex, destination is simple
					// A complex field can never turn into a simple one.
					throw ErrorFactory.newException(9931, new Object[] { field, child });
				case 3: // they are both simple
				default:
					child.setNew(false);
					break;
				}
			}
		}

		// Whatever remains in the map exists only in the new node; it is marked new and appended
		// after the original order.
		for (BaseMetaField missing : fields.values()) {
			missing.setNew(true);
			mf2s.add(missing);
		}

		fcValue.addFields(mf2s);

		return hadChanges;
	}

	/**
	 * Returns the field set through setCreateMode. open() works with its own per-call create mode
	 * and openedCreateMode, not with this field.
	 */
	public int getCreateMode() {
		return createMode;
	}

	public void setCreateMode(int createMode) {
		this.createMode = createMode;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
