package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are bound directly: element names come from the fields, and the output order comes from
 * propOrder, not from declaration order. workspaceConfig is declared after the methods, but it is
 * still written in its propOrder slot.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomApplication", propOrder = {
    "actionOverrides",
    "brand",
    "consoleConfig",
    "defaultLandingTab",
    "description",
    "formFactors",
    "isNavAutoTempTabsDisabled",
    "isNavPersonalizationDisabled",
    "isNavTabPersistenceDisabled",
    "isServiceCloudConsole",
    "label",
    "logo",
    "navType",
    "preferences",
    "profileActionOverrides",
    "setupExperience",
    "subscriberTabs",
    "tabs",
    "uiType",
    "utilityBar",
    "workspaceConfig"
})
public class CustomApplication
    extends Metadata
{

    // List fields stay null until their getter is first called. A null list and an empty list both
    // produce no elements in the XML.
    protected List<AppActionOverride> actionOverrides;
    // Nested objects are held by reference. Changes made to them after the setter call show up in
    // this object.
    protected AppBrand brand;
    protected ServiceCloudConsoleConfig consoleConfig;
    protected String defaultLandingTab;
    protected String description;
    // This applies to each list item: every FormFactor is written as its string value in its own
    // repeated element.
    @XmlSchemaType(name = "string")
    protected List<FormFactor> formFactors;
    // These are nullable Boolean flags: null omits the element, so an unset flag is not the same
    // as false.
    protected Boolean isNavAutoTempTabsDisabled;
    protected Boolean isNavPersonalizationDisabled;
    protected Boolean isNavTabPersistenceDisabled;
    protected Boolean isServiceCloudConsole;
    protected String label;
    protected String logo;
    // Written as the enum's string value rather than an ordinal.
    @XmlSchemaType(name = "string")
    protected NavType navType;
    protected AppPreferences preferences;
    protected List<AppProfileActionOverride> profileActionOverrides;
    protected String setupExperience;
    // Each string becomes a separate repeated element; the entries are not joined into one value.
    protected List<String> subscriberTabs;
    protected List<String> tabs;
    @XmlSchemaType(name = "string")
    protected UiType uiType;
    protected String utilityBar;

    /**
     * Gets the value of the actionOverrides property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the actionOverrides property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getActionOverrides().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AppActionOverride }
     * 
     * 
     */
    public List<AppActionOverride> getActionOverrides() {
        // Lazy creation means this getter never returns null, but it does allocate. Reading the
        // field directly avoids creating an empty list just to test it.
        if (actionOverrides == null) {
            actionOverrides = new ArrayList<AppActionOverride>();
        }
        // Returns the live list, so edits by the caller change this object. There is no setter, so
        // to replace the contents call clear() and then addAll().
        return this.actionOverrides;
    }

    /**
     * Gets the value of the brand property.
     * 
     * @return
     *     possible object is
     *     {@link AppBrand }
     *     
     */
    public AppBrand getBrand() {
        return brand;
    }

    /**
     * Sets the value of the brand property.
     * 
     * @param value
     *     allowed object is
     *     {@link AppBrand }
     *     
     */
    public void setBrand(AppBrand value) {
        // Stores the reference given, not a copy, so later changes to that AppBrand are seen here.
        this.brand = value;
    }

    /**
     * Gets the value of the consoleConfig property.
     * 
     * @return
     *     possible object is
     *     {@link ServiceCloudConsoleConfig }
     *     
     */
    public ServiceCloudConsoleConfig getConsoleConfig() {
        return consoleConfig;
    }

    /**
     * Sets the value of the consoleConfig property.
     * 
     * @param value
     *     allowed object is
     *     {@link ServiceCloudConsoleConfig }
     *     
     */
    public void setConsoleConfig(ServiceCloudConsoleConfig value) {
        this.consoleConfig = value;
    }

    /**
     * Gets the value of the defaultLandingTab property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultLandingTab() {
        return defaultLandingTab;
    }

    /**
     * Sets the value of the defaultLandingTab property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultLandingTab(String value) {
        this.defaultLandingTab = value;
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
     * Gets the value of the formFactors property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the formFactors property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getFormFactors().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FormFactor }
     * 
     * 
     */
    public List<FormFactor> getFormFactors() {
        // Same lazy creation as actionOverrides: the first call creates the list, and later calls
        // return that same instance.
        if (formFactors == null) {
            formFactors = new ArrayList<FormFactor>();
        }
        return this.formFactors;
    }

    /**
     * Gets the value of the isNavAutoTempTabsDisabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsNavAutoTempTabsDisabled() {
        // May return null when the element was absent, so check before unboxing.
        return isNavAutoTempTabsDisabled;
    }

    /**
     * Sets the value of the isNavAutoTempTabsDisabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsNavAutoTempTabsDisabled(Boolean value) {
        this.isNavAutoTempTabsDisabled = value;
    }

    /**
     * Gets the value of the isNavPersonalizationDisabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsNavPersonalizationDisabled() {
        return isNavPersonalizationDisabled;
    }

    /**
     * Sets the value of the isNavPersonalizationDisabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsNavPersonalizationDisabled(Boolean value) {
        this.isNavPersonalizationDisabled = value;
    }

    /**
     * Gets the value of the isNavTabPersistenceDisabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsNavTabPersistenceDisabled() {
        return isNavTabPersistenceDisabled;
    }

    /**
     * Sets the value of the isNavTabPersistenceDisabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsNavTabPersistenceDisabled(Boolean value) {
        this.isNavTabPersistenceDisabled = value;
    }

    /**
     * Gets the value of the isServiceCloudConsole property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsServiceCloudConsole() {
        return isServiceCloudConsole;
    }

    /**
     * Sets the value of the isServiceCloudConsole property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsServiceCloudConsole(Boolean value) {
        this.isServiceCloudConsole = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the logo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLogo() {
        return logo;
    }

    /**
     * Sets the value of the logo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLogo(String value) {
        this.logo = value;
    }

    /**
     * Gets the value of the navType property.
     * 
     * @return
     *     possible object is
     *     {@link NavType }
     *     
     */
    public NavType getNavType() {
        return navType;
    }

    /**
     * Sets the value of the navType property.
     * 
     * @param value
     *     allowed object is
     *     {@link NavType }
     *     
     */
    public void setNavType(NavType value) {
        this.navType = value;
    }

    /**
     * Gets the value of the preferences property.
     * 
     * @return
     *     possible object is
     *     {@link AppPreferences }
     *     
     */
    public AppPreferences getPreferences() {
        return preferences;
    }

    /**
     * Sets the value of the preferences property.
     * 
     * @param value
     *     allowed object is
     *     {@link AppPreferences }
     *     
     */
    public void setPreferences(AppPreferences value) {
        this.preferences = value;
    }

    /**
     * Gets the value of the profileActionOverrides property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the profileActionOverrides property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getProfileActionOverrides().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AppProfileActionOverride }
     * 
     * 
     */
    public List<AppProfileActionOverride> getProfileActionOverrides() {
        // Created on first call, so two calls return the same list instance and edits through
        // either are shared.
        if (profileActionOverrides == null) {
            profileActionOverrides = new ArrayList<AppProfileActionOverride>();
        }
        return this.profileActionOverrides;
    }

    /**
     * Gets the value of the setupExperience property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSetupExperience() {
        return setupExperience;
    }

    /**
     * Sets the value of the setupExperience property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSetupExperience(String value) {
        this.setupExperience = value;
    }

    /**
     * Gets the value of the subscriberTabs property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the subscriberTabs property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getSubscriberTabs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getSubscriberTabs() {
        // subscriberTabs and tabs are separate lists; adding to one never changes the other.
        if (subscriberTabs == null) {
            subscriberTabs = new ArrayList<String>();
        }
        return this.subscriberTabs;
    }

    /**
     * Gets the value of the tabs property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tabs property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getTabs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getTabs() {
        // Never returns null; an untouched object yields an empty list here and writes no tabs
        // elements.
        if (tabs == null) {
            tabs = new ArrayList<String>();
        }
        return this.tabs;
    }

    /**
     * Gets the value of the uiType property.
     * 
     * @return
     *     possible object is
     *     {@link UiType }
     *     
     */
    public UiType getUiType() {
        return uiType;
    }

    /**
     * Sets the value of the uiType property.
     * 
     * @param value
     *     allowed object is
     *     {@link UiType }
     *     
     */
    public void setUiType(UiType value) {
        this.uiType = value;
    }

    /**
     * Gets the value of the utilityBar property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUtilityBar() {
        return utilityBar;
    }

    /**
     * Sets the value of the utilityBar property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUtilityBar(String value) {
        this.utilityBar = value;
    }

    /**
     * Gets the value of the workspaceConfig property.
     * 
     * @return
     *     possible object is
     *     {@link AppWorkspaceConfig }
     *     
     */
    public AppWorkspaceConfig getWorkspaceConfig() { return workspaceConfig; }

    // Null clears the workspace config, so the element is omitted on output.
    public void setWorkspaceConfig(AppWorkspaceConfig value) { this.workspaceConfig = value; }

    // Its position after the methods has no effect on binding. The order of elements on output
    // follows propOrder, where this field is listed last.
    protected AppWorkspaceConfig workspaceConfig;

}
