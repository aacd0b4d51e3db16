package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ForecastingSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ForecastingSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="defaultToPersonalCurrency" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableForecasts" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="forecastingCategoryMappings" type="{http://soap.sforce.com/2006/04/metadata}ForecastingCategoryMapping" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="forecastingDisplayedFamilySettings" type="{http://soap.sforce.com/2006/04/metadata}ForecastingDisplayedFamilySettings" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="forecastingTypeSettings" type="{http://soap.sforce.com/2006/04/metadata}ForecastingTypeSettings" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="globalAdjustmentsSettings" type="{http://soap.sforce.com/2006/04/metadata}AdjustmentsSettings"/>
 *         &lt;element name="globalForecastRangeSettings" type="{http://soap.sforce.com/2006/04/metadata}ForecastRangeSettings"/>
 *         &lt;element name="globalQuotasSettings" type="{http://soap.sforce.com/2006/04/metadata}QuotasSettings"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ForecastingSettings", propOrder = {
    "defaultToPersonalCurrency",
    "enableForecasts",
    "forecastingCategoryMappings",
    "forecastingDisplayedFamilySettings",
    "forecastingTypeSettings",
    "globalAdjustmentsSettings",
    "globalForecastRangeSettings",
    "globalQuotasSettings"
})
public class ForecastingSettings
    extends Metadata
{

    // The fields are declared in the same order as propOrder, and propOrder sets the element order
    // on output. This field is a Boolean wrapper because the element is optional: null leaves it
    // out.
    protected Boolean defaultToPersonalCurrency;
    // Unboxing a null result from isEnableForecasts() throws NullPointerException, so check for
    // null before using it as a boolean.
    protected Boolean enableForecasts;
    // The three lists below have no setters. They can only be filled through their getters, which
    // create an empty list on first use.
    protected List<ForecastingCategoryMapping> forecastingCategoryMappings;
    protected List<ForecastingDisplayedFamilySettings> forecastingDisplayedFamilySettings;
    protected List<ForecastingTypeSettings> forecastingTypeSettings;
    // The schema requires this element. Neither this class nor its setter checks for null, so the
    // caller must set all three global settings before sending the object.
    @XmlElement(required = true)
    protected AdjustmentsSettings globalAdjustmentsSettings;
    // This element is required by the schema and has the same null rule as
    // globalAdjustmentsSettings.
    @XmlElement(required = true)
    protected ForecastRangeSettings globalForecastRangeSettings;
    // This element is required by the schema and has the same null rule as
    // globalAdjustmentsSettings.
    @XmlElement(required = true)
    protected QuotasSettings globalQuotasSettings;

    /**
     * Gets the value of the defaultToPersonalCurrency property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDefaultToPersonalCurrency() {
        // Returns null, not false, when the element was absent or never set.
        return defaultToPersonalCurrency;
    }

    /**
     * Sets the value of the defaultToPersonalCurrency property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDefaultToPersonalCurrency(Boolean value) {
        this.defaultToPersonalCurrency = value;
    }

    /**
     * Gets the value of the enableForecasts property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableForecasts() {
        return enableForecasts;
    }

    /**
     * Sets the value of the enableForecasts property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableForecasts(Boolean value) {
        this.enableForecasts = value;
    }

    /**
     * Gets the value of the forecastingCategoryMappings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the forecastingCategoryMappings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getForecastingCategoryMappings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ForecastingCategoryMapping }
     * 
     * 
     */
    public List<ForecastingCategoryMapping> getForecastingCategoryMappings() {
        // The list is created on first call and then reused, so items added through an earlier
        // reference stay in the object. An empty list writes no elements.
        if (forecastingCategoryMappings == null) {
            forecastingCategoryMappings = new ArrayList<ForecastingCategoryMapping>();
        }
        return this.forecastingCategoryMappings;
    }

    /**
     * Gets the value of the forecastingDisplayedFamilySettings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the forecastingDisplayedFamilySettings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getForecastingDisplayedFamilySettings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ForecastingDisplayedFamilySettings }
     * 
     * 
     */
    public List<ForecastingDisplayedFamilySettings> getForecastingDisplayedFamilySettings() {
        // The list is created on first call and then reused. An empty list and a never-read null
        // field give the same output.
        if (forecastingDisplayedFamilySettings == null) {
            forecastingDisplayedFamilySettings = new ArrayList<ForecastingDisplayedFamilySettings>();
        }
        return this.forecastingDisplayedFamilySettings;
    }

    /**
     * Gets the value of the forecastingTypeSettings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the forecastingTypeSettings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getForecastingTypeSettings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ForecastingTypeSettings }
     * 
     * 
     */
    public List<ForecastingTypeSettings> getForecastingTypeSettings() {
        // The list is created on first call and then reused. An empty list writes no elements.
        if (forecastingTypeSettings == null) {
            forecastingTypeSettings = new ArrayList<ForecastingTypeSettings>();
        }
        return this.forecastingTypeSettings;
    }

    /**
     * Gets the value of the globalAdjustmentsSettings property.
     * 
     * @return
     *     possible object is
     *     {@link AdjustmentsSettings }
     *     
     */
    public AdjustmentsSettings getGlobalAdjustmentsSettings() {
        // This getter is not lazy, so it returns null until a value is set or read in, unlike the
        // list getters above.
        return globalAdjustmentsSettings;
    }

    /**
     * Sets the value of the globalAdjustmentsSettings property.
     * 
     * @param value
     *     allowed object is
     *     {@link AdjustmentsSettings }
     *     
     */
    public void setGlobalAdjustmentsSettings(AdjustmentsSettings value) {
        this.globalAdjustmentsSettings = value;
    }

    /**
     * Gets the value of the globalForecastRangeSettings property.
     * 
     * @return
     *     possible object is
     *     {@link ForecastRangeSettings }
     *     
     */
    public ForecastRangeSettings getGlobalForecastRangeSettings() {
        return globalForecastRangeSettings;
    }

    /**
     * Sets the value of the globalForecastRangeSettings property.
     * 
     * @param value
     *     allowed object is
     *     {@link ForecastRangeSettings }
     *     
     */
    public void setGlobalForecastRangeSettings(ForecastRangeSettings value) {
        this.globalForecastRangeSettings = value;
    }

    /**
     * Gets the value of the globalQuotasSettings property.
     * 
     * @return
     *     possible object is
     *     {@link QuotasSettings }
     *     
     */
    public QuotasSettings getGlobalQuotasSettings() {
        return globalQuotasSettings;
    }

    /**
     * Sets the value of the globalQuotasSettings property.
     * 
     * @param value
     *     allowed object is
     *     {@link QuotasSettings }
     *     
     */
    public void setGlobalQuotasSettings(QuotasSettings value) {
        this.globalQuotasSettings = value;
    }

}
