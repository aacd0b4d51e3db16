package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LightningExperienceTheme complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="LightningExperienceTheme">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="defaultBrandingSet" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="shouldOverrideLoadingImage" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LightningExperienceTheme", propOrder = {
    "defaultBrandingSet",
    "description",
    "masterLabel",
    "shouldOverrideLoadingImage"
})
public class LightningExperienceTheme
    extends Metadata
{

    // The schema gives no minOccurs here, so the element is mandatory. This class does not enforce
    // that, and the field stays null until it is set.
    @XmlElement(required = true)
    protected String defaultBrandingSet;
    // Optional element; null means it is absent.
    protected String description;
    @XmlElement(required = true)
    protected String masterLabel;
    // A Boolean wrapper, so null (element absent) is kept apart from false.
    protected Boolean shouldOverrideLoadingImage;

    /**
     * Gets the value of the defaultBrandingSet property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultBrandingSet() {
        // This can return null despite the required marker if nothing set it.
        return defaultBrandingSet;
    }

    /**
     * Sets the value of the defaultBrandingSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultBrandingSet(String value) {
        this.defaultBrandingSet = value;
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
     * Gets the value of the shouldOverrideLoadingImage property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isShouldOverrideLoadingImage() {
        // Returns null when the element was absent, not false.
        return shouldOverrideLoadingImage;
    }

    /**
     * Sets the value of the shouldOverrideLoadingImage property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShouldOverrideLoadingImage(Boolean value) {
        this.shouldOverrideLoadingImage = value;
    }

}
