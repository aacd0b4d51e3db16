/*
 * Binds the two search layout names used by IdentityVerificationProcDef, Tab and Stack, to enum
 * constants.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "IdentityVerificationSearchLayoutType")
@XmlEnum
public enum IdentityVerificationSearchLayoutType {

    @XmlEnumValue("Tab")
    TAB("Tab"),
    @XmlEnumValue("Stack")
    STACK("Stack");
    private final String value;

    IdentityVerificationSearchLayoutType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns the constant whose stored string equals v exactly. "Stack" gives STACK, while
     * "stack" or null matches nothing and throws IllegalArgumentException.
     */
    public static IdentityVerificationSearchLayoutType fromValue(String v) {
        for (IdentityVerificationSearchLayoutType c: IdentityVerificationSearchLayoutType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
