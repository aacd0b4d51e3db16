/*
 * Holds the search-related settings of a metadata document as plain fields. Field access is
 * selected, so JAXB reads and writes the fields directly, and the getters and setters serve only
 * Java callers. The order of elements in XML follows the propOrder list, not the order of
 * declaration or of the accessors. Settings come in two kinds: primitive boolean fields, which
 * always carry a value, and Boolean fields, which may be null. There is also one nested
 * SearchSettingsByObject element, and the class adds no behavior to Metadata beyond storing these
 * values.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Each propOrder entry must match a Java field name exactly, not the XML element name, and JAXB
 * rejects an entry that has no matching field. A new field must be added here at the position its
 * element takes in the output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchSettings", propOrder = {
    "documentContentSearchEnabled",
    "enableAdvancedSearchInAlohaSidebar",
    "enableEinsteinSearchAssistantDialog",
    "enableEinsteinSearchEs4KPilot",
    "enableEinsteinSearchNLSFilters",
    "enableEinsteinSearchNaturalLanguage",
    "enableEinsteinSearchPersonalization",
    "enablePersonalTagging",
    "enablePublicTagging",
    "enableQuerySuggestionPigOn",
    "enableSalesforceGeneratedSynonyms",
    "enableSearchTermHistory",
    "enableSetupSearch",
    "enableSuggestArticlesLinksOnly",
    "enableUseDefaultSearchEntity",
    "optimizeSearchForCJKEnabled",
    "recentlyViewedUsersForBlankLookupEnabled",
    "searchSettingsByObject",
    "sidebarAutoCompleteEnabled",
    "sidebarDropDownListEnabled",
    "sidebarLimitToItemsIOwnCheckboxEnabled",
    "singleSearchResultShortcutEnabled",
    "spellCorrectKnowledgeSearchEnabled"
})
public class SearchSettings
    extends Metadata
{

    // A primitive boolean cannot be null, so it stays false when the element is absent on input
    // and is written on output every time, even when false.
    protected boolean documentContentSearchEnabled;
    // Boolean wrapper fields like this one start as null, which tells an unset setting apart from
    // false. JAXB leaves a null field out of the output rather than writing false.
    protected Boolean enableAdvancedSearchInAlohaSidebar;
    protected Boolean enableEinsteinSearchAssistantDialog;
    // The XML element is spelled enableEinsteinSearchEs4kPilot with a lowercase k, while the field
    // and its propOrder entry use Es4K. The annotation maps between the two spellings and must
    // stay if the field is renamed.
    @XmlElement(name = "enableEinsteinSearchEs4kPilot")
    protected Boolean enableEinsteinSearchEs4KPilot;
    protected Boolean enableEinsteinSearchNLSFilters;
    protected Boolean enableEinsteinSearchNaturalLanguage;
    protected Boolean enableEinsteinSearchPersonalization;
    protected Boolean enablePersonalTagging;
    protected Boolean enablePublicTagging;
    protected Boolean enableQuerySuggestionPigOn;
    protected Boolean enableSalesforceGeneratedSynonyms;
    protected Boolean enableSearchTermHistory;
    protected Boolean enableSetupSearch;
    protected Boolean enableSuggestArticlesLinksOnly;
    protected Boolean enableUseDefaultSearchEntity;
    protected boolean optimizeSearchForCJKEnabled;
    protected boolean recentlyViewedUsersForBlankLookupEnabled;
    // Marked required for the schema mapping, yet nothing here gives it a default, so it stays
    // null until a caller or the unmarshaller supplies a value.
    @XmlElement(required = true)
    protected SearchSettingsByObject searchSettingsByObject;
    protected boolean sidebarAutoCompleteEnabled;
    protected boolean sidebarDropDownListEnabled;
    protected boolean sidebarLimitToItemsIOwnCheckboxEnabled;
    protected boolean singleSearchResultShortcutEnabled;
    protected boolean spellCorrectKnowledgeSearchEnabled;

    public boolean isDocumentContentSearchEnabled() {
        return documentContentSearchEnabled;
    }

    public void setDocumentContentSearchEnabled(boolean value) {
        this.documentContentSearchEnabled = value;
    }

    // Returns the wrapper itself, so a caller that unboxes it in a condition gets a
    // NullPointerException when the setting was never set or was absent from the input.
    public Boolean isEnableAdvancedSearchInAlohaSidebar() {
        return enableAdvancedSearchInAlohaSidebar;
    }

    public void setEnableAdvancedSearchInAlohaSidebar(Boolean value) {
        this.enableAdvancedSearchInAlohaSidebar = value;
    }

    public Boolean isEnableEinsteinSearchAssistantDialog() {
        return enableEinsteinSearchAssistantDialog;
    }

    public void setEnableEinsteinSearchAssistantDialog(Boolean value) {
        this.enableEinsteinSearchAssistantDialog = value;
    }

    public Boolean isEnableEinsteinSearchEs4KPilot() {
        return enableEinsteinSearchEs4KPilot;
    }

    public void setEnableEinsteinSearchEs4KPilot(Boolean value) {
        this.enableEinsteinSearchEs4KPilot = value;
    }

    public Boolean isEnableEinsteinSearchNLSFilters() {
        return enableEinsteinSearchNLSFilters;
    }

    public void setEnableEinsteinSearchNLSFilters(Boolean value) {
        this.enableEinsteinSearchNLSFilters = value;
    }

    public Boolean isEnableEinsteinSearchNaturalLanguage() {
        return enableEinsteinSearchNaturalLanguage;
    }

    public void setEnableEinsteinSearchNaturalLanguage(Boolean value) {
        this.enableEinsteinSearchNaturalLanguage = value;
    }

    public Boolean isEnableEinsteinSearchPersonalization() {
        return enableEinsteinSearchPersonalization;
    }

    public void setEnableEinsteinSearchPersonalization(Boolean value) {
        this.enableEinsteinSearchPersonalization = value;
    }

    public Boolean isEnablePersonalTagging() {
        return enablePersonalTagging;
    }

    public void setEnablePersonalTagging(Boolean value) {
        this.enablePersonalTagging = value;
    }

    public Boolean isEnablePublicTagging() {
        return enablePublicTagging;
    }

    public void setEnablePublicTagging(Boolean value) {
        this.enablePublicTagging = value;
    }

    public Boolean isEnableQuerySuggestionPigOn() {
        return enableQuerySuggestionPigOn;
    }

    public void setEnableQuerySuggestionPigOn(Boolean value) {
        this.enableQuerySuggestionPigOn = value;
    }

    public Boolean isEnableSalesforceGeneratedSynonyms() {
        return enableSalesforceGeneratedSynonyms;
    }

    public void setEnableSalesforceGeneratedSynonyms(Boolean value) {
        this.enableSalesforceGeneratedSynonyms = value;
    }

    public Boolean isEnableSearchTermHistory() {
        return enableSearchTermHistory;
    }

    public void setEnableSearchTermHistory(Boolean value) {
        this.enableSearchTermHistory = value;
    }

    public Boolean isEnableSetupSearch() {
        return enableSetupSearch;
    }

    public void setEnableSetupSearch(Boolean value) {
        this.enableSetupSearch = value;
    }

    public Boolean isEnableSuggestArticlesLinksOnly() {
        return enableSuggestArticlesLinksOnly;
    }

    public void setEnableSuggestArticlesLinksOnly(Boolean value) {
        this.enableSuggestArticlesLinksOnly = value;
    }

    public Boolean isEnableUseDefaultSearchEntity() {
        return enableUseDefaultSearchEntity;
    }

    public void setEnableUseDefaultSearchEntity(Boolean value) {
        this.enableUseDefaultSearchEntity = value;
    }

    // For a document without this element this returns false, which cannot be told apart from an
    // explicit false.
    public boolean isOptimizeSearchForCJKEnabled() {
        return optimizeSearchForCJKEnabled;
    }

    public void setOptimizeSearchForCJKEnabled(boolean value) {
        this.optimizeSearchForCJKEnabled = value;
    }

    public boolean isRecentlyViewedUsersForBlankLookupEnabled() {
        return recentlyViewedUsersForBlankLookupEnabled;
    }

    public void setRecentlyViewedUsersForBlankLookupEnabled(boolean value) {
        this.recentlyViewedUsersForBlankLookupEnabled = value;
    }

    /**
     * Object-specific search settings.
     * 
     * @return
     *     possible object is
     *     {@link SearchSettingsByObject }
     *     
     */
    public SearchSettingsByObject getSearchSettingsByObject() {
        // Returns the stored object itself, so changes a caller makes to it show up in this
        // instance and in what is later written out.
        return searchSettingsByObject;
    }

    // Passing null clears the nested settings even though the element is marked required.
    public void setSearchSettingsByObject(SearchSettingsByObject value) {
        this.searchSettingsByObject = value;
    }

    public boolean isSidebarAutoCompleteEnabled() {
        return sidebarAutoCompleteEnabled;
    }

    public void setSidebarAutoCompleteEnabled(boolean value) {
        this.sidebarAutoCompleteEnabled = value;
    }

    public boolean isSidebarDropDownListEnabled() {
        return sidebarDropDownListEnabled;
    }

    public void setSidebarDropDownListEnabled(boolean value) {
        this.sidebarDropDownListEnabled = value;
    }

    public boolean isSidebarLimitToItemsIOwnCheckboxEnabled() {
        return sidebarLimitToItemsIOwnCheckboxEnabled;
    }

    public void setSidebarLimitToItemsIOwnCheckboxEnabled(boolean value) {
        this.sidebarLimitToItemsIOwnCheckboxEnabled = value;
    }

    public boolean isSingleSearchResultShortcutEnabled() {
        return singleSearchResultShortcutEnabled;
    }

    public void setSingleSearchResultShortcutEnabled(boolean value) {
        this.singleSearchResultShortcutEnabled = value;
    }

    public boolean isSpellCorrectKnowledgeSearchEnabled() {
        return spellCorrectKnowledgeSearchEnabled;
    }

    // As with the other primitive setters, only true or false can be stored, so this setting
    // cannot be returned to an unset state.
    public void setSpellCorrectKnowledgeSearchEnabled(boolean value) {
        this.spellCorrectKnowledgeSearchEnabled = value;
    }

}
