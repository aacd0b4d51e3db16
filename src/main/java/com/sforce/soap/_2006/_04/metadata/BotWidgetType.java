package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour BotWidgetType.
 * 
 * <p>Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * <p>
 * <pre>
 * &lt;simpleType name="BotWidgetType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Menu"/&gt;
 *     &lt;enumeration value="Buttons"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "BotWidgetType")
@XmlEnum
public enum BotWidgetType {

    /**
     * XML carries the XmlEnumValue literal, for example "Menu", not the constant name MENU.
     */
    @XmlEnumValue("Menu")
    MENU("Menu"),
    @XmlEnumValue("Buttons")
    BUTTONS("Buttons");
    private final String value;

    BotWidgetType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * This is an exact, case-sensitive match. fromValue("Buttons") returns BUTTONS. "buttons" or
     * null throws IllegalArgumentException.
     */
    public static BotWidgetType fromValue(String v) {
        for (BotWidgetType c: BotWidgetType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
