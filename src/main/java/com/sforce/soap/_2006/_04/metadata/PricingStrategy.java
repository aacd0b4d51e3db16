package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PricingStrategy.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="PricingStrategy">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="LowestPrice"/>
 *     &lt;enumeration value="Priority"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "PricingStrategy")
@XmlEnum
public enum PricingStrategy {

    /**
     * Each constant's XmlEnumValue and constructor string must be identical: JAXB uses the
     * annotation, while fromValue uses the string.
     */
    @XmlEnumValue("LowestPrice")
    LOWEST_PRICE("LowestPrice"),
    @XmlEnumValue("Priority")
    PRIORITY("Priority");
    private final String value;

    PricingStrategy(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static PricingStrategy fromValue(String v) {
        for (PricingStrategy c: PricingStrategy.values()) {
            // Exact, case-sensitive match; a null or unknown value falls through to the exception.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The message is the rejected input, or null.
        throw new IllegalArgumentException(v);
    }

}
