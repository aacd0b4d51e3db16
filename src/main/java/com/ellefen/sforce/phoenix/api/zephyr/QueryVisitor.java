package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.UriBuilder;
import com.ellefen.sforce.phoenix.api.query.NodeVisitor;
import com.ellefen.sforce.phoenix.api.query.QueryNode;

import java.util.LinkedList;
import java.util.List;

/**
 * Applies a WHERE filter to the request URI built by PagedQuery.
 */
public abstract class QueryVisitor extends NodeVisitor {


	protected final ZephyrSession query;

	private static String footprint = "$Revision$";

	public QueryVisitor(AbstractRestSession session) {
		this.query = (ZephyrSession) session;
	}


	
	/**
	 * Apply the filter expression to the URL being built.
	 * 
	 * @param url The URL being built.
	 * @param filter The filter expression.
	 * @throws ApiException An evaluation error occurred.
	 */
	public abstract void applyFilter(UriBuilder url, QueryNode filter) throws ApiException;


	/**
	 * Expand the query into request URIs.  Subclasses may split
	 * the query into multiple URIs.
	 * 
	 * @param uri The initial URI to extend.
	 * @param queryCursor A paged query.
	 * @param filter A filter query.
	 * @return A list of URIs.
	 * @throws ApiException An evaluation error occurred.
	 */
	public List<UriBuilder> expand(UriBuilder uri, PagedQuery queryCursor, QueryNode filter) throws ApiException {
		// By default the filter is applied in place, and the same URI is returned as the only
		// request. Overrides may return several URIs, and each is read in turn.
		List<UriBuilder> each = new LinkedList<UriBuilder>();
		applyFilter(uri, filter);
		each.add(uri);
		return each ;
	}

}
