/*
 * Posts one batch of content to an existing bulk job and keeps the parsed batch status in the
 * batch field. The URL depends on whether the session uses bulk V2, and error responses are
 * interpreted by the job itself, so this handler shares the job's error handling.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.externals.org.apache.http.entity.AbstractHttpEntity;
import com.ellefen.sforce.phoenix.api.ApiException;

import java.io.InputStream;
import java.util.logging.Level;

class SfHandlePostBulkBatch extends SfHandlePost
{
  static String footprint = "$Revision$";
  
  private final SfBulkRestJob bulkJob;
  private final SfContent batchContent;
  
  SfBulkRestBatch batch;

  SfHandlePostBulkBatch(SfSession session, SfBulkRestJob bulkjob, SfContent batchContent)
  {
    super(session);
    this.bulkJob = bulkjob;
    this.batchContent = batchContent;
    useCookieForSessionId = false;
  }
  
  @Override
  void setParameters(HttpRequestBase request) throws ApiException
  {
    if(error.logBuilder.isLoggable(Level.FINEST)) {
      error.logBuilder.log(Level.FINEST, "SfHandlePostBulkBatch.setPostParameters", "CREATE BATCH REQUEST CONTENT: \n" + batchContent.getContentForLog());
    }
    AbstractHttpEntity abstractEntity = batchContent.getRequestEntity();
    // Chunking is turned off so the body is sent with a fixed length.
    abstractEntity.setChunked(false);
    ((HttpEntityEnclosingRequestBase)request).setEntity(abstractEntity);
  }
  
  @Override
  String getDescriptionForLogger()
  {
    return "BULK BATCH";
  }
  
  @Override
  String getURL(String baseURL) throws ApiException
  {
    StringBuilder buffer = new StringBuilder();
    
    // In V2 the job supplies contentUrl, which is appended to baseURL; otherwise the path is built
    // from the API version and job identifier, giving baseURL +
    // services/async/<version>/job/<id>/batch.
    if (session.isBulkV2()) {
      buffer.append(baseURL);
      buffer.append(((SfBulkRestJobV2)bulkJob).contentUrl);
    }
    else {
      buffer.append(baseURL);
      buffer.append("services/async/");
      buffer.append(session.getFactory().getVersion());
      buffer.append("/job");
      buffer.append("/");
      buffer.append(bulkJob.getIdentifier());
      buffer.append("/batch");
    }
    return buffer.toString(); 
  }

  @Override
  void processResponse(InputStream responseData) throws ApiException
  {
    // Each successful response creates a new batch tied to the job, replacing any batch kept from
    // an earlier response.
    batch = new SfBulkRestBatch(bulkJob); 
    batch.parseBatchStatusResponse(responseData);
  }
  
  @Override
  ApiException processErrorResponse(int code, InputStream responseData) 
  {
    return bulkJob.processErrorResponse(code, responseData);
  }
}
