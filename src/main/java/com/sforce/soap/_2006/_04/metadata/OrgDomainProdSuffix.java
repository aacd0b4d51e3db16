package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OrgDomainProdSuffix.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="OrgDomainProdSuffix">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="MySalesforceLimited"/>
 *     &lt;enumeration value="DatabaseLimited"/>
 *     &lt;enumeration value="CloudforceLimited"/>
 *     &lt;enumeration value="OrgLevelCertificateLimited"/>
 *     &lt;enumeration value="Restricted1"/>
 *     &lt;enumeration value="MySalesforce"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "OrgDomainProdSuffix")
@XmlEnum
public enum OrgDomainProdSuffix {

    @XmlEnumValue("MySalesforceLimited")
    MY_SALESFORCE_LIMITED("MySalesforceLimited"),
    @XmlEnumValue("DatabaseLimited")
    DATABASE_LIMITED("DatabaseLimited"),
    @XmlEnumValue("CloudforceLimited")
    CLOUDFORCE_LIMITED("CloudforceLimited"),
    @XmlEnumValue("OrgLevelCertificateLimited")
    ORG_LEVEL_CERTIFICATE_LIMITED("OrgLevelCertificateLimited"),
    @XmlEnumValue("Restricted1")
    RESTRICTED_1("Restricted1"),
    @XmlEnumValue("MySalesforce")
    MY_SALESFORCE("MySalesforce");
    /**
     * Exact schema literal as it appears in the XML. It differs from the constant name:
     * RESTRICTED_1 maps to "Restricted1".
     */
    private final String value;

    OrgDomainProdSuffix(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Maps a schema literal back to its constant by a linear scan using case-sensitive equals. An
     * unknown, differently cased or null argument throws IllegalArgumentException with that
     * argument as its message.
     */
    public static OrgDomainProdSuffix fromValue(String v) {
        for (OrgDomainProdSuffix c: OrgDomainProdSuffix.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
