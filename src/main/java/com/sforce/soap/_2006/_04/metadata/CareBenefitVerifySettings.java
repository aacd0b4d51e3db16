package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CareBenefitVerifySettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CareBenefitVerifySettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="codeSetType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="defaultNpi" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="generalPlanServiceTypeCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="isDefault" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="organizationName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="serviceApexClass" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="serviceNamedCredential" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="serviceTypeSourceSystem" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="uriPath" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CareBenefitVerifySettings", propOrder = {
    "codeSetType",
    "defaultNpi",
    "generalPlanServiceTypeCode",
    "isDefault",
    "masterLabel",
    "organizationName",
    "serviceApexClass",
    "serviceNamedCredential",
    "serviceTypeSourceSystem",
    "uriPath"
})
public class CareBenefitVerifySettings
    extends Metadata
{

    // masterLabel is the only required element. Everything else is optional and null until set,
    // and a null field is omitted from the XML.
    protected String codeSetType;
    // This is kept as a String, so the text passes through as given with no numeric parsing or
    // check.
    protected String defaultNpi;
    protected String generalPlanServiceTypeCode;
    // Because the field name already starts with "is", the Boolean accessor becomes isIsDefault().
    // It returns a Boolean that may be null, so unboxing it can throw NullPointerException.
    protected Boolean isDefault;
    // The required flag is not enforced by the setter. setMasterLabel(null) is accepted and
    // stored.
    @XmlElement(required = true)
    protected String masterLabel;
    protected String organizationName;
    protected String serviceApexClass;
    protected String serviceNamedCredential;
    protected String serviceTypeSourceSystem;
    protected String uriPath;

    /**
     * Gets the value of the codeSetType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodeSetType() {
        return codeSetType;
    }

    /**
     * Sets the value of the codeSetType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodeSetType(String value) {
        this.codeSetType = value;
    }

    /**
     * Gets the value of the defaultNpi property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultNpi() {
        return defaultNpi;
    }

    /**
     * Sets the value of the defaultNpi property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultNpi(String value) {
        this.defaultNpi = value;
    }

    /**
     * Gets the value of the generalPlanServiceTypeCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGeneralPlanServiceTypeCode() {
        return generalPlanServiceTypeCode;
    }

    /**
     * Sets the value of the generalPlanServiceTypeCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGeneralPlanServiceTypeCode(String value) {
        this.generalPlanServiceTypeCode = value;
    }

    /**
     * Gets the value of the isDefault property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsDefault() {
        // This returns null, not false, when the element was absent.
        return isDefault;
    }

    /**
     * Sets the value of the isDefault property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsDefault(Boolean value) {
        this.isDefault = value;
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
        // Callers should not assume this is non-null. Nothing in this class sets it by default.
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
     * Gets the value of the organizationName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrganizationName() {
        return organizationName;
    }

    /**
     * Sets the value of the organizationName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrganizationName(String value) {
        this.organizationName = value;
    }

    /**
     * Gets the value of the serviceApexClass property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServiceApexClass() {
        return serviceApexClass;
    }

    /**
     * Sets the value of the serviceApexClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServiceApexClass(String value) {
        this.serviceApexClass = value;
    }

    /**
     * Gets the value of the serviceNamedCredential property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServiceNamedCredential() {
        return serviceNamedCredential;
    }

    /**
     * Sets the value of the serviceNamedCredential property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServiceNamedCredential(String value) {
        this.serviceNamedCredential = value;
    }

    /**
     * Gets the value of the serviceTypeSourceSystem property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServiceTypeSourceSystem() {
        return serviceTypeSourceSystem;
    }

    /**
     * Sets the value of the serviceTypeSourceSystem property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServiceTypeSourceSystem(String value) {
        this.serviceTypeSourceSystem = value;
    }

    /**
     * Gets the value of the uriPath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUriPath() {
        return uriPath;
    }

    /**
     * Sets the value of the uriPath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUriPath(String value) {
        // The path is stored verbatim. It is neither validated nor normalised.
        this.uriPath = value;
    }

}
