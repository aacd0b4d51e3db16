package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MessagingChannelActionParameterMapping complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="MessagingChannelActionParameterMapping"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="actionParameterName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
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
    name = "MessagingChannelActionParameterMapping",
    propOrder = {"actionParameterName"})
public class MessagingChannelActionParameterMapping {

  // Single-element type used in the actionParameterMappings lists of both custom and standard
  // parameters. It is required in the schema, yet the setter accepts null and a null name is
  // omitted.
  @XmlElement(required = true)
  protected String actionParameterName;

  /**
   * Gets the value of the actionParameterName property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getActionParameterName() {
    return actionParameterName;
  }

  /**
   * Sets the value of the actionParameterName property.
   *
   * @param value allowed object is {@link String }
   *
   */
  public void setActionParameterName(String value) {
    this.actionParameterName = value;
  }
}
