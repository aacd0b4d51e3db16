/*
 * Keeps a cloud database's configuration in an XML file at the base path plus .config and opens
 * connections against it. On the first connect it applies the create mode, which may delete old
 * files and write a fresh config through ConfigWriter; loadConfig and parseConfig then fill the
 * schema and user maps. For each non-local schema of the connecting user, connect builds an
 * adapter through a factory loaded by reflection, checks the session options, opens the adapter
 * and adds it to the returned CloudConnection. The initialized flag, the first create mode and the
 * first user persist across calls. Later connects do not reload the file, may ask for forcenew
 * only if the first connect did, and must use the same user.
 */
package com.ellefen.cloud.adapter.metadata;

import com.ellefen.cloud.adapter.Adapter;
import com.ellefen.cloud.adapter.AdapterFactory;
import com.ellefen.cloud.adapter.CloudConnection;
import com.ellefen.cloud.adapter.AdapterContext;
import com.ellefen.cloud.adapter.ConnectionProperties;
import com.ellefen.cloud.adapter.Dialect;
import com.ellefen.cloud.error.AdapterException;
import com.ellefen.cloud.error.Errors;
import com.ellefen.cloud.sql.SqlNames;
import com.ellefen.cloud.sql.persist.DatabaseProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Provides persistent storage of a database, users and schemas
 * in an XML config file.
 */
public class MetadataStore extends MetadataBase {
  static String footprint = "$Revision: #3 $";

  /**
   * Values of the cloudcreatedb property as parsed by parseCreateMode: notexist (also the default
   * when the property is empty), forcenew and no.
   */
  public static final int EXISTING_MODE_NOT_EXIST = 0;
  public static final int EXISTING_MODE_FORCE_NEW = 1;
  public static final int EXISTING_MODE_NO_CREATE = 2;
  
  /**
   * Maps an adapter type name, as given by cloudadapter or by a schema's type, to the factory
   * class that createAdapter instantiates by reflection.
   */
  private static HashMap<String, String> adapterClassNames = new HashMap<String, String>();
  
  static {
  	adapterClassNames.put("Salesforce", "com.ellefen.cloud.adapter.sforce.ddz"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Set at the end of the first successful connect; after that, connect skips file handling and
   * schema loading.
   */
  private boolean initialized;

	/**
   * Adapter config file version
   */
  static final int SUPPORTED_VERSION = 1;

	/**
	 * The path of the cloud database config file, without the .config extension.
	 */
	private final String basePath;
  
  
  private final String adapterName;

  /**
   * The database XML config file.
   */
  private final File configFile;
  
  /**
   * Snapshots of the map values, rebuilt by parseConfig in HashMap order. They are null until a
   * config has been loaded, so getSchemaAt, getSchemaCount, getUserAt and getUserCount need
   * loadConfig to have run first.
   */
  DataSource [] schemas;
  SchemaSet [] users;

  /**
   * All schemas, keyed by schema name.
   */
  private final HashMap<String, DataSource> schemaMap = new HashMap<String, DataSource>();

  private final HashMap<String, TypeDefinition> typeMap = new HashMap<String, TypeDefinition>();

	/**
	 * All users, keyed by user name.
	 */
	private final HashMap<String, SchemaSet> userMap = new HashMap<String, SchemaSet>();
	
	/**
	 * Factories by adapter type, filled by createAdapter.
	 */
	private final HashMap<String, AdapterFactory> adapterCache = new HashMap<String, AdapterFactory>();
	
	/**
	 * Create mode of the first connect; a later forcenew request is rejected unless this was also
	 * forcenew.
	 */
	private int previousCreateMode;
	
	/**
	 * User bound by the first connect; later connects must resolve to this same SchemaSet.
	 */
	private SchemaSet currentUser;

  private final Logger logger;

	public final AdapterContext adapterContext;

	public MetadataStore(String adapterName, String path) {
		// The logger is named per adapter and passed to the AdapterContext used for building
		// errors.
		logger = Logger.getLogger("com.ellefen.cloud.sql." + adapterName); //$NON-NLS-1$
		adapterContext = new AdapterContext(logger);
		
    this.adapterName = adapterName;
    this.basePath = path;
    String configPath = basePath + CONFIG_EXTENSION;
    this.configFile = new File(configPath);
  }
  
  public CloudConnection connect(DatabaseProperties props)
		throws AdapterException 
	{
	  String user = props.getProperty("clouduser"); //$NON-NLS-1$
	  String password = props.getProperty("cloudpassword"); //$NON-NLS-1$
	  String connStr = props.getProperty("cloudconnectionstring"); //$NON-NLS-1$
	  String createDB = props.getProperty("cloudcreatedb"); //$NON-NLS-1$

	  String configSchema = props.getProperty("cloudconfigoptions"); //$NON-NLS-1$
	  String schemaName = props.getProperty("cloudschema"); //$NON-NLS-1$
    String adapterType = props.getProperty("cloudadapter"); //$NON-NLS-1$

    CloudConnection conn = new CloudConnection(adapterName);
    
    // Null or empty cloudcreatedb means notexist, and an unknown value fails here before any file
    // is touched.
    int createMode = parseCreateMode(createDB);

    boolean newConfig = false;
    
    if (!initialized) {
	    previousCreateMode = createMode;
	    
	    newConfig = !configFile.exists();
	  	// With forcenew and an existing config, the old config is read only to learn which schema
	  	// names have map and native files to delete. Read errors are ignored, since many listed
	  	// files may be absent. The config file itself is not deleted here but overwritten below.
	  	if (!newConfig && (createMode == EXISTING_MODE_FORCE_NEW)) {

	  		// Open up the existing config file and try to remove any files
	  		// associated with the schemas.
	  		try {
	  			loadConfig();
	  		} catch (Exception ex) {
	  			// We can probably survive this error since many of the configured files do not exist
	  		}
	  		
	  		ArrayList<String> remove = new ArrayList<String>();
	  		
	  		remove.add(basePath + ".log"); //$NON-NLS-1$
	  		remove.add(basePath + ".script"); //$NON-NLS-1$
	  		remove.add(basePath + ".cache"); //$NON-NLS-1$
	  		remove.add(basePath + ".properties"); //$NON-NLS-1$
  			remove.add(basePath + ".backup"); //$NON-NLS-1$
	  		remove.add(basePath + ".app.log"); //$NON-NLS-1$
	
	  		if (schemas != null) {
	        for (int i = 0; i < schemas.length; i++) {
	        	DataSource schema = schemas[i];
	        	remove.add(basePath + "." + schema.getName() + MAP_EXTENSION); //$NON-NLS-1$
	        	remove.add(basePath + "." + schema.getName() + NATIVE_EXTENSION); //$NON-NLS-1$
	        }
	  		}
	
	  		deleteFiles(remove);
	  		newConfig = true;
	  	}
	  	
	    if (newConfig) {
		    // Mode no refuses to create, so a missing config, or one just cleared by forcenew, is
		    // error 94.
		    if (createMode == EXISTING_MODE_NO_CREATE) {
		    	throw Errors.create(94, basePath);
		    }
		    
		  	// An adapter type not in adapterClassNames gives null and is reported as an invalid
		  	// cloudadapter property.
		  	AdapterFactory adapter = createAdapter(adapterType);
		  	if (adapter == null) {
		  		throw adapterContext.invalidProperty("cloudadapter"); //$NON-NLS-1$
		  	}
		  	
		  	// This verifies the format of the props
		  	String connString = adapter.parseConnectionProperties(connStr).getPropertiesString();
		  	
		  	// This verifies the config properties
		  	String configOptions = adapter.parseConfigOptions(configSchema).getOptionsString();
		  	
	  		ConfigWriter cwriter = new ConfigWriter(adapterContext);
	  		
	  		try {
		    	// After a successful write, config is set to null once closed, so the finally
		    	// block's close-and-delete only runs when writing failed, leaving no partial
		    	// config file.
		    	OutputStream config = null;
		    	try {
		    		config = new FileOutputStream(configFile);
		    		
		    		cwriter.writeConfig(adapterType, user, schemaName, connString, configOptions, config);
		    		config.close();
		    		config = null;
		    		
		    		newConfig = true;
		    	} finally {
		    		if (config != null) {
		    			config.close();
		    			configFile.delete();
		    		}
		    	}
	    	} catch (FileNotFoundException e) {
	    		// A file that cannot be created is reported with its path and cause; other I/O
	    		// errors become error 98.
	    		throw Errors.create(273, new Object [] {configFile.getPath(), e.getMessage()});
	      } catch (IOException e) {
	        throw new AdapterException(e, Errors.getMessage(98), 98);
	      }
	    }
	    
	  	// Reads back the file just written, or the existing one, into schemaMap and userMap.
	  	loadConfig();
	    
	  	// Only a pre-existing config is compared with the requested options, and mode no skips the
	  	// check.
	  	if (!newConfig && (createMode != EXISTING_MODE_NO_CREATE)) {
	  		checkTypeCompatibility(schemaName, configSchema);
	  	}
    } else {
    	// A later connect may ask for forcenew only when the first connect did, since this branch
    	// never recreates files.
    	if (createMode == EXISTING_MODE_FORCE_NEW) {
    		if (previousCreateMode != createMode) {
    			throw Errors.fromCode(90);
    		}
    	}

    	if (createMode != EXISTING_MODE_NO_CREATE) {
    		checkTypeCompatibility(schemaName, configSchema);
    	}
    }

    // An unknown user is error 37, and so is a later connect as a different user. Because the maps
    // are not reloaded, the same name always gives the same SchemaSet object, so connecting first
    // as A and then as B fails even if B exists.
    SchemaSet schemaSet = getUser(user);
    
    if (schemaSet == null) {
      throw Errors.create(37, user);
    }
    
    if (initialized) {
    	if (schemaSet != currentUser) {
    		throw Errors.create(37, user);
    	}
    } else {
    	currentUser = schemaSet;
    }

    int schemaCount = schemaSet.getSchemaCount();
    for (int i = 0; i < schemaCount; i++) {
      SchemaCredential sc = schemaSet.getSchema(i);
      DataSource schema = getSchema(sc.getName());
      
    	// Local schemas get no adapter and are skipped.
    	if (!schema.isLocal()) {
  			AdapterFactory adapter = createAdapter(schema.getType());

  			// merge the properties
  			StringBuilder sb = new StringBuilder();
  			// The merged options are the schema's stored session options, then the password if
  			// non-empty, then the caller's connection string, separated by semicolons. For
  			// example, user=x, p and timeout=5 give user=x;password=p;timeout=5.
  			sb.append(schema.getSessionOptions()).append(";"); //$NON-NLS-1$

  			String pwd = sc.getPassword(password);
        if (pwd != null && pwd.length() > 0) {
    			sb.append("password=").append(pwd).append(";"); //$NON-NLS-1$ //$NON-NLS-2$
        }
  			sb.append(connStr);
  			
  			ConnectionProperties sessionProps = adapter.parseConnectionProperties(sb.toString());
  			
  			// Validate that the properties match the schema
  			String schemaProps = adapter.parseConnectionProperties(schema.getSessionOptions()).getPropertiesString();
  			// The merged properties must normalize to the same string as the schema's stored
  			// options alone, otherwise error 90.
  			if (!sessionProps.getPropertiesString().equals(schemaProps)) {
  				throw Errors.fromCode(90);
  			}

  			// One adapter per schema
  			Adapter av = adapter.newAdapter(conn, sessionProps, schema);
  			
  			// A config file written by this call is removed if the adapter fails to open
  			try {
  				av.open();
  			} catch (AdapterException e) {
  				if (newConfig) {
  	  				configFile.delete();
  				}
  				throw e;
  			}
  			

  			// Schema metadata is loaded only on the first connect; later connections reuse it.
  			if (!initialized) {
  	  		
        	schema.load(basePath, av, false, null);
  			}
  			
  			conn.addAdapter(av);
    	}
    }
    	
    initialized = true;
    
    return conn;
	}
  
  /**
   * Associate the provided Adapter with a schema.
   */
  public void processSchema(Adapter av, DataSource schema, boolean remap, HashMap<String, Integer> cachedSizes) throws AdapterException {
		// Unlike connect, this passes the caller's remap flag and cached sizes through to the
		// schema load.
		schema.load(basePath, av, remap, cachedSizes);		
	}

	/**
	 * Raises error 90 if the named schema is not in the loaded config, and returns early when the
	 * new options are empty. Otherwise both option strings are parsed by the schema's own adapter
	 * factory and compared as parsed strings, not as raw text.
	 */
	private final void checkTypeCompatibility(String existingSchemaName, String newSchemaOptions) throws AdapterException {
		
		DataSource schema = schemaMap.get(existingSchemaName);
		if (schema == null) {
			throw Errors.fromCode(90);
		}
		
		if (newSchemaOptions == null || (newSchemaOptions.length() == 0)) {
			// User is not specifying schema so skip check.
			return;
		}
		
	  	AdapterFactory adapter = createAdapter(schema.getType());
	  	
	  	String configOptions = schema.getConfigOptions();
	  	
	  	// This verifies the config properties
	  	Dialect props1 = adapter.parseConfigOptions(configOptions);
	  	Dialect props2 = adapter.parseConfigOptions(newSchemaOptions);
	  	
	  	if (!props1.getOptionsString().equals(props2.getOptionsString())) {
				throw Errors.fromCode(90);
			}
  }
	
  
  /**
   * Falls back to PUBLIC when the user is unknown or has no default schema.
   */
  public String getSchemaName(String userName) {
  	SchemaSet sr = userMap.get(userName);
  	if (sr != null) {
  		String defaultSchema = sr.getDefaultSchema();
  		if (defaultSchema != null) {
  			return defaultSchema;
  		}
  	}
  	return "PUBLIC"; //$NON-NLS-1$
  }
  
  public DataSource getSchema(String schemaName) {
    return schemaMap.get(schemaName);
  }

  public SchemaSet getUser(String userName) {
  	return userMap.get(userName);
  }

  /**
   * Given a fully qualified table name, find the Map from the public data model.
   */
  public Table findTable(SqlNames.TableRef ref) {
  	
  	// Resolves the schema by the reference's schema name, then looks the table up by its own name
  	// in that schema's database.
  	DataSource datasource = getSchema(ref.schema.name);
  	Database database = datasource.getDatabase();
    return database.getTable(ref.name);
  }

	public DataSource getSchemaAt(int ordinal) {
		return schemas[ordinal];
	}
	
	public int getSchemaCount() {
		return schemas.length;
	}
  
  public SchemaSet getUserAt(int ordinal) {
  	return users[ordinal];
  }
  
  public int getUserCount() {
  	return users.length;
  }
  
  /**
   * Missing files are skipped. The first file that exists but cannot be deleted is logged at FINE
   * and raises error 89, leaving later paths untouched.
   */
  private final void deleteFiles(ArrayList<String> paths) throws AdapterException {
  	int count = paths.size();

		for (int i = 0; i < count; i++) {
			String path = paths.get(i);
			File file = new File(path);
			if (file.exists()) {
				if (!file.delete()) {
  				logger.fine("CREATEMODE: Unable to delete: " + path); //$NON-NLS-1$
	  			throw Errors.fromCode(89);
				}
			}
		}
  }

	private final void loadConfig() throws AdapterException {
		// Cleared first so that a reload, such as the one after the forcenew cleanup, keeps no
		// entries from an earlier read.
		schemaMap.clear();
		typeMap.clear();
		userMap.clear();
		
		if (logger.isLoggable(Level.FINE)) {
  		logger.fine("Attaching to database: " + configFile.getAbsolutePath()); //$NON-NLS-1$
  	}

		try {
      XMLInputFactory factory = XMLInputFactory.newInstance(); 
      // DTD processing and external entities are turned off, so parsing the file does not pull in
      // outside content.
      factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
      factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
  		InputStream config = new FileInputStream(configFile);
      try {
        XMLStreamReader reader = factory.createXMLStreamReader(config, "UTF-8"); //$NON-NLS-1$
        int type = reader.next();
        while (type != XMLStreamReader.END_DOCUMENT) {
      		if (type == XMLStreamReader.START_ELEMENT) {
      			// The first start tag must be Database. parseConfig then consumes its children
      			// through its end tag, and the outer loop runs on to the end of the document.
      			requireElement(reader, DATABASE_ELEMENT);
      			
      			int version = readIntAttribute(reader, null, VERSION_ATTRIBUTE, 0);
      			if (SUPPORTED_VERSION != version) {
      				throw AdapterContext.versionMismatch(configFile.getAbsolutePath(), version, SUPPORTED_VERSION);
      			}
      			
      			parseConfig(basePath, reader);
      		}
      		type = reader.next();
      	}
      	reader.close();
      } catch (XMLStreamException e) {
        throw AdapterContext.xmlError(e);
      } finally {
        config.close();
      }
  	}
  	catch (FileNotFoundException e) {
    	throw new AdapterException(e, Errors.getMessage(98), 98);
  	} 
  	catch (IOException e) {
    	throw new AdapterException(e, Errors.getMessage(98), 98);
  	}
  }

  /**
   * Reads the Database element's children: User elements become SchemaSet entries and Schema
   * elements become DataSource entries, with a later duplicate name replacing the earlier one. The
   * loop stops at the first end tag it sees, so each readFromXml call must leave the reader on its
   * own element's end tag.
   */
  private final void parseConfig(String basePath, XMLStreamReader reader) 
  	throws XMLStreamException, AdapterException
  {
  	int eType = reader.next();
  	while (eType != XMLStreamReader.END_ELEMENT) {
  		if (eType == XMLStreamReader.START_ELEMENT) {
				String name = reader.getLocalName();
  			if (name.compareTo(USER_ELEMENT) == 0) {
  				SchemaSet u = new SchemaSet();
  				u.readFromXml(reader);
  				userMap.put(u.getName(), u);
  			} else if (name.compareTo(SCHEMA_ELEMENT) == 0) {
  				DataSource ds = new DataSource();
  				ds.readFromXml(basePath, reader);
  				schemaMap.put(ds.getName(), ds);
  			}
  		}
  		eType = reader.next();
  	}
  	
  	// The arrays are rebuilt from the map values, so their order is the HashMap's, not the file's.
  	Collection<DataSource> datasourceValues = schemaMap.values();
  	schemas = new DataSource[datasourceValues.size()];
  	datasourceValues.toArray(schemas);

  	Collection<SchemaSet> userValues = userMap.values();
  	users = new SchemaSet[userValues.size()];
  	userValues.toArray(users);
  	
  }

  private final int parseCreateMode(String val)
  	throws AdapterException
  {
  	int createMode = EXISTING_MODE_NOT_EXIST;
  	// Case is ignored, so ForceNew and FORCENEW both select forcenew.
  	if ((val != null) && (val.length() > 0)) {
	  	String s = val.toLowerCase();
	  	if (s.equals("forcenew")) { //$NON-NLS-1$
	  		createMode = EXISTING_MODE_FORCE_NEW;
	  	} else if (s.equals("notexist")) { //$NON-NLS-1$
	  		createMode = EXISTING_MODE_NOT_EXIST;
	  	} else if (s.equals("no")) { //$NON-NLS-1$
	  		createMode = EXISTING_MODE_NO_CREATE;
	  	} else {
	  		throw adapterContext.invalidProperty("cloudcreatedb"); //$NON-NLS-1$
	  	}
  	}
  	return createMode;
  }

	/**
	 * Returns the cached factory, or loads the registered class, which needs a public constructor
	 * taking the adapter name. Any reflection failure is error 256 with the exception text, and an
	 * unregistered name yields null.
	 */
	private final AdapterFactory createAdapter(String name) throws AdapterException {
		AdapterFactory result = adapterCache.get(name);

		if (result == null) {
			
			String classname = adapterClassNames.get(name);
			
			if (classname != null) { 
				try {
					Class<?> clazz = Class.forName(classname);

					Constructor<?> constructor = clazz.getConstructor(new Class[] { String.class });
	
					result = (AdapterFactory) constructor.newInstance(new Object[] { adapterName });
					
				} catch (Exception e) {
					throw Errors.create(256, 
						new Object [] { e.toString()});
				}
			}
			adapterCache.put(name, result);
		}
		return result;
	}
	
}
