package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SchedulingObjectiveType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="SchedulingObjectiveType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="AgentPreference"/>
 *     &lt;enumeration value="BalanceShifts"/>
 *     &lt;enumeration value="BalanceNonStandardShifts"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "SchedulingObjectiveType")
@XmlEnum
public enum SchedulingObjectiveType {

    @XmlEnumValue("AgentPreference")
    AGENT_PREFERENCE("AgentPreference"),
    @XmlEnumValue("BalanceShifts")
    BALANCE_SHIFTS("BalanceShifts"),
    @XmlEnumValue("BalanceNonStandardShifts")
    BALANCE_NON_STANDARD_SHIFTS("BalanceNonStandardShifts");
    private final String value;

    SchedulingObjectiveType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * This is a linear, case-sensitive match on the XML string, not the constant name. For
     * example, "AgentPreference" gives AGENT_PREFERENCE, but "AGENT_PREFERENCE" throws.
     */
    public static SchedulingObjectiveType fromValue(String v) {
        for (SchedulingObjectiveType c: SchedulingObjectiveType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // A null input also ends here, because equals(null) is false. The exception message is the
        // rejected input.
        throw new IllegalArgumentException(v);
    }

}
