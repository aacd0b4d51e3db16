/*
 * Maps the two XML strings for a field's data source, Salesforce and External, to enum constants
 * and back.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "IdentityVerificationProcFldDataSourceType")
@XmlEnum
public enum IdentityVerificationProcFldDataSourceType {

    @XmlEnumValue("Salesforce")
    SALESFORCE("Salesforce"),
    @XmlEnumValue("External")
    EXTERNAL("External");
    private final String value;

    IdentityVerificationProcFldDataSourceType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order for an exact, case-sensitive match. So
     * fromValue("External") returns EXTERNAL, while "external" or null throws
     * IllegalArgumentException carrying the input.
     */
    public static IdentityVerificationProcFldDataSourceType fromValue(String v) {
        for (IdentityVerificationProcFldDataSourceType c: IdentityVerificationProcFldDataSourceType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
