package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for StatusCode.
 * 
 */
@XmlType(name = "StatusCode")
@XmlEnum
public enum StatusCode {

    @XmlEnumValue("DUPLICATE_VALUE")
    DUPLICATE_VALUE("DUPLICATE_VALUE"),
    @XmlEnumValue("ENTITY_IS_DELETED")
    ENTITY_IS_DELETED("ENTITY_IS_DELETED"),
    @XmlEnumValue("FIELD_INTEGRITY_EXCEPTION")
    FIELD_INTEGRITY_EXCEPTION("FIELD_INTEGRITY_EXCEPTION"),
    @XmlEnumValue("NUMBER_OUTSIDE_VALID_RANGE")
    NUMBER_OUTSIDE_VALID_RANGE("NUMBER_OUTSIDE_VALID_RANGE"),
    @XmlEnumValue("STRING_TOO_LONG")
    STRING_TOO_LONG("STRING_TOO_LONG");
    private final String value;

    StatusCode(String v) {
        value = v;
    }

    public static StatusCode fromValue(String v) {
        for (StatusCode c: StatusCode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // A code this enum does not list gives null, so callers go on with a generic
        // error instead of failing on a code the service adds.
        return null;
    }

}
