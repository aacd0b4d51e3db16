package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlexiPageRegionType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FlexiPageRegionType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Region"/&gt;
 *     &lt;enumeration value="Facet"/&gt;
 *     &lt;enumeration value="Background"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "FlexiPageRegionType")
@XmlEnum
public enum FlexiPageRegionType {

    /**
     * The XmlEnumValue text and the constructor argument must stay identical. JAXB maps by the
     * annotation, while fromValue matches on the field.
     */
    @XmlEnumValue("Region")
    REGION("Region"),
    @XmlEnumValue("Facet")
    FACET("Facet"),
    @XmlEnumValue("Background")
    BACKGROUND("Background");
    private final String value;

    FlexiPageRegionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match. "region" or null throws IllegalArgumentException carrying the
     * input as its message.
     */
    public static FlexiPageRegionType fromValue(String v) {
        for (FlexiPageRegionType c: FlexiPageRegionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
