package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * 
 *             The provider of the external service registration schema.
 *         
 * 
 * <p>Java class for ExternalServiceRegistrationProviderType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ExternalServiceRegistrationProviderType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="MuleSoft"/>
 *     &lt;enumeration value="Custom"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ExternalServiceRegistrationProviderType")
@XmlEnum
public enum ExternalServiceRegistrationProviderType {

    /**
     * The wire spelling "MuleSoft" differs from the constant name MULE_SOFT. value() returns the
     * wire spelling.
     */
    @XmlEnumValue("MuleSoft")
    MULE_SOFT("MuleSoft"),
    @XmlEnumValue("Custom")
    CUSTOM("Custom");
    private final String value;

    ExternalServiceRegistrationProviderType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on the schema strings. "mulesoft", "MULE_SOFT" or null all throw
     * IllegalArgumentException.
     */
    public static ExternalServiceRegistrationProviderType fromValue(String v) {
        for (ExternalServiceRegistrationProviderType c: ExternalServiceRegistrationProviderType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
