package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VoiceSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VoiceSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="enableCallDisposition" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableConsentReminder" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableDefaultRecording" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableVendorQueueManagement" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableVoiceCallList" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableVoiceCallRecording" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableVoiceCoaching" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableVoiceConferencing" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableVoiceLocalPresence" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableVoiceMail" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableVoiceMailDrop" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VoiceSettings", propOrder = {
    "enableCallDisposition",
    "enableConsentReminder",
    "enableDefaultRecording",
    "enableVendorQueueManagement",
    "enableVoiceCallList",
    "enableVoiceCallRecording",
    "enableVoiceCoaching",
    "enableVoiceConferencing",
    "enableVoiceLocalPresence",
    "enableVoiceMail",
    "enableVoiceMailDrop"
})
public class VoiceSettings
    extends Metadata
{

    // These are Boolean rather than boolean because every element is minOccurs="0". A null field
    // means the element is absent, which is different from an explicit false. With FIELD access,
    // JAXB reads these fields directly, and each field name must match its entry in propOrder.
    protected Boolean enableCallDisposition;
    protected Boolean enableConsentReminder;
    protected Boolean enableDefaultRecording;
    protected Boolean enableVendorQueueManagement;
    protected Boolean enableVoiceCallList;
    protected Boolean enableVoiceCallRecording;
    protected Boolean enableVoiceCoaching;
    protected Boolean enableVoiceConferencing;
    protected Boolean enableVoiceLocalPresence;
    protected Boolean enableVoiceMail;
    // This field is last in propOrder, so it is written last. A new field needs its name added to
    // propOrder at its schema position, or the JAXB context will reject the class.
    protected Boolean enableVoiceMailDrop;

    /**
     * Gets the value of the enableCallDisposition property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableCallDisposition() {
        // This returns null when the element was absent or never set. Unboxing the result into a
        // boolean without a null check throws NullPointerException.
        return enableCallDisposition;
    }

    /**
     * Sets the value of the enableCallDisposition property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableCallDisposition(Boolean value) {
        // Passing null clears the setting, so the element is left out when marshalling. This does
        // not mean false.
        this.enableCallDisposition = value;
    }

    /**
     * Gets the value of the enableConsentReminder property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableConsentReminder() {
        // The same null-versus-false rule applies to every flag in this class.
        return enableConsentReminder;
    }

    /**
     * Sets the value of the enableConsentReminder property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableConsentReminder(Boolean value) {
        // No setter in this class checks its value or relates one flag to another. Each flag is
        // stored independently.
        this.enableConsentReminder = value;
    }

    /**
     * Gets the value of the enableDefaultRecording property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableDefaultRecording() {
        return enableDefaultRecording;
    }

    /**
     * Sets the value of the enableDefaultRecording property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableDefaultRecording(Boolean value) {
        this.enableDefaultRecording = value;
    }

    /**
     * Gets the value of the enableVendorQueueManagement property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableVendorQueueManagement() {
        return enableVendorQueueManagement;
    }

    /**
     * Sets the value of the enableVendorQueueManagement property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableVendorQueueManagement(Boolean value) {
        this.enableVendorQueueManagement = value;
    }

    /**
     * Gets the value of the enableVoiceCallList property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableVoiceCallList() {
        return enableVoiceCallList;
    }

    /**
     * Sets the value of the enableVoiceCallList property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableVoiceCallList(Boolean value) {
        this.enableVoiceCallList = value;
    }

    /**
     * Gets the value of the enableVoiceCallRecording property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableVoiceCallRecording() {
        return enableVoiceCallRecording;
    }

    /**
     * Sets the value of the enableVoiceCallRecording property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableVoiceCallRecording(Boolean value) {
        this.enableVoiceCallRecording = value;
    }

    /**
     * Gets the value of the enableVoiceCoaching property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableVoiceCoaching() {
        return enableVoiceCoaching;
    }

    /**
     * Sets the value of the enableVoiceCoaching property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableVoiceCoaching(Boolean value) {
        this.enableVoiceCoaching = value;
    }

    /**
     * Gets the value of the enableVoiceConferencing property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableVoiceConferencing() {
        return enableVoiceConferencing;
    }

    /**
     * Sets the value of the enableVoiceConferencing property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableVoiceConferencing(Boolean value) {
        this.enableVoiceConferencing = value;
    }

    /**
     * Gets the value of the enableVoiceLocalPresence property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableVoiceLocalPresence() {
        return enableVoiceLocalPresence;
    }

    /**
     * Sets the value of the enableVoiceLocalPresence property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableVoiceLocalPresence(Boolean value) {
        this.enableVoiceLocalPresence = value;
    }

    /**
     * Gets the value of the enableVoiceMail property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableVoiceMail() {
        return enableVoiceMail;
    }

    /**
     * Sets the value of the enableVoiceMail property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableVoiceMail(Boolean value) {
        this.enableVoiceMail = value;
    }

    /**
     * Gets the value of the enableVoiceMailDrop property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableVoiceMailDrop() {
        return enableVoiceMailDrop;
    }

    /**
     * Sets the value of the enableVoiceMailDrop property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableVoiceMailDrop(Boolean value) {
        this.enableVoiceMailDrop = value;
    }

}
