package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ForecastingTypeSource complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ForecastingTypeSource">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="forecastingSourceDefinition" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="forecastingType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="isProtected" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="parentSourceDefinition" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="relationField" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="sourceGroup" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ForecastingTypeSource", propOrder = {
    "forecastingSourceDefinition",
    "forecastingType",
    "isProtected",
    "masterLabel",
    "parentSourceDefinition",
    "relationField",
    "sourceGroup"
})
public class ForecastingTypeSource
    extends Metadata
{

    // The schema requires this string, but the setter does not check for null. The fields follow
    // propOrder, which sets the element order.
    @XmlElement(required = true)
    protected String forecastingSourceDefinition;
    // This element is required, with the same null rule as forecastingSourceDefinition.
    @XmlElement(required = true)
    protected String forecastingType;
    // This is a Boolean wrapper because the element is optional, so null leaves it out. Unboxing a
    // null result from isIsProtected() throws NullPointerException.
    protected Boolean isProtected;
    // This element is required, with the same null rule as forecastingSourceDefinition.
    @XmlElement(required = true)
    protected String masterLabel;
    // This element is optional, so null leaves it out of the output.
    protected String parentSourceDefinition;
    // This element is optional, so null leaves it out of the output.
    protected String relationField;
    // This is a primitive int because the element is required. It defaults to 0 and is always
    // written, so an unset value goes out as 0. xs:int has the same 32-bit range as Java int, so
    // values from -2147483648 to 2147483647 round-trip unchanged.
    protected int sourceGroup;

    /**
     * Gets the value of the forecastingSourceDefinition property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForecastingSourceDefinition() {
        // Returns null until the value is set or read in, even though the element is required.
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
     * Gets the value of the forecastingType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForecastingType() {
        return forecastingType;
    }

    /**
     * Sets the value of the forecastingType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForecastingType(String value) {
        this.forecastingType = value;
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
     * Gets the value of the parentSourceDefinition property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParentSourceDefinition() {
        return parentSourceDefinition;
    }

    /**
     * Sets the value of the parentSourceDefinition property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParentSourceDefinition(String value) {
        this.parentSourceDefinition = value;
    }

    /**
     * Gets the value of the relationField property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRelationField() {
        return relationField;
    }

    /**
     * Sets the value of the relationField property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRelationField(String value) {
        this.relationField = value;
    }

    /**
     * Gets the value of the sourceGroup property.
     * 
     */
    public int getSourceGroup() {
        // Returns 0 for a value that was never set, and 0 cannot be told apart from an explicit 0.
        return sourceGroup;
    }

    /**
     * Sets the value of the sourceGroup property.
     * 
     */
    public void setSourceGroup(int value) {
        this.sourceGroup = value;
    }

}
