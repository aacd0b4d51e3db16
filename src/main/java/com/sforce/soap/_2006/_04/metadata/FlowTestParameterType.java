package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for FlowTestParameterType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FlowTestParameterType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="InputTriggeringRecordInitial"/>
 *     &lt;enumeration value="InputTriggeringRecordUpdated"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FlowTestParameterType")
@XmlEnum
public enum FlowTestParameterType {

    /**
     * The XmlEnumValue strings, not the constant names, are what appear in XML. fromValue matches
     * the same strings, so the annotation and the constructor argument must change together.
     */
    @XmlEnumValue("InputTriggeringRecordInitial")
    INPUT_TRIGGERING_RECORD_INITIAL("InputTriggeringRecordInitial"),
    @XmlEnumValue("InputTriggeringRecordUpdated")
    INPUT_TRIGGERING_RECORD_UPDATED("InputTriggeringRecordUpdated");
    private final String value;

    FlowTestParameterType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the XML string. Unknown text or null throws
     * IllegalArgumentException, because equals is false for null.
     */
    public static FlowTestParameterType fromValue(String v) {
        for (FlowTestParameterType c: FlowTestParameterType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
