package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VirtualVisitVisitRegion.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="VirtualVisitVisitRegion">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="us-east-1"/>
 *     &lt;enumeration value="us-east-2"/>
 *     &lt;enumeration value="us-west-1"/>
 *     &lt;enumeration value="us-west-2"/>
 *     &lt;enumeration value="af-south-1"/>
 *     &lt;enumeration value="ap-east-1"/>
 *     &lt;enumeration value="ap-south-1"/>
 *     &lt;enumeration value="ap-northeast-1"/>
 *     &lt;enumeration value="ap-northeast-2"/>
 *     &lt;enumeration value="ap-northeast-3"/>
 *     &lt;enumeration value="ap-southeast-1"/>
 *     &lt;enumeration value="ap-southeast-2"/>
 *     &lt;enumeration value="ca-central-1"/>
 *     &lt;enumeration value="eu-central-1"/>
 *     &lt;enumeration value="eu-west-1"/>
 *     &lt;enumeration value="eu-west-2"/>
 *     &lt;enumeration value="eu-west-3"/>
 *     &lt;enumeration value="eu-south-1"/>
 *     &lt;enumeration value="eu-north-1"/>
 *     &lt;enumeration value="me-south-1"/>
 *     &lt;enumeration value="sa-east-1"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "VirtualVisitVisitRegion")
@XmlEnum
public enum VirtualVisitVisitRegion {

    @XmlEnumValue("us-east-1")
    US_EAST_1("us-east-1"),
    @XmlEnumValue("us-east-2")
    US_EAST_2("us-east-2"),
    @XmlEnumValue("us-west-1")
    US_WEST_1("us-west-1"),
    @XmlEnumValue("us-west-2")
    US_WEST_2("us-west-2"),
    @XmlEnumValue("af-south-1")
    AF_SOUTH_1("af-south-1"),
    @XmlEnumValue("ap-east-1")
    AP_EAST_1("ap-east-1"),
    @XmlEnumValue("ap-south-1")
    AP_SOUTH_1("ap-south-1"),
    @XmlEnumValue("ap-northeast-1")
    AP_NORTHEAST_1("ap-northeast-1"),
    @XmlEnumValue("ap-northeast-2")
    AP_NORTHEAST_2("ap-northeast-2"),
    @XmlEnumValue("ap-northeast-3")
    AP_NORTHEAST_3("ap-northeast-3"),
    @XmlEnumValue("ap-southeast-1")
    AP_SOUTHEAST_1("ap-southeast-1"),
    @XmlEnumValue("ap-southeast-2")
    AP_SOUTHEAST_2("ap-southeast-2"),
    @XmlEnumValue("ca-central-1")
    CA_CENTRAL_1("ca-central-1"),
    @XmlEnumValue("eu-central-1")
    EU_CENTRAL_1("eu-central-1"),
    @XmlEnumValue("eu-west-1")
    EU_WEST_1("eu-west-1"),
    @XmlEnumValue("eu-west-2")
    EU_WEST_2("eu-west-2"),
    @XmlEnumValue("eu-west-3")
    EU_WEST_3("eu-west-3"),
    @XmlEnumValue("eu-south-1")
    EU_SOUTH_1("eu-south-1"),
    @XmlEnumValue("eu-north-1")
    EU_NORTH_1("eu-north-1"),
    @XmlEnumValue("me-south-1")
    ME_SOUTH_1("me-south-1"),
    @XmlEnumValue("sa-east-1")
    SA_EAST_1("sa-east-1");
    /**
     * This holds the hyphenated XML form, such as "us-east-1". It differs from the constant name,
     * such as US_EAST_1.
     */
    private final String value;

    VirtualVisitVisitRegion(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * This scans every constant in declaration order and compares exactly, with case counted.
     * "US-EAST-1" or "us_east_1" finds no match.
     */
    public static VirtualVisitVisitRegion fromValue(String v) {
        for (VirtualVisitVisitRegion c: VirtualVisitVisitRegion.values()) {
            // This compares the constant's value against v, so a null v never matches here. A null
            // falls through to the throw below instead of raising NullPointerException.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The unmatched input becomes the exception message. For a null input the message reads
        // "null".
        throw new IllegalArgumentException(v);
    }

}
