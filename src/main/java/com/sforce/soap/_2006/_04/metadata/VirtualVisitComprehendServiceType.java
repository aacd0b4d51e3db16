/*
 * Binds the two schema strings of VirtualVisitComprehendServiceType to enum constants, with
 * value() for writing and fromValue() for reading.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "VirtualVisitComprehendServiceType")
@XmlEnum
public enum VirtualVisitComprehendServiceType {

    @XmlEnumValue("ComprehendService")
    COMPREHEND_SERVICE("ComprehendService"),
    @XmlEnumValue("ComprehendMedicalService")
    COMPREHEND_MEDICAL_SERVICE("ComprehendMedicalService");
    private final String value;

    VirtualVisitComprehendServiceType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares each constant's text with equals, so matching is exact and case-sensitive:
     * "ComprehendService" yields COMPREHEND_SERVICE, while an unknown string or null throws
     * IllegalArgumentException carrying the input.
     */
    public static VirtualVisitComprehendServiceType fromValue(String v) {
        for (VirtualVisitComprehendServiceType c: VirtualVisitComprehendServiceType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
