/*
 * Maps the two named credential kinds, Legacy and SecuredEndpoint, to and from their XML strings.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "NamedCredentialType")
@XmlEnum
public enum NamedCredentialType {

    @XmlEnumValue("Legacy")
    LEGACY("Legacy"),
    @XmlEnumValue("SecuredEndpoint")
    SECURED_ENDPOINT("SecuredEndpoint");
    private final String value;

    NamedCredentialType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Needs an exact, case-sensitive match against each constant's string: "Legacy" returns
     * LEGACY, and any other text, including null, throws IllegalArgumentException with the given
     * value.
     */
    public static NamedCredentialType fromValue(String v) {
        for (NamedCredentialType c: NamedCredentialType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
