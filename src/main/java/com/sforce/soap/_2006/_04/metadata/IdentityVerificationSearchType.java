/*
 * Binds the two search kinds used by an identity verification detail, whose XML strings contain
 * hyphens, to constants with underscore names.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "IdentityVerificationSearchType")
@XmlEnum
public enum IdentityVerificationSearchType {

    @XmlEnumValue("Text-Based")
    TEXT_BASED("Text-Based"),
    @XmlEnumValue("Object-Based")
    OBJECT_BASED("Object-Based");
    private final String value;

    IdentityVerificationSearchType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching uses the stored strings, not the constant names. fromValue("Text-Based") returns
     * TEXT_BASED, but fromValue("TEXT_BASED") throws IllegalArgumentException, as does null.
     */
    public static IdentityVerificationSearchType fromValue(String v) {
        for (IdentityVerificationSearchType c: IdentityVerificationSearchType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
