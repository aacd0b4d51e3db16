/*
 * Maps the two server authentication modes to the exact strings used in XML, whose spelling
 * differs from the constant names.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "ServerAuthMode")
@XmlEnum
public enum ServerAuthMode {

    @XmlEnumValue("OAuth")
    O_AUTH("OAuth"),
    @XmlEnumValue("None")
    NONE("None");
    private final String value;

    ServerAuthMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares case-sensitively against each stored string, so fromValue("OAuth") returns O_AUTH,
     * while "oauth" or null throws IllegalArgumentException.
     */
    public static ServerAuthMode fromValue(String v) {
        for (ServerAuthMode c: ServerAuthMode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
