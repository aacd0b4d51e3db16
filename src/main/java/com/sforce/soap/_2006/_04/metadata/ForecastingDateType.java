package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for ForecastingDateType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ForecastingDateType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="OpportunityCloseDate"/>
 *     &lt;enumeration value="ProductDate"/>
 *     &lt;enumeration value="ScheduleDate"/>
 *     &lt;enumeration value="OLIMeasureCloseDateOnly"/>
 *     &lt;enumeration value="ProductDateOnly"/>
 *     &lt;enumeration value="ScheduleDateOnly"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ForecastingDateType")
@XmlEnum
public enum ForecastingDateType {

    /**
     * Each constant's string appears in both XmlEnumValue and the constructor. Keep them equal, or
     * fromValue and JAXB will map text differently.
     */
    @XmlEnumValue("OpportunityCloseDate")
    OPPORTUNITY_CLOSE_DATE("OpportunityCloseDate"),
    @XmlEnumValue("ProductDate")
    PRODUCT_DATE("ProductDate"),
    @XmlEnumValue("ScheduleDate")
    SCHEDULE_DATE("ScheduleDate"),
    /**
     * The constant name is the XML string split at case changes, with the leading OLI kept as one
     * word. fromValue matches only "OLIMeasureCloseDateOnly".
     */
    @XmlEnumValue("OLIMeasureCloseDateOnly")
    OLI_MEASURE_CLOSE_DATE_ONLY("OLIMeasureCloseDateOnly"),
    @XmlEnumValue("ProductDateOnly")
    PRODUCT_DATE_ONLY("ProductDateOnly"),
    @XmlEnumValue("ScheduleDateOnly")
    SCHEDULE_DATE_ONLY("ScheduleDateOnly");
    private final String value;

    ForecastingDateType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup. Null or unmatched input throws IllegalArgumentException.
     */
    public static ForecastingDateType fromValue(String v) {
        for (ForecastingDateType c: ForecastingDateType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
