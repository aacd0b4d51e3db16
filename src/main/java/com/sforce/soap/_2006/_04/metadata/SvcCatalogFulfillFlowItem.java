package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * These nine elements are written in this order whatever order the setters were called in.
 * Reordering the list changes the output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SvcCatalogFulfillFlowItem", propOrder = {
    "catalogInputVariable",
    "displayType",
    "fieldDefinition",
    "fieldLookupDomain",
    "isAdditionalQuestionsInputVariable",
    "isRequired",
    "lookupDomainFieldType",
    "masterLabel",
    "objectLookupDomain"
})
public class SvcCatalogFulfillFlowItem {

    // catalogInputVariable and masterLabel are the two required elements. Neither setter rejects
    // null, so a caller must fill both before marshalling.
    @XmlElement(required = true)
    protected String catalogInputVariable;
    // The enum is written as its string form, not as an ordinal.
    @XmlSchemaType(name = "string")
    protected PropertyDisplayType displayType;
    // fieldDefinition, fieldLookupDomain, lookupDomainFieldType and objectLookupDomain are plain
    // strings. Nothing here checks that they refer to anything or agree with each other.
    protected String fieldDefinition;
    protected String fieldLookupDomain;
    protected Boolean isAdditionalQuestionsInputVariable;
    // isRequired is ordinary data carried in the XML. It is separate from the XmlElement required
    // flag, which marks only catalogInputVariable and masterLabel.
    protected Boolean isRequired;
    protected String lookupDomainFieldType;
    @XmlElement(required = true)
    protected String masterLabel;
    protected String objectLookupDomain;

    /**
     * Gets the value of the catalogInputVariable property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCatalogInputVariable() {
        return catalogInputVariable;
    }

    /**
     * Sets the value of the catalogInputVariable property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCatalogInputVariable(String value) {
        this.catalogInputVariable = value;
    }

    /**
     * Gets the value of the displayType property.
     * 
     * @return
     *     possible object is
     *     {@link PropertyDisplayType }
     *     
     */
    public PropertyDisplayType getDisplayType() {
        return displayType;
    }

    /**
     * Sets the value of the displayType property.
     * 
     * @param value
     *     allowed object is
     *     {@link PropertyDisplayType }
     *     
     */
    public void setDisplayType(PropertyDisplayType value) {
        this.displayType = value;
    }

    /**
     * Gets the value of the fieldDefinition property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFieldDefinition() {
        return fieldDefinition;
    }

    /**
     * Sets the value of the fieldDefinition property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFieldDefinition(String value) {
        this.fieldDefinition = value;
    }

    /**
     * Gets the value of the fieldLookupDomain property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFieldLookupDomain() {
        return fieldLookupDomain;
    }

    /**
     * Sets the value of the fieldLookupDomain property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFieldLookupDomain(String value) {
        this.fieldLookupDomain = value;
    }

    /**
     * Gets the value of the isAdditionalQuestionsInputVariable property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsAdditionalQuestionsInputVariable() {
        // Null when the element was absent. Unboxing it directly throws NullPointerException.
        return isAdditionalQuestionsInputVariable;
    }

    /**
     * Sets the value of the isAdditionalQuestionsInputVariable property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsAdditionalQuestionsInputVariable(Boolean value) {
        this.isAdditionalQuestionsInputVariable = value;
    }

    /**
     * Gets the value of the isRequired property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsRequired() {
        // Null means isRequired was not supplied, which differs from false.
        // Boolean.TRUE.equals(...) treats both the same.
        return isRequired;
    }

    /**
     * Sets the value of the isRequired property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsRequired(Boolean value) {
        this.isRequired = value;
    }

    /**
     * Gets the value of the lookupDomainFieldType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLookupDomainFieldType() {
        return lookupDomainFieldType;
    }

    /**
     * Sets the value of the lookupDomainFieldType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLookupDomainFieldType(String value) {
        this.lookupDomainFieldType = value;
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
     * Gets the value of the objectLookupDomain property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getObjectLookupDomain() {
        return objectLookupDomain;
    }

    /**
     * Sets the value of the objectLookupDomain property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setObjectLookupDomain(String value) {
        this.objectLookupDomain = value;
    }

}
