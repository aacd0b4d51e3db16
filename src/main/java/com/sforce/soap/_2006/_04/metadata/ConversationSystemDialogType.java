package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConversationSystemDialogType.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ConversationSystemDialogType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="TransferFailed"/>
 *     &lt;enumeration value="ErrorHandling"/>
 *     &lt;enumeration value="KnowledgeFallback"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ConversationSystemDialogType")
@XmlEnum
public enum ConversationSystemDialogType {

    @XmlEnumValue("TransferFailed")
    TRANSFER_FAILED("TransferFailed"),
    @XmlEnumValue("ErrorHandling")
    ERROR_HANDLING("ErrorHandling"),
    @XmlEnumValue("KnowledgeFallback")
    KNOWLEDGE_FALLBACK("KnowledgeFallback");
    /**
     * The exact XML spelling of each constant. It differs from name(): ERROR_HANDLING maps to
     * ErrorHandling.
     */
    private final String value;

    ConversationSystemDialogType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match against the XML spellings, so a constant name such as
     * TRANSFER_FAILED is not accepted. Unknown input throws IllegalArgumentException carrying that
     * input, and null throws too because no spelling equals null.
     */
    public static ConversationSystemDialogType fromValue(String v) {
        for (ConversationSystemDialogType c : ConversationSystemDialogType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
