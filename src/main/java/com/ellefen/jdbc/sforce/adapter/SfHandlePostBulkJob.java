/*
 * Creates or updates a bulk job by posting its content, as JSON for bulk V2 or as UTF-8 XML
 * otherwise, and lets the job parse both success and error responses. For non-V2 requests it may
 * add the Sforce-Enable-PKChunking header, taking the chunk size from the PKChunkSize option and a
 * parent object found by checking the job's table name. The same handler serves job creation and
 * later posts to a known job, since the job identifier is appended to the URL only when present.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpPost;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.externals.org.apache.http.entity.ContentType;
import com.ellefen.sforce.externals.org.apache.http.entity.StringEntity;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.ApiException;

import java.io.InputStream;
import java.util.logging.Level;

public class SfHandlePostBulkJob extends SfHandlePost
{
  static String footprint = "$Revision$";
  
  private final SfBulkRestJob bulkJob;
  private final String content;
  private final QueuedLogger logger;

    /**
     * Standard objects, in lower case, accepted for PK chunking, either directly or as the parent
     * of an object whose name ends in share.
     */
    private static final String[] supportedTables = new String[]{
         "account",
         "campaign",
         "campaignmember",
         "case",
         "contact",
         "lead",
         "loginhistory",
         "opportunity",
         "task",
         "user",
    };
   SfHandlePostBulkJob(SfSession session, SfBulkRestJob bulkJob, String content)
   {
      super(session);
      this.bulkJob = bulkJob;
      this.content = content;
      useCookieForSessionId = false;
      logger = error.logBuilder;
   }

   @Override
   void setParameters(HttpRequestBase request) throws ApiException
   {
      if (logger.isLoggable(Level.FINEST))
      {
         logger.startLogMessage().addLogPair("BULK JOB CONTENT:", content).log(Level.FINEST, "SfHandlePostBulkJob.setPostParameters");
      }
      if (session.isBulkV2()) {
        ((HttpEntityEnclosingRequestBase)request).setEntity(new StringEntity(content, ContentType.APPLICATION_JSON));
      }
      else {
        StringEntity entity = new StringEntity(content, ContentType.APPLICATION_XML.withCharset("UTF-8"));
        entity.setChunked(false);
        ((HttpPost)request).setEntity(entity);
        
        // PK Chunking
        
        StringBuilder parentTable = new StringBuilder();
        // The header is added only when the session allows PK chunking, the content is not a state
        // change to Closed, and the table passes the check, which also fills parentTable when a
        // parent applies.
        if (session.canDoPkChunk() && !content.contains("<state>Closed</state>") && isPkChunkingSupportedTable(parentTable)) {
            boolean logFinest = logger.isLoggable(Level.FINE);
            if (logFinest) {
                logger.log(Level.FINE, "Table supports PkChunking");
                if (parentTable.length() == 0) {
                    logger.log(Level.FINE, "Table has no ParentTable");
                } else {
                    logger.startLogMessage().addLogPair("ParentTable", parentTable.toString()).log(Level.FINE, "SfHandlePostBulkJob.setPostParameters");
                }
            }
            int pkChunkSize = session.getOptions().getInteger("PKChunkSize");
            // A size of 100000 sends plain true; any other size is sent explicitly, e.g. 50000
            // with parent account gives chunkSize=50000; parent=account.
            if (pkChunkSize == 100000) {
                if (parentTable.length() == 0) {
                    request.setHeader("Sforce-Enable-PKChunking", "true");
                } else {
                    request.setHeader("Sforce-Enable-PKChunking", "true; parent=" + parentTable.toString());
                }
            } else {
                if (parentTable.length() == 0) {
                    request.setHeader("Sforce-Enable-PKChunking", "chunkSize=" + pkChunkSize);
                } else {
                    request.setHeader("Sforce-Enable-PKChunking", "chunkSize=" + pkChunkSize + "; parent=" + parentTable.toString());
                }
            }
        }
      }
   }
  
  /**
   * Decides from the job's table name, lowercased, whether PK chunking applies, appending any
   * parent object name to parentTable. Custom objects always qualify; a custom share such as
   * foo__share gets parent foo__c.
   */
  private boolean isPkChunkingSupportedTable(StringBuilder parentTable)
  {
    SfMetaObject object = (SfMetaObject)bulkJob.jobInfo.table.getMetaObject();
    String tableName = object.getName();
    tableName = tableName.toLowerCase();

    if (object.isCustom()) {
        if (tableName.endsWith("__share")) {
            parentTable.append(tableName.substring(0,tableName.indexOf("__share")) + "__c");
        }
        return true;
    }
    else if (tableName.endsWith("share")) {
        String parent = tableName.substring(0,tableName.indexOf("share"));
        for (String s : supportedTables) {
            if (s.equals(parent)) {
                parentTable.append(parent);
                return true;
            }
        }
        return false;
    }
    else {
        // Any other standard object qualifies only by exact match with the list.
        for (String s : supportedTables) {
            if (s.equals(tableName)) {
                return true;
            }
        }
        return false;
    }
  }
  
   @Override
   String getDescriptionForLogger()
   {
      return "BULK JOB";
   }

   @Override
   String getURL(String baseURL) throws ApiException
   {
      StringBuilder buffer = new StringBuilder();
      if (session.isBulkV2()) {
        buffer.append(baseURL);
        buffer.append("services/data/v");
        buffer.append(session.getFactory().getVersion());
        buffer.append("/jobs/ingest");
      }
      else {
        buffer.append(baseURL);
        buffer.append("services/async/");
        buffer.append(session.getFactory().getVersion());
        buffer.append("/job");
      }
      // With no identifier the URL addresses the job collection for creation; with one, e.g. id J,
      // it ends in /job/J or /jobs/ingest/J.
      String identifier = bulkJob.getIdentifier();
      if (identifier != null)
      {
         buffer.append('/');
         buffer.append(identifier);
      }
      return buffer.toString();
   }

   @Override
   void processResponse(InputStream responseData) throws ApiException
   {
      bulkJob.parseJobResponse(responseData);
   }

   @Override
   ApiException processErrorResponse(int code, InputStream responseData)
   {
     return bulkJob.processErrorResponse(code, responseData);
   }
   
  public SfBulkRestJob getBulkJob()
  {
    return bulkJob;
  }
}
