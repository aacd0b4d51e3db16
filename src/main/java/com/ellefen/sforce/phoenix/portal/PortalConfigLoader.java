/*
 * Static helpers for connection setup and for building metadata JSON. loadConnectionProps cuts the
 * option text out of a JDBC URL and parses it into session and driver options. When OAuth settings
 * are passed, it also fills them from those options or from the driver's OAuth2 authenticator.
 * addRestContent, addEntityList and addEntityTree each run a query over the given connection and
 * put one field into the caller's JSONObject. The last two both write entityList, so calling both
 * on one object keeps only the second result.
 */
package com.ellefen.sforce.phoenix.portal;

import com.ellefen.portal.api.IssueAPI;
import com.ellefen.sforce.externals.org.json.JSONArray;
import com.ellefen.sforce.externals.org.json.JSONException;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.sforce.jdbcx.base.BaseDataSource;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ConnectionContext;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.auth.AuthType;
import com.ellefen.sforce.phoenix.api.auth.Authenticator;
import com.ellefen.sforce.phoenix.api.auth.OAuth2Authentication;
import com.ellefen.sforce.phoenix.api.auth.SchemeUri;
import com.ellefen.sforce.phoenix.api.io.AdapterContext;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.api.props.DriverProperties;
import com.ellefen.sforce.phoenix.api.props.SessionProperties;
import com.ellefen.sforce.phoenix.api.type.UuidCodec;
import com.ellefen.sforce.portal.impl.config.OAuthSettings;
import com.ellefen.sforce.portal.impl.config.TableMeta;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.portal.impl.props.PropertyException;
import com.ellefen.sforce.portal.impl.props.PropertyIssue;
import com.ellefen.sforce.portal.impl.util.StringUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PortalConfigLoader {
    public static final String UTF_8 = "UTF-8";
    public static final String TEXT_HTML_CONTENT_TYPE = "text/html;charset=utf-8";
    public static final String JSON_CONTENT_TYPE = "application/json;charset=utf-8";
    public static final String PNG_CONTENT_TYPE = "image/png";
    public static final String SVG_CONTENT_TYPE = "image/svg+xml;charset=utf-8";

    /**
     * The left join yields one row per table for each table whose foreign key points at it, with
     * FKTABLE_NAME null when none does. The single parameter is the schema name.
     */
    static final String TABLE_CROSSREF_META_QUERY = "SELECT DISTINCT TABLE_NAME ,FKTABLE_NAME, NORMALIZATION_TYPE, UIMETA" +
        " FROM INFORMATION_SCHEMA.SYSTEM_TABLES_INTERNAL LEFT JOIN INFORMATION_SCHEMA.SYSTEM_CROSSREFERENCE ON" +
        " SYSTEM_TABLES_INTERNAL.TABLE_NAME = SYSTEM_CROSSREFERENCE.PKTABLE_NAME" +
        " WHERE TABLE_SCHEM = ?";
    static final String TABLE_META_QUERY = "SELECT DISTINCT TABLE_NAME ,UIMETA" +
        " FROM INFORMATION_SCHEMA.SYSTEM_TABLES_INTERNAL" +
        " WHERE TABLE_SCHEM = ?";
    static final String CONFIGURATION_QUERY = "SELECT CONTENT FROM _CONFIGURATION";
    /**
     * These are keys read from the UIMETA JSON text: paths holds one REST path or an array of
     * them, and metaPath is copied through unchanged.
     */
    static final String PATH = "paths";
    static final String META_PATH_KEY = "metaPath";

    private PortalConfigLoader() {
        // this is a utility class
    }

    public static ConfigOptions loadConnectionProps(String name, String jdbcConnString, Map<String, IssueAPI> issues, OAuthSettings authSettings) throws URISyntaxException {
        ConnectionContext factory = MetaDatabase.getFactoryByName(name);
        SessionProperties sessionProps = MetaDatabase.getPropertiesByName(name);
        DriverProperties driverProps = MetaDatabase.getOptionsByName(name);
        ConfigOptions sessionOptions = null;
        ConfigOptions driverOptions  = null;

        try {
            String expectedPrefix = "jdbc:" + BaseDataSource.getSubProtocolPrefix() + ':';

            String options = "";

            if (jdbcConnString.startsWith(expectedPrefix)) {
                String afterPrefix = jdbcConnString.substring(expectedPrefix.length());
                int afterServer = afterPrefix.indexOf(':');

                if (afterServer == -1) {
                    options = "";
                } else {
                    options = afterPrefix.substring(afterServer+1);
                }

                if (options.startsWith("//")) {
                    // With no semicolon, indexOf returns -1, so substring(0) keeps the whole text
                    // starting with // as the options.
                    int propsStmt = options.indexOf(';');
                    options = options.substring(propsStmt+1);
                }
            } else {
                options = jdbcConnString;
            }

            try {
                // Both templates parse the same text and report into the same issues map. If
                // session parsing throws, driverOptions stays null.
                sessionOptions = sessionProps.getTemplate().parseOptions(factory, options, issues);
                driverOptions = driverProps.getTemplate().parseOptions(factory, options, issues);
            } catch (PropertyException exc) {
                throw ErrorFactory.propertyTypeException(exc);
            }
        } catch (ApiException exc) {
            // The error goes into issues under globalError; the options not yet parsed stay null.
            // It is rethrown only to an OAuth caller, which has no options to read its settings from.
            issues.put("globalError", new PropertyIssue(exc));
            if (authSettings != null) {
                throw exc;
            }
        }

        if (authSettings == null) {
            return sessionOptions;
        }

        // Values set explicitly in the connection options take precedence. The authenticator below
        // only fills values that are still null.
        String authUriStr = getOptionValue("AuthURI", "string", sessionOptions, false);
        String tokenUriStr = getOptionValue("TokenURI", "string", sessionOptions, false);
        String scope = getOptionValue("Scope", "string", sessionOptions, false);
        String oauthClientState = getOptionValue("OAuthState", "string", sessionOptions, false);

        // Both option sets are non-null here, because with authSettings given, a parse failure was
        // rethrown above. The session is built only to ask the authenticator for its default
        // endpoints and scope. If the authenticator is not OAuth2, the values stay as read.
        if (authUriStr == null || tokenUriStr == null) {
            AbstractRestSession session = factory.createSession(new AdapterContext(""), sessionOptions, driverOptions, null);
            Authenticator authenticator = sessionProps.getAuthenticationModel(AuthType.OAuth2.name());

            if (authenticator instanceof OAuth2Authentication) {
                OAuth2Authentication oAuth2Authenticator = (OAuth2Authentication) authenticator;
                SchemeUri authorizationCodeEndpoint = oAuth2Authenticator.getAuthorizationCodeEndpoint(session);
                SchemeUri tokenEndpoint = oAuth2Authenticator.getTokenEndpoint(session);

                if (authUriStr == null && authorizationCodeEndpoint != null) {
                    authUriStr = authorizationCodeEndpoint.uri;
                }

                if (tokenUriStr == null && tokenEndpoint != null) {
                    tokenUriStr = tokenEndpoint.uri;
                }

                if (scope == null) {
                    scope = oAuth2Authenticator.getScope(session);
                }
            }
        }

        if (authUriStr != null) {
            authSettings.authUri = new URI(authUriStr);
        }

        // An empty scope from the options is not copied, so authSettings keeps whatever scopes it
        // already held.
        if (! StringUtil.isNullOrEmpty(scope)) {
            authSettings.scopes = scope;
        }

        if (StringUtil.isNullOrEmpty(oauthClientState)) {
            // Without a configured state, a random UUID is encoded as unpadded URL-safe Base64, so
            // the value has no characters that need escaping in a query string.
            authSettings.state = Base64.getUrlEncoder().withoutPadding().encodeToString(UuidCodec.uuidToBytes(UUID.randomUUID()));
        } else {
            authSettings.state = oauthClientState;
        }

        // Assigned even when null, unlike authUri, which keeps its earlier value when no URI was
        // found.
        authSettings.tokenUri = tokenUriStr;
        authSettings.authCodeRequestCredentialsMode = sessionOptions.getString("ClientCredentialsMode");

        return sessionOptions;
    }

    /**
     * A secret type, matched ignoring case, reads the secret value and falls back to the plain
     * string when no secret is stored; any other type reads the string. A null or empty value
     * fails only when isRequired is set; otherwise it is returned as found, empty string included.
     */
    public static String getOptionValue(String configName, String configType, ConfigOptions options, boolean isRequired) {
        String optionsValue = null;

        if (configType.equalsIgnoreCase("secret") && options.getSecret(configName) != null) {
            optionsValue = new String(options.getSecret(configName));
        } else {
            optionsValue = options.getString(configName);
        }

        if (StringUtil.isNullOrEmpty(optionsValue) && isRequired) {
            throw ErrorFactory.missingRequiredOption(configName);
        }

        return optionsValue;
    }

    /**
     * Only the first row's CONTENT is used. With no rows, obj is left without a restContent field.
     */
    static void addRestContent(Connection conn, JSONObject obj) throws SQLException {
        try (PreparedStatement query = conn.prepareStatement(CONFIGURATION_QUERY);
             ResultSet rs = query.executeQuery()) {
            if (rs.next()) {
                obj.put("restContent", rs.getString("CONTENT"));
            }
        }
    }

    /**
     * Groups tables by REST path. For tables A and B whose paths end in /x and table C with /y,
     * entityList holds one object keyed /x listing entries for A and B, and one keyed /y listing
     * C. The order of the paths follows HashMap iteration, and rows without UIMETA or without a
     * string path are left out.
     */
    static void addEntityList(Connection conn, JSONObject obj , String database) throws SQLException, JSONException {
        Map<String, JSONArray> tableInfo = new HashMap<>();

        try (PreparedStatement query = conn.prepareStatement(TABLE_META_QUERY)) {
            query.setString(1, database);
            try (ResultSet rs = query.executeQuery()) {
                while (rs.next()) {
                    String tableName = rs.getString("TABLE_NAME");
                    String uiMetaString = rs.getString("UIMETA");
                    String restPath = null;

                    if (uiMetaString == null) {
                        continue;
                    }

                    JSONObject uiMetaObj = new JSONObject(uiMetaString);
                    // opt returns null when the key is missing, so a UIMETA without paths is
                    // skipped below.
                    Object pathObj = uiMetaObj.opt(PATH);

                    // when several paths are listed, the last one is used
                    if (pathObj instanceof JSONArray && !((JSONArray) pathObj).isEmpty()) {
                        JSONArray pathArr = (JSONArray) pathObj;
                        pathObj = pathArr.get(pathArr.length() - 1);
                    }

                    // An empty array or a non-string value leaves restPath null, and the table is
                    // skipped.
                    if (pathObj instanceof String) {
                        restPath = (String) pathObj;
                    }

                    if (restPath == null) {
                        continue;
                    }

                    JSONObject entryObj = new JSONObject();
                    entryObj.put("entityName", tableName);

                    if (uiMetaObj.has(META_PATH_KEY)) {
                        String metaPath = (String) uiMetaObj.get(META_PATH_KEY);
                        entryObj.put(META_PATH_KEY, metaPath);
                    }

                    JSONArray tableList;

                    // Putting the list back into the map is what stores a newly created list; for
                    // a list already in the map, it changes nothing.
                    if (tableInfo.containsKey(restPath)) {
                        tableList = tableInfo.get(restPath);
                    } else {
                        tableList = new JSONArray();
                    }

                    tableList.put(entryObj);
                    tableInfo.put(restPath, tableList);
                }
            }
        }

        JSONArray tables = new JSONArray();
        obj.put("entityList", tables);

        tableInfo.forEach((k,v) -> {
            JSONObject pathObj = new JSONObject();
            pathObj.put(k, v);
            tables.put(pathObj);
        });
    }

    /**
     * The join repeats a table once per referencing table, and getOrCreateEntity folds those rows
     * into one TableMeta whose columns are the referencing table names. Tables with a
     * NORMALIZATION_TYPE go to a separate map. They are first nested among themselves and then
     * under the regular entities. Each regular entity is emitted as its TableMeta string, followed
     * by any normalized table that no table claimed.
     */
    static void addEntityTree(Connection conn, JSONObject obj, String database) throws SQLException {
        Map<String,TableMeta> entityMap = new HashMap<>();
        Map<String, TableMeta> normalizedEntityMap = new HashMap<>();

        try (PreparedStatement query = conn.prepareStatement(TABLE_CROSSREF_META_QUERY)) {
            query.setString(1, database);
            try (ResultSet rs = query.executeQuery()) {
                while (rs.next()) {
                    String tableName = rs.getString("TABLE_NAME");
                    String foreignKeyTable = rs.getString("FKTABLE_NAME");
                    String normalizationType = rs.getString("NORMALIZATION_TYPE");
                    String uiMetaString = rs.getString("UIMETA");
                    TableMeta tableMeta = null;
                    if (normalizationType != null) {
                        tableMeta = getOrCreateEntity(tableName, normalizedEntityMap);
                    } else {
                        tableMeta = getOrCreateEntity(tableName, entityMap);
                    }

                    if (foreignKeyTable != null) {
                        tableMeta.addColumn(foreignKeyTable);
                    }

                    if (uiMetaString != null) {
                        JSONObject uiMetaObj = new JSONObject(uiMetaString);
                        if (uiMetaObj.has(META_PATH_KEY)) {
                            String metaPath = (String) uiMetaObj.get(META_PATH_KEY);
                            tableMeta.setMetaPath(metaPath);
                        }
                    }


                }
            }
        }

        Set<String> normalizedLinkedTables = new HashSet<>();
        // Only normalized tables with columns have anything to claim, so only they start a walk. A
        // table without columns is still listed later if nothing claims it.
        for (Map.Entry<String, TableMeta> entry : normalizedEntityMap.entrySet()) {
            if (!entry.getValue().getColumns().isEmpty()) {
                collectDependencies(entry.getValue(), normalizedLinkedTables, normalizedEntityMap);
            }
        }

        JSONArray tables = new JSONArray();
        obj.put("entityList", tables);

        // Example: regular table Order is referenced by normalized Lines, which is referenced by
        // normalized Details. The first pass makes Details a child of Lines and marks Details as
        // linked. Here Order claims Lines, so both normalized names are linked, and only Order is
        // emitted, carrying the nested tree.
        for (Map.Entry<String, TableMeta> entry : entityMap.entrySet()) {
            if (!entry.getValue().getColumns().isEmpty()) {
                // Only names in the normalized map can become children here, so regular entities
                // are never nested under each other. When two entities reference the same
                // unclaimed normalized table, the one that HashMap iteration reaches first claims
                // it.
                linkDependencies(entry.getValue(), normalizedLinkedTables, normalizedEntityMap);
            }

            tables.put(entry.getValue().toString());
        }

        // normalized tables that were not attached to any entity are listed on their own
        if (normalizedLinkedTables.size() != normalizedEntityMap.size()) {
            for (Map.Entry<String, TableMeta> entry : normalizedEntityMap.entrySet()) {
                if (!normalizedLinkedTables.contains(entry.getKey())) {
                    tables.put(entry.getValue().toString());
                }
            }
        }
    }

    /**
     * Recursion stops at a table that is already linked, already on the current path, or has no
     * recorded columns. Children are handled before this table claims them.
     */
    static void collectDependencies(TableMeta table, Set<String> linked, Map<String, TableMeta> entities) {
        // A fresh visiting set for each top-level walk keeps one walk's path from blocking the
        // next.
        collectDependencies(table, linked, entities, new HashSet<>());
    }

    private static void collectDependencies(TableMeta table, Set<String> linked, Map<String, TableMeta> entities, Set<String> visiting) {
        // visiting.add both records this table and detects a revisit within the same walk, which
        // stops cycles and tables reached twice through different siblings.
        if (linked.contains(table.getTableName()) || !visiting.add(table.getTableName())) {
            return;
        }

        Set<String> cols = table.getColumns();

        if (cols.isEmpty()) {
            return;
        }

        for (String col : cols) {
            TableMeta column = entities.get(col);
            if (column != null) {
                collectDependencies(column, linked, entities, visiting);
            }
        }

        // a table claimed by one of its own descendants does not claim that cycle back
        if (!linked.contains(table.getTableName())) {
            // Example: normalized A lists B as a column and B lists A. Walking from A reaches B,
            // and A is already being visited, so B claims A. Back in A, A is now linked and does
            // not claim B. B stays unclaimed and is later listed on its own, with A beneath it.
            linkDependencies(table, linked, entities);
        }
    }

    /**
     * Claims each column found in entities as a child unless it is already linked, skipping names
     * not in the map and the table itself. Every found column is then marked as linked, so the
     * first table to claim a column keeps it.
     */
    public static void linkDependencies(TableMeta table, Set<String> linked, Map<String, TableMeta> entities) {
        for (String col : table.getColumns()) {
            TableMeta column = entities.get(col);

            if (column == null || column == table) {
                continue;
            }

            if (!linked.contains(column.getTableName())) {
                table.addChild(column);
            }

            linked.add(column.getTableName());
        }
    }

    /**
     * Keeps one TableMeta per name in each map, so repeated join rows for the same table add to
     * the same object.
     */
    private static TableMeta getOrCreateEntity (String tableName, Map<String,TableMeta> entityMap) {
        if (entityMap.containsKey(tableName)) {
            return entityMap.get(tableName);
        }

        TableMeta table = new TableMeta(tableName);
        entityMap.put(tableName, table);

        return table;
    }
}
