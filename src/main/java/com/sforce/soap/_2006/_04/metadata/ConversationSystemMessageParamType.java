package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConversationSystemMessageParamType.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ConversationSystemMessageParamType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Transfer"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ConversationSystemMessageParamType")
@XmlEnum
public enum ConversationSystemMessageParamType {

    @XmlEnumValue("Transfer")
    TRANSFER("Transfer");
    /**
     * Only one constant, so fromValue accepts exactly the string Transfer.
     */
    private final String value;

    ConversationSystemMessageParamType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive: transfer, TRANSFER and null all throw IllegalArgumentException.
     */
    public static ConversationSystemMessageParamType fromValue(String v) {
        for (ConversationSystemMessageParamType c : ConversationSystemMessageParamType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
