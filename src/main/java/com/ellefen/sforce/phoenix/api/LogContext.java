package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;

import java.util.logging.Level;

/**
 * Methods required for the Dumper to do its job.
 * 
 */
public interface LogContext {

    /**
     * @param loggable: a current logging level to check against
     * @return true if the log is listening at level loggable
     */
    public boolean isLoggable(Level loggable);

    /**
     * Add a message to the top of the log's current state.
     */
    public void log(Level level, String msg);

    /**
     * Get a context message by the header code used to insert into the
     * context.
     * @return the message
     */
    public String getContextMessage(String key);

    /**
     * Executes the request and returns its status with the JSON response.
     */
    public JsonStatusLine execute(HttpRequestBase request);

}
