/*
 * Reads one bulk batch's result over GET. getURL builds the path from the factory version, the
 * owning job's identifier and the batch id. processResponse decodes the body as UTF-8 and leaves
 * the parsed rows in reportReader for the caller. Failed HTTP statuses are turned into exceptions
 * by the owning job.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.ApiException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;

/**
 * Fetches one bulk batch's CSV result from sessionURL +
 * "services/async/<version>/job/<jobId>/batch/<batchId>/result"; sessionURL must end with '/'.
 */
public class SfHandleGetBulkBatchResult extends SfHandleGet {

	static String footprint = "$Revision$";
	
	/**
	 * Supplies the batch id, and through getOwner the job, which is used both for the URL and for
	 * error handling.
	 */
	private final SfBulkRestBatch batch;
	SfReportReader reportReader;

	SfHandleGetBulkBatchResult(SfSession session, SfBulkRestBatch batch) {
		super(session);
		this.batch = batch;
		// False, so getUseCookieForSessionId reports that this request does not carry the session
		// id in a cookie.
		useCookieForSessionId = false;
	}

	@Override
	String getDescriptionForLogger() {
		return "BULK BATCH RESULT";
	}
	
	@Override
	String getURL(String sessionURL) throws ApiException {
		SfBulkRestJob job = batch.getOwner();
		StringBuilder builder = new StringBuilder();
		builder.append(sessionURL);
		builder.append("services/async/");
		// getVersion returns null until SfFactory.setVersion has run, and StringBuilder would then
		// write the text "null" into the path.
		builder.append(session.getFactory().getVersion());
		builder.append("/job/");
		builder.append(job.getIdentifier());
		builder.append("/batch/");
		builder.append(batch.getId());
		builder.append("/result");
		return builder.toString();
	}
	
	@Override
	void processResponse(InputStream is) throws ApiException {
		BufferedReader reader = null;
		SfReportParser parser = new SfReportParser(error);
		try {
			InputStreamReader ireader = new InputStreamReader(is, "UTF-8");
			reader = new BufferedReader(ireader);
			// Same leading-quote check as processResponseAsCsvReport, but without the login-page
			// scan, so non-CSV always gives 9055.
			int c = reader.read();
			if (c != '\"') {
				error.logBuilder.startLogMessage().addText("Batch results did not return a CSV response")
						.addLogPair("First character", Character.valueOf((char) c))
						.log(Level.CONFIG, "SfHandleGetBulkBatchResult.processResponse");
				throw error.newError(9055);
			}
			// The parser starts just after the consumed leading quote, and reportReader stays null
			// if any earlier step throws.
			reportReader = parser.parse(reader);
			// Closing here and nulling the reader stops the finally block from closing it again,
			// so a close failure on success surfaces as an I/O error.
			reader.close();
			reader = null;
		} catch (IOException e) {
			throw ErrorFactory.ioException(e);
		} finally {
			if (reader != null)
				try {
					reader.close();
				} catch (IOException e) {
					// ignore
				}
		}
	}
	
	/**
	 * Errors are handled by the owning job, the same way as job-level errors.
	 */
	@Override
	ApiException processErrorResponse(int errorCode, InputStream is) {
		return this.batch.getOwner().processErrorResponse(errorCode, is);
	}
}
