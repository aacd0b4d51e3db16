package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VirtualVisitUsageType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="VirtualVisitUsageType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CHIME"/>
 *     &lt;enumeration value="INTELLIGENT_FORM_READER"/>
 *     &lt;enumeration value="SENTIMENT_ANALYSIS"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "VirtualVisitUsageType")
@XmlEnum
public enum VirtualVisitUsageType {

    CHIME,
    INTELLIGENT_FORM_READER,
    SENTIMENT_ANALYSIS;

    /**
     * This returns the constant name unchanged. For example, INTELLIGENT_FORM_READER gives
     * "INTELLIGENT_FORM_READER".
     */
    public String value() {
        return name();
    }

    /**
     * Enum.valueOf needs an exact, case-sensitive match. Any other string throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static VirtualVisitUsageType fromValue(String v) {
        return valueOf(v);
    }

}
