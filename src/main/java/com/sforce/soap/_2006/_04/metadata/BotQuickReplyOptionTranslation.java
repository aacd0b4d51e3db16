package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Java class for BotQuickReplyOptionTranslation complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="BotQuickReplyOptionTranslation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="literalValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="quickReplyOptionIdentifier" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotQuickReplyOptionTranslation", propOrder = {"literalValue",
    "quickReplyOptionIdentifier"})
public class BotQuickReplyOptionTranslation {

  // Optional in a translation, unlike BotQuickReplyOption, where literalValue is mandatory. A null
  // value leaves the element out.
  protected String literalValue;
  // quickReplyOptionIdentifier is the only mandatory element here. The schema marks it required,
  // yet this class keeps a null, so set it before marshalling. propOrder places it after
  // literalValue.
  @XmlElement(required = true)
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
