package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConversationVariableOperandSourceType.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ConversationVariableOperandSourceType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="StandardConversationVariable"/>
 *     &lt;enumeration value="ConversationVariable"/>
 *     &lt;enumeration value="ContextVariable"/>
 *     &lt;enumeration value="MlSlotClass"/>
 *     &lt;enumeration value="StandardMlSlotClass"/>
 *     &lt;enumeration value="Value"/>
 *     &lt;enumeration value="BotDefinition"/>
 *     &lt;enumeration value="Queue"/>
 *     &lt;enumeration value="FlowDefinition"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ConversationVariableOperandSourceType")
@XmlEnum
public enum ConversationVariableOperandSourceType {

    @XmlEnumValue("StandardConversationVariable")
    STANDARD_CONVERSATION_VARIABLE("StandardConversationVariable"),
    @XmlEnumValue("ConversationVariable")
    CONVERSATION_VARIABLE("ConversationVariable"),
    @XmlEnumValue("ContextVariable")
    CONTEXT_VARIABLE("ContextVariable"),
    @XmlEnumValue("MlSlotClass")
    ML_SLOT_CLASS("MlSlotClass"),
    @XmlEnumValue("StandardMlSlotClass")
    STANDARD_ML_SLOT_CLASS("StandardMlSlotClass"),
    @XmlEnumValue("Value")
    VALUE("Value"),
    @XmlEnumValue("BotDefinition")
    BOT_DEFINITION("BotDefinition"),
    @XmlEnumValue("Queue")
    QUEUE("Queue"),
    @XmlEnumValue("FlowDefinition")
    FLOW_DEFINITION("FlowDefinition");
    /**
     * XML spellings. Several differ from the constant names in more than case, as ML_SLOT_CLASS
     * becomes MlSlotClass, so never derive one from the other by string manipulation.
     */
    private final String value;

    ConversationVariableOperandSourceType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan over nine constants, exact and case-sensitive. ConversationVariable and
     * ContextVariable also exist in ConversationVariableType, but a constant of one enum cannot
     * stand for the other; convert through value() and the other fromValue. Unknown or null input
     * throws IllegalArgumentException.
     */
    public static ConversationVariableOperandSourceType fromValue(String v) {
        for (ConversationVariableOperandSourceType c : ConversationVariableOperandSourceType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
