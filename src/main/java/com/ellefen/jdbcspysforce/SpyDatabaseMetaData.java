/*
 * Wraps a driver DatabaseMetaData so that each query passes through the inherited call helper and
 * is forwarded to the delegate. The two driver version getters go through logger.trace instead.
 * Plain answers are returned as the driver gives them: booleans, ints, longs, strings and the
 * RowIdLifetime value. Each ResultSet goes through resultSet, which wraps it with the same logger
 * and ties it to the owning SpyConnection. getConnection hands back that SpyConnection rather than
 * the driver's connection. init must have run before any query, either through the three-argument
 * constructor or through a subclass.
 */
package com.ellefen.jdbcspysforce;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;

/**
 * Logging wrapper around the DatabaseMetaData of a SpyConnection; the result sets it hands out are
 * wrapped.
 */
public class SpyDatabaseMetaData extends SpyObject implements DatabaseMetaData
{
	private static String footprint = "$Revision: #1 $";

	/**
	 * The driver metadata that every query forwards to; it is null until init runs.
	 */
	protected DatabaseMetaData delegate;
	/**
	 * The SpyConnection that produced this wrapper. It becomes the owner of every wrapped result
	 * set and is what getConnection returns, so callers that navigate back from metadata stay on
	 * the logged connection.
	 */
	protected SpyConnection connection;

	/**
	 * Leaves every field null; init must run before any other method is called.
	 */
	public SpyDatabaseMetaData()
	{
		// Overriding class initializes.
	}

	/**
	 * Equivalent to the no-argument constructor followed by init with the same three values.
	 */
	public SpyDatabaseMetaData(DatabaseMetaData delegate, SpyLogger logger, SpyConnection connection)
	{
		init(delegate, logger, connection);
	}

	/**
	 * Sets delegate and connection before attach, so both are in place once the logger is
	 * attached. The connection argument is not checked: a null here would be handed to every
	 * wrapped result set and returned from getConnection.
	 */
	public void init(DatabaseMetaData delegate, SpyLogger logger, SpyConnection connection)
	{
		this.delegate = delegate;
		this.connection = connection;
		attach(logger);
	}

	/**
	 * Type label for this wrapper, the metadata counterpart of the label SpyConnection returns.
	 */
	String kind()
	{
		return "DatabaseMetaData";
	}

	/**
	 * A null result set from the driver stays null rather than being wrapped. Anything else is
	 * wrapped by the shared factory with this wrapper's logger and the owning SpyConnection. For
	 * example, a driver result set R from getTables reaches the caller as a factory-made wrapper
	 * around R, while a null from getSchemas reaches the caller as null. The method is final, so
	 * subclasses cannot change how metadata result sets are wrapped.
	 */
	final ResultSet resultSet(ResultSet resultSet) throws SQLException
	{
		return resultSet == null ? null : SpyFactoryHolder.factory.createResultSet(resultSet, logger, connection);
	}

	/**
	 * The driver's Connection argument is ignored and the owning SpyConnection is returned
	 * instead. If init was given a null connection, the result is null whatever the driver
	 * returned.
	 */
	final Connection spyConnection(Connection connection)
	{
		return this.connection;
	}

	/**
	 * Each boolean probe hands call a lambda over the delegate and gets the boxed answer back,
	 * which is unboxed on return. Methods without parameters pass nothing after the label.
	 */
	public boolean allProceduresAreCallable() throws SQLException
	{
		return call("allProceduresAreCallable()", () -> delegate.allProceduresAreCallable());
	}

	public boolean allTablesAreSelectable() throws SQLException
	{
		return call("allTablesAreSelectable()", () -> delegate.allTablesAreSelectable());
	}

	/**
	 * Strings such as the URL are returned as the driver gives them, null included; nothing is
	 * altered before the caller sees them.
	 */
	public String getURL() throws SQLException
	{
		return call("getURL()", () -> delegate.getURL());
	}

	public String getUserName() throws SQLException
	{
		return call("getUserName()", () -> delegate.getUserName());
	}

	/**
	 * Logged under the metadata wrapper, separately from SpyConnection.isReadOnly; each is
	 * forwarded to its own delegate.
	 */
	public boolean isReadOnly() throws SQLException
	{
		return call("isReadOnly()", () -> delegate.isReadOnly());
	}

	/**
	 * The four null-ordering probes are independent logged calls. The wrapper forwards each answer
	 * without comparing it with the others.
	 */
	public boolean nullsAreSortedHigh() throws SQLException
	{
		return call("nullsAreSortedHigh()", () -> delegate.nullsAreSortedHigh());
	}

	public boolean nullsAreSortedLow() throws SQLException
	{
		return call("nullsAreSortedLow()", () -> delegate.nullsAreSortedLow());
	}

	public boolean nullsAreSortedAtStart() throws SQLException
	{
		return call("nullsAreSortedAtStart()", () -> delegate.nullsAreSortedAtStart());
	}

	public boolean nullsAreSortedAtEnd() throws SQLException
	{
		return call("nullsAreSortedAtEnd()", () -> delegate.nullsAreSortedAtEnd());
	}

	/**
	 * Nothing is cached. Every call asks the driver again and makes a new logged call, so code
	 * that reads the product name repeatedly logs it repeatedly.
	 */
	public String getDatabaseProductName() throws SQLException
	{
		return call("getDatabaseProductName()", () -> delegate.getDatabaseProductName());
	}

	public String getDatabaseProductVersion() throws SQLException
	{
		return call("getDatabaseProductVersion()", () -> delegate.getDatabaseProductVersion());
	}

	public String getDriverName() throws SQLException
	{
		return call("getDriverName()", () -> delegate.getDriverName());
	}

	public String getDriverVersion() throws SQLException
	{
		return call("getDriverVersion()", () -> delegate.getDriverVersion());
	}

	/**
	 * DatabaseMetaData declares the two driver version getters without SQLException. They go
	 * through logger.trace, with this wrapper passed as the traced object, rather than through
	 * call, which every method here that declares SQLException uses.
	 */
	public int getDriverMajorVersion()
	{
		return logger.trace(this, "getDriverMajorVersion()", () -> delegate.getDriverMajorVersion());
	}

	/**
	 * Takes the same route as the major number, so reading both numbers makes two separate trace
	 * calls.
	 */
	public int getDriverMinorVersion()
	{
		return logger.trace(this, "getDriverMinorVersion()", () -> delegate.getDriverMinorVersion());
	}

	public boolean usesLocalFiles() throws SQLException
	{
		return call("usesLocalFiles()", () -> delegate.usesLocalFiles());
	}

	public boolean usesLocalFilePerTable() throws SQLException
	{
		return call("usesLocalFilePerTable()", () -> delegate.usesLocalFilePerTable());
	}

	/**
	 * The four identifier case probes each make one forwarded call. The wrapper does not combine
	 * them, so a caller that checks all four goes through the logger four times.
	 */
	public boolean supportsMixedCaseIdentifiers() throws SQLException
	{
		return call("supportsMixedCaseIdentifiers()", () -> delegate.supportsMixedCaseIdentifiers());
	}

	public boolean storesUpperCaseIdentifiers() throws SQLException
	{
		return call("storesUpperCaseIdentifiers()", () -> delegate.storesUpperCaseIdentifiers());
	}

	public boolean storesLowerCaseIdentifiers() throws SQLException
	{
		return call("storesLowerCaseIdentifiers()", () -> delegate.storesLowerCaseIdentifiers());
	}

	public boolean storesMixedCaseIdentifiers() throws SQLException
	{
		return call("storesMixedCaseIdentifiers()", () -> delegate.storesMixedCaseIdentifiers());
	}

	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException
	{
		return call("supportsMixedCaseQuotedIdentifiers()", () -> delegate.supportsMixedCaseQuotedIdentifiers());
	}

	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException
	{
		return call("storesUpperCaseQuotedIdentifiers()", () -> delegate.storesUpperCaseQuotedIdentifiers());
	}

	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException
	{
		return call("storesLowerCaseQuotedIdentifiers()", () -> delegate.storesLowerCaseQuotedIdentifiers());
	}

	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException
	{
		return call("storesMixedCaseQuotedIdentifiers()", () -> delegate.storesMixedCaseQuotedIdentifiers());
	}

	/**
	 * The quote string is returned as the driver gives it. Under JDBC a single space here means
	 * identifier quoting is not supported, and that space passes through unchanged.
	 */
	public String getIdentifierQuoteString() throws SQLException
	{
		return call("getIdentifierQuoteString()", () -> delegate.getIdentifierQuoteString());
	}

	/**
	 * The keyword list comes back as one comma-separated string; the wrapper does not split or
	 * normalize it.
	 */
	public String getSQLKeywords() throws SQLException
	{
		return call("getSQLKeywords()", () -> delegate.getSQLKeywords());
	}

	public String getNumericFunctions() throws SQLException
	{
		return call("getNumericFunctions()", () -> delegate.getNumericFunctions());
	}

	public String getStringFunctions() throws SQLException
	{
		return call("getStringFunctions()", () -> delegate.getStringFunctions());
	}

	public String getSystemFunctions() throws SQLException
	{
		return call("getSystemFunctions()", () -> delegate.getSystemFunctions());
	}

	public String getTimeDateFunctions() throws SQLException
	{
		return call("getTimeDateFunctions()", () -> delegate.getTimeDateFunctions());
	}

	/**
	 * Callers put the escape string before an underscore or percent sign in the pattern arguments
	 * of methods such as getTables. The wrapper forwards those patterns without escaping anything
	 * itself.
	 */
	public String getSearchStringEscape() throws SQLException
	{
		return call("getSearchStringEscape()", () -> delegate.getSearchStringEscape());
	}

	public String getExtraNameCharacters() throws SQLException
	{
		return call("getExtraNameCharacters()", () -> delegate.getExtraNameCharacters());
	}

	public boolean supportsAlterTableWithAddColumn() throws SQLException
	{
		return call("supportsAlterTableWithAddColumn()", () -> delegate.supportsAlterTableWithAddColumn());
	}

	public boolean supportsAlterTableWithDropColumn() throws SQLException
	{
		return call("supportsAlterTableWithDropColumn()", () -> delegate.supportsAlterTableWithDropColumn());
	}

	public boolean supportsColumnAliasing() throws SQLException
	{
		return call("supportsColumnAliasing()", () -> delegate.supportsColumnAliasing());
	}

	public boolean nullPlusNonNullIsNull() throws SQLException
	{
		return call("nullPlusNonNullIsNull()", () -> delegate.nullPlusNonNullIsNull());
	}

	public boolean supportsConvert() throws SQLException
	{
		return call("supportsConvert()", () -> delegate.supportsConvert());
	}

	/**
	 * Both type codes are forwarded unchecked and follow the label in from-then-to order, so
	 * supportsConvert(4, 12) is logged with 4 first and 12 second.
	 */
	public boolean supportsConvert(int fromType, int toType) throws SQLException
	{
		return call("supportsConvert(int fromType, int toType)", () -> delegate.supportsConvert(fromType, toType), fromType, toType);
	}

	public boolean supportsTableCorrelationNames() throws SQLException
	{
		return call("supportsTableCorrelationNames()", () -> delegate.supportsTableCorrelationNames());
	}

	public boolean supportsDifferentTableCorrelationNames() throws SQLException
	{
		return call("supportsDifferentTableCorrelationNames()", () -> delegate.supportsDifferentTableCorrelationNames());
	}

	public boolean supportsExpressionsInOrderBy() throws SQLException
	{
		return call("supportsExpressionsInOrderBy()", () -> delegate.supportsExpressionsInOrderBy());
	}

	public boolean supportsOrderByUnrelated() throws SQLException
	{
		return call("supportsOrderByUnrelated()", () -> delegate.supportsOrderByUnrelated());
	}

	public boolean supportsGroupBy() throws SQLException
	{
		return call("supportsGroupBy()", () -> delegate.supportsGroupBy());
	}

	public boolean supportsGroupByUnrelated() throws SQLException
	{
		return call("supportsGroupByUnrelated()", () -> delegate.supportsGroupByUnrelated());
	}

	public boolean supportsGroupByBeyondSelect() throws SQLException
	{
		return call("supportsGroupByBeyondSelect()", () -> delegate.supportsGroupByBeyondSelect());
	}

	public boolean supportsLikeEscapeClause() throws SQLException
	{
		return call("supportsLikeEscapeClause()", () -> delegate.supportsLikeEscapeClause());
	}

	public boolean supportsMultipleResultSets() throws SQLException
	{
		return call("supportsMultipleResultSets()", () -> delegate.supportsMultipleResultSets());
	}

	public boolean supportsMultipleTransactions() throws SQLException
	{
		return call("supportsMultipleTransactions()", () -> delegate.supportsMultipleTransactions());
	}

	public boolean supportsNonNullableColumns() throws SQLException
	{
		return call("supportsNonNullableColumns()", () -> delegate.supportsNonNullableColumns());
	}

	/**
	 * Each grammar and ANSI level probe reports one level on its own; none is derived from another
	 * inside the wrapper.
	 */
	public boolean supportsMinimumSQLGrammar() throws SQLException
	{
		return call("supportsMinimumSQLGrammar()", () -> delegate.supportsMinimumSQLGrammar());
	}

	public boolean supportsCoreSQLGrammar() throws SQLException
	{
		return call("supportsCoreSQLGrammar()", () -> delegate.supportsCoreSQLGrammar());
	}

	public boolean supportsExtendedSQLGrammar() throws SQLException
	{
		return call("supportsExtendedSQLGrammar()", () -> delegate.supportsExtendedSQLGrammar());
	}

	public boolean supportsANSI92EntryLevelSQL() throws SQLException
	{
		return call("supportsANSI92EntryLevelSQL()", () -> delegate.supportsANSI92EntryLevelSQL());
	}

	public boolean supportsANSI92IntermediateSQL() throws SQLException
	{
		return call("supportsANSI92IntermediateSQL()", () -> delegate.supportsANSI92IntermediateSQL());
	}

	public boolean supportsANSI92FullSQL() throws SQLException
	{
		return call("supportsANSI92FullSQL()", () -> delegate.supportsANSI92FullSQL());
	}

	public boolean supportsIntegrityEnhancementFacility() throws SQLException
	{
		return call("supportsIntegrityEnhancementFacility()", () -> delegate.supportsIntegrityEnhancementFacility());
	}

	public boolean supportsOuterJoins() throws SQLException
	{
		return call("supportsOuterJoins()", () -> delegate.supportsOuterJoins());
	}

	public boolean supportsFullOuterJoins() throws SQLException
	{
		return call("supportsFullOuterJoins()", () -> delegate.supportsFullOuterJoins());
	}

	public boolean supportsLimitedOuterJoins() throws SQLException
	{
		return call("supportsLimitedOuterJoins()", () -> delegate.supportsLimitedOuterJoins());
	}

	/**
	 * The vendor terms for schema, procedure and catalog come back as driver strings and are not
	 * used anywhere else in this class.
	 */
	public String getSchemaTerm() throws SQLException
	{
		return call("getSchemaTerm()", () -> delegate.getSchemaTerm());
	}

	public String getProcedureTerm() throws SQLException
	{
		return call("getProcedureTerm()", () -> delegate.getProcedureTerm());
	}

	public String getCatalogTerm() throws SQLException
	{
		return call("getCatalogTerm()", () -> delegate.getCatalogTerm());
	}

	public boolean isCatalogAtStart() throws SQLException
	{
		return call("isCatalogAtStart()", () -> delegate.isCatalogAtStart());
	}

	public String getCatalogSeparator() throws SQLException
	{
		return call("getCatalogSeparator()", () -> delegate.getCatalogSeparator());
	}

	public boolean supportsSchemasInDataManipulation() throws SQLException
	{
		return call("supportsSchemasInDataManipulation()", () -> delegate.supportsSchemasInDataManipulation());
	}

	public boolean supportsSchemasInProcedureCalls() throws SQLException
	{
		return call("supportsSchemasInProcedureCalls()", () -> delegate.supportsSchemasInProcedureCalls());
	}

	public boolean supportsSchemasInTableDefinitions() throws SQLException
	{
		return call("supportsSchemasInTableDefinitions()", () -> delegate.supportsSchemasInTableDefinitions());
	}

	public boolean supportsSchemasInIndexDefinitions() throws SQLException
	{
		return call("supportsSchemasInIndexDefinitions()", () -> delegate.supportsSchemasInIndexDefinitions());
	}

	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException
	{
		return call("supportsSchemasInPrivilegeDefinitions()", () -> delegate.supportsSchemasInPrivilegeDefinitions());
	}

	public boolean supportsCatalogsInDataManipulation() throws SQLException
	{
		return call("supportsCatalogsInDataManipulation()", () -> delegate.supportsCatalogsInDataManipulation());
	}

	public boolean supportsCatalogsInProcedureCalls() throws SQLException
	{
		return call("supportsCatalogsInProcedureCalls()", () -> delegate.supportsCatalogsInProcedureCalls());
	}

	public boolean supportsCatalogsInTableDefinitions() throws SQLException
	{
		return call("supportsCatalogsInTableDefinitions()", () -> delegate.supportsCatalogsInTableDefinitions());
	}

	public boolean supportsCatalogsInIndexDefinitions() throws SQLException
	{
		return call("supportsCatalogsInIndexDefinitions()", () -> delegate.supportsCatalogsInIndexDefinitions());
	}

	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException
	{
		return call("supportsCatalogsInPrivilegeDefinitions()", () -> delegate.supportsCatalogsInPrivilegeDefinitions());
	}

	/**
	 * The positioned update and delete probes only report capability. They do not change how
	 * SpyConnection wraps statements, which it does unconditionally.
	 */
	public boolean supportsPositionedDelete() throws SQLException
	{
		return call("supportsPositionedDelete()", () -> delegate.supportsPositionedDelete());
	}

	public boolean supportsPositionedUpdate() throws SQLException
	{
		return call("supportsPositionedUpdate()", () -> delegate.supportsPositionedUpdate());
	}

	public boolean supportsSelectForUpdate() throws SQLException
	{
		return call("supportsSelectForUpdate()", () -> delegate.supportsSelectForUpdate());
	}

	public boolean supportsStoredProcedures() throws SQLException
	{
		return call("supportsStoredProcedures()", () -> delegate.supportsStoredProcedures());
	}

	public boolean supportsSubqueriesInComparisons() throws SQLException
	{
		return call("supportsSubqueriesInComparisons()", () -> delegate.supportsSubqueriesInComparisons());
	}

	public boolean supportsSubqueriesInExists() throws SQLException
	{
		return call("supportsSubqueriesInExists()", () -> delegate.supportsSubqueriesInExists());
	}

	public boolean supportsSubqueriesInIns() throws SQLException
	{
		return call("supportsSubqueriesInIns()", () -> delegate.supportsSubqueriesInIns());
	}

	public boolean supportsSubqueriesInQuantifieds() throws SQLException
	{
		return call("supportsSubqueriesInQuantifieds()", () -> delegate.supportsSubqueriesInQuantifieds());
	}

	public boolean supportsCorrelatedSubqueries() throws SQLException
	{
		return call("supportsCorrelatedSubqueries()", () -> delegate.supportsCorrelatedSubqueries());
	}

	public boolean supportsUnion() throws SQLException
	{
		return call("supportsUnion()", () -> delegate.supportsUnion());
	}

	public boolean supportsUnionAll() throws SQLException
	{
		return call("supportsUnionAll()", () -> delegate.supportsUnionAll());
	}

	/**
	 * The four cursor and statement survival probes for commit and rollback are forwarded
	 * independently, without reference to the connection's auto-commit setting.
	 */
	public boolean supportsOpenCursorsAcrossCommit() throws SQLException
	{
		return call("supportsOpenCursorsAcrossCommit()", () -> delegate.supportsOpenCursorsAcrossCommit());
	}

	public boolean supportsOpenCursorsAcrossRollback() throws SQLException
	{
		return call("supportsOpenCursorsAcrossRollback()", () -> delegate.supportsOpenCursorsAcrossRollback());
	}

	public boolean supportsOpenStatementsAcrossCommit() throws SQLException
	{
		return call("supportsOpenStatementsAcrossCommit()", () -> delegate.supportsOpenStatementsAcrossCommit());
	}

	public boolean supportsOpenStatementsAcrossRollback() throws SQLException
	{
		return call("supportsOpenStatementsAcrossRollback()", () -> delegate.supportsOpenStatementsAcrossRollback());
	}

	/**
	 * Limits are returned unchanged. Under JDBC zero means no limit or an unknown limit, so a 0
	 * from the driver reaches the caller as 0, not as a substituted maximum.
	 */
	public int getMaxBinaryLiteralLength() throws SQLException
	{
		return call("getMaxBinaryLiteralLength()", () -> delegate.getMaxBinaryLiteralLength());
	}

	public int getMaxCharLiteralLength() throws SQLException
	{
		return call("getMaxCharLiteralLength()", () -> delegate.getMaxCharLiteralLength());
	}

	public int getMaxColumnNameLength() throws SQLException
	{
		return call("getMaxColumnNameLength()", () -> delegate.getMaxColumnNameLength());
	}

	public int getMaxColumnsInGroupBy() throws SQLException
	{
		return call("getMaxColumnsInGroupBy()", () -> delegate.getMaxColumnsInGroupBy());
	}

	public int getMaxColumnsInIndex() throws SQLException
	{
		return call("getMaxColumnsInIndex()", () -> delegate.getMaxColumnsInIndex());
	}

	public int getMaxColumnsInOrderBy() throws SQLException
	{
		return call("getMaxColumnsInOrderBy()", () -> delegate.getMaxColumnsInOrderBy());
	}

	public int getMaxColumnsInSelect() throws SQLException
	{
		return call("getMaxColumnsInSelect()", () -> delegate.getMaxColumnsInSelect());
	}

	public int getMaxColumnsInTable() throws SQLException
	{
		return call("getMaxColumnsInTable()", () -> delegate.getMaxColumnsInTable());
	}

	/**
	 * A 0 here means no known limit. The wrapper itself never counts or caps connections.
	 */
	public int getMaxConnections() throws SQLException
	{
		return call("getMaxConnections()", () -> delegate.getMaxConnections());
	}

	public int getMaxCursorNameLength() throws SQLException
	{
		return call("getMaxCursorNameLength()", () -> delegate.getMaxCursorNameLength());
	}

	public int getMaxIndexLength() throws SQLException
	{
		return call("getMaxIndexLength()", () -> delegate.getMaxIndexLength());
	}

	public int getMaxSchemaNameLength() throws SQLException
	{
		return call("getMaxSchemaNameLength()", () -> delegate.getMaxSchemaNameLength());
	}

	public int getMaxProcedureNameLength() throws SQLException
	{
		return call("getMaxProcedureNameLength()", () -> delegate.getMaxProcedureNameLength());
	}

	public int getMaxCatalogNameLength() throws SQLException
	{
		return call("getMaxCatalogNameLength()", () -> delegate.getMaxCatalogNameLength());
	}

	public int getMaxRowSize() throws SQLException
	{
		return call("getMaxRowSize()", () -> delegate.getMaxRowSize());
	}

	/**
	 * Meant to be read together with getMaxRowSize, which is a separate logged call; the wrapper
	 * does not combine the two answers.
	 */
	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException
	{
		return call("doesMaxRowSizeIncludeBlobs()", () -> delegate.doesMaxRowSizeIncludeBlobs());
	}

	public int getMaxStatementLength() throws SQLException
	{
		return call("getMaxStatementLength()", () -> delegate.getMaxStatementLength());
	}

	public int getMaxStatements() throws SQLException
	{
		return call("getMaxStatements()", () -> delegate.getMaxStatements());
	}

	public int getMaxTableNameLength() throws SQLException
	{
		return call("getMaxTableNameLength()", () -> delegate.getMaxTableNameLength());
	}

	public int getMaxTablesInSelect() throws SQLException
	{
		return call("getMaxTablesInSelect()", () -> delegate.getMaxTablesInSelect());
	}

	public int getMaxUserNameLength() throws SQLException
	{
		return call("getMaxUserNameLength()", () -> delegate.getMaxUserNameLength());
	}

	/**
	 * Returns the driver's default isolation constant. This can differ from what
	 * SpyConnection.getTransactionIsolation reports after setTransactionIsolation has been called
	 * on the connection.
	 */
	public int getDefaultTransactionIsolation() throws SQLException
	{
		return call("getDefaultTransactionIsolation()", () -> delegate.getDefaultTransactionIsolation());
	}

	public boolean supportsTransactions() throws SQLException
	{
		return call("supportsTransactions()", () -> delegate.supportsTransactions());
	}

	/**
	 * The level is forwarded unchecked and logged as the only trailing argument; any value is left
	 * for the driver to reject or answer.
	 */
	public boolean supportsTransactionIsolationLevel(int level) throws SQLException
	{
		return call("supportsTransactionIsolationLevel(int level)", () -> delegate.supportsTransactionIsolationLevel(level), level);
	}

	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException
	{
		return call("supportsDataDefinitionAndDataManipulationTransactions()", () -> delegate.supportsDataDefinitionAndDataManipulationTransactions());
	}

	public boolean supportsDataManipulationTransactionsOnly() throws SQLException
	{
		return call("supportsDataManipulationTransactionsOnly()", () -> delegate.supportsDataManipulationTransactionsOnly());
	}

	public boolean dataDefinitionCausesTransactionCommit() throws SQLException
	{
		return call("dataDefinitionCausesTransactionCommit()", () -> delegate.dataDefinitionCausesTransactionCommit());
	}

	public boolean dataDefinitionIgnoredInTransactions() throws SQLException
	{
		return call("dataDefinitionIgnoredInTransactions()", () -> delegate.dataDefinitionIgnoredInTransactions());
	}

	/**
	 * The driver's result set is wrapped inside the lambda, so the wrapping happens within the
	 * same logged call, and a failure while wrapping surfaces from the same call as a driver
	 * failure. Null pattern arguments go to the driver unchanged. Under JDBC a null catalog or
	 * schema pattern means that criterion is not used to narrow the search.
	 */
	public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException
	{
		return call("getProcedures(String catalog, String schemaPattern, String procedureNamePattern)", () -> resultSet(delegate.getProcedures(catalog, schemaPattern, procedureNamePattern)), catalog, schemaPattern, procedureNamePattern);
	}

	public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException
	{
		return call("getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern)", () -> resultSet(delegate.getProcedureColumns(catalog, schemaPattern, procedureNamePattern, columnNamePattern)), catalog, schemaPattern, procedureNamePattern, columnNamePattern);
	}

	/**
	 * types is cast to Object so the whole array stays one trailing argument. Without the cast,
	 * Java would spread a String[] into the varargs list, and {"TABLE", "VIEW"} would appear as
	 * two arguments after tableNamePattern. A null types array, which under JDBC asks for every
	 * table type, is forwarded as null.
	 */
	public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException
	{
		return call("getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types)", () -> resultSet(delegate.getTables(catalog, schemaPattern, tableNamePattern, types)), catalog, schemaPattern, tableNamePattern, (Object) types);
	}

	/**
	 * The no-argument overload. getSchemas(catalog, schemaPattern) further down wraps its result
	 * the same way through resultSet.
	 */
	public ResultSet getSchemas() throws SQLException
	{
		return call("getSchemas()", () -> resultSet(delegate.getSchemas()));
	}

	public ResultSet getCatalogs() throws SQLException
	{
		return call("getCatalogs()", () -> resultSet(delegate.getCatalogs()));
	}

	public ResultSet getTableTypes() throws SQLException
	{
		return call("getTableTypes()", () -> resultSet(delegate.getTableTypes()));
	}

	public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException
	{
		return call("getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern)", () -> resultSet(delegate.getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern)), catalog, schemaPattern, tableNamePattern, columnNamePattern);
	}

	public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException
	{
		return call("getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern)", () -> resultSet(delegate.getColumnPrivileges(catalog, schema, table, columnNamePattern)), catalog, schema, table, columnNamePattern);
	}

	public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException
	{
		return call("getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern)", () -> resultSet(delegate.getTablePrivileges(catalog, schemaPattern, tableNamePattern)), catalog, schemaPattern, tableNamePattern);
	}

	/**
	 * scope and nullable are boxed and logged after the three names. scope reaches the driver
	 * unchecked.
	 */
	public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException
	{
		return call("getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable)", () -> resultSet(delegate.getBestRowIdentifier(catalog, schema, table, scope, nullable)), catalog, schema, table, scope, nullable);
	}

	public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException
	{
		return call("getVersionColumns(String catalog, String schema, String table)", () -> resultSet(delegate.getVersionColumns(catalog, schema, table)), catalog, schema, table);
	}

	public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException
	{
		return call("getPrimaryKeys(String catalog, String schema, String table)", () -> resultSet(delegate.getPrimaryKeys(catalog, schema, table)), catalog, schema, table);
	}

	public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException
	{
		return call("getImportedKeys(String catalog, String schema, String table)", () -> resultSet(delegate.getImportedKeys(catalog, schema, table)), catalog, schema, table);
	}

	public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException
	{
		return call("getExportedKeys(String catalog, String schema, String table)", () -> resultSet(delegate.getExportedKeys(catalog, schema, table)), catalog, schema, table);
	}

	/**
	 * The six names follow the label in the method's own order, the three parent names first and
	 * then the three foreign ones, which is the order the driver receives them.
	 */
	public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException
	{
		return call("getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable)", () -> resultSet(delegate.getCrossReference(parentCatalog, parentSchema, parentTable, foreignCatalog, foreignSchema, foreignTable)), parentCatalog, parentSchema, parentTable, foreignCatalog, foreignSchema, foreignTable);
	}

	public ResultSet getTypeInfo() throws SQLException
	{
		return call("getTypeInfo()", () -> resultSet(delegate.getTypeInfo()));
	}

	/**
	 * unique and approximate are logged in the same order they are forwarded, so the logged pair
	 * shows exactly which flag the driver got in each position.
	 */
	public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException
	{
		return call("getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate)", () -> resultSet(delegate.getIndexInfo(catalog, schema, table, unique, approximate)), catalog, schema, table, unique, approximate);
	}

	public boolean supportsResultSetType(int type) throws SQLException
	{
		return call("supportsResultSetType(int type)", () -> delegate.supportsResultSetType(type), type);
	}

	/**
	 * Both codes are forwarded unchecked, and concurrency is logged after type, in parameter
	 * order.
	 */
	public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException
	{
		return call("supportsResultSetConcurrency(int type, int concurrency)", () -> delegate.supportsResultSetConcurrency(type, concurrency), type, concurrency);
	}

	/**
	 * Each of the nine visibility and detection probes from here on takes one result set type
	 * code. It logs that code as its only trailing argument and forwards it unchecked.
	 */
	public boolean ownUpdatesAreVisible(int type) throws SQLException
	{
		return call("ownUpdatesAreVisible(int type)", () -> delegate.ownUpdatesAreVisible(type), type);
	}

	public boolean ownDeletesAreVisible(int type) throws SQLException
	{
		return call("ownDeletesAreVisible(int type)", () -> delegate.ownDeletesAreVisible(type), type);
	}

	public boolean ownInsertsAreVisible(int type) throws SQLException
	{
		return call("ownInsertsAreVisible(int type)", () -> delegate.ownInsertsAreVisible(type), type);
	}

	public boolean othersUpdatesAreVisible(int type) throws SQLException
	{
		return call("othersUpdatesAreVisible(int type)", () -> delegate.othersUpdatesAreVisible(type), type);
	}

	public boolean othersDeletesAreVisible(int type) throws SQLException
	{
		return call("othersDeletesAreVisible(int type)", () -> delegate.othersDeletesAreVisible(type), type);
	}

	public boolean othersInsertsAreVisible(int type) throws SQLException
	{
		return call("othersInsertsAreVisible(int type)", () -> delegate.othersInsertsAreVisible(type), type);
	}

	public boolean updatesAreDetected(int type) throws SQLException
	{
		return call("updatesAreDetected(int type)", () -> delegate.updatesAreDetected(type), type);
	}

	public boolean deletesAreDetected(int type) throws SQLException
	{
		return call("deletesAreDetected(int type)", () -> delegate.deletesAreDetected(type), type);
	}

	public boolean insertsAreDetected(int type) throws SQLException
	{
		return call("insertsAreDetected(int type)", () -> delegate.insertsAreDetected(type), type);
	}

	public boolean supportsBatchUpdates() throws SQLException
	{
		return call("supportsBatchUpdates()", () -> delegate.supportsBatchUpdates());
	}

	/**
	 * int[] is not an Object[], so types needs no cast to stay one trailing argument, unlike the
	 * String[] in getTables. A null array is forwarded as null.
	 */
	public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException
	{
		return call("getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types)", () -> resultSet(delegate.getUDTs(catalog, schemaPattern, typeNamePattern, types)), catalog, schemaPattern, typeNamePattern, types);
	}

	/**
	 * The driver's getConnection is still called inside the logged call, so a driver failure still
	 * surfaces here. Its result is then dropped by spyConnection, and the owning SpyConnection is
	 * returned instead.
	 */
	public Connection getConnection() throws SQLException
	{
		return call("getConnection()", () -> spyConnection(delegate.getConnection()));
	}

	/**
	 * Only reports support. SpyConnection.setSavepoint forwards to the driver whatever this
	 * returns.
	 */
	public boolean supportsSavepoints() throws SQLException
	{
		return call("supportsSavepoints()", () -> delegate.supportsSavepoints());
	}

	public boolean supportsNamedParameters() throws SQLException
	{
		return call("supportsNamedParameters()", () -> delegate.supportsNamedParameters());
	}

	public boolean supportsMultipleOpenResults() throws SQLException
	{
		return call("supportsMultipleOpenResults()", () -> delegate.supportsMultipleOpenResults());
	}

	public boolean supportsGetGeneratedKeys() throws SQLException
	{
		return call("supportsGetGeneratedKeys()", () -> delegate.supportsGetGeneratedKeys());
	}

	public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException
	{
		return call("getSuperTypes(String catalog, String schemaPattern, String typeNamePattern)", () -> resultSet(delegate.getSuperTypes(catalog, schemaPattern, typeNamePattern)), catalog, schemaPattern, typeNamePattern);
	}

	public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException
	{
		return call("getSuperTables(String catalog, String schemaPattern, String tableNamePattern)", () -> resultSet(delegate.getSuperTables(catalog, schemaPattern, tableNamePattern)), catalog, schemaPattern, tableNamePattern);
	}

	public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException
	{
		return call("getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern)", () -> resultSet(delegate.getAttributes(catalog, schemaPattern, typeNamePattern, attributeNamePattern)), catalog, schemaPattern, typeNamePattern, attributeNamePattern);
	}

	/**
	 * holdability is forwarded unchecked and logged. getResultSetHoldability just below reports
	 * the driver's default and takes no arguments.
	 */
	public boolean supportsResultSetHoldability(int holdability) throws SQLException
	{
		return call("supportsResultSetHoldability(int holdability)", () -> delegate.supportsResultSetHoldability(holdability), holdability);
	}

	public int getResultSetHoldability() throws SQLException
	{
		return call("getResultSetHoldability()", () -> delegate.getResultSetHoldability());
	}

	public int getDatabaseMajorVersion() throws SQLException
	{
		return call("getDatabaseMajorVersion()", () -> delegate.getDatabaseMajorVersion());
	}

	public int getDatabaseMinorVersion() throws SQLException
	{
		return call("getDatabaseMinorVersion()", () -> delegate.getDatabaseMinorVersion());
	}

	/**
	 * The JDBC version numbers come from the driver. Unlike the driver version getters, they
	 * declare SQLException, so they go through call like the rest.
	 */
	public int getJDBCMajorVersion() throws SQLException
	{
		return call("getJDBCMajorVersion()", () -> delegate.getJDBCMajorVersion());
	}

	public int getJDBCMinorVersion() throws SQLException
	{
		return call("getJDBCMinorVersion()", () -> delegate.getJDBCMinorVersion());
	}

	public int getSQLStateType() throws SQLException
	{
		return call("getSQLStateType()", () -> delegate.getSQLStateType());
	}

	public boolean locatorsUpdateCopy() throws SQLException
	{
		return call("locatorsUpdateCopy()", () -> delegate.locatorsUpdateCopy());
	}

	public boolean supportsStatementPooling() throws SQLException
	{
		return call("supportsStatementPooling()", () -> delegate.supportsStatementPooling());
	}

	/**
	 * The RowIdLifetime constant comes back from the driver unchanged; it is not a result set, so
	 * resultSet is not involved.
	 */
	public RowIdLifetime getRowIdLifetime() throws SQLException
	{
		return call("getRowIdLifetime()", () -> delegate.getRowIdLifetime());
	}

	/**
	 * This overload narrows by catalog and schema pattern. Like the no-argument getSchemas, it
	 * returns null only when the driver does.
	 */
	public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException
	{
		return call("getSchemas(String catalog, String schemaPattern)", () -> resultSet(delegate.getSchemas(catalog, schemaPattern)), catalog, schemaPattern);
	}

	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException
	{
		return call("supportsStoredFunctionsUsingCallSyntax()", () -> delegate.supportsStoredFunctionsUsingCallSyntax());
	}

	public boolean autoCommitFailureClosesAllResultSets() throws SQLException
	{
		return call("autoCommitFailureClosesAllResultSets()", () -> delegate.autoCommitFailureClosesAllResultSets());
	}

	/**
	 * Takes no arguments but still returns a wrapped result set, owned by the same SpyConnection
	 * as the other metadata results.
	 */
	public ResultSet getClientInfoProperties() throws SQLException
	{
		return call("getClientInfoProperties()", () -> resultSet(delegate.getClientInfoProperties()));
	}

	public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException
	{
		return call("getFunctions(String catalog, String schemaPattern, String functionNamePattern)", () -> resultSet(delegate.getFunctions(catalog, schemaPattern, functionNamePattern)), catalog, schemaPattern, functionNamePattern);
	}

	public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException
	{
		return call("getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern)", () -> resultSet(delegate.getFunctionColumns(catalog, schemaPattern, functionNamePattern, columnNamePattern)), catalog, schemaPattern, functionNamePattern, columnNamePattern);
	}

	public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException
	{
		return call("getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern)", () -> resultSet(delegate.getPseudoColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern)), catalog, schemaPattern, tableNamePattern, columnNamePattern);
	}

	public boolean generatedKeyAlwaysReturned() throws SQLException
	{
		return call("generatedKeyAlwaysReturned()", () -> delegate.generatedKeyAlwaysReturned());
	}

	/**
	 * The only long-valued limit here. call's generic result is unboxed to long, and the driver's
	 * value is returned without any range check.
	 */
	public long getMaxLogicalLobSize() throws SQLException
	{
		return call("getMaxLogicalLobSize()", () -> delegate.getMaxLogicalLobSize());
	}

	public boolean supportsRefCursors() throws SQLException
	{
		return call("supportsRefCursors()", () -> delegate.supportsRefCursors());
	}

	/**
	 * Only reports sharding support. SpyConnection's sharding methods forward to the driver
	 * regardless of this answer.
	 */
	public boolean supportsSharding() throws SQLException
	{
		return call("supportsSharding()", () -> delegate.supportsSharding());
	}
}
