/*
 * Describes an event relay configuration as JAXB-bound data: three required strings for the
 * destination resource, the event channel and the label, plus an optional protection flag. The
 * accessors only store and return values, and nothing links the fields or checks them.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "EventRelayConfig",
    propOrder = {"destinationResourceName", "eventChannel", "isProtected", "masterLabel"})
public class EventRelayConfig extends Metadata {

  // Marked required in the schema mapping, but the setter accepts null and does not enforce the
  // rule. The same holds for eventChannel and masterLabel.
  @XmlElement(required = true)
  protected String destinationResourceName;

  @XmlElement(required = true)
  protected String eventChannel;

  protected Boolean isProtected;

  @XmlElement(required = true)
  protected String masterLabel;

  public String getDestinationResourceName() {
    return destinationResourceName;
  }

  public void setDestinationResourceName(String value) {
    this.destinationResourceName = value;
  }

  public String getEventChannel() {
    return eventChannel;
  }

  public void setEventChannel(String value) {
    this.eventChannel = value;
  }

  // Null means the flag is absent, not false.
  public Boolean isIsProtected() {
    return isProtected;
  }

  public void setIsProtected(Boolean value) {
    this.isProtected = value;
  }

  public String getMasterLabel() {
    return masterLabel;
  }

  public void setMasterLabel(String value) {
    this.masterLabel = value;
  }
}
