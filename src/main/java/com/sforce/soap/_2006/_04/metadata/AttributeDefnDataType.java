/*
 * Enumerates the five data types an attribute definition can take, each tied to its XML text
 * (Checkbox, Date, Datetime, Number, Text) for JAXB conversion.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "AttributeDefnDataType")
@XmlEnum
public enum AttributeDefnDataType {

    @XmlEnumValue("Checkbox")
    CHECKBOX("Checkbox"),
    @XmlEnumValue("Date")
    DATE("Date"),
    @XmlEnumValue("Datetime")
    DATETIME("Datetime"),
    @XmlEnumValue("Number")
    NUMBER("Number"),
    @XmlEnumValue("Text")
    TEXT("Text");
    private final String value;

    AttributeDefnDataType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches on the exact XML text, so "Datetime" returns DATETIME, while "DateTime" or null
     * throws IllegalArgumentException.
     */
    public static AttributeDefnDataType fromValue(String v) {
        for (AttributeDefnDataType c: AttributeDefnDataType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
