/*
 * Returns the driver's type metadata JSON as a 200 response with the JSON MIME type, ignoring the
 * caller.
 */
package com.ellefen.sforce.portal.impl.config;

import com.ellefen.portal.api.Caller;
import com.ellefen.portal.api.MIME;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.sforce.portal.impl.util.HttpResponse;

public class TypeMetadataHandler
{
    private final CloudDriver driver;
    private final Caller caller;

    TypeMetadataHandler(CloudDriver driver, Caller caller)
    {
        this.driver = driver;
        this.caller = caller;
    }

    HttpResponse getTypeMetadata()
    {
        JSONObject json = driver.commandTypeMetadata();
        return new HttpResponse().setStatus(HttpResponse.SC_OK).setMIME(MIME.JSON).appendJson(json);
    }
}
