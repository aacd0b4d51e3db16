/*
 * Polls one bulk batch's status over GET. The URL is built from the factory version, the owning
 * job's identifier and the batch id. The response body is handed to the batch to parse, failed
 * statuses are mapped by the owning job, and no cookie carries the session id.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ApiException;

import java.io.InputStream;

/**
 * Same URL as the batch result without "/result"; the response updates the batch itself.
 */
public class SfHandleGetBulkBatchStatus extends SfHandleGet {

	static String footprint = "$Revision$";
	
	private final SfBulkRestBatch batch;

	SfHandleGetBulkBatchStatus(SfSession session, SfBulkRestBatch batch) {
		super(session);
		this.batch = batch;
		useCookieForSessionId = false;
	}

	@Override
	String getDescriptionForLogger() {
		return "BULK BATCH STATUS";
	}
	
	@Override
	String getURL(String sessionURL) throws ApiException {
		SfBulkRestJob job = batch.getOwner();
		StringBuilder builder = new StringBuilder();
		builder.append(sessionURL);
		builder.append("services/async/");
		builder.append(session.getFactory().getVersion());
		builder.append("/job/");
		builder.append(job.getIdentifier());
		builder.append("/batch/");
		builder.append(batch.getId());
		return builder.toString();
	}
	
	@Override
	void processResponse(InputStream is) throws ApiException {
		// The batch parses the body and updates its own fields, so this handle keeps no result of
		// its own.
		batch.parseBatchStatusResponse(is);
	}
	
	/**
	 * Errors are delegated to the owning job.
	 */
	@Override
	ApiException processErrorResponse(int errorCode, InputStream is) {
		return this.batch.getOwner().processErrorResponse(errorCode, is);
	}
}
