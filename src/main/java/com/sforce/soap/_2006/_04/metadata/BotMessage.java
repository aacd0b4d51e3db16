package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Java class for BotMessage complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="BotMessage">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="message" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="messageIdentifier" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotMessage", propOrder = {"message", "messageIdentifier"})
public class BotMessage {

  // message is the only mandatory element. required = true marks it so in the schema, but nothing
  // here rejects null, so callers must set it before marshalling.
  @XmlElement(required = true)
  protected String message;
  // Optional; when null the element is left out of the XML. Elements are written in propOrder
  // sequence, so renaming a field means updating propOrder too.
  protected String messageIdentifier;

  /**
   * Gets the value of the message property.
   *
   * @return possible object is {@link String }
   */
  public String getMessage() {
    return message;
  }

  /**
   * Sets the value of the message property.
   *
   * @param value allowed object is {@link String }
   */
  public void setMessage(String value) {
    message = value;
  }

  /**
   * Gets the value of the messageIdentifier property.
   *
   * @return possible object is {@link String }
   */
  public String getMessageIdentifier() {
    return messageIdentifier;
  }

  /**
   * Sets the value of the messageIdentifier property.
   *
   * @param value allowed object is {@link String }
   */
  public void setMessageIdentifier(String value) {
    messageIdentifier = value;
  }

}
