/*
 * Carries sixteen optional on/off settings as one JAXB-bound XML type. JAXB reads and writes each
 * field directly, and a plain getter and setter pair per field serves Java callers. Each value is
 * a Boolean wrapper, so every setting has three states: true, false, or null for not given. A null
 * field produces no element when marshalled. The class extends Metadata, so an instance can be
 * passed anywhere a Metadata is accepted.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * With field access and no element names given, each XML element name is the field name, and
 * propOrder fixes the output order. JAXB rejects the class when building its context if a bound
 * field is missing from this list or a listed name matches no field. Renaming or adding a field
 * therefore means editing both places.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EACSettings", propOrder = {
        "addRcCompToFlexiPages",
        "autoPopulateGoogleMeetLinks",
        "automatedEmailFilter",
        "enableActivityAnalyticsPref",
        "enableActivityCapture",
        "enableActivityMetrics",
        "enableActivitySyncEngine",
        "enableEACForEveryonePref",
        "enableEnforceEacSharingPref",
        "enableInboxActivitySharing",
        "enableInsightsInTimeline",
        "enableInsightsInTimelineEacStd",
        "provisionProductivityFeatures",
        "salesforceEventsOnlyPref",
        "sensitiveEmailFilter",
        "syncInternalEvents"
})
public class EACSettings
        extends Metadata {

    // Declared in the same order as propOrder, but the list, not this declaration order, decides
    // element order in the XML.
    protected Boolean addRcCompToFlexiPages;
    protected Boolean autoPopulateGoogleMeetLinks;
    protected Boolean automatedEmailFilter;
    protected Boolean enableActivityAnalyticsPref;
    protected Boolean enableActivityCapture;
    protected Boolean enableActivityMetrics;
    protected Boolean enableActivitySyncEngine;
    protected Boolean enableEACForEveryonePref;
    protected Boolean enableEnforceEacSharingPref;
    protected Boolean enableInboxActivitySharing;
    protected Boolean enableInsightsInTimeline;
    protected Boolean enableInsightsInTimelineEacStd;
    protected Boolean provisionProductivityFeatures;
    protected Boolean salesforceEventsOnlyPref;
    protected Boolean sensitiveEmailFilter;
    protected Boolean syncInternalEvents;

    // Getters use the is prefix but return Boolean, so they yield null for an unset value.
    // Unboxing that into a boolean throws NullPointerException; Boolean.TRUE.equals(...) is the
    // null-tolerant test.
    public Boolean isAddRcCompToFlexiPages() {
        return addRcCompToFlexiPages;
    }

    // Setters store the value unchecked. Passing null returns the setting to the not-given state
    // and drops its element on the next marshal.
    public void setAddRcCompToFlexiPages(Boolean value) {
        this.addRcCompToFlexiPages = value;
    }

    public Boolean isAutoPopulateGoogleMeetLinks() {
        return autoPopulateGoogleMeetLinks;
    }

    public void setAutoPopulateGoogleMeetLinks(Boolean value) {
        this.autoPopulateGoogleMeetLinks = value;
    }

    public Boolean isAutomatedEmailFilter() {
        return automatedEmailFilter;
    }

    public void setAutomatedEmailFilter(Boolean value) {
        this.automatedEmailFilter = value;
    }

    public Boolean isEnableActivityAnalyticsPref() {
        return enableActivityAnalyticsPref;
    }

    public void setEnableActivityAnalyticsPref(Boolean value) {
        this.enableActivityAnalyticsPref = value;
    }

    public Boolean isEnableActivityCapture() {
        return enableActivityCapture;
    }

    public void setEnableActivityCapture(Boolean value) {
        this.enableActivityCapture = value;
    }

    public Boolean isEnableActivityMetrics() {
        return enableActivityMetrics;
    }

    public void setEnableActivityMetrics(Boolean value) {
        this.enableActivityMetrics = value;
    }

    public Boolean isEnableActivitySyncEngine() {
        return enableActivitySyncEngine;
    }

    public void setEnableActivitySyncEngine(Boolean value) {
        this.enableActivitySyncEngine = value;
    }

    public Boolean isEnableEACForEveryonePref() {
        return enableEACForEveryonePref;
    }

    public void setEnableEACForEveryonePref(Boolean value) {
        this.enableEACForEveryonePref = value;
    }

    public Boolean isEnableEnforceEacSharingPref() {
        return enableEnforceEacSharingPref;
    }

    public void setEnableEnforceEacSharingPref(Boolean value) {
        this.enableEnforceEacSharingPref = value;
    }

    public Boolean isEnableInboxActivitySharing() {
        return enableInboxActivitySharing;
    }

    public void setEnableInboxActivitySharing(Boolean value) {
        this.enableInboxActivitySharing = value;
    }

    public Boolean isEnableInsightsInTimeline() {
        return enableInsightsInTimeline;
    }

    public void setEnableInsightsInTimeline(Boolean value) {
        this.enableInsightsInTimeline = value;
    }

    public Boolean isEnableInsightsInTimelineEacStd() {
        return enableInsightsInTimelineEacStd;
    }

    public void setEnableInsightsInTimelineEacStd(Boolean value) {
        this.enableInsightsInTimelineEacStd = value;
    }

    public Boolean isProvisionProductivityFeatures() {
        return provisionProductivityFeatures;
    }

    public void setProvisionProductivityFeatures(Boolean value) {
        this.provisionProductivityFeatures = value;
    }

    public Boolean isSalesforceEventsOnlyPref() {
        return salesforceEventsOnlyPref;
    }

    public void setSalesforceEventsOnlyPref(Boolean value) {
        this.salesforceEventsOnlyPref = value;
    }

    public Boolean isSensitiveEmailFilter() {
        return sensitiveEmailFilter;
    }

    public void setSensitiveEmailFilter(Boolean value) {
        this.sensitiveEmailFilter = value;
    }

    // JAXB creates instances through the implicit no-argument constructor when unmarshalling. An
    // element missing from the input leaves its field null, so a read-back object reports only the
    // settings present in the XML.
    public Boolean isSyncInternalEvents() {
        return syncInternalEvents;
    }

    public void setSyncInternalEvents(Boolean value) {
        this.syncInternalEvents = value;
    }

}
