package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for ForecastingFilter complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ForecastingFilter">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="filterLogic" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="forecastingType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="forecastingTypeSource" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="isProtected" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ForecastingFilter", propOrder = {
    "filterLogic",
    "forecastingType",
    "forecastingTypeSource",
    "isProtected",
    "masterLabel"
})
public class ForecastingFilter
    extends Metadata
{

    // These fields are written in propOrder, after the elements inherited from Metadata.
    protected String filterLogic;
    // forecastingType, forecastingTypeSource and masterLabel are required by the schema. The
    // setters still take null, and nothing here checks it.
    @XmlElement(required = true)
    protected String forecastingType;
    @XmlElement(required = true)
    protected String forecastingTypeSource;
    // Boolean, so an absent isProtected stays null. Unboxing it without a check throws
    // NullPointerException.
    protected Boolean isProtected;
    @XmlElement(required = true)
    protected String masterLabel;

    /**
     * Gets the value of the filterLogic property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFilterLogic() {
        // filterLogic is optional and unchecked here; null leaves the element out.
        return filterLogic;
    }

    /**
     * Sets the value of the filterLogic property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFilterLogic(String value) {
        this.filterLogic = value;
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
     * Gets the value of the forecastingTypeSource property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForecastingTypeSource() {
        return forecastingTypeSource;
    }

    /**
     * Sets the value of the forecastingTypeSource property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForecastingTypeSource(String value) {
        this.forecastingTypeSource = value;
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
        // Named isIsProtected because the property itself starts with "is". May return null.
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

}
