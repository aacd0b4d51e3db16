/*
 * Answers every configuration-file request with a 200 JSON response loaded from a driver resource.
 * ODBC callers get odbcConfig.json and all other callers get jdbcConfig.json; the requested path
 * is never consulted.
 */
package com.ellefen.sforce.portal.impl.config;

import com.ellefen.portal.api.Caller;
import com.ellefen.portal.api.MIME;
import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.sforce.portal.impl.util.HttpResponse;

import java.io.IOException;

public class ConfigFileHandler
{
    private final CloudDriver driver;
    private final Caller caller;

    ConfigFileHandler(CloudDriver driver, Caller caller)
    {
        this.driver = driver;
        this.caller = caller;
    }

    HttpResponse serveConfigFile(final String path) throws IOException
    {
        return new HttpResponse().setStatus(HttpResponse.SC_OK).setMIME(MIME.JSON).loadResource(driver, caller == Caller.ODBC ? "odbcConfig.json" : "jdbcConfig.json");
    }
}
