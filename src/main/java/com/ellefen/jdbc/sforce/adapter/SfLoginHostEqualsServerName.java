package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.portal.api.FactoryAPI;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.portal.impl.props.PropertyDefinition;
import com.ellefen.sforce.portal.impl.props.PropertyException;
import com.ellefen.sforce.portal.impl.props.PropertyValidator;

/**
 * <code>SfLoginHostEqualsServerName</code> determines the salesforce server that the connection via the driver will be communicating
 * with. This normalization determines the Login host which should be set to the value of this Servername string.
 **/
class SfLoginHostEqualsServerName implements PropertyValidator {

  static final SfLoginHostEqualsServerName INSTANCE = new SfLoginHostEqualsServerName();

  /**
   * Fallback order: LoginHost, then servername, then login.salesforce.com. An empty string counts
   * as unset. The result is stored under the definition's own name.
   */
  @Override
  public void normalize(FactoryAPI factoryAPI, PropertyDefinition df, ConfigOptions optioner) {
    // determine the Login host
    String loginHost = optioner.getString("LoginHost");

    // if the Login host has not been set/specified,
    if (loginHost == null || loginHost.length() == 0) {
      // then set the login host to the same as the Server name.
      loginHost = optioner.getString("servername");

      // if this is still not set/specified,
      if (loginHost == null || loginHost.length() == 0) {
        // then set the Login host to the SF default server name login.salesforce.com.
        loginHost = "login.salesforce.com";
      } // if
    } // if
    try {
      // Set the value of loginHost.
      optioner.setValue(df.getName(), loginHost);
    } catch (PropertyException e) {
      // normalize declares no checked exceptions, so the property failure is rethrown as an
      // unchecked error.
      throw ErrorFactory.propertyTypeException(e);
    } // catch
  } // normalize()
} // class SfLoginHostEqualsServerName
