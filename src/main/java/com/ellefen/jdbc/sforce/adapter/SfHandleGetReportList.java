/*
 * Fetches the report list page with a GET, sending the session ID in a cookie, and keeps the
 * parsed reports in the reports field, which stays null until a response has been processed.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ApiException;

import java.io.InputStream;
import java.util.ArrayList;

public class SfHandleGetReportList extends SfHandleGet
{
  static String footprint = "$Revision$";
  
  ArrayList<SfMetaReport> reports;

  SfHandleGetReportList(SfSession session)
  {
    super(session);
    useCookieForSessionId = true;
  }
  
  @Override
  String getDescriptionForLogger()
  {
    return "GET REPORT LIST";
  }
  
  @Override
  String getURL(String baseURL) throws ApiException
  {
    return baseURL + "servlet/servlet.ReportList";
  }

  @Override
  void processResponse(InputStream responseData) throws ApiException
  {
    reports = SfMetaReport.parseReportList(responseData,error);
  }
}
