/*
 * Wraps a given JSON object in a 200 response with the JSON MIME type. The driver and caller it
 * holds are not used by this method.
 */
package com.ellefen.sforce.portal.impl.config;

import com.ellefen.portal.api.Caller;
import com.ellefen.portal.api.MIME;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.sforce.portal.impl.util.HttpResponse;

public class JsonResponseHandler
{
    private final CloudDriver driver;
    private final Caller caller;

    JsonResponseHandler(CloudDriver driver, Caller caller)
    {
        this.driver = driver;
        this.caller = caller;
    }

    HttpResponse jsonResponse(JSONObject response)
    {
        return new HttpResponse().setMIME(MIME.JSON).appendJson(response).setStatus(HttpResponse.SC_OK);
    }
}
