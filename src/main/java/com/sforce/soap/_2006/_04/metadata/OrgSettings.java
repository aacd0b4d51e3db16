package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OrgSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="OrgSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="enableCustomerSuccessPortal" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableIncludeContractStatus" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableMakeDeploymentsMandatory" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableManageSelfServiceUsers" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableOrgFeedSentimentAnalysis" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableRADeploymentAttributeOnly" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableResetDivisionOnLogin" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrgSettings", propOrder = {
    "enableCustomerSuccessPortal",
    "enableIncludeContractStatus",
    "enableMakeDeploymentsMandatory",
    "enableManageSelfServiceUsers",
    "enableOrgFeedSentimentAnalysis",
    "enableRADeploymentAttributeOnly",
    "enableResetDivisionOnLogin"
})
public class OrgSettings
    extends Metadata
{

    // All seven elements are optional, so every field is a Boolean, and null means the element is
    // omitted. JAXB binds the fields directly, so propOrder, not accessor order, decides the
    // output sequence. Each propOrder entry must match a field name exactly.
    protected Boolean enableCustomerSuccessPortal;
    protected Boolean enableIncludeContractStatus;
    protected Boolean enableMakeDeploymentsMandatory;
    protected Boolean enableManageSelfServiceUsers;
    protected Boolean enableOrgFeedSentimentAnalysis;
    // The field name keeps the upper-case "RA" run exactly as the schema element spells it.
    // Because the element name comes from the field name, a rename changes the XML unless
    // @XmlElement(name = ...) restores it.
    protected Boolean enableRADeploymentAttributeOnly;
    protected Boolean enableResetDivisionOnLogin;

    /**
     * Gets the value of the enableCustomerSuccessPortal property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableCustomerSuccessPortal() {
        // Returns null when the element was absent. Unboxing without a null check throws
        // NullPointerException.
        return enableCustomerSuccessPortal;
    }

    /**
     * Sets the value of the enableCustomerSuccessPortal property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableCustomerSuccessPortal(Boolean value) {
        // null clears the flag, and the element is then left out. Boolean.FALSE is written
        // explicitly as false.
        this.enableCustomerSuccessPortal = value;
    }

    /**
     * Gets the value of the enableIncludeContractStatus property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableIncludeContractStatus() {
        return enableIncludeContractStatus;
    }

    /**
     * Sets the value of the enableIncludeContractStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableIncludeContractStatus(Boolean value) {
        this.enableIncludeContractStatus = value;
    }

    /**
     * Gets the value of the enableMakeDeploymentsMandatory property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableMakeDeploymentsMandatory() {
        return enableMakeDeploymentsMandatory;
    }

    /**
     * Sets the value of the enableMakeDeploymentsMandatory property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableMakeDeploymentsMandatory(Boolean value) {
        this.enableMakeDeploymentsMandatory = value;
    }

    /**
     * Gets the value of the enableManageSelfServiceUsers property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableManageSelfServiceUsers() {
        return enableManageSelfServiceUsers;
    }

    /**
     * Sets the value of the enableManageSelfServiceUsers property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableManageSelfServiceUsers(Boolean value) {
        this.enableManageSelfServiceUsers = value;
    }

    /**
     * Gets the value of the enableOrgFeedSentimentAnalysis property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableOrgFeedSentimentAnalysis() {
        return enableOrgFeedSentimentAnalysis;
    }

    /**
     * Sets the value of the enableOrgFeedSentimentAnalysis property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableOrgFeedSentimentAnalysis(Boolean value) {
        this.enableOrgFeedSentimentAnalysis = value;
    }

    /**
     * Gets the value of the enableRADeploymentAttributeOnly property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableRADeploymentAttributeOnly() {
        // Like the other getters here, this uses the "is" prefix on a Boolean wrapper. JavaBeans
        // introspection only treats "is" as a getter for primitive boolean, so bean-based tools
        // may not see this as a property. JAXB binds the field, so it is not affected.
        return enableRADeploymentAttributeOnly;
    }

    /**
     * Sets the value of the enableRADeploymentAttributeOnly property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableRADeploymentAttributeOnly(Boolean value) {
        this.enableRADeploymentAttributeOnly = value;
    }

    /**
     * Gets the value of the enableResetDivisionOnLogin property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableResetDivisionOnLogin() {
        return enableResetDivisionOnLogin;
    }

    /**
     * Sets the value of the enableResetDivisionOnLogin property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableResetDivisionOnLogin(Boolean value) {
        this.enableResetDivisionOnLogin = value;
    }

}
