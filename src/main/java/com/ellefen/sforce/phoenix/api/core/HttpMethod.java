package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.externals.org.apache.http.HttpEntity;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpDelete;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpGet;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpPatch;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpPost;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpPut;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;

import java.net.URI;

/**
 * Http methods supported by Phoenix.
 */
public enum HttpMethod {

    GET {
        @Override
        public HttpRequestBase createRequest(URI uri) {
            return new HttpGet(uri);
        }

        @Override
        public HttpRequestBase createRequestWithEntity(String url, HttpEntity entity) {
            // GET never carries a body, so the entity is ignored.
            return new HttpGet(url);
        }
    },

    PUT {
        @Override
        public HttpRequestBase createRequest(URI uri) {
            return new HttpPut(uri);
        }

        @Override
        public HttpRequestBase createRequestWithEntity(String url, HttpEntity entity) {
            HttpPut put = new HttpPut(url);
            // A null entity leaves the request without a body instead of failing.
            if (entity != null) {
                put.setEntity(entity);
            }
            return put;
        }
    },

    POST {
        @Override
        public HttpRequestBase createRequest(URI uri) {
            return new HttpPost(uri);
        }

        @Override
        public HttpRequestBase createRequestWithEntity(String url, HttpEntity entity) {
            HttpPost post = new HttpPost(url);
            if (entity != null) {
                post.setEntity(entity);
            }
            return post;
        }
    },

    PATCH {
        @Override
        public HttpRequestBase createRequest(URI uri) {
            return new HttpPatch(uri);
        }

        @Override
        public HttpRequestBase createRequestWithEntity(String url, HttpEntity entity) {
            HttpPatch patch = new HttpPatch(url);
            if (entity != null) {
                patch.setEntity(entity);
            }
            return patch;
        }
    },

    DELETE {
        @Override
        public HttpRequestBase createRequest(URI uri) {
            return new HttpDelete(uri);
        }

        @Override
        public HttpRequestBase createRequestWithEntity(String url, HttpEntity entity) {
            // DELETE never carries a body, so the entity is ignored.
            return new HttpDelete(url);
        }
    };

    public abstract HttpRequestBase createRequest(URI uri);

    // The entity is only attached by methods that carry a request body.
    public abstract HttpRequestBase createRequestWithEntity(String url, HttpEntity httpEntity);

    /**
     * Extracts request method from a Http request starting line: GET, PUT, POST,
     * etc. Looks for the first space character in request line and compares all characters
     * up to that point to an enum names. Returns proper enum value if one is found.
     * Otherwise null. Case insensitive.
     *
     * @param requestLine Request Line with first space character
     * @return the matching method, or null if none matches
     */
	public static final HttpMethod fromRequestLine(String requestLine) {
		if (requestLine == null) return null;
		// Only the text before the first space is the method, e.g. "get /x HTTP/1.1" gives "get".
		// A line with no space, such as "GET" alone, yields null.
		int index = requestLine.indexOf(' ');
		if (index == -1) return null;
		// Upper-casing lets lower or mixed case names match the enum constants.
		String method = requestLine.substring(0, index).toUpperCase();
		// Only these five names match. Other methods such as HEAD or OPTIONS fall through to null.
		for (HttpMethod test : HttpMethod.values()) {
			if (test.name().equals(method)) {
				return test;
			}
		}
		// special Apache value that we handle
		if (method.equals("IDENTITY")) {
			// Checked only after no constant matched, and maps to GET.
			return GET;
		}
		return null;
	}

}
