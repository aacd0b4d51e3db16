package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Java class for BotInvocationMappingType.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre>
 * &lt;simpleType name="BotInvocationMappingType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Input"/>
 *     &lt;enumeration value="Output"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "BotInvocationMappingType")
@XmlEnum
public enum BotInvocationMappingType {

  /**
   * Each constant carries its exact XML literal, which differs in case from the Java name. Convert
   * with value() and fromValue(), not name() or valueOf().
   */
  @XmlEnumValue("Input")
  INPUT("Input"), @XmlEnumValue("Output")
  OUTPUT("Output");

  private final String value;

  BotInvocationMappingType(String v) {
    value = v;
  }

  public String value() {
    return value;
  }

  /**
   * Matching is exact and case-sensitive. A null argument or any unknown literal throws
   * IllegalArgumentException.
   */
  public static BotInvocationMappingType fromValue(String v) {
    for (BotInvocationMappingType c : BotInvocationMappingType.values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }

}
