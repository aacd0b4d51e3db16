package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for MessagingChannelCustomParameter complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="MessagingChannelCustomParameter"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="actionParameterMappings" type="{http://soap.sforce.com/2006/04/metadata}MessagingChannelActionParameterMapping" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="externalParameterName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="maxLength" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="parameterDataType" type="{http://soap.sforce.com/2006/04/metadata}FlowDataType"/&gt;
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
    name = "MessagingChannelCustomParameter",
    propOrder = {
      "actionParameterMappings",
      "externalParameterName",
      "masterLabel",
      "maxLength",
      "name",
      "parameterDataType"
    })
public class MessagingChannelCustomParameter {

  // Field names must match propOrder, which fixes element order. This list is null until first
  // access and writes nothing when empty.
  protected List<MessagingChannelActionParameterMapping> actionParameterMappings;

  // externalParameterName, masterLabel, name and parameterDataType are required by the schema.
  // None is checked here, and a null one is simply left out of the output.
  @XmlElement(required = true)
  protected String externalParameterName;

  @XmlElement(required = true)
  protected String masterLabel;

  // Integer so an absent maxLength is null, distinct from 0. No range check is made, so zero or
  // negative values are accepted and written.
  protected Integer maxLength;

  @XmlElement(required = true)
  protected String name;

  // Written as its schema string value rather than the Java constant name.
  @XmlElement(required = true)
  @XmlSchemaType(name = "string")
  protected FlowDataType parameterDataType;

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
    // Lazy creation means callers never get null. The list is live and has no setter.
    if (actionParameterMappings == null) {
      actionParameterMappings = new ArrayList<MessagingChannelActionParameterMapping>();
    }
    return this.actionParameterMappings;
  }

  /**
   * Gets the value of the externalParameterName property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getExternalParameterName() {
    return externalParameterName;
  }

  /**
   * Sets the value of the externalParameterName property.
   *
   * @param value allowed object is {@link String }
   *
   */
  public void setExternalParameterName(String value) {
    this.externalParameterName = value;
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
   * Gets the value of the maxLength property.
   *
   * @return possible object is {@link Integer }
   *
   */
  public Integer getMaxLength() {
    // Null when absent; unboxing straight into an int throws NullPointerException.
    return maxLength;
  }

  /**
   * Sets the value of the maxLength property.
   *
   * @param value allowed object is {@link Integer }
   *
   */
  public void setMaxLength(Integer value) {
    this.maxLength = value;
  }

  /**
   * Gets the value of the name property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getName() {
    return name;
  }

  /**
   * Sets the value of the name property.
   *
   * @param value allowed object is {@link String }
   *
   */
  public void setName(String value) {
    this.name = value;
  }

  /**
   * Gets the value of the parameterDataType property.
   *
   * @return possible object is {@link FlowDataType }
   *
   */
  public FlowDataType getParameterDataType() {
    return parameterDataType;
  }

  /**
   * Sets the value of the parameterDataType property.
   *
   * @param value allowed object is {@link FlowDataType }
   *
   */
  public void setParameterDataType(FlowDataType value) {
    this.parameterDataType = value;
  }
}
