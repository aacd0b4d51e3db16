/*
 * Maps the two XML strings of the StrategyReactionType schema type to enum constants: value()
 * gives the string for a constant, and fromValue() turns a string back into its constant.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "StrategyReactionType")
@XmlEnum
public enum StrategyReactionType {

    @XmlEnumValue("Accepted")
    ACCEPTED("Accepted"),

    @XmlEnumValue("Rejected")
    REJECTED("Rejected");
    private final String value;

    StrategyReactionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans every constant with case-sensitive equals, so "accepted" or null matches nothing and
     * ends in an IllegalArgumentException whose message is the input.
     */
    public static StrategyReactionType fromValue(String v) {
        for (StrategyReactionType c: StrategyReactionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
