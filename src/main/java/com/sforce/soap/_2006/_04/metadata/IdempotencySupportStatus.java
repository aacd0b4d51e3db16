/*
 * Two-valued enum, NO and YES, read and written as the XML strings "No" and "Yes"; value() gives
 * the string, fromValue the constant.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "IdempotencySupportStatus")
@XmlEnum
public enum IdempotencySupportStatus {


    @XmlEnumValue("No")
    NO("No"),

    @XmlEnumValue("Yes")
    YES("Yes");
    private final String value;

    IdempotencySupportStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case matters: "Yes" gives YES, while "yes", "true" or null reach the throw, with the input
     * as its message.
     */
    public static IdempotencySupportStatus fromValue(String v) {
        for (IdempotencySupportStatus c: IdempotencySupportStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
