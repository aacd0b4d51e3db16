package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlexipageEventTargetTypeEnum.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FlexipageEventTargetTypeEnum"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="FlexipageServices"/&gt;
 *     &lt;enumeration value="LwcServices"/&gt;
 *     &lt;enumeration value="InvocableApexServices"/&gt;
 *     &lt;enumeration value="InvocableExternalServices"/&gt;
 *     &lt;enumeration value="ActionServices"/&gt;
 *     &lt;enumeration value="ViewServices"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "FlexipageEventTargetTypeEnum")
@XmlEnum
public enum FlexipageEventTargetTypeEnum {

    /**
     * Each annotation text must equal its constructor argument, or JAXB and fromValue would
     * disagree on the mapping.
     */
    @XmlEnumValue("FlexipageServices")
    FLEXIPAGE_SERVICES("FlexipageServices"),
    @XmlEnumValue("LwcServices")
    LWC_SERVICES("LwcServices"),
    @XmlEnumValue("InvocableApexServices")
    INVOCABLE_APEX_SERVICES("InvocableApexServices"),
    @XmlEnumValue("InvocableExternalServices")
    INVOCABLE_EXTERNAL_SERVICES("InvocableExternalServices"),
    @XmlEnumValue("ActionServices")
    ACTION_SERVICES("ActionServices"),
    @XmlEnumValue("ViewServices")
    VIEW_SERVICES("ViewServices");
    private final String value;

    FlexipageEventTargetTypeEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the six constants in declaration order. The match is exact and case-sensitive.
     */
    public static FlexipageEventTargetTypeEnum fromValue(String v) {
        for (FlexipageEventTargetTypeEnum c: FlexipageEventTargetTypeEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for unknown text or null. The rejected input becomes the exception message.
        throw new IllegalArgumentException(v);
    }

}
