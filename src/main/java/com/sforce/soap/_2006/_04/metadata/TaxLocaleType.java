/*
 * Binds the XML strings "Net" and "Gross" to enum constants: value() returns the string written to
 * XML, and fromValue() maps a string back to its constant.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "TaxLocaleType")
@XmlEnum
public enum TaxLocaleType {

    @XmlEnumValue("Net")
    NET("Net"),

    @XmlEnumValue("Gross")
    GROSS("Gross");
    private final String value;

    TaxLocaleType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches exactly and case-sensitively, so fromValue("net") or fromValue(null) throws
     * IllegalArgumentException instead of returning a constant.
     */
    public static TaxLocaleType fromValue(String v) {
        for (TaxLocaleType c: TaxLocaleType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
