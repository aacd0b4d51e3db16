/*
 * Single-constant enum that binds the XML string BranchManagement to BRANCH_MANAGEMENT; value()
 * and fromValue convert between the constant and that exact text.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "AssociationType")
@XmlEnum
public enum AssociationType {

    @XmlEnumValue("BranchManagement")
    BRANCH_MANAGEMENT("BranchManagement");
    private final String value;

    AssociationType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Only the exact string "BranchManagement" succeeds; anything else, including null, ends in an
     * IllegalArgumentException that carries the input.
     */
    public static AssociationType fromValue(String v) {
        for (AssociationType c: AssociationType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
