package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Java class for BotSettings complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="BotSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="enableBots" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotSettings", propOrder = {"enableBots"})
public class BotSettings extends Metadata {

  // Boxed Boolean so that null can mean the optional element is absent, which is distinct from
  // false. Inherited Metadata properties are written before enableBots.
  protected Boolean enableBots;

  /**
   * Gets the value of the enableBots property.
   *
   * @return possible object is {@link Boolean }
   */
  public Boolean isEnableBots() {
    // May return null. Unboxing it into a boolean without a check throws NullPointerException.
    return enableBots;
  }

  /**
   * Sets the value of the enableBots property.
   *
   * @param value allowed object is {@link Boolean }
   */
  public void setEnableBots(Boolean value) {
    enableBots = value;
  }

}
