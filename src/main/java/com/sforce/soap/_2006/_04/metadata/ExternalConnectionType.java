package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * 
 *             The type of external connection.
 *         
 * 
 * <p>Java class for ExternalConnectionType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ExternalConnectionType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="AwsPrivateLink"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ExternalConnectionType")
@XmlEnum
public enum ExternalConnectionType {

    /**
     * This is the only constant, so fromValue accepts exactly "AwsPrivateLink". Any other string,
     * including a case variant, throws.
     */
    @XmlEnumValue("AwsPrivateLink")
    AWS_PRIVATE_LINK("AwsPrivateLink");
    private final String value;

    ExternalConnectionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares with equals on each constant, so a null argument never matches and ends in
     * IllegalArgumentException.
     */
    public static ExternalConnectionType fromValue(String v) {
        for (ExternalConnectionType c: ExternalConnectionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
