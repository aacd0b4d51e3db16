/*
 * Groups the top-level forecasting settings: a display currency, an enable flag and three lists of
 * nested ForecastingCategoryMapping, ForecastingDisplayedFamilySettings and
 * ForecastingTypeSettings elements, bound by JAXB directly from the fields in propOrder. The three
 * lists have no setters; each getter creates an empty ArrayList on first use and returns that same
 * live list, so callers populate them by adding to what the getter returns.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ForecastingSettings", propOrder = {
    "displayCurrency",
    "enableForecasts",
    "forecastingCategoryMappings",
    "forecastingDisplayedFamilySettings",
    "forecastingTypeSettings"
})
public class ForecastingSettings extends Metadata {
    protected DisplayCurrency displayCurrency;
    // Boolean so an absent enableForecasts element stays null; isEnableForecasts returns that null
    // as is, and unboxing it to boolean would throw a NullPointerException.
    protected Boolean enableForecasts;
    protected List<ForecastingCategoryMapping> forecastingCategoryMappings;
    protected List<ForecastingDisplayedFamilySettings> forecastingDisplayedFamilySettings;
    protected List<ForecastingTypeSettings> forecastingTypeSettings;

    public DisplayCurrency getDisplayCurrency() {
        return displayCurrency;
    }
    public void setDisplayCurrency(DisplayCurrency value) {
        displayCurrency = value;
    }

    public Boolean isEnableForecasts() {
        return enableForecasts;
    }
    public void setEnableForecasts(Boolean value) {
        enableForecasts = value;
    }

    // A list never requested and never unmarshalled stays null in the field, but the getter hides
    // that by returning an empty list.
    public List<ForecastingCategoryMapping> getForecastingCategoryMappings() {
        if (forecastingCategoryMappings == null) {
            forecastingCategoryMappings = new ArrayList<ForecastingCategoryMapping>();
        }
        return forecastingCategoryMappings;
    }

    public List<ForecastingDisplayedFamilySettings> getForecastingDisplayedFamilySettings() {
        if (forecastingDisplayedFamilySettings == null) {
            forecastingDisplayedFamilySettings = new ArrayList<ForecastingDisplayedFamilySettings>();
        }
        return forecastingDisplayedFamilySettings;
    }

    public List<ForecastingTypeSettings> getForecastingTypeSettings() {
        if (forecastingTypeSettings == null) {
            forecastingTypeSettings = new ArrayList<ForecastingTypeSettings>();
        }
        return forecastingTypeSettings;
    }
}
