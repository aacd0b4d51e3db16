package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Java class for BotNavigationType.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre>
 * &lt;simpleType name="BotNavigationType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Call"/>
 *     &lt;enumeration value="Redirect"/>
 *     &lt;enumeration value="TransferToAgent"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "BotNavigationType")
@XmlEnum
public enum BotNavigationType {

  /**
   * Constants hold the XML literals. TRANSFER_TO_AGENT maps to "TransferToAgent", so value() and
   * name() differ and must not be swapped.
   */
  @XmlEnumValue("Call")
  CALL("Call"), @XmlEnumValue("Redirect")
  REDIRECT("Redirect"), @XmlEnumValue("TransferToAgent")
  TRANSFER_TO_AGENT("TransferToAgent");

  private final String value;

  BotNavigationType(String v) {
    value = v;
  }

  public String value() {
    return value;
  }

  /**
   * Exact, case-sensitive match on the literal, so "call" fails. Null or unknown input throws
   * IllegalArgumentException.
   */
  public static BotNavigationType fromValue(String v) {
    for (BotNavigationType c : BotNavigationType.values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }

}
