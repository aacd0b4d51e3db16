/*
 * Lists the five roles a process field can take, each tied to the exact camel-case string used in
 * the XML, with value() and fromValue() converting between the two.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "IdentityVerificationProcFldFieldType")
@XmlEnum
public enum IdentityVerificationProcFldFieldType {

    @XmlEnumValue("requiredVerifier")
    REQUIRED_VERIFIER("requiredVerifier"),
    @XmlEnumValue("optionalVerifier")
    OPTIONAL_VERIFIER("optionalVerifier"),
    @XmlEnumValue("searchField")
    SEARCH_FIELD("searchField"),
    @XmlEnumValue("resultField")
    RESULT_FIELD("resultField"),
    @XmlEnumValue("additionalResultField")
    ADDITIONAL_RESULT_FIELD("additionalResultField");
    private final String value;

    IdentityVerificationProcFldFieldType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Performs a linear search over values(). For example, fromValue("resultField") returns
     * RESULT_FIELD, whereas an unknown string, a different case such as "ResultField", or null
     * ends the loop and throws IllegalArgumentException with that input as the message.
     */
    public static IdentityVerificationProcFldFieldType fromValue(String v) {
        for (IdentityVerificationProcFldFieldType c: IdentityVerificationProcFldFieldType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
