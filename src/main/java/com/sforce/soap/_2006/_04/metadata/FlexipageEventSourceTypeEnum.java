package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlexipageEventSourceTypeEnum.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FlexipageEventSourceTypeEnum"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Component"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "FlexipageEventSourceTypeEnum")
@XmlEnum
public enum FlexipageEventSourceTypeEnum {

    /**
     * The only constant. The schema allows no text but "Component".
     */
    @XmlEnumValue("Component")
    COMPONENT("Component");
    private final String value;

    FlexipageEventSourceTypeEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Anything but "Component", including "component" or null, throws IllegalArgumentException.
     */
    public static FlexipageEventSourceTypeEnum fromValue(String v) {
        for (FlexipageEventSourceTypeEnum c: FlexipageEventSourceTypeEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
