/*
 * Binds each field type name used in the service's XML to a Java constant, so the XML binding
 * reads and writes these names in place of the constants. The text in each @XmlEnumValue must
 * match the constructor argument next to it, because the binding uses the annotation while value()
 * returns the stored string. The constant names are not the wire text, as BASE_64 and ANY_TYPE
 * show, so callers should compare value() rather than name().
 */
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FieldType.
 * Keep the order of the constants: the driver reads currency, double and percent fields
 * by their ordinals 7, 10 and 11, and the other types by value().
 */
@XmlType(name = "FieldType")
@XmlEnum
public enum FieldType {

    @XmlEnumValue("string")
    STRING("string"),
    @XmlEnumValue("picklist")
    PICKLIST("picklist"),
    @XmlEnumValue("multipicklist")
    MULTIPICKLIST("multipicklist"),
    @XmlEnumValue("combobox")
    COMBOBOX("combobox"),
    @XmlEnumValue("reference")
    REFERENCE("reference"),
    /**
     * The constant name has an underscore, but its wire text "base64" has none.
     */
    @XmlEnumValue("base64")
    BASE_64("base64"),
    @XmlEnumValue("boolean")
    BOOLEAN("boolean"),
    @XmlEnumValue("currency")
    CURRENCY("currency"),
    @XmlEnumValue("textarea")
    TEXTAREA("textarea"),
    @XmlEnumValue("int")
    INT("int"),
    @XmlEnumValue("double")
    DOUBLE("double"),
    @XmlEnumValue("percent")
    PERCENT("percent"),
    @XmlEnumValue("phone")
    PHONE("phone"),
    @XmlEnumValue("id")
    ID("id"),
    @XmlEnumValue("date")
    DATE("date"),
    @XmlEnumValue("time")
    TIME("time"),
    @XmlEnumValue("datetime")
    DATETIME("datetime"),
    @XmlEnumValue("url")
    URL("url"),
    @XmlEnumValue("email")
    EMAIL("email"),
    @XmlEnumValue("encryptedstring")
    ENCRYPTEDSTRING("encryptedstring"),
    @XmlEnumValue("datacategorygroupreference")
    DATACATEGORYGROUPREFERENCE("datacategorygroupreference"),
    @XmlEnumValue("location")
    LOCATION("location"),
    /**
     * This wire text is mixed case, while all the others are lower case.
     */
    @XmlEnumValue("anyType")
    ANY_TYPE("anyType");
    /**
     * Set once by the constructor and never changed, so each constant always reports the same
     * text.
     */
    private final String value;

    FieldType(String v) {
        value = v;
    }

    /**
     * Returns the XML text, for example "percent" for PERCENT, not the Java constant name.
     */
    public String value() {
        return value;
    }

}
