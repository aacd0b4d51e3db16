/*
 * A CloudDriver base that carries out the driver's tool commands. These dump a model by running a
 * connection under temporary system properties, print the option JSON, convert recordings to a
 * zip, start a server, and describe the native types as JSON. It also makes OAuth and schema
 * handlers, loads connection properties, and builds one RequestRouter on first use; that router
 * serves every UI get, post and OAuth-mode call. Static helpers register a concrete driver with
 * DriverManager and MetaDatabase, sleep through interrupts, and derive a default schema name from
 * the connection properties.
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.portal.api.Caller;
import com.ellefen.portal.api.FactoryAPI;
import com.ellefen.portal.api.IssueAPI;
import com.ellefen.portal.api.OAuthHandlerAPI;
import com.ellefen.portal.api.PropertiesAPI;
import com.ellefen.portal.api.ResponseAPI;
import com.ellefen.portal.api.SchemaHandlerAPI;
import com.ellefen.sforce.externals.org.json.JSONArray;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.jdbc.base.BaseConnectionProperties;
import com.ellefen.jdbc.base.BaseDriver;
import com.ellefen.jdbc.base.DriverNames;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.api.metadata.NativeMetaData;
import com.ellefen.sforce.phoenix.api.props.DriverProperties;
import com.ellefen.sforce.phoenix.api.props.SessionProperties;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.TypeFactory;
import com.ellefen.sforce.phoenix.api.zephyr.QueryVisitor;
import com.ellefen.sforce.phoenix.api.zephyr.ServiceHandler;
import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.sforce.phoenix.portal.OAuthHandler;
import com.ellefen.sforce.phoenix.portal.PortalConfigLoader;
import com.ellefen.sforce.phoenix.portal.SchemaMetadataHandler;
import com.ellefen.sforce.phoenix.sql.server.Server;
import com.ellefen.sforce.portal.impl.command.CommandDispatcher;
import com.ellefen.sforce.portal.impl.config.RequestRouter;
import com.ellefen.sforce.portal.impl.props.PropertyException;
import com.ellefen.sforce.portal.impl.props.PropertyLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Logger;

public abstract class PhoenixDriver extends CloudDriver {

  public static final String DITA_PROPERTY = "dd.dita"; //$NON-NLS-1$
  public static final String LONG_PROPERTY = "dd.long"; //$NON-NLS-1$
  public static final String EMIT_PROPERTY = "dd.emit"; //$NON-NLS-1$

  /**
   * Built only inside getUiConfig under the driver's lock, so read it through that method.
   */
  private RequestRouter uiConfig = null;

  protected static void initialize(PhoenixDriver driver) {
    BaseDriver.setUpDriver(driver);
  }
  
    /**
     * Opens a connection while dd.dita, dd.long and an empty dd.emit are set. It then reads
     * dd.emit back, adding one list entry per newline-separated line; if dd.emit is still empty,
     * the list holds a single empty string.
     */
    @Override
    public void commandDitaModel(String dita, String longF, String connStr, String zipName) {
        String oldDita = System.getProperty(DITA_PROPERTY);
        String oldLong = System.getProperty(LONG_PROPERTY);
        String oldEmit = System.getProperty(EMIT_PROPERTY);
        System.setProperty(DITA_PROPERTY, dita);
        System.setProperty(LONG_PROPERTY, longF);
        System.setProperty(EMIT_PROPERTY, ""); //$NON-NLS-1$
        
        JSONObject top = new JSONObject();
        JSONArray array = new JSONArray();
        top.put("list", array); //$NON-NLS-1$
        try {
            try (Connection c = DriverManager.getConnection(connStr)) {
                String[] listO = System.getProperty(EMIT_PROPERTY).split("\n"); //$NON-NLS-1$
                for (String o : listO) {
                    array.put(o);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace(System.err);
            
            JSONObject error = new JSONObject();
            top.put("error", error); //$NON-NLS-1$
            // Walks the cause chain, putting each cause under "nested" of the one before. An
            // SQLException caused by an IOException gives message, code, state and stack, then
            // nested with message and stack.
            while (e != null) {
                error.put("message", e.getMessage()); //$NON-NLS-1$
                if (e instanceof SQLException) {
                    error.put("code", ((SQLException)e).getErrorCode()); //$NON-NLS-1$
                    error.put("state", ((SQLException)e).getSQLState()); //$NON-NLS-1$
                }
                JSONArray ss = new JSONArray();
                error.put("stack", ss); //$NON-NLS-1$
                for (StackTraceElement s : e.getStackTrace()) {
                    ss.put(s.toString());
                }
                Throwable cause = e.getCause();
                if (cause != null) {
                    JSONObject nested = new JSONObject();
                    error.put("nested", nested); //$NON-NLS-1$
                    error = nested;
                }
                e = cause;
            }
        } finally {
            // System properties belong to the whole JVM, so each one is put back to its old value,
            // or removed if it was absent before. This runs on success and on failure alike.
            if (oldDita == null) {
                System.getProperties().remove(DITA_PROPERTY); 
            } else {
                System.setProperty(DITA_PROPERTY, oldDita);
            }
            if (oldLong == null) {
                System.getProperties().remove(LONG_PROPERTY); 
            } else {
                System.setProperty(LONG_PROPERTY, oldLong);
            }
            if (oldEmit == null) {
                System.getProperties().remove(EMIT_PROPERTY); 
            } else {
                System.setProperty(EMIT_PROPERTY, oldEmit);
            }
        }
        // The JSON is written in both cases, holding either the list or the list plus the error
        // tree.
        CommandDispatcher.writeJson(top, zipName, System.out);
    }

    @Override
    public void commandOptions(Caller caller, PrintStream ps) {
        String nicer = DriverNames.extractName(this.toString(), "Driver").toLowerCase(); //$NON-NLS-1$
        // For example, a toString of "FooDriver" under ODBC gives
        // /com/ellefen/jdbc/foo/odbcOptions.json.
        String name = String.format("/com/ellefen/jdbc/%s/%s", nicer, caller == Caller.ODBC ? "odbcOptions.json" : "jdbcOptions.json"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        // If reading fails, the stack trace goes to the same stream the options would have gone
        // to.
        try (InputStream s = AbstractRestSession.getResourceStream(null, null, name)) {
            ps.write(CoreUtils.readAllBytes(s, null));
        } catch (IOException e) {
            e.printStackTrace(ps);
        }
    }

    @Override
    public void commandRecToZip(String src, String dst, PrintStream ps) {
        try {
            DebugRecorder.RecordConversion rc = DebugRecorder.convertToZip(src, dst);
            ps.println(rc.filePath + " file created"); //$NON-NLS-1$
            // Count 1 prints "- 1 Connection"; count 3 prints "- 3 Connections". Snapshots on the
            // next line work the same way.
            ps.println(rc.sessionCount == 1 ? "- 1 Connection" : String.format("- %s Connections", rc.sessionCount)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            ps.println(rc.recordCount == 1 ? "- 1 Snapshot" : String.format("- %s Snapshots", rc.recordCount)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        } catch (IOException e) {
            e.printStackTrace(System.err);          
        }
    }

    @Override
    public void commandServer(String[] args) {
        try {
            Server.main(args);
        } catch (IOException e) {
            // This method declares no checked exceptions, so the IOException from the server
            // leaves wrapped as an UncheckedIOException.
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Builds one JSON entry per native type, keyed by its external name, with getTypeInfo-style
     * fields. The metadata comes from properties loaded out of the CloudLocal bundle under an
     * empty name, and a property failure leaves as whatever ErrorFactory.propertyTypeException
     * builds.
     */
    @Override
    public com.ellefen.sforce.externals.org.json.JSONObject commandTypeMetadata() {
        JSONObject result = new JSONObject();

        ConnectionContext tapi = MetaDatabase.getFactoryByDriver(this);

        TypeFactory tf = tapi.getTypeFactory();
        MetaDatabase db = new MetaDatabase(tapi.getDriver());
        PropertyLoader p = new PropertyLoader();
        NativeType ddf = tf.getDefaultString(null);
        ResourceBundle rb = ResourceBundle.getBundle("com.ellefen.sforce.phoenix.jdbc.CloudLocal"); //$NON-NLS-1$
        if (rb != null) {
            p.addBundle(rb);
        }
        NativeMetaData md;
        try {
            md = tapi.createNativeMetaData(db, p.load((FactoryAPI) tapi, "", null)); //$NON-NLS-1$
        } catch (PropertyException pe) {
            throw ErrorFactory.propertyTypeException(pe);
        }
        // The same index typ is used for the TypeFactory and for every NativeMetaData getter, so
        // both must number the types the same way. ORDINAL records that index.
        for (int typ = 0; typ < tf.getCount(); typ++) {
            NativeType nt = tf.getType(typ);
            JSONObject info = new JSONObject();
            // If two types share an external name, the later one replaces the earlier entry.
            result.put(nt.getExternalNativeName(), info);

            info.put("DATA_TYPE", nt.getJDBCType()); //$NON-NLS-1$
            info.put("PRECISION", nt.getJDBCPrecision()); //$NON-NLS-1$

            putIfSupported(info, "LITERAL_PREFIX", md.getLiteralPrefix(typ)); //$NON-NLS-1$
            putIfSupported(info, "LITERAL_SUFFIX", md.getLiteralSuffix(typ)); //$NON-NLS-1$
            putIfSupported(info, "CREATE_PARAMS", md.getTypeCreateParams(typ)); //$NON-NLS-1$
            putIfSupported(info, "NULLABLE", md.getTypeNullable(typ)); //$NON-NLS-1$
            putIfSupported(info, "CASE_SENSITIVE", md.getTypeCaseSensitive(typ)); //$NON-NLS-1$
            putIfSupported(info, "SEARCHABLE", md.getTypesSearchable(typ)); //$NON-NLS-1$
            putIfSupported(info, "UNSIGNED_ATTRIBUTE", md.getTypesUnsignedAttribute(typ)); //$NON-NLS-1$
            putIfSupported(info, "FIXED_PREC_SCALE", md.getTypeFixedPrecScale(typ)); //$NON-NLS-1$
            putIfSupported(info, "AUTO_INCREMENT", md.getTypeAutoIncrement(typ)); //$NON-NLS-1$
            putIfSupported(info, "LOCAL_TYPE_NAME", md.getTypeLocalName(typ)); //$NON-NLS-1$
            putIfSupported(info, "MINIMUM_SCALE", md.getTypeMinScale(typ)); //$NON-NLS-1$
            putIfSupported(info, "MAXIMUM_SCALE", md.getTypeMaxScale(typ)); //$NON-NLS-1$
            putIfSupported(info, "NUM_PREC_RADIX", md.getTypeNumPrecRadix(typ)); //$NON-NLS-1$
            // Unlike the fields above, SQL_DATA_TYPE is stored without going through the type
            // filter.
            info.put("SQL_DATA_TYPE", md.getTypeSqlType(typ)); //$NON-NLS-1$
            info.put("ORDINAL", typ); //$NON-NLS-1$

            // Compares by identity, so only the exact object returned by getDefaultString is
            // flagged as the default.
            if (ddf == nt) {
                putIfSupported(info, "IS_DEFAULT_TYPE", true); //$NON-NLS-1$
            }
        }
        return result;
    }

    /**
     * Only String, Integer and Boolean values are stored. null or any other type, such as a Long,
     * is dropped, so an unsupported attribute is simply missing from the type's JSON.
     */
    private static void putIfSupported(JSONObject info, String name, Object value) {
        if (value instanceof String) {
            info.put(name, (String)value);
        } else if (value instanceof Integer) {
            info.put(name, (Integer)value);
        } else if (value instanceof Boolean) {
            info.put(name, (Boolean)value);
        }
    }

    @Override
    public OAuthHandlerAPI newOAuthHandler(String driverName, int port){
      return new OAuthHandler(driverName, port);
    }
    
    @Override
    public SchemaHandlerAPI newSchemaHandler(){
      return new SchemaMetadataHandler(this);
    }

    @Override
    public PropertiesAPI getDriverProperties(String name, Map<String, IssueAPI> issueCollector) throws IOException {
      String nicer = DriverNames.extractName(this.toString(), "Driver"); //$NON-NLS-1$
      try
      {
        return PortalConfigLoader.loadConnectionProps(nicer, name, issueCollector, null);
      }
      catch (URISyntaxException e)
      {
        throw new IOException(e);
      }
    }

    @Override
    public ResponseAPI executeGetForUI(String resourceName) {
        return getUiConfig().handleRequest(resourceName, null);
    }

    @Override
    public ResponseAPI executePostForUI(String postName, byte[] documentT) {
        return getUiConfig().handleRequest(postName, documentT);
    }

    @Override
    public void enableOAuthForUI(int oAuthMode) {
        getUiConfig().setOAuthMode(oAuthMode);
    }
    
    /**
     * Builds the router on first use while holding the driver's lock, so concurrent UI calls share
     * one instance, always set up for the JDBC caller.
     */
    private RequestRouter getUiConfig() {
        synchronized(this) {
            if (uiConfig == null) {
                uiConfig = new RequestRouter(this, Caller.JDBC);
            }
            return uiConfig;
        }
    }

  /**
   * Sleeps until a deadline fixed at entry. Example: a 1000 ms sleep interrupted after 300 ms
   * works out about 700 ms left from that deadline and sleeps again. A value of zero or less
   * returns at once.
   */
  public static void sleepUninterruptibly(long ms) {
    boolean interrupted = false;
    long end = System.currentTimeMillis() + ms;
    while (ms > 0L) {
      try {
        Thread.sleep(ms);
        ms = 0L;
      } catch (InterruptedException e) {
        interrupted = true;
        ms = end - System.currentTimeMillis();
      }
    }
    // The interrupt status is restored once the full time has passed
    if (interrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * An Exception from DriverManager registration is swallowed, so the MetaDatabase registration
   * below still runs.
   */
  protected static final void registerWithMetadata(String propsName, PhoenixDriver driver, ConnectionContext factory, SessionProperties sessionProps, DriverProperties driverProps,
      Class<? extends ServiceHandler> handlerClass, Class<? extends QueryVisitor> visitorClass) {
    try {
      DriverManager.registerDriver(driver);
    } catch (Exception ignored) {
    }

    MetaDatabase.register(propsName, factory, sessionProps, driverProps,
        handlerClass, visitorClass);
  }

  public static final String normalizeName(String driverResourceName) {
    return MetaDatabase.getBuildNumber(driverResourceName);
  }

    /**
     * Picks the first non-empty value in this order: SCHEMAMAP, then DATABASENAME, then the USER
     * property, then the name from getUser(). With none of these it returns "none". A user name is
     * passed through userToIdentifier.
     */
    @Override
    protected String deriveSchemaName(BaseConnectionProperties p) {
        String schemaMap = p.get("SCHEMAMAP"); //$NON-NLS-1$
        if (schemaMap != null && schemaMap.length() > 0) {
            return schemaMap;
        }
        String dbName = p.get("DATABASENAME"); //$NON-NLS-1$
        if (dbName != null && dbName.length() > 0) {
            return dbName;
        }
        String user = p.getProperty("USER"); //$NON-NLS-1$
        if (user == null) {
            char[] pass = p.getUser();
            if (pass != null) {
                user = new String(pass);
            }
        }
        if (user == null) {
            return "none"; //$NON-NLS-1$
        }
        return userToIdentifier(user);
    }

    /**
     * Uses only the text before the first '@'. Leading characters are skipped until one can start
     * a Java identifier, and after that any non-identifier character is dropped. Example: "a.b@x"
     * gives "ab". If nothing is left, "user" is prefixed to the identifier-part characters, so
     * "123@x" gives "user123" and "" gives "user".
     */
    protected static final String userToIdentifier(String user) {
      StringBuilder sb = new StringBuilder();
      int at = user.indexOf('@');
      if (at == -1) {
        at = user.length();
      }
      for (int idx = 0; idx < at; idx++) {
        char ch = user.charAt(idx);
        if (sb.length() == 0) {
          if (Character.isJavaIdentifierStart(ch)) {
            sb.append(ch);
          }
        } else {
          if (Character.isJavaIdentifierPart(ch)) {
            sb.append(ch);
          }
        }
      }
      if (sb.length() == 0) {
        sb.append("user"); //$NON-NLS-1$
        for (int idx = 0; idx < at; idx++) {
          char ch = user.charAt(idx);
          if (Character.isJavaIdentifierPart(ch)) {
            sb.append(ch);
          }
        }
      }
      return sb.toString();
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        // This driver offers no java.util.logging parent logger.
        throw new SQLFeatureNotSupportedException();
    }
}
