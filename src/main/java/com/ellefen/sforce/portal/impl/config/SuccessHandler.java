/*
 * Replies to any request with status 200 and the fixed JSON body {"success":true}. The parameters
 * are ignored, so a client gets the same acknowledgement whatever it posts.
 */
package com.ellefen.sforce.portal.impl.config;

import com.ellefen.portal.api.Caller;
import com.ellefen.portal.api.MIME;
import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.sforce.portal.impl.util.HttpResponse;

import java.util.Map;

public class SuccessHandler {
  private final CloudDriver driver;
  private final Caller caller;

  SuccessHandler(CloudDriver driver, Caller caller) {
    this.driver = driver;
    this.caller = caller;
  }

  public HttpResponse handle(Map<String, String> params) {
    return new HttpResponse().setStatus(HttpResponse.SC_OK).setMIME(MIME.JSON).appendText("{\"success\":true}");
  }

}
