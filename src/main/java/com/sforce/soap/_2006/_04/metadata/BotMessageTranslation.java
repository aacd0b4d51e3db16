package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Java class for BotMessageTranslation complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="BotMessageTranslation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="message" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="messageIdentifier" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotMessageTranslation", propOrder = {"message", "messageIdentifier"})
public class BotMessageTranslation {

  // Optional here, the reverse of BotMessage: a translation may omit the text but must carry
  // messageIdentifier. A null value leaves the element out.
  protected String message;
  // Mandatory in the schema only; no check in this class stops it staying null, so set it before
  // marshalling. propOrder writes message before this element.
  @XmlElement(required = true)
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
