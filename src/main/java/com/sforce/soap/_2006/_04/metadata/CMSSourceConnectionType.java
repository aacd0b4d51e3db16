package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CMSSourceConnectionType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="CMSSourceConnectionType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Public"/&gt;
 *     &lt;enumeration value="Authenticated"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "CMSSourceConnectionType")
@XmlEnum
public enum CMSSourceConnectionType {

    @XmlEnumValue("Public")
    PUBLIC("Public"),

    @XmlEnumValue("Authenticated")
    AUTHENTICATED("Authenticated");
    /**
     * This holds the XML spelling ("Public"), which differs in case from the constant name
     * (PUBLIC).
     */
    private final String value;

    CMSSourceConnectionType(String v) {
        value = v;
    }

    /**
     * Returns the XML spelling, not name(). Use this when writing the value back out.
     */
    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive against the XML spelling, so "Public" resolves but
     * "PUBLIC" or "public" does not. Any unmatched input, null included, throws
     * IllegalArgumentException with the input as its message.
     */
    public static CMSSourceConnectionType fromValue(String v) {
        for (CMSSourceConnectionType c: CMSSourceConnectionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
