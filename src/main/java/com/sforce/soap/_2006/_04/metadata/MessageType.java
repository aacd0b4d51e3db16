package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MessageType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class. <pre>
 * &lt;simpleType name="MessageType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Text"/>
 *     &lt;enumeration value="Facebook"/>
 *     &lt;enumeration value="Line"/>
 *     &lt;enumeration value="GoogleHome"/>
 *     &lt;enumeration value="Alexa"/>
 *     &lt;enumeration value="Omega"/>
 *     &lt;enumeration value="AppleBusinessChat"/>
 *     &lt;enumeration value="WeChat"/>
 *     &lt;enumeration value="WebChat"/>
 *     &lt;enumeration value="WhatsApp"/>
 *     &lt;enumeration value="Phone"/>
 *     &lt;enumeration value="EmbeddedMessaging"/>
 *     &lt;enumeration value="Voice"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "MessageType")
@XmlEnum
public enum MessageType {
  @XmlEnumValue("Text")
  TEXT("Text"),
  @XmlEnumValue("Facebook")
  FACEBOOK("Facebook"),
  @XmlEnumValue("Line")
  LINE("Line"),
  @XmlEnumValue("GoogleHome")
  GOOGLE_HOME("GoogleHome"),
  @XmlEnumValue("Alexa")
  ALEXA("Alexa"),
  @XmlEnumValue("Omega")
  OMEGA("Omega"),
  @XmlEnumValue("AppleBusinessChat")
  APPLE_BUSINESS_CHAT("AppleBusinessChat"),
  @XmlEnumValue("WeChat")
  WE_CHAT("WeChat"),
  @XmlEnumValue("WebChat")
  WEB_CHAT("WebChat"),
  @XmlEnumValue("WhatsApp")
  WHATS_APP("WhatsApp"),
  @XmlEnumValue("Phone")
  PHONE("Phone"),
  @XmlEnumValue("EmbeddedMessaging")
  EMBEDDED_MESSAGING("EmbeddedMessaging"),
  @XmlEnumValue("Voice")
  VOICE("Voice");

  /**
   * The XML spelling used on the wire, which differs from the constant name. For example,
   * GOOGLE_HOME is read and written as "GoogleHome".
   */
  private final String value;

  MessageType(String v) {
    value = v;
  }

  public String value() {
    return value;
  }

  public static MessageType fromValue(String v) {
    // Linear, case-sensitive match on the XML spelling only, so "googlehome" or "GOOGLE_HOME"
    // throws. Null never matches and throws IllegalArgumentException with a null message.
    for (MessageType c : MessageType.values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }

}
