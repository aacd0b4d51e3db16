package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OutboundConnPropertyName.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="OutboundConnPropertyName">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Region"/>
 *     &lt;enumeration value="AwsVpcEndpointId"/>
 *     &lt;enumeration value="AwsVpcEndpointServiceName"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "OutboundConnPropertyName")
@XmlEnum
public enum OutboundConnPropertyName {

    @XmlEnumValue("Region")
    REGION("Region"),
    @XmlEnumValue("AwsVpcEndpointId")
    AWS_VPC_ENDPOINT_ID("AwsVpcEndpointId"),
    @XmlEnumValue("AwsVpcEndpointServiceName")
    AWS_VPC_ENDPOINT_SERVICE_NAME("AwsVpcEndpointServiceName");
    /**
     * Schema literal used in the XML, for example AWS_VPC_ENDPOINT_ID maps to "AwsVpcEndpointId".
     * Matching is case-sensitive.
     */
    private final String value;

    OutboundConnPropertyName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans all constants with exact equals. An unknown, differently cased or null name throws
     * IllegalArgumentException carrying that value.
     */
    public static OutboundConnPropertyName fromValue(String v) {
        for (OutboundConnPropertyName c: OutboundConnPropertyName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
