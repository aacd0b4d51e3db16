/*
 * Describes one table read from XML: its columns in document order, a name index over them, and
 * the Key that the database's loader returns for the table's objectName. Column and table flag
 * masks come from that key's properties and, for columns, whether the column is searchable.
 * matches compares two tables by name, key name and columns. The Database supplies the loader, so
 * it must have one before readFromXml runs.
 */
package com.ellefen.cloud.adapter.metadata;

import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import com.ellefen.cloud.error.AdapterException;
import com.ellefen.cloud.error.ErrorCatalog;

public class Table extends TableBase {
    static String footprint = "$Revision: #1 $";

    private Key key;
    private Database database;
    private ColumnMetadata[] columns;
    private HashMap<String, ColumnMetadata> columnsByName = new HashMap<String, ColumnMetadata>();

    Table(Database database) {
        this.database = database;
    }

    public Database getDatabase() {
        return this.database;
    }

    public int getColumnCount() {
        return columns.length;
    }

    public ColumnMetadata getColumn(int index) {
        return columns[index];
    }

    public ColumnMetadata getColumnByName(String name) {
        return columnsByName.get(name);
    }

    @Override
    public int getColumnType(String columnName) throws AdapterException {
        ColumnMetadata column = this.getColumnByName(columnName);
        if (column == null) {
            // An unknown name fails with catalog error 28, carrying the column name, instead of
            // returning a code.
            throw ErrorCatalog.exception(28, columnName);
        }
        return column.getSqlTypeCode();
    }

    final void readFromXml(XMLStreamReader xmlReader) throws XMLStreamException {
        super.name = xmlReader.getAttributeValue(null, "name");
        String objectName = xmlReader.getAttributeValue(null, "objectName");
        this.key = this.database.getLoader().getKey(objectName);
        ArrayList<ColumnMetadata> columns = new ArrayList<ColumnMetadata>();

        int event;
        do {
            event = xmlReader.next();
            if (event == XMLStreamReader.START_ELEMENT) {
                requireElement(xmlReader, "Column");
                // Each column's index is the count of distinct names seen so far, so the third
                // distinct column gets 2.
                ColumnMetadata c = new ColumnMetadata(this, columnsByName.size());
                c.readFrom(xmlReader);
                columns.add(c);
                this.columnsByName.put(c.getName(), c);
            }
        } while (event != XMLStreamReader.END_ELEMENT);

        this.columns = new ColumnMetadata[columns.size()];
        columns.toArray(this.columns);
        for (int i = 0; i < this.columns.length; ++i) {
            ColumnMetadata column = columns.get(i);
            this.columnsByName.put(column.getName(), column);
        }
    }

    /**
     * Sets bit 0 (value 1) when the key is unique. For a searchable column it also sets bit 3
     * (value 8) when the key is updatable and bit 2 (value 4) when the key is sortable. A unique,
     * sortable, non-updatable key gives 5 on a searchable column and 1 on a column that is not
     * searchable.
     */
    public int getColumnFlags(int index) {
        DataType targetColumn = columns[index].getColumn();
        int flags = 0;
        if (key.isUnique()) {
            flags = ProcedureMetadata.FLAG_ENABLED;
        }
        if (targetColumn.isSearchable()) {
            if (key.isUpdatable()) {
                flags |= ProcedureMetadata.FLAG_ENABLED<<3;
            }
            if (key.isSortable()) {
                flags |= ProcedureMetadata.FLAG_ENABLED << 2;
            }
        }
        return flags;
    }

    /**
     * Uses the same bits as the column flags but without the searchable test, and adds bit 1
     * (value 2) when the key is indexed; a key with all four properties gives 15.
     */
    public int getTableFlags() {
        int flags = 0;
        if (key.isUnique()) {
            flags = ProcedureMetadata.FLAG_ENABLED;
        }
        if (key.isIndexed()) {
            flags |= ProcedureMetadata.FLAG_ENABLED<<1;
        }
        if (key.isUpdatable()) {
            flags |= ProcedureMetadata.FLAG_ENABLED<<3;
        }
        if (key.isSortable()) {
            flags |= ProcedureMetadata.FLAG_ENABLED<<2;
        }
        return flags;
    }


    public Key getKey() {
        return this.key;
    }

    @Override
    public String getKeyName() {
        return this.key.getName();
    }

    @Override
    public MetadataLoader getLoader() {
        return this.database.getLoader();
    }

    /**
     * Columns are compared pairwise by position, so the same columns in a different order do not
     * match.
     */
    public boolean matches(Table other) {
        if (!super.name.equals(other.name)) {
            return false;
        }
        if (!((MetadataBase) this.key).name.equals(((MetadataBase) other.key).name)) {
            return false;
        }

        if (this.columns.length != other.columns.length) {
            return false;
        }

        for (int i = 0; i < this.columns.length; ++i) {
            ColumnMetadata currentColumn = this.columns[i];
            ColumnMetadata otherColumn = other.columns[i];
            if (!currentColumn.isSameAs(otherColumn)) {
                return false;
            }
        }
        
        return true;
    }
}
