/*
 * Maps five property display kinds to the exact strings used in XML, so JAXB binds each constant
 * by its XmlEnumValue, and code can convert by hand through value() and fromValue().
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "PropertyDisplayType")
@XmlEnum
public enum PropertyDisplayType {

    @XmlEnumValue("Lookup")
    LOOKUP("Lookup"),
    @XmlEnumValue("Picklist")
    PICKLIST("Picklist"),
    @XmlEnumValue("Text")
    TEXT("Text"),
    @XmlEnumValue("Checkbox")
    CHECKBOX("Checkbox"),
    @XmlEnumValue("Number")
    NUMBER("Number");

    private final String value;

    PropertyDisplayType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order and returns the first whose string equals v
     * exactly, so "text" or null matches nothing and throws IllegalArgumentException.
     */
    public static PropertyDisplayType fromValue(String v) {
        for (PropertyDisplayType c : PropertyDisplayType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
