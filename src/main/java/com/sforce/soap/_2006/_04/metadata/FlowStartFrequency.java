/*
 * Lists the four start frequencies and pairs each constant with the exact string used in XML;
 * value() gives that string, and fromValue turns a string back into its constant.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "FlowStartFrequency")
@XmlEnum
public enum FlowStartFrequency {

    @XmlEnumValue("OnActivate")
    ON_ACTIVATE("OnActivate"),
    @XmlEnumValue("Once")
    ONCE("Once"),
    @XmlEnumValue("Daily")
    DAILY("Daily"),
    @XmlEnumValue("Weekly")
    WEEKLY("Weekly");
    private final String value;

    FlowStartFrequency(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares with equals, so matching is case-sensitive: "Daily" gives DAILY, but "daily" or
     * null matches nothing and throws IllegalArgumentException carrying the input.
     */
    public static FlowStartFrequency fromValue(String v) {
        for (FlowStartFrequency c: FlowStartFrequency.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
