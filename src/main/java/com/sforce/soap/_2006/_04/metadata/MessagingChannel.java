package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for MessagingChannel complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="MessagingChannel"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="automatedResponses" type="{http://soap.sforce.com/2006/04/metadata}MessagingAutoResponse" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="customParameters" type="{http://soap.sforce.com/2006/04/metadata}MessagingChannelCustomParameter" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="messagingChannelType" type="{http://soap.sforce.com/2006/04/metadata}MessagingChannelType"/&gt;
 *         &lt;element name="sessionHandlerFlow" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="sessionHandlerQueue" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="sessionHandlerType" type="{http://soap.sforce.com/2006/04/metadata}MessagingSessionHandlerType"/&gt;
 *         &lt;element name="standardParameters" type="{http://soap.sforce.com/2006/04/metadata}MessagingChannelStandardParameter" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "MessagingChannel",
    propOrder = {
      "automatedResponses",
      "customParameters",
      "description",
      "masterLabel",
      "messagingChannelType",
      "sessionHandlerFlow",
      "sessionHandlerQueue",
      "sessionHandlerType",
      "standardParameters"
    })
public class MessagingChannel extends Metadata {

  // All nine field names must match propOrder exactly, and that order fixes the output sequence
  // after the inherited Metadata content. The three lists have no setters and are created on first
  // access through their getters.
  protected List<MessagingAutoResponse> automatedResponses;
  protected List<MessagingChannelCustomParameter> customParameters;
  protected String description;

  // masterLabel, messagingChannelType, sessionHandlerQueue and sessionHandlerType are required by
  // the schema. Their setters still accept null, and an unset required field is left out of the
  // output rather than reported.
  @XmlElement(required = true)
  protected String masterLabel;

  // MessagingChannelType has only EMBEDDED_MESSAGING, so this holds that value or null. It is
  // written as "EmbeddedMessaging".
  @XmlElement(required = true)
  @XmlSchemaType(name = "string")
  protected MessagingChannelType messagingChannelType;

  // Optional, while sessionHandlerQueue is required whatever sessionHandlerType says. Nothing here
  // ties the handler type to which of the two names is filled.
  protected String sessionHandlerFlow;

  @XmlElement(required = true)
  protected String sessionHandlerQueue;

  // Written as "Queue" or "Flow". The setter does not check that it agrees with sessionHandlerFlow
  // or sessionHandlerQueue.
  @XmlElement(required = true)
  @XmlSchemaType(name = "string")
  protected MessagingSessionHandlerType sessionHandlerType;

  // Like the other two lists, this is null until first access and writes nothing when empty.
  protected List<MessagingChannelStandardParameter> standardParameters;

  /**
   * Gets the value of the automatedResponses property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the automatedResponses property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getAutomatedResponses().add(newItem);
   * </pre>
   *
   *
   * <p>Objects of the following type(s) are allowed in the list {@link MessagingAutoResponse }
   */
  public List<MessagingAutoResponse> getAutomatedResponses() {
    // Lazily created so callers never get null. The returned list is live, and additions show up
    // in the next marshal.
    if (automatedResponses == null) {
      automatedResponses = new ArrayList<MessagingAutoResponse>();
    }
    return this.automatedResponses;
  }

  /**
   * Gets the value of the customParameters property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the customParameters property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getCustomParameters().add(newItem);
   * </pre>
   *
   *
   * <p>Objects of the following type(s) are allowed in the list {@link
   * MessagingChannelCustomParameter }
   */
  public List<MessagingChannelCustomParameter> getCustomParameters() {
    // Same lazy pattern. Each item must be a MessagingChannelCustomParameter, whose own required
    // fields are not checked here.
    if (customParameters == null) {
      customParameters = new ArrayList<MessagingChannelCustomParameter>();
    }
    return this.customParameters;
  }

  /**
   * Gets the value of the description property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getDescription() {
    return description;
  }

  /**
   * Sets the value of the description property.
   *
   * @param value allowed object is {@link String }
   *
   */
  public void setDescription(String value) {
    this.description = value;
  }

  /**
   * Gets the value of the masterLabel property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getMasterLabel() {
    return masterLabel;
  }

  /**
   * Sets the value of the masterLabel property.
   *
   * @param value allowed object is {@link String }
   *
   */
  public void setMasterLabel(String value) {
    this.masterLabel = value;
  }

  /**
   * Gets the value of the messagingChannelType property.
   *
   * @return possible object is {@link MessagingChannelType }
   *
   */
  public MessagingChannelType getMessagingChannelType() {
    return messagingChannelType;
  }

  /**
   * Sets the value of the messagingChannelType property.
   *
   * @param value allowed object is {@link MessagingChannelType }
   *
   */
  public void setMessagingChannelType(MessagingChannelType value) {
    this.messagingChannelType = value;
  }

  /**
   * Gets the value of the sessionHandlerFlow property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getSessionHandlerFlow() {
    return sessionHandlerFlow;
  }

  /**
   * Sets the value of the sessionHandlerFlow property.
   *
   * @param value allowed object is {@link String }
   *
   */
  public void setSessionHandlerFlow(String value) {
    this.sessionHandlerFlow = value;
  }

  /**
   * Gets the value of the sessionHandlerQueue property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getSessionHandlerQueue() {
    return sessionHandlerQueue;
  }

  /**
   * Sets the value of the sessionHandlerQueue property.
   *
   * @param value allowed object is {@link String }
   *
   */
  public void setSessionHandlerQueue(String value) {
    this.sessionHandlerQueue = value;
  }

  /**
   * Gets the value of the sessionHandlerType property.
   *
   * @return possible object is {@link MessagingSessionHandlerType }
   *
   */
  public MessagingSessionHandlerType getSessionHandlerType() {
    return sessionHandlerType;
  }

  /**
   * Sets the value of the sessionHandlerType property.
   *
   * @param value allowed object is {@link MessagingSessionHandlerType }
   *
   */
  public void setSessionHandlerType(MessagingSessionHandlerType value) {
    this.sessionHandlerType = value;
  }

  /**
   * Gets the value of the standardParameters property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the standardParameters property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getStandardParameters().add(newItem);
   * </pre>
   *
   *
   * <p>Objects of the following type(s) are allowed in the list {@link
   * MessagingChannelStandardParameter }
   */
  public List<MessagingChannelStandardParameter> getStandardParameters() {
    // Same lazy pattern. Duplicate parameter types are not prevented; every item added is written
    // out.
    if (standardParameters == null) {
      standardParameters = new ArrayList<MessagingChannelStandardParameter>();
    }
    return this.standardParameters;
  }
}
