/*
 * Declares what a request execution exposes: a settable phase number, its REST response, the
 * paging config, the row sink, the owning AbstractBatchCommand and a trace listener, plus
 * handleResponse, which turns an HTTP response into an int.
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.externals.org.apache.http.HttpResponse;
import com.ellefen.sforce.phoenix.api.core.RequestTrace;
import com.ellefen.sforce.phoenix.api.core.RestResponse;

public interface ExecutionContext {

	void setPhase(int phase);
	int getPhase();

	RestResponse getResultStream();
	void	setResultStream(RestResponse stream);

	QueryCursor getParallelConfig();

	UriBuilder getRowSink();
		
	AbstractBatchCommand getBatch();

	int handleResponse(AbstractRestSession session, HttpResponse response);
	
	void 				setListener(RequestTrace listener);
	RequestTrace getListener();
}
