package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LightningOnboardingConfig complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="LightningOnboardingConfig">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="collaborationGroup" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="customQuestion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="feedbackFormDaysFrequency" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="isCustom" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="promptDelayTime" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="sendFeedbackToSalesforce" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LightningOnboardingConfig", propOrder = {
    "collaborationGroup",
    "customQuestion",
    "feedbackFormDaysFrequency",
    "isCustom",
    "masterLabel",
    "promptDelayTime",
    "sendFeedbackToSalesforce"
})
public class LightningOnboardingConfig
    extends Metadata
{

    // Required by the schema, but nothing here rejects null; the field is null until set.
    @XmlElement(required = true)
    protected String collaborationGroup;
    // Optional element; null leaves it out.
    protected String customQuestion;
    // A primitive int because the element is required. An unset value is 0 and is still marshalled
    // as 0, never omitted.
    protected int feedbackFormDaysFrequency;
    // A primitive boolean, so an unset value is false and is written out as false.
    protected boolean isCustom;
    @XmlElement(required = true)
    protected String masterLabel;
    // A primitive int that defaults to 0 and is always written. Its unit is not stated in this
    // class.
    protected int promptDelayTime;
    // A primitive boolean that defaults to false and is always present in the output.
    protected boolean sendFeedbackToSalesforce;

    /**
     * Gets the value of the collaborationGroup property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCollaborationGroup() {
        return collaborationGroup;
    }

    /**
     * Sets the value of the collaborationGroup property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCollaborationGroup(String value) {
        this.collaborationGroup = value;
    }

    /**
     * Gets the value of the customQuestion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomQuestion() {
        return customQuestion;
    }

    /**
     * Sets the value of the customQuestion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomQuestion(String value) {
        this.customQuestion = value;
    }

    /**
     * Gets the value of the feedbackFormDaysFrequency property.
     * 
     */
    public int getFeedbackFormDaysFrequency() {
        // Returns 0 if the value was never set or read.
        return feedbackFormDaysFrequency;
    }

    /**
     * Sets the value of the feedbackFormDaysFrequency property.
     * 
     */
    public void setFeedbackFormDaysFrequency(int value) {
        // Any int is accepted, including zero and negatives; no range is checked here.
        this.feedbackFormDaysFrequency = value;
    }

    /**
     * Gets the value of the isCustom property.
     * 
     */
    public boolean isIsCustom() {
        // The doubled 'is' comes from the field name isCustom; the element name stays isCustom.
        return isCustom;
    }

    /**
     * Sets the value of the isCustom property.
     * 
     */
    public void setIsCustom(boolean value) {
        this.isCustom = value;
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
     * Gets the value of the promptDelayTime property.
     * 
     */
    public int getPromptDelayTime() {
        return promptDelayTime;
    }

    /**
     * Sets the value of the promptDelayTime property.
     * 
     */
    public void setPromptDelayTime(int value) {
        // Any int is accepted with no range check.
        this.promptDelayTime = value;
    }

    /**
     * Gets the value of the sendFeedbackToSalesforce property.
     * 
     */
    public boolean isSendFeedbackToSalesforce() {
        return sendFeedbackToSalesforce;
    }

    /**
     * Sets the value of the sendFeedbackToSalesforce property.
     * 
     */
    public void setSendFeedbackToSalesforce(boolean value) {
        this.sendFeedbackToSalesforce = value;
    }

}
