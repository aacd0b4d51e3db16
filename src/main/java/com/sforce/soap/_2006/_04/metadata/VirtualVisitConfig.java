package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields directly (FIELD access), and elements are written in propOrder sequence.
 * Every entry must match a field name exactly, or context creation fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VirtualVisitConfig", propOrder = {
    "comprehendServiceType",
    "experienceCloudSiteUrl",
    "isProtected",
    "masterLabel",
    "namedCredential",
    "storageBucketName",
    "usageType",
    "videoCallApptTypeValue",
    "visitRegion"
})
public class VirtualVisitConfig
    extends Metadata
{

    // @XmlSchemaType(name = "string") declares the enum as schema type string. The element text is
    // the constant's XmlEnumValue, not the Java constant name.
    @XmlSchemaType(name = "string")
    protected VirtualVisitComprehendServiceType comprehendServiceType;
    protected String experienceCloudSiteUrl;
    // Because the field already starts with "is", the getter becomes isIsProtected, which is "is"
    // plus "IsProtected". It returns a nullable Boolean.
    protected Boolean isProtected;
    // masterLabel is the only element declared required here. setMasterLabel still accepts null.
    @XmlElement(required = true)
    protected String masterLabel;
    protected String namedCredential;
    protected String storageBucketName;
    // Like comprehendServiceType, this enum field is declared as schema type string.
    @XmlSchemaType(name = "string")
    protected VirtualVisitUsageType usageType;
    protected String videoCallApptTypeValue;
    @XmlSchemaType(name = "string")
    protected VirtualVisitVisitRegion visitRegion;

    /**
     * Gets the value of the comprehendServiceType property.
     *
     * @return
     * possible object is
     * {@link VirtualVisitComprehendServiceType }
     */
    public VirtualVisitComprehendServiceType getComprehendServiceType() {
        return comprehendServiceType;
    }

    /**
     * Sets the value of the comprehendServiceType property.
     *
     * @param value
     * allowed object is
     * {@link VirtualVisitComprehendServiceType }
     */
    public void setComprehendServiceType(VirtualVisitComprehendServiceType value) {
        this.comprehendServiceType = value;
    }

    /**
     * Gets the value of the experienceCloudSiteUrl property.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getExperienceCloudSiteUrl() {
        return experienceCloudSiteUrl;
    }

    /**
     * Sets the value of the experienceCloudSiteUrl property.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setExperienceCloudSiteUrl(String value) {
        this.experienceCloudSiteUrl = value;
    }

    /**
     * Gets the value of the isProtected property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isIsProtected() {
        // This may return null when the element is absent. Unboxing it directly throws
        // NullPointerException.
        return isProtected;
    }

    /**
     * Sets the value of the isProtected property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setIsProtected(Boolean value) {
        this.isProtected = value;
    }

    /**
     * Gets the value of the masterLabel property.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setMasterLabel(String value) {
        // Null is stored without a check, even though the element is declared required.
        this.masterLabel = value;
    }

    /**
     * Gets the value of the namedCredential property.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getNamedCredential() {
        return namedCredential;
    }

    /**
     * Sets the value of the namedCredential property.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setNamedCredential(String value) {
        this.namedCredential = value;
    }

    /**
     * Gets the value of the storageBucketName property.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getStorageBucketName() {
        return storageBucketName;
    }

    /**
     * Sets the value of the storageBucketName property.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setStorageBucketName(String value) {
        this.storageBucketName = value;
    }

    /**
     * Gets the value of the usageType property.
     *
     * @return
     * possible object is
     * {@link VirtualVisitUsageType }
     */
    public VirtualVisitUsageType getUsageType() {
        return usageType;
    }

    /**
     * Sets the value of the usageType property.
     *
     * @param value
     * allowed object is
     * {@link VirtualVisitUsageType }
     */
    public void setUsageType(VirtualVisitUsageType value) {
        this.usageType = value;
    }

    /**
     * Gets the value of the videoCallApptTypeValue property.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getVideoCallApptTypeValue() {
        return videoCallApptTypeValue;
    }

    /**
     * Sets the value of the videoCallApptTypeValue property.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setVideoCallApptTypeValue(String value) {
        this.videoCallApptTypeValue = value;
    }

    /**
     * Gets the value of the visitRegion property.
     *
     * @return
     * possible object is
     * {@link VirtualVisitVisitRegion }
     */
    public VirtualVisitVisitRegion getVisitRegion() {
        return visitRegion;
    }

    /**
     * Sets the value of the visitRegion property.
     *
     * @param value
     * allowed object is
     * {@link VirtualVisitVisitRegion }
     */
    public void setVisitRegion(VirtualVisitVisitRegion value) {
        this.visitRegion = value;
    }

}
