/*
 * Maps each XML enumeration string to a constant and back: value() returns the stored string, and
 * fromValue scans every constant for an exact, case-sensitive match.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "ObjectiveParameterKey")
@XmlEnum
public enum ObjectiveParameterKey {

    @XmlEnumValue("DaysBack")
    DAYS_BACK("DaysBack"),
    @XmlEnumValue("DaysAhead")
    DAYS_AHEAD("DaysAhead");
    private final String value;

    ObjectiveParameterKey(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static ObjectiveParameterKey fromValue(String v) {
        for (ObjectiveParameterKey c: ObjectiveParameterKey.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Any text that matches no constant, null included, ends the loop and throws, with the
        // input as the message.
        throw new IllegalArgumentException(v);
    }

}
