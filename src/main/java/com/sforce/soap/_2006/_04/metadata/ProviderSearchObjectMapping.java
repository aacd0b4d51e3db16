/*
 * Maps two provider search object kinds to their exact XML strings, so JAXB binds each constant by
 * its XmlEnumValue, and callers convert with value() and fromValue().
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "ProviderSearchObjectMapping")
@XmlEnum
public enum ProviderSearchObjectMapping {

    @XmlEnumValue("HealthcareProvider")
    HEALTHCARE_PROVIDER("HealthcareProvider"),
    @XmlEnumValue("HealthcarePractitionerFacility")
    HEALTHCARE_PRACTITIONER_FACILITY("HealthcarePractitionerFacility");

    private final String value;

    ProviderSearchObjectMapping(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Does a case-sensitive lookup over both constants; an unknown string such as
     * "healthcareProvider" throws IllegalArgumentException with that string as its message.
     */
    public static ProviderSearchObjectMapping fromValue(String v) {
        for (ProviderSearchObjectMapping c : ProviderSearchObjectMapping.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
