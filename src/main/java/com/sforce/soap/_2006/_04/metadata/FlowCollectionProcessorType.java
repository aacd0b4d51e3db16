package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlowCollectionProcessorType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FlowCollectionProcessorType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="SortCollectionProcessor"/>
 *     &lt;enumeration value="RecommendationMapCollectionProcessor"/>
 *     &lt;enumeration value="FilterCollectionProcessor"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FlowCollectionProcessorType")
@XmlEnum
public enum FlowCollectionProcessorType {

    /**
     * JAXB reads and writes the XmlEnumValue text, while fromValue compares against the
     * constructor string. The two must stay identical for every constant.
     */
    @XmlEnumValue("SortCollectionProcessor")
    SORT_COLLECTION_PROCESSOR("SortCollectionProcessor"),
    @XmlEnumValue("RecommendationMapCollectionProcessor")
    RECOMMENDATION_MAP_COLLECTION_PROCESSOR("RecommendationMapCollectionProcessor"),
    @XmlEnumValue("FilterCollectionProcessor")
    FILTER_COLLECTION_PROCESSOR("FilterCollectionProcessor");
    private final String value;

    FlowCollectionProcessorType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match. Unknown text or null throws IllegalArgumentException instead of
     * returning null.
     */
    public static FlowCollectionProcessorType fromValue(String v) {
        for (FlowCollectionProcessorType c: FlowCollectionProcessorType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
