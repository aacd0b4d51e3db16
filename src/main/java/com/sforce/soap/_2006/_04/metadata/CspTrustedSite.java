package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly: element names come from the field names, and propOrder lists them in
 * output order. Every bound field must appear in propOrder exactly once.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CspTrustedSite", propOrder = {
    "context",
    "description",
    "endpointUrl",
    "isActive",
    "isApplicableToConnectSrc",
    "isApplicableToFontSrc",
    "isApplicableToFrameSrc",
    "isApplicableToImgSrc",
    "isApplicableToMediaSrc",
    "isApplicableToStyleSrc",
    "mobileExtension"
})
public class CspTrustedSite
    extends Metadata
{

    // The enum is written as its string value, not as an ordinal. That value comes from
    // @XmlEnumValue or, failing that, the constant name.
    @XmlSchemaType(name = "string")
    protected CspTrustedSiteContext context;
    protected String description;
    // Required only in the schema description; the setter below stores null or an empty string as
    // given.
    @XmlElement(required = true)
    protected String endpointUrl;
    // Unlike the other flags this is a primitive, so it is always written and defaults to false.
    // It cannot express "not set".
    protected boolean isActive;
    // These flags are Boolean wrappers: null omits the element and leaves the value unstated
    // rather than false.
    protected Boolean isApplicableToConnectSrc;
    protected Boolean isApplicableToFontSrc;
    protected Boolean isApplicableToFrameSrc;
    protected Boolean isApplicableToImgSrc;
    protected Boolean isApplicableToMediaSrc;
    protected Boolean isApplicableToStyleSrc;
    protected String mobileExtension;

    /**
     * Gets the value of the context property.
     * 
     * @return
     *     possible object is
     *     {@link CspTrustedSiteContext }
     *     
     */
    public CspTrustedSiteContext getContext() {
        return context;
    }

    /**
     * Sets the value of the context property.
     * 
     * @param value
     *     allowed object is
     *     {@link CspTrustedSiteContext }
     *     
     */
    public void setContext(CspTrustedSiteContext value) {
        // Null clears the context, so the element is omitted on output.
        this.context = value;
    }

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
     * Gets the value of the endpointUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEndpointUrl() {
        return endpointUrl;
    }

    /**
     * Sets the value of the endpointUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEndpointUrl(String value) {
        // No check is made on the value, despite the element being marked required.
        this.endpointUrl = value;
    }

    /**
     * Gets the value of the isActive property.
     * 
     */
    public boolean isIsActive() {
        // The doubled "Is" comes from the field already being named isActive. Binding uses the
        // field, so this method name does not affect the XML.
        return isActive;
    }

    /**
     * Sets the value of the isActive property.
     * 
     */
    public void setIsActive(boolean value) {
        this.isActive = value;
    }

    /**
     * Gets the value of the isApplicableToConnectSrc property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsApplicableToConnectSrc() {
        // May return null; unboxing it directly throws NullPointerException.
        return isApplicableToConnectSrc;
    }

    /**
     * Sets the value of the isApplicableToConnectSrc property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsApplicableToConnectSrc(Boolean value) {
        this.isApplicableToConnectSrc = value;
    }

    /**
     * Gets the value of the isApplicableToFontSrc property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsApplicableToFontSrc() {
        return isApplicableToFontSrc;
    }

    /**
     * Sets the value of the isApplicableToFontSrc property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsApplicableToFontSrc(Boolean value) {
        this.isApplicableToFontSrc = value;
    }

    /**
     * Gets the value of the isApplicableToFrameSrc property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsApplicableToFrameSrc() {
        return isApplicableToFrameSrc;
    }

    /**
     * Sets the value of the isApplicableToFrameSrc property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsApplicableToFrameSrc(Boolean value) {
        this.isApplicableToFrameSrc = value;
    }

    /**
     * Gets the value of the isApplicableToImgSrc property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsApplicableToImgSrc() {
        return isApplicableToImgSrc;
    }

    /**
     * Sets the value of the isApplicableToImgSrc property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsApplicableToImgSrc(Boolean value) {
        this.isApplicableToImgSrc = value;
    }

    /**
     * Gets the value of the isApplicableToMediaSrc property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsApplicableToMediaSrc() {
        return isApplicableToMediaSrc;
    }

    /**
     * Sets the value of the isApplicableToMediaSrc property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsApplicableToMediaSrc(Boolean value) {
        this.isApplicableToMediaSrc = value;
    }

    /**
     * Gets the value of the isApplicableToStyleSrc property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsApplicableToStyleSrc() {
        return isApplicableToStyleSrc;
    }

    /**
     * Sets the value of the isApplicableToStyleSrc property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsApplicableToStyleSrc(Boolean value) {
        this.isApplicableToStyleSrc = value;
    }

    /**
     * Gets the value of the mobileExtension property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMobileExtension() {
        return mobileExtension;
    }

    /**
     * Sets the value of the mobileExtension property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMobileExtension(String value) {
        this.mobileExtension = value;
    }

}
