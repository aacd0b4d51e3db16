package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * 
 *             Describes the possible subtypes of a schema external data source
 *             descriptor.
 *         
 * 
 * <p>Java class for ExternalDataSrcDescSubtype.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ExternalDataSrcDescSubtype">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="SchemaTableQualifiers"/>
 *     &lt;enumeration value="SchemaTableMetadata"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ExternalDataSrcDescSubtype")
@XmlEnum
public enum ExternalDataSrcDescSubtype {

    @XmlEnumValue("SchemaTableQualifiers")
    SCHEMA_TABLE_QUALIFIERS("SchemaTableQualifiers"),
    @XmlEnumValue("SchemaTableMetadata")
    SCHEMA_TABLE_METADATA("SchemaTableMetadata");
    private final String value;

    ExternalDataSrcDescSubtype(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup. Null or any other spelling throws IllegalArgumentException,
     * with the input as its message.
     */
    public static ExternalDataSrcDescSubtype fromValue(String v) {
        for (ExternalDataSrcDescSubtype c: ExternalDataSrcDescSubtype.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
