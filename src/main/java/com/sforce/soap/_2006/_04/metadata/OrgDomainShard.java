package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OrgDomainShard.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="OrgDomainShard">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="none"/>
 *     &lt;enumeration value="sandbox"/>
 *     &lt;enumeration value="develop"/>
 *     &lt;enumeration value="patch"/>
 *     &lt;enumeration value="trailblaze"/>
 *     &lt;enumeration value="scratch"/>
 *     &lt;enumeration value="demo"/>
 *     &lt;enumeration value="free"/>
 *     &lt;enumeration value="sfdctest"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "OrgDomainShard")
@XmlEnum
public enum OrgDomainShard {

    @XmlEnumValue("none")
    NONE("none"),
    @XmlEnumValue("sandbox")
    SANDBOX("sandbox"),
    @XmlEnumValue("develop")
    DEVELOP("develop"),
    @XmlEnumValue("patch")
    PATCH("patch"),
    @XmlEnumValue("trailblaze")
    TRAILBLAZE("trailblaze"),
    @XmlEnumValue("scratch")
    SCRATCH("scratch"),
    @XmlEnumValue("demo")
    DEMO("demo"),
    @XmlEnumValue("free")
    FREE("free"),
    @XmlEnumValue("sfdctest")
    SFDCTEST("sfdctest");
    /**
     * Lower-case schema literal. name() gives the upper-case constant name instead, for example
     * SANDBOX versus "sandbox", so use value() for the XML text.
     */
    private final String value;

    OrgDomainShard(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive lookup: "Sandbox" or null throws IllegalArgumentException rather than
     * matching SANDBOX. Each call copies values() and scans all nine constants.
     */
    public static OrgDomainShard fromValue(String v) {
        for (OrgDomainShard c: OrgDomainShard.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
