/*
 * Maps the two XML strings Create and Update to enum constants for JAXB binding and back: value()
 * gives the exact XML text, and fromValue finds a constant by that text.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "AssociationEventType")
@XmlEnum
public enum AssociationEventType {

    @XmlEnumValue("Create")
    CREATE("Create"),
    @XmlEnumValue("Update")
    UPDATE("Update");
    private final String value;

    AssociationEventType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants and matches the text case-sensitively, so "Update" gives UPDATE, while
     * "update", null or any unknown text falls through to the exception.
     */
    public static AssociationEventType fromValue(String v) {
        for (AssociationEventType c: AssociationEventType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
