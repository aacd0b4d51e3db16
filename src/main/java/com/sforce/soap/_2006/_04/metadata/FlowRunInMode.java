package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlowRunInMode.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FlowRunInMode">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="DefaultMode"/>
 *     &lt;enumeration value="SystemModeWithSharing"/>
 *     &lt;enumeration value="SystemModeWithoutSharing"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "FlowRunInMode")
@XmlEnum
public enum FlowRunInMode {

    /**
     * The XmlEnumValue on each constant and its constructor string must agree. JAXB reads the
     * annotation, while value() and fromValue read the field.
     */
    @XmlEnumValue("DefaultMode")
    DEFAULT_MODE("DefaultMode"),
    @XmlEnumValue("SystemModeWithSharing")
    SYSTEM_MODE_WITH_SHARING("SystemModeWithSharing"),
    @XmlEnumValue("SystemModeWithoutSharing")
    SYSTEM_MODE_WITHOUT_SHARING("SystemModeWithoutSharing");
    private final String value;

    FlowRunInMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the XML string exactly, so "DefaultMode" gives DEFAULT_MODE, while "DEFAULT_MODE"
     * throws IllegalArgumentException, as does null.
     */
    public static FlowRunInMode fromValue(String v) {
        for (FlowRunInMode c: FlowRunInMode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
