package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.externals.org.apache.http.StatusLine;

/**
 * A status line that also carries the response as JSON.
 */
public interface JsonStatusLine extends StatusLine {

    /**
     * Get the data as parsed JSON tree.
     */
    public JsonNode getJsonTree();
}
