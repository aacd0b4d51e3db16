/*
 * Uses each constant's name as its XML value, so fromValue relies on valueOf.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "OrderLifeCycleType")
@XmlEnum
public enum OrderLifeCycleType {

    MANAGED,
    UNMANAGED;

    public String value() {
        return name();
    }

    public static OrderLifeCycleType fromValue(String v) {
        // Unknown or differently cased text throws IllegalArgumentException, and null throws
        // NullPointerException.
        return valueOf(v);
    }

}
