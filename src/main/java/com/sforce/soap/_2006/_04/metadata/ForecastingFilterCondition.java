package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for ForecastingFilterCondition complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ForecastingFilterCondition">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="colName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="fieldName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="forecastingFilter" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="forecastingSourceDefinition" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="isProtected" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="operation" type="{http://soap.sforce.com/2006/04/metadata}FilterOperation"/>
 *         &lt;element name="sortOrder" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ForecastingFilterCondition", propOrder = {
    "colName",
    "fieldName",
    "forecastingFilter",
    "forecastingSourceDefinition",
    "isProtected",
    "masterLabel",
    "operation",
    "sortOrder",
    "value"
})
public class ForecastingFilterCondition
    extends Metadata
{

    // Elements are written in propOrder after those from Metadata. Renaming a field without
    // updating propOrder breaks the mapping.
    protected String colName;
    // fieldName, forecastingFilter and masterLabel are required by the schema, yet the setters
    // take null. Only sortOrder, being primitive, can never be absent.
    @XmlElement(required = true)
    protected String fieldName;
    @XmlElement(required = true)
    protected String forecastingFilter;
    protected String forecastingSourceDefinition;
    // Boolean, so an absent flag stays null. Unboxing it without a check throws
    // NullPointerException.
    protected Boolean isProtected;
    @XmlElement(required = true)
    protected String masterLabel;
    // This required enum is written as its XML string. The setter still accepts null.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected FilterOperation operation;
    // Primitive int, so it is always written and defaults to 0. An unset sortOrder cannot be told
    // apart from an explicit 0.
    protected int sortOrder;
    // Optional; null leaves the element out.
    protected String value;

    /**
     * Gets the value of the colName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getColName() {
        return colName;
    }

    /**
     * Sets the value of the colName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setColName(String value) {
        this.colName = value;
    }

    /**
     * Gets the value of the fieldName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * Sets the value of the fieldName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFieldName(String value) {
        this.fieldName = value;
    }

    /**
     * Gets the value of the forecastingFilter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForecastingFilter() {
        return forecastingFilter;
    }

    /**
     * Sets the value of the forecastingFilter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForecastingFilter(String value) {
        this.forecastingFilter = value;
    }

    /**
     * Gets the value of the forecastingSourceDefinition property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForecastingSourceDefinition() {
        return forecastingSourceDefinition;
    }

    /**
     * Sets the value of the forecastingSourceDefinition property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForecastingSourceDefinition(String value) {
        this.forecastingSourceDefinition = value;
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
     * Gets the value of the operation property.
     * 
     * @return
     *     possible object is
     *     {@link FilterOperation }
     *     
     */
    public FilterOperation getOperation() {
        return operation;
    }

    /**
     * Sets the value of the operation property.
     * 
     * @param value
     *     allowed object is
     *     {@link FilterOperation }
     *     
     */
    public void setOperation(FilterOperation value) {
        this.operation = value;
    }

    /**
     * Gets the value of the sortOrder property.
     * 
     */
    public int getSortOrder() {
        // Returns 0 for an object that never had a sort order set, the same as an explicit 0.
        return sortOrder;
    }

    /**
     * Sets the value of the sortOrder property.
     * 
     */
    public void setSortOrder(int value) {
        this.sortOrder = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        // Assigns through this because the parameter name matches the field.
        this.value = value;
    }

}
