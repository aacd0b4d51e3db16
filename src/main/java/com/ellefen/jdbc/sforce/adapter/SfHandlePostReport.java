/*
 * Posts a report export request and reads the CSV reply into the reader field. The URL carries
 * fixed export options plus each non-null parameter value, while the form body sends format=t with
 * the report's form parameters, so the report needs either an ID or a redirect URL before this
 * runs.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.externals.org.apache.http.NameValuePair;
import com.ellefen.sforce.externals.org.apache.http.client.entity.UrlEncodedFormEntity;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpPost;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.externals.org.apache.http.message.BasicNameValuePair;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.metadata.DataType;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SfHandlePostReport extends SfHandlePost
{
  static String footprint = "$Revision$";

  private final SfMetaReport report;
  private final DataType[] parameters;
  private final Object[] values;
  private final SfSession session;
  
  SfReportReader reader;

  SfHandlePostReport(SfSession session, SfMetaReport report, DataType[] parameters, Object[] values)
  {
    super(session);
    useCookieForSessionId = true;
    this.report = report;
    this.parameters = parameters;
    this.values = values;
    this.session = session;
  }
  
  @Override
  String getDescriptionForLogger()
  {
    return "POST REPORT";
  }
  
  @Override
  String getURL(String baseURL) throws ApiException
  {
    StringBuilder buffer = new StringBuilder();
    buffer.append(baseURL);
    String id = report.getID();
    // Without an ID the redirect URL is required; when both are missing error 9539 is thrown.
    if (id == null) {
      String redir = report.getRedirectURL();
      if(redir == null) {
        throw error.newError(9539);
      }
      buffer.append(redir);
    }
    else {
      buffer.append(id);
    }
    buffer.append('?');
    String query = "export=1&enc=UTF-8&xf=csv";
    buffer.append(query);
    
    // values is read at the same positions as parameters, so it must be at least as long; null
    // values leave their parameter out of the URL.
    if (parameters != null && parameters.length > 0)
    {
      SfAccessorContext context = new SfAccessorContext(session);
      for(int i = 0 ; i < parameters.length ; i++)
      {
        Object value = values[i];
        if(value != null)
        {
          SfMetaReportParameter param = (SfMetaReportParameter) parameters[i];
          buffer.append('&');
          buffer.append(param.getActualName());
          buffer.append('=');

          // Parameters with choices take a String display name, which is mapped to the actual
          // value before formatting; a name with no match raises an invalid-choice error naming
          // the parameter.
          if(param.getChoiceCount() > 0) {
            String choiceValue = (String)value;
            String filterval = param.mapChoiceDisplayNameToActualValue(choiceValue);  
            if(filterval == null) {
              throw error.invalidParameterChoiceValue(param.getName(),choiceValue);
            }
            String converted = param.accessor.toTextQueryParameter(filterval,null,context);
            buffer.append(converted);
          }
          else {
            // Other values are formatted directly by the parameter's accessor, e.g. actual name p
            // and a value that formats as 5 append &p=5.
            String converted = param.accessor.toTextQueryParameter(value,null,context);
            buffer.append(converted);
          }               
        }
      }
    }
    return buffer.toString();
  }

  @Override
  void processResponse(InputStream responseData) throws ApiException
  {
    reader = processResponseAsCsvReport(responseData);
  }

  @Override
  void setParameters(HttpRequestBase request) throws ApiException
  {
    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    nameValuePairs.add(new BasicNameValuePair("format", "t"));
    // Each form parameter is sent under its actual name; a null array sends only format.
    SfMetaReportParameter[] formParams = report.getFormParameters(true);
    if (formParams != null) {
      for (SfMetaReportParameter parameter : formParams) {
        nameValuePairs.add(new BasicNameValuePair(parameter.getActualName(), parameter.getValue()));
      }
    }
    try {
      ((HttpPost)request).setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
    } catch (UnsupportedEncodingException e) {
      throw ErrorFactory.ioException(e);
    }
  }
}
