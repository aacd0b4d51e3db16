package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PardotSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PardotSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="enableAIEinsteinEngageFreq" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableAIOptimizedSendTime" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableB2bmaAppEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableEngagementHistoryDashboards" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableEnhancedProspectCustomFieldsSync" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enablePardotAppV1Enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enablePardotEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enablePardotObjectSync" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableProspectActivityDataset" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PardotSettings", propOrder = {
    "enableAIEinsteinEngageFreq",
    "enableAIOptimizedSendTime",
    "enableB2BmaAppEnabled",
    "enableEngagementHistoryDashboards",
    "enableEnhancedProspectCustomFieldsSync",
    "enablePardotAppV1Enabled",
    "enablePardotEnabled",
    "enablePardotObjectSync",
    "enableProspectActivityDataset"
})
public class PardotSettings
    extends Metadata
{

    // Every element is optional, so all fields are Boolean, and null means the element is omitted.
    // JAXB binds the fields directly, and propOrder lists field names, not element names.
    protected Boolean enableAIEinsteinEngageFreq;
    protected Boolean enableAIOptimizedSendTime;
    // The field is spelled enableB2BmaAppEnabled, but the schema element is enableB2bmaAppEnabled,
    // with a lower-case "b" after "2". This name keeps the XML matching the schema. Without it the
    // element would take the field's spelling. propOrder uses the field spelling, so renaming the
    // field means updating propOrder as well.
    @XmlElement(name = "enableB2bmaAppEnabled")
    protected Boolean enableB2BmaAppEnabled;
    protected Boolean enableEngagementHistoryDashboards;
    protected Boolean enableEnhancedProspectCustomFieldsSync;
    protected Boolean enablePardotAppV1Enabled;
    protected Boolean enablePardotEnabled;
    protected Boolean enablePardotObjectSync;
    protected Boolean enableProspectActivityDataset;

    /**
     * Gets the value of the enableAIEinsteinEngageFreq property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableAIEinsteinEngageFreq() {
        // Returns null when the element was absent. Unboxing without a null check throws
        // NullPointerException.
        return enableAIEinsteinEngageFreq;
    }

    /**
     * Sets the value of the enableAIEinsteinEngageFreq property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableAIEinsteinEngageFreq(Boolean value) {
        // null clears the flag, so the element is not written.
        this.enableAIEinsteinEngageFreq = value;
    }

    /**
     * Gets the value of the enableAIOptimizedSendTime property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableAIOptimizedSendTime() {
        return enableAIOptimizedSendTime;
    }

    /**
     * Sets the value of the enableAIOptimizedSendTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableAIOptimizedSendTime(Boolean value) {
        this.enableAIOptimizedSendTime = value;
    }

    /**
     * Gets the value of the enableB2BmaAppEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableB2BmaAppEnabled() {
        // The accessor names follow the Java field spelling (B2Bma), not the XML element spelling
        // (B2bma).
        return enableB2BmaAppEnabled;
    }

    /**
     * Sets the value of the enableB2BmaAppEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableB2BmaAppEnabled(Boolean value) {
        // The value set here is written under the element name enableB2bmaAppEnabled.
        this.enableB2BmaAppEnabled = value;
    }

    /**
     * Gets the value of the enableEngagementHistoryDashboards property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableEngagementHistoryDashboards() {
        return enableEngagementHistoryDashboards;
    }

    /**
     * Sets the value of the enableEngagementHistoryDashboards property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableEngagementHistoryDashboards(Boolean value) {
        this.enableEngagementHistoryDashboards = value;
    }

    /**
     * Gets the value of the enableEnhancedProspectCustomFieldsSync property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableEnhancedProspectCustomFieldsSync() {
        return enableEnhancedProspectCustomFieldsSync;
    }

    /**
     * Sets the value of the enableEnhancedProspectCustomFieldsSync property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableEnhancedProspectCustomFieldsSync(Boolean value) {
        this.enableEnhancedProspectCustomFieldsSync = value;
    }

    /**
     * Gets the value of the enablePardotAppV1Enabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnablePardotAppV1Enabled() {
        return enablePardotAppV1Enabled;
    }

    /**
     * Sets the value of the enablePardotAppV1Enabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnablePardotAppV1Enabled(Boolean value) {
        this.enablePardotAppV1Enabled = value;
    }

    /**
     * Gets the value of the enablePardotEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnablePardotEnabled() {
        // Same null rule as the other flags: null means not present, not false.
        return enablePardotEnabled;
    }

    /**
     * Sets the value of the enablePardotEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnablePardotEnabled(Boolean value) {
        this.enablePardotEnabled = value;
    }

    /**
     * Gets the value of the enablePardotObjectSync property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnablePardotObjectSync() {
        return enablePardotObjectSync;
    }

    /**
     * Sets the value of the enablePardotObjectSync property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnablePardotObjectSync(Boolean value) {
        this.enablePardotObjectSync = value;
    }

    /**
     * Gets the value of the enableProspectActivityDataset property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableProspectActivityDataset() {
        return enableProspectActivityDataset;
    }

    /**
     * Sets the value of the enableProspectActivityDataset property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableProspectActivityDataset(Boolean value) {
        this.enableProspectActivityDataset = value;
    }

}
