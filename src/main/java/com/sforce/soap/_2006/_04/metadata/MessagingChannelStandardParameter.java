package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for MessagingChannelStandardParameter complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="MessagingChannelStandardParameter"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="actionParameterMappings" type="{http://soap.sforce.com/2006/04/metadata}MessagingChannelActionParameterMapping" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="parameterType" type="{http://soap.sforce.com/2006/04/metadata}MessagingChannelStandardParameterType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "MessagingChannelStandardParameter",
    propOrder = {"actionParameterMappings", "parameterType"})
public class MessagingChannelStandardParameter {

  // Shares the mapping item type with MessagingChannelCustomParameter. Null until first access,
  // and an empty list writes nothing.
  protected List<MessagingChannelActionParameterMapping> actionParameterMappings;

  // Required by the schema and limited to the four MessagingChannelStandardParameterType values.
  // It is written as the XML spelling, such as "FirstName", and null is omitted rather than
  // rejected.
  @XmlElement(required = true)
  @XmlSchemaType(name = "string")
  protected MessagingChannelStandardParameterType parameterType;

  /**
   * Gets the value of the actionParameterMappings property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the actionParameterMappings property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getActionParameterMappings().add(newItem);
   * </pre>
   *
   *
   * <p>Objects of the following type(s) are allowed in the list {@link
   * MessagingChannelActionParameterMapping }
   */
  public List<MessagingChannelActionParameterMapping> getActionParameterMappings() {
    // Lazily created so callers never get null and can add directly; the list is live.
    if (actionParameterMappings == null) {
      actionParameterMappings = new ArrayList<MessagingChannelActionParameterMapping>();
    }
    return this.actionParameterMappings;
  }

  /**
   * Gets the value of the parameterType property.
   *
   * @return possible object is {@link MessagingChannelStandardParameterType }
   *
   */
  public MessagingChannelStandardParameterType getParameterType() {
    return parameterType;
  }

  /**
   * Sets the value of the parameterType property.
   *
   * @param value allowed object is {@link MessagingChannelStandardParameterType }
   *
   */
  public void setParameterType(MessagingChannelStandardParameterType value) {
    this.parameterType = value;
  }
}
