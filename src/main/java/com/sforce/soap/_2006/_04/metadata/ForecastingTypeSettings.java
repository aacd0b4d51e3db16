package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ForecastingTypeSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ForecastingTypeSettings">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="active" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="displayedCategoryApiNames" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="forecastedCategoryApiNames" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="forecastingDateType" type="{http://soap.sforce.com/2006/04/metadata}ForecastingDateType"/>
 *         &lt;element name="hasProductFamily" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="isAmount" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="isAvailable" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="isQuantity" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="managerAdjustableCategoryApiNames" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="opportunityListFieldsLabelMappings" type="{http://soap.sforce.com/2006/04/metadata}OpportunityListFieldsLabelMapping" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="opportunityListFieldsSelectedSettings" type="{http://soap.sforce.com/2006/04/metadata}OpportunityListFieldsSelectedSettings"/>
 *         &lt;element name="opportunityListFieldsUnselectedSettings" type="{http://soap.sforce.com/2006/04/metadata}OpportunityListFieldsUnselectedSettings"/>
 *         &lt;element name="opportunitySplitName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ownerAdjustableCategoryApiNames" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="territory2ModelName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ForecastingTypeSettings", propOrder = {
    "active",
    "displayedCategoryApiNames",
    "forecastedCategoryApiNames",
    "forecastingDateType",
    "hasProductFamily",
    "isAmount",
    "isAvailable",
    "isQuantity",
    "managerAdjustableCategoryApiNames",
    "masterLabel",
    "name",
    "opportunityListFieldsLabelMappings",
    "opportunityListFieldsSelectedSettings",
    "opportunityListFieldsUnselectedSettings",
    "opportunitySplitName",
    "ownerAdjustableCategoryApiNames",
    "territory2ModelName"
})
public class ForecastingTypeSettings {

    // This type does not extend Metadata. The fields follow propOrder, which sets the element
    // order. Active is a primitive because the element is required: it defaults to false and is
    // always written.
    protected boolean active;
    // The string lists below are optional and repeatable. They have no setters, are filled through
    // their getters, and write no elements when empty.
    protected List<String> displayedCategoryApiNames;
    protected List<String> forecastedCategoryApiNames;
    // The enum is written as an xs:string using its schema value. The element is required, but a
    // null value is not checked here.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ForecastingDateType forecastingDateType;
    // This field and the three booleans after it are required and primitive. Each defaults to
    // false and is always written, so an unset value cannot be told apart from false.
    protected boolean hasProductFamily;
    // This field is a primitive boolean, so its getter is named isIsAmount.
    protected boolean isAmount;
    protected boolean isAvailable;
    protected boolean isQuantity;
    // This optional list follows the same lazy-list rule as the other category name lists.
    protected List<String> managerAdjustableCategoryApiNames;
    // The schema requires this string, but the setter accepts null and nothing here checks it.
    @XmlElement(required = true)
    protected String masterLabel;
    // This element is required, with the same null rule as masterLabel. This class declares name
    // as a plain element of its own.
    @XmlElement(required = true)
    protected String name;
    // This list of mapping objects has no setter and is created on first read.
    protected List<OpportunityListFieldsLabelMapping> opportunityListFieldsLabelMappings;
    // The schema requires this element, but a null value is not checked here.
    @XmlElement(required = true)
    protected OpportunityListFieldsSelectedSettings opportunityListFieldsSelectedSettings;
    // This element is required, with the same null rule as the selected settings above.
    @XmlElement(required = true)
    protected OpportunityListFieldsUnselectedSettings opportunityListFieldsUnselectedSettings;
    // This element is optional, so null leaves it out of the output.
    protected String opportunitySplitName;
    protected List<String> ownerAdjustableCategoryApiNames;
    // This element is optional, so null leaves it out of the output.
    protected String territory2ModelName;

    /**
     * Gets the value of the active property.
     * 
     */
    public boolean isActive() {
        // This getter returns false for a value that was never set.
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
     * Gets the value of the displayedCategoryApiNames property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the displayedCategoryApiNames property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDisplayedCategoryApiNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getDisplayedCategoryApiNames() {
        // The list is created on first call, so this getter never returns null. Later calls return
        // the same instance.
        if (displayedCategoryApiNames == null) {
            displayedCategoryApiNames = new ArrayList<String>();
        }
        return this.displayedCategoryApiNames;
    }

    /**
     * Gets the value of the forecastedCategoryApiNames property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the forecastedCategoryApiNames property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getForecastedCategoryApiNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getForecastedCategoryApiNames() {
        // The list is created on first call and then reused. An empty list writes no elements.
        if (forecastedCategoryApiNames == null) {
            forecastedCategoryApiNames = new ArrayList<String>();
        }
        return this.forecastedCategoryApiNames;
    }

    /**
     * Gets the value of the forecastingDateType property.
     * 
     * @return
     *     possible object is
     *     {@link ForecastingDateType }
     *     
     */
    public ForecastingDateType getForecastingDateType() {
        // This getter returns null until the value is set or read in.
        return forecastingDateType;
    }

    /**
     * Sets the value of the forecastingDateType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ForecastingDateType }
     *     
     */
    public void setForecastingDateType(ForecastingDateType value) {
        this.forecastingDateType = value;
    }

    /**
     * Gets the value of the hasProductFamily property.
     * 
     */
    public boolean isHasProductFamily() {
        return hasProductFamily;
    }

    /**
     * Sets the value of the hasProductFamily property.
     * 
     */
    public void setHasProductFamily(boolean value) {
        this.hasProductFamily = value;
    }

    /**
     * Gets the value of the isAmount property.
     * 
     */
    public boolean isIsAmount() {
        // The name is isIsAmount because the property is called isAmount and boolean getters take
        // an "is" prefix.
        return isAmount;
    }

    /**
     * Sets the value of the isAmount property.
     * 
     */
    public void setIsAmount(boolean value) {
        this.isAmount = value;
    }

    /**
     * Gets the value of the isAvailable property.
     * 
     */
    public boolean isIsAvailable() {
        // The name is isIsAvailable because the property is called isAvailable and boolean getters
        // take an "is" prefix.
        return isAvailable;
    }

    /**
     * Sets the value of the isAvailable property.
     * 
     */
    public void setIsAvailable(boolean value) {
        this.isAvailable = value;
    }

    /**
     * Gets the value of the isQuantity property.
     * 
     */
    public boolean isIsQuantity() {
        // The name is isIsQuantity because the property is called isQuantity and boolean getters
        // take an "is" prefix.
        return isQuantity;
    }

    /**
     * Sets the value of the isQuantity property.
     * 
     */
    public void setIsQuantity(boolean value) {
        this.isQuantity = value;
    }

    /**
     * Gets the value of the managerAdjustableCategoryApiNames property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the managerAdjustableCategoryApiNames property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getManagerAdjustableCategoryApiNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getManagerAdjustableCategoryApiNames() {
        // The list is created on first call and then reused. An empty list writes no elements.
        if (managerAdjustableCategoryApiNames == null) {
            managerAdjustableCategoryApiNames = new ArrayList<String>();
        }
        return this.managerAdjustableCategoryApiNames;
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
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the opportunityListFieldsLabelMappings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the opportunityListFieldsLabelMappings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOpportunityListFieldsLabelMappings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OpportunityListFieldsLabelMapping }
     * 
     * 
     */
    public List<OpportunityListFieldsLabelMapping> getOpportunityListFieldsLabelMappings() {
        // The list is created on first call and then reused, so mappings added through an earlier
        // reference stay in the object.
        if (opportunityListFieldsLabelMappings == null) {
            opportunityListFieldsLabelMappings = new ArrayList<OpportunityListFieldsLabelMapping>();
        }
        return this.opportunityListFieldsLabelMappings;
    }

    /**
     * Gets the value of the opportunityListFieldsSelectedSettings property.
     * 
     * @return
     *     possible object is
     *     {@link OpportunityListFieldsSelectedSettings }
     *     
     */
    public OpportunityListFieldsSelectedSettings getOpportunityListFieldsSelectedSettings() {
        // This getter is not lazy, so it returns null until the value is set or read in.
        return opportunityListFieldsSelectedSettings;
    }

    /**
     * Sets the value of the opportunityListFieldsSelectedSettings property.
     * 
     * @param value
     *     allowed object is
     *     {@link OpportunityListFieldsSelectedSettings }
     *     
     */
    public void setOpportunityListFieldsSelectedSettings(OpportunityListFieldsSelectedSettings value) {
        this.opportunityListFieldsSelectedSettings = value;
    }

    /**
     * Gets the value of the opportunityListFieldsUnselectedSettings property.
     * 
     * @return
     *     possible object is
     *     {@link OpportunityListFieldsUnselectedSettings }
     *     
     */
    public OpportunityListFieldsUnselectedSettings getOpportunityListFieldsUnselectedSettings() {
        // This getter is not lazy, so it returns null until the value is set or read in.
        return opportunityListFieldsUnselectedSettings;
    }

    /**
     * Sets the value of the opportunityListFieldsUnselectedSettings property.
     * 
     * @param value
     *     allowed object is
     *     {@link OpportunityListFieldsUnselectedSettings }
     *     
     */
    public void setOpportunityListFieldsUnselectedSettings(OpportunityListFieldsUnselectedSettings value) {
        this.opportunityListFieldsUnselectedSettings = value;
    }

    /**
     * Gets the value of the opportunitySplitName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOpportunitySplitName() {
        return opportunitySplitName;
    }

    /**
     * Sets the value of the opportunitySplitName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOpportunitySplitName(String value) {
        this.opportunitySplitName = value;
    }

    /**
     * Gets the value of the ownerAdjustableCategoryApiNames property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ownerAdjustableCategoryApiNames property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOwnerAdjustableCategoryApiNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getOwnerAdjustableCategoryApiNames() {
        // The list is created on first call and then reused. An empty list writes no elements.
        if (ownerAdjustableCategoryApiNames == null) {
            ownerAdjustableCategoryApiNames = new ArrayList<String>();
        }
        return this.ownerAdjustableCategoryApiNames;
    }

    /**
     * Gets the value of the territory2ModelName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTerritory2ModelName() {
        return territory2ModelName;
    }

    /**
     * Sets the value of the territory2ModelName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTerritory2ModelName(String value) {
        this.territory2ModelName = value;
    }

}
