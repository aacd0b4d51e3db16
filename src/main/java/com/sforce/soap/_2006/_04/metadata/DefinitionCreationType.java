/*
 * Lists the allowed creation type strings and maps each constant to its exact XML text, converting
 * in both directions.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "DefinitionCreationType")
@XmlEnum
public enum DefinitionCreationType {

    @XmlEnumValue("Standard")
    STANDARD("Standard"),
    @XmlEnumValue("Custom")
    CUSTOM("Custom"),
    @XmlEnumValue("System")
    SYSTEM("System"),
    @XmlEnumValue("Derived")
    DERIVED("Derived"),
    @XmlEnumValue("Bridge")
    BRIDGE("Bridge"),
    @XmlEnumValue("Curated")
    CURATED("Curated"),
    @XmlEnumValue("Segment_Membership")
    SEGMENT_MEMBERSHIP("Segment_Membership");
    private final String value;

    DefinitionCreationType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order and compares with case-sensitive equals, so
     * "Segment_Membership" returns SEGMENT_MEMBERSHIP but "segment_membership" throws
     * IllegalArgumentException. Null also throws, since equals(null) is false for every constant.
     */
    public static DefinitionCreationType fromValue(String v) {
        for (DefinitionCreationType c : DefinitionCreationType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
