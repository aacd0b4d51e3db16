package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SchedulingRuleType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="SchedulingRuleType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="M"/>
 *     &lt;enumeration value="B"/>
 *     &lt;enumeration value="W"/>
 *     &lt;enumeration value="A"/>
 *     &lt;enumeration value="R"/>
 *     &lt;enumeration value="Q"/>
 *     &lt;enumeration value="C"/>
 *     &lt;enumeration value="LimitNonstandardShifts"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "SchedulingRuleType")
@XmlEnum
public enum SchedulingRuleType {

    M("M"),
    B("B"),
    W("W"),
    A("A"),
    R("R"),
    Q("Q"),
    C("C"),
    /**
     * The casing here is "Nonstandard", and fromValue compares case-sensitively, so the exact
     * string is needed.
     */
    @XmlEnumValue("LimitNonstandardShifts")
    LIMIT_NONSTANDARD_SHIFTS("LimitNonstandardShifts");
    private final String value;

    SchedulingRuleType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * This is a linear scan on the XML string. For example, "M" gives M, while "m" throws.
     */
    public static SchedulingRuleType fromValue(String v) {
        for (SchedulingRuleType c: SchedulingRuleType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // A null input also reaches this line, since no value equals null.
        throw new IllegalArgumentException(v);
    }

}
