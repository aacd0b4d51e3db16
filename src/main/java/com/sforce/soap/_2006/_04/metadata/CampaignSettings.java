package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CampaignSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CampaignSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="aiAttributionTimeframe" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="enableAIAttribution" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableAccountsAsCM" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableAutoCampInfluenceDisabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableB2bmaCampaignInfluence2" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableCampaignHistoryTrackEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableCampaignInfluence2" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableCampaignMemberTWCF" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableEKAI" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableSuppressNoValueCI2" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CampaignSettings", propOrder = {
    "aiAttributionTimeframe",
    "enableAIAttribution",
    "enableAccountsAsCM",
    "enableAutoCampInfluenceDisabled",
    "enableB2BmaCampaignInfluence2",
    "enableCampaignHistoryTrackEnabled",
    "enableCampaignInfluence2",
    "enableCampaignMemberTWCF",
    "enableEKAI",
    "enableSuppressNoValueCI2"
})
public class CampaignSettings
    extends Metadata
{

    // Every element here is optional. Wrapper types are used so that null can mean "absent", as
    // distinct from 0 or false. A null field is left out of the XML.
    protected Integer aiAttributionTimeframe;
    protected Boolean enableAIAttribution;
    protected Boolean enableAccountsAsCM;
    protected Boolean enableAutoCampInfluenceDisabled;
    // The XML element is spelled "enableB2bmaCampaignInfluence2", with a lowercase b. The Java
    // field uses "B2Bma", and propOrder lists the Java field name, not the XML name. Renaming the
    // field or dropping this annotation changes the element that is read and written.
    @XmlElement(name = "enableB2bmaCampaignInfluence2")
    protected Boolean enableB2BmaCampaignInfluence2;
    protected Boolean enableCampaignHistoryTrackEnabled;
    protected Boolean enableCampaignInfluence2;
    protected Boolean enableCampaignMemberTWCF;
    protected Boolean enableEKAI;
    protected Boolean enableSuppressNoValueCI2;

    /**
     * Gets the value of the aiAttributionTimeframe property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAiAttributionTimeframe() {
        // This may return null. Unboxing the result into an int throws NullPointerException when
        // the element was absent.
        return aiAttributionTimeframe;
    }

    /**
     * Sets the value of the aiAttributionTimeframe property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAiAttributionTimeframe(Integer value) {
        this.aiAttributionTimeframe = value;
    }

    /**
     * Gets the value of the enableAIAttribution property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableAIAttribution() {
        // These "is" accessors return Boolean, not boolean, and may yield null. Writing "if
        // (s.isEnableAIAttribution())" throws NullPointerException when the flag was never set.
        return enableAIAttribution;
    }

    /**
     * Sets the value of the enableAIAttribution property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableAIAttribution(Boolean value) {
        this.enableAIAttribution = value;
    }

    /**
     * Gets the value of the enableAccountsAsCM property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableAccountsAsCM() {
        return enableAccountsAsCM;
    }

    /**
     * Sets the value of the enableAccountsAsCM property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableAccountsAsCM(Boolean value) {
        this.enableAccountsAsCM = value;
    }

    /**
     * Gets the value of the enableAutoCampInfluenceDisabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableAutoCampInfluenceDisabled() {
        return enableAutoCampInfluenceDisabled;
    }

    /**
     * Sets the value of the enableAutoCampInfluenceDisabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableAutoCampInfluenceDisabled(Boolean value) {
        this.enableAutoCampInfluenceDisabled = value;
    }

    /**
     * Gets the value of the enableB2BmaCampaignInfluence2 property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableB2BmaCampaignInfluence2() {
        // This accessor keeps the Java "B2Bma" spelling even though the XML element uses "B2bma".
        return enableB2BmaCampaignInfluence2;
    }

    /**
     * Sets the value of the enableB2BmaCampaignInfluence2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableB2BmaCampaignInfluence2(Boolean value) {
        this.enableB2BmaCampaignInfluence2 = value;
    }

    /**
     * Gets the value of the enableCampaignHistoryTrackEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableCampaignHistoryTrackEnabled() {
        return enableCampaignHistoryTrackEnabled;
    }

    /**
     * Sets the value of the enableCampaignHistoryTrackEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableCampaignHistoryTrackEnabled(Boolean value) {
        this.enableCampaignHistoryTrackEnabled = value;
    }

    /**
     * Gets the value of the enableCampaignInfluence2 property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableCampaignInfluence2() {
        return enableCampaignInfluence2;
    }

    /**
     * Sets the value of the enableCampaignInfluence2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableCampaignInfluence2(Boolean value) {
        this.enableCampaignInfluence2 = value;
    }

    /**
     * Gets the value of the enableCampaignMemberTWCF property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableCampaignMemberTWCF() {
        return enableCampaignMemberTWCF;
    }

    /**
     * Sets the value of the enableCampaignMemberTWCF property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableCampaignMemberTWCF(Boolean value) {
        this.enableCampaignMemberTWCF = value;
    }

    /**
     * Gets the value of the enableEKAI property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableEKAI() {
        return enableEKAI;
    }

    /**
     * Sets the value of the enableEKAI property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableEKAI(Boolean value) {
        this.enableEKAI = value;
    }

    /**
     * Gets the value of the enableSuppressNoValueCI2 property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableSuppressNoValueCI2() {
        return enableSuppressNoValueCI2;
    }

    /**
     * Sets the value of the enableSuppressNoValueCI2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableSuppressNoValueCI2(Boolean value) {
        this.enableSuppressNoValueCI2 = value;
    }

}
