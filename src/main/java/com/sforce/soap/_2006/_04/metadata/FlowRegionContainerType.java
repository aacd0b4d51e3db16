package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlowRegionContainerType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FlowRegionContainerType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="SectionWithHeader"/>
 *     &lt;enumeration value="SectionWithoutHeader"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "FlowRegionContainerType")
@XmlEnum
public enum FlowRegionContainerType {

    /**
     * Each constant's XmlEnumValue and its constructor string must be the same text. JAXB uses the
     * annotation, while value() and fromValue use the field.
     */
    @XmlEnumValue("SectionWithHeader")
    SECTION_WITH_HEADER("SectionWithHeader"),
    @XmlEnumValue("SectionWithoutHeader")
    SECTION_WITHOUT_HEADER("SectionWithoutHeader");
    private final String value;

    FlowRegionContainerType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the XML string, not on the constant name. Unknown text throws
     * IllegalArgumentException, and so does null.
     */
    public static FlowRegionContainerType fromValue(String v) {
        for (FlowRegionContainerType c: FlowRegionContainerType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
