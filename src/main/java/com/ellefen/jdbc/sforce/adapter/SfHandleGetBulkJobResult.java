/*
 * GET for a bulk ingest job that returns either the job's info document or its successful or
 * failed result list, chosen by callType, which starts as INFO. The caller sets callType and
 * outputFormat before the request. A JSON response updates the job itself, while any other format
 * is parsed into an ArrayNode that getResponseArrayNode returns.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.ArrayNode;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.core.ArrayNodeParser;
import com.ellefen.sforce.phoenix.api.core.OutputFormat;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class SfHandleGetBulkJobResult extends SfHandleGet {

	private final SfBulkRestJob job;
	/**
	 * Stays null until a non-JSON response has been processed.
	 */
	private ArrayNode responseArrayNode;
	private JobResultCallType callType;

	/**
	 * Each label is appended as the final URL path segment, except INFO's, which is never used in
	 * the URL.
	 */
	enum JobResultCallType {
		INFO("Info"),
		SUCCESS("successfulResults"),
		FAILED("failedResults");

		private final String label;

		JobResultCallType(String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return this.label;
		}
	}

	SfHandleGetBulkJobResult(SfSession session, SfBulkRestJob job) {
		super(session);
		this.job = job;
		this.callType = JobResultCallType.INFO;
	}

	@Override
	String getDescriptionForLogger() {
		return "BULK JOB RESULT";
	}

	@Override
	String getURL(String sessionURL) throws ApiException {
		StringBuilder builder = new StringBuilder(sessionURL);
		// sessionURL is used as given, so it must already end with a slash; for a failed-results
		// call the URL ends "/jobs/ingest/<id>/failedResults".
		builder.append("services/data/v");
		builder.append(session.getFactory().getVersion());
		builder.append("/jobs/ingest/");
		builder.append(job.getIdentifier());
		if (JobResultCallType.INFO != callType) {
			builder.append('/');
			builder.append(callType.toString());
		}
		return builder.toString();
	}

	@Override
	void processResponse(InputStream is) throws ApiException {
		// outputFormat must be set before this runs, since a null value throws here. JSON
		// updates the job; any other format is parsed into responseArrayNode.
		if(outputFormat.equals(OutputFormat.JSON)) {
			job.parseJobResponse(is);
		} else {
			responseArrayNode = new ArrayNodeParser().parse(is, StandardCharsets.UTF_8);
		}
	}

	public JobResultCallType getCallType() {
		return callType;
	}

	public void setCallType(JobResultCallType callType) {
		this.callType = callType;
	}

	public ArrayNode getResponseArrayNode() {
		return responseArrayNode;
	}
}
