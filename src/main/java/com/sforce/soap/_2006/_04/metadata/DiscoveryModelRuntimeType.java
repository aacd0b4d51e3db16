/*
 * Maps each schema string of this enumeration to a Java constant and back: XML binding uses the
 * @XmlEnumValue strings, while code uses value() and fromValue().
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "DiscoveryModelRuntimeType")
@XmlEnum
public enum DiscoveryModelRuntimeType {

    @XmlEnumValue("Discovery")
    DISCOVERY("Discovery"),
    @XmlEnumValue("H2O")
    H_2_O("H2O");
    private final String value;

    DiscoveryModelRuntimeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The scan is case-sensitive, so "H2O" gives H_2_O, while "h2o" or null matches nothing and
     * throws IllegalArgumentException.
     */
    public static DiscoveryModelRuntimeType fromValue(String v) {
        for (DiscoveryModelRuntimeType c: DiscoveryModelRuntimeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
