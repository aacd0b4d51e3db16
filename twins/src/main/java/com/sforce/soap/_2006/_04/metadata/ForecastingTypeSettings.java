/*
 * Describes one forecasting type, used as an element of the ForecastingSettings list: flags,
 * nested settings objects, lists of category API names and opportunity list field settings,
 * nineteen elements in the fixed propOrder. JAXB binds the fields directly. Scalar and object
 * properties have plain getters and setters, while the five list properties have only lazy getters
 * that return the live list for callers to fill. The class does not extend Metadata.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ForecastingTypeSettings", propOrder = {
    "active",
    "adjustmentsSettings",
    "displayedCategoryApiNames",
    "forecastRangeSettings",
    "forecastedCategoryApiNames",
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
    "quotasSettings",
    "territory2ModelName"
})
public class ForecastingTypeSettings {
    // Unlike the wrappers elsewhere, active and the four is or has flags are primitive boolean:
    // they cannot be null and default to false, so an object built without setActive(true)
    // marshals active as false rather than omitting it.
    protected boolean active;
    // adjustmentsSettings, forecastRangeSettings, masterLabel, name, the two opportunity list
    // field settings and quotasSettings are marked required; nothing here enforces it, so a new
    // instance holds null in all seven.
    @XmlElement(required = true)
    protected AdjustmentsSettings adjustmentsSettings;
    // Each category name list is a List of String kept in insertion order with duplicates allowed,
    // and each string becomes one element in that order.
    protected List<String> displayedCategoryApiNames;
    @XmlElement(required = true)
    protected ForecastRangeSettings forecastRangeSettings;
    protected List<String> forecastedCategoryApiNames;
    protected boolean hasProductFamily;
    protected boolean isAmount;
    protected boolean isAvailable;
    protected boolean isQuantity;
    protected List<String> managerAdjustableCategoryApiNames;
    @XmlElement(required = true)
    protected String masterLabel;
    @XmlElement(required = true)
    protected String name;
    protected List<OpportunityListFieldsLabelMapping> opportunityListFieldsLabelMappings;
    @XmlElement(required = true)
    protected OpportunityListFieldsSelectedSettings opportunityListFieldsSelectedSettings;
    @XmlElement(required = true)
    protected OpportunityListFieldsUnselectedSettings opportunityListFieldsUnselectedSettings;
    // opportunitySplitName and territory2ModelName carry no required mark, so leaving them null
    // omits them from the XML.
    protected String opportunitySplitName;
    protected List<String> ownerAdjustableCategoryApiNames;
    @XmlElement(required = true)
    protected QuotasSettings quotasSettings;
    protected String territory2ModelName;

    public boolean isActive() {
        return active;
    }
    public void setActive(boolean value) {
        active = value;
    }

    public AdjustmentsSettings getAdjustmentsSettings() {
        return adjustmentsSettings;
    }
    public void setAdjustmentsSettings(AdjustmentsSettings value) {
        adjustmentsSettings = value;
    }

    // Creates the list on the first call and returns the same instance afterwards, so adding "A"
    // twice through this getter yields two displayedCategoryApiNames elements.
    public List<String> getDisplayedCategoryApiNames() {
        if (displayedCategoryApiNames == null) {
            displayedCategoryApiNames = new ArrayList<String>();
        }
        return displayedCategoryApiNames;
    }

    public ForecastRangeSettings getForecastRangeSettings() {
        return forecastRangeSettings;
    }
    public void setForecastRangeSettings(ForecastRangeSettings value) {
        forecastRangeSettings = value;
    }

    public List<String> getForecastedCategoryApiNames() {
        if (forecastedCategoryApiNames == null) {
            forecastedCategoryApiNames = new ArrayList<String>();
        }
        return forecastedCategoryApiNames;
    }

    public boolean isHasProductFamily() {
        return hasProductFamily;
    }
    public void setHasProductFamily(boolean value) {
        hasProductFamily = value;
    }

    // Getter names double the is prefix because the properties are themselves named isAmount,
    // isAvailable and isQuantity.
    public boolean isIsAmount() {
        return isAmount;
    }
    public void setIsAmount(boolean value) {
        isAmount = value;
    }

    public boolean isIsAvailable() {
        return isAvailable;
    }
    public void setIsAvailable(boolean value) {
        isAvailable = value;
    }

    public boolean isIsQuantity() {
        return isQuantity;
    }
    public void setIsQuantity(boolean value) {
        isQuantity = value;
    }

    public List<String> getManagerAdjustableCategoryApiNames() {
        if (managerAdjustableCategoryApiNames == null) {
            managerAdjustableCategoryApiNames = new ArrayList<String>();
        }
        return managerAdjustableCategoryApiNames;
    }

    public String getMasterLabel() {
        return masterLabel;
    }
    public void setMasterLabel(String value) {
        masterLabel = value;
    }

    public String getName() {
        return name;
    }
    public void setName(String value) {
        name = value;
    }

    // Holds OpportunityListFieldsLabelMapping objects rather than strings; the list is live, so
    // removing an entry here drops it from the next marshal.
    public List<OpportunityListFieldsLabelMapping> getOpportunityListFieldsLabelMappings() {
        if (opportunityListFieldsLabelMappings == null) {
            opportunityListFieldsLabelMappings = new ArrayList<OpportunityListFieldsLabelMapping>();
        }
        return opportunityListFieldsLabelMappings;
    }

    public OpportunityListFieldsSelectedSettings getOpportunityListFieldsSelectedSettings() {
        return opportunityListFieldsSelectedSettings;
    }
    public void setOpportunityListFieldsSelectedSettings(OpportunityListFieldsSelectedSettings value) {
        opportunityListFieldsSelectedSettings = value;
    }

    public OpportunityListFieldsUnselectedSettings getOpportunityListFieldsUnselectedSettings() {
        return opportunityListFieldsUnselectedSettings;
    }
    public void setOpportunityListFieldsUnselectedSettings(OpportunityListFieldsUnselectedSettings value) {
        opportunityListFieldsUnselectedSettings = value;
    }

    public String getOpportunitySplitName() {
        return opportunitySplitName;
    }
    public void setOpportunitySplitName(String value) {
        opportunitySplitName = value;
    }

    // Same lazy pattern as the other category lists; a list created here but left empty produces
    // no ownerAdjustableCategoryApiNames elements.
    public List<String> getOwnerAdjustableCategoryApiNames() {
        if (ownerAdjustableCategoryApiNames == null) {
            ownerAdjustableCategoryApiNames = new ArrayList<String>();
        }
        return ownerAdjustableCategoryApiNames;
    }

    public QuotasSettings getQuotasSettings() {
        return quotasSettings;
    }
    public void setQuotasSettings(QuotasSettings value) {
        quotasSettings = value;
    }

    public String getTerritory2ModelName() {
        return territory2ModelName;
    }
    public void setTerritory2ModelName(String value) {
        territory2ModelName = value;
    }
}
