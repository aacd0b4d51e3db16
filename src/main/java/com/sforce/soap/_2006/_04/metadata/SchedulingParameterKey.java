package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SchedulingParameterKey.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="SchedulingParameterKey">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="L"/>
 *     &lt;enumeration value="R"/>
 *     &lt;enumeration value="W"/>
 *     &lt;enumeration value="T"/>
 *     &lt;enumeration value="C"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "SchedulingParameterKey")
@XmlEnum
public enum SchedulingParameterKey {

    L,
    R,
    W,
    T,
    C;

    /**
     * The XML form is the constant name, so renaming a constant changes the value on the wire.
     */
    public String value() {
        return name();
    }

    /**
     * This is an exact, case-sensitive name lookup. It throws IllegalArgumentException when the
     * name is unknown and NullPointerException for null.
     */
    public static SchedulingParameterKey fromValue(String v) {
        return valueOf(v);
    }

}
