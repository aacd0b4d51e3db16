/*
 * Runs a bulk load into a remote table as a statement. The constructor builds one input parameter
 * per job column. execute creates and starts the job and returns one row with its identifier and
 * maximum batch size. addBatchRows sends client rows as one batch and returns that batch's errors.
 * endBulkJob closes the job and returns the errors it reports. The job is kept in bulkJob from
 * createJob until endBulkJob clears it, so batches and the end call must follow an execute.
 */
package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.io.Batch;
import com.ellefen.sforce.phoenix.api.io.BulkJob;
import com.ellefen.sforce.phoenix.api.io.BulkJob.JobInfo;
import com.ellefen.sforce.phoenix.api.io.ErrorDetail;
import com.ellefen.sforce.phoenix.api.metadata.ColumnBinding;
import com.ellefen.sforce.phoenix.api.metadata.ColumnBindingMap;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.sql.NameFactory.SchemaObject;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigator;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigatorClient;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.result.ResultMeta;
import com.ellefen.sforce.phoenix.sql.types.IntType;
import com.ellefen.sforce.phoenix.sql.types.SqlTypes;
import com.ellefen.sforce.phoenix.sql.types.StringType;

import java.sql.ParameterMetaData;
import java.util.ArrayList;

public class BulkJobStatement extends TableStatement {
    
    Session                   session;
    RemoteTable               bulkTable;
    JobInfo                   jobInfo;

    BulkJob  bulkJob;
    ColumnBindingMap   foreignKeys;
    
    BulkJobStatement(Session session, SchemaObject identifier, Table table, JobInfo info) throws SqlException {
        this.session    = session;
        this.identifier = identifier;
        this.table      = table;
        // The cast fails with ClassCastException unless the table is a RemoteTable; createJob and
        // createJob's notification go through this typed view.
        this.bulkTable  = (RemoteTable) table;
        // The job's index info doubles as the foreign-key bindings that buildResultColumns uses to
        // retype columns.
        this.foreignKeys = info.indexInfo;
        this.jobInfo    = info;
        
        // Built here, so the parameter metadata exists before any call to execute.
        buildResultColumns();
    }
    
    Result createJob() {
        MetaTable metaTable = bulkTable.metadata;
        // The job is created from the session's table for this remote table's metadata and started
        // at once; the field keeps it for later batches and for endBulkJob.
        bulkJob = session.findTableFor(metaTable).createBulkJob(jobInfo);
        bulkJob.startJob();

        // The reply has one row of two columns: the job identifier as VARCHAR(18) and the maximum
        // batch size as INTEGER.
        Result result = new Result(3);
        result.navigator = new RowSetNavigatorClient(1);
        result.metaData = ResultMeta.newResultMeta(2);
        
        result.metaData.columnTypes[0] = new StringType(SqlTypes.SQL_VARCHAR, 18L);
        result.metaData.columns[0] = new ColumnInfo();
        result.metaData.columnTypes[1] = new IntType(SqlTypes.SQL_INTEGER, 10L, 0);
        result.metaData.columns[1] = new ColumnInfo();
        
        int initialMaxBatchSize = bulkJob.getMaxBatchSize();

        Object row[] = new Object[2];
        row[0] = bulkJob.getIdentifier();
        row[1] = initialMaxBatchSize;
        result.getNavigator().addRow(row);
        // The table is told the job started only after the reply row is built.
        bulkTable.onBulkJobStarted();
        return result;
    }

    /**
     * Running the statement starts its job.
     */
    @Override
    public Result execute(Session session) {
        return createJob();
    }

    @Override
    public ResultMeta getDefaultMeta() {
        return null;
    }
    
    
    /**
     * Builds one parameter per job column, in the order of jobInfo.columns. Label and type come
     * from the local column, unless a foreign-key binding at that column index names a table and
     * column both found in the schema manager; then they come from that foreign column, with its
     * native type id. For example, a column bound to a key whose table is missing keeps its own
     * type. A column without a data type raises error 5567.
     */
    void buildResultColumns() {
        int len = jobInfo.columns.length;
        
        resultMeta = ResultMeta.newParameterMeta(len);
        resultMeta.nativeTypes = new int[len];
        
        for (int i = 0; i < len; i++) {
            ColumnMetadata cmeta = jobInfo.columns[i];
            int cid = cmeta.getColumnIndex();
            Column column = table.getColumn(cid);
            resultMeta.nativeTypes[i] = cmeta.getNativeTypeId();
            
            if (foreignKeys != null) {
                ColumnBinding  binding = foreignKeys.getByPosition(cid);
            
                if (binding != null) {
                    ColumnMetadata foreignKey = binding.getKey();
                    MetaTable meta = foreignKey.getTable();
                    Table ftable = table.context.schemaManager.findTable(null, meta.getName(), meta.getSchema().getName());
                    if (ftable != null) {
                        int inx = ftable.findColumn(foreignKey.getName());
                        // -1 means the foreign table has no such column, so the local column and
                        // native type stay.
                        if (inx != -1) {
                            column = ftable.getColumn(inx);
                            resultMeta.nativeTypes[i] = foreignKey.getNativeTypeId();
                        }
                    }
                }
            }
            resultMeta.columnLabels[i]         = column.getNameString();
            resultMeta.columnTypes[i]    = column.getDataType();
            
            if (resultMeta.columnTypes[i] == null) {
                throw ErrorFactory.error(5567);
            }
            boolean rowid = column.isRowId();
            // A row-id column is reported as not nullable even if the column allows nulls.
            resultMeta.paramNullable[i] = column.isNullable() && !rowid ? (byte) 1 : (byte) 0;
            resultMeta.paramModes[i] = ParameterMetaData.parameterModeIn;
        }
    }
    
    /**
     * Fails before building anything if the session is not writable. Every row of the navigator
     * goes into a Batch sized to the row count; an empty navigator still sends an empty batch. The
     * reply lists one row per batch error: offset, size, message as VARCHAR(4000) and name as
     * VARCHAR(18).
     */
    Result addBatchRows(Result result) throws SqlException {
        session.checkWritable();

        RowSetNavigator nav = result.getNavigator();
        int rows = nav.getSize();
        Batch batch = new Batch(jobInfo.operationType, jobInfo.table, jobInfo.columns, jobInfo.indexInfo, jobInfo.idColumn, rows);

        boolean hasrows = nav.next();
        // next is called before each read, so rows are copied in navigator order until it reports
        // none left.
        while (hasrows) {
            Object[] data = nav.getCurrentRow();
            batch.appendPrebuiltRow(data);
            hasrows = nav.next();
        }

        bulkJob.addBatch(batch);

        Result returnResult = new Result(3);
        returnResult.navigator = new RowSetNavigatorClient(1);
        returnResult.metaData = ResultMeta.newResultMeta(4);
        
        returnResult.metaData.columnTypes[0] = new IntType(SqlTypes.SQL_INTEGER, 10L, 0);
        returnResult.metaData.columns[0] = new ColumnInfo();
        returnResult.metaData.columnTypes[1] = new IntType(SqlTypes.SQL_INTEGER, 10L, 0);
        returnResult.metaData.columns[1] = new ColumnInfo();

        returnResult.metaData.columnTypes[2] = new StringType(SqlTypes.SQL_VARCHAR, 4000L);
        returnResult.metaData.columns[2] = new ColumnInfo();
        returnResult.metaData.columnTypes[3] = new StringType(SqlTypes.SQL_VARCHAR, 18L);
        returnResult.metaData.columns[3] = new ColumnInfo();

        // Errors are read after addBatch, so they describe the batch as it was sent.
        int cnt = batch.getErrorCount();
        for (int i = 0; i < cnt; i++) {
            ErrorDetail error = batch.getError(i);
            Object row[] = new Object[4];
            row[0] = error.getOffset();
            row[1] = error.getSize();
            row[2] = error.getMessage();
            row[3] = error.getName();
            returnResult.navigator.addRow(row);
        }
        
        return returnResult;
    }

    /**
     * The update count of the incoming result is passed to endBulk as the progress figure, and
     * endBulk fills errorsList. The reply has one row per error: index, offset, size, message and
     * name.
     */
    Result endBulkJob(Result result) throws SqlException {
        int progress = result.getUpdateCount();
        
        ArrayList<ErrorDetail> errorsList = new ArrayList<ErrorDetail>();
        bulkJob.endBulk(progress, errorsList);
        
        Result returnResult = new Result(3);
        returnResult.navigator = new RowSetNavigatorClient(1);
        returnResult.metaData = ResultMeta.newResultMeta(5);
        
        returnResult.metaData.columnTypes[0] = new IntType(SqlTypes.SQL_INTEGER, 10L, 0);
        returnResult.metaData.columns[0] = new ColumnInfo();
        returnResult.metaData.columnTypes[1] = new IntType(SqlTypes.SQL_INTEGER, 10L, 0);
        returnResult.metaData.columns[1] = new ColumnInfo();
        returnResult.metaData.columnTypes[2] = new IntType(SqlTypes.SQL_INTEGER, 10L, 0);
        returnResult.metaData.columns[2] = new ColumnInfo();
        returnResult.metaData.columnTypes[3] = new StringType(SqlTypes.SQL_VARCHAR, 4000L);
        returnResult.metaData.columns[3] = new ColumnInfo();
        returnResult.metaData.columnTypes[4] = new StringType(SqlTypes.SQL_VARCHAR, 18L);
        returnResult.metaData.columns[4] = new ColumnInfo();
        
        for (int i = 0; i < errorsList.size(); i++) {
            ErrorDetail error = errorsList.get(i);
            Object row[] = new Object[5];
            row[0] = error.getIndex();
            row[1] = error.getOffset();
            row[2] = error.getSize();
            row[3] = error.getMessage();
            row[4] = error.getName();
            returnResult.navigator.addRow(row);
        }
        // After this, addBatchRows and endBulkJob have no job until execute runs again.
        bulkJob = null;
        return returnResult;
    }
}
