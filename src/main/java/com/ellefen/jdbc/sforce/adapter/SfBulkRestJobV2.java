package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.ArrayNode;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.io.Batch;
import com.ellefen.sforce.phoenix.api.io.ErrorDetail;
import com.sforce.soap.partner.StatusCode;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.logging.Level;

/**
 * Bulk API 2.0 ingest job.
 */
public class SfBulkRestJobV2 extends SfBulkRestJob {

    String contentUrl;

    String lineEnding;

    String columnDelimiter;

    boolean ingestClosed;
    int     rowOffset;
    static final String ID_COLUMN    = "sf__Id";
    static final String ERROR_COLUMN = "sf__Error";
	
	@Override
	public ArrayList<SfBulkRestBatch> getBatchList() {
		return batches;
	}

	private final ArrayList<SfBulkRestBatch> batches = new ArrayList<SfBulkRestBatch>();

	SfBulkRestJobV2( SfSession session, JobInfo jobInfo ) {
		super(session, jobInfo);
	}

	/**
     * Reads the job description from a JSON response into this job.
	 * @param response
	 * @throws ApiException 
	 */
    void parseJsonResponse( JsonNode response ) throws ApiException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        
	    id = response.get("id").asText();
	    // parse returns null for an operation name it does not know.
	    operation = SfBulkRestOperation.parse(response.get("operation").asText());
	    object = response.get("object").asText();
	    createdById = response.get("createdById").asText();
	    try {
	        createdDate = formatter.parse(response.get("createdDate").asText());
	    } catch (java.text.ParseException pe) { 
	    	//Date is not critical for looping off status, ignore parse failures
	    }
	    try {
	        systemModstamp = formatter.parse(response.get("systemModstamp").asText());
	    } catch (java.text.ParseException pe) { 
	      //Date is not critical for looping off status, ignore parse failures
	    }
	    state =  SfBulkRestJobState.parse(response.get("state").asText());
	    concurrencyMode =  SfBulkRestConcurrencyMode.parse(response.get("concurrencyMode").asText());
	    contentType =  SfBulkRestContentType.parse(response.get("contentType").asText());
	    apiVersion = response.get("apiVersion").asText();

	    // Only read while ingest is open; once closeIngestJob sets ingestClosed, later responses
	    // leave contentUrl, lineEnding and columnDelimiter as they were.
	    if ( !ingestClosed ) {
	        contentUrl = response.get("contentUrl").asText();
	        lineEnding = response.get("lineEnding").asText();
	        columnDelimiter = response.get("columnDelimiter").asText();
	    }
	    
	    //If the job is done, we can get the status counts
	    if (SfBulkRestJobState.JOBCOMPLETE == state || SfBulkRestJobState.FAILED == state) {
	        // Counts are only read in a terminal state; Integer.parseInt throws
	        // NumberFormatException if the text is not a plain integer.
	        numberRecordsProcessed = Integer.parseInt(response.get("numberRecordsProcessed").asText());
	        numberRecordsFailed = Integer.parseInt(response.get("numberRecordsFailed").asText());
	    }
	}

    /**
     * Creates content for POST operation for a job
     */
    @Override
    String buildCreateJobContent(String objectName, SfBulkRestOperation op, SfBulkRestContentType contentType, SfBulkRestConcurrencyMode mode,
            String ext_field) {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("{");
        strBuilder.append("\"object\":").append("\"").append(objectName).append("\"");
        strBuilder.append(",\"contentType\":").append("\"").append(contentType).append("\"");
        strBuilder.append(",\"operation\":").append("\"").append(op).append("\"");
        // externalIdFieldName is left out entirely when ext_field is null.
        if (ext_field != null)
            strBuilder.append(",\"externalIdFieldName\":").append("\"").append(ext_field).append("\"");
        strBuilder.append("}");
        return strBuilder.toString();
    }

    @Override
    public void addBatch(Batch batch) throws ApiException {
        super.addBatch(batch);
        if (logger.isFineLoggable()) {
            logger.startLogMessage("Data uploaded for BulkLoad V2").addLogPair("Job id", this.id)
                    .addLogPair("Operation", this.operation)
                    .addLogPair("Object", this.object)
                    .log(Level.FINE, "SfBulkRestJobV2.addBatch");
        }
        // The upload is marked complete right after the data is sent; status 1 is not 2, so the
        // state sent is UPLOADCOMPLETE.
        closeIngestJob(1);
    }

    public void closeIngestJob(int status) {
        // Set before the request, so a job response parsed after it keeps the earlier content URL
        // and CSV settings.
        ingestClosed = true;
        started = false;
        // status 2 aborts the job, anything else marks the upload complete
        SfBulkRestJobState state = (status == 2) ? SfBulkRestJobState.ABORTED : SfBulkRestJobState.UPLOADCOMPLETE;
        String jobInfoContent = getJobInfoContent(state);
        SfSession sess = (SfSession)adapter;
        sess.restBulkJob(this, jobInfoContent);
    }

    @Override
    public int endBulk(int status, ArrayList<ErrorDetail> errors) throws ApiException {
        SfBulkRestJobState state = (status == 2) ? SfBulkRestJobState.ABORTED : SfBulkRestJobState.UPLOADCOMPLETE;
        SfSession sess = (SfSession) adapter;
        startTime = System.currentTimeMillis();
        // polling interval specifies how long we want to wait before checking status of job.
        int pollInterval = sess.getOptions().getIntegerOption("BulkLoadPollInterval").intValue() * 1000;

        // with BulkLoadAsync the job is not waited for, unless it was aborted
        boolean jobExecutionInProgress = !(state != SfBulkRestJobState.ABORTED && sess.getOptions().getBooleanOption("BulkLoadAsync"));

        if (jobExecutionInProgress) {
            SfWebServiceSession wsSession = sess.getRequest();
            SfHandleGetBulkJobResult callBack = null;
            boolean interrupted = false;
            // Exits only on JOBCOMPLETE, FAILED or ABORTED, or when checkTimeout throws; this.state is
            // refreshed by each poll.
            while (!(this.state == SfBulkRestJobState.JOBCOMPLETE || this.state == SfBulkRestJobState.FAILED
                    || this.state == SfBulkRestJobState.ABORTED)) {
                checkTimeout();
                if (logger.isFineLoggable()) {
                    logger.startLogMessage("Waiting for Bulk v2 job to complete").addLogPair("Job id", this.id).log(Level.FINE,
                            "SfBulkRestJobV2.endBulk");
                }
                try {
                    // Waits before every poll, including the first.
                    Thread.sleep(pollInterval);
                } catch (InterruptedException ie) {
                    // Remember interrupted state, restored once polling ends
                    interrupted = true;
                }
                callBack = new SfHandleGetBulkJobResult(sess, this);
                wsSession.doBulkRest(callBack);
            }
            if (interrupted)
                Thread.currentThread().interrupt();

            if (logger.isFineLoggable()) {
                logger.startLogMessage("Bulk v2 job execution is done").addLogPair("Job id", this.id)
                        .addLogPair("No of Records Processed", this.numberRecordsProcessed).addLogPair("No of Records Failed", this.numberRecordsFailed)
                        .log(Level.FINE, "SfBulkRestJobV2.endBulk");
            }
            // Still null when the job was already finished before the loop, so no poll ran.
            if (callBack == null)
                callBack = new SfHandleGetBulkJobResult(sess, this);

            // Success results are always fetched; each row's sf__Id goes into successIds.
            callBack.setCallType(SfHandleGetBulkJobResult.JobResultCallType.SUCCESS);
            wsSession.doBulkRest(callBack);
            ArrayNode success = callBack.getResponseArrayNode();

            for (JsonNode id : success) {
                successIds.add(id.get(ID_COLUMN).asText());
            }

            // Failed results are only requested when the job reported failures.
            if (numberRecordsFailed > 0) {
                callBack.setCallType(SfHandleGetBulkJobResult.JobResultCallType.FAILED);
                wsSession.doBulkRest(callBack);
                ArrayNode failed = callBack.getResponseArrayNode();

                int i = 0;

                // i is the zero-based position within the failed results, and rowOffset is passed
                // as the batch index.
                for (Iterator<JsonNode> node = failed.iterator(); node.hasNext(); i++) {
                    JsonNode error = node.next();
                    // check if error occurs in particular rows then it will add in list
                    errors.add(parseRowErrors(error, rowOffset, i));
                }
            }
        }

        // Without waiting this uses whatever counts were last parsed, for example 10 processed and
        // 3 failed gives 7.
        return numberRecordsProcessed - numberRecordsFailed;
    }

    ErrorDetail parseRowErrors(JsonNode node, int batchIndex, int rowNum) {
        ErrorDetail details = new ErrorDetail(batchIndex, rowNum);

        // This is used to form uniform message for job & row level errors
        if (operation ==  SfBulkRestOperation.UPDATE || operation ==  SfBulkRestOperation.DELETE || operation ==  SfBulkRestOperation.HARD_DELETE) {
            details.setSize(9564);
        } else {
            details.setSize(10005);
        }

        String message = node.get(ERROR_COLUMN).asText();
        if (message != null) {
            details.setMessage(message);
            // The message begins with a status code followed by ':'; text without a colon leaves the
            // name unset.
            int colon = message.indexOf(':');
            if (colon >= 0) {
                String statusCode = message.substring(0, colon);
                // we can have ErrorCode against each error, for now error code is used to map the standard JDBC driver;
                String status = SfError.mapStatusCodeToSqlState(StatusCode.fromValue(statusCode));
                details.setName(status);
            }
        }
        // For serial jobs the ids of failed rows are added to successIds as well.
        if (this.jobInfo.serial)
            successIds.add(node.get(ID_COLUMN).asText());
        return details;
    }

    @Override
    String getJobInfoContent(SfBulkRestJobState state) {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("{");
        // The body holds only the new state, as {"state":"<state>"}.
        strBuilder.append("\"state\":\"").append(state).append("\"");
        strBuilder.append("}");
        return strBuilder.toString();
    }

   @Override
    void parseJobResponse(InputStream stream) throws ApiException {
        try {
            // The stream is the response body (RestResponse.getStream).
            JsonNode respNode = CoreUtils.JSON_MAPPER.readValue(stream, JsonNode.class);
            parseJsonResponse(respNode);
        } catch (IOException ioe) {
            ErrorFactory.ioException(ioe);
        }
    }
}
