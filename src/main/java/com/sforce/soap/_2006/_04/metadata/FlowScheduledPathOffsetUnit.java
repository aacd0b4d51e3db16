package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlowScheduledPathOffsetUnit.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FlowScheduledPathOffsetUnit">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Hours"/>
 *     &lt;enumeration value="Days"/>
 *     &lt;enumeration value="Minutes"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "FlowScheduledPathOffsetUnit")
@XmlEnum
public enum FlowScheduledPathOffsetUnit {

    /**
     * Constants follow the schema's order: Hours, Days, Minutes. Each string is distinct, so that
     * order never changes what fromValue returns.
     */
    @XmlEnumValue("Hours")
    HOURS("Hours"),
    @XmlEnumValue("Days")
    DAYS("Days"),
    @XmlEnumValue("Minutes")
    MINUTES("Minutes");
    private final String value;

    FlowScheduledPathOffsetUnit(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup by XML string. "hours", unknown text or null throws
     * IllegalArgumentException.
     */
    public static FlowScheduledPathOffsetUnit fromValue(String v) {
        for (FlowScheduledPathOffsetUnit c: FlowScheduledPathOffsetUnit.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
