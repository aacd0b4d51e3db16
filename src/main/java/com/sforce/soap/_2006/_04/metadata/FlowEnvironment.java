package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlowEnvironment.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FlowEnvironment">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Default"/>
 *     &lt;enumeration value="Slack"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FlowEnvironment")
@XmlEnum
public enum FlowEnvironment {

    /**
     * Each constant's XmlEnumValue text must equal its constructor string, because fromValue
     * compares against the latter.
     */
    @XmlEnumValue("Default")
    DEFAULT("Default"),
    @XmlEnumValue("Slack")
    SLACK("Slack");
    private final String value;

    FlowEnvironment(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * An exact match is required: "slack" finds nothing and throws IllegalArgumentException, and
     * so does null.
     */
    public static FlowEnvironment fromValue(String v) {
        for (FlowEnvironment c: FlowEnvironment.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
