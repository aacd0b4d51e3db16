/*
 * Enum of two constants, SALESFORCE and EXTERNAL, bound to XML strings for JAXB; value() returns
 * the string and fromValue looks a constant up by it.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "IdentityVerificationDataSourceType")
@XmlEnum
public enum IdentityVerificationDataSourceType {


    @XmlEnumValue("Salesforce")
    SALESFORCE("Salesforce"),

    @XmlEnumValue("External")
    EXTERNAL("External");
    private final String value;

    IdentityVerificationDataSourceType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Checks the constants in declaration order by exact String.equals; "External" returns
     * EXTERNAL, and anything else, null included, throws IllegalArgumentException.
     */
    public static IdentityVerificationDataSourceType fromValue(String v) {
        for (IdentityVerificationDataSourceType c: IdentityVerificationDataSourceType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
