/*
 * Describes one REST-backed table: its display names, the URL patterns used to read rows, optional
 * insert, delete and update paths, field list, filter, bulk and CSV-header settings, paging
 * settings and free-form extended properties. It is filled from the connection's
 * "<table>*<setting>" properties, from an ordered configuration that also defines fields and
 * numbered paths, from zephyr-namespace XML attributes via parse, or by copying another instance.
 * persistNativeAttributes writes back the same attributes that parse reads, leaving out defaults,
 * so a saved table can be restored. Fields are ZephyrFieldMetadata instances owned by this object,
 * and setFields renumbers primary key ordinals each time fields are set.
 */
package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.ConnectionContext;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.NativeMetaObject;
import com.ellefen.sforce.phoenix.api.NativeMetaPackage;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.OrderedProperties;
import com.ellefen.sforce.phoenix.api.core.PagingInfo;
import com.ellefen.sforce.phoenix.api.core.PagingMode;
import com.ellefen.sforce.phoenix.api.metadata.BaseMetaField;
import com.ellefen.sforce.phoenix.api.metadata.MetadataNode;
import com.ellefen.sforce.util.BooleanUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class MetaObject extends NativeMetaObject {

    /**
     * Namespace of every attribute read by parse and written by writeZephyrAttribute, which writes
     * it with the prefix "z".
     */
    private static final String ZEPHYR_NS = "http://vendor.example/cloud/native/zephyr";

    private String singularName;
    private String pluralName;
    /**
     * Read patterns, in configured order; empty when the configuration constructor runs without a
     * connection, null when parse finds no "paths1" attribute.
     */
    private RequestPattern[] paths;
    /**
     * Null covers both a disabled operation and one allowed with no explicit path; canInsert,
     * canDelete and canUpdate tell these apart.
     */
    private String insertPath;
    private String deletePath;
    private String updatePath;
    private String fieldList;
    private String filter;
    private String bulkable;
    private boolean csvHeaders;
    private PagingInfo pagingInfo;
    /**
     * Kept null rather than empty, so that joinExtendedProperties and parseExtendedProperties
     * agree that null means no entries.
     */
    private Map<String, String> extendedProperties;

    public MetaObject(NativeMetaPackage metaPackage) {
        super(metaPackage);
        ConnectionContext factory = metaPackage.getFactory();
        // Without a connection, or on a read-only one, all three write operations are turned off.
        if (factory == null || factory.isReadOnly()) {
            canInsert(false);
            canUpdate(false);
            canDelete(false);
        }
    }

    public MetaObject(NativeMetaPackage shipment, String tableName, RequestPattern[] paths) {
        super(shipment);
        setName(tableName);
        this.singularName = tableName;
        this.pluralName = tableName;
        this.paths = paths;
        // Settings come from connection properties keyed "<table>*<setting>", for example
        // "orders*filter".
        this.filter = factory == null ? null : (String)factory.getProperties().get(tableName + "*filter");
        this.fieldList = readFieldList(tableName);
        this.bulkable = readBulkable(tableName);
        this.csvHeaders = readCsvHeaders(tableName);
        this.pagingInfo = new PropertyPagingInfo(factory, tableName);
        // readFactoryProperty gives null to disable, "" to allow with no explicit path, or the
        // path itself; for example "orders*insert=true" gives canInsert(true) with a null
        // insertPath, while "orders*insert=false" gives canInsert(false).
        String path = readFactoryProperty(tableName, "insert");
        canInsert(path != null);
        this.insertPath = path != null && !path.equals("") ? path : null;
        path = readFactoryProperty(tableName, "delete");
        canDelete(path != null);
        this.deletePath = path != null && !path.equals("") ? path : null;
        path = readFactoryProperty(tableName, "update");
        canUpdate(path != null);
        this.updatePath = path != null && !path.equals("") ? path : null;
        this.extendedProperties = parseExtendedProperties(factory == null ? null : (String)factory.getProperties().get(tableName + "*extendedprops"));
    }

    public MetaObject(NativeMetaPackage shipment, OrderedProperties config, String tableName) {
        super(shipment);
        this.setName(tableName);
        String schemaName = tableName;
        // A "<table>*view" value such as "recent*view=orders:id,date" makes this table read its
        // fields, paths and settings under the schema name before the colon ("orders"), while its
        // own name stays "recent".
        String viewSpec = config.getProperty(tableName + "*view", (String) null);
        if (viewSpec != null) {
            schemaName = viewSpec.substring(0, viewSpec.indexOf(':'));
        }
        String rowIdToken = null;
        ArrayList<BaseMetaField> fields = new ArrayList<>();
        Set<String> tokens = new HashSet<>();
        // Each configuration key "<schema>.<rest>" defines one field whose schema text is <rest>
        // and whose spec is the value; for example "orders.id" gives field schema "id", which is
        // also collected for the path checks.
        for (Map.Entry<?,?> entry : config.entrySet()) {
            if (!((String)entry.getKey()).startsWith(schemaName + '.')) {
                continue;
            }
            String fieldSchema = ((String)entry.getKey()).substring(schemaName.length() + 1);
            tokens.add(fieldSchema);
            ZephyrFieldMetadata field = new ZephyrFieldMetadata(this, fieldSchema, (String)entry.getValue());
            fields.add(field);
            if (field.isRowId()) {
                // The row-id field is remembered as a "{name}" token to recognise identity paths;
                // if several fields are row ids, the last one in iteration order wins.
                rowIdToken = '{' + field.getName() + '}';
            }
        }
        setFields(fields);
        ArrayList<RequestPattern> configuredPaths = new ArrayList<>();
        // Numbered paths "<schema>*path1", "<schema>*path2" and so on are read until the first
        // missing number, so a gap ends the scan.
        if (factory != null) {
            int i = 1;
            String path;
            while ((path = (String)config.get(schemaName + "*path" + i)) != null) {
                boolean identityPath = false;
                if (rowIdToken != null) {
                    // A path is an identity path when its text before the first space ends with
                    // the row-id token; with row-id field id, "/orders/{id}" is one and
                    // "/orders/{id}/lines" is not.
                    int p = path.indexOf(' ');
                    if (p == -1) {
                        p = path.length();
                    }
                    identityPath = path.substring(0, p).endsWith(rowIdToken);
                }
                path = resolvePathFields(path, tokens);
                configuredPaths.add(new RequestPattern(factory, path, identityPath));
                i++;
            }
        }
        paths = configuredPaths.toArray(new RequestPattern[configuredPaths.size()]);
        filter = (String)config.get(schemaName + "*filter");
        fieldList = readFieldList(schemaName);
        bulkable = readBulkable(schemaName);
        csvHeaders = readCsvHeaders(schemaName);
        // Extended properties are keyed by the table name, not the view's schema name.
        extendedProperties = parseExtendedProperties(config.getProperty(tableName + "*extendedprops", tableName));
        String path = readFactoryProperty(schemaName, "insert");
        canInsert(path != null);
        insertPath = path != null && !path.equals("") ? path : null;
        path = readFactoryProperty(schemaName, "delete");
        canDelete(path != null);
        deletePath = path != null && !path.equals("") ? path : null;
        path = readFactoryProperty(schemaName, "update");
        canUpdate(path != null);
        updatePath = path != null && !path.equals("") ? path : null;
        // May be null when not configured; getSingularName and getPluralName then fall back to the
        // table name.
        singularName = (String)config.get(schemaName + "*singular");
        pluralName = (String)config.get(schemaName + "*plural");
        pagingInfo = new PropertyPagingInfo(factory, schemaName);
    }

    /**
     * Marks every {field} token in the path with a "/*" suffix and checks
     * that each referenced field belongs to the table.
     */
    private String resolvePathFields(String path, Set<String> fieldNames) {
        String orig = path;
        int start = path.indexOf('{');
        // The closing brace is searched only after the opening one; when either is missing the
        // loop stops, so an unmatched '{' ends processing without error.
        int end = path.indexOf('}', start + 1);
        while (start > -1 && end > -1) {
            String fieldToken = path.substring(start + 1, end);
            if (fieldToken.endsWith("/*")) {
                fieldToken = fieldToken.substring(0, fieldToken.length() - 2);
            } else {
                path = path.substring(0, start + 1) + fieldToken + "/*" + path.substring(end);
                end += 2;
            }
            if (!fieldNames.contains(fieldToken)) {
                // Any token that is not a field schema of this table fails with error 9936, naming
                // the token, the original path and the table.
                throw ErrorFactory.newException(9936, new Object[]{"Unknown field \"" + fieldToken + "\" in path \"" + orig + "\" in table \"" + name + '"'});
            }
            start = path.indexOf('{', end + 1);
            end = path.indexOf('}', start + 1);
        }
        return path;
    }

    @Override
    public PagingInfo getPagingInfo() {
        return pagingInfo;
    }

    @Override
    public void setFields(Collection<? extends BaseMetaField> fields) {
        // Keys are renumbered 0, 1, 2 and so on in collection order, and -1 (not a key) is left
        // alone; for example ordinals -1, 5, 2 become -1, 0, 1.
        int keyOrdinal = 0;
        for (BaseMetaField field : fields) {
            if (field.getPrimaryKeyOrdinal() != -1) {
                field.setPrimaryKeyOrdinal(keyOrdinal++);
            }
        }
        super.setFields(fields);
    }

    /**
     * The paths array and extended-property map are copied, so prependPath, appendPath or
     * setExtendedProperty on one table do not affect the other; the RequestPattern elements are
     * shared, paging info is copied through copy(), and each field is recreated with this object
     * as its owner.
     */
    MetaObject(NativeMetaPackage metaPackage, MetaObject other) {
        super(metaPackage);
        setName(other.name);
        singularName = other.singularName;
        pluralName = other.pluralName;
        fieldList = other.fieldList;
        filter = other.filter;
        bulkable = other.bulkable;
        csvHeaders = other.csvHeaders;
        canInsert(other.canInsert());
        canUpdate(other.canUpdate());
        canDelete(other.canDelete());
        insertPath = other.insertPath;
        updatePath = other.updatePath;
        deletePath = other.deletePath;
        paths = new RequestPattern[other.paths.length];
        extendedProperties = other.extendedProperties == null ? null : new LinkedHashMap<>(other.extendedProperties);
        System.arraycopy(other.paths, 0, paths, 0, paths.length);
        pagingInfo = other.pagingInfo.copy();
        ArrayList<BaseMetaField> newFields = new ArrayList<>(other.getFieldCount());
        for (BaseMetaField field : other.getFields()) {
            newFields.add(new ZephyrFieldMetadata(this, (ZephyrFieldMetadata)field));
        }
        setFields(newFields);
    }

    /**
     * Null when the connection is not a ZephyrDriver; the read helpers then use their own defaults
     * instead of driver-level settings.
     */
    public ZephyrDriver getRestFactory() {
        return factory instanceof ZephyrDriver ? (ZephyrDriver)factory : null;
    }

    /**
     * Returns null when writes are impossible (no connection or a read-only one) or the property
     * is false, "" when it is empty or true, and otherwise the property text as an explicit path.
     */
    private String readFactoryProperty(String tableName, String operation) {
        if (getFactory() == null || getFactory().isReadOnly()) {
            return null;
        }
        String propValue = (String)getFactory().getProperties().get(tableName + '*' + operation);
        if (BooleanUtil.isFalse(propValue)) {
            return null;
        }
        if (CoreUtils.isEmpty(propValue) || BooleanUtil.isTrue(propValue)) {
            return "";
        }
        return propValue;
    }

    /**
     * A null property means use the default, an empty one disables the field list explicitly
     * (null), and anything else is used as given.
     */
    private static String selectFields(String propertyValue, String defaultValue) {
        if (propertyValue == null) {
            return defaultValue;
        }
        if (CoreUtils.isEmpty(propertyValue)) {
            //disabled explicitly
            return null;
        }
        return propertyValue;
    }
    /**
     * The bulk setting is dropped when it is empty or when a ZephyrDriver reports bulk as
     * unsupported, so that driver setting overrides the table property.
     */
    private String readBulkable(String tableName) {
        if (getFactory() == null) {
            return null;
        }
        String result = (String)getFactory().getProperties().get(tableName + "*bulk");
        if (CoreUtils.isEmpty(result) || getRestFactory() != null && !getRestFactory().isBulkable()) {
            return null;
        }
        return result;
    }

    /**
     * An empty table property falls back to the driver's csv-headers flag (false without a
     * ZephyrDriver); otherwise only a true value turns headers on.
     */
    private boolean readCsvHeaders(String tableName) {
        if (getFactory() == null) {
            return false;
        }
        String result = (String)getFactory().getProperties().get(tableName + "*csvheaders");
        return CoreUtils.isEmpty(result) ? (getRestFactory() == null ? false : getRestFactory().isCsvHeaders()) : BooleanUtil.isTrue(result);
    }

    /**
     * The table's "*fields" property goes through selectFields, with the driver's field list as
     * the default.
     */
    private String readFieldList(String tableName) {
        if (getFactory() == null) {
            return null;
        }
        String result = (String)getFactory().getProperties().get(tableName + "*fields");
        return selectFields(result, getRestFactory() == null ? null : getRestFactory().getFieldList());
    }

    /**
     * fieldSpec has the form "<table>:<f1>,<f2>"; fields of that table whose names appear as
     * comma-separated tokens are copied here with their remarks, and an unknown table adds
     * nothing; for example "orders:id,date" copies id and date from orders.
     */
    public void addFieldsFrom(NativeMetaPackage schema, ZephyrDriver factory, String fieldSpec) {
        int p0 = fieldSpec.indexOf(':');
        MetaObject other = (MetaObject)schema.getMetaObject(fieldSpec.substring(0, p0));
        if (other == null) {
            return;
        }
        fieldSpec = fieldSpec.substring(p0 + 1);
        ArrayList<BaseMetaField> nativeFields = new ArrayList<>(other.getFieldCount());
        for (BaseMetaField field : other.getFields()) {
            if (CoreUtils.indexOfToken(fieldSpec, field.getName(), ',') > -1) {
                ZephyrFieldMetadata viewField = new ZephyrFieldMetadata(this, (ZephyrFieldMetadata) field);
                viewField.setRemark(field.getRemark());
                nativeFields.add(viewField);
            }
        }
        addFields(nativeFields);
    }

    @Override
    public NativeField createNativeMetaField(MetadataNode owner, String nodeName) {
        return new ZephyrFieldMetadata(this, nodeName);
    }

    /**
     * Joins entries in map order as "k1=v1,k2=v2"; a null or empty map gives null.
     */
    private String joinExtendedProperties(Map<String, String> extProps) {
        if (extProps == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : extProps.entrySet()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    /**
     * Reverses joinExtendedProperties: it splits on commas, trims each part and keeps only parts
     * that split on '=' into exactly two pieces; for example " a=1, b ,c=2=3" gives {a=1}, and
     * "a=" is also dropped because split discards trailing empty strings. Text around '=' is not
     * trimmed, and an empty result becomes null.
     */
    private Map<String, String> parseExtendedProperties(String props) {
        if (props == null) {
            return null;
        }
        String[] parts = props.trim().split(",");
        Map<String,String> extendedProperties = new LinkedHashMap<>();
        for (String part : parts) {
            String[] keyAndValue = part.trim().split("=");
            if (keyAndValue.length == 2) {
                extendedProperties.put(keyAndValue[0], keyAndValue[1]);
            }
        }
        return extendedProperties.size() == 0 ? null : extendedProperties;
    }

    @Override
    protected void parse(XMLStreamReader parser) throws XMLStreamException {
        // Read patterns are bound to the connection of the owning package.
        ConnectionContext factory = ((NativeMetaPackage)owner).getFactory();
        singularName = parser.getAttributeValue(ZEPHYR_NS, "singular");
        pluralName = parser.getAttributeValue(ZEPHYR_NS, "plural");
        List<RequestPattern> loadedPaths = new ArrayList<>();
        int i = 1;
        String path;
        // "paths1", "paths2" and so on are read until the first missing number; "identityPathN"
        // marks pattern N as an identity path only when it is true.
        while ((path = parser.getAttributeValue(ZEPHYR_NS, "paths" + i)) != null) {
            boolean identityPath = BooleanUtil.isTrue(parser.getAttributeValue(ZEPHYR_NS, "identityPath" + i));
            loadedPaths.add(new RequestPattern(factory, path, identityPath));
            i++;
        }
        paths = loadedPaths.isEmpty() ? null : loadedPaths.toArray(new RequestPattern[loadedPaths.size()]);
        insertPath = parser.getAttributeValue(ZEPHYR_NS, "pathsi");
        deletePath = parser.getAttributeValue(ZEPHYR_NS, "pathsd");
        updatePath = parser.getAttributeValue(ZEPHYR_NS, "pathsu");
        fieldList = parser.getAttributeValue(ZEPHYR_NS, "fieldList");
        bulkable = parser.getAttributeValue(ZEPHYR_NS, "bulkable");
        // CSV headers default to true, which is why persistNativeAttributes writes the attribute
        // only when it is false.
        csvHeaders = ! BooleanUtil.isFalse(parser.getAttributeValue(ZEPHYR_NS, "csvHeaders"));
        extendedProperties = parseExtendedProperties(parser.getAttributeValue(ZEPHYR_NS, "extendedAttributes"));
        filter = parser.getAttributeValue(ZEPHYR_NS, "filter");
        // Paging settings come only from override attributes on the element, with no global paging
        // info beneath them, unlike PropertyPagingInfo.
        pagingInfo = new PagingInfo(null, PagingInfo.readOverrides(parser));
        super.parse(parser);
    }

    @Override
    protected void persistNativeAttributes(XMLStreamWriter porter) throws XMLStreamException {
        // Names equal to the table name are left out; parse then reads null and the getters fall
        // back to the same name.
        if (singularName != null && ! getName().equals(singularName)) {
            writeZephyrAttribute(porter, "singular", singularName);
        }
        if (pluralName != null && ! getName().equals(pluralName)) {
            writeZephyrAttribute(porter, "plural", pluralName);
        }
        // writeZephyrAttribute skips null and empty values, so an unset field list or
        // extended-property map writes nothing.
        writeZephyrAttribute(porter, "fieldList", getFieldList());
        if (pagingInfo != null) {
            pagingInfo.persist(porter);
        }
        if (!CoreUtils.isEmpty(getFilter())) {
            writeZephyrAttribute(porter, "filter", getFilter());
        }
        if (getBulkable() != null) {
            writeZephyrAttribute(porter, "bulkable", getBulkable());
        }
        if (! isCsvHeaders()) {
            writeZephyrAttribute(porter, "csvHeaders", "false");
        }
        if (getPaths() != null) {
            // Attributes are numbered from 1 to match the loop in parse, and "identityPathN" is
            // written only when true because parse treats a missing value as false.
            for (int i = 1; i <= getPaths().length; i++) {
                writeZephyrAttribute(porter, "paths" + i, getPaths()[i - 1].toString());
                if (getPaths()[i - 1].isIdentity()) {
                    writeZephyrAttribute(porter, "identityPath" + i, "true");
                }
            }
        }
        if (insertPath != null) {
            writeZephyrAttribute(porter, "pathsi", getInsertPath());
        }
        if (deletePath != null) {
            writeZephyrAttribute(porter, "pathsd", getDeletePath());
        }
        if (updatePath != null) {
            writeZephyrAttribute(porter, "pathsu", getUpdatePath());
        }
        writeZephyrAttribute(porter, "extendedAttributes", joinExtendedProperties(extendedProperties));
        super.persistNativeAttributes(porter);
    }

    private void writeZephyrAttribute(XMLStreamWriter writer, String name, String value) throws XMLStreamException {
        if (! CoreUtils.isEmpty(value)) {
            writer.writeAttribute("z", ZEPHYR_NS, name, value);
        }
    }

    public PagingMode getPagingMode() {
        return pagingInfo.getMode();
    }

    public void setSingularName(String singular) {
        // Stores null when the name equals the table name, so the getter falls back to the name
        // and persistence leaves it out.
        singularName = getName().equals(singular) ? null : singular;
    }

    @Override
    public String getSingularName() {
        return singularName == null ? getName() : singularName;
    }

    public void setPluralName(String plural) {
        pluralName = getName().equals(plural) ? null : plural;
    }

    /**
     * Plural name, for human readers.
     * @return plural name, or the table name if none is set.
     */
    public String getPluralName() {
        return pluralName == null ? getName() : pluralName;
    }

    /**
     * Returns the paths used to invoke the service that returns
     * rows from the table
     * @return REST endpoint paths; may be <code>null</code>.
     */
    @Override
    public RequestPattern[] getPaths() {
        return paths;
    }

    /**
     * Sets the path used to delete rows from the table
     */
    public void setDeletePath(String deletePath) {
        this.deletePath = deletePath;
    }

    public String getDeletePath() {
        return deletePath;
    }


    public void setInsertPath(String insertPath) {
        this.insertPath = insertPath;
    }

    /**
     * Returns the path used to insert rows into the table
     * @return REST endpoint.
     */
    public String getInsertPath() {
        return insertPath;
    }


    public void setUpdatePath(String updatePath) {
        this.updatePath = updatePath;
    }

    /**
     * Returns the path used to update rows of the table
     * @return REST endpoint.
     */
    public String getUpdatePath() {
        return updatePath;
    }

    public void setFieldList(String fieldList) {
        this.fieldList = fieldList;
    }

    public String getFieldList() {
        return fieldList;
    }

    public String getFilter() {
        return filter;
    }

    public String getPagingPageParam() {
        return pagingInfo.getRowOffsetParameter();
    }

    public String getPagingRowParam() {
        return pagingInfo.getPageNumberParameter();
    }

    public String getPagingTotalParam() {
        return pagingInfo.getPageSizeParameter();
    }
    public String getPagingNextParam() {
        return pagingInfo.getNextPageElement();
    }

    public String getPagingFirstParam() {
        return pagingInfo.getNextPageParameter();
    }

    public String getPagingHasMoreParam() {
        return pagingInfo.getTotalRowsElement();
    }

    public String getPagingTotalPagesParam() {
        return pagingInfo.getHasMoreElement();
    }

    public void setBulkable(String bulkable) {
        this.bulkable = bulkable;
    }

    public String getBulkable() {
        return bulkable;
    }

    public boolean isCsvHeaders() {
        return csvHeaders;
    }

    /**
     * Builds an array one longer with the new pattern first; paths must be non-null, as it is
     * after either configuration constructor.
     */
    public void prependPath(RequestPattern path) {
        RequestPattern[] morePaths = new RequestPattern[paths.length + 1];
        morePaths[0] = path;
        System.arraycopy(paths, 0, morePaths, 1, paths.length);
        paths = morePaths;
    }

    /**
     * Same as prependPath, but the new pattern goes last.
     */
    public void appendPath(RequestPattern path) {
        RequestPattern[] morePaths = new RequestPattern[paths.length + 1];
        System.arraycopy(paths, 0, morePaths, 0, paths.length);
        morePaths[paths.length] = path;
        paths = morePaths;
    }

    public String getExtendedProperty(String name) {
        return extendedProperties == null ? null : extendedProperties.get(name);
    }

    /**
     * A null literal removes the key and sets the map back to null once it is empty, and does
     * nothing when there is no map; a non-null literal creates the map on first use.
     */
    public void setExtendedProperty(String name, String literal) {
        if (extendedProperties == null && literal == null) {
            return;
        }
        if (literal == null) {
            extendedProperties.remove(name);
            if (extendedProperties.size() == 0) {
                extendedProperties = null;
            }
        } else {
            if (extendedProperties == null) {
                extendedProperties = new LinkedHashMap<>();
            }
            extendedProperties.put(name, literal);
        }
    }

    public String getExtendedPropertiesString() {
        return joinExtendedProperties(extendedProperties);
    }

    /**
     * Replaces every entry, using the same "k=v,k=v" format as the "*extendedprops" property.
     */
    public void setExtendedProperties(String literal) {
        extendedProperties = parseExtendedProperties(literal);
    }
}
