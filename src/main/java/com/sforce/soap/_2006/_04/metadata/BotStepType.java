package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Java class for BotStepType.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre>
 * &lt;simpleType name="BotStepType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Navigation"/>
 *     &lt;enumeration value="Invocation"/>
 *     &lt;enumeration value="VariableOperation"/>
 *     &lt;enumeration value="Message"/>
 *     &lt;enumeration value="Wait"/>
 *     &lt;enumeration value="Group"/>
 *     &lt;enumeration value="SystemMessage"/>
 *     &lt;enumeration value="RecordLookup"/>
 *     &lt;enumeration value="RichMessage"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "BotStepType")
@XmlEnum
public enum BotStepType {

  /**
   * Constants hold the XML literals. Multi-word ones such as VARIABLE_OPERATION map to
   * "VariableOperation", so name() cannot stand in for value().
   */
  @XmlEnumValue("Navigation")
  NAVIGATION("Navigation"), @XmlEnumValue("Invocation")
  INVOCATION("Invocation"), @XmlEnumValue("VariableOperation")
  VARIABLE_OPERATION("VariableOperation"), @XmlEnumValue("Message")
  MESSAGE("Message"), @XmlEnumValue("Wait")
  WAIT("Wait"), @XmlEnumValue("Group")
  GROUP("Group"), @XmlEnumValue("SystemMessage")
  SYSTEM_MESSAGE("SystemMessage"), @XmlEnumValue("RecordLookup")
  RECORD_LOOKUP("RecordLookup"), @XmlEnumValue("RichMessage")
  RICH_MESSAGE("RichMessage");

  /**
   * Set once per constant at construction and never changed.
   */
  private final String value;

  BotStepType(String v) {
    value = v;
  }

  public String value() {
    return value;
  }

  /**
   * Linear, case-sensitive scan over all nine constants. "Message" returns MESSAGE, while
   * "message" or null throws IllegalArgumentException.
   */
  public static BotStepType fromValue(String v) {
    for (BotStepType c : BotStepType.values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }

}
