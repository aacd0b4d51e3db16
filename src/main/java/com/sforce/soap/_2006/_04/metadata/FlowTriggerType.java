package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for FlowTriggerType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FlowTriggerType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="None"/>
 *     &lt;enumeration value="Scheduled"/>
 *     &lt;enumeration value="RecordBeforeSave"/>
 *     &lt;enumeration value="RecordBeforeDelete"/>
 *     &lt;enumeration value="ScheduledJourney"/>
 *     &lt;enumeration value="RecordAfterSave"/>
 *     &lt;enumeration value="PlatformEvent"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FlowTriggerType")
@XmlEnum
public enum FlowTriggerType {

    /**
     * The XML string for each constant is given twice, in XmlEnumValue and in the constructor. A
     * mismatch would make fromValue disagree with what JAXB reads and writes.
     */
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("Scheduled")
    SCHEDULED("Scheduled"),
    @XmlEnumValue("RecordBeforeSave")
    RECORD_BEFORE_SAVE("RecordBeforeSave"),
    @XmlEnumValue("RecordBeforeDelete")
    RECORD_BEFORE_DELETE("RecordBeforeDelete"),
    @XmlEnumValue("ScheduledJourney")
    SCHEDULED_JOURNEY("ScheduledJourney"),
    @XmlEnumValue("RecordAfterSave")
    RECORD_AFTER_SAVE("RecordAfterSave"),
    @XmlEnumValue("PlatformEvent")
    PLATFORM_EVENT("PlatformEvent");
    private final String value;

    FlowTriggerType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns the first constant whose string equals v exactly. Lower-case, padded or null input
     * throws IllegalArgumentException carrying v as its message.
     */
    public static FlowTriggerType fromValue(String v) {
        for (FlowTriggerType c: FlowTriggerType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
