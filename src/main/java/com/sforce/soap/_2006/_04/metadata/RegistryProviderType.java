package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RegistryProviderType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="RegistryProviderType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Price"/>
 *     &lt;enumeration value="Promotions"/>
 *     &lt;enumeration value="Inventory"/>
 *     &lt;enumeration value="Shipment"/>
 *     &lt;enumeration value="Tax"/>
 *     &lt;enumeration value="Extension"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "RegistryProviderType")
@XmlEnum
public enum RegistryProviderType {

    /**
     * Each annotation text must equal its constructor argument so that JAXB and fromValue accept
     * the same strings.
     */
    @XmlEnumValue("Price")
    PRICE("Price"),
    @XmlEnumValue("Promotions")
    PROMOTIONS("Promotions"),
    @XmlEnumValue("Inventory")
    INVENTORY("Inventory"),
    @XmlEnumValue("Shipment")
    SHIPMENT("Shipment"),
    @XmlEnumValue("Tax")
    TAX("Tax"),
    @XmlEnumValue("Extension")
    EXTENSION("Extension");
    private final String value;

    RegistryProviderType(String v) {
        value = v;
    }

    /**
     * This returns the XML text, not name(), so PROMOTIONS gives Promotions.
     */
    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so "price" throws. Null also throws
     * IllegalArgumentException.
     */
    public static RegistryProviderType fromValue(String v) {
        for (RegistryProviderType c: RegistryProviderType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
