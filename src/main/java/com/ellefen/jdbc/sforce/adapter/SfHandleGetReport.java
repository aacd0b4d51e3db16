/*
 * GET that exports a report as UTF-8 CSV, sending the session id as a cookie, and stores the
 * parsed result in reportReader.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ApiException;

import java.io.InputStream;

public class SfHandleGetReport extends SfHandleGet {

	static String footprint = "$Revision$";
	
	private final SfMetaReport report;
	SfReportReader reportReader;
		
	SfHandleGetReport(SfSession session, SfMetaReport report) {
		super(session);
		this.useCookieForSessionId = true;
		this.report = report;
	}
	
	@Override
	String getDescriptionForLogger() {
		return "GET REPORT";
	}

	@Override
	String getURL(String sessionURL) throws ApiException {
		StringBuilder builder = new StringBuilder();
		builder.append(sessionURL);
		String idrurl = this.report.getID();
		// Without an ID the report URL, which already carries a query string, is followed by '&';
		// with ID "abc" the result is sessionURL + "abc?export=1&enc=UTF-8&xf=csv".
		if (idrurl == null) {
			builder.append(this.report.getURL());
			builder.append('&');
		} else {
			builder.append(idrurl);
			builder.append('?');
		}
		builder.append("export=1&enc=UTF-8&xf=csv");
		return builder.toString();
	}

	@Override
	void processResponse(InputStream is) throws ApiException {
		// Remains null until a response has been parsed; failures throw before it is assigned.
		this.reportReader = processResponseAsCsvReport(is);
	}
}
