package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MessagingAutoResponseType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class. <pre>
 * &lt;simpleType name="MessagingAutoResponseType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="InitialResponse"/>
 *     &lt;enumeration value="AgentEngagedResponse"/>
 *     &lt;enumeration value="AgentEndEngagementResponse"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "MessagingAutoResponseType")
@XmlEnum
public enum MessagingAutoResponseType {
  @XmlEnumValue("InitialResponse")
  INITIAL_RESPONSE("InitialResponse"),
  @XmlEnumValue("AgentEngagedResponse")
  AGENT_ENGAGED_RESPONSE("AgentEngagedResponse"),
  @XmlEnumValue("AgentEndEngagementResponse")
  AGENT_END_ENGAGEMENT_RESPONSE("AgentEndEngagementResponse");

  /**
   * The XML spelling. For example, AGENT_ENGAGED_RESPONSE is read and written as
   * "AgentEngagedResponse".
   */
  private final String value;

  MessagingAutoResponseType(String v) {
    value = v;
  }

  public String value() {
    return value;
  }

  public static MessagingAutoResponseType fromValue(String v) {
    // Exact, case-sensitive match on the XML spelling. Unknown text or null throws
    // IllegalArgumentException.
    for (MessagingAutoResponseType c : MessagingAutoResponseType.values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }

}
