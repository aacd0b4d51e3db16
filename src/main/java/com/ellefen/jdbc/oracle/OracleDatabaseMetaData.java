/*
 * Generates the SQL text that answers JDBC database-metadata requests for Oracle by querying the
 * data dictionary views; it does not execute that SQL itself. The constructor reads the connection
 * once. From it, the constructor picks the dictionary view names, the national-type code mapping,
 * the server version numbers and the inherited capability flags. buildMetaDataQuery turns a
 * numbered request and its positional arguments into one SELECT. It splices in LIKE patterns
 * prepared by escapePattern, exact literals prepared by escapeQuote, and an optional database-link
 * suffix. buildTypeInfo and buildTableTypes return lists built in code, shaped by the version,
 * float and JDBC 3 settings the constructor recorded.
 */
package com.ellefen.jdbc.oracle;

import com.ellefen.jdbc.base.BaseDatabaseMetaData;
import com.ellefen.jdbc.base.MetaDataRequest;
import com.ellefen.jdbc.base.MetaDataResponse;
import com.ellefen.jdbc.base.TableTypeList;
import com.ellefen.jdbc.base.TypeInfo;
import com.ellefen.jdbc.base.TypeInfoList;
import com.ellefen.sforce.util.IdentifierUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Oracle subclass of the base metadata class. It fills the inherited capability fields in its
 * constructor and overrides the protected hooks that build queries, type lists, table types, the
 * current user and client-info descriptions. The view-name fields below are spliced into FROM
 * clauses, where the queries give them aliases such as ao, t and asy.
 */
public class OracleDatabaseMetaData extends BaseDatabaseMetaData {
   private static String footprint = "$Revision: #23 $";
   /**
    * The connection's flags steer most query choices. useDbaViews, the float setting and the JDBC
    * 3 setting are read in the constructor. includeRecycleBin, reportSystemTables,
    * proceduresAsFunctions, serverLimits and serverVersionNumber are read again on each
    * buildMetaDataQuery call, and that method also writes includeSynonyms back here.
    */
   OracleImplConnection connection = null;
   /**
    * Copied from the connection in the constructor. When true, FLOAT columns and arguments report
    * code 3 (DECIMAL) and a precision scaled from the stored one. When false, they report code 8
    * (DOUBLE) with size 15.
    */
   boolean floatAsDecimal = false;
   /**
    * Dictionary view names that are concatenated straight into FROM clauses, usually followed by
    * the catalog's database-link suffix. The constructor replaces some of them with sys.dba_ views
    * when the connection asks for DBA views.
    */
   String objectsView = "all_objects";
   String synonymsView = "all_synonyms";
   String tabColumnsView = "all_tab_columns";
   String tabColsView = "all_tab_cols";
   String argumentsView = "all_arguments";
   String tabPrivsView = "all_tab_privs";
   String consColumnsView = "all_cons_columns";
   String tablesView = "all_tables";
   String indexesView = "all_indexes";
   String triggerColsView = "all_trigger_cols";
   String usersView = "all_users";
   String tabCommentsView = "all_tab_comments";
   String colCommentsView = "all_col_comments";
   String constraintsView = "all_constraints";
   String indColumnsView = "all_ind_columns";
   String collTypesView = "all_coll_types";
   String typeAttrsView = "all_type_attrs";
   String allTypesView = "sys.all_types";
   String colPrivsView = "all_col_privs";
   /**
    * Because this field is static, the DBA switch in the constructor does not change it. It
    * replaces synonymsView whenever the requested schema equals the login user name. In that case
    * the synonym owner column is replaced by the SYS_CONTEXT current-user expression.
    */
   static String userSynonymsView = "user_synonyms";
   /**
    * Owner column name used by the column-privilege and table-privilege queries against
    * colPrivsView and tabPrivsView. The DBA branch of the constructor changes it to owner.
    */
   String schemaColumnName = "table_schema";
   /**
    * DECODE search/result pairs for NCHAR, NVARCHAR2, NCLOB and XMLTYPE, inserted in the middle of
    * several type mappings. The text ends with a comma, and the text before it must also end with
    * one. It therefore has to sit between other pairs and before the DECODE default value.
    */
   String typeCodeSql;

   /**
    * Records the connection and derives fixed settings from it: view names, floatAsDecimal,
    * typeCodeSql and the version numbers are set here once. Other connection settings, such as
    * useJdbc3Types, serverLimits and includeRecycleBin, are read again each time a query is built.
    */
   public OracleDatabaseMetaData(OracleImplConnection connection) throws SQLException {
      this.connection = connection;
      // When DBA views are requested, only some views get a sys.dba_ replacement, and the schema
      // column becomes owner. In this mode allProceduresAreCallable and allTablesAreSelectable
      // report false; in the other mode both report true.
      if (connection.useDbaViews) {
         this.objectsView = "";
         this.synonymsView = "";
         this.tabColumnsView = "sys.dba_tab_columns";
         this.tabColsView = "";
         this.argumentsView = "sys.dba_arguments";
         this.tabPrivsView = "";
         this.consColumnsView = "sys.dba_cons_columns";
         this.tablesView = "";
         this.indexesView = "";
         this.triggerColsView = "sys.dba_trigger_cols";
         this.usersView = "";
         this.tabCommentsView = "sys.dba_tab_comments";
         this.colCommentsView = "sys.dba_col_comments";
         this.constraintsView = "sys.dba_constraints";
         this.indColumnsView = "";
         this.collTypesView = "sys.dba_coll_types";
         this.typeAttrsView = "sys.dba_type_attrs";
         this.allTypesView = "";
         this.colPrivsView = "";
         this.schemaColumnName = "owner";
         super.allProceduresAreCallable = Boolean.FALSE;
         super.allTablesAreSelectable = Boolean.FALSE;
      } else {
         super.allProceduresAreCallable = Boolean.TRUE;
         super.allTablesAreSelectable = Boolean.TRUE;
      }

      this.floatAsDecimal = connection.isFloatAsDecimal();
      // In JDBC 3 mode the national types collapse onto plain codes: NCHAR becomes 1 (CHAR),
      // NVARCHAR2 becomes 12 (VARCHAR), and NCLOB and XMLTYPE become 2005 (CLOB). Otherwise they
      // use the java.sql.Types codes NCHAR -15, NVARCHAR -9, NCLOB 2011 and SQLXML 2009.
      // buildTypeInfo applies the same switch to its NCHAR, NVARCHAR2, NCLOB and XMLTYPE entries.
      if (connection.useJdbc3Types()) {
         this.typeCodeSql = " 'NCHAR', 1, 'NVARCHAR2', 12, 'NCLOB', 2005, 'XMLTYPE', 2005, ";
      } else {
         this.typeCodeSql = " 'NCHAR', -15, 'NVARCHAR2', -9, 'NCLOB', 2011, 'XMLTYPE', 2009, ";
      }

      super.databaseProductVersion = connection.serverVersionString;
      // The server version number encodes the major version in units of 100000000 and the minor in units of 1000000
      int majorVersion = (int) (connection.serverVersionNumber / 100000000L);
      this.databaseMajorVersion = new Integer(majorVersion);
      int minorVersion = (int) ((connection.serverVersionNumber - majorVersion * 100000000L) / 1000000L);
      this.databaseMinorVersion = new Integer(minorVersion);
      // 900000000 is the lowest number whose major version is 9, so full outer joins are reported
      // from version 9 on. The same threshold decides whether character column sizes come from
      // char_length in the column queries. The column-privilege query uses a separate threshold of
      // 1100000000, which is major version 11.
      if (connection.serverVersionNumber >= 900000000L) {
         this.supportsFullOuterJoins = Boolean.TRUE;
      } else {
         this.supportsFullOuterJoins = Boolean.FALSE;
      }

      this.schemaTerm = "user";
      this.procedureTerm = "function";
      this.catalogTerm = "Database";
      super.databaseProductName = "Oracle";
      super.readOnly = Boolean.FALSE;
      // Nulls are reported as sorting high, so nullsAreSortedHigh is the only one of the four
      // null-ordering flags set to true.
      super.nullsAreSortedHigh = Boolean.TRUE;
      super.nullsAreSortedLow = Boolean.FALSE;
      super.nullsAreSortedAtStart = Boolean.FALSE;
      super.nullsAreSortedAtEnd = Boolean.FALSE;
      this.nullPlusNonNullIsNull = Boolean.TRUE;
      // Unquoted identifiers are reported as stored upper-case. Mixed-case quoted identifiers are
      // reported as supported further down, while every store-case flag for quoted names stays
      // false.
      super.storesUpperCaseIdentifiers = Boolean.TRUE;
      super.storesLowerCaseIdentifiers = Boolean.FALSE;
      super.storesMixedCaseIdentifiers = Boolean.FALSE;
      super.storesUpperCaseQuotedIdentifiers = Boolean.FALSE;
      super.storesLowerCaseQuotedIdentifiers = Boolean.FALSE;
      super.storesMixedCaseQuotedIdentifiers = Boolean.FALSE;
      // The keyword list is comma-separated with no spaces, the same format as the numeric, string
      // and time/date function lists that follow.
      super.sqlKeywords = "ACCESS,AUDIT,BLOB,BFILE,CLOB,CLUSTER,COMMENT,COMPRESS,EXCLUSIVE,FILE,IDENTIFIED,INCREMENT,INITIAL,LOCK,LONG,MAXEXTENTS,MINUS,MODE,MODIFY,NOAUDIT,NOCOMPRESS,NOWAIT,NUMBER,OFFLINE,ONLINE,PCTFREE,RAW,RENAME,RESOURCE,ROW,ROWID,ROWLABEL,ROWNUM,SHARE,START,SUCCESSFUL,SYNONYM,SYSDATE,TRIGGER,UID,VALIDATE,VARCHAR2";
      this.numericFunctions = "ABS,ACOS,ASIN,ATAN,ATAN2,CEILING,COS,COT,EXP,FLOOR,LOG,LOG10,MOD,PI,POWER,ROUND,SIGN,SIN,SQRT,TAN,TRUNCATE";
      this.stringFunctions = "ASCII,BIT_LENGTH,CHAR,CONCAT,INSERT,LEFT,LOCATE,LOCATE2,LTRIM,LCASE,LENGTH,OCTET_LENGTH,REPEAT,REPLACE,RIGHT,RTRIM,SOUNDEX,SPACE,SUBSTRING,UCASE";
      this.systemFunctions = "";
      this.timeDateFunctions = "NOW,CURDATE,CURRENT_DATE,CURRENT_TIMESTAMP,DAYOFMONTH,DAYOFWEEK,DAYOFYEAR,MONTH,QUARTER,WEEK,YEAR,HOUR,MINUTE,SECOND,DAYNAME,MONTHNAME";
      this.supportsAlterTableWithAddColumn = Boolean.TRUE;
      this.supportsAlterTableWithDropColumn = Boolean.TRUE;
      this.supportsColumnAliasing = Boolean.TRUE;
      this.supportsTableCorrelationNames = Boolean.TRUE;
      this.supportsDifferentTableCorrelationNames = Boolean.TRUE;
      this.supportsExpressionsInOrderBy = Boolean.TRUE;
      this.supportsOrderByUnrelated = Boolean.TRUE;
      this.supportsGroupBy = Boolean.TRUE;
      this.supportsGroupByUnrelated = Boolean.TRUE;
      this.supportsGroupByBeyondSelect = Boolean.TRUE;
      this.supportsLikeEscapeClause = Boolean.TRUE;
      this.supportsNonNullableColumns = Boolean.TRUE;
      this.supportsMinimumSQLGrammar = Boolean.TRUE;
      this.supportsCoreSQLGrammar = Boolean.TRUE;
      this.supportsExtendedSQLGrammar = Boolean.TRUE;
      this.supportsANSI92EntryLevelSQL = Boolean.TRUE;
      this.supportsANSI92IntermediateSQL = Boolean.FALSE;
      this.supportsANSI92FullSQL = Boolean.FALSE;
      this.supportsOuterJoins = Boolean.TRUE;
      this.supportsLimitedOuterJoins = Boolean.TRUE;
      this.supportsSchemasInDataManipulation = Boolean.TRUE;
      this.supportsSchemasInProcedureCalls = Boolean.TRUE;
      this.supportsSchemasInTableDefinitions = Boolean.TRUE;
      this.supportsSchemasInIndexDefinitions = Boolean.TRUE;
      this.supportsSchemasInPrivilegeDefinitions = Boolean.TRUE;
      this.catalogAtStart = Boolean.FALSE;
      this.supportsCatalogsInDataManipulation = Boolean.TRUE;
      this.supportsCatalogsInProcedureCalls = Boolean.TRUE;
      this.supportsCatalogsInTableDefinitions = Boolean.FALSE;
      this.supportsCatalogsInIndexDefinitions = Boolean.FALSE;
      this.supportsCatalogsInPrivilegeDefinitions = Boolean.FALSE;
      this.supportsPositionedDelete = Boolean.FALSE;
      this.supportsPositionedUpdate = Boolean.FALSE;
      this.supportsSelectForUpdate = Boolean.FALSE;
      this.supportsStoredProcedures = Boolean.TRUE;
      this.supportsSubqueriesInComparisons = Boolean.TRUE;
      this.supportsSubqueriesInExists = Boolean.TRUE;
      this.supportsSubqueriesInIns = Boolean.TRUE;
      this.supportsSubqueriesInQuantifieds = Boolean.TRUE;
      this.supportsCorrelatedSubqueries = Boolean.TRUE;
      this.supportsUnion = Boolean.TRUE;
      this.supportsUnionAll = Boolean.TRUE;
      this.supportsOpenCursorsAcrossCommit = Boolean.TRUE;
      this.supportsOpenCursorsAcrossRollback = Boolean.TRUE;
      this.supportsOpenStatementsAcrossCommit = Boolean.TRUE;
      this.supportsOpenStatementsAcrossRollback = Boolean.TRUE;
      this.supportsResultSetTypeInsensitive = Boolean.TRUE;
      this.supportsResultSetTypeSensitive = Boolean.FALSE;
      // In the JDBC DatabaseMetaData contract, a maximum of 0 means there is no limit or the limit
      // is unknown. That is how the zero-valued maxima here are read: connections, statements,
      // columns in a select, tables in a select, row size, literal lengths and index length.
      this.maxConnections = new Integer(0);
      this.maxStatements = new Integer(0);
      this.maxColumnsInGroupBy = new Integer(255);
      this.maxColumnsInOrderBy = new Integer(255);
      this.maxColumnsInSelect = new Integer(0);
      // These limits are fixed values reported without asking the server: 1000 columns per table,
      // 32 columns per index, 255 columns in GROUP BY or ORDER BY, and 30 characters for most
      // names.
      this.maxColumnsInTable = new Integer(1000);
      this.maxTablesInSelect = new Integer(0);
      this.maxColumnsInIndex = new Integer(32);
      this.maxRowSize = new Integer(0);
      this.maxBinaryLiteralLength = new Integer(0);
      this.maxCharLiteralLength = new Integer(0);
      // 61 equals 30 + 1 + 30, which fits the PACKAGE.MEMBER names that the procedure listing
      // builds from two 30-character names joined by a dot.
      this.maxProcedureNameLength = new Integer(61);
      this.maxCursorNameLength = new Integer(30);
      this.maxColumnNameLength = new Integer(30);
      this.maxSchemaNameLength = new Integer(30);
      this.maxCatalogNameLength = new Integer(128);
      this.maxTableNameLength = new Integer(30);
      this.maxUserNameLength = new Integer(30);
      this.maxStatementLength = new Integer(65535);
      this.maxIndexLength = new Integer(0);
      // The identifier quote is a double quote. It is the same character that escapeQuote doubles
      // when the ROWID query wraps schema and table names in quotes.
      super.identifierQuoteString = "\"";
      this.procedureTerm = "procedure";
      // The catalog separator '@' matches how buildMetaDataQuery treats a catalog argument: as a
      // database-link name appended to the dictionary views in the form view@catalog.
      this.catalogSeparator = "@";
      // The search-string escape is a single backslash. escapePattern keeps it as the escape
      // character, and the generated LIKE clauses declare it with their ESCAPE clause.
      this.searchStringEscape = "\\";
      // $ and # are reported as extra characters allowed in unquoted names.
      this.extraNameCharacters = "$#";
      this.supportsTransactions = Boolean.TRUE;
      this.supportsMultipleTransactions = Boolean.TRUE;
      this.forwardOnlyConcurUpdatable = Boolean.FALSE;
      this.ownUpdatesAreVisibleForwardOnly = Boolean.FALSE;
      this.ownDeletesAreVisibleForwardOnly = Boolean.FALSE;
      this.ownInsertsAreVisibleForwardOnly = Boolean.FALSE;
      this.othersUpdatesAreVisibleForwardOnly = Boolean.FALSE;
      this.othersDeletesAreVisibleForwardOnly = Boolean.FALSE;
      this.othersInsertsAreVisibleForwardOnly = Boolean.FALSE;
      this.updatesAreDetectedForwardOnly = Boolean.FALSE;
      this.deletesAreDetectedForwardOnly = Boolean.FALSE;
      this.insertsAreDetectedForwardOnly = Boolean.FALSE;
      this.scrollInsensitiveConcurUpdatable = Boolean.FALSE;
      this.ownUpdatesAreVisibleInsensitive = Boolean.FALSE;
      this.ownDeletesAreVisibleInsensitive = Boolean.FALSE;
      this.ownInsertsAreVisibleInsensitive = Boolean.FALSE;
      this.othersUpdatesAreVisibleInsensitive = Boolean.FALSE;
      this.othersDeletesAreVisibleInsensitive = Boolean.FALSE;
      this.othersInsertsAreVisibleInsensitive = Boolean.FALSE;
      this.updatesAreDetectedInsensitive = Boolean.FALSE;
      this.deletesAreDetectedInsensitive = Boolean.FALSE;
      this.insertsAreDetectedInsensitive = Boolean.FALSE;
      this.scrollSensitiveConcurUpdatable = Boolean.FALSE;
      this.ownUpdatesAreVisibleSensitive = Boolean.FALSE;
      this.ownDeletesAreVisibleSensitive = Boolean.FALSE;
      this.ownInsertsAreVisibleSensitive = Boolean.FALSE;
      this.othersUpdatesAreVisibleSensitive = Boolean.FALSE;
      this.othersDeletesAreVisibleSensitive = Boolean.FALSE;
      this.othersInsertsAreVisibleSensitive = Boolean.FALSE;
      this.updatesAreDetectedSensitive = Boolean.FALSE;
      this.deletesAreDetectedSensitive = Boolean.FALSE;
      this.insertsAreDetectedSensitive = Boolean.FALSE;
      super.usesLocalFiles = Boolean.FALSE;
      super.usesLocalFilePerTable = Boolean.FALSE;
      this.supportsIntegrityEnhancementFacility = Boolean.TRUE;
      this.maxRowSizeIncludesBlobs = Boolean.FALSE;
      this.supportsConvert = Boolean.TRUE;
      this.supportsDataDefinitionAndDataManipulationTransactions = Boolean.TRUE;
      this.supportsDataManipulationTransactionsOnly = Boolean.FALSE;
      this.dataDefinitionCausesTransactionCommit = Boolean.FALSE;
      this.dataDefinitionIgnoredInTransactions = Boolean.TRUE;
      this.defaultTransactionIsolation = new Integer(Connection.TRANSACTION_READ_COMMITTED);
      super.supportsMixedCaseIdentifiers = Boolean.FALSE;
      super.supportsMixedCaseQuotedIdentifiers = Boolean.TRUE;
      this.supportsMultipleResultSets = Boolean.TRUE;
      this.supportsBatchUpdates = Boolean.FALSE;
      this.supportsUdts = Boolean.FALSE;
      this.supportsNamedParameters = Boolean.TRUE;
      this.supportsSavepoints = Boolean.FALSE;
      this.supportsMultipleOpenResults = Boolean.FALSE;
      this.supportsGetGeneratedKeys = Boolean.TRUE;
      this.supportsResultSetHoldability = Boolean.TRUE;
      // Maximum lengths of the client info properties described in getClientInfoDescription
      this.accountingInfoMaxLength = new Integer(64);
      this.actionMaxLength = new Integer(32);
      this.clientIdMaxLength = new Integer(64);
      this.moduleMaxLength = new Integer(48);
   }

   // Escapes a backslash that does not already escape '_', '%' or another backslash
   private final String escapePattern(String pattern) {
      // Prepares a LIKE pattern for a single-quoted SQL literal whose escape character is a
      // backslash. Quotes are doubled, and each backslash is either kept as an escape or doubled
      // into a literal one. Examples traced through the loop: O'NEIL becomes O''NEIL; A\_B stays
      // A\_B, so the underscore is literal; A\B becomes A\\B; a trailing backslash is doubled. A
      // null pattern yields the text null, but every caller in this class checks for null first
      // and substitutes '%' or an empty pattern.
      if (pattern == null) {
         return "null";
      } else {
         StringBuilder builder = this.connection.getStringBuilder();
         int length = pattern.length();

         for(int index = 0; index < length; ++index) {
            char current = pattern.charAt(index);
            // Each character is copied once before the checks, so the branches below only add the
            // extra characters.
            builder.append(current);
            // Doubling the quote keeps the pattern inside the surrounding '...' literal of the
            // generated LIKE clause.
            if (current == '\'') {
               builder.append(current);
            } else if (current == '\\') {
               // A backslash at the end has nothing to escape, so it is doubled and matches a
               // literal backslash.
               if (index == length - 1) {
                  builder.append(current);
               } else {
                  char next = pattern.charAt(index + 1);
                  // The pair is copied whole and index skips the escaped character. An underscore
                  // or percent after a backslash is therefore matched literally rather than as a
                  // wildcard, and it is not examined again by the loop.
                  if (next == '_' || next == '%') {
                     builder.append(next);
                     ++index;
                  } else if (next == '\\') {
                     builder.append(next);
                     ++index;
                  } else {
                     builder.append(current);
                  }
               }
            }
         }

         return builder.toString();
      }
   }

   // Doubles every occurrence of the given quote character
   private static String escapeQuote(String value, char quote) {
      // Returns null for null input, and callers test that null to drop a filter or pick a
      // default. Unlike escapePattern, it leaves backslashes, percent signs and underscores alone.
      // Its result therefore suits exact comparisons and double-quoted identifiers. With a single
      // quote as the quote character, O'NEIL gives O''NEIL; with a double quote, A"B gives A""B.
      if (value == null) {
         return null;
      }

      String single = String.valueOf(quote);
      return value.replace(single, single + single);
   }

   /**
    * Builds the SQL text for one metadata request identified by callType, reading the request's
    * positional arguments. Shared setup comes first: the option bits, the catalog as a
    * database-link suffix, the number-precision mode and whether the requested schema is the login
    * user. Each case then assembles its SELECT by string concatenation, inlining patterns and
    * literals after escaping. The exceptions are cases 11, 12 and 14, which leave named
    * placeholders for table and schema values. Unknown call types return null; a table listing
    * that can match nothing returns a marker string.
    */
   @Override
   protected String buildMetaDataQuery(int callType, MetaDataRequest call, MetaDataResponse context) {
      // These are bits of the inherited metaDataOptions. Bit 1 adds remarks and column defaults.
      // Bit 2 adds synonym rows. Bit 8 wraps data-type codes in a lookup for user-defined types.
      // For example, an options value of 3 turns on remarks and synonyms but not the type-code
      // lookup.
      boolean includeRemarks = (super.metaDataOptions & 1) != 0;
      boolean includeSynonyms = (super.metaDataOptions & 2) != 0;
      boolean resolveTypeCodes = (super.metaDataOptions & 8) != 0;
      // The synonym flag is also stored on the connection, so each call overwrites the value there
      // with this instance's current option.
      this.connection.includeSynonyms = includeSynonyms;
      String query = null;
      String dbLinkSuffix = "";
      String catalogLiteral = "null";
      // A non-empty catalog, after IdentifierUtil.normalize, names a database link. For a catalog
      // of REMOTE, views are written as view@REMOTE and the catalog column holds the literal
      // 'REMOTE'. A null request, or a null or empty catalog, leaves no suffix and puts a SQL null
      // literal in the catalog column.
      if (call != null) {
         int catalogArgument = 1;
         // Request 7 keeps its scope in argument 1, so its catalog is read from argument 9
         // instead.
         if (callType == 7) {
            catalogArgument = 9;
         }

         String catalog = IdentifierUtil.normalize((String) call.getArgument(catalogArgument));
         if (catalog != null && catalog.length() > 0) {
            dbLinkSuffix = "@" + catalog;
            catalogLiteral = "'" + escapeQuote(catalog, '\'') + "'";
         }
      }

      // Stays 0 if the connection lookup throws, because the exception is swallowed. The mode only
      // changes the numbers reported for NUMBER values that have neither precision nor scale. Mode
      // 0 reports size 0 and decimal digits 0. Any other mode reports size 38 and decimal digits
      // 127.
      int numberPrecisionMode = 0;

      try {
         numberPrecisionMode = ((OracleImplConnection) super.getImplConnection()).getNumberPrecisionMode();
      } catch (Exception e) {
      }

      boolean isCurrentUser = false;
      String currentUserExpr = null;
      String requestedSchema = null;
      // Request types that take a schema in argument 2 expose it here for the current-user check;
      // request 12 exposes its schema from argument 6. Other types leave requestedSchema null,
      // which String.equals never matches against the user name.
      switch (callType) {
         case 1:
         case 2:
         case 5:
         case 6:
         case 11:
         case 13:
         case 14:
         case 21:
         case 23:
         case 24:
            requestedSchema = (String) call.getArgument(2);
            break;
         case 12:
            requestedSchema = (String) call.getArgument(6);
            break;
         default:
            break;
      }

      // The check compares the raw argument, not the normalized one, with the login name, and the
      // comparison is case-sensitive. On a match, the synonym subqueries read user_synonyms
      // instead of synonymsView. SYS_CONTEXT('USERENV', 'CURRENT_USER') then stands in wherever a
      // synonym owner is selected or compared.
      if (this.connection.getUserName().equals(requestedSchema)) {
         isCurrentUser = true;
         currentUserExpr = "SYS_CONTEXT('USERENV', 'CURRENT_USER')";
      }

      switch (callType) {
         // Table listing. It returns objects matching the schema and name patterns, filtered by
         // the requested table types, optionally with table comments and optionally unioned with
         // synonym rows. Example: with types {SYNONYM} alone and option bit 2 set, no object query
         // is built and the result holds only synonym rows.
         case 1: {
            String schemaArg = IdentifierUtil.normalize((String) call.getArgument(2));
            String schemaPattern;
            // A null schema or table argument becomes '%', which matches any name. A non-null one
            // goes through escapePattern, so wildcards the caller escaped stay literal.
            if (schemaArg == null) {
               schemaPattern = "%";
            } else {
               schemaPattern = this.escapePattern(schemaArg);
            }

            String tableArg = IdentifierUtil.normalize((String) call.getArgument(3));
            String tablePattern;
            if (tableArg == null) {
               tablePattern = "%";
            } else {
               tablePattern = this.escapePattern(tableArg);
            }

            // Table-type names are compared case-sensitively with SYNONYM, SYSTEM, SYSTEM TABLE,
            // TABLE and VIEW. Any other name is ignored.
            String[] tableTypes = (String[]) call.getArgument(4);
            String selectList = "" + catalogLiteral + " AS TABLE_CAT, ao.owner AS TABLE_SCHEM, ao.object_name AS TABLE_NAME, ";
            // With reportSystemTables on, tables owned by SYS or SYSTEM are labelled SYSTEM TABLE
            // in TABLE_TYPE. With it off, the raw object_type is reported.
            if (this.connection.reportSystemTables) {
               selectList = selectList + "decode(ao.object_type, 'TABLE', decode(ao.owner, 'SYSTEM', 'SYSTEM TABLE', 'SYS', 'SYSTEM TABLE', 'TABLE'), ao.object_type) as TABLE_TYPE,";
            } else {
               selectList = selectList + "ao.object_type as TABLE_TYPE,";
            }

            String fromClause;
            // Remarks come from the table-comments view through an outer join, and that join's
            // conditions are added only when a type filter exists. Without the remarks option,
            // TABLE_REMARKS is a null placeholder.
            if (includeRemarks) {
               selectList = selectList + "atc.comments AS TABLE_REMARKS, null as TYPE_CAT, null as TYPE_SCHEM, null as TYPE_NAME, null as SELF_REF_COLNAM, null as REF_GENERATION ";
               fromClause = "FROM " + this.objectsView + dbLinkSuffix + "" + this.tabCommentsView + dbLinkSuffix + "";
            } else {
               selectList = selectList + "NULL AS TABLE_REMARKS, null as TYPE_CAT, null as TYPE_SCHEM, null as TYPE_NAME, null as REF_GENERATION, null as TABLE_CATALOG ";
               fromClause = "FROM " + this.objectsView + dbLinkSuffix + "";
            }

            // Both patterns go into single-quoted LIKE literals with a backslash escape, the form
            // escapePattern prepares them for.
            String whereClause = "WHERE ao.owner LIKE '" + schemaPattern + "' ESCAPE '\\' AND " + "ao.object_name LIKE '" + tablePattern + "' ESCAPE '\\'  ";
            // Unless the connection includes the recycle bin, names beginning with BIN$ are
            // excluded. In a LIKE pattern $ is an ordinary character, so BIN$% matches exactly the
            // names with that prefix.
            if (!this.connection.includeRecycleBin) {
               whereClause = whereClause + "and ao.object_name not like 'BIN$%'";
            }

            boolean addSynonyms = false;
            String typeFilter = "";
            if (tableTypes != null) {
               for(int index = 0; index < tableTypes.length; ++index) {
                  if (tableTypes[index].equals("SYNONYM")) {
                     // A SYNONYM entry only asks for synonyms. They are produced only when option
                     // bit 2 is also on.
                     addSynonyms = true & includeSynonyms;
                  } else if (!tableTypes[index].equals("SYSTEM") && !tableTypes[index].equals("SYSTEM TABLE")) {
                     if (tableTypes[index].equals("TABLE")) {
                        if (typeFilter.length() > 0) {
                           typeFilter = typeFilter + "";
                        }

                        // When system tables are reported separately, TABLE excludes the SYS and
                        // SYSTEM owners. Those rows then appear only under SYSTEM TABLE, which
                        // agrees with the relabelling in the select list.
                        if (this.connection.reportSystemTables) {
                           typeFilter = typeFilter + "(ao.object_type = 'TABLE' and ao.owner not in ('SYS', 'SYSTEM'))";
                        } else {
                           typeFilter = typeFilter + "(ao.object_type = 'TABLE')";
                        }
                     } else if (tableTypes[index].equals("VIEW")) {
                        if (typeFilter.length() > 0) {
                           typeFilter = typeFilter + "";
                        }

                        typeFilter = typeFilter + " ao.object_type = 'VIEW'";
                     }
                  } else if (this.connection.reportSystemTables) {
                     if (typeFilter.length() > 0) {
                        typeFilter = typeFilter + "";
                     }

                     typeFilter = typeFilter + "(ao.object_type = 'TABLE' and ao.owner in ('SYS', 'SYSTEM'))";
                  }
               }
            } else {
               // A null type array means tables and views, plus synonyms when option bit 2 is on.
               // An empty array adds no filter and no synonyms, so it reaches the empty-result
               // marker below.
               typeFilter = "ao.object_type IN ('TABLE', 'VIEW') ";
               addSynonyms = true & includeSynonyms;
            }

            // The object query is built only when at least one requested type produced a filter.
            // Otherwise query stays null, and only synonyms can fill the result.
            if (typeFilter.length() > 0) {
               whereClause = whereClause + "AND (" + typeFilter + ") ";
               if (includeRemarks) {
                  whereClause = whereClause + " AND ao.owner = atc.owner (+) " + "AND ao.object_name = atc.table_name (+) ";
               }

               query = selectList + fromClause + whereClause;
            } else if (!addSynonyms) {
               return "generate empty result set";
            }

            String synonymQuery = "";
            // Synonym rows join synonyms to the TABLE or VIEW objects they point at. When an
            // object query already exists, the synonym part is attached with UNION, which also
            // removes duplicate rows. When it does not, the synonym SELECT becomes the whole
            // query.
            if (addSynonyms) {
               if (query == null) {
                  query = "";
               } else {
                  synonymQuery = synonymQuery + " UNION";
               }

               String synonymsTable;
               String synonymOwner;
               String ownerFilter;
               // For the login user's own schema, user_synonyms is read with no owner filter, and
               // the owner column is the current-user expression. Otherwise synonymsView is
               // filtered by the schema pattern.
               if (isCurrentUser) {
                  synonymsTable = userSynonymsView;
                  synonymOwner = currentUserExpr;
                  ownerFilter = "";
               } else {
                  synonymsTable = this.synonymsView;
                  synonymOwner = "asy.owner";
                  ownerFilter = " asy.owner LIKE '" + schemaPattern + "' ESCAPE '\\' AND ";
               }

               if (includeRemarks) {
                  synonymQuery = synonymQuery + " SELECT " + catalogLiteral + ", " + synonymOwner + " as TABLE_SCHEM, asy.synonym_name as TABLE_NAME, 'SYNONYM' as TABLE_TYPE, atc.comments, " + "null, null, null, null, null " + "FROM " + synonymsTable + dbLinkSuffix + "" + this.objectsView + dbLinkSuffix + "" + this.tabCommentsView + dbLinkSuffix + "" + "WHERE " + ownerFilter + "asy.synonym_name LIKE '" + tablePattern + "' ESCAPE '\\' AND " + "asy.table_owner = ao.owner AND asy.table_name = ao.object_name AND " + "ao.object_type IN ('TABLE', 'VIEW') AND ao.owner = atc.owner (+) " + "AND ao.object_name = atc.table_name (+) ";
               } else {
                  synonymQuery = synonymQuery + " SELECT " + catalogLiteral + ", " + synonymOwner + " as TABLE_SCHEM, asy.synonym_name as TABLE_NAME, 'SYNONYM' as TABLE_TYPE, NULL, " + "null, null, null, null, null " + "FROM " + synonymsTable + dbLinkSuffix + "" + this.objectsView + dbLinkSuffix + "" + "WHERE " + ownerFilter + "asy.synonym_name LIKE '" + tablePattern + "' ESCAPE '\\' AND " + "asy.table_owner = ao.owner AND asy.table_name = ao.object_name AND " + "ao.object_type IN ('TABLE', 'VIEW') ";
               }

               // A second synonym branch covers synonyms that have no table owner but do have a
               // database link. Their targets are not in the local object view, so these rows are
               // reported as SYNONYM without remarks.
               synonymQuery = synonymQuery + " UNION SELECT " + catalogLiteral + ", " + synonymOwner + " as TABLE_SCHEM, asy.synonym_name as TABLE_NAME, 'SYNONYM' as TABLE_TYPE, NULL, " + "null, null, null, null, null " + "FROM " + synonymsTable + dbLinkSuffix + "" + "WHERE " + ownerFilter + "asy.synonym_name LIKE '" + tablePattern + "' ESCAPE '\\' AND " + "asy.table_owner IS NULL AND asy.db_link IS NOT NULL ";
            }

            // Ordering by TABLE_TYPE first, then schema and name, applies to the whole union.
            query = query + synonymQuery + "ORDER BY TABLE_TYPE, TABLE_SCHEM, TABLE_NAME";
            // The request is rewound and the response reset after the arguments are read. Most
            // cases do both. Case 9 only rewinds, cases 11, 12 and 14 only reset, and cases 8, 15
            // and 17 do neither.
            call.rewind();
            context.reset();
            break;
         }
         // Column listing: one row per column of the tables matching the schema, table and column
         // patterns. The type code, type name, size, scale, nullability and position are computed
         // in SQL with DECODE. Synonym names can optionally be added, and rows are ordered by
         // schema, table and ordinal position.
         case 2: {
            String schemaArg = IdentifierUtil.normalize((String) call.getArgument(2));
            String schemaPattern;
            if (schemaArg == null) {
               schemaPattern = "%";
            } else {
               schemaPattern = this.escapePattern(schemaArg);
            }

            String tableArg = IdentifierUtil.normalize((String) call.getArgument(3));
            String tablePattern;
            if (tableArg == null) {
               tablePattern = "%";
            } else {
               tablePattern = this.escapePattern(tableArg);
            }

            String columnArg = IdentifierUtil.normalize((String) call.getArgument(4));
            String columnPattern;
            // Unlike the schema and table arguments, a null column argument becomes an empty
            // pattern rather than '%'.
            if (columnArg == null) {
               columnPattern = "";
            } else {
               columnPattern = this.escapePattern(columnArg);
            }

            String typeCodePrefix;
            // With option bit 8, types owned by a schema are looked up in the types view, directly
            // and through synonyms, to tell collections from object types. The built-in DECODE
            // then handles only types without an owner.
            if (resolveTypeCodes) {
               String synonymsTable;
               String synonymOwner;
               if (isCurrentUser) {
                  synonymsTable = userSynonymsView;
                  synonymOwner = currentUserExpr;
               } else {
                  synonymsTable = this.synonymsView;
                  synonymOwner = "AS1.owner";
               }

               // NVL2 uses the lookup only when data_type_owner is set. A COLLECTION typecode
               // gives 2003 (ARRAY), while XMLTYPE or a missing typecode gives 2005 or 2009
               // depending on the JDBC 3 setting. Any other typecode gives 2002 (STRUCT). The
               // parenthesis that closes NVL2 is appended after the built-in DECODE in
               // dataTypeColumn.
               typeCodePrefix = "NVL2 (t.data_type_owner, DECODE ((SELECT TYPECODE FROM " + this.allTypesView + " AT2 WHERE " + "AT2.OWNER = t.data_type_owner AND AT2.TYPE_NAME = t.data_type " + "UNION ALL SELECT TYPECODE FROM " + this.allTypesView + "" + synonymsTable + " AS1 WHERE " + "AT2.OWNER = AS1.TABLE_OWNER AND AT2.TYPE_NAME = AS1.TABLE_NAME AND " + synonymOwner + " = t.data_type_owner AND AS1.SYNONYM_NAME = t.data_type), " + "'COLLECTION', 2003, " + "'XMLTYPE', " + (this.connection.useJdbc3Types() ? "2005" : "2009") + ", " + "null, " + (this.connection.useJdbc3Types() ? "2005" : "2009") + ", 2002), ";
            } else {
               typeCodePrefix = "";
            }

            // Built-in type names map to java.sql.Types codes: VARCHAR2 to 12, NUMBER to 3, DATE
            // to 93 (TIMESTAMP) and BLOB to 2004. FLOAT follows floatAsDecimal, and any unlisted
            // type gets 1111 (OTHER). The extra closing parenthesis appears only when the NVL2
            // prefix was opened.
            String dataTypeColumn = typeCodePrefix + "DECODE (t.data_type, 'CHAR', 1, 'CLOB', 2005, 'BLOB', 2004, 'VARCHAR2', 12, 'NUMBER', 3, 'LONG', -1, 'DATE', 93,'RAW', -3, 'LONG RAW', -4, 'BINARY_FLOAT', 7, 'BINARY_DOUBLE', 8, 'BFILE',2004," + this.typeCodeSql + " 'ROWID', 12, 'UROWID', 12," + " 'MLSLABEL', 12," + (this.floatAsDecimal ? "'FLOAT', 3" : "'FLOAT', 8") + ", 1111)" + (resolveTypeCodes ? ")" : "") + " as data_type,";
            String columnQuery;
            if (includeRemarks) {
               // Column sizes, traced through the DECODE. NUMBER(10,2) gives 10. NUMBER with
               // neither precision nor scale gives 0 or 38, depending on numberPrecisionMode. With
               // floatAsDecimal, FLOAT(126) gives trunc(126 * 0.30103) = 37. LOB and LONG types
               // give 2147483647. From version 9, character types use char_length; other types use
               // data_length, with 0 turned into 1. Remarks and defaults come from an equality
               // join on column comments.
               columnQuery = "SELECT " + catalogLiteral + " AS table_cat, " + "t.owner AS table_schem,t.table_name AS table_name," + "t.column_name AS column_name, " + dataTypeColumn + "decode (t.data_type, 'XMLTYPE', 'XMLTYPE', " + "nvl2 (t.data_type_owner, '\"' || t.data_type_owner || '\".\"' || t.data_type || '\"', t.data_type)) AS type_name, " + "decode(t.data_type, 'NUMBER', decode(t.data_precision, null, decode(t.data_scale, null, " + (numberPrecisionMode == 0 ? "0" : "38") + ", 38), t.data_precision), " + (this.floatAsDecimal ? "'FLOAT', trunc(t.data_precision*0.30103, 0)" : "'FLOAT', 15") + ", 'CLOB',2147483647,'XMLTYPE', 2147483647, 'NCLOB', 2147483647, 'LONG', 2147483647, 'BLOB', 2147483647, 'LONG RAW', " + "2147483647, 'BFILE', 2147483647, 'DATE', 19, 'ROWID', 18, 'BINARY_FLOAT', 7, 'BINARY_DOUBLE', 15, 'UROWID', t.data_length, " + (this.connection.serverVersionNumber < 900000000L ? "" : "'CHAR', t.char_length, 'VARCHAR', t.char_length, 'VARCHAR2', t.char_length, 'NVARCHAR2', t.char_length, 'NCHAR', t.char_length, ") + "decode(t.data_length, 0, 1, t.data_length) ) as column_size," + "0 AS buffer_length, " + "decode(t.data_type, 'NUMBER', decode(t.data_scale, null, decode(t.data_precision, null, " + (numberPrecisionMode == 0 ? "0" : "127") + ",null), t.data_scale), " + (this.floatAsDecimal ? "'FLOAT', -127" : "'FLOAT', NULL") + ",'DATE', 0, NULL) AS decimal_digits, " + "decode(t.data_type, 'BINARY_FLOAT', 10, 'BINARY_DOUBLE', 10, 'FLOAT', 10, 'NUMBER', 10, NULL) AS num_prec_radix, " + "DECODE (t.nullable, 'N', 0, 1) AS nullable, acc.comments AS remarks," + "data_default AS column_def, null AS sql_data_type, null AS sql_datetime_sub, " + "decode(t.data_type, 'XMLTYPE',2147483647,'VARCHAR2', decode(t.data_length, 0, 1, t.data_length), 'CHAR', " + "t.data_length, 'NCHAR', t.data_length, 'NVARCHAR2', t.data_length, 'CLOB', 2147483647, 'NCLOB', 2147483647, 'LONG', " + "2147483647, 'BFILE', 2147483647,  'UROWID', t.data_length, 'MLSLABEL', 0, NULL) AS char_octet_length, " + "t.column_id AS ordinal_position, " + "DECODE (t.nullable, 'N', 'NO', 'YES') AS is_nullable, " + "null as SCOPE_CATLOG, null as SCOPE_SCHEMA, null as SCOPE_TABLE, null as SOURCE_DATA_TYPE, 'NO' as AUTO_INCREMENT " + "FROM " + this.tabColumnsView + dbLinkSuffix + "" + this.colCommentsView + dbLinkSuffix + "" + "WHERE t.owner LIKE '" + schemaPattern + "' ESCAPE '\\' AND " + "t.table_name LIKE '" + tablePattern + "' ESCAPE '\\' AND " + "t.column_name LIKE '" + columnPattern + "' ESCAPE '\\'  AND " + "t.owner = acc.owner AND t.table_name = acc.table_name AND t.column_name = acc.column_name";
            } else {
               columnQuery = "SELECT " + catalogLiteral + " AS table_cat, " + "t.owner AS table_schem,t.table_name AS table_name," + "t.column_name AS column_name, " + dataTypeColumn + "decode (t.data_type, 'XMLTYPE', 'XMLTYPE', " + "nvl2 (t.data_type_owner, '\"' || t.data_type_owner || '\".\"' || t.data_type || '\"', t.data_type)) AS type_name, " + "decode(t.data_type, 'NUMBER', decode(t.data_precision, null, decode(t.data_scale, null, " + (numberPrecisionMode == 0 ? "0" : "38") + ", 38), t.data_precision), " + (this.floatAsDecimal ? "'FLOAT', trunc(t.data_precision*0.30103, 0)" : "'FLOAT', 15") + ", 'CLOB',2147483647,'XMLTYPE', 2147483647, 'NCLOB', 2147483647, 'LONG', 2147483647, 'BLOB', 2147483647, 'LONG RAW', " + "2147483647, 'BFILE', 2147483647, 'DATE', 19, 'ROWID', 18, 'BINARY_FLOAT', 7, 'BINARY_DOUBLE', 15, 'UROWID', t.data_length," + (this.connection.serverVersionNumber < 900000000L ? "" : "'CHAR', t.char_length, 'VARCHAR', t.char_length, 'VARCHAR2', t.char_length, 'NVARCHAR2', t.char_length, 'NCHAR', t.char_length, ") + "decode(t.data_length, 0, 1, t.data_length) ) as column_size, " + "0 AS buffer_length, " + "decode(t.data_type, 'NUMBER', decode(t.data_scale, null, decode(t.data_precision, null, " + (numberPrecisionMode == 0 ? "0" : "127") + ",null), t.data_scale), " + (this.floatAsDecimal ? "'FLOAT', -127" : "'FLOAT', NULL") + ",'DATE', 0, NULL) AS decimal_digits, " + "decode(t.data_type, 'BINARY_FLOAT', 10, 'BINARY_DOUBLE', 10, 'FLOAT', 10, 'NUMBER', 10, NULL) AS num_prec_radix, " + "DECODE (t.nullable, 'N', 0, 1) AS nullable, NULL AS remarks," + "NULL AS column_def, null AS sql_data_type, null AS sql_datetime_sub, " + "decode(t.data_type, 'XMLTYPE',2147483647,'VARCHAR2', decode(t.data_length, 0, 1, t.data_length), 'CHAR', " + "t.data_length, 'NCHAR', t.data_length, 'NVARCHAR2', t.data_length, 'CLOB', 2147483647, 'NCLOB', 2147483647, 'LONG', " + "2147483647, 'BFILE', 2147483647,  'UROWID', t.data_length, 'MLSLABEL', 0, NULL) AS char_octet_length, " + "t.column_id AS ordinal_position, " + "DECODE (t.nullable, 'N', 'NO', 'YES') AS is_nullable, " + "null as SCOPE_CATLOG, null as SCOPE_SCHEMA, null as SCOPE_TABLE, null as SOURCE_DATA_TYPE, 'NO' as AUTO_INCREMENT " + "FROM " + this.tabColumnsView + dbLinkSuffix + "" + "WHERE t.owner LIKE '" + schemaPattern + "' ESCAPE '\\' AND " + "t.table_name LIKE '" + tablePattern + "' ESCAPE '\\' AND " + "t.column_name LIKE '" + columnPattern + "' ESCAPE '\\' ";
            }

            // Recycle-bin tables are excluded by the BIN$ prefix here as well. The condition is
            // appended to the base column query only, before any synonym branch is attached.
            if (!this.connection.includeRecycleBin) {
               columnQuery = columnQuery + " and t.table_name not like 'BIN$%'";
            }

            // Synonym rows repeat the column list under the synonym's owner and name, joined on
            // the synonym's target table. They are attached with UNION ALL, so a table visible
            // both directly and through a synonym appears twice, once under each name.
            if (includeSynonyms) {
               String synonymsTable;
               String synonymOwner;
               if (isCurrentUser) {
                  synonymsTable = userSynonymsView;
                  synonymOwner = currentUserExpr;
               } else {
                  synonymsTable = this.synonymsView;
                  synonymOwner = "asy.owner";
               }

               // These column expressions are a separate copy of the ones in the base query. A
               // change to one list has to be mirrored in the other so the UNION ALL keeps the
               // same column count and compatible types.
               String synonymSelect = " UNION ALL SELECT " + catalogLiteral + ", " + synonymOwner + ", asy.synonym_name , t.column_name, " + dataTypeColumn + "decode (t.data_type, 'XMLTYPE', 'XMLTYPE', " + "nvl2 (t.data_type_owner, '\"' || t.data_type_owner || '\".\"' || t.data_type || '\"', t.data_type)), " + "decode(t.data_type, 'NUMBER', decode(t.data_precision, null, decode(t.data_scale, null, " + (numberPrecisionMode == 0 ? "0" : "38") + ", 38), t.data_precision), " + (this.floatAsDecimal ? "'FLOAT', trunc(t.data_precision*0.30103, 0)" : "'FLOAT', 15") + ",'XMLTYPE',2147483647, 'CLOB',2147483647, 'NCLOB', 2147483647, 'LONG', 2147483647, 'BLOB', 2147483647, 'LONG RAW'," + "2147483647, 'BFILE', 2147483647, 'DATE', 19, 'ROWID', 18, 'BINARY_FLOAT', 7, 'BINARY_DOUBLE', 15, 'UROWID', t.data_length, " + (this.connection.serverVersionNumber < 900000000L ? "" : "'CHAR', t.char_length, 'VARCHAR', t.char_length, 'VARCHAR2', t.char_length, 'NVARCHAR2', t.char_length, 'NCHAR', t.char_length, ") + "decode(t.data_length, 0, 1, t.data_length)) , " + "0, " + "decode(t.data_type, 'NUMBER', nvl(t.data_scale, 0), 'DATE', 0, " + (this.floatAsDecimal ? "'FLOAT', -127" : "'FLOAT', NULL") + ", NULL) AS decimal_digits, " + "decode(t.data_type, 'FLOAT', 10, 'NUMBER', 10, NULL), " + "DECODE (t.nullable, 'N', 0, 1), ";
               String synonymQuery;
               if (includeRemarks) {
                  synonymQuery = synonymSelect + "acc.comments, data_default, null, null, decode(t.data_type, 'VARCHAR2', decode(t.data_length, 0, 1, t.data_length), 'CHAR', " + "t.data_length, 'NCHAR', t.data_length, 'NVARCHAR2', t.data_length, 'XMLTYPE',2147483647, 'CLOB', 2147483647, 'NCLOB', 2147483647, 'LONG', " + "2147483647, 'BFILE', 2147483647, NULL), t.column_id, DECODE (t.nullable, 'N', 'NO', 'YES'), " + "null, null, null, null, 'NO' as AUTO_INCREMENT " + "FROM " + synonymsTable + dbLinkSuffix + "" + this.tabColumnsView + dbLinkSuffix + "" + this.colCommentsView + dbLinkSuffix + "" + "WHERE t.table_name = asy.table_name AND t.owner = asy.table_owner AND " + "t.column_name LIKE '" + columnPattern + "' ESCAPE '\\' AND " + synonymOwner + " LIKE '" + schemaPattern + "' ESCAPE '\\' AND " + "asy.synonym_name LIKE '" + tablePattern + "' ESCAPE '\\' " + "AND t.owner = acc.owner AND t.table_name = acc.table_name AND t.column_name = acc.column_name " + "ORDER BY table_schem, table_name, ordinal_position ";
               } else {
                  synonymQuery = synonymSelect + "NULL, NULL, null, null, decode(t.data_type, 'VARCHAR2', decode(t.data_length, 0, 1, t.data_length), 'CHAR', " + "t.data_length, 'NCHAR', t.data_length, 'NVARCHAR2', t.data_length, 'XMLTYPE',2147483647, 'CLOB', 2147483647, 'NCLOB', 2147483647, 'LONG', " + "2147483647, 'BFILE', 2147483647, NULL), t.column_id, DECODE (t.nullable, 'N', 'NO', 'YES'), " + "null, null, null, null, 'NO' as AUTO_INCREMENT " + "FROM " + synonymsTable + dbLinkSuffix + "" + this.tabColumnsView + dbLinkSuffix + "" + "WHERE t.table_name = asy.table_name AND t.owner = asy.table_owner AND " + "t.column_name LIKE '" + columnPattern + "' ESCAPE '\\' AND " + synonymOwner + " LIKE '" + schemaPattern + "' ESCAPE '\\' AND " + "asy.synonym_name LIKE '" + tablePattern + "' ESCAPE '\\' " + "ORDER BY table_schem, table_name, ordinal_position ";
               }

               // The ORDER BY sits at the end of the synonym branch, so it sorts the whole UNION
               // ALL.
               query = columnQuery + synonymQuery;
            } else {
               query = columnQuery + " ORDER BY table_schem, table_name, ordinal_position ";
            }

            call.rewind();
            context.reset();
            break;
         }
         // Procedure listing. It covers standalone procedures and functions from the objects view
         // and packaged members from the arguments view. Packaged members are named
         // PACKAGE.MEMBER, and their specific names append ';' and the overload number. Synonyms
         // for valid standalone routines can optionally be added. Branches are joined with UNION,
         // which drops duplicate rows.
         case 5: {
            String schemaArg = IdentifierUtil.normalize((String) call.getArgument(2));
            String schemaPattern;
            if (schemaArg == null) {
               schemaPattern = "%";
            } else {
               schemaPattern = this.escapePattern(schemaArg);
            }

            String procedureArg = IdentifierUtil.normalize((String) call.getArgument(3));
            String procedurePattern;
            if (procedureArg == null) {
               procedurePattern = "%";
            } else {
               procedurePattern = this.escapePattern(procedureArg);
            }

            // procedure_type is 1 for procedures, 2 for functions and 0 otherwise. These are the
            // JDBC procedureNoResult, procedureReturnsResult and procedureResultUnknown codes.
            String procedureQuery = "SELECT " + catalogLiteral + " AS procedure_cat, owner AS procedure_schem, " + "object_name AS procedure_name, NULL, NULL, NULL, NULL AS remarks, " + "DECODE(object_type, 'PROCEDURE', 1, 'FUNCTION', 2, 0) AS procedure_type, object_name AS specific_name " + "FROM " + this.objectsView + dbLinkSuffix + " WHERE (object_type = 'PROCEDURE' OR object_type = 'FUNCTION') " + "AND owner LIKE '" + schemaPattern + "' ESCAPE '\\' AND " + "object_name LIKE '" + procedurePattern + "' ESCAPE '\\' ";
            String trailer = "";
            // Packaged members appear through three shapes of argument row. A row with neither
            // name nor type marks a member without arguments. The first named argument, where
            // position equals sequence, marks a member with arguments. An unnamed OUT row marks a
            // return value and sets procedure_type 2.
            String noArgumentQuery = "SELECT " + catalogLiteral + " AS procedure_cat, owner AS procedure_schem, " + "package_name || '.' || object_name AS procedure_name, NULL, NULL, NULL, NULL AS remarks, " + "1 AS procedure_type, package_name || '.' || object_name || ';' || overload AS specific_name " + "FROM " + this.argumentsView + dbLinkSuffix + " WHERE argument_name IS NULL " + " AND data_type IS NULL AND ";
            String firstArgumentQuery = "SELECT " + catalogLiteral + " AS procedure_cat, owner AS procedure_schem, " + "package_name || '.' || object_name AS procedure_name, NULL, NULL, NULL, NULL AS remarks, " + "1 AS procedure_type, package_name || '.' || object_name || ';' || overload AS specific_name " + "FROM " + this.argumentsView + dbLinkSuffix + " WHERE argument_name IS NOT NULL " + "AND position = 1 AND position = sequence AND ";
            String returnValueQuery = "SELECT " + catalogLiteral + " AS procedure_cat, owner AS procedure_schem, " + "package_name || '.' || object_name AS procedure_name, NULL, NULL, NULL, NULL AS remarks, " + "2 AS procedure_type, package_name || '.' || object_name || ';' || overload AS specific_name " + "FROM " + this.argumentsView + dbLinkSuffix + " WHERE argument_name IS NULL " + "AND in_out = 'OUT' AND ";
            // packageFilter completes the WHERE clause of each of the three packaged queries. It
            // matches the procedure pattern against PACKAGE.MEMBER, so the pattern PKG.% selects
            // every member of package PKG.
            String packageFilter = "package_name IS NOT NULL AND package_name || '.' || object_name LIKE '" + procedurePattern + "' ESCAPE '\\' AND owner LIKE '" + schemaPattern + "' ESCAPE '\\'";
            // Only VALID standalone procedures or functions reached through a synonym are added,
            // reported under the synonym's name. Packaged members are not reached this way.
            if (includeSynonyms) {
               String synonymsTable;
               String synonymOwner;
               if (isCurrentUser) {
                  synonymsTable = userSynonymsView;
                  synonymOwner = currentUserExpr;
               } else {
                  synonymsTable = this.synonymsView;
                  synonymOwner = "c.owner";
               }

               String synonymQuery = "SELECT " + catalogLiteral + " AS procedure_cat, " + synonymOwner + " AS procedure_schem, " + "c.synonym_name AS procedure_name, NULL, NULL, NULL, NULL AS remarks, " + "DECODE(a.object_type, 'PROCEDURE', 1, 'FUNCTION', 2, 0) AS procedure_type, c.synonym_name AS specific_name " + "from " + this.objectsView + dbLinkSuffix + "" + synonymsTable + dbLinkSuffix + "" + "WHERE c.table_owner = a.owner and c.table_name = a.object_name and " + "a.object_type IN ('FUNCTION','PROCEDURE') and a.status = 'VALID' AND " + "c.synonym_name LIKE '" + procedurePattern + "' ESCAPE '\\' AND  " + synonymOwner + " LIKE '" + schemaPattern + "' ESCAPE '\\' ";
               query = procedureQuery + " UNION " + noArgumentQuery + packageFilter + " UNION " + firstArgumentQuery + packageFilter + " UNION " + returnValueQuery + packageFilter + " UNION " + synonymQuery + trailer;
            } else {
               query = procedureQuery + " UNION " + noArgumentQuery + packageFilter + " UNION " + firstArgumentQuery + packageFilter + " UNION " + returnValueQuery + packageFilter + trailer;
            }

            call.rewind();
            context.reset();
            break;
         }
         // Procedure-column listing: one row per argument of matching standalone routines and
         // package members, plus routines reached through synonyms when option bit 2 is set. REF
         // CURSOR arguments and nested argument levels are left out. Every branch shares
         // columnList, so the UNION ALL lines up.
         case 6: {
            String schemaArg = IdentifierUtil.normalize((String) call.getArgument(2));
            String schemaPattern;
            if (schemaArg == null) {
               schemaPattern = "%";
            } else {
               schemaPattern = this.escapePattern(schemaArg);
            }

            String procedureArg = IdentifierUtil.normalize((String) call.getArgument(3));
            String procedurePattern;
            if (procedureArg == null) {
               procedurePattern = "%";
            } else {
               procedurePattern = this.escapePattern(procedureArg);
            }

            String columnArg = IdentifierUtil.normalize((String) call.getArgument(4));
            String columnPattern;
            if (columnArg == null) {
               columnPattern = "";
            } else {
               columnPattern = this.escapePattern(columnArg);
            }

            // COLUMN_TYPE is 1 for IN, 2 for IN/OUT and 4 for a named OUT argument. An unnamed OUT
            // argument is the function result, reported as RETURN_VALUE with 5. These match the
            // JDBC procedureColumnIn, procedureColumnInOut, procedureColumnOut and
            // procedureColumnReturn codes. Any other in_out value gives 2.
            String argumentColumns = "nvl(arg.argument_name, 'RETURN_VALUE'), decode(arg.in_out, 'IN', 1, 'OUT', decode(arg.argument_name, NULL, 5, 4), 'IN/OUT', 2, 2), ";
            String synonymsTable;
            String synonymOwner;
            if (isCurrentUser) {
               synonymsTable = userSynonymsView;
               synonymOwner = currentUserExpr;
            } else {
               synonymsTable = this.synonymsView;
               synonymOwner = "AS1.owner";
            }

            // This is the same owner-type lookup as in the column listing, applied to
            // arg.type_owner and arg.type_name. Its NVL2 is closed after the built-in DECODE in
            // columnList.
            if (resolveTypeCodes) {
               argumentColumns = argumentColumns + "NVL2 (arg.type_owner, DECODE ((SELECT TYPECODE FROM " + this.allTypesView + " AT2 WHERE " + "AT2.OWNER = arg.type_owner AND AT2.TYPE_NAME = arg.type_name " + "UNION ALL SELECT TYPECODE FROM " + this.allTypesView + "" + synonymsTable + " AS1 WHERE " + "AT2.OWNER = AS1.TABLE_OWNER AND AT2.TYPE_NAME = AS1.TABLE_NAME AND " + synonymOwner + " = arg.type_owner AND AS1.SYNONYM_NAME = arg.type_name), " + "'COLLECTION', 2003, " + "'XMLTYPE', " + (this.connection.useJdbc3Types() ? "2005" : "2009") + ", " + "null, " + (this.connection.useJdbc3Types() ? "2005" : "2009") + ", 2002), ";
            }

            // Sizes use serverLimits. VARCHAR2 and RAW report their maxima. NVARCHAR2 reports
            // maxNVarchar2Length halved by Java integer division, so 4000 would give 2000.
            // PL/SQL-only types such as BOOLEAN or RECORD are described as VARCHAR2 of 4000.
            // NUMBER length is the precision plus 1 when the scale is 0 or null, plus 2 otherwise:
            // NUMBER(10,2) gives 12, and an unconstrained NUMBER gives 39.
            String columnList = argumentColumns + "decode(arg.data_type, 'BLOB', 2004, 'LONG RAW', -4, 'BFILE', -4, 'RAW', -3, 'CLOB', 2005, 'LONG', -1, " + this.typeCodeSql + " 'CHAR', 1, 'NUMBER', 3, 'FLOAT', " + (this.floatAsDecimal ? '3' : '8') + ", 'BINARY_FLOAT', 7, 'BINARY_DOUBLE', 8, 'DATE', 93, 'TIMESTAMP', 93, 'TIMESTAMP WITH TIME ZONE', 93, 'TIMESTAMP WITH LOCAL TIME ZONE', 93, 'VARCHAR2', 12, 12) " + (resolveTypeCodes ? ")" : "") + ",nvl2 (arg.type_owner, '\"' || arg.type_owner || '\".\"' || arg.type_name || '\"', " + "decode(arg.data_type, 'BINARY_INTEGER', 'VARCHAR2', 'PL/SQL RECORD', " + "'VARCHAR2', 'PL/SQL BOOLEAN', 'VARCHAR2', 'PL/SQL TABLE', 'VARCHAR2', 'MLSLABEL', 'VARCHAR2', " + "'TABLE', 'VARCHAR2', 'VARRAY', 'VARCHAR2', 'REF', 'VARCHAR2', 'OBJECT', 'VARCHAR2', arg.data_type)), " + "decode(arg.data_type, 'NUMBER', decode(arg.data_precision, null, decode(arg.data_scale, null, " + (numberPrecisionMode == 0 ? "0" : "38") + ", 38), arg.data_precision), 'BINARY_FLOAT', 7, 'BINARY_DOUBLE', 15, 'FLOAT'," + (this.floatAsDecimal ? "trunc(arg.data_precision*0.30103, 0)," : "15,") + "'CLOB', 2147483647, 'NCLOB', 2147483647, 'LONG', " + "2147483647, 'BLOB', 2147483647, 'LONG RAW', 2147483647, 'BFILE', 2147483647, 'DATE', 19, 'TIMESTAMP', 19, 'TIMESTAMP WITH TIME ZONE', 19, 'TIMESTAMP WITH LOCAL TIME ZONE', 19," + "'VARCHAR2', " + this.connection.serverLimits.maxVarchar2Length + ", 'CHAR', 2000, 'NCHAR', 2000, 'NVARCHAR2', " + this.connection.serverLimits.maxNVarchar2Length / 2 + ", 'RAW', " + this.connection.serverLimits.maxRawLength + ", 'BINARY_INTEGER', 4000, " + "'PL/SQL RECORD', 4000, 'PL/SQL BOOLEAN', 4000, 'PL/SQL TABLE', 4000, 'MLSLABEL', 4000, " + "'REF', 4000, decode( arg.type_name,'XMLTYPE',2147483647, arg.data_length)), " + "decode(arg.data_type, 'NUMBER', nvl(arg.data_precision, 38) + decode(nvl(arg.data_scale, 0), " + "0, 1, 2), 'FLOAT', decode(arg.data_precision, NULL, 8, 39), 'CLOB', 2147483647, 'NCLOB', " + "2147483647, 'LONG', 2147483647, 'BLOB', 2147483647, 'LONG RAW', 2147483647, 'BFILE', 2147483647, " + "'DATE', 16, 'TIMESTAMP', 16, 'TIMESTAMP WITH TIME ZONE', 16, 'TIMESTAMP WITH LOCAL TIME ZONE', 16, " + "'VARCHAR2', " + this.connection.serverLimits.maxVarchar2Length + ", 'CHAR', 2000, 'NCHAR', 2000, 'NVARCHAR2', " + this.connection.serverLimits.maxNVarchar2Length / 2 + ", 'RAW', " + this.connection.serverLimits.maxRawLength + ", 'BINARY_INTEGER', 4000, " + "'PL/SQL RECORD', 4000, 'PL/SQL BOOLEAN', 4000, 'PL/SQL TABLE', 4000, 'MLSLABEL', 4000," + "'REF', 4000, decode( arg.type_name,'XMLTYPE',2147483647, arg.data_length)), " + "decode(arg.data_type, 'CLOB', NULL, 'NCLOB', NULL, 'LONG', NULL, 'BLOB', NULL, 'LONG RAW', NULL, " + "'BFILE', NULL, 'DATE', 0, 'NUMBER', decode(arg.data_scale, null, decode(arg.data_precision, null, " + (numberPrecisionMode == 0 ? "0" : "127") + ",null), arg.data_scale), 'FLOAT', " + (this.floatAsDecimal ? "-127," : "NULL,") + " arg.data_scale), " + "decode(arg.data_type, 'FLOAT', 10, 'NUMBER', 10, NULL), 1, NULL, " + (includeRemarks ? "default_value as column_def, " : "null as column_def, ") + "null as sql_data_type, null as sql_datetime_sub, " + "decode(data_type, 'VARCHAR2', decode(data_length, 0, 1, data_length), 'CHAR', " + "data_length, 'NCHAR', data_length, 'NVARCHAR2', data_length, 'CLOB', 2147483647, 'NCLOB', 2147483647, 'LONG', " + "2147483647, 'BFILE', 2147483647,  'UROWID', data_length, decode( arg.type_name,'XMLTYPE',2147483647, NULL)) AS char_octet_length, " + "arg.position as ordinal_position, 'YES' AS is_nullable, ";
            // Standalone branch: valid FUNCTION or PROCEDURE objects joined to their arguments on
            // object_id. The column pattern is applied to named arguments, while unnamed rows,
            // such as return values, pass that filter.
            String standaloneQuery = "select " + catalogLiteral + ", obj.owner, obj.object_name, " + columnList + "obj.object_name AS specific_name " + "FROM " + this.objectsView + dbLinkSuffix + " obj, " + this.argumentsView + dbLinkSuffix + " arg " + "where obj.object_type in ('FUNCTION','PROCEDURE') and obj.status = 'VALID' and " + "obj.owner like '" + schemaPattern + "' escape '\\' and " + "obj.object_name like '" + procedurePattern + "' escape '\\' and " + "obj.object_id = arg.object_id and " + " (arg.argument_name like '" + columnPattern + "' escape '\\' OR arg.argument_name is null) and " + "arg.data_type <> 'REF CURSOR' and arg.data_level = 0 ";
            // Package branch: it matches PACKAGE.MEMBER against the procedure pattern. Unlike the
            // standalone branch, it applies no argument-name filter, so a matching member's
            // top-level arguments are returned whatever the column pattern is.
            String packageQuery = "select " + catalogLiteral + ", obj.owner, arg.package_name || '.' || arg.object_name, " + columnList + "arg.package_name || '.' || arg.object_name || ';' || overload AS specific_name " + "FROM " + this.objectsView + dbLinkSuffix + " obj, " + this.argumentsView + dbLinkSuffix + " arg " + "where obj.object_type = 'PACKAGE' and obj.status = 'VALID' and " + "obj.owner like '" + schemaPattern + "' escape '\\' and " + "arg.package_name || '.' || arg.object_name like '" + procedurePattern + "' escape '\\' and " + "obj.object_id = arg.object_id and " + " arg.data_type <> 'REF CURSOR' and arg.data_level = 0 ";
            if (includeSynonyms) {
               // Synonym rows take only synonyms without a database link that point at valid
               // standalone routines. The schema test uses the current-user expression when the
               // schema is the login user's.
               String synonymSchema = isCurrentUser ? currentUserExpr : "syn.owner";
               String synonymQuery = "select " + catalogLiteral + ", " + synonymSchema + ", syn.synonym_name, " + columnList + "synonym_name AS specific_name " + "FROM " + this.objectsView + dbLinkSuffix + " obj, " + synonymsTable + dbLinkSuffix + "" + this.argumentsView + dbLinkSuffix + " arg " + "where  arg.object_id = obj.object_id and " + "syn.table_owner = obj.owner and syn.table_name = obj.object_name and " + "syn.db_link is null and obj.status = 'VALID' and obj.object_type in ('FUNCTION','PROCEDURE') and " + synonymSchema + " like '" + schemaPattern + "' escape '\\' and " + "syn.synonym_name like '" + procedurePattern + "' escape '\\' and " + "obj.object_id = arg.object_id and " + "(arg.argument_name like '" + columnPattern + "' escape '\\' OR arg.argument_name is null) and " + "arg.data_type <> 'REF CURSOR' and arg.data_level = 0 ";
               // ORDER BY positions 2, 3, 20 and 18 are the schema, the procedure name, the
               // specific name and the ordinal position in columnList order. Adding or removing a
               // column in columnList shifts these numbers.
               query = standaloneQuery + " union all " + packageQuery + " union all " + synonymQuery + " order by 2, 3, 20, 18";
            } else {
               query = standaloneQuery + " union all " + packageQuery + " order by 2, 3, 20, 18";
            }

            call.rewind();
            context.reset();
            break;
         }
         // Best-row identifier. The scope argument chooses between the ROWID pseudo-column and the
         // columns of the narrowest unique index. Schema and table are compared as exact literals
         // after escapeQuote, not as patterns.
         case 7: {
            String schema = IdentifierUtil.normalize((String) call.getArgument(10));
            // With no schema argument the login user's schema is used, so this request always
            // targets a single named schema.
            if (schema == null) {
               schema = this.connection.getUserName();
            }

            String table = IdentifierUtil.normalize((String) call.getArgument(11));
            Integer scope = (Integer) call.getArgument(1);
            String schemaLiteral = escapeQuote(schema, '\'');
            String tableLiteral = escapeQuote(table, '\'');
            Boolean nullable = (Boolean) call.getArgument(12);
            // Scopes 0 and 1 take the ROWID branch. Any other value selects the unique-index
            // branch, which reports scope 2.
            if (scope.intValue() != 0 && scope.intValue() != 1) {
               // The chosen index is the unique index with the fewest columns, with ties broken by
               // the smallest index name. With unique indexes A on (ID) and B on (X, Y), A wins
               // and ID is returned. When the nullable argument is false, nullable columns are
               // filtered out of that index's rows.
               query = "SELECT 2 AS scope, t.column_name, DECODE (t.data_type, 'CHAR', 1, 'VARCHAR2', 12, 'NUMBER', 3, 'LONG', -1, 'DATE', 93, 'RAW', -3, 'LONG RAW', -4, 'BINARY_FLOAT', 7, 'BINARY_DOUBLE', 8, 1111) AS data_type, t.data_type AS type_name, DECODE (t.data_precision, null, t.data_length, t.data_precision) AS column_size,  0 AS buffer_length, t.data_scale AS decimal_digits, 1 AS pseudo_column FROM  " + this.tabColumnsView + dbLinkSuffix + "" + this.indColumnsView + dbLinkSuffix + "" + " WHERE i.table_name = '" + tableLiteral + "' AND i.table_owner = '" + schemaLiteral + "' AND" + (nullable.booleanValue() ? "" : " t.nullable = 'N' AND ") + " t.owner = i.table_owner " + " AND t.table_name = i.table_name AND t.column_name = i.column_name " + " AND i.index_name = " + "(select min(index_name) from (" + "select count (*) cnt, a.index_name from " + this.indexesView + dbLinkSuffix + "" + this.indColumnsView + dbLinkSuffix + "" + "where a.uniqueness = 'UNIQUE' and a.table_name = '" + tableLiteral + "' AND a.table_owner = '" + schemaLiteral + "' AND a.index_name = b.index_name " + " group by a.index_name)" + "where cnt = (select min (cnt) from ( " + "select count (*) cnt, a.index_name from " + this.indexesView + dbLinkSuffix + "" + this.indColumnsView + dbLinkSuffix + "" + "where a.uniqueness = 'UNIQUE' and a.table_name = '" + tableLiteral + "' AND a.table_owner = '" + schemaLiteral + "' AND a.index_name = b.index_name " + " group by a.index_name)))";
            } else {
               // Returns one ROWID row: type 12, size 18, pseudo_column 2. The count(ROWID)
               // subquery is an aggregate, so it yields exactly one row for a table the session
               // can read. Schema and table are double-quoted with embedded quotes doubled, so
               // both names are used exactly as given.
               query = "SELECT 1 AS scope, RTRIM('ROWID') AS column_name, 12 AS data_type, RTRIM('ROWID') AS type_name, 18 AS column_size, 18 AS buffer_length, to_number(null) AS decimal_digits, 2 AS pseudo_column FROM (SELECT count(ROWID) FROM \"" + escapeQuote(schema, '"') + "\".\"" + escapeQuote(table, '"') + "\"" + dbLinkSuffix + ")";
            }

            call.rewind();
            context.reset();
            break;
         }
         // Catalog listing: a single row from dual holding an empty string.
         case 8:
            query = "select '' as TABLE_CAT from dual";
            break;
         // Column privileges for one exact table. Explicit grants come from the column-privilege
         // view. They are unioned with owner rows that carry grantor SYS and grantable YES for
         // columns of tables not owned by SYS or SYSTEM. The column argument is a pattern; schema
         // and table are exact literals.
         case 9: {
            String schema = escapeQuote(IdentifierUtil.normalize((String) call.getArgument(2)), '\'');
            String schemaFilter = schema == null ? "" : this.schemaColumnName + " = '" + schema + "' AND ";
            String ownerFilter = schema == null ? "" : "owner = '" + schema + "' AND ";
            String table = escapeQuote(IdentifierUtil.normalize((String) call.getArgument(3)), '\'');
            String tableFilter = table == null ? "" : "table_name = '" + table + "'";
            String columnArg = IdentifierUtil.normalize((String) call.getArgument(4));
            String columnPattern;
            if (columnArg == null) {
               columnPattern = "%";
            } else {
               columnPattern = this.escapePattern(columnArg);
            }

            String columnsTable;
            String privilegeColumn;
            if (this.connection.serverVersionNumber >= 1100000000L) {
               columnsTable = this.tabColsView;
               privilegeColumn = "VIRTUAL_COLUMN";
            } else {
               columnsTable = this.tabColumnsView;
               privilegeColumn = "";
            }

            query = "SELECT " + catalogLiteral + " AS table_cat, " + this.schemaColumnName + ",table_name, column_name, grantor, grantee, privilege, " + "grantable AS is_grantable FROM " + this.colPrivsView + dbLinkSuffix + " WHERE " + schemaFilter + tableFilter + " AND column_name LIKE '" + columnPattern + "' ESCAPE '\\' " + " union select " + catalogLiteral + " AS table_cat, owner as table_schema,table_name, column_name,'SYS',owner," + privilegeColumn + "," + " 'YES' from " + columnsTable + dbLinkSuffix + " WHERE  owner not in('SYS','SYSTEM') and " + ownerFilter + tableFilter + " AND column_name LIKE '" + columnPattern + "' ESCAPE '\\' ";
            call.rewind();
            break;
         }
         // Cross reference: primary-key constraints matched to the foreign keys that reference
         // them, with columns paired by position and optional exact filters on each side. A
         // non-empty catalog in argument 5 adds AND 1=2, so the query then returns no rows.
         case 10: {
            String primarySchema = escapeQuote(IdentifierUtil.normalize((String) call.getArgument(2)), '\'');
            String primarySchemaFilter = primarySchema == null ? "" : "p.owner = '" + primarySchema + "' AND ";
            String primaryTable = escapeQuote(IdentifierUtil.normalize((String) call.getArgument(3)), '\'');
            String primaryTableFilter = primaryTable == null ? "" : "p.table_name = '" + primaryTable + "' AND ";
            String catalogArg = IdentifierUtil.normalize((String) call.getArgument(5));
            String catalogMismatch = catalogArg != null && catalogArg.length() != 0 ? " AND 1=2 " : "";
            String foreignSchema = escapeQuote(IdentifierUtil.normalize((String) call.getArgument(6)), '\'');
            String foreignSchemaFilter = foreignSchema == null ? "" : "f.owner = '" + foreignSchema + "' AND ";
            String foreignTable = escapeQuote(IdentifierUtil.normalize((String) call.getArgument(7)), '\'');
            String foreignTableFilter = foreignTable == null ? "" : "f.table_name = '" + foreignTable + "' AND ";
            // delete_rule maps CASCADE to 0 and everything else to 3. Deferrability maps DEFERRED
            // to 5 and IMMEDIATE or anything else to 6. These are the JDBC importedKeyCascade,
            // importedKeyNoAction, importedKeyInitiallyDeferred and importedKeyInitiallyImmediate
            // codes. update_rule is always NULL.
            query = "SELECT " + catalogLiteral + " AS pktable_cat, p.owner as pktable_schem, " + "p.table_name as pktable_name, pc.column_name as pkcolumn_name, " + "NULL as fktable_cat, f.owner as fktable_schem, f.table_name as fktable_name, " + "fc.column_name as fkcolumn_name, fc.position as key_seq, NULL as update_rule, " + "decode (f.delete_rule, 'CASCADE', 0, 3) as delete_rule, " + "f.constraint_name as fk_name, p.constraint_name as pk_name, " + "decode(f.deferred, 'DEFERRED', 5, 'IMMEDIATE', 6, 6) as deferrability " + "FROM " + this.consColumnsView + dbLinkSuffix + "" + this.constraintsView + dbLinkSuffix + "" + this.consColumnsView + dbLinkSuffix + "" + this.constraintsView + dbLinkSuffix + "" + "WHERE " + primaryTableFilter + primarySchemaFilter + foreignTableFilter + foreignSchemaFilter + "f.constraint_type = 'R' AND p.owner = f.r_owner " + catalogMismatch + "AND p.constraint_name = f.r_constraint_name AND p.constraint_type = 'P' AND " + "pc.owner = p.owner AND pc.constraint_name = p.constraint_name " + "AND pc.table_name = p.table_name AND fc.owner = f.owner " + "AND fc.constraint_name = f.constraint_name AND fc.table_name = f.table_name " + "AND fc.position = pc.position ORDER BY pktable_schem, pktable_name, key_seq";
            call.rewind();
            context.reset();
            break;
         }
         // Exported keys: foreign keys whose referenced primary key lies on the given table,
         // ordered by the foreign side. The schema and table values are not inlined. When present,
         // the filters compare against the placeholders :V2 and :V1, so their values are not
         // escaped here. This case does not rewind the request.
         case 11: {
            String schemaFilter = IdentifierUtil.normalize((String) call.getArgument(2)) == null ? "" : "p.owner = :V2 AND ";
            String tableFilter = IdentifierUtil.normalize((String) call.getArgument(3)) == null ? "" : "p.table_name = :V1 AND ";
            query = "SELECT " + catalogLiteral + " AS pktable_cat, p.owner as pktable_schem, " + "p.table_name as pktable_name, pc.column_name as pkcolumn_name, " + "NULL as fktable_cat, f.owner as fktable_schem, f.table_name as fktable_name, " + "fc.column_name as fkcolumn_name, fc.position as key_seq, NULL as update_rule, " + "decode (f.delete_rule, 'CASCADE', 0, 3) as delete_rule, " + "f.constraint_name as fk_name, p.constraint_name as pk_name, " + "decode(f.deferred, 'DEFERRED', 5, 'IMMEDIATE', 6, 6) " + "FROM " + this.consColumnsView + dbLinkSuffix + "" + this.constraintsView + dbLinkSuffix + "" + this.consColumnsView + dbLinkSuffix + "" + this.constraintsView + dbLinkSuffix + "" + "WHERE " + tableFilter + schemaFilter + "f.constraint_type = 'R' AND p.owner = f.r_owner " + "AND p.constraint_name = f.r_constraint_name AND p.constraint_type = 'P' AND " + "pc.owner = p.owner AND pc.constraint_name = p.constraint_name " + "AND pc.table_name = p.table_name AND fc.owner = f.owner " + "AND fc.constraint_name = f.constraint_name AND fc.table_name = f.table_name " + "AND fc.position = pc.position ";
            // Through a synonym, the primary table is reported under the synonym's owner and name.
            // This branch always compares s.synonym_name with :V3 and does not apply the :V1 and
            // :V2 filters.
            if (includeSynonyms) {
               String synonymsTable;
               String synonymOwner;
               String synonymOwnerFilter;
               if (isCurrentUser) {
                  synonymsTable = userSynonymsView;
                  synonymOwner = currentUserExpr;
                  synonymOwnerFilter = "";
               } else {
                  synonymsTable = this.synonymsView;
                  synonymOwner = "s.owner";
                  synonymOwnerFilter = "";
               }

               String synonymQuery = "UNION SELECT " + catalogLiteral + " AS pktable_cat, " + synonymOwner + " as pktable_schem, s.synonym_name as pktable_name," + "pc.column_name as pkcolumn_name, NULL as fktable_cat, f.owner as fktable_schem, f.table_name as fktable_name," + "fc.column_name as fkcolumn_name, fc.position as key_seq, NULL as update_rule, decode (f.delete_rule, 'CASCADE', 0, 3) " + "as delete_rule, f.constraint_name as fk_name, p.constraint_name as pk_name, decode(f.deferred, 'DEFERRED', 5, 'IMMEDIATE', 6, 6) " + "FROM " + this.consColumnsView + dbLinkSuffix + "" + this.constraintsView + dbLinkSuffix + "" + this.consColumnsView + dbLinkSuffix + "" + this.constraintsView + dbLinkSuffix + "" + synonymsTable + dbLinkSuffix + "" + "WHERE s.synonym_name = :V3 " + synonymOwnerFilter + " AND f.constraint_type = 'R' AND p.owner = " + "f.r_owner AND p.constraint_name = f.r_constraint_name AND p.constraint_type = 'P' AND pc.owner = p.owner AND " + "pc.constraint_name = p.constraint_name AND pc.table_name = p.table_name AND fc.owner = f.owner " + "AND fc.constraint_name = f.constraint_name AND fc.table_name = f.table_name AND fc.position = pc.position " + "AND p.table_name=s.table_name AND p.owner=s.table_owner " + "ORDER BY fktable_schem, fktable_name, key_seq";
               query = query + synonymQuery;
            } else {
               query = query + "ORDER BY fktable_schem, fktable_name, key_seq";
            }

            context.reset();
            break;
         }
         // Imported keys: foreign keys on the given table and the primary or unique keys they
         // reference, ordered by the primary side. The filters compare against :V1 for the table
         // and :V2 for the schema. A non-empty catalog in argument 5 adds AND 1=2.
         case 12: {
            String catalogArg = IdentifierUtil.normalize((String) call.getArgument(5));
            String catalogMismatch = catalogArg != null && catalogArg.length() != 0 ? " AND 1=2 " : "";
            String schemaFilter = IdentifierUtil.normalize((String) call.getArgument(6)) == null ? "" : "f.owner = :V2 AND ";
            String tableFilter = IdentifierUtil.normalize((String) call.getArgument(7)) == null ? "" : "f.table_name = :V1 AND ";
            query = "SELECT " + catalogLiteral + " AS pktable_cat, p.owner as pktable_schem, " + "p.table_name as pktable_name, pc.column_name as pkcolumn_name, " + "NULL as fktable_cat, f.owner as fktable_schem, f.table_name as fktable_name, " + "fc.column_name as fkcolumn_name, fc.position as key_seq, NULL as update_rule, " + "decode (f.delete_rule, 'CASCADE', 0, 3) as delete_rule, " + "f.constraint_name as fk_name, p.constraint_name as pk_name, " + "decode(f.deferred, 'DEFERRED', 5, 'IMMEDIATE', 6, 6) " + "FROM " + this.consColumnsView + dbLinkSuffix + "" + this.constraintsView + dbLinkSuffix + "" + this.consColumnsView + dbLinkSuffix + "" + this.constraintsView + dbLinkSuffix + "" + "WHERE " + tableFilter + schemaFilter + "f.constraint_type = 'R' AND p.owner = f.r_owner " + "AND p.constraint_name = f.r_constraint_name AND p.constraint_type IN ('P', 'U') AND " + "pc.owner = p.owner AND pc.constraint_name = p.constraint_name " + "AND pc.table_name = p.table_name AND fc.owner = f.owner " + "AND fc.constraint_name = f.constraint_name AND fc.table_name = f.table_name " + catalogMismatch + "AND fc.position = pc.position ";
            if (includeSynonyms) {
               String synonymsTable;
               String synonymOwner;
               String synonymOwnerFilter;
               if (isCurrentUser) {
                  synonymsTable = userSynonymsView;
                  synonymOwner = currentUserExpr;
                  synonymOwnerFilter = "";
               } else {
                  synonymsTable = this.synonymsView;
                  synonymOwner = "";
                  // For schemas other than the login user's, the synonym branch accepts synonyms
                  // owned by the schema bound to :v4 or by PUBLIC.
                  synonymOwnerFilter = "AND (s.owner = :v4 OR s.owner='PUBLIC') ";
               }

               String synonymQuery = "UNION SELECT " + catalogLiteral + " AS pktable_cat, p.owner as pktable_schem, p.table_name as pktable_name," + "pc.column_name as pkcolumn_name, NULL as fktable_cat, " + synonymOwner + " as fktable_schem, s.synonym_name as fktable_name," + "fc.column_name as fkcolumn_name, fc.position as key_seq, NULL as update_rule, decode (f.delete_rule, 'CASCADE', 0, 3) " + "as delete_rule, f.constraint_name as fk_name, p.constraint_name as pk_name, decode(f.deferred, 'DEFERRED', 5, 'IMMEDIATE', 6, 6) " + "FROM " + this.consColumnsView + dbLinkSuffix + "" + this.constraintsView + dbLinkSuffix + "" + this.consColumnsView + dbLinkSuffix + "" + this.constraintsView + dbLinkSuffix + "" + synonymsTable + dbLinkSuffix + "" + "WHERE s.synonym_name = :V3 " + synonymOwnerFilter + " AND f.constraint_type = 'R' " + "AND p.owner = f.r_owner AND p.constraint_name = f.r_constraint_name AND p.constraint_type IN ('P', 'U') AND pc.owner = p.owner " + "AND pc.constraint_name = p.constraint_name AND pc.table_name = p.table_name AND fc.owner = f.owner " + "AND fc.constraint_name = f.constraint_name AND fc.table_name = f.table_name " + catalogMismatch + "AND fc.position = pc.position  " + "AND f.table_name=s.table_name AND f.owner=s.table_owner ORDER BY pktable_schem, pktable_name, key_seq";
               query = query + synonymQuery;
            } else {
               query = query + "ORDER BY pktable_schem, pktable_name, key_seq";
            }

            context.reset();
            break;
         }
         // Index information. A statistics row for the table has type 0, ordinal 0, num_rows as
         // cardinality and blocks as pages. It is unioned with one row per index column of type 1,
         // using distinct_keys and leaf_blocks. Rows can optionally be repeated under synonym
         // names, and are ordered by non_unique, type, index name and position. Schema and table
         // are exact literals after escapeQuote.
         case 13: {
            String schema = escapeQuote(IdentifierUtil.normalize((String) call.getArgument(2)), '\'');
            String table = escapeQuote(IdentifierUtil.normalize((String) call.getArgument(3)), '\'');
            Boolean uniqueOnly = (Boolean) call.getArgument(4);
            String tableStatsQuery = "select " + catalogLiteral + " as table_cat, i.owner as table_schem, i.table_name, " + "0 as non_unique, null as index_qualifier, null as index_name, 0 as type, " + "0 as ordinal_position, null as column_name, null as asc_or_desc, " + "i.num_rows as cardinality, i.blocks as pages, null as filter_condition " + "FROM " + this.tablesView + dbLinkSuffix + " i where i.table_name = '" + table + "' ";
            String indexQuery = "select " + catalogLiteral + " as table_cat, i.table_owner as table_schem, " + "i.table_name, decode (i.uniqueness, 'UNIQUE', 0, 1) as non_unique, i.owner as index_qualifier, " + "i.index_name, 1 as type, c.column_position as ordinal_position, c.column_name, " + "null as asc_or_desc, i.distinct_keys as cardinality, i.leaf_blocks as pages, " + "null as filter_condition " + "FROM " + this.indexesView + dbLinkSuffix + "" + this.indColumnsView + dbLinkSuffix + "" + "where i.table_name = '" + table + "' " + "and i.index_name = c.index_name and i.table_owner = c.table_owner and " + "i.table_name = c.table_name and i.owner = c.index_owner ";
            String tableOwnerFilter = "";
            String indexOwnerFilter = "";
            if (schema != null) {
               tableOwnerFilter = "" + schema + "' ";
               indexOwnerFilter = "" + schema + "' ";
            }

            // With uniqueOnly set, only the index rows are restricted to UNIQUE indexes. The
            // statistics rows are not affected.
            String uniqueFilter = uniqueOnly.booleanValue() ? "and i.uniqueness = 'UNIQUE' " : "";
            // The synonym branches report the target table's statistics and indexes under the
            // synonym name. They read user_synonyms when the schema is the login user's.
            if (includeSynonyms) {
               String synonymsTable = isCurrentUser ? userSynonymsView : this.synonymsView;
               String synonymStatsQuery = "select " + catalogLiteral + " as table_cat, i.owner as table_schem, s.synonym_name, " + "0 as non_unique, null as index_qualifier, null as index_name, 0 as type, " + "0 as ordinal_position, null as column_name, null as asc_or_desc, " + "i.num_rows as cardinality, i.blocks as pages, null as filter_condition " + "FROM " + this.tablesView + dbLinkSuffix + "" + synonymsTable + dbLinkSuffix + "" + "where s.synonym_name = '" + table + "' " + "and i.table_name = s.table_name and i.owner = s.table_owner ";
               String synonymIndexQuery = "select " + catalogLiteral + ", i.table_owner , " + "s.synonym_name, decode (i.uniqueness, 'UNIQUE', 0, 1) as non_unique, i.owner, " + "i.index_name, 1 , c.column_position , c.column_name, " + "null , i.distinct_keys , i.leaf_blocks , " + "null FROM " + this.indexesView + dbLinkSuffix + "" + this.indColumnsView + dbLinkSuffix + "" + synonymsTable + dbLinkSuffix + "" + "where s.synonym_name = '" + table + "' " + "and i.table_name = s.table_name and i.table_owner = s.table_owner " + "and i.index_name = c.index_name and i.table_owner = c.table_owner and " + "i.table_name = c.table_name and i.owner = c.index_owner ";
               query = tableStatsQuery + tableOwnerFilter + " UNION " + synonymStatsQuery + tableOwnerFilter + " UNION " + indexQuery + indexOwnerFilter + uniqueFilter + " UNION " + synonymIndexQuery + indexOwnerFilter + uniqueFilter + " order by non_unique, type, index_name, ordinal_position";
            } else {
               query = tableStatsQuery + tableOwnerFilter + "UNION " + indexQuery + indexOwnerFilter + uniqueFilter + "order by non_unique, type, index_name, ordinal_position";
            }

            call.rewind();
            context.reset();
            break;
         }
         // Primary keys: the columns of the P constraint on the table, with key_seq taken from
         // column position and pk_name from the constraint name. The filters compare against :v1
         // and :v2. The same key can optionally be added under a synonym name bound to :v3, and
         // rows are ordered by column name.
         case 14: {
            String schemaFilter = IdentifierUtil.normalize((String) call.getArgument(2)) == null ? "" : "k.owner = :v2 AND ";
            String tableFilter = IdentifierUtil.normalize((String) call.getArgument(3)) == null ? "" : "k.table_name = :v1 AND ";
            query = "SELECT " + catalogLiteral + " AS table_cat, c.owner AS table_schem, " + "c.table_name, c.column_name, c.position AS key_seq, " + "c.constraint_name AS pk_name " + "FROM " + this.consColumnsView + dbLinkSuffix + "" + this.constraintsView + dbLinkSuffix + "" + "WHERE k.constraint_type = 'P' AND " + tableFilter + schemaFilter + "k.constraint_name = c.constraint_name AND k.table_name = c.table_name " + "AND k.owner = c.owner ";
            if (includeSynonyms) {
               String synonymsTable;
               String synonymOwner;
               String synonymOwnerFilter;
               if (isCurrentUser) {
                  synonymsTable = userSynonymsView;
                  synonymOwner = currentUserExpr;
                  synonymOwnerFilter = "";
               } else {
                  synonymsTable = this.synonymsView;
                  synonymOwner = "s.owner";
                  synonymOwnerFilter = "";
               }

               String synonymQuery = "UNION SELECT " + catalogLiteral + " AS table_cat, " + synonymOwner + " AS table_schem, s.synonym_name, c.column_name, c.position AS key_seq, " + " c.constraint_name AS pk_name " + "FROM " + this.consColumnsView + dbLinkSuffix + "" + this.constraintsView + dbLinkSuffix + "" + synonymsTable + dbLinkSuffix + "" + "WHERE k.constraint_type = 'P' AND s.synonym_name = :v3 " + synonymOwnerFilter + "AND k.constraint_name = c.constraint_name AND k.table_name = c.table_name AND k.owner = c.owner " + "AND c.table_name=s.table_name AND c.owner=s.table_owner ORDER BY column_name";
               query = query + synonymQuery;
            } else {
               query = query + "ORDER BY column_name";
            }

            context.reset();
            break;
         }
         // Schema listing: one row per user in the users view, with a null catalog column. No
         // pattern and no catalog suffix is applied.
         case 15:
            query = "SELECT username AS TABLE_SCHEM, null AS TABLE_CATALOG FROM " + this.usersView;
            break;
         // Table privileges. Grants from the table-privilege view are unioned with owner rows for
         // tables outside SYS and SYSTEM. For those rows, a cross join with five one-row dual
         // selects yields DELETE, INSERT, REFERENCES, SELECT and UPDATE per owner table, each with
         // grantor SYS and grantable YES. Results are ordered by schema, table and privilege.
         case 16: {
            String schemaArg = IdentifierUtil.normalize((String) call.getArgument(2));
            String schemaPattern;
            if (schemaArg == null) {
               schemaPattern = "%";
            } else {
               schemaPattern = this.escapePattern(schemaArg);
            }

            String tableArg = IdentifierUtil.normalize((String) call.getArgument(3));
            String tablePattern;
            if (tableArg == null) {
               tablePattern = "%";
            } else {
               tablePattern = this.escapePattern(tableArg);
            }

            String tableFilter = "" + tablePattern + "' ESCAPE '\\' ";
            // The recycle-bin exclusion is added to the shared table filter, so it applies to both
            // halves of the union.
            if (!this.connection.includeRecycleBin) {
               tableFilter = tableFilter + " and table_name not like 'BIN$%' ";
            }

            // The owner half reads tabColumnsView, which has one row per column, but selects no
            // column name. UNION therefore collapses these rows to one per table and privilege.
            query = "SELECT " + catalogLiteral + " AS table_cat, " + this.schemaColumnName + " AS table_schem, " + "table_name,  grantor, grantee, privilege, grantable AS is_grantable " + "FROM " + this.tabPrivsView + dbLinkSuffix + " WHERE " + this.schemaColumnName + " LIKE '" + schemaPattern + "' ESCAPE '\\' AND " + tableFilter + " union select " + catalogLiteral + " AS table_cat, owner as table_schema,table_name, 'SYS',owner," + " privs.privilege as privilege," + " 'YES' from " + this.tabColumnsView + dbLinkSuffix + ", " + "(SELECT 'DELETE' as privilege from dual" + dbLinkSuffix + " union" + " SELECT 'INSERT' as privilege from dual" + dbLinkSuffix + " union" + " SELECT 'REFERENCES' as privilege from dual" + dbLinkSuffix + " union" + " SELECT 'SELECT'  as privilege from dual" + dbLinkSuffix + " union" + " SELECT 'UPDATE'  as privilege from dual" + dbLinkSuffix + ") privs" + " WHERE  owner not in('SYS','SYSTEM') and " + " owner LIKE '" + schemaPattern + "' ESCAPE '\\' AND " + tableFilter + "ORDER BY table_schem, table_name, privilege";
            call.rewind();
            context.reset();
            break;
         }
         // Returns no rows but six columns, because the condition 1=0 is never true.
         case 17:
            query = "select '', '', '', '', 0, '' from dual" + dbLinkSuffix + " where 1=0";
            break;
         // Version columns: the columns referenced by triggers on the table. Types are decoded as
         // in the column listing, except that FLOAT maps to 6 here. Scope and pseudo_column are
         // both 0. A non-empty catalog in argument 9 adds AND 1=2.
         case 18: {
            String catalogArg = IdentifierUtil.normalize((String) call.getArgument(9));
            String catalogMismatch = catalogArg != null && catalogArg.length() != 0 ? " AND 1=2 " : "";
            String schema = escapeQuote(IdentifierUtil.normalize((String) call.getArgument(10)), '\'');
            String ownerFilter = schema == null ? "" : " c.owner = '" + schema + "' AND ";
            String table = escapeQuote(IdentifierUtil.normalize((String) call.getArgument(11)), '\'');
            String tableFilter = table == null ? "" : " t.table_name = '" + table + "' AND ";
            query = "SELECT 0 AS scope, t.column_name, DECODE (c.data_type, 'CHAR', 1, " + this.typeCodeSql + " 'VARCHAR2', 12, 'NUMBER', 3, 'LONG', -1, 'DATE', 93, 'RAW', -3, 'LONG RAW', -4, 'FLOAT', 6, 'BINARY_FLOAT', 7, 'BINARY_DOUBLE', 8, 1111) " + "AS data_type, c.data_type AS type_name, " + "DECODE (c.data_precision, null, c.data_length, c.data_precision) AS column_size, " + "0 as buffer_length, c.data_scale as decimal_digits, 0 as pseudo_column " + "FROM " + this.triggerColsView + dbLinkSuffix + "" + this.tabColumnsView + dbLinkSuffix + "" + "WHERE " + tableFilter + ownerFilter + " t.table_owner = c.owner AND " + "t.table_name = c.table_name\n  AND t.column_name = c.column_name" + catalogMismatch;
            call.rewind();
            context.reset();
            break;
         }
         // Attributes of user-defined types. Each collection type gives one row describing its
         // element type at ordinal 1. These are unioned with one row per object-type attribute at
         // ATTR_NO. Rows are ordered by catalog, schema, type name and ORDINAL_POSITION, which is
         // column 16.
         case 21: {
            String schemaPattern = escapeQuote(IdentifierUtil.normalize((String) call.getArgument(2)), '\'');
            if (schemaPattern == null) {
               schemaPattern = "";
            }

            // These patterns are only quote-escaped; they do not pass through escapePattern, and
            // their LIKE clauses declare no ESCAPE character. A backslash is therefore an ordinary
            // character here. A null type pattern becomes '%'.
            String typePattern = escapeQuote(IdentifierUtil.normalize((String) call.getArgument(3)), '\'');
            if (typePattern == null) {
               typePattern = "%";
            }

            String attributePattern = escapeQuote(IdentifierUtil.normalize((String) call.getArgument(4)), '\'');
            if (attributePattern == null) {
               attributePattern = "";
            }

            String synonymsTable;
            String synonymOwner;
            if (isCurrentUser) {
               synonymsTable = userSynonymsView;
               synonymOwner = currentUserExpr;
            } else {
               synonymsTable = this.synonymsView;
               synonymOwner = "AS1.owner";
            }

            // In non-JDBC-3 mode, CHAR, VARCHAR2 and CLOB elements or attributes in the NCHAR_CS
            // character set report -15, -9 and 2011 instead of 1, 12 and 2005. NULLABLE is fixed
            // at 2, the JDBC attributeNullableUnknown code. The two halves repeat their DECODE
            // lists and must keep the same column order for the UNION ALL.
            query = "SELECT '' AS TYPE_CAT, OWNER AS TYPE_SCHEM, TYPE_NAME, NULL AS ATTR_NAME, NVL2 (ELEM_TYPE_OWNER, DECODE ((SELECT TYPECODE FROM " + this.allTypesView + " AT2 WHERE " + "AT2.OWNER = AC1.OWNER AND AT2.TYPE_NAME = AC1.TYPE_NAME " + "UNION ALL SELECT TYPECODE FROM " + this.allTypesView + "" + synonymsTable + " AS1 WHERE " + "AT2.OWNER = AS1.TABLE_OWNER AND AT2.TYPE_NAME = AS1.TABLE_NAME AND " + synonymOwner + " = AC1.OWNER AND AS1.SYNONYM_NAME = AC1.TYPE_NAME), " + "'COLLECTION', 2003, " + "'XMLTYPE', " + (this.connection.useJdbc3Types() ? "2005" : "2009") + ", " + "null, " + (this.connection.useJdbc3Types() ? "2005" : "2009") + ", 2002), " + "DECODE (ELEM_TYPE_NAME, 'INTEGER', 3, 'BLOB', 2004, " + "'CHAR', " + (this.connection.useJdbc3Types() ? "1," : "decode(CHARACTER_SET_NAME, 'NCHAR_CS', -15, 1), ") + "'VARCHAR2', " + (this.connection.useJdbc3Types() ? "12," : "decode(CHARACTER_SET_NAME, 'NCHAR_CS', -9, 12), ") + "'CLOB', " + (this.connection.useJdbc3Types() ? "2005," : "decode(CHARACTER_SET_NAME, 'NCHAR_CS', 2011, 2005), ") + "'DECIMAL', 3, 'NUMBER', 3, 'LONG', -1, 'DATE', 93," + "'RAW', -3, 'LONG RAW', -4, 'BINARY_FLOAT', 7, 'BINARY_DOUBLE', 8, 'BFILE',2004," + this.typeCodeSql + " 'ROWID', 12, 'UROWID', 12," + (this.floatAsDecimal ? "'FLOAT', 3" : "'FLOAT', 8") + ", 1111)) AS DATA_TYPE, " + "NVL2 (ELEM_TYPE_OWNER, '\"' || ELEM_TYPE_OWNER || '\".\"' || ELEM_TYPE_NAME || '\"', ELEM_TYPE_NAME) AS ATTR_TYPE_NAME, " + "DECODE (ELEM_TYPE_NAME,'XMLTYPE',2147483647, 'INTEGER', 38, 'FLOAT', 15, 'DATE', 19, 'VARCHAR2', LENGTH, 'CHAR', LENGTH, 'RAW', LENGTH, 'CLOB', 2147483647, 'BLOB', 2147483647, " + "'NUMBER', decode(precision, null, decode(scale, null, " + (numberPrecisionMode == 0 ? "0" : "38") + ", 38), precision)," + "'LONG', 2147483647, 'LONG RAW', 2147483647, PRECISION) AS ATTR_SIZE, " + "decode(ELEM_TYPE_NAME, 'NUMBER', decode(scale, null, decode(precision, null, " + (numberPrecisionMode == 0 ? "0" : "127") + ",null), scale), " + (this.floatAsDecimal ? "'FLOAT', -127" : "'FLOAT', NULL") + ",'DATE', 0, NULL) AS decimal_digits, " + "DECODE(ELEM_TYPE_NAME, 'BINARY_FLOAT', 2, 'BINARY_DOUBLE', 2, 'FLOAT', 10, 'NUMBER', 10, NULL) AS NUM_PREC_RADIX, " + "2 AS NULLABLE, NULL AS REMARKS, " + "NULL AS ATTR_DEF, NULL AS SQL_DATA_TYPE, NULL AS SQL_DATETIME_SUB, " + "decode( ELEM_TYPE_NAME,'XMLTYPE',2147483647, NULL ) AS CHAR_OCTET_LENGTH, 1 AS ORDINAL_POSITION, " + "'' AS IS_NULLABLE, " + "NULL AS SCOPE_CATALOG, NULL AS SCOPE_SCHEMA, NULL AS SCOPE_TABLE, " + "NULL AS SOURCE_DATA_TYPE " + "FROM " + this.collTypesView + " AC1 WHERE " + "OWNER LIKE '" + schemaPattern + "' AND TYPE_NAME LIKE '" + typePattern + "'" + " UNION ALL SELECT '',  OWNER AS TYPE_SCHEM, TYPE_NAME, ATTR_NAME, " + "NVL2 (ATTR_TYPE_OWNER, DECODE ((SELECT TYPECODE FROM " + this.allTypesView + " AT2 WHERE " + "AT2.OWNER = AT1.OWNER AND AT2.TYPE_NAME = AT1.ATTR_TYPE_NAME " + "UNION ALL SELECT TYPECODE FROM " + this.allTypesView + "" + synonymsTable + " AS1 WHERE " + "AT2.OWNER = AS1.TABLE_OWNER AND AT2.TYPE_NAME = AS1.TABLE_NAME AND " + synonymOwner + " = AT1.ATTR_TYPE_OWNER AND AS1.SYNONYM_NAME = AT1.ATTR_TYPE_NAME), " + "'COLLECTION', 2003, " + "'XMLTYPE', " + (this.connection.useJdbc3Types() ? "2005" : "2009") + ", " + "null, " + (this.connection.useJdbc3Types() ? "2005" : "2009") + ", 2002), " + "DECODE (ATTR_TYPE_NAME, 'INTEGER', 3, 'BLOB', 2004, " + "'CHAR', " + (this.connection.useJdbc3Types() ? "1," : "decode(CHARACTER_SET_NAME, 'NCHAR_CS', -15, 1), ") + "'VARCHAR2', " + (this.connection.useJdbc3Types() ? "12," : "decode(CHARACTER_SET_NAME, 'NCHAR_CS', -9, 12), ") + "'CLOB', " + (this.connection.useJdbc3Types() ? "2005," : "decode(CHARACTER_SET_NAME, 'NCHAR_CS', 2011, 2005), ") + "'DECIMAL', 3, 'NUMBER', 3, 'LONG', -1, 'DATE', 93," + "'RAW', -3, 'LONG RAW', -4, 'BINARY_FLOAT', 7, 'BINARY_DOUBLE', 8, 'BFILE',2004," + this.typeCodeSql + " 'ROWID', 12, 'UROWID', 12," + (this.floatAsDecimal ? "'FLOAT', 3" : "'FLOAT', 8") + ", 1111)) AS DATA_TYPE, " + "NVL2 (ATTR_TYPE_OWNER, '\"' || ATTR_TYPE_OWNER || '\".\"' || ATTR_TYPE_NAME || '\"', ATTR_TYPE_NAME) AS ATTR_TYPE_NAME, " + "DECODE (ATTR_TYPE_NAME, 'XMLTYPE',2147483647,'INTEGER', 38, 'FLOAT', 15, 'DATE', 19, 'VARCHAR2', LENGTH, 'CHAR', LENGTH, 'RAW', LENGTH, 'CLOB', 2147483647, 'BLOB', 2147483647, " + "'NUMBER', decode(precision, null, decode(scale, null, " + (numberPrecisionMode == 0 ? "0" : "38") + ", 38), precision)," + "'LONG', 2147483647, 'LONG RAW', 2147483647, PRECISION) AS ATTR_SIZE, " + "decode(ATTR_TYPE_NAME, 'NUMBER', decode(scale, null, decode(precision, null, " + (numberPrecisionMode == 0 ? "0" : "127") + ",null), scale), " + (this.floatAsDecimal ? "'FLOAT', -127" : "'FLOAT', NULL") + ",'DATE', 0, null) AS decimal_digits, " + "DECODE(ATTR_TYPE_NAME, 'BINARY_FLOAT', 2, 'BINARY_DOUBLE', 2, 'FLOAT', 10, 'NUMBER', 10, NULL) AS NUM_PREC_RADIX, " + "2 AS NULLABLE, NULL AS REMARKS, " + "NULL AS ATTR_DEF, NULL AS SQL_DATA_TYPE, NULL AS SQL_DATETIME_SUB, " + "decode( ATTR_TYPE_NAME,'XMLTYPE',2147483647, NULL ) AS CHAR_OCTET_LENGTH, ATTR_NO AS ORDINAL_POSITION, " + "'' AS IS_NULLABLE, " + "NULL AS SCOPE_CATALOG, NULL AS SCOPE_SCHEMA, NULL AS SCOPE_TABLE, " + "NULL AS SOURCE_DATA_TYPE " + "FROM " + this.typeAttrsView + " AT1 WHERE " + "OWNER LIKE '" + schemaPattern + "' AND TYPE_NAME LIKE '" + typePattern + "' AND ATTR_NAME LIKE '" + attributePattern + "' " + "ORDER BY 1, 2, 3, 16";
            call.rewind();
            context.reset();
            break;
         }
         // Function listing. Standalone functions are found through their position-0 argument row,
         // and packaged members through an unnamed OUT row. When the connection treats procedures
         // as functions, the no-argument and first-argument shapes add the other package members.
         // FUNCTION_TYPE is 2 for REF CURSOR or TABLE results and 1 otherwise, the JDBC
         // functionReturnsTable and functionNoTable codes.
         case 23: {
            String schemaArg = IdentifierUtil.normalize((String) call.getArgument(2));
            String schemaPattern;
            if (schemaArg == null) {
               schemaPattern = "%";
            } else {
               schemaPattern = this.escapePattern(schemaArg);
            }

            String functionArg = IdentifierUtil.normalize((String) call.getArgument(3));
            String functionPattern;
            if (functionArg == null) {
               functionPattern = "%";
            } else {
               functionPattern = this.escapePattern(functionArg);
            }

            String functionQuery = "SELECT " + catalogLiteral + " AS function_cat, o.owner AS function_schem, " + "o.object_name AS function_name, NULL AS remarks, " + "decode(a.data_type, 'REF CURSOR', 2, 'TABLE', 2, 1), o.object_name AS specific_name " + "FROM " + this.argumentsView + dbLinkSuffix + "" + this.objectsView + dbLinkSuffix + "" + "WHERE o.object_id = a.object_id AND " + "a.position = 0 AND o.object_type = 'FUNCTION' " + "AND o.owner LIKE '" + schemaPattern + "' ESCAPE '\\' AND " + "o.object_name LIKE '" + functionPattern + "' ESCAPE '\\' ";
            String trailer = "";
            String noArgumentQuery = "SELECT " + catalogLiteral + " AS function_cat, owner AS function_schem, " + "package_name || '.' || object_name AS function_name, NULL AS remarks, " + "1, package_name || '.' || object_name || ';' || overload AS specific_name " + "FROM " + this.argumentsView + dbLinkSuffix + " WHERE argument_name IS NULL " + " AND data_type IS NULL AND ";
            String firstArgumentQuery = "SELECT " + catalogLiteral + " AS function_cat, owner AS function_schem, " + "package_name || '.' || object_name AS function_name, NULL AS remarks, " + "1, package_name || '.' || object_name || ';' || overload AS specific_name " + "FROM " + this.argumentsView + dbLinkSuffix + " WHERE argument_name IS NOT NULL " + "AND position = 1 AND position = sequence AND ";
            String returnValueQuery = "SELECT " + catalogLiteral + " AS function_cat, owner AS function_schem, " + "package_name || '.' || object_name AS function_name, NULL AS remarks, " + "decode(data_type, 'REF CURSOR', 2, 'TABLE', 2, 1), package_name || '.' || object_name || ';' || overload AS specific_name " + "FROM " + this.argumentsView + dbLinkSuffix + " WHERE argument_name IS NULL " + "AND in_out = 'OUT' AND ";
            String packageFilter = "package_name IS NOT NULL AND package_name || '.' || object_name LIKE '" + functionPattern + "' ESCAPE '\\' AND owner LIKE '" + schemaPattern + "' ESCAPE '\\'";
            String unionQuery;
            // With proceduresAsFunctions off, only the standalone-function and return-value
            // branches are combined, so package members without an unnamed OUT row are not listed.
            if (this.connection.proceduresAsFunctions) {
               unionQuery = functionQuery + " UNION " + noArgumentQuery + packageFilter + " UNION " + firstArgumentQuery + packageFilter + " UNION " + returnValueQuery + packageFilter;
            } else {
               unionQuery = functionQuery + " UNION " + returnValueQuery + packageFilter;
            }

            // Synonyms for valid standalone functions are added under the synonym name, using
            // user_synonyms and the current-user expression when the schema is the login user's.
            if (includeSynonyms) {
               String synonymsTable;
               String synonymOwner;
               if (isCurrentUser) {
                  synonymsTable = userSynonymsView;
                  synonymOwner = currentUserExpr;
               } else {
                  synonymsTable = this.synonymsView;
                  synonymOwner = "c.owner";
               }

               String synonymQuery = "SELECT " + catalogLiteral + " AS function_cat, " + synonymOwner + " AS function_schem, " + "c.synonym_name AS function_name, NULL AS remarks, " + "decode(arg.data_type, 'REF CURSOR', 2, 'TABLE', 2, 1), c.synonym_name AS specific_name " + "FROM " + this.argumentsView + dbLinkSuffix + " arg, " + this.objectsView + dbLinkSuffix + "" + synonymsTable + dbLinkSuffix + " c WHERE " + "arg.object_id = a.object_id and " + "arg.position = 0 and " + "c.table_owner = a.owner and c.table_name = a.object_name and " + "a.object_type = 'FUNCTION' and a.status = 'VALID' AND " + "c.synonym_name LIKE '" + functionPattern + "' ESCAPE '\\' AND  " + synonymOwner + " LIKE '" + schemaPattern + "' ESCAPE '\\' ";
               unionQuery = unionQuery + " UNION " + synonymQuery;
            }

            query = unionQuery + trailer;
            call.rewind();
            context.reset();
            break;
         }
         // Function-column listing, built like the procedure-column case but restricted to
         // FUNCTION objects in the standalone and synonym branches. An unnamed TABLE-typed row is
         // named TABLE instead of RETURN_VALUE.
         case 24: {
            String schemaArg = IdentifierUtil.normalize((String) call.getArgument(2));
            String schemaPattern;
            if (schemaArg == null) {
               schemaPattern = "%";
            } else {
               schemaPattern = this.escapePattern(schemaArg);
            }

            String functionArg = IdentifierUtil.normalize((String) call.getArgument(3));
            String functionPattern;
            if (functionArg == null) {
               functionPattern = "%";
            } else {
               functionPattern = this.escapePattern(functionArg);
            }

            String columnArg = IdentifierUtil.normalize((String) call.getArgument(4));
            String columnPattern;
            if (columnArg == null) {
               columnPattern = "";
            } else {
               columnPattern = this.escapePattern(columnArg);
            }

            // COLUMN_TYPE is 1 for IN, 2 for IN/OUT, 3 for a named OUT argument and 4 for the
            // unnamed result. These are the JDBC functionColumnIn, functionColumnInOut,
            // functionColumnOut and functionReturn codes, and differ from the procedure-column
            // numbers. Any other in_out value gives 2.
            String argumentColumns = "nvl(arg.argument_name, decode(arg.data_type, 'TABLE', 'TABLE', 'RETURN_VALUE')), decode(arg.in_out, 'IN', 1, 'OUT', decode(arg.argument_name, NULL, 4, 3), 'IN/OUT', 2, 2), ";
            String synonymsTable;
            String synonymOwner;
            if (isCurrentUser) {
               synonymsTable = userSynonymsView;
               synonymOwner = currentUserExpr;
            } else {
               synonymsTable = this.synonymsView;
               synonymOwner = "AS1.owner";
            }

            if (resolveTypeCodes) {
               argumentColumns = argumentColumns + "NVL2 (arg.type_owner, DECODE ((SELECT TYPECODE FROM " + this.allTypesView + " AT2 WHERE " + "AT2.OWNER = arg.type_owner AND AT2.TYPE_NAME = arg.type_name " + "UNION ALL SELECT TYPECODE FROM " + this.allTypesView + "" + synonymsTable + " AS1 WHERE " + "AT2.OWNER = AS1.TABLE_OWNER AND AT2.TYPE_NAME = AS1.TABLE_NAME AND " + synonymOwner + " = arg.type_owner AND AS1.SYNONYM_NAME = arg.type_name), " + "'COLLECTION', 2003, " + "'XMLTYPE', " + (this.connection.useJdbc3Types() ? "2005" : "2009") + ", " + "null, " + (this.connection.useJdbc3Types() ? "2005" : "2009") + ", 2002), ";
            }

            // Unlike the procedure-column list, this one has no column_def, sql_data_type or
            // sql_datetime_sub columns. Columns 4 through 16 come from here, which makes
            // ordinal_position column 15 and specific_name column 17. TABLE, VARRAY and OBJECT
            // types also get the 4000 size here.
            String columnList = argumentColumns + "decode(arg.data_type, 'BLOB', 2004, 'LONG RAW', -4, 'BFILE', -4, 'RAW', -3, 'CLOB', 2005, 'LONG', -1, " + this.typeCodeSql + " 'CHAR', 1, 'NUMBER', 3, 'FLOAT', " + (this.floatAsDecimal ? '3' : '8') + ", 'BINARY_FLOAT', 7, 'BINARY_DOUBLE', 8, 'DATE', 93, 'TIMESTAMP', 93, 'TIMESTAMP WITH TIME ZONE', 93, 'TIMESTAMP WITH LOCAL TIME ZONE', 93, 'VARCHAR2', 12, 12) " + (resolveTypeCodes ? ")" : "") + ", nvl2( arg.type_owner, '\"' || arg.type_owner || '\".\"' || arg.type_name || '\"', " + "decode(arg.data_type, 'BINARY_INTEGER', 'VARCHAR2', 'PL/SQL RECORD', " + "'VARCHAR2', 'PL/SQL BOOLEAN', 'VARCHAR2', 'PL/SQL TABLE', 'VARCHAR2', 'MLSLABEL', 'VARCHAR2', " + "'TABLE', 'VARCHAR2', 'VARRAY', 'VARCHAR2', 'REF', 'VARCHAR2', 'OBJECT', 'VARCHAR2', arg.data_type )) , " + "decode(arg.data_type, 'NUMBER', decode(arg.data_precision, null, decode(arg.data_scale, null, " + (numberPrecisionMode == 0 ? "0" : "38") + ", 38), arg.data_precision), 'BINARY_FLOAT', 7, 'BINARY_DOUBLE', 15, 'FLOAT'," + (this.floatAsDecimal ? "trunc(arg.data_precision*0.30103, 0)," : "15,") + "'CLOB', 2147483647, 'NCLOB', 2147483647, 'LONG', " + "2147483647, 'BLOB', 2147483647, 'LONG RAW', 2147483647, 'BFILE', 2147483647, 'DATE', 19, 'TIMESTAMP', 19, 'TIMESTAMP WITH TIME ZONE', 19, 'TIMESTAMP WITH LOCAL TIME ZONE', 19," + "'VARCHAR2', " + this.connection.serverLimits.maxVarchar2Length + ", 'CHAR', 2000, 'NCHAR', 2000, 'NVARCHAR2', " + this.connection.serverLimits.maxNVarchar2Length / 2 + ", 'RAW', " + this.connection.serverLimits.maxRawLength + ", 'BINARY_INTEGER', 4000, 'PL/SQL RECORD', " + "4000, 'PL/SQL BOOLEAN', 4000, 'PL/SQL TABLE', 4000, 'MLSLABEL', 4000, 'TABLE', 4000, 'VARRAY', " + "4000, 'REF', 4000, 'OBJECT', 4000, decode(arg.type_name, 'XMLTYPE',2147483647,arg.data_length) ), " + "decode(arg.data_type, 'NUMBER', nvl(arg.data_precision, 38) + decode(nvl(arg.data_scale, 0), " + "0, 1, 2), 'FLOAT', decode(arg.data_precision, NULL, 8, 39), 'CLOB', 2147483647, 'NCLOB', " + "2147483647, 'LONG', 2147483647, 'BLOB', 2147483647, 'LONG RAW', 2147483647, 'BFILE', 2147483647, " + "'DATE', 16, 'TIMESTAMP', 16, 'TIMESTAMP WITH TIME ZONE', 16, 'TIMESTAMP WITH LOCAL TIME ZONE', 16, " + "'VARCHAR2', " + this.connection.serverLimits.maxVarchar2Length + ", 'CHAR', 2000, 'NCHAR', 2000, 'NVARCHAR2', " + this.connection.serverLimits.maxNVarchar2Length / 2 + ", 'RAW', " + this.connection.serverLimits.maxRawLength + ", 'BINARY_INTEGER', 4000, " + "'PL/SQL RECORD', 4000, 'PL/SQL BOOLEAN', 4000, 'PL/SQL TABLE', 4000, 'MLSLABEL', 4000, 'TABLE', " + "4000, 'VARRAY', 4000, 'REF', 4000, 'OBJECT', 4000,  decode(arg.type_name, 'XMLTYPE',2147483647,arg.data_length) ), " + "decode(arg.data_type, 'CLOB', NULL, 'NCLOB', NULL, 'LONG', NULL, 'BLOB', NULL, 'LONG RAW', NULL, " + "'BFILE', NULL, 'DATE', 0, 'NUMBER',  decode(arg.data_scale, null, decode(arg.data_precision, null, " + (numberPrecisionMode == 0 ? "0" : "127") + ",null), arg.data_scale), 'FLOAT', " + (this.floatAsDecimal ? "-127," : "NULL,") + " arg.data_scale), " + "decode(arg.data_type, 'FLOAT', 10, 'NUMBER', 10, NULL), 1, NULL, " + "decode(data_type, 'VARCHAR2', decode(data_length, 0, 1, data_length), 'CHAR', " + "data_length, 'NCHAR', data_length, 'NVARCHAR2', data_length, 'CLOB', 2147483647, 'NCLOB', 2147483647, 'LONG', " + "2147483647, 'BFILE', 2147483647,  'UROWID', data_length,  decode(arg.type_name, 'XMLTYPE',2147483647,NULL) ) AS char_octet_length, " + "arg.position as ordinal_position, 'YES' AS is_nullable, ";
            String standaloneQuery = "select " + catalogLiteral + ", obj.owner, obj.object_name, " + columnList + "obj.object_name AS specific_name " + "FROM " + this.objectsView + dbLinkSuffix + " obj, " + this.argumentsView + dbLinkSuffix + " arg " + "where obj.object_type = 'FUNCTION' and obj.status = 'VALID' and " + "obj.owner like '" + schemaPattern + "' escape '\\' and " + "obj.object_name like '" + functionPattern + "' escape '\\' and " + "obj.object_id = arg.object_id and " + " (arg.argument_name like '" + columnPattern + "' escape '\\' OR arg.argument_name is null) and " + "arg.data_type <> 'REF CURSOR' and arg.data_level = 0 ";
            String packageQuery = "select " + catalogLiteral + ", obj.owner, arg.package_name || '.' || arg.object_name, " + columnList + "arg.package_name || '.' || arg.object_name || ';' || overload AS specific_name " + "FROM " + this.objectsView + dbLinkSuffix + " obj, " + this.argumentsView + dbLinkSuffix + " arg " + "where obj.object_type = 'PACKAGE' and obj.status = 'VALID' and " + "obj.owner like '" + schemaPattern + "' escape '\\' and " + "arg.package_name || '.' || arg.object_name like '" + functionPattern + "' escape '\\' and " + "obj.object_id = arg.object_id and " + " arg.data_type <> 'REF CURSOR' and arg.data_level = 0 ";
            // Unless procedures count as functions, package members are excluded by name when the
            // same name also has a named first argument (position 1 equal to sequence) in a
            // matching package.
            if (!this.connection.proceduresAsFunctions) {
               packageQuery = packageQuery + " and arg.object_name not in (SELECT object_name FROM " + this.argumentsView + dbLinkSuffix + " WHERE argument_name IS NOT NULL " + "AND position = 1 AND position = sequence AND package_name IS NOT NULL AND package_name || '.' || object_name LIKE '" + functionPattern + "' ESCAPE '\\' AND owner LIKE '" + schemaPattern + "' ESCAPE '\\'" + ")";
            }

            if (includeSynonyms) {
               String synonymSchema = isCurrentUser ? currentUserExpr : "syn.owner";
               String synonymQuery = "select " + catalogLiteral + ", " + synonymSchema + ", syn.synonym_name, " + columnList + "synonym_name AS specific_name " + "FROM " + this.objectsView + dbLinkSuffix + " obj, " + synonymsTable + dbLinkSuffix + "" + this.argumentsView + dbLinkSuffix + " arg " + "where syn.table_owner = obj.owner and syn.table_name = obj.object_name and " + "syn.db_link is null and obj.status = 'VALID' and obj.object_type = 'FUNCTION' and " + synonymSchema + " like '" + schemaPattern + "' escape '\\' and " + "syn.synonym_name like '" + functionPattern + "' escape '\\' and " + "obj.object_id = arg.object_id and " + "(arg.argument_name like '" + columnPattern + "' escape '\\' OR arg.argument_name is null) and " + "arg.data_type <> 'REF CURSOR' and arg.data_level = 0 ";
               // ORDER BY 1, 2, 3, 17, 15 sorts by catalog, schema, function name, specific name
               // and ordinal position. These numbers must move if columnList changes.
               query = standaloneQuery + " union all " + packageQuery + " union all " + synonymQuery + " order by 1, 2, 3, 17, 15";
            } else {
               query = standaloneQuery + " union all " + packageQuery + " order by 1, 2, 3, 17, 15";
            }

            call.rewind();
            context.reset();
            break;
         }
         // Request types not listed fall through with query still null, and the method returns
         // that null.
         default:
            break;
      }

      return query;
   }

   /**
    * Returns a new list of type descriptions built in code, one TypeInfo per entry, in the order
    * written. The entries present depend on the major and minor version computed in the
    * constructor, the JDBC 3 setting and timestampTzAsTimestamp. The RAW, VARCHAR2 and NVARCHAR2
    * precisions come from serverLimits when the method runs.
    */
   @Override
   protected TypeInfoList buildTypeInfo(MetaDataResponse context) throws SQLException {
      // These boxed constants are shared by several entries rather than created once per entry.
      Short predNone = new Short((short)typePredNone);
      Short nullable = new Short((short)typeNullable);
      Short predBasic = new Short((short)typePredBasic);
      Short searchable = new Short((short)typeSearchable);
      Integer radixTen = new Integer(10);
      TypeInfoList typeInfoList = new TypeInfoList();
      TypeInfo typeInfo = new TypeInfo();
      // Each block creates a new TypeInfo and assigns every field before adding it. Reusing the
      // typeInfo variable therefore does not alter an entry already in the list.
      typeInfo.typeName = "LONG RAW";
      typeInfo.dataType = new Short((short)Types.LONGVARBINARY);
      typeInfo.precision = new Integer(Integer.MAX_VALUE);
      typeInfo.literalPrefix = "'";
      typeInfo.literalSuffix = "'";
      typeInfo.createParams = null;
      typeInfo.nullable = nullable;
      typeInfo.caseSensitive = Boolean.FALSE;
      typeInfo.searchable = predNone;
      typeInfo.unsignedAttribute = null;
      typeInfo.fixedPrecScale = Boolean.FALSE;
      typeInfo.autoIncrement = null;
      typeInfo.localTypeName = typeInfo.typeName;
      typeInfo.minimumScale = null;
      typeInfo.maximumScale = null;
      typeInfo.numPrecRadix = null;
      typeInfoList.add(typeInfo);
      typeInfo = new TypeInfo();
      typeInfo.typeName = "RAW";
      typeInfo.dataType = new Short((short)Types.VARBINARY);
      // RAW precision is read from serverLimits at call time, as are the VARCHAR2 and NVARCHAR2
      // precisions below.
      typeInfo.precision = new Integer(this.connection.serverLimits.maxRawLength);
      typeInfo.literalPrefix = "'";
      typeInfo.literalSuffix = "'";
      typeInfo.createParams = "max length";
      typeInfo.nullable = nullable;
      typeInfo.caseSensitive = Boolean.FALSE;
      typeInfo.searchable = searchable;
      typeInfo.unsignedAttribute = null;
      typeInfo.fixedPrecScale = Boolean.FALSE;
      typeInfo.autoIncrement = null;
      typeInfo.localTypeName = typeInfo.typeName;
      typeInfo.minimumScale = null;
      typeInfo.maximumScale = null;
      typeInfo.numPrecRadix = null;
      typeInfoList.add(typeInfo);
      typeInfo = new TypeInfo();
      typeInfo.typeName = "LONG";
      typeInfo.dataType = new Short((short)Types.LONGVARCHAR);
      typeInfo.precision = new Integer(Integer.MAX_VALUE);
      typeInfo.literalPrefix = "'";
      typeInfo.literalSuffix = "'";
      typeInfo.createParams = null;
      typeInfo.nullable = nullable;
      typeInfo.caseSensitive = Boolean.TRUE;
      typeInfo.searchable = predNone;
      typeInfo.unsignedAttribute = null;
      typeInfo.fixedPrecScale = Boolean.FALSE;
      typeInfo.autoIncrement = null;
      typeInfo.localTypeName = typeInfo.typeName;
      typeInfo.minimumScale = null;
      typeInfo.maximumScale = null;
      typeInfo.numPrecRadix = null;
      typeInfoList.add(typeInfo);
      typeInfo = new TypeInfo();
      typeInfo.typeName = "CHAR";
      typeInfo.dataType = new Short((short)Types.CHAR);
      typeInfo.precision = new Integer(2000);
      typeInfo.literalPrefix = "'";
      typeInfo.literalSuffix = "'";
      typeInfo.createParams = "length";
      typeInfo.nullable = nullable;
      typeInfo.caseSensitive = Boolean.TRUE;
      typeInfo.searchable = searchable;
      typeInfo.unsignedAttribute = null;
      typeInfo.fixedPrecScale = Boolean.FALSE;
      typeInfo.autoIncrement = null;
      typeInfo.localTypeName = typeInfo.typeName;
      typeInfo.minimumScale = null;
      typeInfo.maximumScale = null;
      typeInfo.numPrecRadix = null;
      typeInfoList.add(typeInfo);
      typeInfo = new TypeInfo();
      // NCHAR, NVARCHAR2 and NCLOB report the plain CHAR, VARCHAR and CLOB codes in JDBC 3 mode
      // and the national codes otherwise, the same switch that chose typeCodeSql. Their
      // literalPrefix is an empty string, while the suffix is a single quote.
      typeInfo.typeName = "NCHAR";
      if (this.connection.useJdbc3Types()) {
         typeInfo.dataType = new Short((short)Types.CHAR);
      } else {
         typeInfo.dataType = new Short((short)Types.NCHAR);
      }

      typeInfo.precision = new Integer(2000);
      typeInfo.literalPrefix = "";
      typeInfo.literalSuffix = "'";
      typeInfo.createParams = "length";
      typeInfo.nullable = nullable;
      typeInfo.caseSensitive = Boolean.TRUE;
      typeInfo.searchable = searchable;
      typeInfo.unsignedAttribute = null;
      typeInfo.fixedPrecScale = Boolean.FALSE;
      typeInfo.autoIncrement = null;
      typeInfo.localTypeName = typeInfo.typeName;
      typeInfo.minimumScale = null;
      typeInfo.maximumScale = null;
      typeInfo.numPrecRadix = null;
      typeInfoList.add(typeInfo);
      typeInfo = new TypeInfo();
      // NUMBER is listed twice with the same DECIMAL code, precision 38 and scale range -84 to
      // 127. The two entries differ only in createParams: precision,scale for the first and null
      // for the second.
      typeInfo.typeName = "NUMBER";
      typeInfo.dataType = new Short((short)Types.DECIMAL);
      typeInfo.precision = new Integer(38);
      typeInfo.literalPrefix = null;
      typeInfo.literalSuffix = null;
      typeInfo.createParams = "precision,scale";
      typeInfo.nullable = nullable;
      typeInfo.caseSensitive = Boolean.FALSE;
      typeInfo.searchable = predBasic;
      typeInfo.unsignedAttribute = Boolean.FALSE;
      typeInfo.fixedPrecScale = Boolean.FALSE;
      typeInfo.autoIncrement = Boolean.FALSE;
      typeInfo.localTypeName = typeInfo.typeName;
      typeInfo.minimumScale = new Short((short)-84);
      typeInfo.maximumScale = new Short((short)127);
      typeInfo.numPrecRadix = radixTen;
      typeInfoList.add(typeInfo);
      typeInfo = new TypeInfo();
      typeInfo.typeName = "NUMBER";
      typeInfo.dataType = new Short((short)Types.DECIMAL);
      typeInfo.precision = new Integer(38);
      typeInfo.literalPrefix = null;
      typeInfo.literalSuffix = null;
      typeInfo.createParams = null;
      typeInfo.nullable = nullable;
      typeInfo.caseSensitive = Boolean.FALSE;
      typeInfo.searchable = predBasic;
      typeInfo.unsignedAttribute = Boolean.FALSE;
      typeInfo.fixedPrecScale = Boolean.FALSE;
      typeInfo.autoIncrement = Boolean.FALSE;
      typeInfo.localTypeName = typeInfo.typeName;
      typeInfo.minimumScale = new Short((short)-84);
      typeInfo.maximumScale = new Short((short)127);
      typeInfo.numPrecRadix = radixTen;
      typeInfoList.add(typeInfo);
      // BINARY_FLOAT (REAL, precision 7) and BINARY_DOUBLE (DOUBLE, precision 15) are listed only
      // for major version 10 and later. For a server number of 920000000, the major version is 9,
      // so both are omitted.
      if (this.databaseMajorVersion.intValue() >= 10) {
         typeInfo = new TypeInfo();
         typeInfo.typeName = "BINARY_FLOAT";
         typeInfo.dataType = new Short((short)Types.REAL);
         typeInfo.precision = new Integer(7);
         typeInfo.literalPrefix = null;
         typeInfo.literalSuffix = null;
         typeInfo.createParams = null;
         typeInfo.nullable = nullable;
         typeInfo.caseSensitive = Boolean.FALSE;
         typeInfo.searchable = predBasic;
         typeInfo.unsignedAttribute = Boolean.FALSE;
         typeInfo.fixedPrecScale = Boolean.FALSE;
         typeInfo.autoIncrement = Boolean.FALSE;
         typeInfo.localTypeName = typeInfo.typeName;
         typeInfo.minimumScale = null;
         typeInfo.maximumScale = null;
         typeInfo.numPrecRadix = radixTen;
         typeInfoList.add(typeInfo);
         typeInfo = new TypeInfo();
         typeInfo.typeName = "BINARY_DOUBLE";
         typeInfo.dataType = new Short((short)Types.DOUBLE);
         typeInfo.precision = new Integer(15);
         typeInfo.literalPrefix = null;
         typeInfo.literalSuffix = null;
         typeInfo.createParams = null;
         typeInfo.nullable = nullable;
         typeInfo.caseSensitive = Boolean.FALSE;
         typeInfo.searchable = predBasic;
         typeInfo.unsignedAttribute = Boolean.FALSE;
         typeInfo.fixedPrecScale = Boolean.FALSE;
         typeInfo.autoIncrement = Boolean.FALSE;
         typeInfo.localTypeName = typeInfo.typeName;
         typeInfo.minimumScale = null;
         typeInfo.maximumScale = null;
         typeInfo.numPrecRadix = radixTen;
         typeInfoList.add(typeInfo);
      }

      typeInfo = new TypeInfo();
      typeInfo.typeName = "VARCHAR2";
      typeInfo.dataType = new Short((short)Types.VARCHAR);
      typeInfo.precision = new Integer(this.connection.serverLimits.maxVarchar2Length);
      typeInfo.literalPrefix = "'";
      typeInfo.literalSuffix = "'";
      typeInfo.createParams = "max length";
      typeInfo.nullable = nullable;
      typeInfo.caseSensitive = Boolean.TRUE;
      typeInfo.searchable = searchable;
      typeInfo.unsignedAttribute = null;
      typeInfo.fixedPrecScale = Boolean.FALSE;
      typeInfo.autoIncrement = null;
      typeInfo.localTypeName = typeInfo.typeName;
      typeInfo.minimumScale = null;
      typeInfo.maximumScale = null;
      typeInfo.numPrecRadix = null;
      typeInfoList.add(typeInfo);
      // Here the NVARCHAR2 precision is the full maxNVarchar2Length, while the procedure-column
      // and function-column queries report half of it.
      typeInfo = new TypeInfo();
      typeInfo.typeName = "NVARCHAR2";
      if (this.connection.useJdbc3Types()) {
         typeInfo.dataType = new Short((short)Types.VARCHAR);
      } else {
         typeInfo.dataType = new Short((short)Types.NVARCHAR);
      }

      typeInfo.precision = new Integer(this.connection.serverLimits.maxNVarchar2Length);
      typeInfo.literalPrefix = "";
      typeInfo.literalSuffix = "'";
      typeInfo.createParams = "max length";
      typeInfo.nullable = nullable;
      typeInfo.caseSensitive = Boolean.TRUE;
      typeInfo.searchable = searchable;
      typeInfo.unsignedAttribute = null;
      typeInfo.fixedPrecScale = Boolean.FALSE;
      typeInfo.autoIncrement = null;
      typeInfo.localTypeName = typeInfo.typeName;
      typeInfo.minimumScale = null;
      typeInfo.maximumScale = null;
      typeInfo.numPrecRadix = null;
      typeInfoList.add(typeInfo);
      typeInfo = new TypeInfo();
      // UROWID is described as a VARCHAR of 4000 that is not searchable. This agrees with code 12,
      // which the column listing decodes for ROWID and UROWID.
      typeInfo.typeName = "UROWID";
      typeInfo.dataType = new Short((short)Types.VARCHAR);
      typeInfo.precision = new Integer(4000);
      typeInfo.literalPrefix = "'";
      typeInfo.literalSuffix = "'";
      typeInfo.createParams = "max length";
      typeInfo.nullable = nullable;
      typeInfo.caseSensitive = Boolean.TRUE;
      typeInfo.searchable = predNone;
      typeInfo.unsignedAttribute = null;
      typeInfo.fixedPrecScale = Boolean.FALSE;
      typeInfo.autoIncrement = null;
      typeInfo.localTypeName = typeInfo.typeName;
      typeInfo.minimumScale = null;
      typeInfo.maximumScale = null;
      typeInfo.numPrecRadix = null;
      typeInfoList.add(typeInfo);
      typeInfo = new TypeInfo();
      // DATE is reported as TIMESTAMP with precision 19 and scale 0. This agrees with the column
      // listing, which gives DATE columns code 93 and size 19.
      typeInfo.typeName = "DATE";
      typeInfo.dataType = new Short((short)Types.TIMESTAMP);
      typeInfo.precision = new Integer(19);
      typeInfo.literalPrefix = "";
      typeInfo.literalSuffix = "'}";
      typeInfo.createParams = null;
      typeInfo.nullable = nullable;
      typeInfo.caseSensitive = Boolean.FALSE;
      typeInfo.searchable = predBasic;
      typeInfo.unsignedAttribute = null;
      typeInfo.fixedPrecScale = Boolean.FALSE;
      typeInfo.autoIncrement = null;
      typeInfo.localTypeName = typeInfo.typeName;
      typeInfo.minimumScale = new Short((short)0);
      typeInfo.maximumScale = new Short((short)0);
      typeInfo.numPrecRadix = null;
      typeInfoList.add(typeInfo);
      // TIMESTAMP and its two time-zone forms are added for major version 9 and later, each with a
      // fractional-second scale from 0 to 9 where a scale is given.
      if (this.databaseMajorVersion.intValue() >= 9) {
         typeInfo = new TypeInfo();
         typeInfo.typeName = "TIMESTAMP";
         typeInfo.dataType = new Short((short)Types.TIMESTAMP);
         typeInfo.precision = new Integer(19);
         typeInfo.literalPrefix = "";
         typeInfo.literalSuffix = "'}";
         typeInfo.createParams = "fractional_seconds_precision";
         typeInfo.nullable = nullable;
         typeInfo.caseSensitive = Boolean.FALSE;
         typeInfo.searchable = predBasic;
         typeInfo.unsignedAttribute = null;
         typeInfo.fixedPrecScale = Boolean.FALSE;
         typeInfo.autoIncrement = null;
         typeInfo.localTypeName = typeInfo.typeName;
         typeInfo.minimumScale = new Short((short)0);
         typeInfo.maximumScale = new Short((short)9);
         typeInfo.numPrecRadix = null;
         typeInfoList.add(typeInfo);
         typeInfo = new TypeInfo();
         typeInfo.typeName = "TIMESTAMP WITH TIME ZONE";
         typeInfo.literalPrefix = "";
         typeInfo.literalSuffix = "'}";
         typeInfo.createParams = "fractional_seconds_precision";
         typeInfo.nullable = nullable;
         typeInfo.caseSensitive = Boolean.FALSE;
         typeInfo.searchable = predBasic;
         typeInfo.unsignedAttribute = null;
         typeInfo.fixedPrecScale = Boolean.FALSE;
         typeInfo.autoIncrement = null;
         typeInfo.localTypeName = typeInfo.typeName;
         typeInfo.numPrecRadix = null;
         // With timestampTzAsTimestamp, the time-zone type is described as TIMESTAMP with
         // precision 26 and scale 0 to 9. Otherwise it is a VARCHAR of 33 with no scale range.
         if (this.connection.timestampTzAsTimestamp) {
            typeInfo.dataType = new Short((short)Types.TIMESTAMP);
            typeInfo.precision = new Integer(26);
            typeInfo.minimumScale = new Short((short)0);
            typeInfo.maximumScale = new Short((short)9);
         } else {
            typeInfo.dataType = new Short((short)Types.VARCHAR);
            typeInfo.precision = new Integer(33);
            typeInfo.minimumScale = null;
            typeInfo.maximumScale = null;
         }

         typeInfoList.add(typeInfo);
         typeInfo = new TypeInfo();
         typeInfo.typeName = "TIMESTAMP WITH LOCAL TIME ZONE";
         typeInfo.dataType = new Short((short)Types.TIMESTAMP);
         typeInfo.precision = new Integer(19);
         typeInfo.literalPrefix = "";
         typeInfo.literalSuffix = "'}";
         typeInfo.createParams = "fractional_seconds_precision";
         typeInfo.nullable = nullable;
         typeInfo.caseSensitive = Boolean.FALSE;
         typeInfo.searchable = predBasic;
         typeInfo.unsignedAttribute = null;
         typeInfo.fixedPrecScale = Boolean.FALSE;
         typeInfo.autoIncrement = null;
         typeInfo.localTypeName = typeInfo.typeName;
         typeInfo.minimumScale = new Short((short)0);
         typeInfo.maximumScale = new Short((short)9);
         typeInfo.numPrecRadix = null;
         typeInfoList.add(typeInfo);
      }

      // BLOB and BFILE both report the BLOB code with maximal precision and are not searchable.
      typeInfo = new TypeInfo();
      typeInfo.typeName = "BLOB";
      typeInfo.dataType = new Short((short)Types.BLOB);
      typeInfo.precision = new Integer(Integer.MAX_VALUE);
      typeInfo.literalPrefix = "'";
      typeInfo.literalSuffix = "'";
      typeInfo.createParams = null;
      typeInfo.nullable = nullable;
      typeInfo.caseSensitive = Boolean.FALSE;
      typeInfo.searchable = predNone;
      typeInfo.unsignedAttribute = null;
      typeInfo.fixedPrecScale = Boolean.FALSE;
      typeInfo.autoIncrement = null;
      typeInfo.localTypeName = typeInfo.typeName;
      typeInfo.minimumScale = null;
      typeInfo.maximumScale = null;
      typeInfo.numPrecRadix = null;
      typeInfoList.add(typeInfo);
      typeInfo = new TypeInfo();
      typeInfo.typeName = "BFILE";
      typeInfo.dataType = new Short((short)Types.BLOB);
      typeInfo.precision = new Integer(Integer.MAX_VALUE);
      typeInfo.literalPrefix = "'";
      typeInfo.literalSuffix = "'";
      typeInfo.createParams = null;
      typeInfo.nullable = nullable;
      typeInfo.caseSensitive = Boolean.FALSE;
      typeInfo.searchable = predNone;
      typeInfo.unsignedAttribute = null;
      typeInfo.fixedPrecScale = Boolean.FALSE;
      typeInfo.autoIncrement = null;
      typeInfo.localTypeName = typeInfo.typeName;
      typeInfo.minimumScale = null;
      typeInfo.maximumScale = null;
      typeInfo.numPrecRadix = null;
      typeInfoList.add(typeInfo);
      typeInfo = new TypeInfo();
      typeInfo.typeName = "CLOB";
      typeInfo.dataType = new Short((short)Types.CLOB);
      typeInfo.precision = new Integer(Integer.MAX_VALUE);
      typeInfo.literalPrefix = "'";
      typeInfo.literalSuffix = "'";
      typeInfo.createParams = null;
      typeInfo.nullable = nullable;
      typeInfo.caseSensitive = Boolean.TRUE;
      typeInfo.searchable = predNone;
      typeInfo.unsignedAttribute = null;
      typeInfo.fixedPrecScale = Boolean.FALSE;
      typeInfo.autoIncrement = null;
      typeInfo.localTypeName = typeInfo.typeName;
      typeInfo.minimumScale = null;
      typeInfo.maximumScale = null;
      typeInfo.numPrecRadix = null;
      typeInfoList.add(typeInfo);
      // XMLTYPE requires version 9.2 or later. Major 9 with minor 2 passes, major 9 with minor 0
      // does not, and any major above 9 passes. Its literal prefix and suffix wrap text as
      // xmltype('...').
      if (this.databaseMajorVersion.intValue() > 9 || this.databaseMajorVersion.intValue() == 9 && this.databaseMinorVersion.intValue() >= 2) {
         typeInfo = new TypeInfo();
         typeInfo.typeName = "XMLTYPE";
         if (this.connection.useJdbc3Types()) {
            typeInfo.dataType = new Short((short)Types.CLOB);
         } else {
            typeInfo.dataType = new Short((short)Types.SQLXML);
         }

         typeInfo.precision = new Integer(Integer.MAX_VALUE);
         typeInfo.literalPrefix = "xmltype('";
         typeInfo.literalSuffix = "')";
         typeInfo.createParams = null;
         typeInfo.nullable = nullable;
         typeInfo.caseSensitive = Boolean.TRUE;
         typeInfo.searchable = predNone;
         typeInfo.unsignedAttribute = null;
         typeInfo.fixedPrecScale = Boolean.FALSE;
         typeInfo.autoIncrement = null;
         typeInfo.localTypeName = typeInfo.typeName;
         typeInfo.minimumScale = null;
         typeInfo.maximumScale = null;
         typeInfo.numPrecRadix = null;
         typeInfoList.add(typeInfo);
      }

      // NCLOB is added for every server version and is the last entry in the list.
      typeInfo = new TypeInfo();
      typeInfo.typeName = "NCLOB";
      if (this.connection.useJdbc3Types()) {
         typeInfo.dataType = new Short((short)Types.CLOB);
      } else {
         typeInfo.dataType = new Short((short)Types.NCLOB);
      }

      typeInfo.precision = new Integer(Integer.MAX_VALUE);
      typeInfo.literalPrefix = "";
      typeInfo.literalSuffix = "'";
      typeInfo.createParams = null;
      typeInfo.nullable = nullable;
      typeInfo.caseSensitive = Boolean.TRUE;
      typeInfo.searchable = predNone;
      typeInfo.unsignedAttribute = null;
      typeInfo.fixedPrecScale = Boolean.FALSE;
      typeInfo.autoIncrement = null;
      typeInfo.localTypeName = typeInfo.typeName;
      typeInfo.minimumScale = null;
      typeInfo.maximumScale = null;
      typeInfo.numPrecRadix = null;
      typeInfoList.add(typeInfo);
      return typeInfoList;
   }

   /**
    * These are fixed table-type names. They are the names the table listing recognises, except
    * SYSTEM, which that listing accepts as another name for SYSTEM TABLE.
    */
   @Override
   protected TableTypeList buildTableTypes() {
      TableTypeList tableTypes = new TableTypeList();
      tableTypes.add("SYNONYM");
      tableTypes.add("SYSTEM TABLE");
      tableTypes.add("TABLE");
      tableTypes.add("VIEW");
      return tableTypes;
   }

   /**
    * Reads the user name from the base class's implementation connection, cast to the Oracle
    * connection type.
    */
   @Override
   protected String getCurrentUser() throws SQLException {
      return ((OracleImplConnection) super.getImplConnection()).getUserName();
   }

   /**
    * Four client-info names, matched case-sensitively, are described as V$SESSION columns. Their
    * maximum lengths were set in the constructor: 64 for AccountingInfo, 32 for Action, 64 for
    * ClientID and 48 for Module. Any other name is passed to the base class.
    */
   @Override
   protected String getClientInfoDescription(String propertyName) throws SQLException {
      String description = "";
      if (propertyName.equals("AccountingInfo")) {
         description = "CLIENT_INFO column in V$SESSION";
      } else if (propertyName.equals("Action")) {
         description = "ACTION column in V$SESSION";
      } else if (propertyName.equals("ClientID")) {
         description = "CLIENT_IDENTIFIER column in V$SESSION";
      } else if (propertyName.equals("Module")) {
         description = "MODULE column in V$SESSION";
      } else {
         description = super.getClientInfoDescription(propertyName);
      }

      return description;
   }
}
