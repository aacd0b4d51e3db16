package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CareLimitTypeMetricType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="CareLimitTypeMetricType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Money"/>
 *     &lt;enumeration value="Percentage"/>
 *     &lt;enumeration value="Amount"/>
 *     &lt;enumeration value="Text"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "CareLimitTypeMetricType")
@XmlEnum
public enum CareLimitTypeMetricType {


    /**
     * Money
     * 
     */
    @XmlEnumValue("Money")
    MONEY("Money"),

    /**
     * Percentage
     * 
     */
    @XmlEnumValue("Percentage")
    PERCENTAGE("Percentage"),

    /**
     * Amount
     * 
     */
    @XmlEnumValue("Amount")
    AMOUNT("Amount"),

    /**
     * Text
     * 
     */
    @XmlEnumValue("Text")
    TEXT("Text");
    /**
     * This holds the XML spelling, which differs in case from the constant name (for example MONEY
     * maps to "Money").
     */
    private final String value;

    CareLimitTypeMetricType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Lookup is exact and case-sensitive. "money", "MONEY" or null throws IllegalArgumentException
     * instead of returning a constant.
     */
    public static CareLimitTypeMetricType fromValue(String v) {
        for (CareLimitTypeMetricType c: CareLimitTypeMetricType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
