/*
 * Maps the context names written in XML to enum constants and back: value() gives each constant's
 * XML text, and fromValue turns that text into a constant.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "CspTrustedSiteContext")
@XmlEnum
public enum CspTrustedSiteContext {

    @XmlEnumValue("All")
    ALL("All"),
    /**
     * With no XmlEnumValue here, JAXB uses the constant's name, which is already "LEX".
     */
    LEX("LEX"),
    @XmlEnumValue("Communities")
    COMMUNITIES("Communities"),
    @XmlEnumValue("FieldServiceMobileExtension")
    FIELD_SERVICE_MOBILE_EXTENSION("FieldServiceMobileExtension"),
    @XmlEnumValue("VisualForce")
    VISUAL_FORCE("VisualForce");
    private final String value;

    CspTrustedSiteContext(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static CspTrustedSiteContext fromValue(String v) {
        for (CspTrustedSiteContext c: CspTrustedSiteContext.values()) {
            // Matching is exact and case-sensitive, so "all" does not match ALL, and a null input
            // matches nothing.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for any unmatched text, including null.
        throw new IllegalArgumentException(v);
    }

}
