package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SchedulingCategory.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="SchedulingCategory">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="B"/>
 *     &lt;enumeration value="A"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "SchedulingCategory")
@XmlEnum
public enum SchedulingCategory {

    B,
    A;

    /**
     * The XML value is the constant name itself, so renaming a constant changes what is read and
     * written.
     */
    public String value() {
        return name();
    }

    /**
     * This match is exact and case-sensitive. valueOf throws IllegalArgumentException for an
     * unknown string and NullPointerException for null.
     */
    public static SchedulingCategory fromValue(String v) {
        return valueOf(v);
    }

}
