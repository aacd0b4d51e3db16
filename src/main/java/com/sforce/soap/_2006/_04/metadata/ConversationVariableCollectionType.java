package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConversationVariableCollectionType.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ConversationVariableCollectionType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="List"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ConversationVariableCollectionType")
@XmlEnum
public enum ConversationVariableCollectionType {

    @XmlEnumValue("List")
    LIST("List");
    /**
     * The only constant. ConversationVariable leaves collectionType null when no value is set.
     */
    private final String value;

    ConversationVariableCollectionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches only the exact string List; lower-case list or null throws IllegalArgumentException.
     */
    public static ConversationVariableCollectionType fromValue(String v) {
        for (ConversationVariableCollectionType c : ConversationVariableCollectionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
