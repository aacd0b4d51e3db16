/*
 * Base for driver-specific adapters: it holds one driver name and hands out the per-driver pieces
 * an adapter needs, such as option sets, metadata builders, table and column definitions and REST
 * action rules. Subclasses supply the session, native metadata, type factory and version, and may
 * override the many hooks whose defaults here return null, true or false, or throw
 * unsupported-command errors. Option sets are created through MetaDatabase lookups keyed by the
 * driver name and cached per instance behind synchronized getters. The REST action map is built
 * once per driver name and shared through a static cache. Read-only and output-mode settings are
 * read lazily from the adapter configuration and then kept for the life of the instance.
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.portal.api.FactoryAPI;
import com.ellefen.portal.api.LoggerAPI;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.externals.org.apache.http.client.CookieStore;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.jdbc.base.DriverNames;
import com.ellefen.sforce.phoenix.api.core.ActionRule;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.phoenix.api.core.OrderedProperties;
import com.ellefen.sforce.phoenix.api.core.OutputFormat;
import com.ellefen.sforce.phoenix.api.core.PagingInfo;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.core.RestResponse;
import com.ellefen.sforce.phoenix.api.core.ResultStatus;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.api.metadata.MetaMapBuilder;
import com.ellefen.sforce.phoenix.api.metadata.MetaSwaggerLoader;
import com.ellefen.sforce.phoenix.api.metadata.MetadataMigrator;
import com.ellefen.sforce.phoenix.api.metadata.NativeMetaData;
import com.ellefen.sforce.phoenix.api.metadata.Schema;
import com.ellefen.sforce.phoenix.api.props.PropertyNames;
import com.ellefen.sforce.phoenix.sql.lib.FileAccess;
import com.ellefen.sforce.phoenix.sql.persist.DatabaseProperties;
import com.ellefen.sforce.phoenix.sql.types.ScaleRules;
import com.ellefen.sforce.phoenix.api.io.DatabaseDriver;
import com.ellefen.sforce.phoenix.api.io.AdapterContext;
import com.ellefen.sforce.phoenix.api.io.ColumnDefinition;
import com.ellefen.sforce.phoenix.api.io.TableDefinition;
import com.ellefen.sforce.phoenix.api.query.NodeVisitor;
import com.ellefen.sforce.phoenix.api.type.TypeFactory;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.util.BooleanUtil;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * This is a single context from which an adapter can get everything it needs.
 */
public abstract class ConnectionContext extends DatabaseDriver implements FactoryAPI {

    /**
     * Per-instance caches of option sets keyed by name, filled only inside the synchronized
     * getters.
     */
    private final Map<String, ConfigOptions> configOptionsCache = new HashMap<>();
    private final Map<String, ConfigOptions> sessionOptionsCache = new HashMap<>();

    private final String driverName;
    private final String version;
    /**
     * Stays null until isReadOnly first reads the adapter configuration, then stays fixed for the
     * life of the instance.
     */
    private Boolean readOnlyFlag = null;


    // extra caching information
    private boolean caseInsensitive = false;
    /**
     * Driver property that, when true, makes isCaseSensitive return false; it is read in
     * setDefaultDatabaseProperties.
     */
    public static final String IGNORE_CASE_KEY = "sql.ignore_case";

    // REST action processing
    private static final Map<String, Map<Integer, List<ActionRule>>> restActionMapCache = new HashMap<>();
    /**
     * Per-instance shortcut to this driver's entry in the static restActionMapCache, which holds
     * one map per driver name shared by all instances.
     */
    private Map<Integer, List<ActionRule>> driverRestActionMap = null;
    /**
     * Returned by getRestAction whenever no rule covers the operation and status; it carries no
     * name and FAIL as its action.
     */
    private final ActionRule failAction = new ActionRule(null, ResultStatus.FAIL.name());

    /**
     * Resolved lazily from the adapter configuration by getDefaultTextMode and getDefaultHtmlMode.
     */
    private OutputFormat defaultTextMode = null;
    private OutputFormat defaultHtmlMode = null;

    /**
     * Reads the driver version by opening a connection for the driver name and closing it straight
     * after. A null name or a SQLException leaves the version null, and the finally block assigns
     * the final field on every path.
     */
    public ConnectionContext(String driverName) {
        this.driverName = driverName;
        String version = null;
        try {
            if (driverName != null) {
                com.ellefen.jdbc.base.ConnectionContext connection = DriverNames.newConnection(driverName);
                try {
                    version = connection.getDriverVersion();
                } finally {
                    connection.close();
                }
            }
        } catch (SQLException ignore) {
        } finally {
            this.version = version;
        }
    }

    public boolean scaleShouldBeNonNull(int sqlType) {
        return ScaleRules.scaleShouldBeNonNull(sqlType);
    }

    @Override
    public abstract AbstractRestSession createSession(AdapterContext con, ConfigOptions psw, ConfigOptions mpc,
            MetaDatabase db);

    private ConfigOptions createSessionOptions(String name) {
        // Session option sets come from the driver's property definitions, while
        // createConfigOptions below uses the driver's option definitions.
        return MetaDatabase.getPropertiesByName(getDriver()).createProperties(this, name);
    }

    private ConfigOptions createConfigOptions(String name) {
        return MetaDatabase.getOptionsByName(getDriver()).createProperties(this, name);
    }

    /**
     * indicate whether this driver supports cookies (optional)
     */
    public CookieStore createCookieStore() {
        return null;
    }

    @Override
    public abstract NativeMetaData createNativeMetaData(MetaDatabase database, ConfigOptions namespace);

    @Override
    public MetaMapBuilder createMetaMapBuilder() {
        return new MetaMapBuilder(this);
    }

    public TableDefinition createTableDefinition(Schema schema) {
        throw ErrorFactory.unsupportedCommand("CREATE TABLE");
    }

    public ColumnDefinition createColumnDefinition() {
        throw ErrorFactory.unsupportedCommand("CREATE COLUMN");
    }

    public NodeVisitor createQueryExpressionVisitorClass(AbstractRestSession session) {
        return null;
    }

    public PhoenixRequestPool createRequestPool() {
        return null;
    }

    /**
     * Final, so callers always go through createTableDefinition, whose default throws an
     * unsupported CREATE TABLE error unless a subclass overrides it.
     */
    @Override
    public final TableDefinition getTableDefinition(Schema schema) {
        return createTableDefinition(schema);
    }

    /**
     * Override this method if you want to control what the cache will do with this version being loaded.
     *
     * @param version The version from the cache entry.
     */
    public boolean allowFileVersionUpgrade(String version) {
        return true;
    }

    @Override
    public final ColumnDefinition getColumnDefinition() {
        return createColumnDefinition();
    }

    @Override
    public final synchronized ConfigOptions getSessionOptions(String name) {

        // The lookup uses the name as given, so a null name is cached under null even though its
        // set is created with "". As a result, null and "" end up as two separate cached sets.
        ConfigOptions options = sessionOptionsCache.get(name);

        if (options == null) {
            options = createSessionOptions(name == null ? "" : name);

            sessionOptionsCache.put(name, options);
        }

        return options;

    }

    @Override
    public final synchronized ConfigOptions getConfigOptions(String name) {

        // Null is folded into "" before the lookup, so both share one cached set.
        if (name == null) {
            name = "";
        }

        ConfigOptions options = configOptionsCache.get(name);

        if (options == null) {
            options = createConfigOptions(name);
            configOptionsCache.put(name, options);
        } else {
            // A cached set comes back with its modified and applied flags cleared, so each caller
            // starts from an unmodified, unapplied state.
            options.setModified(false);
            options.setApplied(false);
        }

        return options;

    }

    public final synchronized ConfigOptions coalesceConfigOptions(
            String name,
            ConfigOptions userOptions) {

        if (name == null) {
            name = "";
        }
        // Not cached: each call asks the driver's option definitions to combine the named options
        // with the user's.
        return MetaDatabase.getOptionsByName(getDriver()).coalesceConfigOptions(this, name, userOptions);
    }

    public PagingInfo getGlobalPagingInfo() {
        return null;
    }

    public final String getBuildNumber() {
        // Derived from the driver name through PhoenixDriver.normalizeName, not from the version
        // read in the constructor.
        return PhoenixDriver.normalizeName(driverName);
    }

    public final String getDriverVersion() {
        return version;
    }

    public abstract String getVersion();

    public String getEffectiveUser(String user) {
        return user;
    }

    public boolean isReadOnly() {
        if (readOnlyFlag == null) {
            // Counts as read-only when "*readonly" is yes by CoreUtils.isYes or true by
            // BooleanUtil.isTrue. The result is cached, so later configuration changes are not
            // seen.
            String s = (String) getProperties().get("*readonly");
            readOnlyFlag = CoreUtils.isYes(s) || BooleanUtil.isTrue(s);
        }
        return readOnlyFlag;
    }

    @Override
    public final void setDefaultDatabaseProperties(DatabaseProperties dbProps) {
        // The base class receives the properties first, then the setDriverProperties hook sees
        // them, and finally the ignore-case flag is taken from "sql.ignore_case".
        super.setDefaultDatabaseProperties(dbProps);

        Properties orderedProperties = dbProps.getProperties();
        setDriverProperties(orderedProperties);
        this.caseInsensitive = BooleanUtil.isTrue(orderedProperties.getProperty(IGNORE_CASE_KEY));
    }

    public final boolean isCaseSensitive() {
        return !caseInsensitive;
    }

    /**
     * Hook called from setDefaultDatabaseProperties with the database properties; empty by
     * default.
     */
    public void setDriverProperties(Properties properties) {
    }


    public abstract TypeFactory<?> getTypeFactory();

    public boolean useUpperCaseIdentifiers() {
        return true;
    }

    public boolean isPurePassthrough() {
        return false;
    }

    public boolean usesSchemaTool() {
        return false;
    }

    public OrderedProperties getProperties() {
        // Adapter configuration looked up by driver name; isReadOnly, the REST action map and both
        // output modes read from it.
        return MetaDatabase.getAdapterConfig(this.getDriver());
    }

    public MetadataMigrator getSchemaCacheMigrator(FileAccess facc, QueuedLogger logger) {
        return new MetadataMigrator(this, facc, logger);
    }

    @Override
    public final String getDriver() {
        return driverName;
    }

    @Override
    public boolean allowUsersToShareConfig() {
        return true;
    }

    @Override
    public ApiException newException(Throwable e, int code, Object... params) {
        return ErrorFactory.error(e, code, 0, params);
    }

    public ApiException allowRefreshMap(MetaDatabase metaDatabase) {
        return null;
    }

    @Override
    public String[] getRandomGeneratorNames() {
        String[] names = PropertyNames.RandomGenerators;
        // Hands out a copy so callers cannot change the shared PropertyNames array.
        return Arrays.copyOf(names, names.length);
    }

    @SuppressWarnings("deprecation")
    @Override
    public URL getResourceURL(LoggerAPI logger, String resource) {
        return AbstractRestSession.getResourceURL(this, logger, resource);
    }

    @Override
    public JSONObject newJsonHolder(String text) throws IOException {
        // Parses the text into a tree and rebuilds it as a JSONObject from the tree's string form.
        // The original text is also kept, under the key "".
        JsonNode jsonNode = new MetaSwaggerLoader().loadTree(null, text);
        JSONObject json = new JSONObject(jsonNode.toString());
        json.put("", text);
        return json;
    }

    ActionRule getRestAction(Map<Integer, List<ActionRule>> actionMap, OperationType op, RestResponse response) {

        // Keys combine operation and status as 1000 * ordinal + status, and a null response counts
        // as status 900. For example, an operation with ordinal 2 and a 404 response looks up
        // 2404. The first rule in that list whose matches accepts the response wins, in the order
        // the rules were added; no list or no match yields failAction.
        int status = (response == null) ? 900 : response.getStatusCode();
        List<ActionRule> list = actionMap.get(1000 * op.ordinal() + status);
        if (list == null) {
            return failAction;
        }
        for (ActionRule action : list) {
            if (action.matches(response)) {
                return action;
            }
        }
        return failAction;
    }

    Map<Integer, List<ActionRule>> getDriverRESTActionMap() {
        // Once the map is known, the per-instance field avoids taking the static lock. The first
        // call for a driver name builds the map under restActionMapCache's lock, and later
        // instances reuse it.
        if (driverRestActionMap == null) {
            synchronized (restActionMapCache) {
                driverRestActionMap = restActionMapCache.get(getDriver());
                if (driverRestActionMap == null) {
                    driverRestActionMap = loadRESTActionMap(getProperties());
                    restActionMapCache.put(getDriver(), driverRestActionMap);
                }
            }
        }
        return driverRestActionMap;
    }

    private synchronized HashMap<Integer, List<ActionRule>> loadRESTActionMap(OrderedProperties adapterConfig) {

        HashMap<Integer, List<ActionRule>> actionMap = new HashMap<>();

        StringBuilder ops = new StringBuilder();

        for (Map.Entry entry : adapterConfig.entrySet()) {
            String key = (String) entry.getKey();
            // A three-digit status follows the first '.', optional operation letters follow '^',
            // an optional name follows '@', and the property value is the action.
            if (key.startsWith("*http.")) {
                //	*http.xxx^ops@name=action	// name matches or missing
                int es = key.indexOf('.');
                // The three characters after the dot are the status; non-digits make parseInt
                // throw NumberFormatException.
                int status = Integer.parseInt(key.substring(es + 1, es + 1 + 3));
                // Accepts 100 through 599 plus exactly 900, the status getRestAction uses for a
                // missing response; for example, 700 is error 9972.
                if ((100 > status || status > 599 && status < 900 || status > 900)) {
                    throw ErrorFactory.newException(9972, key, entry.getValue());
                }
                int xp = key.indexOf('^');
                ops.setLength(0);
                // ++xp gives 0 only when indexOf returned -1, meaning there is no '^'; the rule
                // then applies to every command letter.
                if (++xp == 0) {
                    ops.append(OperationType.getCommandLetters());
                } else {
                    // Reads the run of lowercase letters after '^', storing 'r' as 's', 'c' as 'i'
                    // and other letters as given; for example, ^rc becomes "si".
                    while (xp < key.length() && 'a' <= key.charAt(xp) && key.charAt(xp) <= 'z') {
                        switch (key.charAt(xp++)) {
                            case 'r':
                                ops.append('s');
                                break;
                            case 'c':
                                ops.append('i');
                                break;
                            default:
                                ops.append(key.charAt(xp - 1));
                                break;
                        }
                    }
                }
                int ip = key.indexOf('@');
                for (int i = 0; i < ops.length(); i++) {
                    // The letter's position in the command-letter string becomes the operation
                    // index that getRestAction compares with OperationType.ordinal(), so the two
                    // must line up. An unknown letter is error 9972.
                    int opx = OperationType.getCommandLetters().indexOf(ops.charAt(i));
                    if (opx < 0) {
                        throw ErrorFactory.newException(9972, key, entry.getValue());
                    }
                    // The name is everything after '@' to the end of the key, or null when there
                    // is no '@'.
                    ActionRule action = new ActionRule(ip == -1 ? null : key.substring(ip + 1),
                            (String) entry.getValue());

                    // Example: *http.404^rc@x adds a rule named x under opx*1000+404 for each of
                    // the two resulting letters.
                    List<ActionRule> list = actionMap.computeIfAbsent(opx * 1000 + status, v -> new ArrayList<>());
                    list.add(action);
                }
            }
        }

        // Defaults apply only when the configuration has no *http. keys at all; once any such key
        // exists, every unlisted combination falls to failAction.
        if (actionMap.size() == 0) {
            addDefaultRESTActions(actionMap);
        }

        return actionMap;
    }

    /**
     * Marks status 200 as OK for SELECT, LOGIN and API; all three keys share the same one-element
     * list, and any other operation or status is left to failAction.
     */
    protected void addDefaultRESTActions(
            HashMap<Integer, List<ActionRule>> actionMap) {
        List<ActionRule> list;
        list = new ArrayList<>();
        list.add(new ActionRule(null, ResultStatus.OK.name()));

        OperationType[] assumeSuccessful = {
            OperationType.SELECT,
            OperationType.LOGIN,
            OperationType.API};

        for (OperationType successOp : assumeSuccessful) {
            actionMap.put(1000 * successOp.ordinal() + 200, list);
        }
    }

    public OutputFormat getDefaultTextMode() {
        // Resolved once from "*plaintextresponse", trimmed and upper-cased into an OutputFormat
        // name, so " stream_csv " gives STREAM_CSV. A name not in the enum makes valueOf throw
        // IllegalArgumentException, and a missing property means STREAM_CSV.
        if (defaultTextMode == null) {
            String textMode = (String) getProperties().get("*plaintextresponse");
            if (textMode == null) {
                defaultTextMode = OutputFormat.STREAM_CSV;
            } else {
                defaultTextMode = OutputFormat.valueOf(textMode.trim().toUpperCase());
            }
        }
        return defaultTextMode;
    }

    public OutputFormat getDefaultHtmlMode() {
        // Same scheme as getDefaultTextMode, reading "*htmlerrorresponse" and defaulting to ERROR.
        if (defaultHtmlMode == null) {
            String htmlMode = (String) getProperties().get("*htmlerrorresponse");
            if (htmlMode == null) {
                defaultHtmlMode = OutputFormat.ERROR;
            } else {
                defaultHtmlMode = OutputFormat.valueOf(htmlMode.trim().toUpperCase());
            }
        }
        return defaultHtmlMode;
    }

    public boolean allowChangeToPluralityOfName() {
        return true;
    }
}
