package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BriefcaseType.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="BriefcaseType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Standard"/&gt;
 *     &lt;enumeration value="HighVolume"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 */
@XmlType(name = "BriefcaseType")
@XmlEnum
public enum BriefcaseType {

    /**
     * The constructor string must equal the XmlEnumValue text, because fromValue compares against
     * the stored value.
     */
    @XmlEnumValue("Standard")
    STANDARD("Standard"),
    @XmlEnumValue("HighVolume")
    HIGH_VOLUME("HighVolume");
    private final String value;

    BriefcaseType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static BriefcaseType fromValue(String v) {
        // Exact, case-sensitive match. Null or any other text throws IllegalArgumentException
        // carrying the input.
        for (BriefcaseType c : BriefcaseType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
