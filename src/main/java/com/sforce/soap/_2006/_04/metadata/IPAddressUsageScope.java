/*
 * Enum of two constants, EXCLUSION and INCLUSION, each bound for JAXB to the XML string spelled
 * like its name in capitalised form.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "IPAddressUsageScope")
@XmlEnum
public enum IPAddressUsageScope {


    @XmlEnumValue("Exclusion")
    EXCLUSION("Exclusion"),

    @XmlEnumValue("Inclusion")
    INCLUSION("Inclusion");
    private final String value;

    IPAddressUsageScope(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan with String.equals: "Inclusion" returns INCLUSION, while "INCLUSION" or null
     * matches no constant and throws IllegalArgumentException carrying the input.
     */
    public static IPAddressUsageScope fromValue(String v) {
        for (IPAddressUsageScope c: IPAddressUsageScope.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
