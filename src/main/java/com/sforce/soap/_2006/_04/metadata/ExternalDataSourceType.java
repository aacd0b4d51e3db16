package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * 
 *             Contains a list of allowed external data source types.
 *         
 * 
 * <p>Java class for ExternalDataSourceType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ExternalDataSourceType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Alert"/>
 *     &lt;enumeration value="contentHubItem"/>
 *     &lt;enumeration value="Datacloud"/>
 *     &lt;enumeration value="Datajourney"/>
 *     &lt;enumeration value="Engagement"/>
 *     &lt;enumeration value="OpenSearch"/>
 *     &lt;enumeration value="ContentHubIsotope"/>
 *     &lt;enumeration value="Identity"/>
 *     &lt;enumeration value="outgoingemail"/>
 *     &lt;enumeration value="SciApi"/>
 *     &lt;enumeration value="SimpleURL"/>
 *     &lt;enumeration value="usermobileconfig"/>
 *     &lt;enumeration value="usrconnectionstatus"/>
 *     &lt;enumeration value="Wrapper"/>
 *     &lt;enumeration value="Zero"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ExternalDataSourceType")
@XmlEnum
public enum ExternalDataSourceType {

    /**
     * Wire strings are not cased uniformly, for example "contentHubItem", "outgoingemail" and
     * "SimpleURL". They can never be derived from name(); value() and fromValue use these exact
     * spellings.
     */
    @XmlEnumValue("Alert")
    ALERT("Alert"),
    @XmlEnumValue("contentHubItem")
    CONTENT_HUB_ITEM("contentHubItem"),
    @XmlEnumValue("Datacloud")
    DATACLOUD("Datacloud"),
    @XmlEnumValue("Datajourney")
    DATAJOURNEY("Datajourney"),
    @XmlEnumValue("Engagement")
    ENGAGEMENT("Engagement"),
    @XmlEnumValue("OpenSearch")
    OPEN_SEARCH("OpenSearch"),
    @XmlEnumValue("ContentHubIsotope")
    CONTENT_HUB_ISOTOPE("ContentHubIsotope"),
    @XmlEnumValue("Identity")
    IDENTITY("Identity"),
    @XmlEnumValue("outgoingemail")
    OUTGOINGEMAIL("outgoingemail"),
    @XmlEnumValue("SciApi")
    SCI_API("SciApi"),
    @XmlEnumValue("SimpleURL")
    SIMPLE_URL("SimpleURL"),
    @XmlEnumValue("usermobileconfig")
    USERMOBILECONFIG("usermobileconfig"),
    @XmlEnumValue("usrconnectionstatus")
    USRCONNECTIONSTATUS("usrconnectionstatus"),
    @XmlEnumValue("Wrapper")
    WRAPPER("Wrapper"),
    @XmlEnumValue("Zero")
    ZERO("Zero");
    private final String value;

    ExternalDataSourceType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive equals match: "outgoingemail" gives OUTGOINGEMAIL, but "OutgoingEmail" throws
     * IllegalArgumentException, and so does null. Each call scans a fresh values() array across
     * all fifteen constants.
     */
    public static ExternalDataSourceType fromValue(String v) {
        for (ExternalDataSourceType c: ExternalDataSourceType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
