package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RecordActionType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="RecordActionType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Flow"/>
 *     &lt;enumeration value="QuickAction"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "RecordActionType")
@XmlEnum
public enum RecordActionType {

    /**
     * Each XmlEnumValue text must equal the constructor argument, because JAXB uses the annotation
     * and fromValue uses the field.
     */
    @XmlEnumValue("Flow")
    FLOW("Flow"),
    @XmlEnumValue("QuickAction")
    QUICK_ACTION("QuickAction");
    private final String value;

    RecordActionType(String v) {
        value = v;
    }

    /**
     * This returns the XML text rather than name(), so QUICK_ACTION gives QuickAction.
     */
    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive. Unknown text or null throws IllegalArgumentException
     * instead of returning null.
     */
    public static RecordActionType fromValue(String v) {
        for (RecordActionType c: RecordActionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
