/*
 * Checks the properties of a connection URL. The "dv" parameter goes to the driver, which fills a
 * property map, and PropertyIssue turns the problems found there into the JSON reply sent with
 * status 200.
 */
package com.ellefen.sforce.portal.impl.config;

import com.ellefen.portal.api.Caller;
import com.ellefen.portal.api.MIME;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.sforce.portal.impl.props.PropertyIssue;
import com.ellefen.sforce.portal.impl.util.HttpResponse;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class ValidateHandler {
  private final CloudDriver driver;
  private final Caller caller;

  ValidateHandler(CloudDriver driver, Caller caller) {
    this.driver = driver;
    this.caller = caller;
  }

  public HttpResponse handle(Map<String, String> params) throws IOException {
    String connVersion = params.get("dv");
    // A LinkedHashMap keeps the properties in the order the driver adds them.
    LinkedHashMap propertyMap = new LinkedHashMap<>();
    driver.getDriverProperties(connVersion, propertyMap);
    JSONObject json = PropertyIssue.problemsToJson(propertyMap);
    return new HttpResponse().setStatus(HttpResponse.SC_OK).setMIME(MIME.JSON).appendJson(json);
  }
}
