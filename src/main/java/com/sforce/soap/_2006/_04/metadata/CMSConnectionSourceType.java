package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CMSConnectionSourceType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="CMSConnectionSourceType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="AEM"/&gt;
 *     &lt;enumeration value="Drupal"/&gt;
 *     &lt;enumeration value="WordPress"/&gt;
 *     &lt;enumeration value="SDL"/&gt;
 *     &lt;enumeration value="Sitecore"/&gt;
 *     &lt;enumeration value="Other"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType(name = "CMSConnectionSourceType")
@XmlEnum
public enum CMSConnectionSourceType {

    /**
     * This constant, and SDL, has no XmlEnumValue, so JAXB uses the constant name as the XML text.
     * That name equals the stored string, which keeps fromValue and value() consistent. Renaming
     * either constant would break that match.
     */
    AEM("AEM"),
    @XmlEnumValue("Drupal")
    DRUPAL("Drupal"),
    @XmlEnumValue("WordPress")
    WORD_PRESS("WordPress"),
    SDL("SDL"),
    @XmlEnumValue("Sitecore")
    SITECORE("Sitecore"),
    @XmlEnumValue("Other")
    OTHER("Other");
    private final String value;

    CMSConnectionSourceType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static CMSConnectionSourceType fromValue(String v) {
        // Exact, case-sensitive scan over the stored strings. Null or unknown text throws
        // IllegalArgumentException with the input as its message.
        for (CMSConnectionSourceType c : CMSConnectionSourceType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
