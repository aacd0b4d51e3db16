/*
 * Holds the three schema strings an outcome goal may take, each tied to one constant; value()
 * yields the string and fromValue() turns it back into the constant.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "DiscoveryOutcomeGoal")
@XmlEnum
public enum DiscoveryOutcomeGoal {

    @XmlEnumValue("Minimize")
    MINIMIZE("Minimize"),
    @XmlEnumValue("Maximize")
    MAXIMIZE("Maximize"),
    @XmlEnumValue("None")
    NONE("None");
    private final String value;

    DiscoveryOutcomeGoal(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Tries the constants in declaration order, and a string that matches none, such as "maximize"
     * or null, ends in IllegalArgumentException rather than a null result.
     */
    public static DiscoveryOutcomeGoal fromValue(String v) {
        for (DiscoveryOutcomeGoal c: DiscoveryOutcomeGoal.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
