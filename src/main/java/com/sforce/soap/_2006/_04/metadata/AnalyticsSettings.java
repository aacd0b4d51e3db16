/*
 * Holds one analytics settings record as a plain data carrier for JAXB: one nullable wrapper field
 * per XML element, each with a getter that returns the field and a setter that stores the argument
 * unchanged. The fields share no state with each other and no method calls another, so calls may
 * come in any order and setting one value never changes another. A null field stands for an absent
 * element. JAXB leaves a field null when its element is missing from the input, and with no
 * nillable mapping here it writes no element for a null field on output. Every field except
 * maxHoursAppInProgress is a Boolean.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * JAXB reads and writes the fields of this class directly rather than going through the accessors
 * below, because of the FIELD access type. Each XML element name therefore comes from its field
 * name, so renaming a field renames the element on the wire. The annotations come from the
 * com.ellefen.sforce.externals copy of javax.xml.bind. Only a JAXB runtime from that same package
 * will see them, and one looking for the standard javax.xml.bind annotation types will not.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AnalyticsSettings", propOrder = {"alwaysGenPreviews", "analyticsAdoptionMetadata", "autoInstallApps",
        "canAccessAnalyticsViaAPI", "canAnnotateDashboards", "canEnableBYOMZeroDayScoring", "canEnableSavedView",
        "canExploreDataConversationally", "canShareAppsWithCommunities", "canViewThumbnailAssets",
        "enableAnalyticsEncryption", "enableAnalyticsSharingEnable", "enableAutoCompleteCombo",
        "enableAutonomousExperience", "enableAzureDLGen2OutputConnector", "enableC360GlobalProfileData",
        "enableCreateLegacyDataflows", "enableDashboardComponentSnapshot", "enableDashboardFlexiTable",
        "enableDashboardToPDFEnable", "enableEmailReportsToPortalUsers", "enableFirebirdEditor",
        "enableFloatingReportHeaders", "enableInsights", "enableLightningReportBuilder", "enableLotusNotesImages",
        "enableMassEnableReportBuilder", "enableNewChartsEngine", "enableNullDimension", "enableOrgCanViewTableau",
        "enableOrgHasMobileOfflineEnabled", "enableOrgHasWatchlistEnabled", "enableQueryLiveConnectors",
        "enableRemoveFooterForRepDisplay", "enableRemoveFooterFromRepExp", "enableReportHideXlsExportPref",
        "enableReportInlineEditPref", "enableReportNotificationsEnable", "enableRequestPrioritySchdl",
        "enableS1AnalyticsEclairEnable", "enableS3OutputConnector", "enableSFXJoinedReportsEnable",
        "enableSalesforceOutputConnector", "enableSecureImageSharing", "enableSnowflakeOutputConnector",
        "enableTableauHyperOutputConnector", "enableUseOldChartsLookAndFeel", "enableWaveAssetsNewDateVersion",
        "enableWaveCustomFiscal", "enableWaveIndexMVDim", "enableWaveIndexMVDimV2", "enableWaveLwcDashboards",
        "enableWaveRecordNavigation", "enableWaveReplication", "enableWaveSharingInheritance",
        "enableWaveSqlCFIndexing", "enableWaveTrendedDatasetCleanup", "etlOrchestrationPref",
        "isHighVolumePushbackEnabled", "maxHoursAppInProgress", "mulesoftDataPathEnabled", "recipeDirectDataPref",
        "recipeFiscalPref", "recipePreCachingOptOut", "recipeStagedDataPref", "replaceBlankMeasuresWithNulls",
        "setWaveIsYearEndFiscalYear", "sonicEnabled", "turnOnTimeZones"})
public class AnalyticsSettings extends Metadata {

    // Fields are declared in the same order as propOrder, which sorts the names by character code,
    // so capital letters and digits come before lowercase letters. For example,
    // enableS1AnalyticsEclairEnable, enableS3OutputConnector and enableSFXJoinedReportsEnable all
    // precede enableSalesforceOutputConnector because '1', '3' and 'F' sort below 'a'. A new field
    // must be added to propOrder as well, because JAXB refuses to build a context when propOrder
    // leaves out a mapped property. Its place in that list fixes where its element appears in the
    // XML.
    protected Boolean alwaysGenPreviews;
    // This class declares no equals, hashCode or toString. Comparing two settings objects by
    // content therefore has to go through these getters and must treat null as a value in its own
    // right.
    protected Boolean analyticsAdoptionMetadata;
    protected Boolean autoInstallApps;
    protected Boolean canAccessAnalyticsViaAPI;
    protected Boolean canAnnotateDashboards;
    protected Boolean canEnableBYOMZeroDayScoring;
    protected Boolean canEnableSavedView;
    protected Boolean canExploreDataConversationally;
    protected Boolean canShareAppsWithCommunities;
    protected Boolean canViewThumbnailAssets;
    protected Boolean enableAnalyticsEncryption;
    protected Boolean enableAnalyticsSharingEnable;
    protected Boolean enableAutoCompleteCombo;
    protected Boolean enableAutonomousExperience;
    protected Boolean enableAzureDLGen2OutputConnector;
    protected Boolean enableC360GlobalProfileData;
    protected Boolean enableCreateLegacyDataflows;
    protected Boolean enableDashboardComponentSnapshot;
    protected Boolean enableDashboardFlexiTable;
    protected Boolean enableDashboardToPDFEnable;
    protected Boolean enableEmailReportsToPortalUsers;
    protected Boolean enableFirebirdEditor;
    protected Boolean enableFloatingReportHeaders;
    protected Boolean enableInsights;
    protected Boolean enableLightningReportBuilder;
    protected Boolean enableLotusNotesImages;
    protected Boolean enableMassEnableReportBuilder;
    protected Boolean enableNewChartsEngine;
    protected Boolean enableNullDimension;
    protected Boolean enableOrgCanViewTableau;
    protected Boolean enableOrgHasMobileOfflineEnabled;
    protected Boolean enableOrgHasWatchlistEnabled;
    protected Boolean enableQueryLiveConnectors;
    protected Boolean enableRemoveFooterForRepDisplay;
    protected Boolean enableRemoveFooterFromRepExp;
    protected Boolean enableReportHideXlsExportPref;
    protected Boolean enableReportInlineEditPref;
    protected Boolean enableReportNotificationsEnable;
    protected Boolean enableRequestPrioritySchdl;
    protected Boolean enableS1AnalyticsEclairEnable;
    protected Boolean enableS3OutputConnector;
    protected Boolean enableSFXJoinedReportsEnable;
    protected Boolean enableSalesforceOutputConnector;
    protected Boolean enableSecureImageSharing;
    protected Boolean enableSnowflakeOutputConnector;
    protected Boolean enableTableauHyperOutputConnector;
    protected Boolean enableUseOldChartsLookAndFeel;
    protected Boolean enableWaveAssetsNewDateVersion;
    protected Boolean enableWaveCustomFiscal;
    protected Boolean enableWaveIndexMVDim;
    // This field sorts directly after enableWaveIndexMVDim because a name always sorts after any
    // name that it begins with. That is also why the V2 entry follows the plain one in propOrder.
    protected Boolean enableWaveIndexMVDimV2;
    protected Boolean enableWaveLwcDashboards;
    protected Boolean enableWaveRecordNavigation;
    protected Boolean enableWaveReplication;
    protected Boolean enableWaveSharingInheritance;
    protected Boolean enableWaveSqlCFIndexing;
    protected Boolean enableWaveTrendedDatasetCleanup;
    protected Boolean etlOrchestrationPref;
    // The field name itself starts with is, so the XML element is isHighVolumePushbackEnabled.
    // Applying the usual accessor prefixes to that name gives isIsHighVolumePushbackEnabled and
    // setIsHighVolumePushbackEnabled below.
    protected Boolean isHighVolumePushbackEnabled;
    // This is the only numeric field. It is an Integer rather than int so that null can mean the
    // element is absent. No bound is enforced anywhere in this class, so zero, negative numbers
    // and any other int value pass through to the XML exactly as given.
    protected Integer maxHoursAppInProgress;
    protected Boolean mulesoftDataPathEnabled;
    protected Boolean recipeDirectDataPref;
    protected Boolean recipeFiscalPref;
    protected Boolean recipePreCachingOptOut;
    protected Boolean recipeStagedDataPref;
    protected Boolean replaceBlankMeasuresWithNulls;
    // As with isHighVolumePushbackEnabled, the leading set belongs to the field name and becomes
    // part of the element name. The setter further down is therefore named
    // setSetWaveIsYearEndFiscalYear.
    protected Boolean setWaveIsYearEndFiscalYear;
    protected Boolean sonicEnabled;
    protected Boolean turnOnTimeZones;

    // Returns the stored Boolean, which is null when the element was absent or was never set. Code
    // such as if (settings.isAlwaysGenPreviews()) unboxes the value and throws
    // NullPointerException on null. Use Boolean.TRUE.equals(settings.isAlwaysGenPreviews()) when
    // absence should read as false. The same holds for every Boolean getter below.
    public Boolean isAlwaysGenPreviews() {
        return alwaysGenPreviews;
    }

    // Stores the argument without checks. Passing null clears the value, so the next marshal drops
    // the element rather than writing false. Passing Boolean.FALSE writes an explicit false
    // element, so null and false are not interchangeable on the wire.
    public void setAlwaysGenPreviews(Boolean value) {
        this.alwaysGenPreviews = value;
    }

    // The return type is the Boolean wrapper, and JavaBeans introspection accepts an is prefix as
    // a getter only for primitive boolean. Bean-based tools may therefore see these flags as
    // write-only properties. JAXB is unaffected because it reads the fields directly.
    public Boolean isAnalyticsAdoptionMetadata() {
        return analyticsAdoptionMetadata;
    }

    public void setAnalyticsAdoptionMetadata(Boolean value) {
        this.analyticsAdoptionMetadata = value;
    }

    public Boolean isAutoInstallApps() {
        return autoInstallApps;
    }

    public void setAutoInstallApps(Boolean value) {
        this.autoInstallApps = value;
    }

    public Boolean isCanAccessAnalyticsViaAPI() {
        return canAccessAnalyticsViaAPI;
    }

    // The field is protected, so a subclass can assign it directly and bypass this setter. JAXB
    // still maps it either way, because field access covers every non-static, non-transient field
    // regardless of visibility.
    public void setCanAccessAnalyticsViaAPI(Boolean value) {
        this.canAccessAnalyticsViaAPI = value;
    }

    public Boolean isCanAnnotateDashboards() {
        return canAnnotateDashboards;
    }

    public void setCanAnnotateDashboards(Boolean value) {
        this.canAnnotateDashboards = value;
    }

    public Boolean isCanEnableBYOMZeroDayScoring() {
        return canEnableBYOMZeroDayScoring;
    }

    public void setCanEnableBYOMZeroDayScoring(Boolean value) {
        this.canEnableBYOMZeroDayScoring = value;
    }

    public Boolean isCanEnableSavedView() {
        return canEnableSavedView;
    }

    public void setCanEnableSavedView(Boolean value) {
        this.canEnableSavedView = value;
    }

    public Boolean isCanExploreDataConversationally() {
        return canExploreDataConversationally;
    }

    public void setCanExploreDataConversationally(Boolean value) {
        this.canExploreDataConversationally = value;
    }

    public Boolean isCanShareAppsWithCommunities() {
        return canShareAppsWithCommunities;
    }

    public void setCanShareAppsWithCommunities(Boolean value) {
        this.canShareAppsWithCommunities = value;
    }

    public Boolean isCanViewThumbnailAssets() {
        return canViewThumbnailAssets;
    }

    public void setCanViewThumbnailAssets(Boolean value) {
        this.canViewThumbnailAssets = value;
    }

    public Boolean isEnableAnalyticsEncryption() {
        return enableAnalyticsEncryption;
    }

    public void setEnableAnalyticsEncryption(Boolean value) {
        this.enableAnalyticsEncryption = value;
    }

    public Boolean isEnableAnalyticsSharingEnable() {
        return enableAnalyticsSharingEnable;
    }

    public void setEnableAnalyticsSharingEnable(Boolean value) {
        this.enableAnalyticsSharingEnable = value;
    }

    public Boolean isEnableAutoCompleteCombo() {
        return enableAutoCompleteCombo;
    }

    public void setEnableAutoCompleteCombo(Boolean value) {
        this.enableAutoCompleteCombo = value;
    }

    public Boolean isEnableAutonomousExperience() {
        return enableAutonomousExperience;
    }

    public void setEnableAutonomousExperience(Boolean value) {
        this.enableAutonomousExperience = value;
    }

    public Boolean isEnableAzureDLGen2OutputConnector() {
        return enableAzureDLGen2OutputConnector;
    }

    public void setEnableAzureDLGen2OutputConnector(Boolean value) {
        this.enableAzureDLGen2OutputConnector = value;
    }

    public Boolean isEnableC360GlobalProfileData() {
        return enableC360GlobalProfileData;
    }

    public void setEnableC360GlobalProfileData(Boolean value) {
        this.enableC360GlobalProfileData = value;
    }

    public Boolean isEnableCreateLegacyDataflows() {
        return enableCreateLegacyDataflows;
    }

    public void setEnableCreateLegacyDataflows(Boolean value) {
        this.enableCreateLegacyDataflows = value;
    }

    public Boolean isEnableDashboardComponentSnapshot() {
        return enableDashboardComponentSnapshot;
    }

    public void setEnableDashboardComponentSnapshot(Boolean value) {
        this.enableDashboardComponentSnapshot = value;
    }

    public Boolean isEnableDashboardFlexiTable() {
        return enableDashboardFlexiTable;
    }

    public void setEnableDashboardFlexiTable(Boolean value) {
        this.enableDashboardFlexiTable = value;
    }

    public Boolean isEnableDashboardToPDFEnable() {
        return enableDashboardToPDFEnable;
    }

    public void setEnableDashboardToPDFEnable(Boolean value) {
        this.enableDashboardToPDFEnable = value;
    }

    public Boolean isEnableEmailReportsToPortalUsers() {
        return enableEmailReportsToPortalUsers;
    }

    public void setEnableEmailReportsToPortalUsers(Boolean value) {
        this.enableEmailReportsToPortalUsers = value;
    }

    public Boolean isEnableFirebirdEditor() {
        return enableFirebirdEditor;
    }

    public void setEnableFirebirdEditor(Boolean value) {
        this.enableFirebirdEditor = value;
    }

    public Boolean isEnableFloatingReportHeaders() {
        return enableFloatingReportHeaders;
    }

    public void setEnableFloatingReportHeaders(Boolean value) {
        this.enableFloatingReportHeaders = value;
    }

    // Each flag has three states on the wire. True writes an element containing true, false writes
    // one containing false, and null writes no element at all.
    public Boolean isEnableInsights() {
        return enableInsights;
    }

    public void setEnableInsights(Boolean value) {
        this.enableInsights = value;
    }

    public Boolean isEnableLightningReportBuilder() {
        return enableLightningReportBuilder;
    }

    public void setEnableLightningReportBuilder(Boolean value) {
        this.enableLightningReportBuilder = value;
    }

    public Boolean isEnableLotusNotesImages() {
        return enableLotusNotesImages;
    }

    public void setEnableLotusNotesImages(Boolean value) {
        this.enableLotusNotesImages = value;
    }

    public Boolean isEnableMassEnableReportBuilder() {
        return enableMassEnableReportBuilder;
    }

    public void setEnableMassEnableReportBuilder(Boolean value) {
        this.enableMassEnableReportBuilder = value;
    }

    public Boolean isEnableNewChartsEngine() {
        return enableNewChartsEngine;
    }

    public void setEnableNewChartsEngine(Boolean value) {
        this.enableNewChartsEngine = value;
    }

    public Boolean isEnableNullDimension() {
        return enableNullDimension;
    }

    public void setEnableNullDimension(Boolean value) {
        this.enableNullDimension = value;
    }

    public Boolean isEnableOrgCanViewTableau() {
        return enableOrgCanViewTableau;
    }

    public void setEnableOrgCanViewTableau(Boolean value) {
        this.enableOrgCanViewTableau = value;
    }

    public Boolean isEnableOrgHasMobileOfflineEnabled() {
        return enableOrgHasMobileOfflineEnabled;
    }

    public void setEnableOrgHasMobileOfflineEnabled(Boolean value) {
        this.enableOrgHasMobileOfflineEnabled = value;
    }

    public Boolean isEnableOrgHasWatchlistEnabled() {
        return enableOrgHasWatchlistEnabled;
    }

    public void setEnableOrgHasWatchlistEnabled(Boolean value) {
        this.enableOrgHasWatchlistEnabled = value;
    }

    public Boolean isEnableQueryLiveConnectors() {
        return enableQueryLiveConnectors;
    }

    public void setEnableQueryLiveConnectors(Boolean value) {
        this.enableQueryLiveConnectors = value;
    }

    public Boolean isEnableRemoveFooterForRepDisplay() {
        return enableRemoveFooterForRepDisplay;
    }

    public void setEnableRemoveFooterForRepDisplay(Boolean value) {
        this.enableRemoveFooterForRepDisplay = value;
    }

    public Boolean isEnableRemoveFooterFromRepExp() {
        return enableRemoveFooterFromRepExp;
    }

    public void setEnableRemoveFooterFromRepExp(Boolean value) {
        this.enableRemoveFooterFromRepExp = value;
    }

    public Boolean isEnableReportHideXlsExportPref() {
        return enableReportHideXlsExportPref;
    }

    public void setEnableReportHideXlsExportPref(Boolean value) {
        this.enableReportHideXlsExportPref = value;
    }

    public Boolean isEnableReportInlineEditPref() {
        return enableReportInlineEditPref;
    }

    public void setEnableReportInlineEditPref(Boolean value) {
        this.enableReportInlineEditPref = value;
    }

    public Boolean isEnableReportNotificationsEnable() {
        return enableReportNotificationsEnable;
    }

    public void setEnableReportNotificationsEnable(Boolean value) {
        this.enableReportNotificationsEnable = value;
    }

    public Boolean isEnableRequestPrioritySchdl() {
        return enableRequestPrioritySchdl;
    }

    public void setEnableRequestPrioritySchdl(Boolean value) {
        this.enableRequestPrioritySchdl = value;
    }

    public Boolean isEnableS1AnalyticsEclairEnable() {
        return enableS1AnalyticsEclairEnable;
    }

    public void setEnableS1AnalyticsEclairEnable(Boolean value) {
        this.enableS1AnalyticsEclairEnable = value;
    }

    public Boolean isEnableS3OutputConnector() {
        return enableS3OutputConnector;
    }

    public void setEnableS3OutputConnector(Boolean value) {
        this.enableS3OutputConnector = value;
    }

    public Boolean isEnableSFXJoinedReportsEnable() {
        return enableSFXJoinedReportsEnable;
    }

    public void setEnableSFXJoinedReportsEnable(Boolean value) {
        this.enableSFXJoinedReportsEnable = value;
    }

    public Boolean isEnableSalesforceOutputConnector() {
        return enableSalesforceOutputConnector;
    }

    public void setEnableSalesforceOutputConnector(Boolean value) {
        this.enableSalesforceOutputConnector = value;
    }

    public Boolean isEnableSecureImageSharing() {
        return enableSecureImageSharing;
    }

    public void setEnableSecureImageSharing(Boolean value) {
        this.enableSecureImageSharing = value;
    }

    public Boolean isEnableSnowflakeOutputConnector() {
        return enableSnowflakeOutputConnector;
    }

    public void setEnableSnowflakeOutputConnector(Boolean value) {
        this.enableSnowflakeOutputConnector = value;
    }

    public Boolean isEnableTableauHyperOutputConnector() {
        return enableTableauHyperOutputConnector;
    }

    public void setEnableTableauHyperOutputConnector(Boolean value) {
        this.enableTableauHyperOutputConnector = value;
    }

    public Boolean isEnableUseOldChartsLookAndFeel() {
        return enableUseOldChartsLookAndFeel;
    }

    public void setEnableUseOldChartsLookAndFeel(Boolean value) {
        this.enableUseOldChartsLookAndFeel = value;
    }

    public Boolean isEnableWaveAssetsNewDateVersion() {
        return enableWaveAssetsNewDateVersion;
    }

    public void setEnableWaveAssetsNewDateVersion(Boolean value) {
        this.enableWaveAssetsNewDateVersion = value;
    }

    public Boolean isEnableWaveCustomFiscal() {
        return enableWaveCustomFiscal;
    }

    public void setEnableWaveCustomFiscal(Boolean value) {
        this.enableWaveCustomFiscal = value;
    }

    public Boolean isEnableWaveIndexMVDim() {
        return enableWaveIndexMVDim;
    }

    public void setEnableWaveIndexMVDim(Boolean value) {
        this.enableWaveIndexMVDim = value;
    }

    // No check in this class ties one flag to another. enableWaveIndexMVDim and
    // enableWaveIndexMVDimV2, for example, are stored and written independently, so any
    // combination of their values is kept as set.
    public Boolean isEnableWaveIndexMVDimV2() {
        return enableWaveIndexMVDimV2;
    }

    public void setEnableWaveIndexMVDimV2(Boolean value) {
        this.enableWaveIndexMVDimV2 = value;
    }

    public Boolean isEnableWaveLwcDashboards() {
        return enableWaveLwcDashboards;
    }

    public void setEnableWaveLwcDashboards(Boolean value) {
        this.enableWaveLwcDashboards = value;
    }

    public Boolean isEnableWaveRecordNavigation() {
        return enableWaveRecordNavigation;
    }

    public void setEnableWaveRecordNavigation(Boolean value) {
        this.enableWaveRecordNavigation = value;
    }

    public Boolean isEnableWaveReplication() {
        return enableWaveReplication;
    }

    public void setEnableWaveReplication(Boolean value) {
        this.enableWaveReplication = value;
    }

    public Boolean isEnableWaveSharingInheritance() {
        return enableWaveSharingInheritance;
    }

    public void setEnableWaveSharingInheritance(Boolean value) {
        this.enableWaveSharingInheritance = value;
    }

    public Boolean isEnableWaveSqlCFIndexing() {
        return enableWaveSqlCFIndexing;
    }

    public void setEnableWaveSqlCFIndexing(Boolean value) {
        this.enableWaveSqlCFIndexing = value;
    }

    public Boolean isEnableWaveTrendedDatasetCleanup() {
        return enableWaveTrendedDatasetCleanup;
    }

    public void setEnableWaveTrendedDatasetCleanup(Boolean value) {
        this.enableWaveTrendedDatasetCleanup = value;
    }

    public Boolean isEtlOrchestrationPref() {
        return etlOrchestrationPref;
    }

    public void setEtlOrchestrationPref(Boolean value) {
        this.etlOrchestrationPref = value;
    }

    // The doubled Is comes from adding the is prefix to a field already named
    // isHighVolumePushbackEnabled. Renaming this method alone leaves the XML unchanged, since JAXB
    // reads the field, not the accessor.
    public Boolean isIsHighVolumePushbackEnabled() {
        return isHighVolumePushbackEnabled;
    }

    public void setIsHighVolumePushbackEnabled(Boolean value) {
        this.isHighVolumePushbackEnabled = value;
    }

    // Uses get rather than is because the value is a number. The result is a boxed Integer, so
    // arithmetic such as getMaxHoursAppInProgress() * 60 throws NullPointerException when the
    // element was absent.
    public Integer getMaxHoursAppInProgress() {
        return maxHoursAppInProgress;
    }

    // No range check is applied. setMaxHoursAppInProgress(-1) keeps -1 and writes it as the
    // element text -1, and 0 is kept the same way. Passing null drops the element, which is
    // different from writing 0.
    public void setMaxHoursAppInProgress(Integer value) {
        this.maxHoursAppInProgress = value;
    }

    public Boolean isMulesoftDataPathEnabled() {
        return mulesoftDataPathEnabled;
    }

    public void setMulesoftDataPathEnabled(Boolean value) {
        this.mulesoftDataPathEnabled = value;
    }

    public Boolean isRecipeDirectDataPref() {
        return recipeDirectDataPref;
    }

    public void setRecipeDirectDataPref(Boolean value) {
        this.recipeDirectDataPref = value;
    }

    public Boolean isRecipeFiscalPref() {
        return recipeFiscalPref;
    }

    public void setRecipeFiscalPref(Boolean value) {
        this.recipeFiscalPref = value;
    }

    public Boolean isRecipePreCachingOptOut() {
        return recipePreCachingOptOut;
    }

    public void setRecipePreCachingOptOut(Boolean value) {
        this.recipePreCachingOptOut = value;
    }

    public Boolean isRecipeStagedDataPref() {
        return recipeStagedDataPref;
    }

    public void setRecipeStagedDataPref(Boolean value) {
        this.recipeStagedDataPref = value;
    }

    public Boolean isReplaceBlankMeasuresWithNulls() {
        return replaceBlankMeasuresWithNulls;
    }

    public void setReplaceBlankMeasuresWithNulls(Boolean value) {
        this.replaceBlankMeasuresWithNulls = value;
    }

    public Boolean isSetWaveIsYearEndFiscalYear() {
        return setWaveIsYearEndFiscalYear;
    }

    // Keeps the field's own leading set, which gives setSet in the method name. As with the other
    // accessors, renaming this method changes nothing in the XML because the field name decides
    // the element.
    public void setSetWaveIsYearEndFiscalYear(Boolean value) {
        this.setWaveIsYearEndFiscalYear = value;
    }

    public Boolean isSonicEnabled() {
        return sonicEnabled;
    }

    public void setSonicEnabled(Boolean value) {
        this.sonicEnabled = value;
    }

    public Boolean isTurnOnTimeZones() {
        return turnOnTimeZones;
    }

    // Setters here return void, so calls cannot be chained and each update is a separate
    // statement, such as settings.setTurnOnTimeZones(Boolean.TRUE). A value set this way is
    // written only when the object is next marshalled.
    public void setTurnOnTimeZones(Boolean value) {
        this.turnOnTimeZones = value;
    }
}
