package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MessagingAutoResponse complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="MessagingAutoResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="response" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="type" type="{http://soap.sforce.com/2006/04/metadata}MessagingAutoResponseType"/&gt;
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
    name = "MessagingAutoResponse",
    propOrder = {"response", "type"})
public class MessagingAutoResponse {

  // Instances are items of MessagingChannel's automatedResponses list. Both elements are required
  // by the schema, but nothing here enforces that; an unset field is just omitted.
  @XmlElement(required = true)
  protected String response;

  // Written as the enum's string value. For example, INITIAL_RESPONSE appears as
  // "InitialResponse".
  @XmlElement(required = true)
  @XmlSchemaType(name = "string")
  protected MessagingAutoResponseType type;

  /**
   * Gets the value of the response property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getResponse() {
    return response;
  }

  /**
   * Sets the value of the response property.
   *
   * @param value allowed object is {@link String }
   *
   */
  public void setResponse(String value) {
    this.response = value;
  }

  /**
   * Gets the value of the type property.
   *
   * @return possible object is {@link MessagingAutoResponseType }
   *
   */
  public MessagingAutoResponseType getType() {
    return type;
  }

  /**
   * Sets the value of the type property.
   *
   * @param value allowed object is {@link MessagingAutoResponseType }
   *
   */
  public void setType(MessagingAutoResponseType value) {
    this.type = value;
  }
}
