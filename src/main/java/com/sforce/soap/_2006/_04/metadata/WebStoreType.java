package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WebStoreType.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="WebStoreType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="B2B"/>
 *     &lt;enumeration value="B2C"/>
 *     &lt;enumeration value="B2CE"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "WebStoreType")
@XmlEnum
public enum WebStoreType {

    /**
     * The XmlEnumValue text is what appears in XML. The annotation and the constructor string must
     * stay equal, because fromValue matches against the constructor string.
     */
    @XmlEnumValue("B2B")
    B_2_B("B2B"),
    @XmlEnumValue("B2C")
    B_2_C("B2C"),
    @XmlEnumValue("B2CE")
    B_2_CE("B2CE");
    private final String value;

    WebStoreType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static WebStoreType fromValue(String v) {
        for (WebStoreType c : WebStoreType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Matching is exact and case-sensitive. Lower-case text, unknown text and null all end
        // here, with the input as the message.
        throw new IllegalArgumentException(v);
    }

}
