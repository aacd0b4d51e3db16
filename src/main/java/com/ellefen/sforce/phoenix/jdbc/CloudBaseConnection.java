/*
 * Abstract JDBC connection that builds an engine client (CloudConnection) from driver properties
 * and routes transactions, SQL execution, warnings and errors through it. open and loadProperties
 * both feed a DatabaseProperties set into configureSession. configureSession validates the fetch
 * size, transaction, scrollable and engine-mode settings, copies tuning properties across, and
 * only then creates the client. The other methods use that client and turn its SqlException,
 * ErrorBatch and Result errors into SQLException chains. close releases the client once and marks
 * the connection closed. Static helpers resolve the schema-map file path, build a logger
 * configuration string and reduce user names to identifier form.
 */
package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.portal.api.ConstantsAPI;
import com.ellefen.jdbc.base.BaseBulkLoad;
import com.ellefen.jdbc.base.ConnectionContext;
import com.ellefen.jdbc.base.BaseConnectionProperties;
import com.ellefen.jdbc.base.BaseExceptions;
import com.ellefen.jdbc.base.BaseSqlGenerator;
import com.ellefen.jdbc.base.BaseStatementImpl;
import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.base.ColumnInfo;
import com.ellefen.jdbc.base.GenericBuffer;
import com.ellefen.jdbc.base.BaseWarnings;
import com.ellefen.jdbc.base.BaseDatabaseMetaData;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.props.PropertyNames;
import com.ellefen.sforce.phoenix.api.core.CloudConnection;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.sql.ErrorBatch;
import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.persist.DatabaseProperties;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.types.BitString;
import com.ellefen.sforce.phoenix.sql.types.DateTimeImpl;
import com.ellefen.sforce.phoenix.sql.types.TimeOfDayImpl;
import com.ellefen.sforce.portal.impl.props.CreateMapProperties;
import com.ellefen.sforce.portal.impl.props.PropertyFormatter;
import com.ellefen.sforce.util.BooleanUtil;
import com.ellefen.sforce.util.DecodingException;
import com.ellefen.sforce.util.PathUtil;
import com.ellefen.sforce.util.ResourceProperties;

import java.io.File;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class CloudBaseConnection extends ConnectionContext implements ConstantsAPI,
		PropertyNames {
	public static final String ENABLE_SCROLLABLE_RESULTSETS = "enablescrollableresultsets";
	public static final String RESULT_MEMORY_ROWS = "resultmemoryrows";
	public static final String QUERY_EVALUATION_MODE = "queryevaluationmode";
	public static final String ASYNC_QUEUE_SIZE = "asyncqueuesize";
	public static final String RESULT_MEMORY_SIZE = "resultmemorysize";
	public static final String FETCH_MEMORY_SIZE = "fetchmemorysize";
	public static final String SQL_ENGINE_MODE = "sqlenginemode";
	public static final String SERVER_PORT_NUMBER = "serverportnumber";
	public static final String SERVER_HOST_NAME = "serverHostName";
	public static final String PERSISTENCE_INFO = "persistenceInfo";
	public static final String PERSISTENCE_ID = "persistenceID";
	public static final String DISABLE_FEATURES = "disableFeatures";
	public static final String CLIENT_TIMEZONE = "clientTimezone";
	public static final String APPLY_CLIENT_TIMEZONE = "applyclienttimezone";
	public static final String APP_WORKAROUNDS = "appworkarounds";
	public static final String ENABLE_STREAMING = "enablestreaming";
	public static final String SCHEMA_DEFINITION = "schemadefinition";
	public static final String ALLOW_RELATIVE_SCHEMA_MAP = "allowrelativeschemamap";
	public static final String ALLOW_RELATIVE_SCHEMA_DEFINITION = "allowrelativeschemadefinition";
	/**
	 * The accepted sqlenginemode values, compared ignoring case; DIRECT_ENGINE_MODE is the default
	 * and has the same text as DIRECT_MODE.
	 */
	public static final String SERVER_MODE = "server";
	public static final String DIRECT_MODE = "direct";
	public static final String DIRECT_SERIAL_MODE = "directserial";
	public static final String BROKER_MODE = "broker";
	public static final String DIRECT_ENGINE_MODE = "direct";
	public static final String DEFAULT_PORT = Integer.toString(9001);
	public static final String DEFAULT_HOST = "localhost";

	/**
	 * Transaction mode codes stored in transactionMode; configureSession also uses 2 for
	 * BatchEmulated and 0 for no transactions, and these same values 1 and 3 are the only accepted
	 * scrollable settings.
	 */
	static final int TRANSACTION_IGNORE = 1;
	static final int TRANSACTION_FULL = 3;
	public static final String EMPTY_VALUE = "";
	public static final int DEFAULT_BATCH_SIZE = 100;
	public static final int DEFAULT_SCROLLABLE_MODE = 1;
	/**
	 * The engine client, created by configureSession and set to null by close; methods that use it
	 * without a null check need configureSession to have run first.
	 */
	CloudConnection client;
	boolean isClosed;
	private int fetchSize;
	/**
	 * One of 0 (no transactions), 1 (ignore), 2 (batch emulated) or 3 (full), parsed from
	 * TransactionMode.
	 */
	private int transactionMode;
	/**
	 * Only 3 enables scrollable results; the default 1 leaves them off.
	 */
	private int scrollableMode = DEFAULT_SCROLLABLE_MODE;
	protected int stmtCallLimit = 0;
	/**
	 * Created on first use by getCalendar in the default time zone, unless setTimeZone has already
	 * set one.
	 */
	private Calendar calendar;
	private boolean trackingFlag = false;
	/**
	 * Engine mode chosen from the sqlenginemode property; broker is stored as 3.
	 */
	int sqlEngineMode;
	protected static final String DEFAULT_USER = "USER";

	@Override
	protected void finalize() {
		// Closes the connection if the caller never did; any SQLException from close is ignored.
		try {
			close();
		} catch (SQLException e) {

		}
	}

	/**
	 * Starts logging for the given directory and file, then returns an option string only when the
	 * logger named after the log file's base name logs at FINER. FINEST also adds the logIS flag,
	 * and any coarser level gives null. For logFile "/tmp/run.log" the logger name ends in
	 * "run.log".
	 */
	public static String buildLoggerConfig(String logDir, String logFile) {
		Session.initLogging(logDir, logFile);
		String baseName = new File(logFile).getName();
		String loggerName = "datadirect.jdbc.cloud." + baseName;
		Logger logger = Logger.getLogger(loggerName);
		if (logger.isLoggable(Level.FINER)) {
			StringBuilder sb = new StringBuilder();
			sb.append("(log=(generic)com.ellefen.sforce.phoenix.jdbc.CloudCommonLoggingWriter:");
			sb.append(loggerName);
			if (logger.isLoggable(Level.FINEST)) {
				sb.append(";logIS=yes");
			}
			sb.append(")");
			return sb.toString();
		}
		return null;
	}

	@Override
	protected String getCatalog() throws SQLException {
		return "";
	}

	@Override
	public void close() throws SQLException {
		// The isClosed check makes repeated calls, including the one from finalize, return at
		// once.
		if (isClosed)
			return;

		if (client != null) {
			client.close();
		}

		client = null;
		isClosed = true;
	}

	@Override
	public boolean supportsBatchUpdates() {
		return true;
	}

	@Override
	protected boolean supportsMultipleResultSets() {
		return true;
	}

	@Override
	public BaseDatabaseMetaData newDatabaseMetaData() throws SQLException {
		return new PhoenixDatabaseMetaData(this);
	}

	@Override
	public BaseStatementImpl createStatementImpl(int resultSetType,
			int resultSetConcurrency) throws SQLException {
		// Every statement is a PreparedStatementImpl initialized with this connection's messages,
		// whatever result set type and concurrency are requested.
		PreparedStatementImpl statement = new PreparedStatementImpl(this);
		statement.initialize(this, messages);
		return statement;
	}

	@Override
	public BaseSqlGenerator createSqlGenerator() throws SQLException {
		return new SqlGenerator(this);
	}

	@Override
	public BaseBulkLoad createBulkInsertJob() {
		return new BulkInsertJob(this);
	}

	@Override
	public void open() throws SQLException {
		// Only the adapter and connection string are passed here, with an empty storage directory;
		// all other settings are read from the connection properties in configureSession.
		DatabaseProperties serverProps = new DatabaseProperties();
		String cloudAdapter = properties.get("cloudAdapter");
		String cloudConnectionstring = properties.get("cloudconnectionstring");
		serverProps.putProperty("clouddb.adapter", cloudAdapter);
		serverProps.putProperty("clouddb.connection_string", cloudConnectionstring);
		configureSession(serverProps, "");
	}

	/**
	 * A null or empty a yields b, which may itself be null or empty.
	 */
	public static String firstNonEmpty(final String a, final String b) {
		String ret = a;
		if (ret == null || ret.length() == 0)
			ret = b;
		return ret;
	}

	public static String getSchemaMap(BaseConnectionProperties props) {
		// SchemaMap wins; schemadefinition is read only when SchemaMap is null or empty.
		String ret = props.get("SchemaMap");
		if (ret == null || ret.length() == 0)
			ret = props.get("schemadefinition");
		return ret;
	}

	public static Boolean getAllowRelativeSchemaMap(
			BaseConnectionProperties props) {
		// allowrelativeschemamap is checked before allowrelativeschemadefinition; if neither is
		// set, relative paths are allowed.
		String allowStr = props.get("allowrelativeschemamap");
		if (allowStr == null || allowStr.isEmpty())
			allowStr = props.get("allowrelativeschemadefinition");
		if (allowStr == null || allowStr.isEmpty())
			return true; // Default value
		return BooleanUtil.toBoolean(allowStr);
	}

	public static final String resolveSchemaPath(String storageDir,
			String dbName, String vendor, BaseConnectionProperties props,
			BaseExceptions be) throws SQLException {
		// The path comes from an explicit schema map (a leading $CWD is replaced by the working
		// directory), otherwise from the storage directory (relative ones are placed under the
		// vendor's data directory), otherwise from the data directory itself.
		String defPath = getSchemaMap(props);
		String cwdProperty = "$CWD";
		if (defPath != null && defPath.startsWith(cwdProperty)) {
			String nPath = System.getProperty("user.dir");
			defPath = defPath.replace("$CWD", nPath);
		}

		if (CoreUtils.isEmpty(defPath)) {
			if (!CoreUtils.isEmpty(storageDir)) {
				File sd = new File(storageDir);
				if (sd.isAbsolute()) {
					defPath = sd.getAbsolutePath();
				} else {
					defPath = resolveDataDirectory(vendor) + storageDir;
				}
			} else {
				defPath = resolveDataDirectory(vendor);
			}
		}

		// A path ending in a separator names a directory, so the database name is appended as the
		// file name. Example: a 40-character name keeps characters 0-14 and 25-39, giving 30
		// characters.
		if (defPath.endsWith("/") || defPath.endsWith("\\")) {
			// Long database names are shortened to their first and last 15 characters
			int actualDbNameSize = dbName.length();
			if (actualDbNameSize > 30) {
				final String prefix = dbName.substring(0, 15);
				final String suffix = dbName.substring(actualDbNameSize - 15);
				dbName = prefix + suffix;
			}
			defPath = defPath + dbName;
		}

		// Both slash kinds become the platform separator, so a/b\c is read as nested directories
		// on any platform.
		char[] tmpName = new char[defPath.length()];
		for (int n = 0; n < tmpName.length; n++) {
			final char c = defPath.charAt(n);
			if (c == '/' || c == '\\')
				tmpName[n] = File.separatorChar;
			else
				tmpName[n] = c;
		}

		// The path still lacks the .config suffix; resolveConfigFile adds it for its checks and
		// strips it again.
		return resolveConfigFile(vendor, new String(tmpName), props, be);
	}

	public static String resolveDataDirectory(final String vendor) {
		return PathUtil.getDataDirectory(vendor);
	}

	/**
	 * Checks the location of the .config file and returns the path without the suffix. Example:
	 * "/data/db" and "/data/db.config" both give "/data/db"; an empty path fails with 7010.
	 */
	public static String resolveConfigFile(final String vendor,
			final String rResPath, BaseConnectionProperties props,
			BaseExceptions be) throws SQLException {
		// Missing parent directories are created only when the caller passed an exception factory;
		// otherwise they are left missing.
		final boolean have_ex = (be != null);

		String resPath = rResPath;
		if (CoreUtils.isEmpty(resPath)) {
			if (be == null)
				be = new BaseExceptions(vendor);
			throw be.createException(7010, "08001");
		}
		if (!resPath.endsWith(".config"))
			resPath += ".config";

		String persistenceInfo = props
				.get(CloudBaseConnection.PERSISTENCE_INFO);
		String schemaMode = CreateMapProperties.findCreateMap(props);
		// File-system checks are skipped when persistenceInfo is set or the create-map mode is
		// Session.
		boolean checkDirs = CoreUtils.isEmpty(persistenceInfo)
				&& !"Session".equalsIgnoreCase(schemaMode);
		if (checkDirs) {
			// A relative path fails with 7006 when relative schema maps are not allowed; an
			// existing directory in place of the file fails with 7007.
			File resFile = new File(resPath);
			// Non-absolute path is not allowed by a property
			if (!resFile.isAbsolute()
					&& !getAllowRelativeSchemaMap(props)) {
				if (be == null)
					be = new BaseExceptions(vendor);
				throw be.createException(7006, "08001");
			}
			if (resFile.exists()) {
				if (resFile.isDirectory()) {
					if (be == null)
						be = new BaseExceptions(vendor);
					throw be.createException(7007, "08001");
				}
			} else {
				// For a missing file, a parent that exists but is not a directory fails with 7008.
				// A missing parent is created with mkdirs, and an exception there is reported as
				// 7009 with the original cause attached.
				File resDir = resFile.getParentFile();
				if (resDir != null) {
					if (resDir.exists()) {
						if (!resDir.isDirectory()) {
							if (be == null)
								be = new BaseExceptions(vendor);
							throw be.createException(7008, new String[] { resDir.getPath() },
									"08001");
						}
					} else if (have_ex) {
						try {
							resDir.mkdirs();
						} catch (Exception t) {
							if (be == null)
								be = new BaseExceptions(vendor);
							SQLException dsqe = be.createException(7009,
									new String[] { resDir.getPath() },
									"08001");
							dsqe.initCause(t);
							throw dsqe;
						}
					}
				}
			}
		}

		// Strips exactly the suffix that was either found or added above.
		return resPath.substring(0, resPath.length() - ".config".length());
	}

	public static void appendOption(final StringBuilder sb, final String name,
			final Object value) {
		PropertyFormatter.appendProperty(sb, name, value);
	}

	/**
	 * Uppercases the id and keeps only Java identifier characters, plus '@' and '.' once a first
	 * character is kept; leading characters that cannot start an identifier are dropped. Example:
	 * "1john.doe" gives "JOHN.DOE".
	 */
	public static String toJavaIdentifier(String id) {
		if (id == null || id.length() == 0)
			return "";
		StringBuilder sb = new StringBuilder();
		for (int n = 0; n < id.length(); n++) {
			char c = Character.toUpperCase(id.charAt(n));

			// If there is nothing in the buffer, then we must start with
			// a valid JAVA Identifier start character, otherwise we accept
			// any valid JAVA Identifier non-start character.
			if (sb.length() == 0) {
				if (Character.isJavaIdentifierStart(c))
					sb.append(c);
			} else if (Character.isJavaIdentifierPart(c) || c == '@' || c == '.') {
				sb.append(c);
			}
		}

		// Null or empty input already returned "" above; input with no usable character falls back
		// to DEFAULT_USER here.
		if (sb.length() == 0)
			sb.append(DEFAULT_USER);

		return sb.toString();
	}

	public String getEncoding() {
		return "utf-8";
	}

	public boolean supportsUnicode() {
		return true;
	}

	public final void loadProperties(Properties props, String storageDir)
			throws SQLException {
		// Records SchemaView in props as 0 (unset), 1 (Native) or 2 (Normalized or any other
		// value) before configuring; the caller's props object is changed.
		String val = properties.get("SchemaView");
		// 0 = not set, 1 = native, 2 = normalized
		int schemaView = 0;
		if (val != null) {
			switch (val) {
			case "Native":
				schemaView = 1;
				break;
			case "Normalized":
			default:
				schemaView = 2;
				break;
			}
		}
		props.put("SchemaView", Integer.toString(schemaView));
		configureSession(new DatabaseProperties(props), storageDir);
	}

	/**
	 * This method prepares the connection for use. The properties are read from
	 * the property store and applied to the connection.
	 *
	 * @param serverProps
	 *            properties passed on to the SQL engine
	 * @param storageDir
	 *            storage location of the database
	 *
	 * @throws SQLException
	 *             for any exception that occurs while initializing the database
	 *             connection.
	 */
	final void configureSession(DatabaseProperties serverProps,
			String storageDir) throws SQLException {

		String value;

		// FetchSize must be present. A missing value makes parseInt throw NumberFormatException,
		// which fails with 7005, the same as a negative value.
		value = properties.get("FetchSize");
		try {
			fetchSize = Integer.parseInt(value);
			if (fetchSize < 0)
				throw exceptions.createException(7005, new String[] { "FetchSize" },
						"08001");
		} catch (NumberFormatException e) {
			throw exceptions.createException(7005, new String[] { "FetchSize" }, "08001");
		}

		// Unknown or absent names fall back to 0, meaning no transactions, so disableAutoCommit
		// will reject manual commit mode.
		value = getStringProperty("TransactionMode", "NoTransactions");
		if (value.equalsIgnoreCase("BatchEmulated"))
			transactionMode = 2;
		else if (value.equalsIgnoreCase("Full"))
			transactionMode = TRANSACTION_FULL;
		else if (value.equalsIgnoreCase("Ignore"))
			transactionMode = TRANSACTION_IGNORE;
		else
			transactionMode = 0;

		// Only 1 and 3 are accepted; any other number or non-numeric text fails with 7005 naming
		// the property.
		value = properties.get(ENABLE_SCROLLABLE_RESULTSETS);
		if (value != null) {
			try {
				scrollableMode = Integer.parseInt(value);
				if ((scrollableMode != TRANSACTION_IGNORE)
						&& (scrollableMode != TRANSACTION_FULL))
					throw exceptions.createException(7005,
							new String[] { ENABLE_SCROLLABLE_RESULTSETS },
							"08001");
			} catch (Exception e) {
				throw exceptions.createException(7005,
						new String[] { ENABLE_SCROLLABLE_RESULTSETS },
						"08001");
			}
		}

		// The fallback is the stmtCallLimit field, which starts at 0.
		int callLimit = getIntProperty("StmtCallLimit", stmtCallLimit);
		int callLimitBehavior;
		// Only ReturnResults selects behavior 2; every other value, including the ErrorAlways
		// default, selects 1.
		value = getStringProperty("StmtCallLimitBehavior", "ErrorAlways");
		if (value.equalsIgnoreCase("ReturnResults"))
			callLimitBehavior = 2;
		else
			callLimitBehavior = 1;

		boolean readOnly = properties.getBoolean("ReadOnly");

		serverProps.putBoolean("shutdown", true);
		String persistenceInfo = properties.get(PERSISTENCE_INFO);

		// A non-empty persistenceInfo turns off the engine lock file.
		if (persistenceInfo != null && persistenceInfo.length() > 0) {
			serverProps.putProperty("hsqldb.lock_file", "false");
		}

		// set the cloud configuration
		String resultMemoryRows = properties.get(RESULT_MEMORY_ROWS);
		// Each tuning value is passed through as text only when it is set, under a cloud-prefixed
		// name; the engine interprets it.
		if (resultMemoryRows != null) {
			serverProps.putProperty("cloudresultmemoryrows", resultMemoryRows);
		}

		String asyncQueueSize = properties.get(ASYNC_QUEUE_SIZE);
		if (asyncQueueSize != null) {
			serverProps.putProperty("cloudasyncqueuesize", asyncQueueSize);
		}

		String resultMemorySize = properties.get(RESULT_MEMORY_SIZE);
		if (resultMemorySize != null) {
			serverProps.putProperty("cloudresultmemorysize", resultMemorySize);
		}

		String fetchMemorySize = properties.get(FETCH_MEMORY_SIZE);
		if (fetchMemorySize != null) {
			serverProps.putProperty("cloudfetchmemorysize", fetchMemorySize);
		}

		// The query evaluation mode is always sent to the engine; it is 1 when unset or not a
		// number.
		int queryEvalMode = getIntProperty(QUERY_EVALUATION_MODE, 1);
		serverProps.putInt("cloudqueryevaluationmode", queryEvalMode);
		// This local string shadows the field of the same name, hence the this qualifier in the
		// branches below.
		String sqlEngineMode = getStringProperty(SQL_ENGINE_MODE,
				DIRECT_ENGINE_MODE);
		// "direct" is both DIRECT_MODE and the default, so an unset property selects MODE_DIRECT. Any
		// unknown name fails the connection.
		if (sqlEngineMode.equalsIgnoreCase(DIRECT_MODE)) {
			this.sqlEngineMode = CloudConnection.MODE_DIRECT;
		} else if (sqlEngineMode.equalsIgnoreCase(SERVER_MODE)) {
			this.sqlEngineMode = CloudConnection.MODE_SERVER;
		} else if (sqlEngineMode.equalsIgnoreCase(DIRECT_SERIAL_MODE)) {
			this.sqlEngineMode = CloudConnection.MODE_DIRECT_SERIAL;
		} else if (sqlEngineMode.equalsIgnoreCase(BROKER_MODE)) {
			this.sqlEngineMode = 3;
		} else {
			throw exceptions.createException(7005, new String[] { SQL_ENGINE_MODE },
					"08001");
		}
		// Port and host are read in every mode and passed to the client; an unset or invalid port
		// gives 9001, and an unset or empty host gives localhost.
		int portNumber = getIntProperty(SERVER_PORT_NUMBER, 9001);
		String hostName = getStringProperty(SERVER_HOST_NAME, DEFAULT_HOST);
		String enableStreaming = properties.get(ENABLE_STREAMING);
		if (enableStreaming != null) {
			serverProps.putProperty("cloudenablestreaming", enableStreaming);
		}
		// The client is created only after every setting has been validated, so a bad property
		// fails the connection before the engine is opened. Warnings the engine raised while
		// opening are then copied to this connection's warnings.
		try {
			client = CloudConnection.create(serverProps, storageDir, callLimit,
					callLimitBehavior, this.sqlEngineMode, hostName, portNumber,
					readOnly);
			reportErrors(warnings);
		} catch (SqlException e) {
			throw translateException(e);
		}
	}

	/**
	 * Get an int-typed property value.
	 * 
	 * @param key
	 *            property name
	 * @param defval
	 *            default value if the property is not set, or is not a valid
	 *            number
	 * @return the property value, or defval
	 */
	public int getIntProperty(String key, int defval) {
		// Empty or non-numeric text is ignored, so "abc" for a key with default 5 returns 5.
		String s = properties.get(key);
		if (s != null) {
			try {
				defval = Integer.parseInt(s);
			} catch (Exception e) {
			}
		}
		return defval;
	}

	/**
	 * Get a String-typed property value.
	 * 
	 * @param key
	 *            property name
	 * @param defval
	 *            default value if the property is not set
	 * @return the property value, or defval
	 */
	String getStringProperty(String key, String defval) {
		// An empty string yields defval just as a null value does.
		String s = properties.get(key);
		if (s == null || s.length() == 0)
			s = defval;
		return s;
	}

	/**
	 * Changes the mode of this connection to the read-only or read-write mode.
	 *
	 * @param readOnly
	 *            the connection is in read-only mode if true
	 * @exception SQLException
	 *                if a database access error occurs
	 */
	@Override
	public void setReadOnly(boolean readOnly) throws SQLException {
		try {
			// Before configureSession has created the client, the call does nothing.
			if (client != null) {
				client.setReadOnly(readOnly);
			}
		} catch (SqlException e) {
			throw translateException(e);
		}
	}

	/**
	 * The engine session takes any level, the driver-specific ones too.
	 */
	@Override
	public void setTransactionIsolation(int level) throws SQLException {
		try {
			client.setIsolation(level);
		} catch (SqlException e) {
			throw translateException(e);
		}
	}

	@Override
	protected void commitTransaction() throws SQLException {
		// In Ignore mode commits are dropped without reaching the engine.
		if (transactionMode == TRANSACTION_IGNORE)
			return;

		try {
			client.setReadCommitted();
			reportErrors(warnings);
		} catch (ErrorBatch ex) {
			throw translateErrors(ex);
		} catch (SqlException e) {
			throw translateException(e);
		}
	}

	@Override
	protected void rollbackTransaction() throws SQLException {
		// In Ignore mode a rollback fails with 7002 and SQLSTATE 25000, while a commit is dropped.
		if (transactionMode == TRANSACTION_IGNORE)
			throw exceptions.createException(7002, "25000");

		try {
			client.setReadUncommitted();
			reportErrors(warnings);
		} catch (SqlException e) {
			throw translateException(e);
		}
	}

	@Override
	protected void disableAutoCommit() throws SQLException {
		// Ignore mode leaves the engine's commit mode as it is, mode 0 refuses manual commit with
		// HYC00, and modes 2 and 3 turn engine auto-commit off.
		if (transactionMode == TRANSACTION_IGNORE)
			return;

		// transactions are not supported
		if (transactionMode == 0)
			throw exceptions.createException(7001, "HYC00");

		try {
			client.setAutoCommit(false);
			reportErrors(warnings);
		} catch (ErrorBatch ex) {
			throw translateErrors(ex);
		} catch (SqlException e) {
			throw translateException(e);
		}
	}

	@Override
	protected void enableAutoCommit() throws SQLException {
		try {
			// Turning auto-commit back on is passed to the engine in every transaction mode.
			client.setAutoCommit(true);
			reportErrors(warnings);
		} catch (ErrorBatch ex) {
			throw translateErrors(ex);
		} catch (SqlException e) {
			throw translateException(e);
		}
	}

	@Override
	protected boolean supportsScrollableResults() {
		// True only when enablescrollableresultsets was set to 3.
		return scrollableMode == TRANSACTION_FULL;
	}

	int getFetchSize() {
		return fetchSize;
	}

	int getTransactionMode() {
		return transactionMode;
	}

	protected void setTimeZone(String tzname) {
		calendar = Calendar.getInstance(TimeZone.getTimeZone(tzname));
	}

	public void setTrackingFlag(boolean trackingFlag) {
		this.trackingFlag = trackingFlag;
	}

	public boolean isTrackingFlag() {
		return trackingFlag;
	}

	Calendar getCalendar() {
		// Falls back to the default time zone when setTimeZone was never called; the same instance
		// is reused afterwards.
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		return calendar;
	}

	public abstract String getProductName() throws ApiException;

	/**
	 * The version of the product as the engine reports it at connect.
	 */
	public String getProductVersion() throws ApiException {
		// Null before the client exists or after close.
		return client == null ? null : client.getDatabaseVersion();
	}

	@Override
	protected String formatVersion(String msg) {
		// The build id comes from cloud.properties beside RevisionInfo and stays "??" if that
		// cannot be read. Only the text after the first '(' in msg is kept: with id 42 and msg
		// "Engine 2 (build 7)" the result is " (C42.build 7)". Without '(' indexOf gives -1, and
		// the whole msg follows.
		String buildID = "??";
		try {
			buildID = new ResourceProperties(RevisionInfo.class,
					"cloud.properties").loadProperties().getProperty("buildid", buildID);
		} catch (DecodingException e) {
		}
		String tsver = " (C" + buildID + ".";
		int v1 = msg.indexOf('(');
		return tsver + msg.substring(v1 + 1);
	}

	/**
	 * Converts a Result to an SQLException.
	 */
	SQLException resultToException(Result r) {
		// The error result's message, SQLSTATE and vendor code become a 6001 exception.
		String cause[] = new String[1];
		cause[0] = r.getMainString();
		String sqlstate = r.getSubString();
		int sqlcode = r.getErrorCode();
		return exceptions.createException(6001, cause, sqlstate, sqlcode, null);
	}

	/**
	 * Wraps the engine error as message 6001 with its SQLSTATE, vendor code and cause. The cause's
	 * message is chained as a further exception only when it is non-empty and not already part of
	 * the main message.
	 */
	SQLException translateException(SqlException e) {
		String cause[] = new String[1];
		cause[0] = e.getMessage();
		String origStateOrNull = e.getSQLState();
		int sqlcode = e.getErrorCode();
		SQLException ret = exceptions.createException(6001, cause, origStateOrNull, sqlcode,
				e);
		Throwable cc = e.getCause();
		if (cc != null && !CoreUtils.isEmpty(cc.getMessage())
				&& !e.getMessage().contains(cc.getMessage()))
			ret.setNextException(new SQLException(cc.getMessage()));
		return ret;
	}

	/**
	 * Walks the batch errors backwards so each is linked to the one after it, then puts the
	 * batch's own exception in front. Example: errors e0 and e1 give the chain batch, e0, e1.
	 */
	SQLException translateErrors(ErrorBatch singleError) {
		SQLException nextException = null;
		for (int i = singleError.getErrorCount() - 1; i >= 0; i--) {
			SQLException temp;
			temp = translateException(singleError.getError(i));
			if (nextException != null) {
				temp.setNextException(nextException);
			}
			nextException = temp;
		}
		SQLException temp;
		temp = translateException(singleError);
		if (nextException != null) {
			temp.setNextException(nextException);
		}
		nextException = temp;

		return nextException;
	}

	void reportErrors(BaseWarnings connList) {
		// Copies each engine warning into connList as a 6001 warning with its message, SQLSTATE
		// and code; this needs a live client.
		SqlException[] errors = client.takeWarnings();
		if (errors != null) {
			for (int i = 0; i < errors.length; i++) {
				connList.addWarning(
						6001,
						new String[] { errors[i].getMessage() },
						errors[i].getSQLState(),
						errors[i].getErrorCode());
			}
		}
	}

	public abstract String describeCode(int type);

	/**
	 * Whether the engine names a row id column of the tables (getRowIdColumnName).
	 */
	boolean supportsRowId() {
		// False when there is no client or the engine names no row id column.
		return client != null && client.getRowIdColumnName() != null;
	}

	/**
	 * An engine value as a value of this connection: text, numbers and booleans as they are, bit strings as
	 * their bytes, date-times and times of day as Timestamp and Time (their seconds and nanoseconds).
	 */
	BaseValue toInternalData(Object value) {
		// kind is this driver's type code for the value and tells GenericBuffer how to treat it;
		// null counts as text.
		int kind;
		if (value instanceof BitString) {
			value = ((BitString) value).getBytes();
			kind = 2;
		} else if (value instanceof DateTimeImpl) {
			DateTimeImpl dt = (DateTimeImpl) value;
			// Whole seconds become milliseconds and the nanoseconds are set separately, so
			// sub-second precision is kept in the Timestamp.
			Timestamp ts = new Timestamp(dt.getSeconds() * 1000L);
			ts.setNanos(dt.getNanos());
			value = ts;
			kind = 13;
		} else if (value instanceof TimeOfDayImpl) {
			TimeOfDayImpl t = (TimeOfDayImpl) value;
			// Time keeps only milliseconds: 3661 seconds and 500000000 nanoseconds give 3661500
			// ms.
			value = new Time(t.getTotalSeconds() * 1000L + t.getNanos() / 1000000);
			kind = 12;
		} else if (value instanceof Integer) {
			kind = 4;
		} else if (value instanceof Long) {
			kind = 5;
		} else if (value instanceof Double) {
			kind = 7;
		} else if (value instanceof BigDecimal) {
			kind = 8;
		} else if (value instanceof Boolean) {
			kind = 9;
		} else if (value instanceof String || value == null) {
			kind = 10;
		} else {
			kind = 17;
		}
		return new GenericBuffer(jdbcConnection, kind, value);
	}

	/**
	 * Runs SQL of the driver's own through the engine; no SQL is a check that the engine still answers.
	 */
	@Override
	public void executeInternal(String sql) throws SQLException {
		// A closed connection or a missing client fails with 6009 before anything is sent.
		if (isClosed || client == null)
			throw exceptions.createException(6009);
		// Blank SQL only probes the client: it fails with 6009 if the client is closed and
		// otherwise returns.
		if (sql.trim().isEmpty()) {
			if (client.isClosed())
				throw exceptions.createException(6009);
			return;
		}
		Result request = Result.newExecDirectRequest();
		request.setStatementProperties(sql, 0, 0, 0, 0, 0, 2, null, null);
		try {
			Result result = client.execute(request);
			// Engine warnings are recorded before an error result is turned into an exception, so
			// they are kept even when the statement fails.
			reportErrors(warnings);
			if (result.isError())
				throw resultToException(result);
		} catch (SqlException e) {
			throw translateException(e);
		}
	}

	public CloudConnection getClient() {
		return client;
	}

	@Override
	public BaseValue createValue(int type, ColumnInfo pmd) {
		// driver-specific type codes
		switch (type) {
		// Codes 58 and 61 both give TimestampValue; within this switch only 53, 59 and 60 read
		// pmd.
		case 51:
			return new BooleanValue(jdbcConnection);
		case 52:
			return new IntValue(jdbcConnection);
		case 53:
			return new FloatValue(jdbcConnection, pmd.getSqlType());
		case 54:
			return new GenericValue(jdbcConnection);
		case 55:
			return new DecimalValue(jdbcConnection);
		case 56:
			return new ObjectValue(jdbcConnection);
		case 57:
			return new BytesValue(jdbcConnection);
		case 58:
			return new TimestampValue(jdbcConnection);
		case 59:
			return new DateTimeValue(jdbcConnection, pmd.getScale());
		case 60:
			return new TimeValue(jdbcConnection, pmd.getScale());
		case 61:
			return new TimestampValue(jdbcConnection);
		default:
			return super.createValue(type, pmd);
		}

	}

	@Override
	protected String getCurrentUser() throws SQLException {
		return new String(properties.getUser());
	}
}
