/*
 * Enum with one constant, EMAIL_IP_FILTERING, bound to the XML string "EmailIpFiltering"; value()
 * and fromValue convert between constant and string.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "IPAddressFeature")
@XmlEnum
public enum IPAddressFeature {


    @XmlEnumValue("EmailIpFiltering")
    EMAIL_IP_FILTERING("EmailIpFiltering");
    private final String value;

    IPAddressFeature(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Any input other than exactly "EmailIpFiltering", null included, ends in
     * IllegalArgumentException whose message is the input.
     */
    public static IPAddressFeature fromValue(String v) {
        for (IPAddressFeature c: IPAddressFeature.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
