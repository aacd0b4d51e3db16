/*
 * Drives one bulk load job through a remote job service that speaks XML. start builds a jobInfo
 * document from the job spec and sends it through the session. addBatch turns each RowBatch into
 * comma-separated text, a header line and then one line per row, and hands it to the session as a
 * new batch. close sends a closing or aborting state, then polls the job and each batch until they
 * finish, gathering row errors and kept results. parseJobInfo fills the job's fields from a
 * jobInfo reply, and close's wait loop ends only when this.state, which only that parser sets,
 * leaves OPEN; parseError turns a failure body into an SqlException.
 */
package com.ellefen.sforcecloud.adapter.sforce;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import com.ellefen.sforcecloud.adapter.AdapterErrors;
import com.ellefen.sforcecloud.adapter.AdapterJob;
import com.ellefen.sforcecloud.adapter.RowBatch;
import com.ellefen.sforcecloud.adapter.RowError;
import com.ellefen.sforcecloud.adapter.XmlSupport;
import com.ellefen.sforcecloud.adapter.metadata.ColumnMapping;
import com.ellefen.sforcecloud.adapter.metadata.ColumnMeta;
import com.ellefen.sforcecloud.error.SqlException;
import com.ellefen.sforceutil.Trace;
import com.sforce.soap.partner.StatusCode;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The fields mirror the jobInfo elements of the replies parsed so far; an element absent from a
 * reply leaves its field with the value it already had.
 */
public class BulkJob extends AdapterJob {

    static String revision = "$Revision: #5 $";
	/**
	 * Row cap reported through getMaxBatchRows; addBatch itself writes every row it is given
	 * without checking this limit.
	 */
	static final int MAX_BATCH_ROWS = 10000;
	/**
	 * Local element names matched exactly with compareTo in readJobInfo and readError, so case
	 * must agree with the XML.
	 */
	static final String ELEM_ID = "id";
	static final String ELEM_JOB_INFO = "jobInfo";
	static final String ELEM_BATCH_INFO = "batchInfo";
	static final String ELEM_OPERATION = "operation";
	static final String ELEM_OBJECT = "object";
	static final String ELEM_CREATED_BY_ID = "createdById";
	static final String ELEM_CREATED_DATE = "createdDate";
	static final String ELEM_SYSTEM_MODSTAMP = "systemModstamp";
	static final String ELEM_STATE = "state";
	static final String ELEM_CONCURRENCY_MODE = "concurrencyMode";
	static final String ELEM_CONTENT_TYPE = "contentType";
	static final String ELEM_BATCHES_QUEUED = "numberBatchesQueued";
	static final String ELEM_BATCHES_IN_PROGRESS = "numberBatchesInProgress";
	static final String ELEM_BATCHES_COMPLETED = "numberBatchesCompleted";
	static final String ELEM_BATCHES_FAILED = "numberBatchesFailed";
	static final String ELEM_BATCHES_TOTAL = "numberBatchesTotal";
	static final String ELEM_RECORDS_PROCESSED = "numberRecordsProcessed";
	static final String ELEM_RETRIES = "numberRetries";
	static final String ELEM_API_VERSION = "apiVersion";
	static final String ELEM_STATE_MESSAGE = "stateMessage";
	static final String ELEM_JOB_ID = "jobId";
	static final String ELEM_EXTERNAL_ID_FIELD = "externalIdFieldName"; 
	static final String ELEM_RECORDS_FAILED = "numberRecordsFailed";
	static final String ELEM_TOTAL_PROCESSING_TIME = "totalProcessingTime";
	static final String ELEM_API_ACTIVE_PROCESSING_TIME = "apiActiveProcessingTime";
    static final String ELEM_APEX_PROCESSING_TIME = "apexProcessingTime";
	static final String ELEM_ERROR = "error";
	static final String ELEM_EXCEPTION_CODE = "exceptionCode";
	static final String ELEM_EXCEPTION_MESSAGE = "exceptionMessage";
	
    /**
     * Taken from the session at construction; it builds every timeout, HTTP, batch and coded error
     * this job raises, and each BatchWriter gets it too.
     */
    final ErrorFactory errorFactory;

    /**
     * Set only from an id element in a parsed reply, so it is null until one is read; timeout
     * errors and getJobId report whatever it holds then.
     */
    private String jobId;
    private Date createdDate;
    private Date systemModstamp;
    private int numberRecordsProcessed;
    
    private String objectName;
    private JobOperation operation;
    private ContentType contentType;
    private String createdById;
    /**
     * Null until a reply carries a state element; close waits only while this equals OPEN, so a
     * null state skips the wait at once.
     */
    private JobState state;
    private ConcurrencyMode concurrencyMode;
    private int numberBatchesQueued;
    private int numberBatchesInProgress;
    private int numberBatchesCompleted;
    private int numberBatchesFailed;
    private int numberBatchesTotal;
    
    private int numberRetries;
    private String apiVersion;
    
    private String externalIdFieldName;
    /**
     * These four keep the raw element text, unlike the batch and record counters above, which are
     * parsed as integers.
     */
    private String numberRecordsFailed;
    private String totalProcessingTime;
    private String apiActiveProcessingTime;
    private String apexProcessingTime;
    
    /**
     * One entry per successful addBatch call, in call order; close polls them in this order, and a
     * batch's position here becomes the batch index of its RowErrors.
     */
    private final ArrayList<BulkBatch> batches = new ArrayList<BulkBatch>();
    /**
     * Filled by close with column 0 of each result row, and only when keepResults is set;
     * getResults wraps each entry.
     */
    private final ArrayList<Object> results = new ArrayList<Object>();

    private long timeoutMillis;
    /**
     * Zero until close sets it just before polling, and checkTimeout is reached only after that.
     */
    private long startTime;
   
    /**
     * Opens a jobInfo document in the dataload namespace; buildJobInfoXml and buildStateXml append
     * child elements, then XML_FOOTER closes it.
     */
    private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><jobInfo xmlns=\"http://www.force.com/2009/06/asyncapi/dataload\">";
    private static final String XML_FOOTER = "</jobInfo>";
    
    
    /**
     * The session's errorFactory is read here, and super.session is cast back to SforceSession
     * later in start, addBatch and close.
     */
    BulkJob(SforceSession session, Settings settings) {
        super(session, settings);
        errorFactory = session.errorFactory;
        
        // For example, 120 seconds gives 120000 ms. Zero leaves the timeout off, as checkTimeout
        // tests for a value above 0.
        this.timeoutMillis = settings.timeoutSeconds * 1000;
    }
    
	/**
	 * Builds the creation document from the session's JobConfig and the spec's operation code,
	 * sends it, and marks the job open only after the send returns; if sending throws, open is
	 * left unchanged.
	 */
	@Override
	public void start() throws SqlException {

		SforceSession session = (SforceSession) super.session;
		Logger logger = session.getContext().getLogger();
    
    	JobConfig config = session.config;
    	String xml = buildJobInfo(config, super.spec.operationCode);
    
		session.sendJobXml(this, xml);
		if(logger.isLoggable(Level.FINE)){
			logger.fine("XDBC-11132 Bulk issue: Start job- Bulk job started");
		}
		super.open = true;
	}
    

    /**
     * Every start element at the top level must be jobInfo, or require throws and the failure is
     * rethrown as an SqlException through AdapterErrors.
     */
    final void parseJobInfo(InputStream is) throws SqlException {
    	
        XMLInputFactory factory = XmlSupport.inputFactory();
        try {
            XMLStreamReader reader = factory.createXMLStreamReader(is, "UTF-8");
            int type = reader.next();
            while (type != XMLStreamReader.END_DOCUMENT) {
                if (type ==  XMLStreamReader.START_ELEMENT) {
                    reader.require(XMLStreamReader.START_ELEMENT, null, ELEM_JOB_INFO);
                    // readJobInfo consumes through jobInfo's own end tag, so the next event this
                    // loop sees is whatever follows that element.
                    readJobInfo(reader);
                }
                type = reader.next();
            }
            reader.close();
        } catch (XMLStreamException e) {
            throw AdapterErrors.fromXmlException(e);
        }
    }
    
    /**
     * Each child is read with getElementText, which consumes through the child's end tag, so the
     * next END_ELEMENT the loop meets is jobInfo's own; a child holding nested elements makes
     * getElementText throw. Unknown children are read and dropped.
     */
    private final void readJobInfo(XMLStreamReader reader) 
    		throws XMLStreamException {
    	
    	// A new formatter on each call; it expects millisecond-precision text ending in a literal
    	// Z and reads it as UTC.
    	DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    	fmt.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Assumes reader is past the START_ELEMENT event for "jobInfo".

        int type = reader.next();
        while (type != XMLStreamReader.END_ELEMENT) {
            if (type == XMLStreamReader.START_ELEMENT) {
                String name = reader.getLocalName();
                // Enum values go through each type's fromValue, and counters through
                // Integer.parseInt, whose NumberFormatException is unchecked and leaves
                // parseJobInfo without passing through its XMLStreamException handler.
                if (name.compareTo(ELEM_ID) == 0)
                    jobId = reader.getElementText();
                else if (name.compareTo(ELEM_OPERATION) == 0)
                	operation = JobOperation.fromValue(reader.getElementText());
                else if (name.compareTo(ELEM_OBJECT) == 0)
                	objectName = reader.getElementText();
                else if (name.compareTo(ELEM_CREATED_BY_ID) == 0)
                	createdById = reader.getElementText();
                else if (name.compareTo(ELEM_CREATED_DATE) == 0) {
            		// Text that doesn't match the pattern leaves createdDate as it was, which is
            		// null if no earlier reply set it; systemModstamp below is handled the same
            		// way.
            		try {
						createdDate = fmt.parse(reader.getElementText());
					} catch (ParseException e) {
						// Skip creation date.
					}
                } else if (name.compareTo(ELEM_SYSTEM_MODSTAMP) == 0) {
            		try {
						systemModstamp = fmt.parse(reader.getElementText());
					} catch (ParseException e) {
						// Skip modstamp.
					}
                	
                }
                else if (name.compareTo(ELEM_STATE) == 0)
                	state = JobState.fromValue(reader.getElementText());
                else if (name.compareTo(ELEM_CONCURRENCY_MODE) == 0)
                	concurrencyMode = ConcurrencyMode.fromValue(reader.getElementText());
                else if (name.compareTo(ELEM_CONTENT_TYPE) == 0)
                	contentType = ContentType.fromValue(reader.getElementText());
                else if (name.compareTo(ELEM_BATCHES_QUEUED) == 0)
                	numberBatchesQueued = Integer.parseInt(reader.getElementText());
                else if (name.compareTo(ELEM_BATCHES_COMPLETED) == 0)
                	numberBatchesCompleted = Integer.parseInt(reader.getElementText());
                else if (name.compareTo(ELEM_BATCHES_FAILED) == 0)
                	numberBatchesFailed = Integer.parseInt(reader.getElementText());
                else if (name.compareTo(ELEM_BATCHES_IN_PROGRESS) == 0)
                	numberBatchesInProgress = Integer.parseInt(reader.getElementText());
                else if (name.compareTo(ELEM_BATCHES_TOTAL) == 0)
                	numberBatchesTotal = Integer.parseInt(reader.getElementText());
                else if (name.compareTo(ELEM_RECORDS_PROCESSED) == 0)
                	numberRecordsProcessed = Integer.parseInt(reader.getElementText());
                else if (name.compareTo(ELEM_RETRIES) == 0)
                	numberRetries = Integer.parseInt(reader.getElementText());
                else if (name.compareTo(ELEM_API_VERSION) == 0)
                	apiVersion = reader.getElementText();
                else if (name.compareTo(ELEM_EXTERNAL_ID_FIELD) == 0)
                	externalIdFieldName = reader.getElementText();
                else if (name.compareTo(ELEM_RECORDS_FAILED) == 0)
                	numberRecordsFailed = reader.getElementText();
                else if (name.compareTo(ELEM_TOTAL_PROCESSING_TIME) == 0)
                	totalProcessingTime = reader.getElementText();
                else if (name.compareTo(ELEM_API_ACTIVE_PROCESSING_TIME) == 0)
                	apiActiveProcessingTime = reader.getElementText();
                else if (name.compareTo(ELEM_APEX_PROCESSING_TIME) == 0)
                	apexProcessingTime = reader.getElementText();
                else
                	reader.getElementText();
            }
            type = reader.next();
        }
    }
   
	/**
	 * The getters return values from the replies parsed so far, or null or 0 for fields never set.
	 */
	final String getObject() {
		return objectName;
	}
	
	final JobOperation getOperation() {
		return operation;
	}
    
	final ContentType getContentType() {
		return contentType;
	}
    
	final String getCreatedById() {
		return createdById;
	}
    
	final JobState getState() {
		return state;
	}
	
	final ConcurrencyMode getConcurrencyMode() {
		return concurrencyMode;
	}
    
	final int getNumberBatchesQueued() {
		return numberBatchesQueued;
	}
    
	final int getNumberBatchesInProgress() {
		return numberBatchesInProgress;
	}
    
	final int getNumberBatchesCompleted() {
		return numberBatchesCompleted;
	}
    
	final int getNumberBatchesFailed() {
		return numberBatchesFailed;
	}
    
	final int getNumberBatchesTotal() {
		return numberBatchesTotal;
	}
    
	final int getNumberRetries() {
		return numberRetries;
	}
    
	final String getApiVersion() {
		return apiVersion;
	}
    
	final Date getCreatedDate() {
		return createdDate;
	}
    
	final Date getSystemModstamp() {
		return systemModstamp;
	}
    
	final int getNumberRecordsProcessed() {
		return numberRecordsProcessed;
	}
    
    /**
     * The content type is fixed to CSV, matching the comma-separated text addBatch writes. The
     * target's info must be an ObjectInfo for the cast, and an external id field is named only
     * when the spec has one.
     */
    final String buildJobInfo(JobConfig config, int jobOperation) {

    	JobOperation op = JobOperation.fromCode(jobOperation);
    	String object = ((ObjectInfo) super.spec.target.getInfo()).getName();
    	ContentType type = ContentType.CSV;
    	ConcurrencyMode mode = config.getConcurrencyMode();
    	
    	String externalIdName = null;
    	if (super.spec.externalId != null) {
    		 externalIdName = super.spec.externalId.getInfo().getName();
    	}
    	
    	return buildJobInfoXml(object, op, type, mode, externalIdName);
    }
    
    /**
     * Children are appended in a fixed order: operation, object, optional externalIdFieldName,
     * concurrencyMode, contentType. Each value is inserted as its toString text, so a null object
     * or mode becomes the text null.
     */
    static String buildJobInfoXml(String object, JobOperation op, 
    		ContentType type, ConcurrencyMode mode, String externalIdFieldName) {
    	
    	String xml = XML_HEADER;
    	xml += "<" + ELEM_OPERATION + ">" + op + "</" + ELEM_OPERATION + ">";
    	xml += "<" + ELEM_OBJECT + ">" + object + "</" + ELEM_OBJECT + ">";
        if (externalIdFieldName != null)
        	xml += "<" + ELEM_EXTERNAL_ID_FIELD + ">" + externalIdFieldName + "</" + ELEM_EXTERNAL_ID_FIELD + ">";
    	xml += "<" + ELEM_CONCURRENCY_MODE + ">" + mode + "</" + ELEM_CONCURRENCY_MODE + ">";
    	xml += "<" + ELEM_CONTENT_TYPE + ">" + type + "</" + ELEM_CONTENT_TYPE + ">";
    	xml += XML_FOOTER;
        return xml;
    }

    /**
     * Produces a jobInfo with only a state element; close sends it with CLOSED or ABORTED.
     */
    final String buildStateXml(JobState state) {
    	String xml = XML_HEADER;
    	xml += "<" + ELEM_STATE + ">" + state + "</" + ELEM_STATE + ">";
    	xml += XML_FOOTER;
        return xml;
    }
    

    
    /**
     * All output for one batch flows through a single BatchWriter, which the finally block always
     * closes, even when writing, finishing or submitting throws. The batch is added to batches
     * only after session.addBatch returns.
     */
    @Override
    public void addBatch(RowBatch rows) throws SqlException {

    	int colCount = super.spec.columns.length;
    	FieldWriter[] writers = new FieldWriter[colCount];
 
    	// At -1 this matches no column index, so the skip tests in both loops never fire and every
    	// column is written.
    	int firstValueCol = -1;
    	if (rows.mode == 1)
    		firstValueCol = -1;

    	boolean firstCol = true;
    	BatchWriter bw = new BatchWriter(errorFactory);
    	try {
    		StringBuilder sb = new StringBuilder();
    
    		// Write column headers.
    
    		for (int col=0; col<colCount; col++) {
    			if (col == firstValueCol)
    				continue;
    			if (!firstCol)
    				sb.append(",");
    			ColumnMeta cm = super.spec.columns[col];
    			ColumnMapping cmap = null;
				if (super.spec.columnMapper == null) {
					cmap = null;
				} else {
					cmap = super.spec.columnMapper.lookup(cm);
				}
    			// An unmapped column's header is its field name; a mapped one is its parent
    			// object's name, a dot, then the field name, so parent Parent with field Code
    			// gives Parent.Code.
    			if (cmap == null) {
    				FieldWriter writer = (FieldWriter) cm.getWriter();
    				sb.append(writer.getName());
    				// The writer is stored by column index so the row loop can reuse it without
    				// looking up the mapping again.
    				writers[col] = writer;
    			}
    			else {
        		    ObjectMeta parent = (ObjectMeta) cmap.getParentRef().getTarget();
        		    FieldWriter writer = (FieldWriter) cmap.getField().getWriter();
    				sb.append(parent.getName());
    				sb.append(".");
    				sb.append(writer.getName());
            		writers[col] = writer;
    			}
    
    			firstCol = false;
    		}
    		sb.append("\n");
    		// Each finished line goes to the BatchWriter and the builder is cleared, so the
    		// builder holds one line at a time.
    		bw.write(sb);
    		sb.setLength(0);
    		
    		// Now process all the rows.
    
    		int rowCount = rows.rows.length;
    		for (int row=0; row<rowCount; row++) {
    
    			firstCol = true;
    			Object[] data = rows.rows[row];
    			// Each row array is indexed by the same column positions as spec.columns, so it
    			// must hold at least colCount values.
    			for (int col=0; col<colCount; col++) {
    				if (col == firstValueCol)
    					continue;
    				if (!firstCol)
    					sb.append(",");
    				FieldWriter writer = writers[col];
    				Object value = data[col];
    				writer.writeValue((SforceSession) super.session, sb, value);
    				firstCol = false;
    			}
    			sb.append("\n");
    			bw.write(sb);
    			sb.setLength(0);
    		}
    		// The writer is finished before the session submits it; close then runs in the finally
    		// block.
    		bw.finish();
    	    
    		SforceSession session = (SforceSession) super.session;

    		BulkBatch bb = session.addBatch(this, bw);
    		batches.add(bb);
    	} finally {
    		bw.close();
    	}
    }
        

    /**
     * Elapsed time is measured from startTime, which close sets. With a timeout of 120000 ms,
     * 120001 ms elapsed throws, while exactly 120000 does not.
     */
    private final void checkTimeout() throws SqlException {
    	
    	if (timeoutMillis > 0) {
        	long currTime = System.currentTimeMillis();
        	long timeElapsed = currTime - startTime;
        	
        	if (timeElapsed > timeoutMillis) {
        		
            	Logger logger = ((SforceSession) super.session).getContext().getLogger();
        		logger.fine("XDBC-11132 Bulk issue: Timeout - Bulk time out. TimeElapsed:" + timeElapsed + ", timeout:" + timeoutMillis);
        		throw errorFactory.timeoutError(jobId);
        	}
    	}
    }
    
	/**
	 * Sends the target state and, unless waiting is skipped, polls until the job leaves OPEN and
	 * then each batch until it leaves QUEUED or INPROGRESS. The first FAILED batch throws.
	 * Completed batches may have their result rows read into errors and results. The return value
	 * counts result rows read across all batches, so it is 0 when none were read.
	 */
	@Override
	public int close(int result, ArrayList<RowError> errors) throws SqlException {
		// Cleared first, so the job counts as not open even if sending the state below throws.
		super.open = false;
		int rowIndex = 0;

		JobState state;
		// A result of 2 aborts the job; any other value closes it.
		if (result == 2) {
			state = JobState.ABORTED;
		} else {
			state = JobState.CLOSED;
		}
    
		SforceSession session = (SforceSession) super.session;
    	Logger logger = session.getContext().getLogger();
		String xml = buildStateXml(state);
		if(logger.isLoggable(Level.FINE)){
		    logger.fine("XDBC-11132 Bulk issue: End bulk -Target state:" + state);
		    logger.fine("XDBC-11132 Bulk issue: End bulk -Content of the bulk job:" + xml);
		}
		session.sendJobXml(this, xml);

       	// The timeout is measured from this point, so it covers only the waiting for job and batch
       	// completion. checkTimeout is called only below, after this assignment.
       	startTime = System.currentTimeMillis();
       	// For example, 5 poll seconds give a 5000 ms sleep between checks.
       	int pollIntervalMillis = session.config.getPollSeconds() * 1000;
   
        // No waiting when aborting, or when a row limit is set with a single batch.
        boolean waitForResult = false;
        if (state == JobState.ABORTED) {
           waitForResult = false;
        } else if ((super.spec.rowLimit != -1) && (session.config.getBatchCount() == 1)) {
           waitForResult = false;
        } else {
          waitForResult = true;
      }
      if (waitForResult) {
			// Wait for the job to leave the open state.
	         while (this.state == JobState.OPEN) {
	              if(logger.isLoggable(Level.FINE)){
	                logger.fine("XDBC-11132 Bulk issue: End bulk -Bulk job status is open and before checkTimeout()");
	              }
				  checkTimeout();
				  Trace.log(Level.FINER, errorFactory.category, "Waiting for bulk job to complete: " + jobId);
				  if(logger.isLoggable(Level.FINE)){
					logger.fine("XDBC-11132 Bulk issue: End bulk -Waiting for bulk job to complete: " + jobId + 
						", SLEEP TIME INTERVAL :" +pollIntervalMillis);
	    		  }
				  // An interrupt restores the thread's interrupt flag and ends the wait with a
				  // timeout error.
				  try {
					  Thread.sleep(pollIntervalMillis);
				  } catch (InterruptedException e) {
					  Thread.currentThread().interrupt();
					  throw errorFactory.timeoutError(jobId);
				  }
		      if(logger.isLoggable(Level.FINE)){
			    	 logger.fine("XDBC-11132 Bulk issue: End bulk - before restbulkjob null");
		      }
		      // After this call the loop tests this.state again; readJobInfo is the only code
		      // shown that changes it.
		      session.sendJobXml(this, null);
 	      }
	         if(logger.isLoggable(Level.FINE)) {	 
	        	logger.fine("XDBC-11132 Bulk issue: End bulk - Batch ids");
	        	for(int i=0;i< this.batches.size(); i++){
	        		logger.fine("XDBC-11132 Bulk issue: End bulk - batch " + i + " id:" + this.batches.get(i).getId());       		
	        	}
	         }
				
	         // Batches are waited on one after another, and startTime is not reset between them,
	         // so a single timeout covers the job wait and every batch together.
	         for (int bindex=0; bindex<batches.size(); bindex++ ) {
					BulkBatch bb = batches.get(bindex);
					session.refreshBatch(bb);
					BatchState bs = bb.getState();
		 	         if(logger.isLoggable(Level.FINE)) {	
		 	        	logger.fine("XDBC-11132 Bulk issue: End bulk - Bulk batch status -" + bs);
		 	         }
					while (bs == BatchState.QUEUED || bs == BatchState.INPROGRESS) {
			         if(logger.isLoggable(Level.FINE)) {	
				        logger.fine("XDBC-11132 Bulk issue: End bulk - Bulk batch status is queue/inProgress and before checkTimeout()");
			         }
					  checkTimeout();
					  try {
						  Thread.sleep(pollIntervalMillis);
					  } catch (InterruptedException e) {
						  Thread.currentThread().interrupt();
						  throw errorFactory.timeoutError(jobId);
					  }
					  session.refreshBatch(bb);
					  bs = bb.getState();
			         if(logger.isLoggable(Level.FINE)) {	
				         logger.fine("XDBC-11132 Bulk issue: End bulk - bulk batch id:" + bb.getId());
				         logger.fine("XDBC-11132 Bulk issue: End bulk - bulk batch status:" + bs);
				     }
					}
					
					// The error carries the batch's state message. Later batches are not examined,
					// but RowErrors already added from earlier batches stay in errors.
					if (bs == BatchState.FAILED) {
			        	if(logger.isLoggable(Level.FINE)) {
			        		logger.fine("XDBC-11132 Bulk issue: End bulk - bulk batch failed. batch id" + bindex);
			        	}
			    		SqlException ex = errorFactory.batchFailedError(bb.getStateMessage());
			    		throw ex;
					}
					
					if (bs == BatchState.COMPLETED) {
						// Results are only read when they are kept or when rows failed.
						if (super.spec.keepResults || bb.getNumberRecordsFailed() != 0) {
							BatchRows br = session.getBatchResults(bb);

			            	if(logger.isLoggable(Level.FINE)){
			            		logger.fine("XDBC-11132 Bulk issue: End bulk - bulk batch completed with >0 failed rows. batch id :" + bb.getId());
			            	}

			        		while (br.hasNext()) {
								// In each result row, column 1 holds the success text compared
								// with "false", column 3 the error text and column 0 the value
								// kept as a result. A failed row becomes a RowError with code
								// 10005 at batch index bindex and row index rowIndex.
								if(((String) br.getObject(1)).compareTo("false") == 0) {
			            					RowError err = new RowError(bindex, rowIndex);
			            					err.setErrorCode(10005);
			            	    			String errorString = (String) br.getObject(3);
			    							if (errorString != null) {
			        	    					err.setMessage(errorString);
			        	    					// The status code is the text before the first ':'.
			        	    					// For example, "FIELD_X:bad value" gives FIELD_X.
			        	    					// Text without a ':' or with an unknown code leaves
			        	    					// the error unset.
			        	    					int colon = errorString.indexOf(':');
			        	    					if (colon >= 0) {
			        	    						try {
			        	    							err.setError(ErrorFactory.fromStatusCode(StatusCode.fromValue(errorString.substring(0, colon))));
			        	    						} catch (IllegalArgumentException e) {
			        	    							// Unknown status code; the message is kept.
			        	    						}
			        	    					}
			    							}
			            					errors.add(err);
			            				} 

			            				if (super.spec.keepResults) {
											Object obj = br.getObject(0);
											results.add(obj);
			            				}
			            				// rowIndex is not reset per batch: if batch 0 returns 3
			            				// result rows, the first row of batch 1 gets row index 3.
			            				rowIndex++;
			        		        }
						}
					}
				}
			}
         return rowIndex;
	}

    
	@Override
	public int getMaxBatchRows() {
		return MAX_BATCH_ROWS;
	}
    
    /**
     * Each kept value is wrapped in its own one-element array, so three kept values give three
     * rows of one column each. The result is empty until close has gathered results with
     * keepResults set.
     */
    @Override
    public Object[] getResults() {

    	int count = results.size();
    	Object[] rows = new Object[count];
    	for (int i=0; i<count; i++)
    		rows[i] = new Object[] {results.get(i)};
    	return rows;
    }
    
    
	@Override
	public String getJobId() {
		return jobId;
	}

	/**
	 * An error described by an XML body is preferred. The HTTP status error is used when there is
	 * no body, when parsing the body fails, or when the body has no element at all.
	 */
	final SqlException parseError(int status, InputStream is) {

		// Just handle errors from the extended XML stuff.
		// Otherwise, just use the error from the HTTP status error.

		SqlException e = null;
		if (is != null) {
			try {
				e = parseErrorStream(is);
			} catch (SqlException e2) {
				// Just ignore and use status.
			}
		}
		if (e == null)
			e = errorFactory.httpError(status);
		return e;
	}
  
	/**
	 * Every start element at the top level must be error, or require throws. If several appear,
	 * the last one read is returned, and null if there is none.
	 */
	private final SqlException parseErrorStream(InputStream is) throws SqlException {

    	SqlException error = null;

    	XMLInputFactory factory = XmlSupport.inputFactory();
        try {
            XMLStreamReader reader = factory.createXMLStreamReader(is, "UTF-8");
            int type = reader.next();
            while (type != XMLStreamReader.END_DOCUMENT) {
                if (type ==  XMLStreamReader.START_ELEMENT) {
                    reader.require(XMLStreamReader.START_ELEMENT, null, ELEM_ERROR);
                    error = readError(reader);
                }
                type = reader.next();
            }
            reader.close();
        } catch (XMLStreamException e) {
            throw AdapterErrors.fromXmlException(e);
        }
        return error;
    }
	
	/**
	 * A missing exceptionCode or exceptionMessage element leaves that value at its empty-string
	 * default when both are passed to errorFromCodes.
	 */
	private final SqlException readError(XMLStreamReader reader) throws XMLStreamException {

		SqlException error = null;
		String code = "";
		String message = "";
		
        // Assumes reader is past the START_ELEMENT event for "error".

        int type = reader.next();
        while (type != XMLStreamReader.END_ELEMENT) {
            if (type == XMLStreamReader.START_ELEMENT) {
                String name = reader.getLocalName();
                if (name.compareTo(ELEM_EXCEPTION_CODE) == 0)
                	code = reader.getElementText();
                else if (name.compareTo(ELEM_EXCEPTION_MESSAGE) == 0)
                	message = reader.getElementText();
                else {
                	// Skip other elements.
                	reader.getElementText();
                }
            }
            type = reader.next();
        }

        error = errorFactory.errorFromCodes(code, message);
        
        return error;
	}
}
