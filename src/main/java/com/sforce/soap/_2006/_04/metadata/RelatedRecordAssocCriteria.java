package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RelatedRecordAssocCriteria complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RelatedRecordAssocCriteria">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="associationHandlerApexClass" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="associationType" type="{http://soap.sforce.com/2006/04/metadata}AssociationType"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="eventType" type="{http://soap.sforce.com/2006/04/metadata}AssociationEventType"/>
 *         &lt;element name="isProtected" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="preCondition" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="referenceObject" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="selectedOwnerField" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="status" type="{http://soap.sforce.com/2006/04/metadata}AssociationStatusType"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RelatedRecordAssocCriteria", propOrder = {
    "associationHandlerApexClass",
    "associationType",
    "description",
    "eventType",
    "isProtected",
    "masterLabel",
    "preCondition",
    "referenceObject",
    "selectedOwnerField",
    "status"
})
public class RelatedRecordAssocCriteria
    extends Metadata
{

    // The optional elements (this one, description, isProtected and selectedOwnerField) are left
    // out when null. The Apex class name is not checked here.
    protected String associationHandlerApexClass;
    // This required enum is written as its string value. The setter still accepts null, and
    // nothing in this class rejects it.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected AssociationType associationType;
    protected String description;
    // eventType is required like associationType and is written as its string form.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected AssociationEventType eventType;
    // The field is boxed so that an absent element reads as null rather than false.
    protected Boolean isProtected;
    // masterLabel is required in the schema, but nothing here enforces it.
    @XmlElement(required = true)
    protected String masterLabel;
    // preCondition is a required string, and its content is not parsed or checked in this class.
    @XmlElement(required = true)
    protected String preCondition;
    // referenceObject is required and free text, so any value is accepted.
    @XmlElement(required = true)
    protected String referenceObject;
    // This element is optional and may be null.
    protected String selectedOwnerField;
    // status is the last required enum in propOrder and is written as its string value.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected AssociationStatusType status;

    /**
     * Gets the value of the associationHandlerApexClass property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAssociationHandlerApexClass() {
        return associationHandlerApexClass;
    }

    /**
     * Sets the value of the associationHandlerApexClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAssociationHandlerApexClass(String value) {
        this.associationHandlerApexClass = value;
    }

    /**
     * Gets the value of the associationType property.
     * 
     * @return
     *     possible object is
     *     {@link AssociationType }
     *     
     */
    public AssociationType getAssociationType() {
        // This may be null on a new object despite being required.
        return associationType;
    }

    /**
     * Sets the value of the associationType property.
     * 
     * @param value
     *     allowed object is
     *     {@link AssociationType }
     *     
     */
    public void setAssociationType(AssociationType value) {
        this.associationType = value;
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
     * Gets the value of the eventType property.
     * 
     * @return
     *     possible object is
     *     {@link AssociationEventType }
     *     
     */
    public AssociationEventType getEventType() {
        return eventType;
    }

    /**
     * Sets the value of the eventType property.
     * 
     * @param value
     *     allowed object is
     *     {@link AssociationEventType }
     *     
     */
    public void setEventType(AssociationEventType value) {
        this.eventType = value;
    }

    /**
     * Gets the value of the isProtected property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsProtected() {
        // This may be null, and unboxing it directly throws NullPointerException.
        return isProtected;
    }

    /**
     * Sets the value of the isProtected property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsProtected(Boolean value) {
        this.isProtected = value;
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
     * Gets the value of the preCondition property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPreCondition() {
        return preCondition;
    }

    /**
     * Sets the value of the preCondition property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPreCondition(String value) {
        this.preCondition = value;
    }

    /**
     * Gets the value of the referenceObject property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferenceObject() {
        return referenceObject;
    }

    /**
     * Sets the value of the referenceObject property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferenceObject(String value) {
        this.referenceObject = value;
    }

    /**
     * Gets the value of the selectedOwnerField property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSelectedOwnerField() {
        return selectedOwnerField;
    }

    /**
     * Sets the value of the selectedOwnerField property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSelectedOwnerField(String value) {
        this.selectedOwnerField = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link AssociationStatusType }
     *     
     */
    public AssociationStatusType getStatus() {
        // This may be null when status was never set.
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link AssociationStatusType }
     *     
     */
    public void setStatus(AssociationStatusType value) {
        this.status = value;
    }

}
