/*
 * Maps four publishing states to their exact XML strings, so JAXB binds each constant by its
 * XmlEnumValue, and value() and fromValue() convert between constant and string.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "PublishStatusType")
@XmlEnum
public enum PublishStatusType {

    @XmlEnumValue("Draft")
    DRAFT("Draft"),
    @XmlEnumValue("Published")
    PUBLISHED("Published"),
    @XmlEnumValue("PendingChanges")
    PENDING_CHANGES("PendingChanges"),
    @XmlEnumValue("Deprecated")
    DEPRECATED("Deprecated");

    private final String value;

    PublishStatusType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares v with each stored string using equals, so "PendingChanges" yields PENDING_CHANGES,
     * while "Pending_Changes" or null throws IllegalArgumentException.
     */
    public static PublishStatusType fromValue(String v) {
        for (PublishStatusType c : PublishStatusType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
