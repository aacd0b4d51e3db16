package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * 
 *             Describes the descriptor types for an external data source
 *             descriptor. Currently only one type: schema.
 *         
 * 
 * <p>Java class for ExternalDataSrcDescType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ExternalDataSrcDescType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Schema"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ExternalDataSrcDescType")
@XmlEnum
public enum ExternalDataSrcDescType {

    /**
     * This single constant means fromValue accepts only "Schema". Lower-case "schema" throws.
     */
    @XmlEnumValue("Schema")
    SCHEMA("Schema");
    private final String value;

    ExternalDataSrcDescType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear equals scan. A null argument never matches and results in IllegalArgumentException.
     */
    public static ExternalDataSrcDescType fromValue(String v) {
        for (ExternalDataSrcDescType c: ExternalDataSrcDescType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
