/*
 * Holds nine optional on/off switches for the EventSettings metadata type, each bound directly
 * through its field and written in the element order given by propOrder. Each accessor pair is a
 * plain get and set of one Boolean, and in this code no switch depends on another. Null, false and
 * true are three distinct states, and a null field is left out of the XML rather than written as
 * false.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "EventSettings",
    propOrder = {
      "bypassMeteringBlock",
      "enableApexLimitEvents",
      "enableDeleteMonitoringData",
      "enableDynamicStreamingChannel",
      "enableEventLogWaveIntegration",
      "enableLoginForensics",
      "enableStreamingApi",
      "enableTerminateOldestSession",
      "enableTransactionSecurityPolicies"
    })
public class EventSettings extends Metadata {

  // Like every field here, this is a Boolean wrapper rather than a primitive, so an unset switch
  // stays null instead of defaulting to false.
  protected Boolean bypassMeteringBlock;
  protected Boolean enableApexLimitEvents;
  protected Boolean enableDeleteMonitoringData;
  protected Boolean enableDynamicStreamingChannel;
  protected Boolean enableEventLogWaveIntegration;
  protected Boolean enableLoginForensics;
  protected Boolean enableStreamingApi;
  protected Boolean enableTerminateOldestSession;
  protected Boolean enableTransactionSecurityPolicies;

  // A caller that tests the result in a condition must handle null, because auto-unboxing a null
  // Boolean throws NullPointerException.
  public Boolean isBypassMeteringBlock() {
    return bypassMeteringBlock;
  }

  // Passing null clears the switch, so it is left out on output.
  public void setBypassMeteringBlock(Boolean value) {
    this.bypassMeteringBlock = value;
  }

  public Boolean isEnableApexLimitEvents() {
    return enableApexLimitEvents;
  }

  public void setEnableApexLimitEvents(Boolean value) {
    this.enableApexLimitEvents = value;
  }

  public Boolean isEnableDeleteMonitoringData() {
    return enableDeleteMonitoringData;
  }

  public void setEnableDeleteMonitoringData(Boolean value) {
    this.enableDeleteMonitoringData = value;
  }

  public Boolean isEnableDynamicStreamingChannel() {
    return enableDynamicStreamingChannel;
  }

  public void setEnableDynamicStreamingChannel(Boolean value) {
    this.enableDynamicStreamingChannel = value;
  }

  public Boolean isEnableEventLogWaveIntegration() {
    return enableEventLogWaveIntegration;
  }

  public void setEnableEventLogWaveIntegration(Boolean value) {
    this.enableEventLogWaveIntegration = value;
  }

  public Boolean isEnableLoginForensics() {
    return enableLoginForensics;
  }

  public void setEnableLoginForensics(Boolean value) {
    this.enableLoginForensics = value;
  }

  public Boolean isEnableStreamingApi() {
    return enableStreamingApi;
  }

  public void setEnableStreamingApi(Boolean value) {
    this.enableStreamingApi = value;
  }

  public Boolean isEnableTerminateOldestSession() {
    return enableTerminateOldestSession;
  }

  public void setEnableTerminateOldestSession(Boolean value) {
    this.enableTerminateOldestSession = value;
  }

  // A new switch needs both a field and a matching propOrder entry, or JAXB rejects the class when
  // it builds its context.
  public Boolean isEnableTransactionSecurityPolicies() {
    return enableTransactionSecurityPolicies;
  }

  public void setEnableTransactionSecurityPolicies(Boolean value) {
    this.enableTransactionSecurityPolicies = value;
  }
}
