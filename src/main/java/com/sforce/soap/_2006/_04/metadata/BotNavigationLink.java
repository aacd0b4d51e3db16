package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Java class for BotNavigationLink complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="BotNavigationLink">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="targetBotDialog" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotNavigationLink", propOrder = {"label", "targetBotDialog"})
public class BotNavigationLink {

  // Optional; a null label leaves the element out of the XML.
  protected String label;
  // targetBotDialog is the one mandatory element of a link. required = true only marks it in the
  // schema; this class accepts and keeps null, so set it before marshalling. propOrder writes
  // label first.
  @XmlElement(required = true)
  protected String targetBotDialog;

  /**
   * Gets the value of the label property.
   *
   * @return possible object is {@link String }
   */
  public String getLabel() {
    return label;
  }

  /**
   * Sets the value of the label property.
   *
   * @param value allowed object is {@link String }
   */
  public void setLabel(String value) {
    label = value;
  }

  /**
   * Gets the value of the targetBotDialog property.
   *
   * @return possible object is {@link String }
   */
  public String getTargetBotDialog() {
    return targetBotDialog;
  }

  /**
   * Sets the value of the targetBotDialog property.
   *
   * @param value allowed object is {@link String }
   */
  public void setTargetBotDialog(String value) {
    targetBotDialog = value;
  }

}
