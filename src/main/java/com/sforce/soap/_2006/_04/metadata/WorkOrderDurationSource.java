package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WorkOrderDurationSource.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="WorkOrderDurationSource">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="WorkType"/>
 *     &lt;enumeration value="TotalFromWorkPlan"/>
 *     &lt;enumeration value="Custom"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "WorkOrderDurationSource")
@XmlEnum
public enum WorkOrderDurationSource {

    /**
     * The annotation strings are the XML text and must equal the constructor argument, since
     * fromValue compares against that argument. The constant names never appear in XML.
     */
    @XmlEnumValue("WorkType")
    WORK_TYPE("WorkType"),
    @XmlEnumValue("TotalFromWorkPlan")
    TOTAL_FROM_WORK_PLAN("TotalFromWorkPlan"),
    @XmlEnumValue("Custom")
    CUSTOM("Custom");
    private final String value;

    WorkOrderDurationSource(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static WorkOrderDurationSource fromValue(String v) {
        for (WorkOrderDurationSource c : WorkOrderDurationSource.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unknown, differently cased or null input throws IllegalArgumentException, with the input
        // as the message.
        throw new IllegalArgumentException(v);
    }

}
