/*
 * Maps three XML string values to enum constants for JAXB; value() gives a constant's string and
 * fromValue turns a string back into its constant.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Which context does this domain entry apply to.
 * 
 */
@XmlType(name = "IFrameWhitelistContext")
@XmlEnum
public enum IFrameWhitelistContext {


    @XmlEnumValue("VisualforcePages")
    VISUALFORCE_PAGES("VisualforcePages"),

    @XmlEnumValue("Surveys")
    SURVEYS("Surveys"),

    @XmlEnumValue("EmbeddedService")
    EMBEDDED_SERVICE("EmbeddedService");
    private final String value;

    IFrameWhitelistContext(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static IFrameWhitelistContext fromValue(String v) {
        for (IFrameWhitelistContext c: IFrameWhitelistContext.values()) {
            // Exact, case-sensitive match: "Surveys" gives SURVEYS, but "surveys" or null matches
            // nothing and reaches the throw.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
