/*
 * Supplies the built-in metadata view names and the visibility rules used when listing metadata
 * entries. The static block fills systemTableIndex from systemTableNames once, at class load.
 * After that, lookupSystemTableIndex and isSystemTable map a view name to the same position that
 * the systemXxxIndex constants hold. create wraps a Config in the DatabaseInfo subtype, and this
 * base keeps the Config for getCatalogSchemaSeparator; describeTable and fillMetadata are
 * do-nothing defaults that a subtype may override. The static visibility tests accept only
 * retrieveRemotes modes 1 and 2, and any other mode yields false.
 */
package com.ellefen.sforce.phoenix.sql.dbinfo;

import com.ellefen.sforce.phoenix.api.metadata.ExpansionMode;
import com.ellefen.sforce.phoenix.api.metadata.Schema;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.Table;
import com.ellefen.sforce.phoenix.sql.RemoteTable;
import com.ellefen.sforce.phoenix.sql.Config;
import com.ellefen.sforce.phoenix.sql.lib.IntValueHashMap;
import com.ellefen.sforce.phoenix.sql.persist.PersistentStore;

public class DatabaseInfoBase {

   /**
    * Position in this array is a contract: each systemXxxIndex constant below equals the index of
    * its name here (58 names, 0 to 57), and the static block maps each name to that same index, so
    * inserting or reordering a name puts every later constant out of step.
    */
   protected static final String[] systemTableNames = {"SYSTEM_BESTROWIDENTIFIER", "SYSTEM_COLUMNS", "SYSTEM_CROSSREFERENCE",
         "SYSTEM_INDEXINFO", "SYSTEM_PRIMARYKEYS", "SYSTEM_PARAMETERS", "SYSTEM_PROCEDURES", "SYSTEM_SCHEMAS",
         "SYSTEM_TABLES", "SYSTEM_TABLETYPES", "SYSTEM_TYPEINFO", "SYSTEM_UDTS", "SYSTEM_USERS",
         "SYSTEM_VERSIONCOLUMNS", "SYSTEM_SEQUENCES", "SYSTEM_CACHEINFO", "SYSTEM_PROPERTIES", "SYSTEM_SESSIONINFO",
         "SYSTEM_SESSIONS", "SYSTEM_TEXTTABLES", "SYSTEM_AUTHORIZATIONS", "SYSTEM_CHECK_ROUTINE_USAGE",
         "SYSTEM_CHECK_CONSTRAINTS", "SYSTEM_COLLATIONS", "SYSTEM_COLUMNPRIVILEGES", "SYSTEM_CATALOGS",
         "SYSTEM_ROLE_AUTHORIZATION_DESCRIPTORS", "SYSTEM_SCHEMATA", "SYSTEM_TABLE_CONSTRAINTS",
         "SYSTEM_TABLEPRIVILEGES", "SYSTEM_TRIGGERS", "SYSTEM_USAGE_PRIVILEGES", "SYSTEM_VIEW_COLUMN_USAGE",
         "SYSTEM_VIEW_ROUTINE_USAGE", "SYSTEM_VIEW_TABLE_USAGE", "SYSTEM_VIEWS", "SYSTEM_SUPERTABLES",
         "SYSTEM_SUPERTYPES", "SYSTEM_UDTATTRIBUTES", "SYSTEM_ALIASES", "SYSTEM_CLASSPRIVILEGES",
         "SYSTEM_TRIGGERCOLUMNS", "SYSTEM_ALLTYPEINFO", "SYSTEM_CHECK_COLUMN_USAGE", "SYSTEM_CHECK_TABLE_USAGE",
         "SYSTEM_FUNCTIONS", "SYSTEM_LOCALTYPEINFO", "SYSTEM_PARAMETER_CHOICES", "SYSTEM_REMOTE_SESSIONS",
         "SYSTEM_SELECTION_LIST_CHOICES", "SYSTEM_CACHES", "SYSTEM_CACHE_REFERENCES", "SYSTEM_REST_EVENTS",
         "SYSTEM_CONNECTION_OPTIONS", "SYSTEM_TABLES_INTERNAL", "SYSTEM_COLUMNS_INTERNAL",
         "SYSTEM_COLUMNS_REQUIRED_FILTERS", "SYSTEM_TIMING"};

   //Database metadata view indices into systemTableNames
   protected final static int systemBestRowIdentifierIndex = 0;
   /**
    * The constants run without gaps from 0; for example systemTablesIndex is 8 because
    * "SYSTEM_TABLES" is the ninth entry of systemTableNames.
    */
   protected final static int systemColumnsIndex = 1;
   protected final static int systemCrossReferenceIndex = 2;
   protected final static int systemIndexInfoIndex = 3;
   protected final static int systemPrimaryKeysIndex = 4;
   protected final static int systemParametersIndex = 5;
   protected final static int systemProceduresIndex = 6;
   protected final static int systemSchemasIndex = 7;
   protected final static int systemTablesIndex = 8;
   protected final static int systemTableTypesIndex = 9;
   protected final static int systemTypeInfoIndex = 10;
   protected final static int systemUdtsIndex = 11;
   protected final static int systemUsersIndex = 12;
   protected final static int systemVersionColumnsIndex = 13;

   protected final static int systemSequencesIndex = 14;

   protected final static int systemCacheInfoIndex = 15;
   protected final static int systemPropertiesIndex = 16;
   protected final static int systemSessionInfoIndex = 17;
   protected final static int systemSessionsIndex = 18;
   protected final static int systemTextTablesIndex = 19;

   protected final static int systemAuthorizationsIndex = 20;
   protected final static int systemCheckRoutineUsageIndex = 21;
   protected final static int systemCheckConstraintsIndex = 22;
   protected final static int systemCollationsIndex = 23;
   protected final static int systemColumnPrivilegesIndex = 24;
   protected final static int systemCatalogsIndex = 25;
   protected final static int systemRoleAuthorizationDescriptorsIndex = 26;
   protected final static int systemSchemataIndex = 27;
   protected final static int systemTableConstraintsIndex = 28;
   protected final static int systemTablePrivilegesIndex = 29;
   protected final static int systemTriggersIndex = 30;
   protected final static int systemUsagePrivilegesIndex = 31;
   protected final static int systemViewColumnUsageIndex = 32;
   protected final static int systemViewRoutineUsageIndex = 33;
   protected final static int systemViewTableUsageIndex = 34;
   protected final static int systemViewsIndex = 35;
   protected final static int systemSuperTablesIndex = 36;
   protected final static int systemSuperTypesIndex = 37;
   protected final static int systemUdtAttributesIndex = 38;
   protected final static int systemAliasesIndex = 39;
   protected final static int systemClassPrivilegesIndex = 40;
   protected final static int systemTriggerColumnsIndex = 41;

   protected final static int systemAllTypeInfoIndex          = 42 ;
   protected final static int systemCheckColumnUsageIndex     = 43 ;
   protected final static int systemCheckTableUsageIndex      = 44 ;
   protected final static int systemFunctionsIndex            = 45 ;
   protected final static int systemLocalTypeInfoIndex        = 46;
   protected final static int systemParameterChoicesIndex     = 47 ;
   protected final static int systemRemoteSessionsIndex       = 48 ;
   protected final static int systemSelectionListChoicesIndex = 49 ;

   protected final static int systemCachesIndex               = 50;
   protected final static int systemCacheReferencesIndex      = 51;

   protected final static int systemRestEventsIndex           = 52;
   protected final static int systemConnectionOptionsIndex    = 53;
   protected final static int systemTablesInternalIndex       = 54;
   protected final static int systemColumnsInternalIndex      = 55;
   protected final static int systemColumnsRequiredFiltersIndex = 56;
   /**
    * systemTimingIndex (57) is the last slot, so a name appended to systemTableNames would sit at
    * 58 and need a constant of that value.
    */
   protected final static int systemTimingIndex               = 57;

   // Additional information codes
   protected final static int infoCode1016 = 1016;
   /**
    * Each infoCode constant's value is the number in its name, and the series has gaps (for
    * example no 1019 to 1022), so these are not positions in systemTableNames.
    */
   protected final static int infoCode1017 = 1017;
   protected final static int infoCode1018 = 1018;
   protected final static int infoCode1023 = 1023;
   protected final static int infoCode1024 = 1024;
   protected final static int infoCode1025 = 1025;
   protected final static int infoCode1026 = 1026;
   protected final static int infoCode1028 = 1028;
   protected final static int infoCode1032 = 1032;
   protected final static int infoCode1033 = 1033;
   protected final static int infoCode1035 = 1035;
   protected final static int infoCode1036 = 1036;
   protected final static int infoCode1037 = 1037;
   protected final static int infoCode1038 = 1038;
   protected final static int infoCode1039 = 1039;
   protected final static int infoCode1040 = 1040;
   protected final static int infoCode1041 = 1041;
   protected final static int infoCode1042 = 1042;
   protected final static int infoCode1043 = 1043;
   protected final static int infoCode1045 = 1045;
   protected final static int infoCode1046 = 1046;
   protected final static int infoCode1047 = 1047;
   protected final static int infoCode1048 = 1048;
   protected final static int infoCode1049 = 1049;
   protected final static int infoCode1050 = 1050;
   protected final static int infoCode1051 = 1051;
   protected final static int infoCode1052 = 1052;
   protected final static int infoCode1053 = 1053;
   protected final static int infoCode1054 = 1054;
   protected final static int infoCode1056 = 1056;
   protected final static int infoCode1057 = 1057;
   protected final static int infoCode1058 = 1058;
   protected final static int infoCode1059 = 1059;
   protected final static int infoCode1060 = 1060;
   protected final static int infoCode1061 = 1061;
   protected final static int infoCode1062 = 1062;
   protected final static int infoCode1063 = 1063;
   protected final static int infoCode1064 = 1064;
   protected final static int infoCode1065 = 1065;
   protected final static int infoCode1066 = 1066;
   protected final static int infoCode1067 = 1067;
   protected final static int infoCode1068 = 1068;
   protected final static int infoCode1070 = 1070;
   protected final static int infoCode1071 = 1071;
   protected final static int infoCode1072 = 1072;
   protected final static int infoCode1073 = 1073;
   protected final static int infoCode1074 = 1074;
   protected final static int infoCode1075 = 1075;
   protected final static int infoCode1076 = 1076;
   protected final static int infoCode1079 = 1079;
   protected final static int infoCode1080 = 1080;
   protected final static int infoCode1081 = 1081;
   protected final static int infoCode1082 = 1082;
   protected final static int infoCode1083 = 1083;
   protected final static int infoCode1084 = 1084;
   protected final static int infoCode1085 = 1085;
   protected final static int infoCode1087 = 1087;
   protected final static int infoCode1088 = 1088;
   protected final static int infoCode1090 = 1090;

   /**
    * Maps each name in systemTableNames to its array position; the static block fills it, and
    * lookupSystemTableIndex and isSystemTable read it.
    */
   protected final static IntValueHashMap systemTableIndex;

   static {

      synchronized (DatabaseInfoBase.class) {
         systemTableIndex = new IntValueHashMap(98);

         // Each name is stored with its array position, for example "SYSTEM_COLUMNS" with 1, so
         // the names must stay unique for each to map to a single index.
         for (int i = 0; i < systemTableNames.length; i++) {
            systemTableIndex.put(systemTableNames[i], i);
         }
      }
   }

   static int lookupSystemTableIndex(String name) {
      // Gives the default -1 for a name outside systemTableNames, so callers must test for -1
      // before using the result as an index or comparing it with the constants.
      return systemTableIndex.get(name, -1);
   }

   /**
    * Holds the Config passed to the constructor, not a live connection; getCatalogSchemaSeparator
    * walks its metaRoot.
    */
   protected final Config connection;

   /**
    * Always returns a DatabaseInfo, which must therefore extend this class; because the
    * constructor is package-private, code in other packages can only get an instance through
    * create.
    */
   public final static DatabaseInfoBase create(Config config) {
      return new DatabaseInfo( config);
   }

   DatabaseInfoBase(Config config) {
      this.connection = config;
   }

   final boolean isSystemTable(final String name) {
      // Tests membership in the same map, so it is true exactly when lookupSystemTableIndex would
      // return something other than -1.
      return systemTableIndex.containsKey(name);
   }

   /**
    * Base implementation provides no table.
    */
   public Table describeTable(Session session, String name) {
      // This default returns null for every name, so callers must handle a null result.
      return null;
   }

   /**
    * Base implementation does nothing.
    */
   public void fillMetadata(Session session, Table table, PersistentStore store) {
   }

   /**
    * Starts as false; because the field is protected, setFullMetadata is the public way to change
    * it.
    */
   protected boolean fullMetadata = false;

   public final void setFullMetadata(boolean full) {
      fullMetadata = full;
   }

   public static boolean isEntryVisible(int retrieveRemotes, Table table) {
      MetaTable tableDetails = null;
      // Only remote tables carry a MetaTable; a null or local table leaves tableDetails null, and
      // isSchemaVisible turns that into false in every mode.
      if (null != table && table.isRemote()) {
         // The cast relies on isRemote() being true only for RemoteTable instances; any other
         // Table answering true would throw ClassCastException here.
         tableDetails = ((RemoteTable)table).metadata;
      }
      return isSchemaVisible( retrieveRemotes, tableDetails);
   }

   public static boolean isSchemaVisible(int retrieveRemotes, MetaTable meta) {
      if (meta != null) {
         // Mode 2 admits only NATIVE-scope entries, and it does so without the schema-name
         // exclusion that mode 1 applies.
         if (retrieveRemotes == 2 && meta.getScope() == ExpansionMode.NATIVE) {
            return true;
         } else if (retrieveRemotes == 1 && meta.getScope() != ExpansionMode.NATIVE) {
            // Mode 1 admits non-NATIVE entries unless their schema is INFORMATION_SCHEMA or
            // SYSTEM_LOBS. For example, a non-NATIVE table in schema SALES gives true and one in
            // INFORMATION_SCHEMA gives false. The name must be non-null because equals is called
            // on it.
            String schemaName = meta.getSchema().getName();
            if (!schemaName.equals("INFORMATION_SCHEMA") && !schemaName.equals("SYSTEM_LOBS")) {
               return true;
            }
         }
      }
      // This is reached for a null meta, for any mode other than 1 or 2 (0 included), and for a
      // scope that does not fit the mode.
      return false;
   }

   /**
    * Uses the same rules as isSchemaVisible, with the schema's passthru flag (Schema.isLoaded(), the
    * map's native schema) standing in for a NATIVE scope and the excluded names tested on the schema itself.
    */
   public static boolean isCatalogVisible(int retrieveRemotes, Schema schema) {
      if (schema != null) {
         // A loaded schema passes in mode 2 whatever its name, just as a NATIVE scope does in
         // isSchemaVisible.
         if (retrieveRemotes == 2 && schema.isLoaded()) {
            return true;
         } else if (retrieveRemotes == 1 && !schema.isLoaded()) {
            String schemaName = schema.getName();
            if (!schemaName.equals("INFORMATION_SCHEMA") && !schemaName.equals("SYSTEM_LOBS")) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Returns null when the connection, its schema map, the meta map or its native metadata is
    * missing.
    */
   public Character getCatalogSchemaSeparator() {
      // Each link is tested before the next is dereferenced, so a Config without metaRoot or
      // native metadata yields null rather than a NullPointerException.
      if (connection != null
          && connection.metaRoot != null
          && connection.metaRoot.getMetaMap() != null
          && connection.metaRoot.getMetaMap().getNativeInfo() != null) {
         // Walks the same chain again to reach the separator from the native metadata.
         return connection.metaRoot.getMetaMap().getNativeInfo().getCatalogSchemaSeparator();
      }
      return null;
   }
}
