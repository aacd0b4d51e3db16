package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlowScheduledPathTimeSource.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FlowScheduledPathTimeSource">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="RecordTriggerEvent"/>
 *     &lt;enumeration value="RecordField"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "FlowScheduledPathTimeSource")
@XmlEnum
public enum FlowScheduledPathTimeSource {

    /**
     * The annotation string and the constructor argument must match for each constant. JAXB uses
     * the first, while value() and fromValue use the second.
     */
    @XmlEnumValue("RecordTriggerEvent")
    RECORD_TRIGGER_EVENT("RecordTriggerEvent"),
    @XmlEnumValue("RecordField")
    RECORD_FIELD("RecordField");
    private final String value;

    FlowScheduledPathTimeSource(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Unknown or null input throws IllegalArgumentException, carrying the input as its message.
     */
    public static FlowScheduledPathTimeSource fromValue(String v) {
        for (FlowScheduledPathTimeSource c: FlowScheduledPathTimeSource.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
