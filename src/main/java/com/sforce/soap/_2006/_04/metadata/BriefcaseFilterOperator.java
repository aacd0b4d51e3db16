package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour BriefcaseFilterOperator.
 * 
 * <p>Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * <p>
 * <pre>
 * &lt;simpleType name="BriefcaseFilterOperator"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="e"/&gt;
 *     &lt;enumeration value="n"/&gt;
 *     &lt;enumeration value="l"/&gt;
 *     &lt;enumeration value="g"/&gt;
 *     &lt;enumeration value="m"/&gt;
 *     &lt;enumeration value="h"/&gt;
 *     &lt;enumeration value="s"/&gt;
 *     &lt;enumeration value="d"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "BriefcaseFilterOperator")
@XmlEnum
public enum BriefcaseFilterOperator {

    /**
     * Each constant name is its one-letter literal in upper case. Only the lower-case literal
     * appears in XML.
     */
    @XmlEnumValue("e")
    E("e"),
    @XmlEnumValue("n")
    N("n"),
    @XmlEnumValue("l")
    L("l"),
    @XmlEnumValue("g")
    G("g"),
    @XmlEnumValue("m")
    M("m"),
    @XmlEnumValue("h")
    H("h"),
    @XmlEnumValue("s")
    S("s"),
    @XmlEnumValue("d")
    D("d");
    private final String value;

    BriefcaseFilterOperator(String v) {
        value = v;
    }

    /**
     * This returns the lower-case literal, for example "e" for E.
     */
    public String value() {
        return value;
    }

    /**
     * This compares against the lower-case literals, case-sensitively. fromValue("e") returns E,
     * while "E", an empty string or null throws IllegalArgumentException.
     */
    public static BriefcaseFilterOperator fromValue(String v) {
        for (BriefcaseFilterOperator c: BriefcaseFilterOperator.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
