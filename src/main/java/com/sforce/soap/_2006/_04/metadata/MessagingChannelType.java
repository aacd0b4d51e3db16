package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MessagingChannelType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class. <pre>
 * &lt;simpleType name="MessagingChannelType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="EmbeddedMessaging"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "MessagingChannelType")
@XmlEnum
public enum MessagingChannelType {
  @XmlEnumValue("EmbeddedMessaging")
  EMBEDDED_MESSAGING("EmbeddedMessaging");

  /**
   * The only constant, so fromValue accepts just "EmbeddedMessaging".
   */
  private final String value;

  MessagingChannelType(String v) {
    value = v;
  }

  public String value() {
    return value;
  }

  public static MessagingChannelType fromValue(String v) {
    // Case-sensitive match. Any other text, or null, throws IllegalArgumentException.
    for (MessagingChannelType c : MessagingChannelType.values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }

}
