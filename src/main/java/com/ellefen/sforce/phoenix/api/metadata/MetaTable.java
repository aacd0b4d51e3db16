package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ErrorFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main metadata container, describing a relation that may be used within a data
 * manipulation.
 */
public class MetaTable extends MetaTableBase implements com.ellefen.sforce.phoenix.api.data.TableShape
{
    static String footprint="$Revision$";

    /** Column descriptions for this table. */
    private ColumnMetadata[] columns;

    /** Columns that are the primary key for the table. Empty if no primary key defined. */
    private ColumnMetadata[] primaryKeyColumns;

    private Map<String, ColumnMetadata> columnsByName;
    private Map<MetaField, ColumnMetadata> columnsByField;

    final MetaObject metaObject;

    final Schema schema;

    /**
     * A complex field that stitches a view into this table. Must be null for tables added as is.
     */
    ComplexField source;

    final ExpansionMode scope;
    final MetaPath basePath;
    MetaPath overridePath;

    /**
     * Constructor adds a table defined by native fields.
     *
     * @param name literal name to assign, unusual for the name to be different from the
     *             DataObject name
     * @param schema of the table
     * @param metaObject definition of a typed object describing its fields
     */
    public MetaTable(String name, Schema schema, MetaObject metaObject, ExpansionMode scope)
    {
        this.name = name;
        this.schema = schema;
        this.metaObject = metaObject;
        this.source = null;
        this.basePath = null;
        this.overridePath = null;
        this.scope = scope;
    }

    /**
     * Constructor makes a table from a composite field.
     *
     * @param name literal name to assign, unusual for the name to be different from the
     *             DataObject name
     * @param schema of the table
     * @param metaObject definition of a typed object describing its fields
     * @param source of the view over its parent scope
     */
    public MetaTable(String name, Schema schema, MetaObject metaObject, ComplexField source, ExpansionMode scope)
    {
        this.name = name;
        this.schema = schema;
        this.metaObject = metaObject;
        this.source = source;
        this.basePath = this.source.getMetaPath();
        this.overridePath = null;
        this.scope = scope;
    }

    /**
     * Finish off column descriptions for this table.
     *
     * @param columns literal list of columns
     */
    public void initColumns(ArrayList<ColumnMetadata> columns)
    {
        // Chart columns by field and name.
        // A this point the columns already know their fields.
        // we assume the same field is NOT mapped to two columns.
        int j = columns.size();
        columnsByName = new HashMap<String, ColumnMetadata>(j + 10);
        columnsByField = new HashMap<MetaField, ColumnMetadata>(j + 10);
        int pkSize = 0;
        this.columns = new ColumnMetadata[j];
        columns.toArray(this.columns);


        for (int i = 0; i < j; i++) {
            ColumnMetadata column = this.columns[i];
            if (column.getPrimaryKeyOrdinal() != -1)
                pkSize++;

            columnsByName.put(column.getName(), column);
            columnsByField.put(column.getColumnSource(), column);
        }

        // Make a listing of primary key columns.
        // A single-column key stops the scan at its first column found.
        primaryKeyColumns = new ColumnMetadata[pkSize];
        for (int i = 0; i < j; i++) {
            ColumnMetadata column = this.columns[i];
            int ord = column.getPrimaryKeyOrdinal();
            if (ord != -1) {
                primaryKeyColumns[ord] = column;
                if (primaryKeyColumns.length == 1)
                    break;
            }
        }
    }

    public DatabaseMetadata getMetaMap()
    {
        return schema.database;
    }

    public Schema getSchema()
    {
        return schema;
    }

    public int getColumnCount()
    {
        return columns.length;
    }

    public ColumnMetadata getColumn(int i)
    {
        return columns[i];
    }

    public ColumnMetadata[] getColumns()
    {
        return columns;
    }

    public ColumnMetadata getColumnByName(String name)
    {
        return columnsByName.get(name);
    }

    public ColumnMetadata getColumnByField(MetaField field)
    {
        return columnsByField.get(field);
    }

    public void renameColumn(String oldName, String newName)
    {
        ColumnMetadata col = columnsByName.remove(oldName);
        col.name = newName;
        columnsByName.put(newName, col);
    }

    @Override
    public int getColumnNumber(String name)
    {
        ColumnMetadata col = getColumnByName(name);
        if (col == null)
            throw ErrorFactory.error(421, name);
        return col.getColumnIndex();
    }

    /**
     * @return
     *      the list of primary key columns. Empty if no primary key is defined.
     */
    public ColumnMetadata[] getPrimaryKeyColumns()
    {
        return primaryKeyColumns;
    }

    public int getColumnAccess(int column)
    {
        MetaField field = columns[column].getColumnSource();
        int access = 0;

        // Access bits: 1 query, 2 delete, 4 insert, 8 update.
        if (metaObject.canQuery())
            access = 1;

        // Can we update this field, as well as the scope/record ?
        // If so then updates are allowed.
        if (field.isUpdateable() && metaObject.canUpdate())
            access |= 8;

        // Can we create a value on this field as well as create a record ?
        // If so then inserts are allowed.
        if (field.isCreateable() && metaObject.canInsert())
            access |= 4;

        return access;
    }

    public int getTableAccess()
    {
        int access = 0;

        // Access bits: 1 query, 2 delete, 4 insert, 8 update.
        if (metaObject.canQuery())
            access = 1;
        if (metaObject.canDelete())
            access |= 2;
        if (metaObject.canUpdate())
            access |= 8;
        if (metaObject.canInsert())
            access |= 4;

        return access;
    }

    /**
     * @return definition of the object describing the fields of this table
     */
    public MetaObject getMetaObject()
    {
        return metaObject;
    }

    /**
     * Determine whether this table matches another in layout.
     *
     * @param other object to test
     * @return whether table structures are consistent
     */
    public boolean matchesLayout(MetaTable other)
    {
        if (!name.equals(other.name))
            return false;
        if (!metaObject.name.equals(other.metaObject.name))
            return false;
        if (columns.length != other.columns.length)
            return false;
        for (int i = 0; i < columns.length; i++) {
            if (!columns[i].isSameColumn(other.columns[i]))
                return false;
        }
        return true;
    }

    @Override
    public String getNativeName()
    {
        return metaObject.getName();
    }

    @Override
    public NativeMetaData getMetaNative()
    {
        return schema.database.getNativeInfo();
    }

    @Override
    public boolean isVirtual()
    {
        return source != null;
    }

    public ComplexField getSource()
    {
        return source;
    }

    public String getPrimaryTableName()
    {
        return metaObject.primaryTableName;
    }

    /**
     * @return
     *      true if the service is not able to update a subset of fields
     *      and only replaces the entire record.
     */
    public boolean mustReplaceEntireRowForUpdate(){
        return metaObject.mustReplaceEntireRowForUpdate();
    }

    /**
     * @return expansion mode of the table
     */
    public ExpansionMode getScope()
    {
        return scope;
    }

    /**
     * @return anchor path for the table
     */
    public MetaPath getBasePath()
    {
        return basePath;
    }

    /**
     * @return anchor path override for the table if there is one, else the base anchor path
     */
    @Override
    public MetaPath getMetaPath()
    {
        return overridePath == null ? basePath : overridePath;
    }

    /**
     * @return anchor path override for the table, null if there is none
     */
    public MetaPath getOverridePath()
    {
        return overridePath;
    }

    @Override
    public String toString()
    {
        StringBuilder strb = new StringBuilder();
        strb.append(schema.name).append('.').append(name);
        strb.append(" [").append(metaObject.name);
        if (source != null) {
            if (getMetaPath() != null)
                strb.append(' ').append(getMetaPath().toRawString());
            if (scope != null)
                strb.append(' ').append(scope.toString());
        }
        strb.append(']');
        return strb.toString();
    }

    /**
     * @return a list of groups of column references, each group having required columns. If
     * no configuration or no required fields set, this is an empty list.
     */
    public List<List<ColumnRef>> getRequiredFilters(AbstractRestSession client)
    {
        List<List<BaseMetaField>> fieldGroups = metaObject.collectRequiredFilterFields(client.getFactory());
        if (fieldGroups.isEmpty())
            return Collections.emptyList();

        // Collect the default values for all the conditions in use.
        Map<String,String> conditions = client.getDefaultQueryOptions();
        for (ColumnMetadata column : this.getColumns()) {
            if (column.getDefaultValue() != null) {
                conditions.put(column.getMetaPath().toRawString(), column.getDefaultValue());
            }
        }

        List<List<ColumnRef>> restrictions = new ArrayList<List<ColumnRef>>();
        for (List<BaseMetaField> group : fieldGroups) {
            List<ColumnRef> columnGroup = new ArrayList<ColumnRef>();
            for (BaseMetaField field : group) {
                if (field instanceof MetaField) {
                    ColumnMetadata column = this.getColumnByField((MetaField)field);
                    if (column == null)
                        continue;
                    String value = findFilterValue(conditions, column);
                    columnGroup.add(new ColumnRef(column, value));
                }
            }
            if (!columnGroup.isEmpty())
                restrictions.add(columnGroup);
        }
        return restrictions;
    }

    private static String findFilterValue(Map<String,String> conditions, ColumnMetadata column)
    {
        if (!conditions.isEmpty()) {
            String key = column.getMetaPath().toRawString();
            for (Map.Entry<String,String> def : conditions.entrySet()) {
                if (def.getKey().equals(key))
                    return def.getValue();
            }
        }
        return null;
    }

    @Override
    public MetadataElement getSchemaType() {
        return getSchema();
    }

    @Override
    public com.ellefen.sforce.phoenix.api.data.FieldSpec[] getFields() {
        return getColumns();
    }

    @Override
    public com.ellefen.sforce.phoenix.api.data.RecordShape getRecordShape() {
        return getMetaObject();
    }
}
