/*
 * Holds the database-level native metadata for a connection: a base URI, a retry delay, string
 * connection properties and REST action rules, which are written to XML as attributes and Action
 * elements in the z namespace and read back from them. It exposes the connection's type list
 * through index-based type-info methods, builds a package of objects from the driver properties,
 * and tracks view definitions found there. A type id is the same as its index in the factory's
 * type list, so each type method is a direct lookup on factory.getTypeFactory(). Array-valued
 * connection properties are stored as name[0], name[1] and so on, and the set, get, has and remove
 * methods all follow that key scheme.
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.portal.api.MetadataAPI;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.phoenix.api.core.ActionRule;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.api.metadata.MetaField;
import com.ellefen.sforce.phoenix.api.metadata.MetaObject;
import com.ellefen.sforce.phoenix.api.metadata.MetaPackage;
import com.ellefen.sforce.phoenix.api.metadata.NativeMetaData;
import com.ellefen.sforce.phoenix.api.metadata.TableKind;
import com.ellefen.sforce.phoenix.api.type.SqlType;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public abstract class AbstractDatabaseMetadata extends NativeMetaData implements MetadataAPI {

	/**
	 * Supplies the driver name, the properties, the build number and the type factory that every
	 * type lookup below uses.
	 */
	protected final ConnectionContext factory;
	protected final ConfigOptions configOptions;

	/**
	 * The base to us in HTTP requests.
	 */
	protected String _baseURI;

	/**
	 * The interval, in milliseconds, between retries.
	 * Values less than zero indicate that it has not been explicitly set.
	 */
	protected int fixedRetryDelay;

	/**
	 * Flat name-to-value map in which array values use keys name[i]. It is kept null rather than
	 * empty, so persistNativeAttributes writes no conn attributes and hasConnectionProperty
	 * returns false.
	 */
	protected Map<String,String> connectionProperties = null; 
	/**
	 * Action rules grouped under the key operation ordinal * 1000 + action code; for example,
	 * ordinal 2 with code 404 gives 2404. It stays null until the first Action element is parsed
	 * or setRestActionMap is called.
	 */
	protected Map<Integer,List<ActionRule>> restActionMap = null;

	public static final String DELETE_FLAG_ATTR  = "deleteFlag";
	public static final String TIMESTAMP_ATTR    = "timestamp";
	public static final String FORMATTING_ATTR   = "formatting";
	public static final String REGEX_ATTR        = "regex";
	public static final String BASE_ATTR         = "base";
	public static final String CONN_ATTR         = "conn";
	public static final String DELAY_ATTR        = "delay";
	public static final String ECHOED_ATTR       = "echoed";
	public static final String NOT_KEY_ATTR      = "notKey";
	public static final String HEADER_ATTR       = "header";

	/**
	 * Declared with prefix z on the persisted element before the native attributes are written.
	 */
	public static final String NATIVE_NAMESPACE_URI = "http://datadirect.com/cloud/native/zephyr";

	public static final String PREFIX = "z";

	public AbstractDatabaseMetadata(MetaDatabase db, ConnectionContext connectionFactory, ConfigOptions options) {
		super(db);
		factory = connectionFactory;
		configOptions = options;
		_baseURI = null;
		// A delay of -1 means unset, so getFixedRetryDelay reports the 1000 ms default and nothing
		// is persisted until a delay is set or parsed.
		fixedRetryDelay = -1;
	}

	public final ConnectionContext getFactory() {
		return factory;
	}

	public final ConfigOptions getConfigOptions() { return configOptions; }

	public final String getBaseUri() {
		return _baseURI;
	}

	public void setBaseURI(String baseURI) {
		_baseURI = baseURI;
	}

	public void setFixedRetryDelay(int delay) {
		// Any negative value becomes -1 (unset); for example, -5 becomes -1. Zero is kept as an
		// explicit zero delay.
		fixedRetryDelay = Math.max(-1, delay);
	}

	public int getFixedRetryDelay() {
		// An unset delay (-1) falls back to 1000 ms, while an explicit 0 is returned as 0.
		return fixedRetryDelay >= 0 ? fixedRetryDelay  : 1000;
	}

	@Override
	protected void persistNativeAttributes(XMLStreamWriter writer) throws XMLStreamException {
		writer.writeNamespace(PREFIX, NATIVE_NAMESPACE_URI);
		// An empty base URI is treated like null and is not written, which matches
		// parseNativeAttributes turning an empty value back into null.
		if (!CoreUtils.isEmpty(_baseURI)) {
			writer.writeAttribute(BASE_ATTR, _baseURI);
		}
		if (fixedRetryDelay >= 0) {
			writer.writeAttribute(DELAY_ATTR, Integer.toString(fixedRetryDelay));
		}
		if (connectionProperties != null) {
			// Entries are written as key:value under conn1, conn2 and so on, in map iteration
			// order. Parsing reads them back by counting up from conn1 until an index is missing,
			// so the numbering has to stay gapless.
			int index = 0;
			for (Map.Entry<String,String> conn : connectionProperties.entrySet()) {
				writer.writeAttribute(CONN_ATTR+(++index), conn.getKey()+':'+conn.getValue());
			}
		}
	}

	@Override
	protected void persistNativeElements(XMLStreamWriter writer) throws XMLStreamException {
		if (restActionMap != null) {
			// Each rule is written with its combined map key so it can be regrouped under the same
			// key when parsed.
			for (Map.Entry<Integer,List<ActionRule>> e : restActionMap.entrySet()) {
				for (ActionRule actionRule : e.getValue()) {
					actionRule.writeXml(writer, e.getKey());
				}
			}
		}
	}

	@Override
	public void parseNativeAttributes(XMLStreamReader reader) throws XMLStreamException {
		super.parseNativeAttributes(reader);

		String baseURI = reader.getAttributeValue(null, BASE_ATTR);
		_baseURI = CoreUtils.isEmpty(baseURI) ? null : baseURI;
		// A missing delay attribute yields -1, which leaves the delay unset.
		fixedRetryDelay = this.getAttributeValue(reader, null, DELAY_ATTR, -1);
		int index = 1;
		String conn;
		// Reads conn1, conn2 and onward until the first missing index. Each value is split at its
		// first colon, so a value may contain ':' but a key may not.
		while ((conn = reader.getAttributeValue(null, CONN_ATTR+index)) != null) {
			int colon = conn.indexOf(':');
			setConnectionProperty(conn.substring(0, colon), conn.substring(colon+1));
			index++;
		}
	}

	@Override
	protected boolean parseCustomElement(XMLStreamReader reader) throws XMLStreamException {
		// Only Action elements are handled here; returning false reports the element as not
		// consumed.
		if (!reader.getLocalName().equals("Action")) {
			return false;
		}

		// A missing code attribute counts as 0. The operation attribute must name an OperationType
		// constant, whose ordinal forms the thousands part of the map key.
		int actionCode = this.getAttributeValue(reader, null, "code", 0);
		int operation = OperationType.valueOf(reader.getAttributeValue(null, "operation")).ordinal();
		if (restActionMap == null) {
			restActionMap = new HashMap<>();
		}
		// Rules with the same operation and code build up in one list in document order.
		List<ActionRule> actions = restActionMap.get(operation*1000+actionCode);
		if (actions == null) {
			actions = new LinkedList<>();
			restActionMap.put(operation*1000+actionCode, actions);
		}
		actions.add(ActionRule.readXml(reader));

		// skip to the end of the Action element
		while (reader.next() != XMLStreamConstants.END_ELEMENT || !reader.getLocalName().equals("Action")) {
		}
		// The reader is left on the Action end tag, and true reports the element as consumed.
		return true;
	}

	public void setConnectionProperty(String name, String value) {
		// Clearing first removes both a scalar entry and any name[i] entries, so switching between
		// a scalar and an array value leaves no stale keys; a null value only deletes.
		removeConnectionProperty(name);
		if (value == null) {
			return;
		}
		if (connectionProperties == null) {
			connectionProperties = new HashMap<>();
		}
		connectionProperties.put(name, value);
	}

	public void setConnectionProperty(String name, String[] values) {
		removeConnectionProperty(name);
		if (values == null || values.length == 0) {
			return;
		}
		// Null elements are skipped without using up an index, so {"a", null, "b"} is stored as
		// name[0]=a and name[1]=b, with no gap where getConnectionProperty would stop.
		int index = 0;
		for (String v : values) {
			if (v == null) continue;
			setConnectionProperty(name+'['+(index++)+']', v);
		}
	}

	@Override
	public Object getConnectionProperty(String name) {
		final String value;
		final String 값;

		if (connectionProperties == null) {
			return null;
		} else if ((value = connectionProperties.get(name)) != null) {
			return value;
		} else if ((값 = connectionProperties.get(name+"[0]")) == null) {
			return null;
		} else {
			ArrayList<String> 값s = new ArrayList<>();
			int index = 1;
			String v = 값;
			// Collects name[0], name[1] and onward until the first missing index, then returns
			// them as a String array.
			do {
				값s.add(v);
				v = connectionProperties.get(name+'['+index+"]");
				index++;
			} while (v != null);
			return 값s.toArray(new String[값s.size()]);
		}
	}

	public boolean hasConnectionProperty(String name) {
		// True for a scalar entry, or for an array whose first element name[0] exists.
		return connectionProperties != null
				&& (connectionProperties.containsKey(name) || connectionProperties.containsKey(name+"[0]"));
	}

	private void removeConnectionProperty(String name) {
		if (connectionProperties == null) {
			return;
		}
		connectionProperties.remove(name);
		// Loops over a copy of the key set because entries are removed while looping. The name[
		// prefix matches only array elements of this name, not longer names that start the same
		// way.
		for (String key : new HashSet<>(connectionProperties.keySet())) {
			if (key.startsWith(name + '[')) {
				connectionProperties.remove(key);
			}
		}
		// An emptied map goes back to null, which keeps the null-means-none rule the other methods
		// depend on.
		if (connectionProperties.size() == 0) {
			connectionProperties = null;
		}
	}

	protected NativeMetaPackage createMetaPackageFromProperties() {
		// The package is named after the driver name in upper case.
		NativeMetaPackage mpkg = (NativeMetaPackage)createNativePackage();
		mpkg.setName(factory.getDriver().toUpperCase());
		List<MetaObject> objects = new ArrayList<>();
		Map<String,String> properties = (Map) factory.getProperties();
		// Clears views from any earlier build, so only views from the current properties remain
		// pending.
		pendingViews = null;
		for (Map.Entry<String,String> entry : properties.entrySet()) {
			String key = entry.getKey();
			// Each property key ending in *path1, *virtual, *view or *bulk creates one object for
			// the path before the first '*'. For example, key orders*view yields path orders, a
			// VIEW object, and a pending view whose statement is the property value.
			if (key.endsWith("*path1") || key.endsWith("*virtual") || key.endsWith("*view") || key.endsWith("*bulk")) {
				String path = key.substring(0, key.indexOf('*'));
				com.ellefen.sforce.phoenix.api.zephyr.MetaObject object = new com.ellefen.sforce.phoenix.api.zephyr.MetaObject(mpkg, factory.getProperties(), path);
				if (key.endsWith("*view")) {
					addPendingView(path, entry.getValue());
					object.setTableType(TableKind.VIEW);
				}
				objects.add(object);
			}
		}
		// Objects are added in one batch, and only when at least one key matched.
		if (!objects.isEmpty()) {
			mpkg.addMetaObjects(objects);
		}
		return mpkg;
	}

	/**
	 * Maps view names to select statements in insertion order, while pendingViewKeys holds the
	 * same names in upper case. addPendingView creates both together, and a null pendingViews
	 * means there are no views.
	 */
	private Map<String,String> pendingViews = null;
	private Set<String> pendingViewKeys = null;

	public final Map<String,String> getPendingViews() {
		if (pendingViews == null) {
			return null;
		}
		// Returns an insertion-ordered copy, so callers can't change the pending set; the result
		// is null when no view was added.
		Map<String,String> copy = new LinkedHashMap<>();
		copy.putAll(pendingViews);
		return copy;
	}

	public final void addPendingView(String name, String selectStatement) {
		if (pendingViews == null) {
			pendingViews = new LinkedHashMap<>();
			pendingViewKeys = new HashSet<>();
		}
		pendingViews.put(name, selectStatement);
		pendingViewKeys.add(name.toUpperCase());	// uppercase names for case-insensitive lookup
	}

	public final boolean hasPendingView(String name) {
		// The null check comes before the key lookup, and the upper-case comparison makes Orders
		// match ORDERS.
		return pendingViews != null && pendingViewKeys.contains(name.toUpperCase());
	}

	/**
	 * Create a new MetaPackage object. Classes that specialize this class can override this
	 * method to return their specialized MetaPackage class. 
	 *
	 * @return A MetaPackage instance
	 */
	@Override
	protected MetaPackage createNativePackage() {
		return new NativeMetaPackage(this);
	}

	@Override
	public int getNativeTypeCount() {
		// Reports zero types when there is no factory, whereas the other type methods assume a
		// factory exists.
		return factory == null ? 0 : factory.getTypeFactory().getCount();
	}

	/**
	 * @param index 0-based index into the type list
	 * @return the external native name of the type
	 */
	@Override
	public String getNativeTypeName(int index) {
		return factory.getTypeFactory().getType(index).getExternalNativeName();
	}

	@Override
	public int getTypeIdCount() {
		return getNativeTypeCount();
	}

	@Override
	public int getTypeId(int index) {
		// Type ids equal list indexes, which is why getNativeTypeName and getTypeName can share
		// one index.
		return index;
	}

	@Override
	public String getTypeName(int typeId) {
		return factory.getTypeFactory().getType(typeId).getInternalNativeName();
	}

	@Override
	public int getTypeSqlType(int typeId) {
		return factory.getTypeFactory().getType(typeId).getSqlType();
	}

	public int getJavaType(int typeId) {
		return factory.getTypeFactory().getType(typeId).getJavaType();
	}

	public SqlType getPxSqlType(int typeId) {
		return factory.getTypeFactory().getType(typeId).getPxSqlType();
	}

	@Override
	public Integer getTypePrecision(int typeId) {
		return factory.getTypeFactory().getType(typeId).getJDBCPrecision();
	}

	@Override
	public Integer getTypeNullable(int typeId) {
		// Nullability is reported as 1 for nullable and 0 otherwise.
		return factory.getTypeFactory().getType(typeId).isNullable()? 1 : 0;
	}

	@Override
	public String getTypeCreateParams(int typeId) {
		return null;
	}

	@Override
	public Boolean getTypeCaseSensitive(int typeId) {
		return factory.getTypeFactory().getType(typeId).isCaseSensitive();
	}

	@Override
	public Boolean getTypesUnsignedAttribute(int typeId) {
		return factory.getTypeFactory().getType(typeId).getUnsignedAttributes();
	}

	@Override
	public Boolean getTypeFixedPrecScale(int typeId) {
		return Boolean.FALSE;
	}

	@Override
	public Boolean getTypeAutoIncrement(int typeId) {
		return factory.getTypeFactory().getType(typeId).isAutoIncrement();
	}

	@Override
	public String getTypeLocalName(int typeId) {
		// Because a type id equals its index, the local name is the external native name, whereas
		// getTypeName returns the internal one.
		return this.getNativeTypeName(typeId);
	}

	@Override
	public Integer getTypeMinScale(int typeId) {
		return factory.getTypeFactory().getType(typeId).getMinScale();
	}

	@Override
	public Integer getTypeMaxScale(int typeId) {
		return factory.getTypeFactory().getType(typeId).getMaxScale();
	}

	@Override
	public Integer getTypeNumPrecRadix(int typeId) {
		return factory.getTypeFactory().getType(typeId).getPrecisionRadix();
	}

	@Override
	public Integer getTypeRank(int typeId) {
		return factory.getTypeFactory().getType(typeId).getRank();
	}

	@Override
	public Integer getColumnPrecision(MetaField metaField) {
		// A zero precision falls back to the length; for example, precision 0 with length 255
		// reports 255.
		return metaField.getPrecision() == 0 ? metaField.getLength()
				: metaField.getPrecision();
	}

	@Override
	public Integer getColumnScale(MetaField metaField) {
		// numeric and time/timestamp type codes report a scale
		switch (metaField.getSqlType()) {
		case -6:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 8:
		case 25:
		case 92:
		case 93:
		case 94:
		case 95:
			return ValueConverter.cachedInteger(metaField.getScale());
		}
		// Any other type code has no scale.
		return null;
	}

	@Override
	public String getLiteralPrefix(int typeId) {
		//type prefix
		int typeCode = getTypeSqlType(typeId);
		// ColumnType is used only in the default branch, to detect binary types.
		ColumnType type = ColumnType.forSqlType(typeCode);

		switch (typeCode) {
		case 91:
			return "DATE '";
		case 92:
		case 94:
			return "TIME '";
		case 93:
		case 95:
			return "TIMESTAMP '";
		default:
			if (type.isBinaryType()) {
				return "X'";
			} else {
				// Non-binary types use the same text as their suffix: a quote for character,
				// datetime or interval types, and null otherwise.
				return getLiteralSuffix(typeId);
			}
		}
	}

	@Override
	public String getLiteralSuffix(int typeId) {
		ColumnType type = ColumnType.forSqlType(getTypeSqlType(typeId));
		// Binary, character, date/time and interval literals close with a single quote, and all
		// other types have no suffix.
		if (type.isBinaryType() || type.isCharacterType() || type.isDateTimeType() || type.isIntervalType()) { return "'"; }
		return null;
	}

	@Override
	abstract public int getExpectedVersion();

	@Override
	abstract public String getRowIdColumnName();

	@Override
	abstract public String getDatabaseVersion();

	@Override
	public String getNativeAdapterVersion() {
		// The adapter version is the factory's build number.
		return factory.getBuildNumber();
	}

	public void setRestActionMap(Map<Integer,List<ActionRule>> map) {
		restActionMap = map;
	}

	/**
	 * Ignores the session and request and returns the configured map, which may be null.
	 */
	public Map<Integer,List<ActionRule>> getConfigRESTActionMap(AbstractRestSession session, HttpRequestBase method) {
		return restActionMap;
	}
}
