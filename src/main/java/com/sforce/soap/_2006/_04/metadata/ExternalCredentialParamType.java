package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * 
 *             The type of external credential parameter. Valid values are:
 *             - AuthProvider
 *             - AuthHeader
 *             - AuthParameter
 *             - NamedPrincipal
 *             - PerUserPrincipal
 *         
 * 
 * <p>Java class for ExternalCredentialParamType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ExternalCredentialParamType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="AuthProvider"/>
 *     &lt;enumeration value="AuthParameter"/>
 *     &lt;enumeration value="NamedPrincipal"/>
 *     &lt;enumeration value="PerUserPrincipal"/>
 *     &lt;enumeration value="AuthHeader"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ExternalCredentialParamType")
@XmlEnum
public enum ExternalCredentialParamType {

    /**
     * Declaration order follows the schema, not the list in the class comment, so AUTH_HEADER
     * comes last. Code relying on ordinal() or values() order depends on this.
     */
    @XmlEnumValue("AuthProvider")
    AUTH_PROVIDER("AuthProvider"),
    @XmlEnumValue("AuthParameter")
    AUTH_PARAMETER("AuthParameter"),
    @XmlEnumValue("NamedPrincipal")
    NAMED_PRINCIPAL("NamedPrincipal"),
    @XmlEnumValue("PerUserPrincipal")
    PER_USER_PRINCIPAL("PerUserPrincipal"),
    @XmlEnumValue("AuthHeader")
    AUTH_HEADER("AuthHeader");
    private final String value;

    ExternalCredentialParamType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the schema spelling. "PerUserPrincipal" gives
     * PER_USER_PRINCIPAL, while "PER_USER_PRINCIPAL" or null throws IllegalArgumentException.
     */
    public static ExternalCredentialParamType fromValue(String v) {
        for (ExternalCredentialParamType c: ExternalCredentialParamType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
