package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConversationVendorType.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ConversationVendorType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ServiceCloudVoicePartner"/>
 *     &lt;enumeration value="Amazon_Connect"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ConversationVendorType")
@XmlEnum
public enum ConversationVendorType {

    @XmlEnumValue("ServiceCloudVoicePartner")
    SERVICE_CLOUD_VOICE_PARTNER("ServiceCloudVoicePartner"),
    @XmlEnumValue("Amazon_Connect")
    AMAZON_CONNECT("Amazon_Connect");
    /**
     * The second spelling keeps an underscore and mixed case, so value() and name() differ for
     * both constants.
     */
    private final String value;

    ConversationVendorType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive exact match; input spelled like a constant name, or null, throws
     * IllegalArgumentException.
     */
    public static ConversationVendorType fromValue(String v) {
        for (ConversationVendorType c : ConversationVendorType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
