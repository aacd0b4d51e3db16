package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MessagingSessionHandlerType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class. <pre>
 * &lt;simpleType name="MessagingSessionHandlerType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Queue"/>
 *     &lt;enumeration value="Flow"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "MessagingSessionHandlerType")
@XmlEnum
public enum MessagingSessionHandlerType {
  @XmlEnumValue("Queue")
  QUEUE("Queue"),
  @XmlEnumValue("Flow")
  FLOW("Flow");

  /**
   * Wire spellings are "Queue" and "Flow", not the upper-case constant names.
   */
  private final String value;

  MessagingSessionHandlerType(String v) {
    value = v;
  }

  public String value() {
    return value;
  }

  public static MessagingSessionHandlerType fromValue(String v) {
    // Exact, case-sensitive match. "queue", "QUEUE" or null throw IllegalArgumentException.
    for (MessagingSessionHandlerType c : MessagingSessionHandlerType.values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }

}
