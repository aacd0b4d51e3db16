/*
 * Maps the five time sheet frequency names used in the XML to Java constants, and turns XML text
 * back into a constant through fromValue.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "TimeSheetFrequency")
@XmlEnum
public enum TimeSheetFrequency {


    /**
     * Daily
     * 
     */
    @XmlEnumValue("Daily")
    DAILY("Daily"),

    /**
     * Weekly
     * 
     */
    @XmlEnumValue("Weekly")
    WEEKLY("Weekly"),

    /**
     * Every Two Weeks
     * 
     */
    @XmlEnumValue("EveryTwoWeeks")
    EVERY_TWO_WEEKS("EveryTwoWeeks"),

    /**
     * Twice a Month
     * 
     */
    @XmlEnumValue("TwiceAMonth")
    TWICE_A_MONTH("TwiceAMonth"),

    /**
     * Monthly
     * 
     */
    @XmlEnumValue("Monthly")
    MONTHLY("Monthly");
    /**
     * XML text of the constant, which differs from name(): EVERY_TWO_WEEKS holds "EveryTwoWeeks".
     */
    private final String value;

    TimeSheetFrequency(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans every constant and compares case-sensitively against value, so "Monthly" returns
     * MONTHLY, while "monthly" or null throws IllegalArgumentException with the input as its
     * message.
     */
    public static TimeSheetFrequency fromValue(String v) {
        for (TimeSheetFrequency c: TimeSheetFrequency.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
