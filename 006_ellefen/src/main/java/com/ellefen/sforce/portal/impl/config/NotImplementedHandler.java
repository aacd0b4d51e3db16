package com.ellefen.sforce.portal.impl.config;

import com.ellefen.portal.api.Caller;
import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.sforce.portal.impl.util.HttpResponse2;

import java.util.Map;

public class NotImplementedHandler {
  private final CloudDriver driver;
  private final Caller caller;

  NotImplementedHandler(CloudDriver driver, Caller caller) {
    this.driver = driver;
    this.caller = caller;
  }

  public HttpResponse2 handle(Map<String, String> params) {
    return new HttpResponse2().setStatus(501);
  }
}
