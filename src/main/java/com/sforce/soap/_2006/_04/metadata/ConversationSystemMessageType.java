package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConversationSystemMessageType.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ConversationSystemMessageType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Transfer"/>
 *     &lt;enumeration value="EndChat"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ConversationSystemMessageType")
@XmlEnum
public enum ConversationSystemMessageType {

    @XmlEnumValue("Transfer")
    TRANSFER("Transfer"),
    @XmlEnumValue("EndChat")
    END_CHAT("EndChat");
    /**
     * XML spellings. END_CHAT is written as EndChat, so use value(), not name(), when producing
     * XML text.
     */
    private final String value;

    ConversationSystemMessageType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns this enum's TRANSFER only; the same string in ConversationSystemMessageParamType
     * yields a separate constant. Unknown or null input throws IllegalArgumentException.
     */
    public static ConversationSystemMessageType fromValue(String v) {
        for (ConversationSystemMessageType c : ConversationSystemMessageType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
