package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.io.Batch;
import com.ellefen.sforce.phoenix.api.io.BulkJob;
import com.ellefen.sforce.phoenix.api.io.ErrorDetail;
import com.ellefen.sforce.phoenix.api.io.ErrorFactory;
import com.ellefen.sforce.phoenix.api.metadata.ColumnBinding;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.sforce.soap.partner.StatusCode;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Bulk API 1.0 job (services/async/&lt;version&gt;/job): the job is created with an XML jobInfo, each
 * batch is posted as CSV, the job is closed, the batches are polled until the service has run them,
 * and their CSV results give the row errors and the ids of the loaded rows. A bulk query job posts
 * its SOQL as the one batch and reads the result CSV of each batch in turn. SfBulkRestJobV2 reuses
 * the create, upload and error steps for Bulk API 2.0.
 */
public class SfBulkRestJob extends BulkJob {
    static String footprint = "$Revision$";

    static final String ASYNC_NAMESPACE = "http://www.force.com/2009/06/asyncapi/dataload";

    String id;
    SfBulkRestOperation operation;
    String object;
    String createdById;
    Date createdDate;
    Date systemModstamp;
    SfBulkRestJobState state;
    SfBulkRestConcurrencyMode concurrencyMode;
    SfBulkRestContentType contentType;
    String apiVersion;
    int numberRecordsProcessed;
    int numberRecordsFailed;
    /** When the job was created; checkTimeout measures from here. */
    long startTime;
    /** Position of this job among the jobs of one load. */
    int jobIndex;
    /** Per loaded row, in the order of the rows sent: its record id, or null for a failed row. */
    final ArrayList<String> successIds = new ArrayList<String>();
    final QueuedLogger logger;

    private final ArrayList<SfBulkRestBatch> batches = new ArrayList<SfBulkRestBatch>();
    private int batchIndex;

    SfBulkRestJob(SfSession session, JobInfo jobInfo) {
        super(session, jobInfo);
        logger = session.logBuilder;
    }

    private SfSession getSession() {
        return (SfSession) adapter;
    }

    /**
     * Creates the job on the service; the response gives its id.
     */
    @Override
    public void startJob() throws ApiException {
        SfSession sess = getSession();
        operation = SfBulkRestOperation.map(jobInfo.operationType);
        object = jobInfo.table.getMetaObject().getName();
        contentType = SfBulkRestContentType.getDefault();
        concurrencyMode = SfBulkRestConcurrencyMode.parse(sess.getOptions().getString("BulkLoadConcurrencyMode"));
        if (concurrencyMode == null) {
            concurrencyMode = SfBulkRestConcurrencyMode.getDefault();
        }
        String extField = null;
        if (operation == SfBulkRestOperation.UPSERT && jobInfo.idColumn != null) {
            extField = jobInfo.idColumn.getColumnSource().getName();
        }
        startTime = System.currentTimeMillis();
        sess.restBulkJob(this, buildCreateJobContent(object, operation, contentType, concurrencyMode, extField));
        started = true;
        if (logger.isFineLoggable()) {
            logger.startLogMessage("Bulk job created").addLogPair("Job id", id)
                    .addLogPair("Operation", operation).addLogPair("Object", object)
                    .log(Level.FINE, "SfBulkRestJob.startJob");
        }
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public String getIdentifier() {
        return id;
    }

    @Override
    public int getMaxBatchSize() {
        return getSession().getBulkMaxBatchSize(jobInfo.operationType);
    }

    ArrayList<SfBulkRestBatch> getBatchList() {
        return batches;
    }

    String buildCreateJobContent(String objectName, SfBulkRestOperation op, SfBulkRestContentType contentType,
            SfBulkRestConcurrencyMode mode, String extField) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<jobInfo xmlns=\"").append(ASYNC_NAMESPACE).append("\">");
        sb.append("<operation>").append(op).append("</operation>");
        sb.append("<object>").append(objectName).append("</object>");
        if (extField != null) {
            sb.append("<externalIdFieldName>").append(extField).append("</externalIdFieldName>");
        }
        sb.append("<concurrencyMode>").append(mode).append("</concurrencyMode>");
        sb.append("<contentType>").append(contentType).append("</contentType>");
        sb.append("</jobInfo>");
        return sb.toString();
    }

    /**
     * The jobInfo that moves the job to the given state (Closed, Aborted).
     */
    String getJobInfoContent(SfBulkRestJobState state) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<jobInfo xmlns=\"").append(ASYNC_NAMESPACE).append("\">");
        sb.append("<state>").append(state).append("</state>");
        sb.append("</jobInfo>");
        return sb.toString();
    }

    /**
     * Sends the rows of one batch as CSV: a header of field names, then one line per row. The key
     * column is sent as Id for an update and left out otherwise; a column bound to a parent
     * relationship is sent as Relationship.KeyField; a delete sends only the ids.
     */
    @Override
    public void addBatch(Batch batch) throws ApiException {
        SfSession sess = getSession();
        batch.setIndex(batchIndex++);
        SfContent content = new SfContent(sess.sfError);
        try {
            SfAccessorContext context = new SfAccessorContext(sess);
            boolean delete = batch.batchId == 2;
            // the key's place among the batch's columns (not its index in the table)
            int keyIndex = batch.keyColumns.length > 0 ? java.util.Arrays.asList(batch.columns).indexOf(batch.keyColumns[0]) : -1;
            int nCols = batch.columns.length;
            StringBuilder line = new StringBuilder();
            if (delete) {
                line.append("Id");
            } else {
                boolean first = true;
                for (int c = 0; c < nCols; c++) {
                    String name;
                    if (c == keyIndex) {
                        if (batch.batchId != 3) {
                            continue;
                        }
                        name = "Id";
                    } else {
                        ColumnMetadata column = batch.columns[c];
                        ColumnBinding binding = batch.indexInfo == null ? null : batch.indexInfo.get(column);
                        if (binding == null) {
                            name = column.getColumnSource().getName();
                        } else {
                            SfMetaParentRelationship rel = (SfMetaParentRelationship) binding.getColumn().getParentReference();
                            name = rel.getSforceName() + "." + binding.getKey().getColumnSource().getName();
                        }
                    }
                    if (!first) {
                        line.append(',');
                    }
                    line.append(name);
                    first = false;
                }
            }
            line.append('\n');
            content.append(line);

            StringBuilder value = new StringBuilder();
            for (Object[] row : batch.rows) {
                line.setLength(0);
                if (delete) {
                    appendCsv(line, (String) row[0]);
                } else {
                    boolean first = true;
                    for (int c = 0; c < nCols; c++) {
                        if (c == keyIndex && batch.batchId != 3) {
                            continue;
                        }
                        if (!first) {
                            line.append(',');
                        }
                        first = false;
                        Object item = row[c];
                        if (c == keyIndex) {
                            appendCsv(line, (String) item);
                        } else if (item == null) {
                            ((SfMetaField) batch.columns[c].getColumnSource()).formatValueForBulk(line, null, context);
                        } else {
                            value.setLength(0);
                            ((SfMetaField) batch.columns[c].getColumnSource()).formatValueForBulk(value, item, context);
                            appendCsv(line, value.toString());
                        }
                    }
                }
                line.append('\n');
                content.append(line);
            }
            content.finishLoad();
            SfBulkRestBatch restBatch = sess.createBulkBatch(this, content);
            batches.add(restBatch);
        } finally {
            content.close();
        }
    }

    /**
     * A CSV field in double quotes, an inner double quote doubled.
     */
    private static void appendCsv(StringBuilder sb, String text) {
        sb.append('"');
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                if (ch == '"') {
                    sb.append('"');
                }
                sb.append(ch);
            }
        }
        sb.append('"');
    }

    /**
     * Status 1 closes the job (no more batches), status 2 aborts it. Either way the job is no
     * longer started.
     */
    void closeJob(int status) throws ApiException {
        if (id == null) {
            started = false;
            return;
        }
        SfBulkRestJobState newState = (status == 2) ? SfBulkRestJobState.ABORTED : SfBulkRestJobState.CLOSED;
        started = false;
        getSession().restBulkJob(this, getJobInfoContent(newState));
    }

    /**
     * Ends the load: status 2 aborts the job; otherwise the job is closed and, unless BulkLoadAsync
     * is set, every batch is waited for and its results read: each failed row adds an error, each
     * loaded row its id. Returns the rows loaded.
     */
    @Override
    public int endBulk(int status, ArrayList<ErrorDetail> errors) throws ApiException {
        if (status == 2) {
            closeJob(2);
            return 0;
        }
        closeJob(1);
        SfSession sess = getSession();
        if (sess.getOptions().getBooleanOption("BulkLoadAsync")) {
            return numberRecordsProcessed - numberRecordsFailed;
        }
        int loaded = 0;
        // rows of the batches before this one: an error carries it as its index, as Bulk v2's do
        int rowOffset = 0;
        for (int b = 0; b < batches.size(); b++) {
            SfBulkRestBatch batch = batches.get(b);
            waitForBatch(batch);
            if (batch.getState() == SfBulkRestBatchState.FAILED) {
                throw sess.sfError.bulkError(batch.getStateMessage());
            }
            SfReportReader results = sess.processBatchResults(batch);
            int idColumn = findColumn(results, "Id");
            int successColumn = findColumn(results, "Success");
            int errorColumn = findColumn(results, "Error");
            int rowNum = 0;
            while (results.read()) {
                String rowId = idColumn < 0 ? null : (String) results.getData(idColumn);
                boolean success = successColumn >= 0 && "true".equalsIgnoreCase((String) results.getData(successColumn));
                if (success) {
                    loaded++;
                    successIds.add(rowId == null || rowId.length() == 0 ? null : rowId);
                } else {
                    successIds.add(null);
                    String message = errorColumn < 0 ? null : (String) results.getData(errorColumn);
                    errors.add(rowError(message, rowOffset, rowNum));
                }
                rowNum++;
            }
            rowOffset += rowNum;
            results.close();
        }
        if (logger.isFineLoggable()) {
            logger.startLogMessage("Bulk job done").addLogPair("Job id", id)
                    .addLogPair("Rows loaded", loaded).addLogPair("Rows failed", errors.size())
                    .log(Level.FINE, "SfBulkRestJob.endBulk");
        }
        return loaded;
    }

    private static int findColumn(SfReportReader reader, String name) {
        for (int i = 0; i < reader.getFieldCount(); i++) {
            if (name.equalsIgnoreCase(reader.getName(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The error of one row; the service's message starts with its status code, e.g.
     * "REQUIRED_FIELD_MISSING:Required fields are missing: [Name]:Name --".
     */
    ErrorDetail rowError(String message, int rowOffset, int rowNum) {
        ErrorDetail detail = new ErrorDetail(rowOffset, rowNum);
        if (operation == SfBulkRestOperation.UPDATE || operation == SfBulkRestOperation.DELETE
                || operation == SfBulkRestOperation.HARD_DELETE) {
            detail.setSize(9564);
        } else {
            detail.setSize(10005);
        }
        detail.setMessage(message);
        StatusCode code = null;
        if (message != null && message.indexOf(':') > 0) {
            try {
                code = StatusCode.fromValue(message.substring(0, message.indexOf(':')));
            } catch (IllegalArgumentException e) {
                // not a status code the partner API defines
            }
        }
        detail.setName(SfError.mapStatusCodeToSqlState(code));
        return detail;
    }

    /**
     * Polls the batch until the service has run it (any state but Queued and InProgress).
     */
    private void waitForBatch(SfBulkRestBatch batch) throws ApiException {
        SfSession sess = getSession();
        int pollInterval = sess.getOptions().getIntegerOption("BulkLoadPollInterval").intValue() * 1000;
        boolean interrupted = false;
        while (batch.getState() == null || batch.getState() == SfBulkRestBatchState.QUEUED
                || batch.getState() == SfBulkRestBatchState.INPROGRESS) {
            checkTimeout();
            if (batch.getState() != null) {
                try {
                    Thread.sleep(pollInterval);
                } catch (InterruptedException ie) {
                    interrupted = true;
                }
            }
            sess.refreshBatchStatus(batch);
        }
        if (interrupted)
            Thread.currentThread().interrupt();
    }

    /**
     * Fails with the bulk job timeout once the job has run longer than QueryTimeout seconds (0 or
     * less: no limit).
     */
    void checkTimeout() throws ApiException {
        Integer timeout = getSession().getOptions().getInteger("QueryTimeout");
        if (timeout != null && timeout.intValue() > 0
                && System.currentTimeMillis() - startTime > timeout.intValue() * 1000L) {
            throw getSession().sfError.bulkJobTimeout(id);
        }
    }

    /**
     * Posts the query as the job's one batch.
     */
    void addBatchBulkSelect(String soql) throws ApiException {
        SfSession sess = getSession();
        SfContent content = new SfContent(sess.sfError);
        try {
            content.append(soql);
            content.finishLoad();
            batches.add(sess.createBulkBatch(this, content));
        } finally {
            content.close();
        }
    }

    /**
     * Waits for the query batch and returns the reader of its results. When the service split
     * the query into chunks (PK chunking), the query batch is left NotProcessed and the chunk
     * batches follow it in the batch list; the first chunk's results are returned.
     */
    SfBulkReportReader processBulkQuery() throws ApiException {
        SfBulkRestBatch first = batches.get(0);
        waitForBatch(first);
        if (first.getState() == SfBulkRestBatchState.NOTPROCESSED) {
            new SfHandleGetBulkPkBatchResult(getSession(), first).populateBatchList(batches);
            if (batches.size() < 2) {
                return null;
            }
            return pollAndGetBatchResults(1);
        }
        if (first.getState() == SfBulkRestBatchState.FAILED) {
            throw getSession().sfError.bulkError(first.getStateMessage());
        }
        return queryResults(first);
    }

    /**
     * The reader of a query batch's results; the batch's processed count is the number of its rows.
     */
    private SfBulkReportReader queryResults(SfBulkRestBatch batch) throws ApiException {
        SfBulkReportReader reader = getSession().processBulkQueryBatchResults(batch);
        reader.setTotalRowsInBatch(batch.getNumberRecordsProcessed());
        return reader;
    }

    /**
     * Waits for the query batch at the index and returns the reader of its results.
     */
    SfBulkReportReader pollAndGetBatchResults(int index) throws ApiException {
        SfBulkRestBatch batch = batches.get(index);
        waitForBatch(batch);
        if (batch.getState() == SfBulkRestBatchState.FAILED) {
            throw getSession().sfError.bulkError(batch.getStateMessage());
        }
        return queryResults(batch);
    }

    /**
     * Ids of the rows loaded, one entry per row sent: an array holding the id, or null for a row
     * that failed.
     */
    @Override
    public Object[] getRowIds() {
        Object[] ids = new Object[successIds.size()];
        for (int i = 0; i < ids.length; i++) {
            String rowId = successIds.get(i);
            ids[i] = rowId == null ? null : new Object[] { rowId };
        }
        return ids;
    }

    /**
     * Reads the jobInfo the service answers a job request with.
     */
    void parseJobResponse(InputStream stream) throws ApiException {
        XMLInputFactory inputFactory = BaseDataAdapter.newXMLInputFactoryInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        formatter.setTimeZone(CoreUtils.UTC);
        try {
            XMLStreamReader reader = inputFactory.createXMLStreamReader(stream, "UTF-8");
            int token = reader.next();
            while (token != XMLStreamConstants.END_DOCUMENT) {
                if (token == XMLStreamConstants.START_ELEMENT && !"jobInfo".equals(reader.getLocalName())) {
                    String name = reader.getLocalName();
                    String text = reader.getElementText();
                    if (name.equals("id")) {
                        id = text;
                    } else if (name.equals("operation")) {
                        operation = SfBulkRestOperation.parse(text);
                    } else if (name.equals("object")) {
                        object = text;
                    } else if (name.equals("createdById")) {
                        createdById = text;
                    } else if (name.equals("createdDate")) {
                        createdDate = parseDate(formatter, text, createdDate);
                    } else if (name.equals("systemModstamp")) {
                        systemModstamp = parseDate(formatter, text, systemModstamp);
                    } else if (name.equals("state")) {
                        state = SfBulkRestJobState.parse(text);
                    } else if (name.equals("concurrencyMode")) {
                        concurrencyMode = SfBulkRestConcurrencyMode.parse(text);
                    } else if (name.equals("contentType")) {
                        contentType = SfBulkRestContentType.parse(text);
                    } else if (name.equals("apiVersion")) {
                        apiVersion = text;
                    } else if (name.equals("numberRecordsProcessed")) {
                        numberRecordsProcessed = Integer.parseInt(text);
                    } else if (name.equals("numberRecordsFailed")) {
                        numberRecordsFailed = Integer.parseInt(text);
                    }
                }
                token = reader.next();
            }
            reader.close();
        } catch (XMLStreamException e) {
            throw ErrorFactory.xmlStreamError(e);
        }
    }

    private static Date parseDate(SimpleDateFormat formatter, String text, Date old) {
        try {
            return formatter.parse(text);
        } catch (ParseException e) {
            // a date the job does not depend on
            return old;
        }
    }

    /**
     * The error a failed bulk request reports: Bulk 1.0 answers an XML error with exceptionCode
     * and exceptionMessage, Bulk 2.0 a JSON list of errorCode and message; any other body gives
     * the HTTP error.
     */
    ApiException processErrorResponse(int code, InputStream stream) {
        SfError error = getSession().sfError;
        if (stream == null) {
            return error.httpRequestError(code);
        }
        try {
            BufferedInputStream in = new BufferedInputStream(stream);
            in.mark(16);
            int c;
            do {
                c = in.read();
            } while (c == ' ' || c == '\n' || c == '\r' || c == '\t');
            in.reset();
            if (c == '[' || c == '{') {
                JsonNode node = CoreUtils.JSON_MAPPER.readTree(in);
                if (node.isArray() && node.size() > 0) {
                    node = node.get(0);
                }
                JsonNode errorCode = node.get("errorCode");
                JsonNode message = node.get("message");
                return error.bulkRequestError(errorCode == null ? null : errorCode.asText(),
                        message == null ? null : message.asText());
            }
            if (c == '<') {
                String exceptionCode = null;
                String exceptionMessage = null;
                XMLStreamReader reader = BaseDataAdapter.newXMLInputFactoryInstance().createXMLStreamReader(in, "UTF-8");
                while (reader.hasNext()) {
                    if (reader.next() == XMLStreamConstants.START_ELEMENT) {
                        if ("exceptionCode".equals(reader.getLocalName())) {
                            exceptionCode = reader.getElementText();
                        } else if ("exceptionMessage".equals(reader.getLocalName())) {
                            exceptionMessage = reader.getElementText();
                        }
                    }
                }
                reader.close();
                if (exceptionCode != null || exceptionMessage != null) {
                    return error.bulkRequestError(exceptionCode, exceptionMessage);
                }
            }
        } catch (IOException | XMLStreamException e) {
            // the body cannot be read: the HTTP status is all there is
        } finally {
            CoreUtils.closeQuietly(stream);
        }
        return error.httpRequestError(code);
    }
}
