package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PrivacySettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PrivacySettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="authorizationCaptureBrowser" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="authorizationCaptureEmail" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="authorizationCaptureIp" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="authorizationCaptureLocation" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="authorizationCustomSharing" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="authorizationLockingAndVersioning" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableConfigurableUserPIIActive" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableConsentAuditTrail" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableConsentEventStream" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableDefaultMetadataValues" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrivacySettings", propOrder = {
    "authorizationCaptureBrowser",
    "authorizationCaptureEmail",
    "authorizationCaptureIp",
    "authorizationCaptureLocation",
    "authorizationCustomSharing",
    "authorizationLockingAndVersioning",
    "enableConfigurableUserPIIActive",
    "enableConsentAuditTrail",
    "enableConsentEventStream",
    "enableDefaultMetadataValues"
})
public class PrivacySettings
    extends Metadata
{

    // All ten settings are optional Booleans; null leaves the element out, so marshalled output
    // holds only the fields that were set. Elements inherited from Metadata are written before
    // these, and field names must match propOrder, which fixes the order.
    protected Boolean authorizationCaptureBrowser;
    // The authorization flags are independent fields; nothing here checks that any combination is
    // consistent.
    protected Boolean authorizationCaptureEmail;
    protected Boolean authorizationCaptureIp;
    protected Boolean authorizationCaptureLocation;
    protected Boolean authorizationCustomSharing;
    protected Boolean authorizationLockingAndVersioning;
    // The field name must match the element name and its propOrder entry character for character,
    // including its capital letters.
    protected Boolean enableConfigurableUserPIIActive;
    protected Boolean enableConsentAuditTrail;
    protected Boolean enableConsentEventStream;
    // Last in propOrder, so it is the final element written in this type's sequence.
    protected Boolean enableDefaultMetadataValues;

    /**
     * Gets the value of the authorizationCaptureBrowser property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAuthorizationCaptureBrowser() {
        // Null means the element was not present; Boolean.TRUE.equals on the result reads it as
        // false without risking a NullPointerException.
        return authorizationCaptureBrowser;
    }

    /**
     * Sets the value of the authorizationCaptureBrowser property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAuthorizationCaptureBrowser(Boolean value) {
        // Setting null removes the element from output rather than writing false.
        this.authorizationCaptureBrowser = value;
    }

    /**
     * Gets the value of the authorizationCaptureEmail property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAuthorizationCaptureEmail() {
        // Each getter returns the stored reference as is; no default is applied when the element
        // was missing.
        return authorizationCaptureEmail;
    }

    /**
     * Sets the value of the authorizationCaptureEmail property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAuthorizationCaptureEmail(Boolean value) {
        // No validation; any Boolean including null is stored.
        this.authorizationCaptureEmail = value;
    }

    /**
     * Gets the value of the authorizationCaptureIp property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAuthorizationCaptureIp() {
        return authorizationCaptureIp;
    }

    /**
     * Sets the value of the authorizationCaptureIp property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAuthorizationCaptureIp(Boolean value) {
        this.authorizationCaptureIp = value;
    }

    /**
     * Gets the value of the authorizationCaptureLocation property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAuthorizationCaptureLocation() {
        // Absent in the input and never set look the same here: both give null.
        return authorizationCaptureLocation;
    }

    /**
     * Sets the value of the authorizationCaptureLocation property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAuthorizationCaptureLocation(Boolean value) {
        this.authorizationCaptureLocation = value;
    }

    /**
     * Gets the value of the authorizationCustomSharing property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAuthorizationCustomSharing() {
        return authorizationCustomSharing;
    }

    /**
     * Sets the value of the authorizationCustomSharing property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAuthorizationCustomSharing(Boolean value) {
        this.authorizationCustomSharing = value;
    }

    /**
     * Gets the value of the authorizationLockingAndVersioning property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAuthorizationLockingAndVersioning() {
        return authorizationLockingAndVersioning;
    }

    /**
     * Sets the value of the authorizationLockingAndVersioning property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAuthorizationLockingAndVersioning(Boolean value) {
        this.authorizationLockingAndVersioning = value;
    }

    /**
     * Gets the value of the enableConfigurableUserPIIActive property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableConfigurableUserPIIActive() {
        // The accessor name follows the field's capitalisation. Bean tools derive the property
        // name from it; JAXB does not, because it binds the field.
        return enableConfigurableUserPIIActive;
    }

    /**
     * Sets the value of the enableConfigurableUserPIIActive property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableConfigurableUserPIIActive(Boolean value) {
        this.enableConfigurableUserPIIActive = value;
    }

    /**
     * Gets the value of the enableConsentAuditTrail property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableConsentAuditTrail() {
        // Reading an absent flag returns null, and using the result directly in an if unboxes it
        // and throws NullPointerException.
        return enableConsentAuditTrail;
    }

    /**
     * Sets the value of the enableConsentAuditTrail property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableConsentAuditTrail(Boolean value) {
        this.enableConsentAuditTrail = value;
    }

    /**
     * Gets the value of the enableConsentEventStream property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableConsentEventStream() {
        return enableConsentEventStream;
    }

    /**
     * Sets the value of the enableConsentEventStream property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableConsentEventStream(Boolean value) {
        // Each setter writes only its own field, so the order of setter calls does not matter.
        this.enableConsentEventStream = value;
    }

    /**
     * Gets the value of the enableDefaultMetadataValues property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableDefaultMetadataValues() {
        // As with the other getters, null here means not specified rather than disabled.
        return enableDefaultMetadataValues;
    }

    /**
     * Sets the value of the enableDefaultMetadataValues property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableDefaultMetadataValues(Boolean value) {
        this.enableDefaultMetadataValues = value;
    }

}
