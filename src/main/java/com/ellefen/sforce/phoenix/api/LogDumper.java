package com.ellefen.sforce.phoenix.api;

import java.io.Writer;

/**
 * This form allows us to have dumped parts of the CONFIG log entries be delayed
 * until we actually need to send data to the log.
 * 
 */
public interface LogDumper {

    /**
     * Supplies the context used while dumping.
     */
    public void setContext(LogContext context);

    /**
     * Dump whatever state is required to the writer.
     */
    public void dump(Writer writer) throws Exception;
}
