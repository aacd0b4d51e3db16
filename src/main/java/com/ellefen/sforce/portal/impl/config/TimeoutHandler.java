/*
 * Builds the reply to a timeout change request, using the caller's parameter map both as its input
 * and as the place where it reports the timeout to apply.
 */
package com.ellefen.sforce.portal.impl.config;

import com.ellefen.portal.api.Caller;
import com.ellefen.portal.api.MIME;
import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.sforce.portal.impl.util.HttpResponse;

import java.util.Map;

public class TimeoutHandler {


    private final CloudDriver driver;
    private final Caller caller;


    TimeoutHandler( CloudDriver d, Caller c ) {
        this.driver = d;
        this.caller = c;
    }


    /**
     * Always answers 200 with {"success":true}. For a Safari client it first overwrites the
     * timeout entry in params with SESSION_TIMEOUT, which is 3600 seconds, and the caller reads
     * that value back afterwards.
     */
    public HttpResponse respondSuccess(Map<String,String> params) {
        if(isSafari(params)) {
            // Safari clients get the longer session timeout
            params.put("timeout", Integer.toString(PortalServer.SESSION_TIMEOUT));
        }
        return new HttpResponse().setStatus(HttpResponse.SC_OK).setMIME(MIME.JSON).appendText("{\"success\":true}");       
    }

    private boolean isSafari(Map<String,String> params) {
        return "true".equals(params.get("safari")); 
    }

}
