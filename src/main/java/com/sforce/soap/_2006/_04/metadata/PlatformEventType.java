package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PlatformEventType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="PlatformEventType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="HighVolume"/>
 *     &lt;enumeration value="StandardVolume"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "PlatformEventType")
@XmlEnum
public enum PlatformEventType {

    @XmlEnumValue("HighVolume")
    HIGH_VOLUME("HighVolume"),
    @XmlEnumValue("StandardVolume")
    STANDARD_VOLUME("StandardVolume");
    /**
     * The XmlEnumValue text ("HighVolume" or "StandardVolume") is the wire form; the constant
     * names are never written.
     */
    private final String value;

    PlatformEventType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static PlatformEventType fromValue(String v) {
        for (PlatformEventType c: PlatformEventType.values()) {
            // The comparison is exact and case-sensitive. Null or any other spelling ends in
            // IllegalArgumentException carrying the input.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
