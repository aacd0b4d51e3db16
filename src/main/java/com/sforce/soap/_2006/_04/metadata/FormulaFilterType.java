package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FormulaFilterType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FormulaFilterType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="AllCriteriaMatch"/>
 *     &lt;enumeration value="AnyCriterionMatches"/>
 *     &lt;enumeration value="CustomLogicMatches"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FormulaFilterType")
@XmlEnum
public enum FormulaFilterType {

    /**
     * Each constant holds its exact schema string, and value() returns that string, not name().
     * For example, ALL_CRITERIA_MATCH gives "AllCriteriaMatch".
     */
    @XmlEnumValue("AllCriteriaMatch")
    ALL_CRITERIA_MATCH("AllCriteriaMatch"),
    @XmlEnumValue("AnyCriterionMatches")
    ANY_CRITERION_MATCHES("AnyCriterionMatches"),
    @XmlEnumValue("CustomLogicMatches")
    CUSTOM_LOGIC_MATCHES("CustomLogicMatches");
    private final String value;

    FormulaFilterType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive against the schema strings. For example,
     * "allcriteriamatch" throws IllegalArgumentException, and so does null.
     */
    public static FormulaFilterType fromValue(String v) {
        for (FormulaFilterType c: FormulaFilterType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
