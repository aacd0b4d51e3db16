/*
 * Builds the JDBC database metadata for a cloud connection in two stages. First the constructor
 * sets the product version and the major and minor version numbers from the version string the
 * client reports, and the read-only flag from the adapter config chosen by the connection's class
 * name. Then, when the client returns passthrough metadata, DatabaseMetaInfo.copyTo fills the
 * package-private fields declared here, and applyPassthrough copies each one into its inherited
 * counterpart, replacing the first stage's values. parseDatabaseVersion is a static helper that
 * turns a dotted version string into a fixed-length int array and never throws on bad input.
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.phoenix.api.core.CloudConnection;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.jdbc.CloudBaseConnection;
import com.ellefen.sforce.phoenix.jdbc.PhoenixDatabaseMetaData;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigator;
import com.ellefen.sforce.phoenix.sql.result.Result;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Database metadata of an API connection: version numbers from the version the engine reported on
 * connect, the read-only flag of the adapter and, for a pure passthrough connection, the metadata of
 * the database behind it.
 */
public class DatabaseMetaTarget extends PhoenixDatabaseMetaData {

    private static String footprint = "$Revision$";

    /**
     * Length of the array parseDatabaseVersion returns. It is neither private nor final, so
     * changing it changes every later parse. The constructor reads indexes 0 and 1, so it must
     * stay at least 2.
     */
    static int versionPartCount = 4;

    /**
     * Used here only to report version strings that fail to parse, at CONFIG level.
     */
    private static final Logger LOGGER = Logger.getLogger(DatabaseMetaTarget.class.getName());

    /**
     * Written by DatabaseMetaInfo.copyTo under its own names, then handed to the JDBC metadata
     * fields by applyPassthrough.
     */
	boolean allProceduresCallable;
	boolean allTablesSelectable;
	boolean readOnly;
	boolean nullsSortedHigh;
	boolean nullsSortedLow;
	boolean nullsSortedAtStart;
	boolean nullsSortedAtEnd;
	/**
	 * Unlike the other fields, these names differ from the inherited databaseProductName and
	 * databaseProductVersion, so the constructor can write those inherited fields without a super
	 * qualifier.
	 */
	String productName;
	String productVersion;
	boolean usesLocalFiles;
	boolean usesLocalFilePerTable;
	boolean supportsMixedCaseIdentifiers;
	boolean storesUpperCaseIdentifiers;
	boolean storesLowerCaseIdentifiers;
	boolean storesMixedCaseIdentifiers;
	boolean supportsMixedCaseQuotedIdentifiers;
	boolean storesUpperCaseQuotedIdentifiers;
	boolean storesLowerCaseQuotedIdentifiers;
	boolean storesMixedCaseQuotedIdentifiers;
	String identifierQuoteString;
	String sqlKeywords;
	String numericFunctions;
	String stringFunctions;
	String systemFunctions;
	String timeDateFunctions;
	String searchStringEscape;
	String extraNameCharacters;
	boolean supportsAlterTableAddColumn;
	boolean supportsAlterTableDropColumn;
	boolean supportsColumnAliasing;
	boolean nullPlusNonNullIsNull;
	boolean supportsConvert;
	boolean supportsTableCorrelationNames;
	boolean supportsDifferentTableCorrelationNames;
	boolean supportsExpressionsInOrderBy;
	boolean supportsOrderByUnrelated;
	boolean supportsGroupBy;
	boolean supportsGroupByUnrelated;
	boolean supportsGroupByBeyondSelect;
	boolean supportsLikeEscapeClause;
	boolean supportsMultipleResultSets;
	boolean supportsMultipleTransactions;
	boolean supportsNonNullableColumns;
	boolean supportsMinimumSqlGrammar;
	boolean supportsCoreSqlGrammar;
	boolean supportsExtendedSqlGrammar;
	boolean supportsAnsi92EntryLevelSql;
	boolean supportsAnsi92IntermediateSql;
	boolean supportsAnsi92FullSql;
	boolean supportsIntegrityEnhancementFacility;
	boolean supportsOuterJoins;
	boolean supportsFullOuterJoins;
	boolean supportsLimitedOuterJoins;
	String schemaTerm;
	String procedureTerm;
	String catalogTerm;
	boolean isCatalogAtStart;
	String catalogSeparator;
	boolean supportsSchemasInDataManipulation;
	boolean supportsSchemasInProcedureCalls;
	boolean supportsSchemasInTableDefinitions;
	boolean supportsSchemasInIndexDefinitions;
	boolean supportsSchemasInPrivilegeDefinitions;
	boolean supportsCatalogsInDataManipulation;
	boolean supportsCatalogsInProcedureCalls;
	boolean supportsCatalogsInTableDefinitions;
	boolean supportsCatalogsInIndexDefinitions;
	boolean supportsCatalogsInPrivilegeDefinitions;
	boolean supportsPositionedDelete;
	boolean supportsPositionedUpdate;
	boolean supportsSelectForUpdate;
	boolean supportsStoredProcedures;
	boolean supportsSubqueriesInComparisons;
	boolean supportsSubqueriesInExists;
	boolean supportsSubqueriesInIns;
	boolean supportsSubqueriesInQuantifieds;
	boolean supportsCorrelatedSubqueries;
	boolean supportsUnion;
	boolean supportsUnionAll;
	boolean supportsOpenCursorsAcrossCommit;
	boolean supportsOpenCursorsAcrossRollback;
	boolean supportsOpenStatementsAcrossCommit;
	boolean supportsOpenStatementsAcrossRollback;
	/**
	 * The limits arrive as plain ints and are copied unchanged, with no range check, into the
	 * inherited fields.
	 */
	int maxBinaryLiteralLength;
	int maxCharLiteralLength;
	int maxColumnNameLength;
	int maxColumnsInGroupBy;
	int maxColumnsInIndex;
	int maxColumnsInOrderBy;
	int maxColumnsInSelect;
	int maxColumnsInTable;
	int maxConnections;
	int maxCursorNameLength;
	int maxIndexLength;
	int maxSchemaNameLength;
	int maxProcedureNameLength;
	int maxCatalogNameLength;
	int maxRowSize;
	boolean doesMaxRowSizeIncludeBlobs;
	int maxStatementLength;
	int maxStatements;
	int maxTableNameLength;
	int maxTablesInSelect;
	int maxUserNameLength;
	int defaultTransactionIsolation;
	boolean supportsTransactions;
	boolean supportsDataDefinitionAndDataManipulationTransactions;
	boolean supportsDataManipulationTransactionsOnly;
	boolean dataDefinitionCausesTransactionCommit;
	boolean dataDefinitionIgnoredInTransactions;
	boolean supportsBatchUpdates;
	boolean supportsSavepoints;
	boolean supportsNamedParameters;
	boolean supportsMultipleOpenResults;
	boolean supportsGetGeneratedKeys;
	/**
	 * These two shadow the inherited fields of the same name, so in this class an unqualified
	 * databaseMajorVersion means this copy, not the value the getters use.
	 */
	int databaseMajorVersion;
	int databaseMinorVersion;
	boolean supportsStoredFunctionsUsingCallSyntax;

    /**
     * Any ErrorFactory exception thrown by bindResult for an error result leaves construction
     * unfinished, so no instance is returned.
     */
    public DatabaseMetaTarget(CloudBaseConnection connection) throws SQLException {
        // Must run first; the assignments below then replace whatever the superclass constructor
        // stored in these inherited fields.
        super(connection);

        CloudConnection client = connection.getClient();
        // The version string comes from what the engine reported when the connection was made.
        String v = client.getDatabaseVersion();
        if (v == null) {
            // With this default the parsed parts are {0, 0, 0, 0}, so a missing version reports
            // major 0 and minor 0 instead of failing.
            v = "0.0.0.0";
        }
        // No field of this name is declared here, so this writes the inherited product version
        // directly.
        databaseProductVersion = v;
        // parseDatabaseVersion always returns versionPartCount elements, so indexes 0 and 1 always
        // exist.
        int[] parts = parseDatabaseVersion(v);
        // The fields of the JDBC metadata, not this class's copies of the passthrough values.
        super.databaseMajorVersion = Integer.valueOf(parts[0]);
        super.databaseMinorVersion = Integer.valueOf(parts[1]);

        // The product name is the simple class name without the "ImplConnection" suffix
        String t = connection.getClass().getName();
        // For a class named "x.y.FooImplConnection" this yields "Foo". The class name must contain
        // "ImplConnection", or substring throws.
        t = t.substring(t.lastIndexOf('.') + 1, t.lastIndexOf("ImplConnection"));
        // Read-only stays false when the product registers no "*readonly" value.
        super.readOnly = MetaDatabase.getAdapterConfig(t).getBoolean("*readonly", Boolean.FALSE);

        // Runs last, so the passthrough database's values replace the ones set above.
        bindResult(client);
    }

    /**
     * Copies the metadata of the passthrough database, held in the single-column first row of the
     * connection's passthrough result, onto this instance.
     */
    private void bindResult(CloudConnection client) {
        // A null result means the connection is not a pure passthrough.
        Result s = client.getPassthroughMetaData();

        // When there is no passthrough result, the metadata keeps the version and read-only values
        // the constructor set.
        if (null != s) {
            // Checked before the navigator is touched, so an error result never has its rows read.
            if (s.isError()) {
                throw ErrorFactory.error(s);
            }

            RowSetNavigator r = s.getNavigator();
            // Only the first row is read, and it is bound only when it has exactly one column.
            if (r.next()) {
                Object[] row = r.getCurrentRow();
                // A missing row, or a row with any other column count, is skipped without an error
                // and the constructor's values stay. The single value is cast to DatabaseMetaInfo,
                // so any other type throws ClassCastException.
                if ((null != row) && (row.length == 1)) {
                    ((DatabaseMetaInfo) row[0]).copyTo(this);
                    // Must follow copyTo, because copyTo fills only this class's fields. Without
                    // this call the getters would keep reporting the constructor's values.
                    applyPassthrough();
                }
            }
        }
    }

    /**
     * Hands the copied values to the JDBC metadata fields the getters read.
     */
    private void applyPassthrough() {
		// Every assignment is unconditional. Any field that copyTo leaves untouched therefore
		// replaces the inherited value with its Java default of false, 0 or null. Several names
		// differ on the two sides, so a new property needs a field above and a matching line here.
		super.allProceduresAreCallable = allProceduresCallable;
		super.allTablesAreSelectable = allTablesSelectable;
		// Replaces the flag read from the adapter config, so with passthrough the remote database
		// decides read-only.
		super.readOnly = readOnly;
		super.nullsAreSortedHigh = nullsSortedHigh;
		super.nullsAreSortedLow = nullsSortedLow;
		super.nullsAreSortedAtStart = nullsSortedAtStart;
		super.nullsAreSortedAtEnd = nullsSortedAtEnd;
		super.databaseProductName = productName;
		super.databaseProductVersion = productVersion;
		super.usesLocalFiles = usesLocalFiles;
		super.usesLocalFilePerTable = usesLocalFilePerTable;
		super.supportsMixedCaseIdentifiers = supportsMixedCaseIdentifiers;
		super.storesUpperCaseIdentifiers = storesUpperCaseIdentifiers;
		super.storesLowerCaseIdentifiers = storesLowerCaseIdentifiers;
		super.storesMixedCaseIdentifiers = storesMixedCaseIdentifiers;
		super.supportsMixedCaseQuotedIdentifiers = supportsMixedCaseQuotedIdentifiers;
		super.storesUpperCaseQuotedIdentifiers = storesUpperCaseQuotedIdentifiers;
		super.storesLowerCaseQuotedIdentifiers = storesLowerCaseQuotedIdentifiers;
		super.storesMixedCaseQuotedIdentifiers = storesMixedCaseQuotedIdentifiers;
		super.identifierQuoteString = identifierQuoteString;
		super.sqlKeywords = sqlKeywords;
		super.numericFunctions = numericFunctions;
		super.stringFunctions = stringFunctions;
		super.systemFunctions = systemFunctions;
		super.timeDateFunctions = timeDateFunctions;
		super.searchStringEscape = searchStringEscape;
		super.extraNameCharacters = extraNameCharacters;
		// The inherited names add "With" here, unlike the fields declared above.
		super.supportsAlterTableWithAddColumn = supportsAlterTableAddColumn;
		super.supportsAlterTableWithDropColumn = supportsAlterTableDropColumn;
		super.supportsColumnAliasing = supportsColumnAliasing;
		super.nullPlusNonNullIsNull = nullPlusNonNullIsNull;
		super.supportsConvert = supportsConvert;
		super.supportsTableCorrelationNames = supportsTableCorrelationNames;
		super.supportsDifferentTableCorrelationNames = supportsDifferentTableCorrelationNames;
		super.supportsExpressionsInOrderBy = supportsExpressionsInOrderBy;
		super.supportsOrderByUnrelated = supportsOrderByUnrelated;
		super.supportsGroupBy = supportsGroupBy;
		super.supportsGroupByUnrelated = supportsGroupByUnrelated;
		super.supportsGroupByBeyondSelect = supportsGroupByBeyondSelect;
		super.supportsLikeEscapeClause = supportsLikeEscapeClause;
		super.supportsMultipleResultSets = supportsMultipleResultSets;
		super.supportsMultipleTransactions = supportsMultipleTransactions;
		super.supportsNonNullableColumns = supportsNonNullableColumns;
		// The inherited grammar and ANSI names use capitalized SQL, while this class's fields do
		// not.
		super.supportsMinimumSQLGrammar = supportsMinimumSqlGrammar;
		super.supportsCoreSQLGrammar = supportsCoreSqlGrammar;
		super.supportsExtendedSQLGrammar = supportsExtendedSqlGrammar;
		super.supportsANSI92EntryLevelSQL = supportsAnsi92EntryLevelSql;
		super.supportsANSI92IntermediateSQL = supportsAnsi92IntermediateSql;
		super.supportsANSI92FullSQL = supportsAnsi92FullSql;
		super.supportsIntegrityEnhancementFacility = supportsIntegrityEnhancementFacility;
		super.supportsOuterJoins = supportsOuterJoins;
		super.supportsFullOuterJoins = supportsFullOuterJoins;
		super.supportsLimitedOuterJoins = supportsLimitedOuterJoins;
		super.schemaTerm = schemaTerm;
		super.procedureTerm = procedureTerm;
		super.catalogTerm = catalogTerm;
		// The local name has an "is" prefix that the inherited field lacks.
		super.catalogAtStart = isCatalogAtStart;
		super.catalogSeparator = catalogSeparator;
		super.supportsSchemasInDataManipulation = supportsSchemasInDataManipulation;
		super.supportsSchemasInProcedureCalls = supportsSchemasInProcedureCalls;
		super.supportsSchemasInTableDefinitions = supportsSchemasInTableDefinitions;
		super.supportsSchemasInIndexDefinitions = supportsSchemasInIndexDefinitions;
		super.supportsSchemasInPrivilegeDefinitions = supportsSchemasInPrivilegeDefinitions;
		super.supportsCatalogsInDataManipulation = supportsCatalogsInDataManipulation;
		super.supportsCatalogsInProcedureCalls = supportsCatalogsInProcedureCalls;
		super.supportsCatalogsInTableDefinitions = supportsCatalogsInTableDefinitions;
		super.supportsCatalogsInIndexDefinitions = supportsCatalogsInIndexDefinitions;
		super.supportsCatalogsInPrivilegeDefinitions = supportsCatalogsInPrivilegeDefinitions;
		super.supportsPositionedDelete = supportsPositionedDelete;
		super.supportsPositionedUpdate = supportsPositionedUpdate;
		super.supportsSelectForUpdate = supportsSelectForUpdate;
		super.supportsStoredProcedures = supportsStoredProcedures;
		super.supportsSubqueriesInComparisons = supportsSubqueriesInComparisons;
		super.supportsSubqueriesInExists = supportsSubqueriesInExists;
		super.supportsSubqueriesInIns = supportsSubqueriesInIns;
		super.supportsSubqueriesInQuantifieds = supportsSubqueriesInQuantifieds;
		super.supportsCorrelatedSubqueries = supportsCorrelatedSubqueries;
		super.supportsUnion = supportsUnion;
		super.supportsUnionAll = supportsUnionAll;
		super.supportsOpenCursorsAcrossCommit = supportsOpenCursorsAcrossCommit;
		super.supportsOpenCursorsAcrossRollback = supportsOpenCursorsAcrossRollback;
		super.supportsOpenStatementsAcrossCommit = supportsOpenStatementsAcrossCommit;
		super.supportsOpenStatementsAcrossRollback = supportsOpenStatementsAcrossRollback;
		super.maxBinaryLiteralLength = maxBinaryLiteralLength;
		super.maxCharLiteralLength = maxCharLiteralLength;
		super.maxColumnNameLength = maxColumnNameLength;
		super.maxColumnsInGroupBy = maxColumnsInGroupBy;
		super.maxColumnsInIndex = maxColumnsInIndex;
		super.maxColumnsInOrderBy = maxColumnsInOrderBy;
		super.maxColumnsInSelect = maxColumnsInSelect;
		super.maxColumnsInTable = maxColumnsInTable;
		super.maxConnections = maxConnections;
		super.maxCursorNameLength = maxCursorNameLength;
		super.maxIndexLength = maxIndexLength;
		super.maxSchemaNameLength = maxSchemaNameLength;
		super.maxProcedureNameLength = maxProcedureNameLength;
		super.maxCatalogNameLength = maxCatalogNameLength;
		super.maxRowSize = maxRowSize;
		// The inherited field is maxRowSizeIncludesBlobs; the local one is phrased as a question.
		super.maxRowSizeIncludesBlobs = doesMaxRowSizeIncludeBlobs;
		super.maxStatementLength = maxStatementLength;
		super.maxStatements = maxStatements;
		super.maxTableNameLength = maxTableNameLength;
		super.maxTablesInSelect = maxTablesInSelect;
		super.maxUserNameLength = maxUserNameLength;
		super.defaultTransactionIsolation = defaultTransactionIsolation;
		super.supportsTransactions = supportsTransactions;
		super.supportsDataDefinitionAndDataManipulationTransactions = supportsDataDefinitionAndDataManipulationTransactions;
		super.supportsDataManipulationTransactionsOnly = supportsDataManipulationTransactionsOnly;
		super.dataDefinitionCausesTransactionCommit = dataDefinitionCausesTransactionCommit;
		super.dataDefinitionIgnoredInTransactions = dataDefinitionIgnoredInTransactions;
		super.supportsBatchUpdates = supportsBatchUpdates;
		super.supportsSavepoints = supportsSavepoints;
		super.supportsNamedParameters = supportsNamedParameters;
		super.supportsMultipleOpenResults = supportsMultipleOpenResults;
		super.supportsGetGeneratedKeys = supportsGetGeneratedKeys;
		// These overwrite the numbers parsed from the reported version. The parsed numbers
		// therefore survive only when there is no passthrough result.
		super.databaseMajorVersion = databaseMajorVersion;
		super.databaseMinorVersion = databaseMinorVersion;
		super.supportsStoredFunctionsUsingCallSyntax = supportsStoredFunctionsUsingCallSyntax;
    }

    /**
     * Parses up to versionPartCount dot-separated integers. For example, "12.3" gives {12, 3, 0,
     * 0}. On a parse failure the parts before the bad one are kept and the rest stay 0. A fifth
     * part overflows the array and is caught the same way, so the first four are kept.
     */
    public static int[] parseDatabaseVersion(String version) {
        // Java zero-fills the array, so any part that is absent or unparsed reads as 0.
        int[] ret = new int[versionPartCount];

        // The catch covers splitting as well as parsing, so any exception from either yields a
        // partly or fully zero array instead of propagating.
        try {
            // Splits on dots, so "12.3" becomes the two parts "12" and "3".
            String[] parts = CoreUtils.splitOn(version, '.');
            // The loop bound is the number of parts, not the array length. A fifth part raises the
            // index error that the catch handles.
            for (int i = 0; i < parts.length; i++) {
                // The first bad part ends the loop, so later valid parts are lost as well. For
                // example, "10.2g" gives {10, 0, 0, 0} and "1.x.3" gives {1, 0, 0, 0}.
                ret[i] = Integer.parseInt(parts[i]);
            }
        } catch (Exception ex) {
            // Parts not parsed stay 0; log the failure
            if (LOGGER.isLoggable(Level.CONFIG)) {
                // The level check skips building the concatenated message when CONFIG logging is
                // off.
                LOGGER.logp(Level.CONFIG, LOGGER.getName(), "DatabaseMetaTarget.parseDatabaseVersionNumber",
                        "Unable to parse: " + version, ex);
            }
        }

        // Never null and always versionPartCount long, so callers may index it without checks.
        return ret;
    }
}
