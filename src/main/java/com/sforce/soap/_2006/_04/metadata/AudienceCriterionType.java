/*
 * Lists the seven kinds of audience criterion, from Default and Profile through Audience, each
 * paired with the XML text that JAXB reads and writes.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "AudienceCriterionType")
@XmlEnum
public enum AudienceCriterionType {

    @XmlEnumValue("Default")
    DEFAULT("Default"),
    @XmlEnumValue("Profile")
    PROFILE("Profile"),
    @XmlEnumValue("FieldBased")
    FIELD_BASED("FieldBased"),
    @XmlEnumValue("GeoLocation")
    GEO_LOCATION("GeoLocation"),
    @XmlEnumValue("Domain")
    DOMAIN("Domain"),
    @XmlEnumValue("Permission")
    PERMISSION("Permission"),
    @XmlEnumValue("Audience")
    AUDIENCE("Audience");
    private final String value;

    AudienceCriterionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order and returns the one whose text equals v exactly:
     * "FieldBased" gives FIELD_BASED, while "fieldBased" or null throws IllegalArgumentException.
     */
    public static AudienceCriterionType fromValue(String v) {
        for (AudienceCriterionType c: AudienceCriterionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
