/*
 * Names the three property keys an inbound network connection property can carry, each tied to its
 * exact XML string.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "InboundConnPropertyName")
@XmlEnum
public enum InboundConnPropertyName {

    @XmlEnumValue("Region")
    REGION("Region"),
    @XmlEnumValue("AwsVpcEndpointId")
    AWS_VPC_ENDPOINT_ID("AwsVpcEndpointId"),
    @XmlEnumValue("SourceIpRanges")
    SOURCE_IP_RANGES("SourceIpRanges");
    private final String value;

    InboundConnPropertyName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns the first constant whose string equals v; for example, "SourceIpRanges" gives
     * SOURCE_IP_RANGES. Any other text, or null, throws IllegalArgumentException.
     */
    public static InboundConnPropertyName fromValue(String v) {
        for (InboundConnPropertyName c: InboundConnPropertyName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
