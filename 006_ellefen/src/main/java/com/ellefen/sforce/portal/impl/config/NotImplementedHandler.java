package com.ellefen.sforce.portal.impl.config;

import com.ellefen.portal.api.Caller;
import com.ellefen.sforce.jdbc.base.BaseDriver;
import com.ellefen.sforce.portal.impl.util.HttpResponse2;

import java.util.Map;

public class NotImplementedHandler {
  private final BaseDriver driver;
  private final Caller caller;

  NotImplementedHandler(BaseDriver driver, Caller caller) {
    this.driver = driver;
    this.caller = caller;
  }

  public HttpResponse2 handle(Map<String, String> params) {
    return new HttpResponse2().status(501);
  }
}
