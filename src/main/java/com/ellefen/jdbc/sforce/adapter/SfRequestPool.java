/*
 * Creates web service sessions for the pool, records the API version from each endpoint, and
 * passes metadata to the sessions' binding interceptors, both to existing sessions and to sessions
 * opened later.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.PhoenixRequestPool;

public class SfRequestPool extends PhoenixRequestPool {

  private SfMetaData metaData;

  @Override
  protected SfWebServiceSession openRequest(AbstractRestSession adapter) {
    SfWebServiceSession request = new SfWebServiceSession(adapter);
    request.openRequest(adapter);
    String serviceEndpoint = request.serviceEndpoint;
    String version = serviceEndpoint.substring(serviceEndpoint.lastIndexOf('/') + 1);
    SfFactory.setVersion(version);
    // Sessions opened after setMetadataOnBindingInterceptor receive the stored metadata here.
    if (metaData != null) {
      request.setMetadataOnBindingInterceptor(metaData);
    }
    return request;
  }

  @Override
  protected void closeRequest(AbstractRestSession adapter) {
  /* nothing */
  }

  /**
   * Stores md for future sessions, then applies it to the bootstrap request alone if one exists,
   * otherwise to each pooled request, each under its own lock.
   */
  void setMetadataOnBindingInterceptor(SfMetaData md) {
    this.metaData = md;
    if (getBootstrapRequest() != null) {
      synchronized (getBootstrapRequest()) {
        ((SfWebServiceSession)getBootstrapRequest()).setMetadataOnBindingInterceptor(md);
      }
    } else {
      for (PooledRequest request : getRequests()) {
        synchronized (request.getRequest()) {
          ((SfWebServiceSession)request.getRequest()).setMetadataOnBindingInterceptor(md);
        }
      }
    }
  }
}
