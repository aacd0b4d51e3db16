/*
 * Holds a single optional flag for the EssentialsSettings metadata type, bound to XML through its
 * field and added to the state inherited from Metadata.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "EssentialsSettings",
    propOrder = {"emailConnectorEnabled"})
public class EssentialsSettings extends Metadata {

  protected Boolean emailConnectorEnabled;

  // Returns null rather than false when the value was never set.
  public Boolean isEmailConnectorEnabled() {
    return emailConnectorEnabled;
  }

  public void setEmailConnectorEnabled(Boolean value) {
    this.emailConnectorEnabled = value;
  }
}
