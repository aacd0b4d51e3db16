/*
 * Groups translations by the kind of component they translate, with one list per kind, for XML
 * binding. JAXB fills and reads the twelve list fields directly and writes them in propOrder
 * order. Code reaches the lists only through the getters, since there are no setters. Each list is
 * created lazily, so an untouched kind produces no elements in the XML.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Translations", propOrder = {
    "bots",
    "customApplications",
    "customLabels",
    "customPageWebLinks",
    "customTabs",
    "flowDefinitions",
    "identityVerificationCustomFieldLabels",
    "pipelineInspMetricConfigs",
    "prompts",
    "quickActions",
    "reportTypes",
    "scontrols"
})
public class Translations
    extends Metadata
{

    // Every list field stays null until its getter runs or unmarshalling sets it, so reading a
    // field directly inside this class can see null where the getter would give an empty list.
    protected List<BotTranslation> bots;
    protected List<CustomApplicationTranslation> customApplications;
    protected List<CustomLabelTranslation> customLabels;
    protected List<CustomPageWebLinkTranslation> customPageWebLinks;
    protected List<CustomTabTranslation> customTabs;
    protected List<FlowDefinitionTranslation> flowDefinitions;
    // The element is named identityVerificationCustomFieldLabels, but each entry is an
    // IdentityVerificationFieldTranslation; the field name has to match its propOrder entry for
    // binding.
    protected List<IdentityVerificationFieldTranslation> identityVerificationCustomFieldLabels;
    protected List<PipelineInspMetricConfigTranslation> pipelineInspMetricConfigs;
    protected List<PromptTranslation> prompts;
    // Holds GlobalQuickActionTranslation entries even though the element is named quickActions.
    protected List<GlobalQuickActionTranslation> quickActions;
    protected List<ReportTypeTranslation> reportTypes;
    protected List<ScontrolTranslation> scontrols;

    // Builds an empty ArrayList on the first call and returns that same live list afterwards, so
    // adding to the result changes what gets written; every getter below follows this pattern.
    public List<BotTranslation> getBots() {
        if (bots == null) {
            bots = new ArrayList<BotTranslation>();
        }
        return this.bots;
    }

    public List<CustomApplicationTranslation> getCustomApplications() {
        if (customApplications == null) {
            customApplications = new ArrayList<CustomApplicationTranslation>();
        }
        return this.customApplications;
    }

    public List<CustomLabelTranslation> getCustomLabels() {
        if (customLabels == null) {
            customLabels = new ArrayList<CustomLabelTranslation>();
        }
        return this.customLabels;
    }

    public List<CustomPageWebLinkTranslation> getCustomPageWebLinks() {
        if (customPageWebLinks == null) {
            customPageWebLinks = new ArrayList<CustomPageWebLinkTranslation>();
        }
        return this.customPageWebLinks;
    }

    public List<CustomTabTranslation> getCustomTabs() {
        if (customTabs == null) {
            customTabs = new ArrayList<CustomTabTranslation>();
        }
        return this.customTabs;
    }

    public List<FlowDefinitionTranslation> getFlowDefinitions() {
        if (flowDefinitions == null) {
            flowDefinitions = new ArrayList<FlowDefinitionTranslation>();
        }
        return this.flowDefinitions;
    }

    public List<IdentityVerificationFieldTranslation> getIdentityVerificationCustomFieldLabels() {
        if (identityVerificationCustomFieldLabels == null) {
            identityVerificationCustomFieldLabels = new ArrayList<IdentityVerificationFieldTranslation>();
        }
        return this.identityVerificationCustomFieldLabels;
    }

    public List<PipelineInspMetricConfigTranslation> getPipelineInspMetricConfigs() {
        if (pipelineInspMetricConfigs == null) {
            pipelineInspMetricConfigs = new ArrayList<PipelineInspMetricConfigTranslation>();
        }
        return this.pipelineInspMetricConfigs;
    }

    public List<PromptTranslation> getPrompts() {
        if (prompts == null) {
            prompts = new ArrayList<PromptTranslation>();
        }
        return this.prompts;
    }

    public List<GlobalQuickActionTranslation> getQuickActions() {
        if (quickActions == null) {
            quickActions = new ArrayList<GlobalQuickActionTranslation>();
        }
        return this.quickActions;
    }

    public List<ReportTypeTranslation> getReportTypes() {
        if (reportTypes == null) {
            reportTypes = new ArrayList<ReportTypeTranslation>();
        }
        return this.reportTypes;
    }

    // The last of the twelve lazy getters; the first call on a fresh object returns an empty list,
    // not null.
    public List<ScontrolTranslation> getScontrols() {
        if (scontrols == null) {
            scontrols = new ArrayList<ScontrolTranslation>();
        }
        return this.scontrols;
    }

}
