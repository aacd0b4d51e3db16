package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ProductGrouping.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ProductGrouping">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="VariationParent"/>
 *     &lt;enumeration value="NoGrouping"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ProductGrouping")
@XmlEnum
public enum ProductGrouping {


    /**
     * Variation product grouping
     * 
     */
    @XmlEnumValue("VariationParent")
    VARIATION_PARENT("VariationParent"),

    /**
     * No grouping
     * 
     */
    @XmlEnumValue("NoGrouping")
    NO_GROUPING("NoGrouping");
    /**
     * Holds the exact XML string. fromValue compares against this, not the constant name, so
     * VARIATION_PARENT is found only by VariationParent.
     */
    private final String value;

    ProductGrouping(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static ProductGrouping fromValue(String v) {
        for (ProductGrouping c: ProductGrouping.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for null, for unknown strings and for case mismatches; the message is the input
        // itself.
        throw new IllegalArgumentException(v);
    }

}
