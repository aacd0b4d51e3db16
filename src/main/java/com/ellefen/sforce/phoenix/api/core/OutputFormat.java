/*
 * Lists the formats a response can be rendered in, each with a MIME content type and a streaming
 * flag; AUTO, MAP, ERROR and EMPTY have no content type. Streaming constants point to their
 * non-streaming base format and every other constant is its own base, so getBaseFormat() maps both
 * STREAM_JSON and JSON to JSON.
 */
package com.ellefen.sforce.phoenix.api.core;

/**
 * Output formats (both binary and text)
 * 
 * 
 */
public enum OutputFormat
{
    AUTO(null),
    
    MAP(null),
    
    // text
    CSV("text/csv"),
    STREAM_CSV(true, CSV, "text/csv"),
    TEXT("text/plain"),
    STREAM_TEXT(true, TEXT, "text/plain"),
    LINES("text/plain"),
    HTML("text/html"),
    XML("application/xml"),
    STREAM_XML(true, XML, "application/xml"),
    JSON("application/json"),
    STREAM_JSON(true, JSON, "application/json"),
    YAML("application/yaml"),
    
    // binary
    PROTOBUF("application/protobuf"),
    STREAM_PROTOBUF(true, PROTOBUF, "application/protobuf"),
    
    // special purpose
    ERROR(null),
    EMPTY(null);
    
    private final boolean stream;
    private final OutputFormat baseFormat;
    private final String contentType;
    
    private OutputFormat(String contentType)
    {
        this.stream = false;
        // Non-streaming constants name themselves as base, so getBaseFormat() never returns null.
        this.baseFormat = this;
        this.contentType = contentType;
    }
    
    /**
     * Streaming variants repeat their base's content type, so STREAM_CSV and CSV both report
     * text/csv.
     */
    private OutputFormat(boolean stream, OutputFormat baseFormat, String contentType)
    {
        this.stream = stream;
        this.baseFormat = baseFormat;
        this.contentType = contentType;
    }
    
    public boolean isStream()
    {
        return stream;
    }
    
    public OutputFormat getBaseFormat()
    {
        return baseFormat;
    }
    
    public String getContentType()
    {
        return contentType;
    }
}
