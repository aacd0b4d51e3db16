package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ForecastingSourceDefinition complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ForecastingSourceDefinition">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="categoryField" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dateField" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="familyField" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="isProtected" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="measureField" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="sourceObject" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="territory2Field" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="userField" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ForecastingSourceDefinition", propOrder = {
    "categoryField",
    "dateField",
    "familyField",
    "isProtected",
    "masterLabel",
    "measureField",
    "sourceObject",
    "territory2Field",
    "userField"
})
public class ForecastingSourceDefinition
    extends Metadata
{

    // Every optional field here is a nullable reference, and null leaves its element out of the
    // output. The fields are declared in propOrder order, which sets the element order.
    protected String categoryField;
    protected String dateField;
    protected String familyField;
    // This is a Boolean wrapper so that a missing element can be told apart from false. Unboxing a
    // null result from isIsProtected() throws NullPointerException.
    protected Boolean isProtected;
    // The schema requires this element, but nothing in this class checks for null. If it is left
    // null, the object does not satisfy the schema.
    @XmlElement(required = true)
    protected String masterLabel;
    protected String measureField;
    // This element is required by the schema with the same null rule as masterLabel. The other
    // string fields are optional.
    @XmlElement(required = true)
    protected String sourceObject;
    protected String territory2Field;
    protected String userField;

    /**
     * Gets the value of the categoryField property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCategoryField() {
        return categoryField;
    }

    /**
     * Sets the value of the categoryField property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCategoryField(String value) {
        this.categoryField = value;
    }

    /**
     * Gets the value of the dateField property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateField() {
        return dateField;
    }

    /**
     * Sets the value of the dateField property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateField(String value) {
        this.dateField = value;
    }

    /**
     * Gets the value of the familyField property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFamilyField() {
        return familyField;
    }

    /**
     * Sets the value of the familyField property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFamilyField(String value) {
        this.familyField = value;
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
        // The getter is named isIsProtected because the property itself is called isProtected. It
        // returns null when unset.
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
        // Returns null until the value is set or read in, even though the element is required.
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
     * Gets the value of the measureField property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMeasureField() {
        return measureField;
    }

    /**
     * Sets the value of the measureField property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMeasureField(String value) {
        this.measureField = value;
    }

    /**
     * Gets the value of the sourceObject property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSourceObject() {
        // Returns null until the value is set or read in, even though the element is required.
        return sourceObject;
    }

    /**
     * Sets the value of the sourceObject property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSourceObject(String value) {
        this.sourceObject = value;
    }

    /**
     * Gets the value of the territory2Field property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTerritory2Field() {
        return territory2Field;
    }

    /**
     * Sets the value of the territory2Field property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTerritory2Field(String value) {
        this.territory2Field = value;
    }

    /**
     * Gets the value of the userField property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserField() {
        return userField;
    }

    /**
     * Sets the value of the userField property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserField(String value) {
        this.userField = value;
    }

}
