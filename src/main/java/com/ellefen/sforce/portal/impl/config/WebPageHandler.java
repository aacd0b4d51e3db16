/*
 * Answers every web-page request with the packed resource "portal-web.html.gz" as a 200 HTML
 * response; the requested path is not consulted.
 */
package com.ellefen.sforce.portal.impl.config;

import com.ellefen.portal.api.Caller;
import com.ellefen.portal.api.MIME;
import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.sforce.portal.impl.util.HttpResponse;

import java.io.IOException;

public class WebPageHandler
{
    private final CloudDriver driver;
    private final Caller caller;

    WebPageHandler(CloudDriver driver, Caller caller)
    {
        this.driver = driver;
        this.caller = caller;
    }

    public HttpResponse serveWebPage(String path) throws IOException
    {
        return new HttpResponse().setStatus(HttpResponse.SC_OK).setMIME(MIME.HTML).loadResource(driver, "portal-web.html.gz");
    }
}
