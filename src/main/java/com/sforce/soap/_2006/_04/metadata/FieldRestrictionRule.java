package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for FieldRestrictionRule complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FieldRestrictionRule">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="active" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="classification" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="classificationType" type="{http://soap.sforce.com/2006/04/metadata}ClassificationType" minOccurs="0"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="enforcementType" type="{http://soap.sforce.com/2006/04/metadata}EnforcementType"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="recordFilter" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="targetEntity" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="userCriteria" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="version" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldRestrictionRule", propOrder = {
    "active",
    "classification",
    "classificationType",
    "description",
    "enforcementType",
    "masterLabel",
    "recordFilter",
    "targetEntity",
    "userCriteria",
    "version"
})
public class FieldRestrictionRule
    extends Metadata
{

    // The type extends Metadata, so Metadata's own elements are written before this sequence.
    // Primitive because the element is required: it is always written, as false when never set, so
    // absence cannot be expressed.
    protected boolean active;
    // Repeating optional element, held as a list with no setter. Each entry is written as its own
    // classification element, in list order.
    protected List<String> classification;
    // Optional enum written as xsd:string. Null omits it.
    @XmlSchemaType(name = "string")
    protected ClassificationType classificationType;
    // The required strings from here on are not checked for null. A null one is left out, and the
    // output breaks the schema sequence.
    @XmlElement(required = true)
    protected String description;
    // Required enum written as its xsd:string text. Null is not rejected here.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected EnforcementType enforcementType;
    @XmlElement(required = true)
    protected String masterLabel;
    @XmlElement(required = true)
    protected String recordFilter;
    @XmlElement(required = true)
    protected String targetEntity;
    @XmlElement(required = true)
    protected String userCriteria;
    // Primitive int, so the required version is always written, as 0 if never set. A caller cannot
    // tell an unset version from an explicit 0.
    protected int version;

    /**
     * Gets the value of the active property.
     * 
     */
    public boolean isActive() {
        // Returns false both when explicitly set false and when never set.
        return active;
    }

    /**
     * Sets the value of the active property.
     * 
     */
    public void setActive(boolean value) {
        this.active = value;
    }

    /**
     * Gets the value of the classification property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the classification property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getClassification().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getClassification() {
        // Lazy creation means this getter never returns null, so callers can add entries without a
        // null check.
        if (classification == null) {
            classification = new ArrayList<String>();
        }
        // The list returned is the live one. Clearing it removes every classification element from
        // the output.
        return this.classification;
    }

    /**
     * Gets the value of the classificationType property.
     * 
     * @return
     *     possible object is
     *     {@link ClassificationType }
     *     
     */
    public ClassificationType getClassificationType() {
        return classificationType;
    }

    /**
     * Sets the value of the classificationType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ClassificationType }
     *     
     */
    public void setClassificationType(ClassificationType value) {
        this.classificationType = value;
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
     * Gets the value of the enforcementType property.
     * 
     * @return
     *     possible object is
     *     {@link EnforcementType }
     *     
     */
    public EnforcementType getEnforcementType() {
        return enforcementType;
    }

    /**
     * Sets the value of the enforcementType property.
     * 
     * @param value
     *     allowed object is
     *     {@link EnforcementType }
     *     
     */
    public void setEnforcementType(EnforcementType value) {
        this.enforcementType = value;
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
     * Gets the value of the recordFilter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRecordFilter() {
        return recordFilter;
    }

    /**
     * Sets the value of the recordFilter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRecordFilter(String value) {
        this.recordFilter = value;
    }

    /**
     * Gets the value of the targetEntity property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTargetEntity() {
        return targetEntity;
    }

    /**
     * Sets the value of the targetEntity property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTargetEntity(String value) {
        this.targetEntity = value;
    }

    /**
     * Gets the value of the userCriteria property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserCriteria() {
        return userCriteria;
    }

    /**
     * Sets the value of the userCriteria property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserCriteria(String value) {
        this.userCriteria = value;
    }

    /**
     * Gets the value of the version property.
     * 
     */
    public int getVersion() {
        // Returns 0 when never set, the same as an element holding 0.
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     */
    public void setVersion(int value) {
        // No range check: zero or negative values are stored and written as given.
        this.version = value;
    }

}
