/*
 * Builds one connection context per driver from that driver's adapter config in MetaDatabase. The
 * constructor copies the "*"-prefixed entries into final settings and gathers "*default." entries
 * into a map of default values. It also looks up an optional visitor constructor by reflection.
 * The first instance built for a driver name is kept in a static map that getFactory reads, and a
 * type factory is cached per driver name in a second static map. The create methods hand this
 * context to new sessions, request pools and native metadata. processViews takes the pending views
 * from that metadata and adds their fields to the matching meta objects, logging each step at
 * FINE.
 */
package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ConnectionContext;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeMetaPackage;
import com.ellefen.sforce.phoenix.api.PhoenixRequestPool;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.OrderedProperties;
import com.ellefen.sforce.phoenix.api.core.PagingInfo;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.io.AdapterContext;
import com.ellefen.sforce.phoenix.api.io.ColumnDefinition;
import com.ellefen.sforce.phoenix.api.io.TableDefinition;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.api.metadata.NativeMetaData;
import com.ellefen.sforce.phoenix.api.metadata.Schema;
import com.ellefen.sforce.phoenix.api.query.NodeVisitor;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.util.BooleanUtil;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

public class ZephyrDriver extends ConnectionContext {
	public ZephyrDriver(String driver) {
		super(driver);

		// Create the request visitor, if present
		Class expressionVisitorClass = MetaDatabase.getRequestClass(driver);
		if (expressionVisitorClass != null) {
			try {
				expressionVisitorCtor = expressionVisitorClass.getConstructor(new Class[] { AbstractRestSession.class });
			} catch (NoSuchMethodException ex) {
				throw ErrorFactory.newException(null, ex, 9936, new Object[] { "Something is wrong with the expression visitor " + expressionVisitorClass.getName() });
			} catch (SecurityException ex1) {
				throw ErrorFactory.newException(null, ex1, 9936, new Object[] { "Something is wrong with the expression visitor " + expressionVisitorClass.getName() });
			}
		}

		OrderedProperties config = MetaDatabase.getAdapterConfig(driver);

		// nullIfEmpty turns a missing or empty string entry into null, so the getters only ever
		// return null or a non-empty value.
		baseUri = nullIfEmpty((String) config.get("*base"));
		oauthUri = nullIfEmpty((String) config.get("*oauth"));
		fieldList = nullIfEmpty((String) config.get("*fields"));
		internalParams = nullIfEmpty((String) config.get("*internal"));
		resultsPath = nullIfEmpty((String) config.get("*results"));
		// bulkable and case sensitivity stay false unless the entry reads as true.
		bulkable = BooleanUtil.isTrue((CharSequence) config.get("*bulkable"));
		caseSensitive = BooleanUtil.isTrue((CharSequence) config.get("*casesensitive"));
		csvHeaders = !BooleanUtil.isFalse((CharSequence) config.get("*csvheaders")); // default is true

		String maxUrlLengthParameter = (String) config.get("*maxurl");
		// A missing or empty *maxurl gives 4000, and "2048" gives 2048. A non-numeric value lets
		// parseInt's NumberFormatException escape the constructor. *maxparam works the same way
		// but defaults to 0.
		maxUrlLength = CoreUtils.isEmpty(maxUrlLengthParameter) ? 4000 : Integer.parseInt(maxUrlLengthParameter);
		String maxParamCountParameter = (String) config.get("*maxparam");
		maxParamCount = CoreUtils.isEmpty(maxParamCountParameter) ? 0 : Integer.parseInt(maxParamCountParameter);
		String emptyFieldsParameter = (String) config.get("*emptyfields");
		// A missing or empty *emptyfields means true. Any other value is on only if
		// BooleanUtil.isTrue accepts it.
		emptyFieldsAsNull = CoreUtils.isEmpty(emptyFieldsParameter) || BooleanUtil.isTrue(emptyFieldsParameter);
		String httpUpdate = (String) config.get("*httpupdate");
		// The match ignores case, so "patch" enables PATCH updates and "POST" leaves them off.
		// *httpinsert is handled the same way with "PUT".
		patchUpdate = !CoreUtils.isEmpty(httpUpdate) && httpUpdate.equalsIgnoreCase("PATCH");
		String httpInsert = (String) config.get("*httpinsert");
		putInsert = !CoreUtils.isEmpty(httpInsert) && httpInsert.equalsIgnoreCase("PUT");

		defaultValues = new HashMap();
		// Every paging accessor below reads from this single PagingInfo, which is built with an
		// empty string as its second argument.
		globalPagingInfo = new PropertyPagingInfo(this, "");

		// init the default values from the "*default." entries
		for (Map.Entry i : config.entrySet()) {
			// The prefix "*default." is 9 characters long, so substring(9) strips it:
			// "*default.region" is stored under the key "region".
			if (((String) i.getKey()).startsWith("*default.")) {
				((Map) defaultValues).put(((String) i.getKey()).substring(9), i.getValue());
			}
		}

		// Later instances for the same driver name still work, but getFactory keeps returning the
		// first one.
		if (!factories.containsKey(driver)) {
			// first one wins
			factories.put(driver, this);
		}
	}

	@Override
	public String getVersion() {
		return "2";
	}

	@Override
	public AbstractRestSession createSession(AdapterContext context, ConfigOptions connectionProperties, ConfigOptions adapterProperties, MetaDatabase metaDatabase) {
		return new ZephyrSession(this, context, connectionProperties, adapterProperties, metaDatabase);
	}

	@Override
	public PhoenixRequestPool createRequestPool() {
		return new ZephyrRequestPool();
	}

	@Override
	public NativeMetaData createNativeMetaData(MetaDatabase metaDatabase, ConfigOptions instanceProperties) {
		return new ZephyrNativeMetaData(metaDatabase, this, instanceProperties);
	}

	@Override
	public TableDefinition createTableDefinition(Schema schema) {
		// This context cannot build table or column definitions, so both calls raise an
		// unsupported-command error.
		throw ErrorFactory.unsupportedCommand("");
	}

	@Override
	public ColumnDefinition createColumnDefinition() {
		throw ErrorFactory.unsupportedCommand("");
	}

	@Override
	public NodeVisitor createQueryExpressionVisitorClass(AbstractRestSession session) {
		// A new visitor is built on every call and bound to the given session. Null means no
		// visitor class was configured.
		if (expressionVisitorCtor == null)
			return null;

		try {
			return (NodeVisitor) expressionVisitorCtor.newInstance(new Object[] { session });
		} catch (Exception ex) {
			// Any failure inside the constructor is wrapped as error 9940, carrying the
			// constructor name and the cause's message.
			throw session.getError().newException(ex, 9940, new Object[] { expressionVisitorCtor.getName(), ex.getMessage() });
		}
	}

	@Override
	public PagingInfo getGlobalPagingInfo() {
		return globalPagingInfo;
	}

	@Override
	public void setDriverProperties(Properties props) {
		// The value is the inverse of *casesensitive: a case-sensitive config sets sql.ignore_case
		// to "false".
		props.setProperty("sql.ignore_case", caseSensitive ? "false" : "true");
	}

	public static ZephyrDriver getFactory(String driver) {
		// Returns null if no ZephyrDriver has been built for that name yet.
		return factories.get(driver);
	}

	private static String nullIfEmpty(String value) {
		return CoreUtils.isEmpty(value) ? null : value;
	}


	/**
	 * The package's metadata must be a ZephyrNativeMetaData, or the cast fails. Each pending-view
	 * entry maps a table name to a string that is passed to addFieldsFrom on that table's meta
	 * object.
	 */
	final void processViews(ServiceHandler handler, NativeMetaPackage metaPackage, QueuedLogger queuer) {
		ZephyrNativeMetaData metaData = (ZephyrNativeMetaData) metaPackage.getMetaData();
		Map viewMap = metaData.getPendingViews();
		if (queuer.isLoggable(Level.FINE)) {
			queuer.startLogMessage();
			queuer.addLogPair("zi", Long.toHexString(handler.getInstance()));
			queuer.addLogPair("pendingViews", toLogString(viewMap));
			queuer.log(Level.FINE, getClass().getName() + ".processViews");
		}
		// The log above runs before this check, so a missing map shows up as "null" in FINE
		// output.
		if (viewMap == null)
			return;
		for (Iterator iterator = viewMap.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			String tableName = (String) entry.getKey();
			if (queuer.isLoggable(Level.FINE)) {
				queuer.startLogMessage();
				queuer.addLogPair("zi", Long.toHexString(handler.getInstance()));
				queuer.addLogPair("key", toLogString(tableName));
				queuer.addLogPair("pendingViews", toLogString(viewMap));
				queuer.log(Level.FINE, getClass().getName() + ".processViews");
			}
			MetaObject object = (MetaObject) metaPackage.getMetaObject(tableName);
			// A table with no meta object is skipped without an error; it is only reported as
			// missing_pseudo_table when FINE logging is on.
			if (object == null) {
				if (queuer.isLoggable(Level.FINE)) {
					queuer.startLogMessage();
					queuer.addLogPair("zi", Long.toHexString(handler.getInstance()));
					queuer.addLogPair("table", toLogString(tableName));
					queuer.addText("missing_pseudo_table");
					queuer.log(Level.FINE, getClass().getName() + ".processViews");
				}
			} else {
				object.addFieldsFrom(metaPackage, this, (String) entry.getValue());
			}
		}
	}

	/**
	 * Maps are logged by their keys only: a map with keys a and b becomes "<a,b>", and an empty
	 * map becomes ">". An empty string stays unquoted, other character sequences are quoted, and
	 * anything else is wrapped in braces.
	 */
	private static String toLogString(Object o) {
		if (o == null)
			return "null";
		if (o instanceof String && ((String) o).length() == 0)
			return "";
		if (o instanceof Map) {
			StringBuilder b = new StringBuilder();
			// The loop body writes the separator ('<' before the first key, ',' after that) and
			// the update clause then appends the key.
			for (Iterator i = ((Map) o).keySet().iterator(); i.hasNext(); b.append(i.next()))
				b.append(b.length() == 0 ? '<' : ',');

			return b.append('>').toString();
		} else if (o instanceof CharSequence) {
			return '"' + o.toString() + '"';
		} else {
			return '{' + o.toString() + '}';
		}
	}

	private Constructor<?> expressionVisitorCtor = null;

	/**
	 * Shared by every instance and keyed by driver name; it is filled only by the constructor.
	 */
	private static final Map<String,ZephyrDriver> factories = new HashMap<String,ZephyrDriver>();

	private PagingInfo globalPagingInfo;

	private final String baseUri;
	private final String oauthUri;
	private final String fieldList;
	private final boolean emptyFieldsAsNull;
	private final String resultsPath;
	private final boolean caseSensitive;
	private final String internalParams;
	private final int maxUrlLength;
	private final int maxParamCount;
	private final boolean bulkable;
	private final boolean csvHeaders;
	private final boolean patchUpdate;
	private final boolean putInsert;

	/**
	 * Filled with the raw config values under the stripped keys. getDefaultValues hands out a
	 * fresh HashMap, so callers cannot change this one.
	 */
	private final Map<String,String> defaultValues;

	public String getBaseUri() {
		return baseUri;
	}
	
	public String getOauthUri() {
		return oauthUri;
	}

	/**
	 * Each paging accessor returns whatever the named PagingInfo method on globalPagingInfo
	 * returns. The delegate called, not the accessor's own name, decides which paging setting
	 * comes back.
	 */
	public String getPagingDisplay() {
		return globalPagingInfo.getNextPageParameter();
	}

	public String getPagingEnd() {
		return globalPagingInfo.getPageNumberParameter();
	}

	public String getPagingCursor() {
		return globalPagingInfo.getPageSizeParameter();
	}

	int getPagingSize() {
		return globalPagingInfo.getFirstRowNumber();
	}

	int getPagingStart() {
		return globalPagingInfo.getFirstPageNumber();
	}

	int getMaximumPageSize() {
		return globalPagingInfo.getMaximumPageSize();
	}

	String getPagingParam() {
		return globalPagingInfo.getNextPageElement();
	}

	String getPagingField() {
		return globalPagingInfo.getFieldListParameter();
	}

	String getPagingKey() {
		return globalPagingInfo.getTotalRowsElement();
	}

	String getPagingToken() {
		return globalPagingInfo.getHasMoreElement();
	}

	String getFieldList() {
		return fieldList;
	}

	String getResultsPath() {
		return resultsPath;
	}

	int getMaxUrlLength() {
		return maxUrlLength;
	}

	int getMaxParamCount() {
		return maxParamCount;
	}

	boolean isEmptyFieldsAsNull() {
		return emptyFieldsAsNull;
	}

	public Map<String,String> getDefaultValues() {
		Map<String,String> copy = new HashMap<String,String>(defaultValues.size());
		copy.putAll(defaultValues);
		return copy;
	}

	String getInternalParams() {
		return internalParams;
	}

	boolean isPatchUpdate() {
		return patchUpdate;
	}

	boolean isPutInsert() {
		return putInsert;
	}

	boolean isBulkable() {
		return bulkable;
	}

	boolean isCsvHeaders() {
		return csvHeaders;
	}

	// type factories are cached per driver
	private static final Map<String,ZephyrTypeFactory> typeFactories = new HashMap<String,ZephyrTypeFactory>();

	/**
	 * The cache key is the driver name, so the factory is built from the properties of the first
	 * instance that asks. Later instances with the same driver reuse it even if their properties
	 * differ.
	 */
	public ZephyrTypeFactory getZephyrTypeFactory() {
		ZephyrTypeFactory factory = typeFactories.get(getDriver());
		if (factory == null) {
			factory = new ZephyrTypeFactory(getProperties());
			typeFactories.put(getDriver(), factory);
		}
		return factory;
	}

	@Override
	public com.ellefen.sforce.phoenix.api.type.TypeFactory getTypeFactory() {
		return getZephyrTypeFactory();
	}
}
