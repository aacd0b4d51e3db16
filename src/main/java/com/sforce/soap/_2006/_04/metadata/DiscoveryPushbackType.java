/*
 * Ties each pushback constant to its schema string; value() returns that string and fromValue()
 * maps a string back, while XML binding uses the @XmlEnumValue strings.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "DiscoveryPushbackType")
@XmlEnum
public enum DiscoveryPushbackType {

    @XmlEnumValue("AiRecordInsight")
    AI_RECORD_INSIGHT("AiRecordInsight"),
    @XmlEnumValue("Direct")
    DIRECT("Direct");
    private final String value;

    DiscoveryPushbackType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * "Direct" gives DIRECT, and any other spelling, including "direct" or null, throws
     * IllegalArgumentException with the input as its message.
     */
    public static DiscoveryPushbackType fromValue(String v) {
        for (DiscoveryPushbackType c: DiscoveryPushbackType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
