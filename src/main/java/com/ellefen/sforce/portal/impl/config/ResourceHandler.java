/*
 * Serves a static UI file when the request path ends with the name of one of the driver's listed
 * UI resources.
 */
package com.ellefen.sforce.portal.impl.config;

import com.ellefen.portal.api.Caller;
import com.ellefen.portal.api.MIME;
import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.sforce.portal.impl.util.HttpResponse;

import java.io.IOException;

public class ResourceHandler
{
    private final CloudDriver driver;
    private final Caller caller;

    ResourceHandler(final CloudDriver driver, final Caller caller)
    {
        this.driver = driver;
        this.caller = caller;
    }

    public HttpResponse serveResource(String path) throws IOException
    {
        for (String file : driver.getUIResources())
        {
            // A ".gz" suffix is removed before matching, so a request ending "app.js" matches a
            // listed "app.js.gz". The MIME type then comes from the name without ".gz".
            if (file.endsWith(".gz"))
                file = file.substring(0, file.length() - 3);
            // The first listed resource that matches wins; null means no listed resource matches.
            if (path.endsWith(file))
            {
                final MIME mime = MIME.fromFile(file);
                return new HttpResponse().setMIME(mime).loadResource(driver, file).setStatus(HttpResponse.SC_OK);
            }
        }
        return null;
    }
}
