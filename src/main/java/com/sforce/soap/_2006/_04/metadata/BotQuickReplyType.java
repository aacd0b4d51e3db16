package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Java class for BotQuickReplyType.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre>
 * &lt;simpleType name="BotQuickReplyType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Static"/>
 *     &lt;enumeration value="Dynamic"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "BotQuickReplyType")
@XmlEnum
public enum BotQuickReplyType {

  /**
   * Each constant stores its exact XML literal. Convert with value() and fromValue(), since name()
   * returns the upper-case Java form.
   */
  @XmlEnumValue("Static")
  STATIC("Static"), @XmlEnumValue("Dynamic")
  DYNAMIC("Dynamic");

  private final String value;

  BotQuickReplyType(String v) {
    value = v;
  }

  public String value() {
    return value;
  }

  /**
   * Case-sensitive exact match. Null or unknown literals throw IllegalArgumentException.
   */
  public static BotQuickReplyType fromValue(String v) {
    for (BotQuickReplyType c : BotQuickReplyType.values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }

}
