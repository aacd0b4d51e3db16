/*
 * Describes the data source behind one connection to the JDBC base layer, and turns metadata
 * requests into text commands. The constructor fills the inherited capability fields. Most of them
 * are fixed values, but transaction support and isolation are chosen from the connection's
 * transaction mode. buildMetaDataQuery sends a request id to a builder, which reads positional
 * arguments from the MetaDataRequest and emits a "DDMETADATA JDBC 4.0 <KIND>" line followed by
 * space-separated quoted values. requiresSort, getSortColumns and getSortKind agree on sort
 * settings for tables and columns, and prepareResultSet checks procedure-columns arguments but
 * returns null for every id.
 */
package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseDatabaseMetaData;
import com.ellefen.jdbc.base.ImplResultSet;
import com.ellefen.jdbc.base.MetaDataRequest;
import com.ellefen.jdbc.base.MetaDataRequestContext;
import com.ellefen.jdbc.base.MetaDataResponse;
import com.ellefen.sforce.phoenix.api.parser.KeywordChecker;
import com.ellefen.sforce.phoenix.api.parser.SqlSyntax;
import com.ellefen.sforce.phoenix.sql.SqlFunctions;
import com.ellefen.sforce.phoenix.sql.lib.SqlStrings;
import com.ellefen.sforce.phoenix.sql.lib.StringArrays;

import java.sql.SQLException;

/**
 * Keeps the owning connection, which the constructor reads for the transaction mode and
 * prepareResultSet uses to create exceptions.
 */
public class PhoenixDatabaseMetaData extends BaseDatabaseMetaData {
   static String footprint = "$Revision$";
   /**
    * Returns null for null input; otherwise narrows with shortValue, so values outside
    * -32768..32767 wrap, e.g. 40000 becomes -25536.
    */
   private static Short toShort(Integer i) {
      if (i == null)
         return null;
      return new Short(i.shortValue());
   }

   /**
    * One shared boxed 0, assigned to the minor version number and to most of the max* limits
    * below.
    */
   private static final Integer zero = new Integer(0);
   private CloudBaseConnection connection;
   /**
    * Whether the metadata of the driver's own options is given (a driver's metadata class sets it).
    */
   protected Boolean metadataOption;
   /**
    * Set to false in the constructor before the schema-support flags are computed from it; nothing
    * in this class assigns it afterwards.
    */
   private boolean legacyMode;

   /**
    * conn must be non-null, because its transaction mode is read partway through; every capability
    * field assigned here is inherited from BaseDatabaseMetaData.
    */
   public PhoenixDatabaseMetaData(CloudBaseConnection conn) throws SQLException {
      connection = conn;

      legacyMode = false;

      // Version string and numbers agree: "2.0.0" is major 2, minor 0.
      databaseProductVersion = "2.0.0";

      databaseMajorVersion = new Integer( 2);

      databaseMinorVersion = zero;

      supportsFullOuterJoins = Boolean.FALSE;

      schemaTerm = "SCHEMA";

      procedureTerm = "";
      catalogTerm = "";

      databaseProductName = "Sample DataServer";

      readOnly = Boolean.FALSE;

      // Of the four null-ordering flags only nullsAreSortedLow is TRUE.
      nullsAreSortedHigh = Boolean.FALSE;
      nullsAreSortedLow = Boolean.TRUE;
      nullsAreSortedAtStart = Boolean.FALSE;
      nullsAreSortedAtEnd = Boolean.FALSE;

      nullPlusNonNullIsNull = Boolean.TRUE;
      // Unquoted identifiers are reported as stored upper case; none of the three stored-case
      // flags for quoted identifiers is set, although supportsMixedCaseQuotedIdentifiers is set
      // TRUE further down.
      storesUpperCaseIdentifiers = Boolean.TRUE;
      storesLowerCaseIdentifiers = Boolean.FALSE;
      storesMixedCaseIdentifiers = Boolean.FALSE;

      storesUpperCaseQuotedIdentifiers = Boolean.FALSE;
      storesLowerCaseQuotedIdentifiers = Boolean.FALSE;
      storesMixedCaseQuotedIdentifiers = Boolean.FALSE;

      // Keywords come from KeywordChecker's SQL:2003 set; each of the four function lists is the
      // matching SqlFunctions array joined with commas.
      sqlKeywords = KeywordChecker.getKeywords( SqlSyntax.Standard.SQL2003);
      numericFunctions = StringArrays.join( SqlFunctions.numericFunctions, ",", "");
      stringFunctions = StringArrays.join( SqlFunctions.stringFunctions, ",", "");
      systemFunctions = StringArrays.join( SqlFunctions.systemFunctions, ",", "");
      timeDateFunctions = StringArrays.join( SqlFunctions.timeDateFunctions, ",", "");

      supportsAlterTableWithAddColumn = Boolean.TRUE;
      supportsAlterTableWithDropColumn = Boolean.TRUE;
      supportsColumnAliasing = Boolean.TRUE;
      supportsTableCorrelationNames = Boolean.TRUE;
      supportsDifferentTableCorrelationNames = Boolean.TRUE;
      supportsExpressionsInOrderBy = Boolean.TRUE;
      supportsOrderByUnrelated = Boolean.TRUE;
      supportsGroupBy = Boolean.TRUE;
      supportsGroupByUnrelated = Boolean.TRUE;
      supportsGroupByBeyondSelect = Boolean.TRUE;
      supportsLikeEscapeClause = Boolean.TRUE;

      supportsNonNullableColumns = Boolean.TRUE;
      supportsMinimumSQLGrammar = Boolean.FALSE;
      supportsCoreSQLGrammar = Boolean.TRUE;
      supportsExtendedSQLGrammar = Boolean.FALSE;
      supportsANSI92EntryLevelSQL = Boolean.FALSE;
      supportsANSI92IntermediateSQL = Boolean.FALSE;
      supportsANSI92FullSQL = Boolean.FALSE;
      supportsOuterJoins = Boolean.TRUE;
      supportsLimitedOuterJoins = Boolean.TRUE;

      supportsSchemasInDataManipulation = Boolean.FALSE;
      supportsSchemasInProcedureCalls = Boolean.FALSE;
      // legacyMode was set false a few lines above, so these three schema flags come out TRUE.
      supportsSchemasInTableDefinitions = legacyMode ? Boolean.FALSE : Boolean.TRUE;
      supportsSchemasInIndexDefinitions = legacyMode ? Boolean.FALSE : Boolean.TRUE;
      supportsSchemasInPrivilegeDefinitions = legacyMode ? Boolean.FALSE : Boolean.TRUE;

      catalogAtStart = Boolean.FALSE;
      supportsCatalogsInDataManipulation = Boolean.FALSE;
      supportsCatalogsInProcedureCalls = Boolean.FALSE;
      supportsCatalogsInTableDefinitions = Boolean.FALSE;
      supportsCatalogsInIndexDefinitions = Boolean.FALSE;
      supportsCatalogsInPrivilegeDefinitions = Boolean.FALSE;
      supportsPositionedDelete = Boolean.FALSE;
      supportsPositionedUpdate = Boolean.FALSE;
      supportsSelectForUpdate = Boolean.FALSE;
      supportsStoredProcedures = Boolean.TRUE;
      supportsSubqueriesInComparisons = Boolean.TRUE;
      supportsSubqueriesInExists = Boolean.TRUE;
      supportsSubqueriesInIns = Boolean.TRUE;
      supportsSubqueriesInQuantifieds = Boolean.TRUE;
      supportsCorrelatedSubqueries = Boolean.TRUE;
      supportsUnion = Boolean.TRUE;
      supportsUnionAll = Boolean.TRUE;
      supportsOpenCursorsAcrossCommit = Boolean.FALSE;

      supportsOpenCursorsAcrossRollback = Boolean.TRUE;
      supportsOpenStatementsAcrossCommit = Boolean.TRUE;
      supportsOpenStatementsAcrossRollback = Boolean.TRUE;

      dataDefinitionCausesTransactionCommit = Boolean.TRUE;
      dataDefinitionIgnoredInTransactions = Boolean.FALSE;

      // limits: zero means no known limit
      maxConnections = zero;
      maxStatements = zero;
      maxColumnsInGroupBy = zero;

      maxColumnsInOrderBy = zero;

      maxColumnsInSelect = zero;
      maxColumnsInTable = zero;
      maxTablesInSelect = zero;
      maxColumnsInIndex = zero;

      maxRowSize = zero;
      maxBinaryLiteralLength = zero;

      maxCharLiteralLength = zero;
      // A limit of 128 applies to procedure, column, schema, table and index names; the other name
      // and size limits stay at zero.
      maxProcedureNameLength = 128;
      maxCursorNameLength = zero;
      maxColumnNameLength = 128;

      maxSchemaNameLength = 128;
      maxCatalogNameLength = zero;
      maxTableNameLength = 128;
      maxUserNameLength = zero;

      maxStatementLength = zero;
      maxIndexLength = 128;
      // A double quote delimits identifiers, e.g. "My Table".
      identifierQuoteString = "\"";

      procedureTerm = "";
      catalogSeparator = "";

      // With a backslash as escape, a pattern such as MY\_TABLE matches the underscore literally
      // instead of as a single-character wildcard.
      searchStringEscape = "\\";
      extraNameCharacters = "";

      // transaction support follows the connection's transaction mode (0 = none)
      int transactionMode = connection.getTransactionMode();
      // Any nonzero mode, not only 1 or 2, turns on all three transaction flags together.
      if(transactionMode==0)
      {
         supportsTransactions = Boolean.FALSE;
         supportsMultipleTransactions = Boolean.FALSE;
         supportsDataManipulationTransactionsOnly = Boolean.FALSE;
      }    
      else{
         supportsTransactions = Boolean.TRUE;
         supportsMultipleTransactions = Boolean.TRUE;
         supportsDataManipulationTransactionsOnly = Boolean.TRUE;
      }

      ownUpdatesAreVisibleSensitive = Boolean.FALSE;
      ownDeletesAreVisibleSensitive = Boolean.FALSE;
      ownInsertsAreVisibleSensitive = Boolean.FALSE;
      othersUpdatesAreVisibleSensitive = Boolean.FALSE;
      othersDeletesAreVisibleSensitive = Boolean.FALSE;
      othersInsertsAreVisibleSensitive = Boolean.FALSE;
      updatesAreDetectedSensitive = Boolean.FALSE;
      deletesAreDetectedSensitive = Boolean.FALSE;
      insertsAreDetectedSensitive = Boolean.FALSE;
      supportsResultSetTypeSensitive = Boolean.FALSE;
      ownUpdatesAreVisibleInsensitive = Boolean.FALSE;
      ownDeletesAreVisibleInsensitive = Boolean.FALSE;
      ownInsertsAreVisibleInsensitive = Boolean.FALSE;
      othersUpdatesAreVisibleInsensitive = Boolean.FALSE;
      othersDeletesAreVisibleInsensitive = Boolean.FALSE;
      othersInsertsAreVisibleInsensitive = Boolean.FALSE;
      updatesAreDetectedInsensitive = Boolean.FALSE;
      deletesAreDetectedInsensitive = Boolean.FALSE;
      insertsAreDetectedInsensitive = Boolean.FALSE;
      supportsResultSetTypeInsensitive = Boolean.FALSE;
      ownUpdatesAreVisibleForwardOnly = Boolean.FALSE;
      ownDeletesAreVisibleForwardOnly = Boolean.FALSE;
      ownInsertsAreVisibleForwardOnly = Boolean.FALSE;
      othersUpdatesAreVisibleForwardOnly = Boolean.FALSE;
      othersDeletesAreVisibleForwardOnly = Boolean.FALSE;
      othersInsertsAreVisibleForwardOnly = Boolean.FALSE;
      updatesAreDetectedForwardOnly = Boolean.FALSE;
      deletesAreDetectedForwardOnly = Boolean.FALSE;
      insertsAreDetectedForwardOnly = Boolean.FALSE;

      supportsResultSetTypeForwardOnly = Boolean.TRUE;

      usesLocalFiles = Boolean.TRUE;
      usesLocalFilePerTable = Boolean.FALSE;
      supportsIntegrityEnhancementFacility = Boolean.TRUE;
      maxRowSizeIncludesBlobs = Boolean.TRUE;

      supportsConvert = Boolean.TRUE;

      // All four isolation flags start unsupported; the branch below enables at most one, and
      // repeatable read and serializable are never enabled.
      supportsTransactionReadCommitted = Boolean.FALSE;
      supportsTransactionReadUncommitted = Boolean.FALSE;
      supportsTransactionRepeatableRead = Boolean.FALSE;
      supportsTransactionSerializable = Boolean.FALSE;
      
      // Mode 0 gives isolation 0; mode 2 gives read committed and 2; any other mode, e.g. 1 or 5,
      // gives read uncommitted and 1. These numbers match java.sql.Connection's TRANSACTION_NONE,
      // TRANSACTION_READ_COMMITTED and TRANSACTION_READ_UNCOMMITTED.
      if(transactionMode == 0)
      {
         defaultTransactionIsolation = new Integer( 0);
      }
      else if(transactionMode == 2)
      {
         supportsTransactionReadCommitted = Boolean.TRUE;
         defaultTransactionIsolation = new Integer( 2);
      }
      else{
         supportsTransactionReadUncommitted = Boolean.TRUE;
         defaultTransactionIsolation = new Integer( 1);
      }
      allProceduresAreCallable = Boolean.TRUE;
      allTablesAreSelectable = Boolean.TRUE;

      supportsMixedCaseIdentifiers = Boolean.FALSE;
      supportsMixedCaseQuotedIdentifiers = Boolean.TRUE;

      supportsMultipleResultSets = Boolean.FALSE;
      supportsDataDefinitionAndDataManipulationTransactions = Boolean.FALSE;

      supportsSavepoints = Boolean.FALSE;

      supportsBatchUpdates = Boolean.TRUE;

      supportsNamedParameters = Boolean.TRUE;
      supportsMultipleOpenResults = Boolean.TRUE;
      supportsGetGeneratedKeys = Boolean.TRUE;
   }

   /**
    * Maps a request id to command text; an id with no case, e.g. 17, leaves newCmd null, and null
    * is returned. Builders other than those for ids 3, 4, 8 and 15 dereference req, so req may be
    * null only for those four.
    */
   @Override
   protected String buildMetaDataQuery( int id,
      MetaDataRequest req,
      MetaDataResponse resp) {
      String newCmd = null;
      switch (id) {
         case 2: // columns
            newCmd = columnsSql( req);
            break;
         case 8: // catalogs
            newCmd = catalogsSql();
            break;
         case 9: // column privileges
            newCmd = columnPrivilegesSql( req);
            break;
         case 10: // cross reference
            newCmd = crossReferenceSql( req);
            break;
         case 11: // exported keys
            newCmd = exportedKeysSql( req);
            break;
         case 12: // imported keys
            newCmd = importedKeysSql( req);
            break;
         case 13: // index info
            newCmd = indexInfoSql( req);
            break;
         case 14: // primary keys
            newCmd = primaryKeysSql( req);
            break;
         case 6: // procedure columns
            newCmd = procedureColumnsSql( req);
            break;
         case 5: // procedures
            newCmd = proceduresSql( req);
            break;
         case 15: // schemas
            newCmd = schemasSql( req);
            break;
         case 7: // best row identifier
            newCmd = bestRowIdentifierSql( req);
            break;
         case 16: // table privileges
            newCmd = tablePrivilegesSql( req);
            break;
         case 4: // table types
            newCmd = tableTypesSql();
            break;
         case 3: // type info
            newCmd = typeInfoSql();
            break;
         case 1: // tables
            newCmd = tablesSql( req);
            break;
         case 18: // version columns
            newCmd = versionColumnsSql( req);
            break;
         case 23: // functions
            newCmd = functionsSql( req);
            break;
         case 24: // function columns
            newCmd = functionColumnsSql( req);
            break;
      }// end switch

      // Runs after the builder has read its arguments, and also when no case matched; the null
      // checks let callers pass no request or response.
      if (req != null)
         req.rewind();
      if (resp != null)
         resp.reset();

      return newCmd;
   }

   /**
    * Reads argument slots 9, 10, 11, 1 and 12, unlike the builders that read slots 1 to 4. scope
    * and nullable are appended unquoted through StringBuilder.append(Object), so a null one is
    * written as the word null; e.g. scope 2 and nullable true end the line with "2 true".
    */
   private String bestRowIdentifierSql(MetaDataRequest req) {
      String catalog = (String) req.getArgument( 9);
      String schema = (String) req.getArgument( 10);
      String table = (String) req.getArgument( 11);
      Integer scope = (Integer) req.getArgument( 1);
      Boolean nullable = (Boolean) req.getArgument( 12);

      StringBuilder sstr = new StringBuilder();
      sstr.append( "DDMETADATA JDBC 4.0 BESTROWIDENTIFIER ");
      sstr.append( SqlStrings.quote( catalog) ).append( ' ').append( SqlStrings.quote( schema) ).append( ' ');
      sstr.append( SqlStrings.quote( table) ).append( ' ');
      sstr.append( scope).append( ' ').append( nullable);
      return sstr.toString();
   }

   /**
    * Writes four quoted values in slot order 1 to 4 (catalog, schema, table, column), separated by
    * single spaces, with no trailing space.
    */
   private String columnsSql(MetaDataRequest req) {
      String tblCatalog = (String) req.getArgument( 1);
      String tblSchema = (String) req.getArgument( 2);
      String tblName = (String) req.getArgument( 3);
      String colName = (String) req.getArgument( 4);

      StringBuilder sstr = new StringBuilder();
      sstr.append( "DDMETADATA JDBC 4.0 COLUMNS ");
      sstr.append( SqlStrings.quote( tblCatalog) ).append( ' ').append( SqlStrings.quote( tblSchema) ).append( ' ');
      sstr.append( SqlStrings.quote( tblName) ).append( ' ').append( SqlStrings.quote( colName) );
      return sstr.toString();
   }

   /**
    * Needs no request; the line is just the keyword, with no trailing space.
    */
   private String catalogsSql() {
      StringBuilder sstr = new StringBuilder();
      sstr.append( "DDMETADATA JDBC 4.0 CATALOGS");

      return sstr.toString();
   }

   /**
    * Same four-slot layout and spacing as columnsSql.
    */
   private String columnPrivilegesSql(MetaDataRequest req) {
      String tblCatalog = (String) req.getArgument( 1);
      String tblSchema = (String) req.getArgument( 2);
      String tblName = (String) req.getArgument( 3);
      String colName = (String) req.getArgument( 4);

      StringBuilder sstr = new StringBuilder();
      sstr.append( "DDMETADATA JDBC 4.0 COLUMNPRIVILEGES ");
      sstr.append( SqlStrings.quote( tblCatalog) ).append( ' ').append( SqlStrings.quote( tblSchema) ).append( ' ');
      sstr.append( SqlStrings.quote( tblName) ).append( ' ').append( SqlStrings.quote( colName) );
      return sstr.toString();
   }

   /**
    * Primary-side values come from slots 1 to 3 and foreign-side values from slots 5 to 7; slot 4
    * is not read. The six quoted values are written primary first, then foreign.
    */
   private String crossReferenceSql(MetaDataRequest req) {
      String pCatalog = (String) req.getArgument( 1);
      String pSchema = (String) req.getArgument( 2);
      String pTable = (String) req.getArgument( 3);
      String fCatalog = (String) req.getArgument( 5);
      String fSchema = (String) req.getArgument( 6);
      String fTable = (String) req.getArgument( 7);

      StringBuilder sstr = new StringBuilder();
      sstr.append( "DDMETADATA JDBC 4.0 CROSSREFERENCE ");
      sstr.append( SqlStrings.quote( pCatalog) ).append( ' ').append( SqlStrings.quote( pSchema) ).append( ' ');
      sstr.append( SqlStrings.quote( pTable) ).append( ' ');
      sstr.append( SqlStrings.quote( fCatalog) ).append( ' ').append( SqlStrings.quote( fSchema) ).append( ' ');
      sstr.append( SqlStrings.quote( fTable) );
      return sstr.toString();
   }

   /**
    * Reads only the primary-side slots 1 to 3, the same slots crossReferenceSql uses for its
    * primary table.
    */
   private String exportedKeysSql(MetaDataRequest req) {
      String pCatalog = (String) req.getArgument( 1);
      String pSchema = (String) req.getArgument( 2);
      String pTable = (String) req.getArgument( 3);

      StringBuilder sstr = new StringBuilder();
      sstr.append( "DDMETADATA JDBC 4.0 EXPORTEDKEYS ");
      sstr.append( SqlStrings.quote( pCatalog) ).append( ' ').append( SqlStrings.quote( pSchema) ).append( ' ');
      sstr.append( SqlStrings.quote( pTable) );
      return sstr.toString();
   }

   /**
    * Four quoted values from slots 1 to 4, laid out like columnsSql.
    */
   private String functionColumnsSql(MetaDataRequest req) {
      String catalog = (String) req.getArgument( 1);
      String schema = (String) req.getArgument( 2);
      String funcName = (String) req.getArgument( 3);
      String colName = (String) req.getArgument( 4);

      StringBuilder sstr = new StringBuilder();
      sstr.append( "DDMETADATA JDBC 4.0 FUNCTIONCOLUMNS ");
      sstr.append( SqlStrings.quote( catalog) ).append( ' ').append( SqlStrings.quote( schema) ).append( ' ');
      sstr.append( SqlStrings.quote( funcName) ).append( ' ').append( SqlStrings.quote( colName) );
      return sstr.toString();
   }

   /**
    * Three quoted values from slots 1 to 3, each followed by a space, so the line ends with a
    * space.
    */
   private String functionsSql(MetaDataRequest req) {
      String catalog = (String) req.getArgument( 1);
      String schema = (String) req.getArgument( 2);
      String funcPattern = (String) req.getArgument( 3);

      StringBuilder sstr = new StringBuilder();
      sstr.append( "DDMETADATA JDBC 4.0 FUNCTIONS ");
      sstr.append( SqlStrings.quote( catalog) ).append( ' ').append( SqlStrings.quote( schema) ).append( ' ');
      sstr.append( SqlStrings.quote( funcPattern) ).append( ' ');
      return sstr.toString();

   }

   /**
    * unique and approx are appended unquoted. unique is unboxed below, so it must be non-null; a
    * null approx is written as null. Example: unique=false with approx=true ends the line "null
    * true", and unique=true with approx=true ends it "true true".
    */
   private String indexInfoSql(MetaDataRequest req) {
      String catalog = (String) req.getArgument( 1);
      String schema = (String) req.getArgument( 2);
      String table = (String) req.getArgument( 3);
      Boolean unique = (Boolean) req.getArgument( 4);
      Boolean approx = (Boolean) req.getArgument( 5);

      // only a request for unique indexes is passed on; otherwise all indexes are returned
      Boolean isUnique = null;
      if (unique.booleanValue()) {
         isUnique = Boolean.TRUE;
      }
      StringBuilder sstr = new StringBuilder();
      sstr.append( "DDMETADATA JDBC 4.0 INDEXINFO ");
      sstr.append( SqlStrings.quote( catalog) ).append( ' ').append( SqlStrings.quote( schema) ).append( ' ');
      sstr.append( SqlStrings.quote( table) ).append( ' ');
      sstr.append( isUnique).append( ' ').append( approx);
      return sstr.toString();
   }

   /**
    * Reads slots 5 to 7, the positions crossReferenceSql uses for the foreign-side table, so slots
    * 1 to 4 are ignored here.
    */
   private String importedKeysSql(MetaDataRequest req) {
      String fCatalog = (String) req.getArgument( 5);
      String fSchema = (String) req.getArgument( 6);
      String fTable = (String) req.getArgument( 7);

      StringBuilder sstr = new StringBuilder();
      sstr.append( "DDMETADATA JDBC 4.0 IMPORTEDKEYS ");
      sstr.append( SqlStrings.quote( fCatalog) ).append( ' ').append( SqlStrings.quote( fSchema) ).append( ' ');
      sstr.append( SqlStrings.quote( fTable) );
      return sstr.toString();
   }

   /**
    * Three quoted values from slots 1 to 3.
    */
   private String primaryKeysSql(MetaDataRequest req) {
      String catalog = (String) req.getArgument( 1);
      String schema = (String) req.getArgument( 2);
      String table = (String) req.getArgument( 3);

      StringBuilder sstr = new StringBuilder();
      sstr.append( "DDMETADATA JDBC 4.0 PRIMARYKEYS ");
      sstr.append( SqlStrings.quote( catalog) ).append( ' ').append( SqlStrings.quote( schema) ).append( ' ');
      sstr.append( SqlStrings.quote( table) );
      return sstr.toString();
   }

   /**
    * Four quoted values from slots 1 to 4; for this id prepareResultSet also checks slots 2 and 3.
    */
   private String procedureColumnsSql(MetaDataRequest req) {
      String catalog = (String) req.getArgument( 1);
      String schema = (String) req.getArgument( 2);
      String procName = (String) req.getArgument( 3);
      String procColName = (String) req.getArgument( 4);

      StringBuilder sstr = new StringBuilder();
      sstr.append( "DDMETADATA JDBC 4.0 PROCEDURECOLUMNS ");
      sstr.append( SqlStrings.quote( catalog) ).append( ' ').append( SqlStrings.quote( schema) ).append( ' ');
      sstr.append( SqlStrings.quote( procName) ).append( ' ').append( SqlStrings.quote( procColName) );
      return sstr.toString();
   }

   /**
    * Three quoted values from slots 1 to 3.
    */
   private String proceduresSql(MetaDataRequest req) {
      String catalog = (String) req.getArgument( 1);
      String schema = (String) req.getArgument( 2);
      String procedure = (String) req.getArgument( 3);

      StringBuilder sstr = new StringBuilder();
      sstr.append( "DDMETADATA JDBC 4.0 PROCEDURES ");
      sstr.append( SqlStrings.quote( catalog) ).append( ' ').append( SqlStrings.quote( schema) ).append( ' ');
      sstr.append( SqlStrings.quote( procedure) );
      return sstr.toString();
   }

   /**
    * Accepts a null request, and then emits only the keyword and its trailing space. Otherwise
    * slot 2 is written first as catalog and slot 1 second as schema, the reverse of the slot order
    * the other builders use.
    */
   private String schemasSql(MetaDataRequest req) {
      StringBuilder sstr = new StringBuilder();
      sstr.append( "DDMETADATA JDBC 4.0 SCHEMAS ");
      if (req != null) {
         String catalog = (String) req.getArgument( 2);
         String schema = (String) req.getArgument( 1);
         sstr.append( SqlStrings.quote( catalog) ).append( ' ').append( SqlStrings.quote( schema) );
      }
      return sstr.toString();
   }

   /**
    * Three quoted values from slots 1 to 3.
    */
   private String tablePrivilegesSql(MetaDataRequest req) {
      String catalog = (String) req.getArgument( 1);
      String schema = (String) req.getArgument( 2);
      String tblName = (String) req.getArgument( 3);

      StringBuilder sstr = new StringBuilder();
      sstr.append( "DDMETADATA JDBC 4.0 TABLEPRIVILEGES ");
      sstr.append( SqlStrings.quote( catalog) ).append( ' ').append( SqlStrings.quote( schema) ).append( ' ');
      sstr.append( SqlStrings.quote( tblName) );
      return sstr.toString();
   }

   /**
    * Needs no request; the keyword alone, with no trailing space.
    */
   private String tableTypesSql() {
      StringBuilder sstr = new StringBuilder();
      sstr.append( "DDMETADATA JDBC 4.0 TABLETYPES");
      return sstr.toString();
   }

   /**
    * Needs no request; the keyword alone, with no trailing space.
    */
   private String typeInfoSql() {
      StringBuilder sstr = new StringBuilder();

      sstr.append( "DDMETADATA JDBC 4.0 TYPEINFO");
      return sstr.toString();
   }

   /**
    * The table-type list in slot 4 is either absent or sent as a single quoted value after the
    * three quoted names.
    */
   private String tablesSql(MetaDataRequest req) {
      String catalog = (String) req.getArgument( 1);
      String schema = (String) req.getArgument( 2);
      String tblName = (String) req.getArgument( 3);
      String[] types = (String[]) req.getArgument( 4);

      StringBuilder sstr = new StringBuilder();
      sstr.append( "DDMETADATA JDBC 4.0 TABLES ");
      sstr.append( SqlStrings.quote( catalog) ).append( ' ').append( SqlStrings.quote( schema) ).append( ' ');
      sstr.append( SqlStrings.quote( tblName) ).append( ' ');
      // A null types array is appended as the bare word null, without quoting.
      if (types == null) {
         sstr.append( types);
      }
      else {
         // strip surrounding single quotes from the type names
         StringBuilder s = new StringBuilder();
         // Entries are overwritten in the array that getArgument returned: 'TABLE', with its
         // quotes, becomes TABLE, while a lone quote character (length 1) is kept. Each entry must
         // be non-null because length() is called on it.
         for (int i = 0; i < types.length; i++) {
            if (types[i].length() > 1 && types[i].charAt( 0) == '\'' && types[i].charAt( types[i].length() - 1) == '\'')
               types[i] = types[i].substring( 1, types[i].length() - 1);
         }
         // The stripped names are joined with commas inside square brackets, and the whole
         // bracketed text is quoted as one value.
         s.append( '[').append( StringArrays.join( types, ",", "")).append( ']');
         sstr.append( SqlStrings.quote( s.toString()));
      }
      return sstr.toString();
   }

   /**
    * Three quoted values from slots 1 to 3.
    */
   private String versionColumnsSql(MetaDataRequest req) {
      String catalog = (String) req.getArgument( 1);
      String schema = (String) req.getArgument( 2);
      String table = (String) req.getArgument( 3);

      StringBuilder sstr = new StringBuilder();
      sstr.append( "DDMETADATA JDBC 4.0 VERSIONCOLUMNS ");
      sstr.append( SqlStrings.quote( catalog) ).append( ' ').append( SqlStrings.quote( schema) ).append( ' ');
      sstr.append( SqlStrings.quote( table) );
      return sstr.toString();
   }

   /**
    * True only for tables (1) and columns (2), the two ids for which getSortColumns returns an
    * array and getSortKind returns a nonzero value; any other id gives false.
    */
   protected boolean requiresSort( int id) {
      boolean synced = false;
      switch (id) {
         case 2: // columns
         case 1: // tables
            synced = true;
            break;
      }
      return synced;
   }

   /**
    * Tables sort on the single column number 11, and columns on 24 then 25; any other id returns
    * null.
    */
   protected short[] getSortColumns( int id)
      throws SQLException {
      short[] sorted = null;
      switch (id) {
         case 1: // tables
            sorted = new short[]{ 11};
            break;
         case 2: // columns
            sorted = new short[]{ 24, 25};
            break;
      }
      return sorted;
   }

   /**
    * Returns 1 for tables, 2 for columns and 0 for every other id, matching the ids requiresSort
    * accepts.
    */
   protected short getSortKind( int id)
      throws SQLException {
      short sortParms = 0;
      switch (id) {
         case 1: // tables
            sortParms = 1;
            break;
         case 2: // columns
            sortParms = 2;
            break;
      }
      return sortParms;
   }

   /**
    * Only validates arguments: it returns null for every id, including procedure columns once the
    * checks pass.
    */
   @Override
   protected ImplResultSet prepareResultSet( int id,
      MetaDataRequest req,
      MetaDataResponse resp,
      MetaDataRequestContext ctx)
      throws SQLException {
      switch (id) {
         case 6: { // procedure columns
            // the procedure name is required; wildcards are rejected in schema and procedure name
            String tblSchema = (String) req.getArgument( 2);
            String tblName = (String) req.getArgument( 3);
            // The checks run in order. A null procedure name raises 7003 before any pattern check;
            // a name such as GET% raises 7004; a schema such as APP% raises 7004, while a null
            // schema passes.
            if (tblName == null)
               throw connection.exceptions.createException( 7003, "HYC00");
            if (tblName.indexOf( '%') != -1) {
               throw connection.exceptions.createException( 7004, "HYC00");
            }
            if (tblSchema != null && tblSchema.indexOf( '%') != -1) {
               throw connection.exceptions.createException( 7004, "HYC00");
            }

            break;
         }
      }
      return null;
   }
}
