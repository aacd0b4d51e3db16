package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NetworkPageOverrideSetting.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="NetworkPageOverrideSetting">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Designer"/>
 *     &lt;enumeration value="VisualForce"/>
 *     &lt;enumeration value="Standard"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "NetworkPageOverrideSetting")
@XmlEnum
public enum NetworkPageOverrideSetting {

    /**
     * Only the XmlEnumValue text is read and written in XML, so renaming a constant does not
     * change the wire form.
     */
    @XmlEnumValue("Designer")
    DESIGNER("Designer"),
    @XmlEnumValue("VisualForce")
    VISUAL_FORCE("VisualForce"),
    @XmlEnumValue("Standard")
    STANDARD("Standard");
    private final String value;

    NetworkPageOverrideSetting(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static NetworkPageOverrideSetting fromValue(String v) {
        for (NetworkPageOverrideSetting c: NetworkPageOverrideSetting.values()) {
            // The match is exact and case-sensitive. Null or "visualforce" matches no constant and
            // reaches the exception below, whose message is the rejected input (null for null).
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
