/*
 * Fetches the batch list of a bulk job over the async API and turns each batchInfo element of the
 * XML reply into a new SfBulkRestBatch owned by the same job. populateBatchList locks the
 * session's request object, builds the URL, sends a GET with the session id header through
 * session.doREST and streams the XML through parseBatchStatusResponse and parseBatchInfo.
 * processResponse does nothing because the reply is handled inline.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpGet;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.core.OutputFormat;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.phoenix.api.core.RestResponse;
import com.ellefen.sforce.phoenix.api.io.ErrorFactory;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

//
// This class is used to implement a REST GET to /services/async/<version>/job/<jobid>/batch
// and reads the returned list of batches.
//
// populateBatchList() - adds the batches that are no longer in the NOTPROCESSED state
//

public class SfHandleGetBulkPkBatchResult extends SfHandleGet {

	private final SfBulkRestBatch batch;
	private final QueuedLogger logBuilder;

	SfHandleGetBulkPkBatchResult(SfSession session, SfBulkRestBatch batch) {
		super(session);
		this.batch = batch;
		this.logBuilder = session.logBuilder;
	}

	@Override
	String getDescriptionForLogger() {
		return "BULK PKCHUNKING BATCH RESULT";
	}

	@Override
	String getURL(String sessionURL) throws ApiException {
		// Only the batch's owner job is used here; unlike the ingest URL, the version is appended
		// with no "v" prefix.
		SfBulkRestJob job = batch.getOwner();
		StringBuilder builder = new StringBuilder();
		builder.append(sessionURL);
		builder.append("services/async/");
		builder.append(session.getFactory().getVersion());
		builder.append("/job/");
		builder.append(job.getIdentifier());
		builder.append("/batch");
		String batchUrl = builder.toString();
		if (logBuilder.isLoggable(Level.FINE)) {
			logBuilder.log(Level.FINE, "URL for PkChunk batch  = " + batchUrl);
		}
		return batchUrl;
	}

	// Parse the returned XML to get all the batches info
	void parseBatchStatusResponse(XMLStreamReader parser, List<SfBulkRestBatch> batchResultList) throws XMLStreamException
	{

		// The first event must be the batchInfoList start tag; require throws XMLStreamException
		// for anything else, including leading whitespace or comments.
		int event = parser.next();
		parser.require(XMLStreamConstants.START_ELEMENT, null, "batchInfoList");
		event = parser.next();
		// Each start tag seen here begins one batchInfo, which parseBatchInfo reads through to its
		// end; other events, including the closing batchInfoList tag, are skipped until
		// END_DOCUMENT.
		while (true) {
			if (event == XMLStreamConstants.END_DOCUMENT)
				break;
			if (event == XMLStreamConstants.START_ELEMENT) {
				parseBatchInfo(parser,batchResultList);
			}
			event = parser.next();
		}

		parser.close();
		return;
	}

	// Parse one batch and find its current state

	private void parseBatchInfo(XMLStreamReader parser,List<SfBulkRestBatch> batchResultList) throws XMLStreamException
	{
		// A local formatter is built on each call; it reads timestamps with milliseconds and a
		// literal trailing Z as UTC.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		df.setTimeZone(TimeZone.getTimeZone("UTC"));

		// Each recognized child is read with getElementText, which also consumes that child's end
		// tag; the loop stops at the next END_ELEMENT it meets.
		int event = parser.next();


		// Each parsed batch is a new object owned by the same job as the batch this handler was
		// built for.
		SfBulkRestBatch sfBatchResult = new SfBulkRestBatch(batch.getOwner());

		while(true)
		{
			if(event == XMLStreamConstants.END_ELEMENT){
				break;
			}


			if(event == XMLStreamConstants.START_ELEMENT){

				String batchItem = parser.getLocalName();
				if (batchItem.compareTo("id") == 0) {
					sfBatchResult.setId(parser.getElementText());
				} else if (batchItem.compareTo("jobId") == 0) {
					sfBatchResult.setJobId(parser.getElementText());
				} else if (batchItem.compareTo("state") == 0) {
					SfBulkRestBatchState bs = SfBulkRestBatchState.parse(parser.getElementText());
					sfBatchResult.setState(bs);
				} else if (batchItem.compareTo("stateMessage") == 0) {
					sfBatchResult.setStateMessage(parser.getElementText());
				} else if (batchItem.compareTo("createdDate") == 0) {
					// A date that fails to parse is left unset instead of failing the whole list;
					// systemModstamp is stored as the finished date.
					try {
						Date d = df.parse(parser.getElementText());
						sfBatchResult.setCreatedDate(d);
					} catch (ParseException e) {
						// ignore
					}
				} else if (batchItem.compareTo("systemModstamp") == 0) {
					try {
						Date d = df.parse(parser.getElementText());
						sfBatchResult.setFinishedDate(d);
					} catch (ParseException e) {
						// ignore
					}
				} else if (batchItem.compareTo("numberRecordsProcessed") == 0) {
					// A non-numeric count throws NumberFormatException, which is not caught in
					// this class.
					int i = Integer.parseInt(parser.getElementText());
					sfBatchResult.setNumberRecordsProcessed(i);
				} else if (batchItem.compareTo("numberRecordsFailed") == 0) {
					int i = Integer.parseInt(parser.getElementText());
					sfBatchResult.setNumberRecordsFailed(i);
				} else if (batchItem.compareTo("totalProcessingTime") == 0) {
					sfBatchResult.setTotalProcessingTime(parser.getElementText());
				} else if (batchItem.compareTo("apiActiveProcessingTime") == 0) {
					sfBatchResult.setApiActiveProcessingTime(parser.getElementText());
				} else if (batchItem.compareTo("apexProcessingTime") == 0) {
					sfBatchResult.setApexProcessingTime(parser.getElementText());
				}
			}
			event = parser.next();
		}
		// Add the batch to the result list only if it is not in the NOTPROCESSED state
		if((sfBatchResult.getState() != SfBulkRestBatchState.NOTPROCESSED))
		{
			if(logBuilder.isLoggable(Level.FINE)) {
				logBuilder.log(Level.FINE, "Current state of PkChunk batch is  " + sfBatchResult.getState());
			}
			batchResultList.add(sfBatchResult);
		}
		return;
	}

	// For Bulk PK Chunking
	// look for the state of all the data processing batches
	// The info for the batches found is stored in batchList

	public void populateBatchList(List<SfBulkRestBatch> batchList) {
		// Locks the session's request object, so the base URL, session id, call count and response
		// stream are used by one thread at a time.
		synchronized (session.getRequest()) {
			String url = getURL(session.getRequest().getBaseURL());

			if (session.logBuilder.isLoggable(Level.FINE)) {
				logBuilder.log(Level.FINE, "URL invoked for the batch = " + url);
			}

			HttpGet httpGet = new HttpGet(url);
			// The session id goes in the X-SFDC-Session header rather than a cookie.
			httpGet.setHeader("X-SFDC-Session", session.getRequest().sessionId);

			session.getRequest().incrementRestCallCount();
			// The reply is requested as streaming XML so it can be read with the pull parser
			// below.
			RestResponse response = session.doREST(httpGet, OperationType.SELECT, null, OutputFormat.STREAM_XML, "SfHandleGetBulkPkBatchResult.getBatchList");
			if (logBuilder.isLoggable(Level.FINE)) {
				logBuilder.log(Level.FINE, "HTTP status code = " + response.getStatusCode());
			}
			try {
				parseBatchStatusResponse(response.getXMLStreamReader(), batchList);
			} catch (XMLStreamException e) {
				// XML parse errors are converted through ErrorFactory.xmlStreamError and thrown.
				throw ErrorFactory.xmlStreamError(e);
			}
		}
	}

	/**
	 * Intentionally empty: populateBatchList reads the response itself.
	 */
	@Override
	void processResponse(InputStream is) throws ApiException {
		// do nothing
	}
}
