package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ForecastingTypeObjectListSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ForecastingTypeObjectListSettings">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="forecastingObjectListLabelMappings" type="{http://soap.sforce.com/2006/04/metadata}ForecastingObjectListLabelMapping" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="forecastingObjectListSelectedSettings" type="{http://soap.sforce.com/2006/04/metadata}ForecastingObjectListSelectedSettings"/>
 *         &lt;element name="forecastingObjectListUnselectedSettings" type="{http://soap.sforce.com/2006/04/metadata}ForecastingObjectListUnselectedSettings"/>
 *         &lt;element name="forecastingTypeDeveloperName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ForecastingTypeObjectListSettings", propOrder = {
    "forecastingObjectListLabelMappings",
    "forecastingObjectListSelectedSettings",
    "forecastingObjectListUnselectedSettings",
    "forecastingTypeDeveloperName"
})
public class ForecastingTypeObjectListSettings {

    // This type is restricted from anyType and does not extend Metadata, so it carries no
    // inherited elements. Instances appear as items in the list held by
    // ForecastingObjectListSettings.
    protected List<ForecastingObjectListLabelMapping> forecastingObjectListLabelMappings;
    // The schema requires this element, but the setter does not check for null. A null value here
    // leaves the object out of line with the schema.
    @XmlElement(required = true)
    protected ForecastingObjectListSelectedSettings forecastingObjectListSelectedSettings;
    // This element is required, with the same null rule as the selected settings above.
    @XmlElement(required = true)
    protected ForecastingObjectListUnselectedSettings forecastingObjectListUnselectedSettings;
    // This element is required, with the same null rule as the selected settings above.
    @XmlElement(required = true)
    protected String forecastingTypeDeveloperName;

    /**
     * Gets the value of the forecastingObjectListLabelMappings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the forecastingObjectListLabelMappings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getForecastingObjectListLabelMappings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ForecastingObjectListLabelMapping }
     * 
     * 
     */
    public List<ForecastingObjectListLabelMapping> getForecastingObjectListLabelMappings() {
        // The list is created on first call, so this getter never returns null. Later calls return
        // the same instance, and an empty list writes no elements.
        if (forecastingObjectListLabelMappings == null) {
            forecastingObjectListLabelMappings = new ArrayList<ForecastingObjectListLabelMapping>();
        }
        return this.forecastingObjectListLabelMappings;
    }

    /**
     * Gets the value of the forecastingObjectListSelectedSettings property.
     * 
     * @return
     *     possible object is
     *     {@link ForecastingObjectListSelectedSettings }
     *     
     */
    public ForecastingObjectListSelectedSettings getForecastingObjectListSelectedSettings() {
        // This getter is not lazy: it returns null until the value is set or read in, unlike the
        // list getter above.
        return forecastingObjectListSelectedSettings;
    }

    /**
     * Sets the value of the forecastingObjectListSelectedSettings property.
     * 
     * @param value
     *     allowed object is
     *     {@link ForecastingObjectListSelectedSettings }
     *     
     */
    public void setForecastingObjectListSelectedSettings(ForecastingObjectListSelectedSettings value) {
        this.forecastingObjectListSelectedSettings = value;
    }

    /**
     * Gets the value of the forecastingObjectListUnselectedSettings property.
     * 
     * @return
     *     possible object is
     *     {@link ForecastingObjectListUnselectedSettings }
     *     
     */
    public ForecastingObjectListUnselectedSettings getForecastingObjectListUnselectedSettings() {
        // This getter returns null until the value is set or read in.
        return forecastingObjectListUnselectedSettings;
    }

    /**
     * Sets the value of the forecastingObjectListUnselectedSettings property.
     * 
     * @param value
     *     allowed object is
     *     {@link ForecastingObjectListUnselectedSettings }
     *     
     */
    public void setForecastingObjectListUnselectedSettings(ForecastingObjectListUnselectedSettings value) {
        this.forecastingObjectListUnselectedSettings = value;
    }

    /**
     * Gets the value of the forecastingTypeDeveloperName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForecastingTypeDeveloperName() {
        return forecastingTypeDeveloperName;
    }

    /**
     * Sets the value of the forecastingTypeDeveloperName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForecastingTypeDeveloperName(String value) {
        this.forecastingTypeDeveloperName = value;
    }

}
