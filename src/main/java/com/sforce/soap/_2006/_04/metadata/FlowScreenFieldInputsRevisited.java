/*
 * Maps the two XML tokens of the FlowScreenFieldInputsRevisited schema type to enum constants.
 * value() gives the token for a constant, and fromValue() gives the constant for a token.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "FlowScreenFieldInputsRevisited")
@XmlEnum
public enum FlowScreenFieldInputsRevisited {

    @XmlEnumValue("UseStoredValues")
    USE_STORED_VALUES("UseStoredValues"),
    @XmlEnumValue("ResetValues")
    RESET_VALUES("ResetValues");
    private final String value;

    FlowScreenFieldInputsRevisited(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares with case-sensitive equals in declaration order. So "resetValues" or a null
     * argument matches nothing and throws IllegalArgumentException carrying the input as its
     * message.
     */
    public static FlowScreenFieldInputsRevisited fromValue(String v) {
        for (FlowScreenFieldInputsRevisited c: FlowScreenFieldInputsRevisited.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
