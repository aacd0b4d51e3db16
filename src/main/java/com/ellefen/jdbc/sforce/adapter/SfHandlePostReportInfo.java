/*
 * Posts the report's form back to its redirect URL and parses the reply with a SAX handler,
 * storing the resulting input and form parameters on the report. It needs a redirect URL already
 * set on the report, which SfHandleGetReportInfo stores from its own parse; unlike that handler it
 * leaves the redirect URL unchanged and never falls back to the report ID.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.externals.org.apache.http.NameValuePair;
import com.ellefen.sforce.externals.org.apache.http.client.entity.UrlEncodedFormEntity;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpPost;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.externals.org.apache.http.message.BasicNameValuePair;
import com.ellefen.sforce.phoenix.api.core.XmlToJson;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.ApiException;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class SfHandlePostReportInfo extends SfHandlePost
{
  static String footprint = "$Revision$";
  
  private final SfMetaReport report;
  
  SfHandlePostReportInfo(SfSession session, SfMetaReport report)
  {
    super(session);
    this.report = report;
    useCookieForSessionId = true;
  }
  
  @Override
  String getDescriptionForLogger()
  {
    return "GET PARAMETER INFO2";
  }
  
  @Override
  String getURL(String baseURL) throws ApiException
  {
    StringBuilder buffer = new StringBuilder();
    buffer.append(baseURL);
    String redir = report.getRedirectURL();
    // A missing redirect URL raises error 9539.
    if(redir == null) {
      throw error.newError(9539);
    }
    buffer.append(redir);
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
    }
    catch(SAXException ex) {
      // Parser errors map to code 10009 and parser setup errors to code 10010, as in the GET
      // variant.
      throw error.throwSfError(ex,10009);
    }
    catch(ParserConfigurationException ex) {
      throw error.throwSfError(ex,10010);
    }
    catch(IOException ex) {
      throw ErrorFactory.ioException(ex);
    }   
  }

  @Override
  void setParameters(HttpRequestBase request) throws ApiException
  {
    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    nameValuePairs.add(new BasicNameValuePair("format", "t"));
    // Form parameters are fetched with false here, where the report export post passes true; each
    // is sent under its actual name after format=t.
    SfMetaReportParameter[] formParams = report.getFormParameters(false);
    if (formParams != null) {
      for (SfMetaReportParameter parameter : formParams) {
        nameValuePairs.add(new BasicNameValuePair(parameter.getActualName(), parameter.getValue()));
      }
    }
    try {
      ((HttpPost)request).setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
    } catch (UnsupportedEncodingException e) {
      // An unsupported encoding is reported as an I/O error.
      throw ErrorFactory.ioException(e);
    }
  }
}
