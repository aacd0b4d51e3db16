package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * propOrder is alphabetical, so endIpAddress is written before startIpAddress.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IPAddressRange", propOrder = {
    "description",
    "endIpAddress",
    "ipAddressFeature",
    "ipAddressUsageScope",
    "isProtected",
    "masterLabel",
    "startIpAddress"
})
public class IPAddressRange
    extends Metadata
{

    protected String description;
    // Both addresses are plain strings. This class does not parse them and does not check that
    // start is at or below end.
    @XmlElement(required = true)
    protected String endIpAddress;
    // Required only in the generated schema, because the setter accepts null. Schema type string
    // means the enum's XML text is written, for example "EmailIpFiltering".
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected IPAddressFeature ipAddressFeature;
    // Like ipAddressFeature, this field is required in the schema only, and it is marshalled as
    // the enum's text, such as "Inclusion".
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected IPAddressUsageScope ipAddressUsageScope;
    // The field name carries the "is" prefix, which gives the accessor the doubled name
    // isIsProtected. Renaming the field changes the XML element name.
    protected Boolean isProtected;
    // Required in the schema, but null is still accepted by setMasterLabel.
    @XmlElement(required = true)
    protected String masterLabel;
    @XmlElement(required = true)
    protected String startIpAddress;

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the endIpAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEndIpAddress() {
        return endIpAddress;
    }

    /**
     * Sets the value of the endIpAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEndIpAddress(String value) {
        this.endIpAddress = value;
    }

    /**
     * Gets the value of the ipAddressFeature property.
     * 
     * @return
     *     possible object is
     *     {@link IPAddressFeature }
     *     
     */
    public IPAddressFeature getIpAddressFeature() {
        return ipAddressFeature;
    }

    /**
     * Sets the value of the ipAddressFeature property.
     * 
     * @param value
     *     allowed object is
     *     {@link IPAddressFeature }
     *     
     */
    public void setIpAddressFeature(IPAddressFeature value) {
        this.ipAddressFeature = value;
    }

    /**
     * Gets the value of the ipAddressUsageScope property.
     * 
     * @return
     *     possible object is
     *     {@link IPAddressUsageScope }
     *     
     */
    public IPAddressUsageScope getIpAddressUsageScope() {
        return ipAddressUsageScope;
    }

    /**
     * Sets the value of the ipAddressUsageScope property.
     * 
     * @param value
     *     allowed object is
     *     {@link IPAddressUsageScope }
     *     
     */
    public void setIpAddressUsageScope(IPAddressUsageScope value) {
        this.ipAddressUsageScope = value;
    }

    /**
     * Gets the value of the isProtected property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsProtected() {
        return isProtected;
    }

    /**
     * Sets the value of the isProtected property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsProtected(Boolean value) {
        this.isProtected = value;
    }

    /**
     * Gets the value of the masterLabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the startIpAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStartIpAddress() {
        return startIpAddress;
    }

    /**
     * Sets the value of the startIpAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStartIpAddress(String value) {
        this.startIpAddress = value;
    }

}
