/*
 * Takes a snapshot of a JDBC DatabaseMetaData into plain fields, so the values are read from the
 * driver once and can be handed on without querying it again. load fills every field from a live
 * DatabaseMetaData, and copyTo writes the same values field by field into a DatabaseMetaTarget.
 * load has to run first, or the target receives Java defaults (false, 0, null). Both methods walk
 * the same fields in the same order, so a field added to the class must be added to load, to
 * copyTo and to DatabaseMetaTarget.
 */
package com.ellefen.sforce.phoenix.api;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * No constructor is declared, so a fresh instance holds false, 0 and null everywhere until load
 * runs. Nothing here synchronises load against copyTo, so callers must not overlap them on one
 * instance.
 */
public class DatabaseMetaInfo {
	
	/**
	 * Whether the current user can call every procedure and select from every table that the
	 * driver's own listing methods return.
	 */
	private boolean	allProceduresCallable;
	private boolean	allTablesSelectable;
	private boolean	readOnly;
	/**
	 * The four null-ordering answers are kept as separate flags, exactly as the driver gives them.
	 * Nothing here checks that they agree with each other.
	 */
	private boolean	nullsSortedHigh;
	private boolean	nullsSortedLow;
	private boolean	nullsSortedAtStart;
	private boolean	nullsSortedAtEnd;
	/**
	 * Free-form product name and version text. It is never parsed; the numeric version is held
	 * separately in databaseMajorVersion and databaseMinorVersion.
	 */
	private String	productName;
	private String	productVersion;
	private boolean	usesLocalFiles;
	private boolean	usesLocalFilePerTable;
	/**
	 * Eight case-handling flags: the first four describe unquoted identifiers and the last four
	 * quoted ones. Code that folds identifier case should read the set that matches how the name
	 * was written.
	 */
	private boolean	supportsMixedCaseIdentifiers;
	private boolean	storesUpperCaseIdentifiers;
	private boolean	storesLowerCaseIdentifiers;
	private boolean	storesMixedCaseIdentifiers;
	private boolean	supportsMixedCaseQuotedIdentifiers;
	private boolean	storesUpperCaseQuotedIdentifiers;
	private boolean	storesLowerCaseQuotedIdentifiers;
	private boolean	storesMixedCaseQuotedIdentifiers;
	/**
	 * JDBC reports a single space here when the database does not support quoting identifiers, so
	 * a consumer should check for that before wrapping names.
	 */
	private String	identifierQuoteString;
	/**
	 * The keyword list and the four function lists are comma-separated strings as the driver
	 * returns them. They are stored unsplit, so a caller wanting single names must split on
	 * commas.
	 */
	private String	sqlKeywords;
	private String	numericFunctions;
	private String	stringFunctions;
	private String	systemFunctions;
	private String	timeDateFunctions;
	/**
	 * The escape that makes "_" and "%" literal in pattern arguments passed to metadata lookups.
	 */
	private String	searchStringEscape;
	private String	extraNameCharacters;
	private boolean	supportsAlterTableAddColumn;
	private boolean	supportsAlterTableDropColumn;
	private boolean	supportsColumnAliasing;
	private boolean	nullPlusNonNullIsNull;
	/**
	 * Only the no-argument form of supportsConvert is captured. Per-type-pair conversion support
	 * is not stored.
	 */
	private boolean	supportsConvert;
	private boolean	supportsTableCorrelationNames;
	private boolean	supportsDifferentTableCorrelationNames;
	private boolean	supportsExpressionsInOrderBy;
	private boolean	supportsOrderByUnrelated;
	private boolean	supportsGroupBy;
	private boolean	supportsGroupByUnrelated;
	private boolean	supportsGroupByBeyondSelect;
	private boolean	supportsLikeEscapeClause;
	private boolean	supportsMultipleResultSets;
	private boolean	supportsMultipleTransactions;
	private boolean	supportsNonNullableColumns;
	/**
	 * The ODBC minimum, core and extended grammar levels, followed by the three ANSI-92 levels,
	 * each read as its own flag.
	 */
	private boolean	supportsMinimumSqlGrammar;
	private boolean	supportsCoreSqlGrammar;
	private boolean	supportsExtendedSqlGrammar;
	private boolean	supportsAnsi92EntryLevelSql;
	private boolean	supportsAnsi92IntermediateSql;
	private boolean	supportsAnsi92FullSql;
	private boolean	supportsIntegrityEnhancementFacility;
	/**
	 * Three outer-join flags: general outer joins, full outer joins and limited outer joins.
	 */
	private boolean	supportsOuterJoins;
	private boolean	supportsFullOuterJoins;
	private boolean	supportsLimitedOuterJoins;
	/**
	 * The vendor's preferred words for schema, procedure and catalog. isCatalogAtStart and
	 * catalogSeparator together tell where the catalog name goes in a qualified name and which
	 * string joins it.
	 */
	private String	schemaTerm;
	private String	procedureTerm;
	private String	catalogTerm;
	private boolean	isCatalogAtStart;
	private String	catalogSeparator;
	/**
	 * Five contexts (data manipulation, procedure calls, table, index and privilege definitions)
	 * are recorded for schema names here and for catalog names below.
	 */
	private boolean	supportsSchemasInDataManipulation;
	private boolean	supportsSchemasInProcedureCalls;
	private boolean	supportsSchemasInTableDefinitions;
	private boolean	supportsSchemasInIndexDefinitions;
	private boolean	supportsSchemasInPrivilegeDefinitions;
	private boolean	supportsCatalogsInDataManipulation;
	private boolean	supportsCatalogsInProcedureCalls;
	private boolean	supportsCatalogsInTableDefinitions;
	private boolean	supportsCatalogsInIndexDefinitions;
	private boolean	supportsCatalogsInPrivilegeDefinitions;
	/**
	 * Positioned DELETE and UPDATE, plus SELECT FOR UPDATE and stored procedures, each as a plain
	 * flag.
	 */
	private boolean	supportsPositionedDelete;
	private boolean	supportsPositionedUpdate;
	private boolean	supportsSelectForUpdate;
	private boolean	supportsStoredProcedures;
	private boolean	supportsSubqueriesInComparisons;
	private boolean	supportsSubqueriesInExists;
	private boolean	supportsSubqueriesInIns;
	private boolean	supportsSubqueriesInQuantifieds;
	private boolean	supportsCorrelatedSubqueries;
	private boolean	supportsUnion;
	private boolean	supportsUnionAll;
	/**
	 * Whether cursors and statements stay open after a commit or a rollback, recorded as four
	 * separate cases.
	 */
	private boolean	supportsOpenCursorsAcrossCommit;
	private boolean	supportsOpenCursorsAcrossRollback;
	private boolean	supportsOpenStatementsAcrossCommit;
	private boolean	supportsOpenStatementsAcrossRollback;
	/**
	 * Limits from here on are ints as the driver reports them. Under JDBC, 0 means there is no
	 * limit or the limit is unknown, so 0 must not be read as "nothing allowed".
	 */
	private int 		maxBinaryLiteralLength;
	private int 		maxCharLiteralLength;
	private int 		maxColumnNameLength;
	private int 		maxColumnsInGroupBy;
	private int 		maxColumnsInIndex;
	private int 		maxColumnsInOrderBy;
	private int 		maxColumnsInSelect;
	private int 		maxColumnsInTable;
	private int 		maxConnections;
	private int 		maxCursorNameLength;
	private int 		maxIndexLength;
	private int 		maxSchemaNameLength;
	private int 		maxProcedureNameLength;
	private int 		maxCatalogNameLength;
	private int 		maxRowSize;
	/**
	 * Tells whether the byte count in maxRowSize includes LONGVARCHAR and LONGVARBINARY columns.
	 */
	private boolean	doesMaxRowSizeIncludeBlobs;
	private int 		maxStatementLength;
	private int 		maxStatements;
	private int 		maxTableNameLength;
	private int 		maxTablesInSelect;
	private int 		maxUserNameLength;
	/**
	 * Holds one of the java.sql.Connection TRANSACTION_ constants as a raw int; for example,
	 * Connection.TRANSACTION_READ_COMMITTED is 2.
	 */
	private int 		defaultTransactionIsolation;
	/**
	 * Transaction support, plus how DDL behaves inside a transaction: whether it is allowed,
	 * commits, or is ignored.
	 */
	private boolean	supportsTransactions;
	private boolean	supportsDataDefinitionAndDataManipulationTransactions;
	private boolean	supportsDataManipulationTransactionsOnly;
	private boolean	dataDefinitionCausesTransactionCommit;
	private boolean	dataDefinitionIgnoredInTransactions;
	/**
	 * Batch updates, savepoints, named parameters, multiple open results and generated keys, each
	 * as one flag.
	 */
	private boolean	supportsBatchUpdates;
	private boolean	supportsSavepoints;
	private boolean	supportsNamedParameters;
	private boolean	supportsMultipleOpenResults;
	private boolean	supportsGetGeneratedKeys;
	/**
	 * Numeric major and minor versions. A driver reporting 12 and 1 stores exactly those, whatever
	 * productVersion says.
	 */
	private int 		databaseMajorVersion;
	private int 		databaseMinorVersion;
	private boolean	supportsStoredFunctionsUsingCallSyntax;

	/**
	 * Package-private. Every call runs in the order below, and any SQLException stops the method
	 * and propagates. Fields assigned before the failing call keep their new values and later ones
	 * keep their old ones, so a failed load leaves a mix of old and new values. The exception
	 * subclass SQLFeatureNotSupportedException, which drivers may throw for optional methods, ends
	 * the load the same way.
	 */
	void load(DatabaseMetaData dbmd) throws SQLException {
		allProceduresCallable = dbmd.allProceduresAreCallable();
		allTablesSelectable = dbmd.allTablesAreSelectable();
		readOnly = dbmd.isReadOnly();
		nullsSortedHigh = dbmd.nullsAreSortedHigh();
		nullsSortedLow = dbmd.nullsAreSortedLow();
		nullsSortedAtStart = dbmd.nullsAreSortedAtStart();
		nullsSortedAtEnd = dbmd.nullsAreSortedAtEnd();
		// Strings are stored as returned, including null, and copyTo passes them on unchanged.
		productName = dbmd.getDatabaseProductName();
		productVersion = dbmd.getDatabaseProductVersion();
		usesLocalFiles = dbmd.usesLocalFiles();
		usesLocalFilePerTable = dbmd.usesLocalFilePerTable();
		supportsMixedCaseIdentifiers = dbmd.supportsMixedCaseIdentifiers();
		storesUpperCaseIdentifiers = dbmd.storesUpperCaseIdentifiers();
		storesLowerCaseIdentifiers = dbmd.storesLowerCaseIdentifiers();
		storesMixedCaseIdentifiers = dbmd.storesMixedCaseIdentifiers();
		supportsMixedCaseQuotedIdentifiers = dbmd.supportsMixedCaseQuotedIdentifiers();
		storesUpperCaseQuotedIdentifiers = dbmd.storesUpperCaseQuotedIdentifiers();
		storesLowerCaseQuotedIdentifiers = dbmd.storesLowerCaseQuotedIdentifiers();
		storesMixedCaseQuotedIdentifiers = dbmd.storesMixedCaseQuotedIdentifiers();
		identifierQuoteString = dbmd.getIdentifierQuoteString();
		sqlKeywords = dbmd.getSQLKeywords();
		numericFunctions = dbmd.getNumericFunctions();
		stringFunctions = dbmd.getStringFunctions();
		systemFunctions = dbmd.getSystemFunctions();
		timeDateFunctions = dbmd.getTimeDateFunctions();
		searchStringEscape = dbmd.getSearchStringEscape();
		extraNameCharacters = dbmd.getExtraNameCharacters();
		supportsAlterTableAddColumn = dbmd.supportsAlterTableWithAddColumn();
		supportsAlterTableDropColumn = dbmd.supportsAlterTableWithDropColumn();
		supportsColumnAliasing = dbmd.supportsColumnAliasing();
		nullPlusNonNullIsNull = dbmd.nullPlusNonNullIsNull();
		supportsConvert = dbmd.supportsConvert();
		supportsTableCorrelationNames = dbmd.supportsTableCorrelationNames();
		supportsDifferentTableCorrelationNames = dbmd.supportsDifferentTableCorrelationNames();
		supportsExpressionsInOrderBy = dbmd.supportsExpressionsInOrderBy();
		supportsOrderByUnrelated = dbmd.supportsOrderByUnrelated();
		supportsGroupBy = dbmd.supportsGroupBy();
		supportsGroupByUnrelated = dbmd.supportsGroupByUnrelated();
		supportsGroupByBeyondSelect = dbmd.supportsGroupByBeyondSelect();
		supportsLikeEscapeClause = dbmd.supportsLikeEscapeClause();
		supportsMultipleResultSets = dbmd.supportsMultipleResultSets();
		supportsMultipleTransactions = dbmd.supportsMultipleTransactions();
		supportsNonNullableColumns = dbmd.supportsNonNullableColumns();
		supportsMinimumSqlGrammar = dbmd.supportsMinimumSQLGrammar();
		supportsCoreSqlGrammar = dbmd.supportsCoreSQLGrammar();
		supportsExtendedSqlGrammar = dbmd.supportsExtendedSQLGrammar();
		supportsAnsi92EntryLevelSql = dbmd.supportsANSI92EntryLevelSQL();
		supportsAnsi92IntermediateSql = dbmd.supportsANSI92IntermediateSQL();
		supportsAnsi92FullSql = dbmd.supportsANSI92FullSQL();
		supportsIntegrityEnhancementFacility = dbmd.supportsIntegrityEnhancementFacility();
		supportsOuterJoins = dbmd.supportsOuterJoins();
		supportsFullOuterJoins = dbmd.supportsFullOuterJoins();
		supportsLimitedOuterJoins = dbmd.supportsLimitedOuterJoins();
		schemaTerm = dbmd.getSchemaTerm();
		procedureTerm = dbmd.getProcedureTerm();
		catalogTerm = dbmd.getCatalogTerm();
		isCatalogAtStart = dbmd.isCatalogAtStart();
		catalogSeparator = dbmd.getCatalogSeparator();
		supportsSchemasInDataManipulation = dbmd.supportsSchemasInDataManipulation();
		supportsSchemasInProcedureCalls = dbmd.supportsSchemasInProcedureCalls();
		supportsSchemasInTableDefinitions = dbmd.supportsSchemasInTableDefinitions();
		supportsSchemasInIndexDefinitions = dbmd.supportsSchemasInIndexDefinitions();
		supportsSchemasInPrivilegeDefinitions = dbmd.supportsSchemasInPrivilegeDefinitions();
		supportsCatalogsInDataManipulation = dbmd.supportsCatalogsInDataManipulation();
		supportsCatalogsInProcedureCalls = dbmd.supportsCatalogsInProcedureCalls();
		supportsCatalogsInTableDefinitions = dbmd.supportsCatalogsInTableDefinitions();
		supportsCatalogsInIndexDefinitions = dbmd.supportsCatalogsInIndexDefinitions();
		supportsCatalogsInPrivilegeDefinitions = dbmd.supportsCatalogsInPrivilegeDefinitions();
		supportsPositionedDelete = dbmd.supportsPositionedDelete();
		supportsPositionedUpdate = dbmd.supportsPositionedUpdate();
		supportsSelectForUpdate = dbmd.supportsSelectForUpdate();
		supportsStoredProcedures = dbmd.supportsStoredProcedures();
		supportsSubqueriesInComparisons = dbmd.supportsSubqueriesInComparisons();
		supportsSubqueriesInExists = dbmd.supportsSubqueriesInExists();
		supportsSubqueriesInIns = dbmd.supportsSubqueriesInIns();
		supportsSubqueriesInQuantifieds = dbmd.supportsSubqueriesInQuantifieds();
		supportsCorrelatedSubqueries = dbmd.supportsCorrelatedSubqueries();
		supportsUnion = dbmd.supportsUnion();
		supportsUnionAll = dbmd.supportsUnionAll();
		supportsOpenCursorsAcrossCommit = dbmd.supportsOpenCursorsAcrossCommit();
		supportsOpenCursorsAcrossRollback = dbmd.supportsOpenCursorsAcrossRollback();
		supportsOpenStatementsAcrossCommit = dbmd.supportsOpenStatementsAcrossCommit();
		supportsOpenStatementsAcrossRollback = dbmd.supportsOpenStatementsAcrossRollback();
		// Limit values are taken as-is, with no mapping of 0 to unlimited.
		maxBinaryLiteralLength = dbmd.getMaxBinaryLiteralLength();
		maxCharLiteralLength = dbmd.getMaxCharLiteralLength();
		maxColumnNameLength = dbmd.getMaxColumnNameLength();
		maxColumnsInGroupBy = dbmd.getMaxColumnsInGroupBy();
		maxColumnsInIndex = dbmd.getMaxColumnsInIndex();
		maxColumnsInOrderBy = dbmd.getMaxColumnsInOrderBy();
		maxColumnsInSelect = dbmd.getMaxColumnsInSelect();
		maxColumnsInTable = dbmd.getMaxColumnsInTable();
		maxConnections = dbmd.getMaxConnections();
		maxCursorNameLength = dbmd.getMaxCursorNameLength();
		maxIndexLength = dbmd.getMaxIndexLength();
		maxSchemaNameLength = dbmd.getMaxSchemaNameLength();
		maxProcedureNameLength = dbmd.getMaxProcedureNameLength();
		maxCatalogNameLength = dbmd.getMaxCatalogNameLength();
		maxRowSize = dbmd.getMaxRowSize();
		doesMaxRowSizeIncludeBlobs = dbmd.doesMaxRowSizeIncludeBlobs();
		maxStatementLength = dbmd.getMaxStatementLength();
		maxStatements = dbmd.getMaxStatements();
		maxTableNameLength = dbmd.getMaxTableNameLength();
		maxTablesInSelect = dbmd.getMaxTablesInSelect();
		maxUserNameLength = dbmd.getMaxUserNameLength();
		// Stored without checking that it is one of the known isolation constants.
		defaultTransactionIsolation = dbmd.getDefaultTransactionIsolation();
		supportsTransactions = dbmd.supportsTransactions();
		supportsDataDefinitionAndDataManipulationTransactions = dbmd.supportsDataDefinitionAndDataManipulationTransactions();
		supportsDataManipulationTransactionsOnly = dbmd.supportsDataManipulationTransactionsOnly();
		dataDefinitionCausesTransactionCommit = dbmd.dataDefinitionCausesTransactionCommit();
		dataDefinitionIgnoredInTransactions = dbmd.dataDefinitionIgnoredInTransactions();
		supportsBatchUpdates = dbmd.supportsBatchUpdates();
		supportsSavepoints = dbmd.supportsSavepoints();
		supportsNamedParameters = dbmd.supportsNamedParameters();
		supportsMultipleOpenResults = dbmd.supportsMultipleOpenResults();
		supportsGetGeneratedKeys = dbmd.supportsGetGeneratedKeys();
		// These getters can throw SQLException too, which falls under the partial-load rule above.
		databaseMajorVersion = dbmd.getDatabaseMajorVersion();
		databaseMinorVersion = dbmd.getDatabaseMinorVersion();
		// Last call, so if it fails, every other field has already been refreshed.
		supportsStoredFunctionsUsingCallSyntax = dbmd.supportsStoredFunctionsUsingCallSyntax();
	}
	
	/**
	 * Writes straight into the target's fields, so DatabaseMetaTarget must expose fields of the
	 * same names visible in this package. A null target throws NullPointerException at the first
	 * assignment. Primitives are copied by value, and Strings end up as shared references to the
	 * same immutable instances.
	 */
	void copyTo(DatabaseMetaTarget dbmd) {
		// The order mirrors load, which makes it easy to check by eye that no field is missed.
		dbmd.allProceduresCallable = this.allProceduresCallable;
		dbmd.allTablesSelectable = this.allTablesSelectable;
		dbmd.readOnly = this.readOnly;
		dbmd.nullsSortedHigh = this.nullsSortedHigh;
		dbmd.nullsSortedLow = this.nullsSortedLow;
		dbmd.nullsSortedAtStart = this.nullsSortedAtStart;
		dbmd.nullsSortedAtEnd = this.nullsSortedAtEnd;
		dbmd.productName = this.productName;
		dbmd.productVersion = this.productVersion;
		dbmd.usesLocalFiles = this.usesLocalFiles;
		dbmd.usesLocalFilePerTable = this.usesLocalFilePerTable;
		dbmd.supportsMixedCaseIdentifiers = this.supportsMixedCaseIdentifiers;
		dbmd.storesUpperCaseIdentifiers = this.storesUpperCaseIdentifiers;
		dbmd.storesLowerCaseIdentifiers = this.storesLowerCaseIdentifiers;
		dbmd.storesMixedCaseIdentifiers = this.storesMixedCaseIdentifiers;
		dbmd.supportsMixedCaseQuotedIdentifiers = this.supportsMixedCaseQuotedIdentifiers;
		dbmd.storesUpperCaseQuotedIdentifiers = this.storesUpperCaseQuotedIdentifiers;
		dbmd.storesLowerCaseQuotedIdentifiers = this.storesLowerCaseQuotedIdentifiers;
		dbmd.storesMixedCaseQuotedIdentifiers = this.storesMixedCaseQuotedIdentifiers;
		// The keyword and function lists go across as the raw comma-separated strings.
		dbmd.identifierQuoteString = this.identifierQuoteString;
		dbmd.sqlKeywords = this.sqlKeywords;
		dbmd.numericFunctions = this.numericFunctions;
		dbmd.stringFunctions = this.stringFunctions;
		dbmd.systemFunctions = this.systemFunctions;
		dbmd.timeDateFunctions = this.timeDateFunctions;
		dbmd.searchStringEscape = this.searchStringEscape;
		dbmd.extraNameCharacters = this.extraNameCharacters;
		dbmd.supportsAlterTableAddColumn = this.supportsAlterTableAddColumn;
		dbmd.supportsAlterTableDropColumn = this.supportsAlterTableDropColumn;
		dbmd.supportsColumnAliasing = this.supportsColumnAliasing;
		dbmd.nullPlusNonNullIsNull = this.nullPlusNonNullIsNull;
		dbmd.supportsConvert = this.supportsConvert;
		dbmd.supportsTableCorrelationNames = this.supportsTableCorrelationNames;
		dbmd.supportsDifferentTableCorrelationNames = this.supportsDifferentTableCorrelationNames;
		dbmd.supportsExpressionsInOrderBy = this.supportsExpressionsInOrderBy;
		dbmd.supportsOrderByUnrelated = this.supportsOrderByUnrelated;
		dbmd.supportsGroupBy = this.supportsGroupBy;
		dbmd.supportsGroupByUnrelated = this.supportsGroupByUnrelated;
		dbmd.supportsGroupByBeyondSelect = this.supportsGroupByBeyondSelect;
		dbmd.supportsLikeEscapeClause = this.supportsLikeEscapeClause;
		dbmd.supportsMultipleResultSets = this.supportsMultipleResultSets;
		dbmd.supportsMultipleTransactions = this.supportsMultipleTransactions;
		dbmd.supportsNonNullableColumns = this.supportsNonNullableColumns;
		dbmd.supportsMinimumSqlGrammar = this.supportsMinimumSqlGrammar;
		dbmd.supportsCoreSqlGrammar = this.supportsCoreSqlGrammar;
		dbmd.supportsExtendedSqlGrammar = this.supportsExtendedSqlGrammar;
		dbmd.supportsAnsi92EntryLevelSql = this.supportsAnsi92EntryLevelSql;
		dbmd.supportsAnsi92IntermediateSql = this.supportsAnsi92IntermediateSql;
		dbmd.supportsAnsi92FullSql = this.supportsAnsi92FullSql;
		dbmd.supportsIntegrityEnhancementFacility = this.supportsIntegrityEnhancementFacility;
		dbmd.supportsOuterJoins = this.supportsOuterJoins;
		dbmd.supportsFullOuterJoins = this.supportsFullOuterJoins;
		dbmd.supportsLimitedOuterJoins = this.supportsLimitedOuterJoins;
		dbmd.schemaTerm = this.schemaTerm;
		dbmd.procedureTerm = this.procedureTerm;
		dbmd.catalogTerm = this.catalogTerm;
		dbmd.isCatalogAtStart = this.isCatalogAtStart;
		dbmd.catalogSeparator = this.catalogSeparator;
		dbmd.supportsSchemasInDataManipulation = this.supportsSchemasInDataManipulation;
		dbmd.supportsSchemasInProcedureCalls = this.supportsSchemasInProcedureCalls;
		dbmd.supportsSchemasInTableDefinitions = this.supportsSchemasInTableDefinitions;
		dbmd.supportsSchemasInIndexDefinitions = this.supportsSchemasInIndexDefinitions;
		dbmd.supportsSchemasInPrivilegeDefinitions = this.supportsSchemasInPrivilegeDefinitions;
		dbmd.supportsCatalogsInDataManipulation = this.supportsCatalogsInDataManipulation;
		dbmd.supportsCatalogsInProcedureCalls = this.supportsCatalogsInProcedureCalls;
		dbmd.supportsCatalogsInTableDefinitions = this.supportsCatalogsInTableDefinitions;
		dbmd.supportsCatalogsInIndexDefinitions = this.supportsCatalogsInIndexDefinitions;
		dbmd.supportsCatalogsInPrivilegeDefinitions = this.supportsCatalogsInPrivilegeDefinitions;
		dbmd.supportsPositionedDelete = this.supportsPositionedDelete;
		dbmd.supportsPositionedUpdate = this.supportsPositionedUpdate;
		dbmd.supportsSelectForUpdate = this.supportsSelectForUpdate;
		dbmd.supportsStoredProcedures = this.supportsStoredProcedures;
		dbmd.supportsSubqueriesInComparisons = this.supportsSubqueriesInComparisons;
		dbmd.supportsSubqueriesInExists = this.supportsSubqueriesInExists;
		dbmd.supportsSubqueriesInIns = this.supportsSubqueriesInIns;
		dbmd.supportsSubqueriesInQuantifieds = this.supportsSubqueriesInQuantifieds;
		dbmd.supportsCorrelatedSubqueries = this.supportsCorrelatedSubqueries;
		dbmd.supportsUnion = this.supportsUnion;
		dbmd.supportsUnionAll = this.supportsUnionAll;
		dbmd.supportsOpenCursorsAcrossCommit = this.supportsOpenCursorsAcrossCommit;
		dbmd.supportsOpenCursorsAcrossRollback = this.supportsOpenCursorsAcrossRollback;
		dbmd.supportsOpenStatementsAcrossCommit = this.supportsOpenStatementsAcrossCommit;
		dbmd.supportsOpenStatementsAcrossRollback = this.supportsOpenStatementsAcrossRollback;
		// Limits are copied unconverted, so a 0 still means unlimited or unknown on the target.
		dbmd.maxBinaryLiteralLength = this.maxBinaryLiteralLength;
		dbmd.maxCharLiteralLength = this.maxCharLiteralLength;
		dbmd.maxColumnNameLength = this.maxColumnNameLength;
		dbmd.maxColumnsInGroupBy = this.maxColumnsInGroupBy;
		dbmd.maxColumnsInIndex = this.maxColumnsInIndex;
		dbmd.maxColumnsInOrderBy = this.maxColumnsInOrderBy;
		dbmd.maxColumnsInSelect = this.maxColumnsInSelect;
		dbmd.maxColumnsInTable = this.maxColumnsInTable;
		dbmd.maxConnections = this.maxConnections;
		dbmd.maxCursorNameLength = this.maxCursorNameLength;
		dbmd.maxIndexLength = this.maxIndexLength;
		dbmd.maxSchemaNameLength = this.maxSchemaNameLength;
		dbmd.maxProcedureNameLength = this.maxProcedureNameLength;
		dbmd.maxCatalogNameLength = this.maxCatalogNameLength;
		dbmd.maxRowSize = this.maxRowSize;
		// This flag must travel with maxRowSize, or the target's row-size limit is read under the
		// wrong assumption.
		dbmd.doesMaxRowSizeIncludeBlobs = this.doesMaxRowSizeIncludeBlobs;
		dbmd.maxStatementLength = this.maxStatementLength;
		dbmd.maxStatements = this.maxStatements;
		dbmd.maxTableNameLength = this.maxTableNameLength;
		dbmd.maxTablesInSelect = this.maxTablesInSelect;
		dbmd.maxUserNameLength = this.maxUserNameLength;
		// Copied as the raw int constant, not as a translated level.
		dbmd.defaultTransactionIsolation = this.defaultTransactionIsolation;
		dbmd.supportsTransactions = this.supportsTransactions;
		dbmd.supportsDataDefinitionAndDataManipulationTransactions = this.supportsDataDefinitionAndDataManipulationTransactions;
		dbmd.supportsDataManipulationTransactionsOnly = this.supportsDataManipulationTransactionsOnly;
		dbmd.dataDefinitionCausesTransactionCommit = this.dataDefinitionCausesTransactionCommit;
		dbmd.dataDefinitionIgnoredInTransactions = this.dataDefinitionIgnoredInTransactions;
		dbmd.supportsBatchUpdates = this.supportsBatchUpdates;
		dbmd.supportsSavepoints = this.supportsSavepoints;
		dbmd.supportsNamedParameters = this.supportsNamedParameters;
		dbmd.supportsMultipleOpenResults = this.supportsMultipleOpenResults;
		dbmd.supportsGetGeneratedKeys = this.supportsGetGeneratedKeys;
		dbmd.databaseMajorVersion = this.databaseMajorVersion;
		dbmd.databaseMinorVersion = this.databaseMinorVersion;
		// Last assignment. Any target field not assigned here keeps whatever value it already had.
		dbmd.supportsStoredFunctionsUsingCallSyntax = this.supportsStoredFunctionsUsingCallSyntax;		
	}
	
}
