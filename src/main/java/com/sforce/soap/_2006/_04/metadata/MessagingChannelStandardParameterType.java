package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MessagingChannelStandardParameterType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;simpleType name="MessagingChannelStandardParameterType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="FirstName"/&gt;
 *     &lt;enumeration value="LastName"/&gt;
 *     &lt;enumeration value="Email"/&gt;
 *     &lt;enumeration value="Subject"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType(name = "MessagingChannelStandardParameterType")
@XmlEnum
public enum MessagingChannelStandardParameterType {
  @XmlEnumValue("FirstName")
  FIRST_NAME("FirstName"),
  @XmlEnumValue("LastName")
  LAST_NAME("LastName"),
  @XmlEnumValue("Email")
  EMAIL("Email"),
  @XmlEnumValue("Subject")
  SUBJECT("Subject");

  /**
   * XML spelling. For example, FIRST_NAME is read and written as "FirstName".
   */
  private final String value;

  MessagingChannelStandardParameterType(String v) {
    value = v;
  }

  public String value() {
    return value;
  }

  public static MessagingChannelStandardParameterType fromValue(String v) {
    // Exact, case-sensitive match. "firstname", "FIRST_NAME" or null all throw
    // IllegalArgumentException.
    for (MessagingChannelStandardParameterType c : MessagingChannelStandardParameterType.values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }
}
