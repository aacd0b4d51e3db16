/*
 * Maps the four schema strings for a prediction type to constants. value() gives the string for
 * writing and fromValue() reads it back, while XML binding goes by the @XmlEnumValue strings.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "DiscoveryPredictionType")
@XmlEnum
public enum DiscoveryPredictionType {

    @XmlEnumValue("Unknown")
    UNKNOWN("Unknown"),
    @XmlEnumValue("Regression")
    REGRESSION("Regression"),
    @XmlEnumValue("Classification")
    CLASSIFICATION("Classification"),
    @XmlEnumValue("MulticlassClassification")
    MULTICLASS_CLASSIFICATION("MulticlassClassification");
    private final String value;

    DiscoveryPredictionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive scan: "MulticlassClassification" returns MULTICLASS_CLASSIFICATION,
     * and an unknown string or null throws IllegalArgumentException.
     */
    public static DiscoveryPredictionType fromValue(String v) {
        for (DiscoveryPredictionType c: DiscoveryPredictionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
