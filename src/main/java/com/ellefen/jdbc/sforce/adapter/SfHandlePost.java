package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.phoenix.api.ApiException;

/**
 * Base for one HTTP request that carries a body (POST, or PUT/PATCH for the bulk calls): besides
 * what a GET handler supplies, it puts its parameters or content on the request.
 */
abstract class SfHandlePost extends SfHandleGet {

	static String footprint = "$Revision$";

	SfHandlePost(SfSession session) {
		super(session);
	}

	abstract void setParameters(HttpRequestBase request) throws ApiException;
}
