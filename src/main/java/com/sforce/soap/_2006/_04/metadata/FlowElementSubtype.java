package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlowElementSubtype.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="FlowElementSubtype">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="SortCollectionProcessor"/>
 *     &lt;enumeration value="RecommendationMapCollectionProcessor"/>
 *     &lt;enumeration value="FilterCollectionProcessor"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FlowElementSubtype")
@XmlEnum
public enum FlowElementSubtype {

    /**
     * These are the same three texts as in FlowCollectionProcessorType, but this is a separate
     * enum. Its constants cannot be assigned to the other type and have to be converted through
     * value() and fromValue().
     */
    @XmlEnumValue("SortCollectionProcessor")
    SORT_COLLECTION_PROCESSOR("SortCollectionProcessor"),
    @XmlEnumValue("RecommendationMapCollectionProcessor")
    RECOMMENDATION_MAP_COLLECTION_PROCESSOR("RecommendationMapCollectionProcessor"),
    @XmlEnumValue("FilterCollectionProcessor")
    FILTER_COLLECTION_PROCESSOR("FilterCollectionProcessor");
    private final String value;

    FlowElementSubtype(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive. Any text not listed, including null, throws IllegalArgumentException.
     */
    public static FlowElementSubtype fromValue(String v) {
        for (FlowElementSubtype c: FlowElementSubtype.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
