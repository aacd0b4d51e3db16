package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 The type of sources that are associated with application usage
 *             
 * 
 * <p>Java class for ApplicationSourceType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ApplicationSourceType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="REPLY_RECOMMENDATION"/>
 *     &lt;enumeration value="ARTICLE_RECOMMENDATION"/>
 *     &lt;enumeration value="UTTERANCE_RECOMMENDATION"/>
 *     &lt;enumeration value="FAQ"/>
 *     &lt;enumeration value="EAR_FOR_CONVERSATION"/>
 *     &lt;enumeration value="USE_CASE_EXPLORER"/>
 *     &lt;enumeration value="EAR_FOR_VOICE"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ApplicationSourceType")
@XmlEnum
public enum ApplicationSourceType {

    /**
     * There are no XmlEnumValue annotations, so each constant's name is its XML value, and
     * renaming a constant changes what is read and written.
     */
    REPLY_RECOMMENDATION,
    ARTICLE_RECOMMENDATION,
    UTTERANCE_RECOMMENDATION,
    FAQ,
    EAR_FOR_CONVERSATION,
    USE_CASE_EXPLORER,
    EAR_FOR_VOICE;

    public String value() {
        return name();
    }

    public static ApplicationSourceType fromValue(String v) {
        // valueOf throws IllegalArgumentException for any string that is not an exact,
        // case-sensitive constant name, and NullPointerException for null.
        return valueOf(v);
    }

}
