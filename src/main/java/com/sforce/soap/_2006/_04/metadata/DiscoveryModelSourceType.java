/*
 * Pairs each constant with the exact string that stands for it in XML; value() returns that string
 * and fromValue() maps it back, so the constant name is never used for lookup.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "DiscoveryModelSourceType")
@XmlEnum
public enum DiscoveryModelSourceType {

    @XmlEnumValue("Discovery")
    DISCOVERY("Discovery"),
    @XmlEnumValue("UserUpload")
    USER_UPLOAD("UserUpload");
    private final String value;

    DiscoveryModelSourceType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares the stored strings case-sensitively, so "UserUpload" gives USER_UPLOAD but
     * "USER_UPLOAD" throws.
     */
    public static DiscoveryModelSourceType fromValue(String v) {
        for (DiscoveryModelSourceType c: DiscoveryModelSourceType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
