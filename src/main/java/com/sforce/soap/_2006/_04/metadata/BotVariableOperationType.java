package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour BotVariableOperationType.
 * 
 * <p>Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * <p>
 * <pre>
 * &lt;simpleType name="BotVariableOperationType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Set"/&gt;
 *     &lt;enumeration value="Unset"/&gt;
 *     &lt;enumeration value="Collect"/&gt;
 *     &lt;enumeration value="SetConversationLanguage"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "BotVariableOperationType")
@XmlEnum
public enum BotVariableOperationType {

    /**
     * The XmlEnumValue literal, not the constant name, is what appears in XML. For example,
     * SET_CONVERSATION_LANGUAGE is written as "SetConversationLanguage".
     */
    @XmlEnumValue("Set")
    SET("Set"),
    @XmlEnumValue("Unset")
    UNSET("Unset"),
    @XmlEnumValue("Collect")
    COLLECT("Collect"),
    @XmlEnumValue("SetConversationLanguage")
    SET_CONVERSATION_LANGUAGE("SetConversationLanguage");
    private final String value;

    BotVariableOperationType(String v) {
        value = v;
    }

    /**
     * This returns the XML literal, for example "Unset" for UNSET.
     */
    public String value() {
        return value;
    }

    /**
     * The comparison is exact and case-sensitive. fromValue("Set") returns SET. "set" or null ends
     * in IllegalArgumentException.
     */
    public static BotVariableOperationType fromValue(String v) {
        for (BotVariableOperationType c: BotVariableOperationType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
