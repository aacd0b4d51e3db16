package com.ellefen.sforce.phoenix.sql.result;

import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.sql.ColumnInfo;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.rowio.RowInput;
import com.ellefen.sforce.phoenix.sql.rowio.RowOutput;
import com.ellefen.sforce.phoenix.sql.types.CharacterSet;
import com.ellefen.sforce.phoenix.sql.types.CollationImpl;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

import java.io.IOException;

/**
 * Describes the columns of a result or the parameters of a statement. Its kind says what it
 * carries, on the wire as in memory: result columns with their labels and column attributes,
 * bare column types, the types of an updatable row, parameters with their modes and nullability,
 * or the indexes or names of the columns whose generated keys a statement returns.
 */
public class ResultMeta {

    public static final int RESULT_METADATA = 1;
    public static final int SIMPLE_RESULT_METADATA = 2;
    public static final int UPDATE_RESULT_METADATA = 3;
    public static final int PARAM_METADATA = 4;
    public static final int GENERATED_INDEX_METADATA = 5;
    public static final int GENERATED_NAME_METADATA = 6;

    /**
     * The metadata of a result with no columns.
     */
    public static final ResultMeta DEFAULT_META = newResultMeta(0);

    /**
     * The metadata of a statement with no parameters.
     */
    public static final ResultMeta UNKNOWN_META = newParameterMeta(0);

    public String[] columnLabels;
    public ColumnType[] columnTypes;
    public ColumnInfo[] columns;

    /**
     * The base table column of each result column.
     */
    public int[] colIndexes;

    public byte[] paramModes;
    public byte[] paramNullable;

    /**
     * The data source's own type of each column, where the engine knows it.
     */
    public int[] nativeTypes;

    private int type;
    private int columnCount;

    private ResultMeta(int type) {
        this.type = type;
    }

    /**
     * Creates result metadata of count columns, their labels, types and columns to be set.
     */
    public static ResultMeta newResultMeta(int count) {
        return create(ColumnType.EMPTY_TYPES, null, count, count);
    }

    /**
     * Creates result metadata of count visible columns and extCount columns in all, the first
     * types taken from types and the base column indexes from baseColumnIndexes when given.
     */
    public static ResultMeta create(ColumnType[] types, int[] baseColumnIndexes, int count, int extCount) {

        ResultMeta md = new ResultMeta(RESULT_METADATA);

        md.columnLabels = new String[count];
        md.columns = new ColumnInfo[count];
        md.columnTypes = new ColumnType[extCount];
        md.colIndexes = new int[extCount];
        md.columnCount = count;

        System.arraycopy(types, 0, md.columnTypes, 0, Math.min(types.length, extCount));

        if (baseColumnIndexes != null) {
            System.arraycopy(baseColumnIndexes, 0, md.colIndexes, 0, count);
        }

        return md;
    }

    /**
     * Creates parameter metadata of count parameters.
     */
    public static ResultMeta newParameterMeta(int count) {

        ResultMeta md = new ResultMeta(PARAM_METADATA);

        md.columnTypes = new ColumnType[count];
        md.columnLabels = new String[count];
        md.paramModes = new byte[count];
        md.paramNullable = new byte[count];
        md.columnCount = count;

        return md;
    }

    /**
     * Creates metadata that holds only the given column types.
     */
    public static ResultMeta forTypes(ColumnType[] types) {

        ResultMeta md = new ResultMeta(SIMPLE_RESULT_METADATA);

        md.columnTypes = types;
        md.columnCount = types.length;

        return md;
    }

    /**
     * Creates the metadata of a row sent to update a result: a copy of the column types.
     */
    public static ResultMeta forUpdateTypes(ColumnType[] types) {

        ResultMeta md = new ResultMeta(UPDATE_RESULT_METADATA);

        md.columnTypes = types.clone();
        md.columnCount = types.length;

        return md;
    }

    /**
     * Creates result metadata of one VARCHAR column of the given name.
     */
    public static ResultMeta forSingleColumn(String name) {

        ResultMeta md = newResultMeta(1);

        md.columns[0] = new ColumnInfo(null, null, null, name);
        md.columns[0].setType(ColumnType.SQL_VARCHAR);
        md.columnLabels[0] = name;

        md.prepareData();

        return md;
    }

    /**
     * Creates the metadata naming the columns whose generated keys are asked for: by their
     * 1-based indexes, else by their names; null when neither is given.
     */
    public static ResultMeta forGeneratedKeys(int[] columnIndexes, String[] columnNames) {

        if (columnIndexes != null) {
            ResultMeta md = new ResultMeta(GENERATED_INDEX_METADATA);

            md.columnCount = columnIndexes.length;
            md.colIndexes = new int[columnIndexes.length];

            for (int i = 0; i < columnIndexes.length; i++) {
                md.colIndexes[i] = columnIndexes[i] - 1;
            }

            return md;
        }

        if (columnNames != null) {
            ResultMeta md = new ResultMeta(GENERATED_NAME_METADATA);

            md.columnLabels = columnNames.clone();
            md.columnCount = columnNames.length;

            return md;
        }

        return null;
    }

    /**
     * Takes the type of each column that has none set from its column description.
     */
    public void prepareData() {

        if (columns == null) {
            return;
        }

        for (int i = 0; i < columnCount; i++) {
            if (columnTypes[i] == null && columns[i] != null) {
                columnTypes[i] = columns[i].getDataType();
            }
        }
    }

    public int getColumnCount() {
        return columnCount;
    }

    public ColumnType[] getParameterTypes() {
        return columnTypes;
    }

    /**
     * The 0-based indexes of the columns whose generated keys are asked for by index.
     */
    public int[] getGeneratedColumnIndexes() {
        return type == GENERATED_INDEX_METADATA ? colIndexes
                : null;
    }

    /**
     * The names of the columns whose generated keys are asked for by name.
     */
    public String[] getGeneratedColumnNames() {
        return type == GENERATED_NAME_METADATA ? columnLabels
                : null;
    }

    /**
     * Reads metadata as write sends it.
     */
    public ResultMeta(RowInput in) throws IOException {

        type = in.readInt();
        columnCount = in.readInt();

        switch (type) {
            case GENERATED_INDEX_METADATA:
                colIndexes = new int[columnCount];

                for (int i = 0; i < columnCount; i++) {
                    colIndexes[i] = in.readInt();
                }

                return;
            case GENERATED_NAME_METADATA:
                columnLabels = new String[columnCount];

                for (int i = 0; i < columnCount; i++) {
                    columnLabels[i] = in.readString();
                }

                return;
            case SIMPLE_RESULT_METADATA:
            case UPDATE_RESULT_METADATA:
                columnTypes = new ColumnType[columnCount];

                for (int i = 0; i < columnCount; i++) {
                    columnTypes[i] = readDataType(in);
                }

                return;
            case RESULT_METADATA:
                columnTypes = new ColumnType[columnCount];
                columnLabels = new String[columnCount];
                columns = new ColumnInfo[columnCount];
                colIndexes = new int[columnCount];

                for (int i = 0; i < columnCount; i++) {
                    columnTypes[i] = readDataType(in);
                    columnLabels[i] = in.readString();
                    columns[i] = readColumn(in, columnTypes[i]);
                }

                return;
            case PARAM_METADATA:
                columnTypes = new ColumnType[columnCount];
                columnLabels = new String[columnCount];
                paramModes = new byte[columnCount];
                paramNullable = new byte[columnCount];

                for (int i = 0; i < columnCount; i++) {
                    columnTypes[i] = readDataType(in);
                    columnLabels[i] = in.readString();
                    paramModes[i] = in.readByte();
                    paramNullable[i] = in.readByte();
                }

                return;
            default:
                throw ErrorFactory.runtimeError(201, "ResultMeta, kind: " + type);
        }
    }

    /**
     * Writes the kind and count of this metadata and then what its kind carries for each column.
     */
    public void write(RowOutput out) throws IOException {

        out.writeInt(type);
        out.writeInt(columnCount);

        for (int i = 0; i < columnCount; i++) {
            switch (type) {
                case GENERATED_INDEX_METADATA:
                    out.writeInt(colIndexes[i]);
                    break;
                case GENERATED_NAME_METADATA:
                    out.writeString(columnLabels[i]);
                    break;
                case SIMPLE_RESULT_METADATA:
                case UPDATE_RESULT_METADATA:
                    writeDataType(out, columnTypes[i]);
                    break;
                case RESULT_METADATA:
                    writeDataType(out, columnTypes[i]);
                    out.writeString(columnLabels[i]);
                    writeColumn(out, columns[i]);
                    break;
                case PARAM_METADATA:
                    writeDataType(out, columnTypes[i]);
                    out.writeString(columnLabels[i]);
                    out.writeByte(paramModes[i]);
                    out.writeByte(paramNullable[i]);
                    break;
                default:
                    throw ErrorFactory.runtimeError(201, "ResultMeta, kind: " + type);
            }
        }
    }

    /**
     * A type goes as its code, precision, scale and the data source's type id.
     */
    private static void writeDataType(RowOutput out, ColumnType type) {
        out.writeShort(type.typeCode);
        out.writeLong(type.precision);
        out.writeInt(type.scale);
        out.writeInt(type.getNativeTypeId());
    }

    private static ColumnType readDataType(RowInput in) throws IOException {

        int typeCode = in.readShort();
        long precision = in.readLong();
        int scale = in.readInt();
        int nativeTypeId = in.readInt();

        return ColumnType.getType(typeCode, CharacterSet.SQL_TEXT, CollationImpl.DEFAULT, precision, scale,
                nativeTypeId);
    }

    /**
     * A column goes as its flags (nullability in the low two bits, then identity, read-only and
     * searchable) and its catalog, schema, table and column names.
     */
    private static void writeColumn(RowOutput out, ColumnInfo column) {

        if (column == null) {
            column = new ColumnInfo();
        }

        int flags = column.getNullability();

        if (column.isIdentity()) {
            flags |= 0x04;
        }

        if (column.isReadOnly()) {
            flags |= 0x08;
        }

        if (column.isSearchable()) {
            flags |= 0x10;
        }

        out.writeByte(flags);
        out.writeString(column.getCatalogNameString());
        out.writeString(column.getSchemaNameString());
        out.writeString(column.getTableNameString());
        out.writeString(column.getNameString());
    }

    private static ColumnInfo readColumn(RowInput in, ColumnType type) throws IOException {

        int flags = in.readByte();
        String catalog = in.readString();
        String schema = in.readString();
        String table = in.readString();
        ColumnInfo column = new ColumnInfo(catalog, schema, table, in.readString());

        column.setType(type);
        column.setNullability(flags & 0x03);
        column.setIdentity((flags & 0x04) != 0);
        column.setReadOnly((flags & 0x08) != 0);
        column.setSearchable((flags & 0x10) != 0);

        return column;
    }

    /**
     * Adds the columns, with labels and types, to a log message.
     */
    public QueuedLogger appendLog(QueuedLogger log) {

        log.addSection("metadata");
        log.addLogPair("columnCount", columnCount);

        for (int i = 0; i < columnCount; i++) {
            if (columnLabels != null) {
                log.addLogPair("label", columnLabels[i]);
            }

            if (columnTypes != null && columnTypes[i] != null) {
                log.addLogPair("type", columnTypes[i].getTypeDefinition());
            }
        }

        log.endSection();

        return log;
    }
}
