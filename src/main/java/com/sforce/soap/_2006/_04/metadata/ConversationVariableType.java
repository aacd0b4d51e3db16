package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConversationVariableType.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ConversationVariableType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ConversationVariable"/>
 *     &lt;enumeration value="ContextVariable"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ConversationVariableType")
@XmlEnum
public enum ConversationVariableType {

    @XmlEnumValue("ConversationVariable")
    CONVERSATION_VARIABLE("ConversationVariable"),
    @XmlEnumValue("ContextVariable")
    CONTEXT_VARIABLE("ContextVariable");
    /**
     * Its two spellings are a subset of those in ConversationVariableOperandSourceType.
     * ConversationRecordLookupCondition uses this enum for rightOperandType.
     */
    private final String value;

    ConversationVariableType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match only; anything else, including null, throws IllegalArgumentException with the
     * input as its message.
     */
    public static ConversationVariableType fromValue(String v) {
        for (ConversationVariableType c : ConversationVariableType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
