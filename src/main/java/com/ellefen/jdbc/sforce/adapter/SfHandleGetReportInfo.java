/*
 * Requests a report's form page with a GET, sending the session ID in a cookie, and parses the
 * reply with a SAX handler. The handler's input parameters, form parameters and report form URL
 * are then stored on the report, so later requests can post the form or follow that URL.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.core.XmlToJson;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.ApiException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class SfHandleGetReportInfo extends SfHandleGet
{
  static String footprint = "$Revision$";
  
  private final SfMetaReport report;
 
  SfHandleGetReportInfo(SfSession session, SfMetaReport report)
  {
    super(session);
    this.report = report;
    useCookieForSessionId = true;
  }
  
  @Override
  String getDescriptionForLogger()
  {
    return "GET PARAMETER INFO";
  }
  
  @Override
  String getURL(String baseURL) throws ApiException
  {
    StringBuilder buffer = new StringBuilder();
    buffer.append(baseURL);
    // The report ID is preferred; only when it is null is the report's own URL appended, and
    // either one is joined to baseURL with no separator added.
    String originalURL = report.getID();
    if (originalURL == null) {
      buffer.append(report.getURL());
    }
    else {
      buffer.append(originalURL);
    }
    return buffer.toString();
  }
  
  @Override
  void processResponse(InputStream input) throws ApiException
  {
    SAXParser parser = null;
    SfReportFormHandler handler = new SfReportFormHandler();
    SAXParserFactory spf = XmlToJson.createParserFactory();
    try {
      parser = spf.newSAXParser();
      // The handler's getters are read only after parse returns, once the whole reply has been
      // seen.
      parser.parse(input, handler);
      
      SfMetaReportParameter[] inputParams = handler.getInputParameters();
      report.setInputParameters(inputParams);
      
      SfMetaReportParameter[] formParams = handler.getFormParameters();
      report.setFormParameters(formParams);
      
      String redirectURL = handler.getReportFormURL();
      report.setRedirectUrl(redirectURL);
    }
    catch(SAXException ex) {
      // Parser errors map to code 10009 and parser setup errors to code 10010.
      throw error.throwSfError(ex,10009);
    }
    catch(ParserConfigurationException ex) {
      throw error.throwSfError(ex,10010);
    }
    catch(IOException ex) {
      throw ErrorFactory.ioException(ex);
    }   
  }
}
