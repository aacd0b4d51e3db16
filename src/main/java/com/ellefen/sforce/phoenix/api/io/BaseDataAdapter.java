package com.ellefen.sforce.phoenix.api.io;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ConnectionContext;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.CacheDefinition;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.data.ChangeSet;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.DatabaseMetadata;
import com.ellefen.sforce.phoenix.api.metadata.DataType;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.metadata.MetaTableBase;
import com.ellefen.sforce.phoenix.api.metadata.Routine;
import com.ellefen.sforce.phoenix.sql.Expression;
import com.ellefen.sforce.phoenix.api.query.QueryNode;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.SessionCache;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigator;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.logging.Level;

import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;

/**
 * Base for driver adapters. Defaults report no support (false or null), do nothing, or throw, so a
 * driver opts in to each feature by overriding it.
 */
public abstract class BaseDataAdapter implements WebServiceCallCounter {

	static String footprint = "$Revision$";

	/**
	 * -1 until the system property is first read, then 1 for enabled and 0 for disabled. The value
	 * is kept for the life of the class.
	 */
	private static int classLoaderWorkaroundMode = -1;
	private static CombinedClassLoader workaroundClassLoader = null;

	
	
	private final AdapterContext ownerContext;
	protected final MetaDatabase metaRoot;
	protected DatabaseMetadata metaMap;
	public final QueuedLogger logBuilder;
	protected boolean allowReportParameters = true;
	protected final ErrorFactory errorFactory;
	protected ConfigOptions sessionOptions = null;
	protected final ConnectionContext apiConnection;

	public BaseDataAdapter(ConnectionContext context, AdapterContext owner,
			MetaDatabase meta) {
		ownerContext = owner;
		apiConnection = context;
		// ownerContext is read here, so a null owner makes construction fail.
		logBuilder = new QueuedLogger(ownerContext.getLogger());
		metaRoot = meta;
		// createError runs before any subclass field initializer or constructor body, so an
		// implementation must not depend on subclass state.
		errorFactory = createError();
	}

	public abstract ErrorFactory createError(); // Loads driver-specific factory

	/**
	 * Returns true, after adding a warning, when one more call would pass maxCalls. A governor
	 * with maxDepth 1 is never limited.
	 */
	public boolean checkWebServiceCallLimit() {
		CallGovernor callgovernor = ownerContext.getCallGovernor();
		if (callgovernor.maxDepth == 1) {
			return false;
		}
		// With callCount 100 and maxCalls 100, the next call would make 101, so the limit is
		// reported.
		if (callgovernor.callCount + 1 > callgovernor.maxCalls) {
			addWarning(errorFactory.newError(9088));
			return true;
		}
		return false;
	}

	public void setAllowReportParameters(boolean allow) {
		allowReportParameters = allow;
	}

	public boolean getAllowReportParameters() {
		return allowReportParameters;
	}

	public void setMetaMap(DatabaseMetadata metaMap) {
		this.metaMap = metaMap;
	}

	public DatabaseMetadata getMetaMap() {
		return metaMap;
	}

	public CallGovernor getCallGovernor() {
		return ownerContext.getCallGovernor();
	}

	public Session getOwnerSession() {
		return ownerContext.getOwnerSession();
	}

	public AdapterContext getOwnerContext() {
		return ownerContext;
	}

	public void addWarning(ApiException w) {
		ownerContext.addWarning(w);
	}

	public abstract void open() throws ApiException;

	public abstract void close() throws ApiException;

	public abstract DatabaseDriver getFactory();

	public abstract ConfigOptions getOptions();

	public abstract ConfigOptions getConfigOptions();

	public abstract RecordCursor executeReader(QueryScope op, 
			long fetchThreshold,
			boolean handshake)
					throws ApiException;

	public abstract String getNativeCommandText(QueryScope op) throws ApiException;

	public boolean validateQuery(QueryScope op) throws ApiException {
		return true;
	}

	public boolean getAdditiveOnlyRefreshMap() {
		return false;
	}

	public ChangeSet getDataPage() {
		return null;
	}

	public void setDataPage(ChangeSet delta) {

	}

	public abstract long getTableRowCount(MetaTable table);


	public abstract TabularReader executeReport(Routine rpt, DataType[] paramTypes,
			Object[] paramData) throws ApiException;

	public abstract Routine[] buildReportList() throws ApiException;

	public abstract void loadReportParameterInfo(Routine rptParams)
			throws ApiException;

	public abstract int changeRows(Batch b) throws ApiException;

	public abstract int getBulkMaxBatchSize(int op);

	public abstract BulkJob createBulkJob(BulkJob.JobInfo jobInfo) throws ApiException;

	/**
	 * Creates a new table based on the specified table schema.
	 * 
	 * @param table
	 *            the table definition
	 * @throws ApiException
	 */
	public abstract HashMap<String, Integer> createTable(TableDefinition table)
			throws ApiException;

	/**
	 * Drops the speficied table.
	 * 
	 * @param table
	 *            a metatable describing the table to drop.
	 * @param cascadeArg
	 *            true for a cascading drop (propogating to related child tables,
	 *            false for drop with restrict
	 * @throws ApiException
	 */
	public abstract HashMap<String, Integer> dropTable(MetaTable table,
			boolean cascadeArg) throws ApiException;

	/**
	 * Adds a column to table.
	 * 
	 * @param targetTable
	 *            a metatable describing the table to add column to.
	 * @param column
	 *            the column definition
	 * @param additionalOptions
	 *            bit flags to pass driver-specific options
	 * @throws ApiException
	 */
	public abstract HashMap<String, Integer> alterAddColumn(
			MetaTable targetTable, ColumnDefinition column, int additionalOptions)
					throws ApiException;

	/**
	 * Drops a column from a table.
	 * 
	 * @param column
	 *            The column to be dropped
	 * @throws ApiException
	 */
	public abstract HashMap<String, Integer> alterDropColumn(
			ColumnMetadata column) throws ApiException;

	/**
	 * Creates a new foreign key constraint.
	 * 
	 * @param childTable
	 *            a metatable describing the table to alter.
	 * @param childFK
	 *            a metacolumn describing one FK column.
	 * @param parentTable
	 *            a metatable describing the table referenced by FK.
	 * 
	 * @throws ApiException
	 */
	public abstract HashMap<String, Integer> alterAddForeignKey(
			MetaTable childTable, ColumnMetadata childFK, MetaTableBase parentTable)
					throws ApiException;

	/**
	 * Returns the current server time.
	 * 
	 * @return the current server time
	 */
	public abstract long getServerTime() throws ApiException;

	/**
	 * retrieves rowids of rows in the specified table that were deleted more than
	 * targetAgeMs ago.
	 * 
	 * @param table the table in question
	 * @param leadIndex the index to scan
	 * @param targetAgeMs the age of rows that we want to check for
	 * @return a rowid for all deleted rows > the specified age
	 * @throws ApiException
	 */
	public abstract RecordCursor getCacheDeletedRows(MetaTable table,
			QueryNode leadIndex, long targetAgeMs) throws ApiException;

	/**
	 * Gets the version number string of the driver.
	 * 
	 * @return the version number
	 */
	public abstract String getVersion();

	/**
	 * Gets the current instance name of the server.
	 * 
	 * @return the instance name
	 */
	public abstract String getInstanceName();

	/**
	 * Executes a general DDL statement in the native syntax of the datasource.
	 * Driver must implement this method in order to use passthru.
	 * 
	 * @param session
	 *            the Session making the request
	 * @param stmt
	 *            the statement object
	 * @param sql
	 *            the raw sql
	 * @return Result describing the result
	 */
	public Result executeNativeDDL(Session session, QueryStatement stmt,
			String sql) {
		throw ErrorFactory.newException(5581, new Object[] { "NATIVE DDL" });
	}

	/**
	   * Prepares a passthru statement for execution at the back end. Driver must implement 
	   * this method in order to use passthru.
	   * 
	   * @param session the Session making the request
	   * @param stmt the statement object
	   * @param sql the raw sql
	   * @return Result describing the result
	   */
	  public Result prepareNativeDQML(Session session, QueryStatement stmt, String sql)
	  {
	    throw ErrorFactory.newException(9956);
	  }

	  /**
	   * Executes a passthru statement at the back end.
	   */
	  public Result executeNativeDQML(Session session, QueryStatement stmt, String sql)
	  {
	    throw ErrorFactory.newException(9956);
	  }

	/**
	 * Factory method for a QueryStatement consistent with the datasource.
	 * 
	 * @param cache
	 *            the SessionCache
	 * @return a QueryStatement instance consistent with the datasource, or null.
	 */

	public QueryStatement parseNativeStatement(SessionCache cache) {
		return null;
	}

	public boolean canPushFullWhereFilter(QueryScope fscope, QueryNode where) {
		return false;
	}

	public boolean canPushAggregates(QueryScope fscope, QueryNode[] agList) {
		return false;
	}

	public boolean canPushGroupBy(QueryScope fscope, QueryNode[] gbList) {
		return false;
	}

	public boolean canPushHaving(QueryScope fscope, QueryNode[] agList,
			QueryNode hvNode) {
		return false;
	}

	public boolean setupServerEvaluation(QueryScope fscope) {
		return true;
	}

	public boolean canPushOrderBy(QueryScope fscope, Expression[] eList) {
		return false;
	}

	public boolean canPushLogicalNotOperator() {
		return true;
	}

	/**
	 * The default throws so that every adapter must override this, even one that can only ignore
	 * skip and limit.
	 */
	public void pushSkipAndLimit(QueryScope fscope, int skip, int limit) {

		throw new UnsupportedOperationException(
				"This method must be implemented in the adapter layer, even if the data source does not support it --");
	}

	public boolean supportsParamBatchUpdate() {
		return false;
	}

	public boolean supportsParamBatchDelete() {
		return false;
	}


	  /**
	   * Logs one message per row of b.rows, from offset to offset + chunkSize - 1. Row numbers are
	   * 1-based within the chunk, so offset 50 with j 0 logs "Row#:1".
	   */
	  public void logOperationChunk(Level lvl, Batch b, int offset, int chunkSize)
	  {

	    // Returning before any message is built keeps disabled logging free of per-row work.
	    if (! logBuilder.isLoggable(lvl)) {
	      return;
	    }
	    // batchId must be 1 to 4 because it indexes operationNames, so 1 logs INSERT and 4 logs
	    // UPSERT.
	    String operation = operationNames[(b.batchId - 1)];

	    for (int j = 0; j < chunkSize; j++)
	    {
	      logBuilder.startLogMessage();
	      Object[] row = b.rows[(offset + j)];
	      logBuilder.addLogPair(operation, b.table.getMetaObject().getName());
	      logBuilder.addSection(")-Row#:" + (j + 1));

	      for (int n = 0; n < b.columns.length; n++)
	      {
	        // For batchId 1, only columns listed in keyColumnIndexes are logged. binarySearch
	        // needs that array sorted ascending, or a listed column can be missed.
	        if ((b.batchId == 1) && (Arrays.binarySearch(b.keyColumnIndexes, n) < 0)) {
	          continue;
	        }
	        ColumnMetadata col = b.columns[n];
	        logBuilder.addLogPair(col.getColumnSource().getName(), String.valueOf(row[n])).addText(',');
	      }

	      logBuilder.endSection();
	      logBuilder.log(lvl, "opChunk");
	    }
	  }

	  protected void logOperationFailure(Level lvl, Batch b, int row, ErrorDetail info)
	  {
	    if (! logBuilder.isLoggable(lvl)) return;
	    String operation = operationNames[(b.batchId - 1)];

	    // row is 0-based and is logged as row + 1.
	    logBuilder.startLogMessage().addSection(operation).addLogPair("Row#:", Integer.valueOf(row + 1)).addLogPair("FAILED:", info.getMessage()).addLogPair(" SQLSTATE", info.getName())
	      .addLogPair("ERROR NO", Integer.valueOf(info.getSize())).endSection().log(lvl, "opFailure");
	  }

	/**
	 * The order must match batchId minus one. Reordering changes the operation every log line
	 * names.
	 */
	private static String[] operationNames = { "INSERT", "DELETE", "UPDATE",
			"UPSERT" };

	/**
	 * Returns an instance of XMLInputFactory.
	 * 
	 * @return The XMLInputFactory instance
	 */
	public static XMLInputFactory newXMLInputFactoryInstance() {
		// This runs first because newInstance looks up the provider through the thread's context
		// class loader. The adjusted loader also lets providers visible to this class's own loader
		// be found.
		adjustClassLoader();
		XMLInputFactory f = XMLInputFactory.newInstance();
		f.setProperty(XMLInputFactory.SUPPORT_DTD, false); // since not used,
		// disable other
		// functions
		// for increased
		// security
		f.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES,
				false);
		return f;
	}

	/**
	 * Returns an instance of XMLOutputFactory.
	 * 
	 * @return The XMLOutputFactory instance
	 */
	public static XMLOutputFactory newXMLOutputFactoryInstance() {
		adjustClassLoader();
		return XMLOutputFactory.newInstance();
	}

	/**
	 * Returns an instance of XMLEventFactory.
	 * 
	 * @return The XMLEventFactory instance
	 */
	public static XMLEventFactory newXMLEventFactoryInstance() {
		adjustClassLoader();
		return XMLEventFactory.newInstance();
	}

	/**
	 * When enabled, this replaces the thread's context class loader with one that tries the
	 * current loader first and this class's loader second. The thread keeps that loader after this
	 * returns; nothing here restores the previous one.
	 */
	public static synchronized void adjustClassLoader() {
		// The property is read once per class load and defaults to true. Later changes to it have
		// no effect.
		if (classLoaderWorkaroundMode == -1)
			classLoaderWorkaroundMode = getSystemPropertyAsBoolean(
					"ELLEFEN.enableClassLoaderWorkaround", true) ? 1 : 0;
		if (classLoaderWorkaroundMode == 1)
			try {
				ClassLoader currentClassLoader = Thread.currentThread()
						.getContextClassLoader();
				// Nothing is done when the context loader is already the combined loader or is the
				// loader that defined this class, since lookups through either already see this
				// class's resources.
				if (currentClassLoader != workaroundClassLoader
						&& currentClassLoader != BaseDataAdapter.class.getClassLoader()) {
					// One combined loader is cached and reused while it wraps the same context
					// loader. A different context loader replaces the cached one.
					if (workaroundClassLoader == null
							|| workaroundClassLoader.getWrappedLoader() != currentClassLoader) {
						ClassLoader wrappedClassLoader = currentClassLoader;
						// The match is by class name, so a CombinedClassLoader from another copy
						// of this class counts too. Its parent is wrapped instead of the loader
						// itself.
						if (currentClassLoader.getClass().getName()
								.equals(CombinedClassLoader.class.getName())) {
							wrappedClassLoader = currentClassLoader.getParent();
						}
						workaroundClassLoader = new CombinedClassLoader(
								wrappedClassLoader, BaseDataAdapter.class.getClassLoader());
					}
					Thread.currentThread().setContextClassLoader(workaroundClassLoader);
				}
			} catch (Throwable t) {
				// Ignored: the context class loader is left unchanged.
			}
	}

	static boolean getSystemPropertyAsBoolean(final String name,
			final boolean defaultValue) {
		// The read runs privileged so that, under a security manager, only this code's permissions
		// are checked, not its callers'.
		return AccessController.doPrivileged(new PrivilegedAction<Boolean>() {
			public Boolean run() {
				String value = System.getProperty(name);
				if (value == null) {
					return Boolean.valueOf(defaultValue);
				}
				// Boolean.valueOf gives true only for "true" in any letter case. Any other text,
				// such as "1" or "yes", gives false.
				return Boolean.valueOf(value);
			}
		}).booleanValue();
	}

	/**
	 * Delegates to the wrapped loader first. It falls back to the second loader when the first
	 * yields null, throws, or (for getResources) returns no elements. Results from the two loaders
	 * are never merged.
	 */
	public static class CombinedClassLoader extends ClassLoader {
		private final ClassLoader wrappedLoader;
		private final ClassLoader fallbackLoader;

		public CombinedClassLoader(ClassLoader wrappedNew,
				ClassLoader fallbackNew) {
			super(wrappedNew);
			this.wrappedLoader = wrappedNew;
			this.fallbackLoader = fallbackNew;
		}

		public synchronized void clearAssertionStatus() {
			this.wrappedLoader.clearAssertionStatus();
			this.fallbackLoader.clearAssertionStatus();
		}

		public URL getResource(String name) {
			URL url = null;
			try {
				url = this.wrappedLoader.getResource(name);
			} catch (Throwable t) {
			}
			if (url != null) {
				return url;
			}
			return this.fallbackLoader.getResource(name);
		}

		public InputStream getResourceAsStream(String name) {
			InputStream is = null;
			try {
				is = this.wrappedLoader.getResourceAsStream(name);
			} catch (Throwable t) {
			}
			if (is != null) {
				return is;
			}
			return this.fallbackLoader.getResourceAsStream(name);
		}

		public Enumeration<URL> getResources(String name) throws IOException {
			Enumeration<URL> urls = null;
			try {
				urls = this.wrappedLoader.getResources(name);
			} catch (Throwable t) {
			}
			if ((urls != null) && (urls.hasMoreElements())) {
				return urls;
			}
			return this.fallbackLoader.getResources(name);
		}

		/**
		 * This overrides the one-argument loadClass, so ClassLoader's usual parent-first
		 * delegation is skipped. A failure in the wrapped loader is swallowed, but a
		 * ClassNotFoundException from the fallback reaches the caller.
		 */
		@SuppressWarnings("rawtypes")
		public Class loadClass(String name) throws ClassNotFoundException {
			Class clazz = null;
			try {
				clazz = this.wrappedLoader.loadClass(name);
			} catch (Throwable t) {
			}
			if (clazz != null) {
				return clazz;
			}
			return this.fallbackLoader.loadClass(name);
		}

		/**
		 * Assertion settings go to both loaders so classes from either one see the same status.
		 */
		public synchronized void setClassAssertionStatus(String className,
				boolean enabled) {
			this.wrappedLoader.setClassAssertionStatus(className, enabled);
			this.fallbackLoader.setClassAssertionStatus(className, enabled);
		}

		public synchronized void setDefaultAssertionStatus(boolean enabled) {
			this.wrappedLoader.setDefaultAssertionStatus(enabled);
			this.fallbackLoader.setDefaultAssertionStatus(enabled);
		}

		public synchronized void setPackageAssertionStatus(String packageName,
				boolean enabled) {
			this.wrappedLoader.setPackageAssertionStatus(packageName, enabled);
			this.fallbackLoader.setPackageAssertionStatus(packageName, enabled);
		}

		public ClassLoader getWrappedLoader() {
			return this.wrappedLoader;
		}
	}

	/**
	 * A mode of 0 means the cache's effective refresh mode is used; any other value is returned as
	 * given. mCache is read only when f is 0, so it may be null otherwise.
	 */
	public int getActualRefreshMode(int f, CacheDefinition mCache) {
		if (f == 0)
			return mCache.getEffectiveRefreshMode();

		return f;
	}

	public String getQueryDatabase() {
		return null;
	}

	public QueuedLogger getLogBuilder() {
		return logBuilder;
	}

	public void setQueryDatabase(String value) throws ApiException {

	}

	/**
	 * A negative size is rejected; any other size passes through unchanged.
	 */
	public int checkServiceStmtCallLimit(int querySize) throws ApiException {
		if (querySize < 0) {
			throw this.errorFactory.newError(9092);
		}

		return querySize;
	}

	public ErrorFactory getError() {
		return errorFactory;
	}

	// Schema (metadata) support methods below
	public Result getCatalogsNative() throws SQLException {
		// Each native metadata method here throws until a driver overrides it.
		throw ErrorFactory.newException(9956);
	}

	public Result getSchemasNative(String catalog, String schemaPattern)
			throws SQLException {
		throw ErrorFactory.newException(9956);
	}

	public Result getTabletypesNative() throws SQLException {
		throw ErrorFactory.newException(9956);
	}

	public Result getTypeInfoNative() throws SQLException {
		throw ErrorFactory.newException(9956);
	}

	public Result getTablesNative(String catalog, String schemaPattern,
			String tableNamePattern, String[] types) throws SQLException {
		throw ErrorFactory.newException(9956);
	}

	public Result getColumnsNative(String catalog, String schemaPattern,
			String tableNamePattern, String columnNamePattern)
					throws SQLException {
		throw ErrorFactory.newException(9956);
	}

	public Result getColumnPrivilegesNative(String catalog, String schema,
			String table, String columnNamePattern) throws SQLException {
		throw ErrorFactory.newException(9956);
	}

	public Result getTablePrivilegesNative(String catalog,
			String schemaPattern, String tableNamePattern) throws SQLException {
		throw ErrorFactory.newException(9956);
	}

	public Result getPrimaryKeysNative(String catalog, String schema,
			String table) throws SQLException {
		throw ErrorFactory.newException(9956);
	}

	public Result getIndexInfoNative(String catalog, String schema,
			String table, boolean unique, boolean approximate)
					throws SQLException {
		throw ErrorFactory.newException(9956);
	}

	public Result getImportedKeysNative(String catalog, String schema,
			String table) throws SQLException {
		throw ErrorFactory.newException(9956);
	}

	public Result getExportedKeysNative(String catalog, String schema,
			String table) throws SQLException {
		throw ErrorFactory.newException(9956);
	}

	public Result getCrossReferenceNative(String parentCatalog,
			String parentSchema, String parentTable, String foreignCatalog,
			String foreignSchema, String foreignTable) throws SQLException {
		throw ErrorFactory.newException(9956);
	}

	public Result getFunctionsNative(String catalog, String schemaPattern,
			String functionNamePattern) throws SQLException {
		throw ErrorFactory.newException(9956);
	}

	public Result getFunctionColumnsNative(String catalog,
			String schemaPattern, String functionNamePattern,
			String columnNamePattern) throws SQLException {
		throw ErrorFactory.newException(9956);
	}

	public Result getProceduresNative(String catalog, String schemaPattern,
			String procedureNamePattern) throws SQLException {
		throw ErrorFactory.newException(9956);
	}

	public Result getProcedureColumnsNative(String catalog,
			String schemaPattern, String procedureNamePattern,
			String columnNamePattern) throws SQLException {
		throw ErrorFactory.newException(9956);
	}

	public Result getBestRowIdentifierNative(String catalog, String schema,
			String table, int scope, boolean nullable) throws SQLException {
		throw ErrorFactory.newException(9956);
	}

	public Result getVersionColumnsNative(String catalog, String schema,
			String table) throws SQLException {
		throw ErrorFactory.newException(9956);
	}

	public QueryStatement getPassthruStatement(String sql) {
		return null;
	}

	@SuppressWarnings("javadoc")
	public void setAutoCommit(boolean autoCommit) {

	}

	
	@SuppressWarnings("javadoc")
	public void rollback(){
	  	
	}

	@SuppressWarnings("javadoc")
	public void commit(){
	  	
	}

	public boolean canExecuteParameterBatch() {
		return false;
	}

	/**
	 * Unlike the native DDL and DQML defaults, this reports failure through an error Result
	 * instead of throwing. canExecuteParameterBatch returns false to match.
	 */
	public Result executeNativeParameterBatch(Session sess, QueryStatement sNode, 
			RowSetNavigator params) {
		return Result.newErrorResult(com.ellefen.sforce.phoenix.sql.error.ErrorFactory
				.error(201));
	}

	public Result initializeNonResultSetDBMetaDataForPassthru() {
		return null;
	}
}
