/*
 * Maps the four named credential parameter kinds to and from the exact strings used in XML; JAXB
 * reads and writes the XmlEnumValue text.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "NamedCredentialParamType")
@XmlEnum
public enum NamedCredentialParamType {

    @XmlEnumValue("Url")
    URL("Url"),
    @XmlEnumValue("HttpHeader")
    HTTP_HEADER("HttpHeader"),
    @XmlEnumValue("ClientCertificate")
    CLIENT_CERTIFICATE("ClientCertificate"),
    @XmlEnumValue("Authentication")
    AUTHENTICATION("Authentication");
    private final String value;

    NamedCredentialParamType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Searches the constants in order with a case-sensitive match: "HttpHeader" gives HTTP_HEADER,
     * while "httpheader" or null matches nothing and throws IllegalArgumentException carrying the
     * input.
     */
    public static NamedCredentialParamType fromValue(String v) {
        for (NamedCredentialParamType c: NamedCredentialParamType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
