package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Java class for BotQuickReplyOption complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="BotQuickReplyOption">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="literalValue" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="quickReplyOptionIdentifier" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotQuickReplyOption", propOrder = {"literalValue",
    "quickReplyOptionIdentifier"})
public class BotQuickReplyOption {

  // literalValue is mandatory in the schema, but required = true is not enforced here. A null
  // value stays null, so set it before marshalling.
  @XmlElement(required = true)
  protected String literalValue;
  // Optional identifier; when null the element is omitted. In BotQuickReplyOptionTranslation this
  // is the mandatory field, so the two classes differ in which property must be present.
  protected String quickReplyOptionIdentifier;

  /**
   * Gets the value of the literalValue property.
   *
   * @return possible object is {@link String }
   */
  public String getLiteralValue() {
    return literalValue;
  }

  /**
   * Sets the value of the literalValue property.
   *
   * @param value allowed object is {@link String }
   */
  public void setLiteralValue(String value) {
    literalValue = value;
  }

  /**
   * Gets the value of the quickReplyOptionIdentifier property.
   *
   * @return possible object is {@link String }
   */
  public String getQuickReplyOptionIdentifier() {
    return quickReplyOptionIdentifier;
  }

  /**
   * Sets the value of the quickReplyOptionIdentifier property.
   *
   * @param value allowed object is {@link String }
   */
  public void setQuickReplyOptionIdentifier(String value) {
    quickReplyOptionIdentifier = value;
  }

}
