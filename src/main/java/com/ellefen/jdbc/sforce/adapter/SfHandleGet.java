/*
 * Base for one HTTP GET whose subclasses supply the URL, a log label and the response parsing,
 * sharing the session and its error object. processErrorResponse closes the body and returns an
 * error for the status code, while processResponseAsCsvReport reads a UTF-8 body and hands it to
 * SfReportParser only if it starts like a CSV report.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.core.OutputFormat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;

/**
 * Base for one HTTP GET: subclasses supply the URL, log label and response parsing. outputFormat
 * is never assigned in this class.
 */
abstract class SfHandleGet {

	static String footprint = "$Revision$";
	
	protected final SfSession session;
	protected final SfError error;
	protected boolean useCookieForSessionId;
	protected OutputFormat outputFormat;

	SfHandleGet(SfSession session) {
		this.session = session;
		// The cast requires the session's error object to be an SfError.
		this.error = (SfError) session.getError();
	}

	abstract String getURL(String sessionURL) throws ApiException;
	
	boolean getUseCookieForSessionId() {
		return this.useCookieForSessionId;
	}
	
	abstract String getDescriptionForLogger();
	
	abstract void processResponse(InputStream is) throws ApiException;

	/**
	 * Closes the body and ignores close failures, then returns the error instead of throwing it so
	 * the caller chooses when to throw.
	 */
	ApiException processErrorResponse(int errorCode, InputStream is) {
		if (is != null)
			try {
				is.close();
			} catch (IOException e) {
				// ignore
			}
		return error.httpRequestError(errorCode);
	}
		
	SfReportReader processResponseAsCsvReport(InputStream is) throws ApiException {
		BufferedReader reader = null;
		SfReportParser parser = new SfReportParser(error);
		SfReportReader result = null;
		try {
			InputStreamReader ireader = new InputStreamReader(is, "UTF-8");
			reader = new BufferedReader(ireader);
			// A CSV report begins with a double quote. Any other first character, including end of
			// stream, causes the rest to be scanned for the login host, giving error 9512;
			// otherwise the character is logged and error 9055 is thrown.
			int c = reader.read();
			if (c != '\"') {
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					if (line.indexOf("https://login.salesforce.com") != -1) {
						throw error.newError(9512);
					}
				}
				error.logBuilder.startLogMessage().addText("Report did not return a CSV response").addLogPair("First character", Character.valueOf((char)c)).log(Level.CONFIG, "SfHandleGet.processResponseAsCsvReport");
				throw error.newError(9055);
			}
			// The opening quote has already been read, so the parser starts at the second
			// character.
			result = parser.parse(reader);
			reader.close();
			// Cleared after a successful close so the finally block does not close it a second
			// time; on any exception the finally block closes it.
			reader = null;
		} catch (IOException e) {
			// Only I/O failures are wrapped; ApiExceptions from the checks or the parser propagate
			// unchanged.
			throw ErrorFactory.ioException(e);
		} finally {
			if (reader != null)
				try {
					reader.close();
				} catch (IOException e) {
					// ignore
				}
		}
		return result;
	}
}
