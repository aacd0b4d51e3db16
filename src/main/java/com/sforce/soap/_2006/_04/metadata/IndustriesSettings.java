package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for IndustriesSettings complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="IndustriesSettings"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="allowMultipleProducersToWorkOnSamePolicy" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="appointmentDistributionOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="captureResourceUtilizationOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="createCustomerPropertyFromLAProperty" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="createFSCAssetFromLAAsset" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="createFSCAssetFromLAProperty" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="createFSCLiabilityFromLAFinancial" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="createFSCLiabilityFromLALiability" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="createFinancialAccountFromLAAsset" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="createFinancialAccountFromLALiability" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="createFinancialAccountsFromLAFinancials" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="createFinancialAccountsFromLAProperty" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableAIAccelerator" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableAccessToMasterListOfCoverageTypes" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableAccountScoreEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableAppInviteOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableBlockResourceAvailabilityOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableBusinessMessenger" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableCalculationUsingParentPolicyOnly" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableCallReportAdminContextPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableCareMgmtSlackAccess" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableChurnPredictionRT" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableClaimMgmt" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableClinicalDataModel" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableCompliantDataSharingForAccount" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableCompliantDataSharingForCustomObjects" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableCompliantDataSharingForFinancialDeal" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableCompliantDataSharingForInteraction" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableCompliantDataSharingForInteractionSummary" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableCompliantDataSharingForOpportunity" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableComprehendMedical" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableCreateMultiAttendeeEventOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableCustomFlowsOnCycleCount" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableCustomFlowsOnExpiryPage" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableDealManagement" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableDiscoveryFrameworkMetadata" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableEinsteinDocReader" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableEinsteinVisits" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableEnhancedQuestionCreation" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableEventManagementOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableEventWriteOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableExistingHealthCloudOrg" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableFSCInsuranceReport" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableFinancialDealCallReportCmpPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableFinancialDealCallReportPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableFinancialDealRoleHierarchy" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableHCReferralScoring" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableIESentimentAnalysis" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableIndustriesAssessment" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableIndustriesRebates" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableInteractionRoleHierarchy" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableInteractionSummaryPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableInteractionSummaryRoleHierarchy" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableManyToManyRelationships" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableMedRecSetting" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableMedicalDeviceEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableMedicationManagementEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableMortgageRlaTotalsOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableMultiResourceOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableMultipleCareProgramEnrolleeOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableObjectDetection" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableOverbookingOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enablePatientAppointmentSchedulingOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enablePolicyAdministration" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableProviderSearchSyncOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableRBLUsingCalcService" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableRecordRollup" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableReferralScoring" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableSCAssignFootprint" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableSCBEIEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableSCCarbonAccounting" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableSCCreateFootprint" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableSCDGF" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableSCEmssnsForecasting" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableSCExternalEngMgmt" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableSCGenrateCnsmpRcd" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableSCScope3HubEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableSCSplitCnsmpRcd" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableSCTargetSetting" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableSCWasteManagement" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableSentimentAnalysis" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableShareSaWithArOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableSlackForCib" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableSmartTags" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableSustainabilityCloud" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableTextExtract" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableTimelinePref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableTopicOrTemplate" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableTopicTimeSlot" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableVideoVisitsOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableVisitCalendarSync" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableVisitInventoryEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="loanApplicantAddressAutoCreation" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="loanApplicantAutoCreation" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="rlaEditIfAccHasEdit" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="transformRBLtoDPE" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndustriesSettings", propOrder = {
    "allowMultipleProducersToWorkOnSamePolicy",
    "appointmentDistributionOrgPref",
    "captureResourceUtilizationOrgPref",
    "createCustomerPropertyFromLAProperty",
    "createFSCAssetFromLAAsset",
    "createFSCAssetFromLAProperty",
    "createFSCLiabilityFromLAFinancial",
    "createFSCLiabilityFromLALiability",
    "createFinancialAccountFromLAAsset",
    "createFinancialAccountFromLALiability",
    "createFinancialAccountsFromLAFinancials",
    "createFinancialAccountsFromLAProperty",
    "enableAIAccelerator",
    "enableAccessToMasterListOfCoverageTypes",
    "enableAccountScoreEnabled",
    "enableAppInviteOrgPref",
    "enableBlockResourceAvailabilityOrgPref",
    "enableBusinessMessenger",
    "enableCalculationUsingParentPolicyOnly",
    "enableCallReportAdminContextPref",
    "enableCareMgmtSlackAccess",
    "enableChurnPredictionRT",
    "enableClaimMgmt",
    "enableClinicalDataModel",
    "enableCompliantDataSharingForAccount",
    "enableCompliantDataSharingForCustomObjects",
    "enableCompliantDataSharingForFinancialDeal",
    "enableCompliantDataSharingForInteraction",
    "enableCompliantDataSharingForInteractionSummary",
    "enableCompliantDataSharingForOpportunity",
    "enableComprehendMedical",
    "enableCreateMultiAttendeeEventOrgPref",
    "enableCustomFlowsOnCycleCount",
    "enableCustomFlowsOnExpiryPage",
    "enableDealManagement",
    "enableDiscoveryFrameworkMetadata",
    "enableEinsteinDocReader",
    "enableEinsteinVisits",
    "enableEnhancedQuestionCreation",
    "enableEventManagementOrgPref",
    "enableEventWriteOrgPref",
    "enableExistingHealthCloudOrg",
    "enableFSCInsuranceReport",
    "enableFinancialDealCallReportCmpPref",
    "enableFinancialDealCallReportPref",
    "enableFinancialDealRoleHierarchy",
    "enableHCReferralScoring",
    "enableIESentimentAnalysis",
    "enableIndustriesAssessment",
    "enableIndustriesRebates",
    "enableInteractionRoleHierarchy",
    "enableInteractionSummaryPref",
    "enableInteractionSummaryRoleHierarchy",
    "enableManyToManyRelationships",
    "enableMedRecSetting",
    "enableMedicalDeviceEnabled",
    "enableMedicationManagementEnabled",
    "enableMortgageRlaTotalsOrgPref",
    "enableMultiResourceOrgPref",
    "enableMultipleCareProgramEnrolleeOrgPref",
    "enableObjectDetection",
    "enableOverbookingOrgPref",
    "enablePatientAppointmentSchedulingOrgPref",
    "enablePolicyAdministration",
    "enableProviderSearchSyncOrgPref",
    "enableRBLUsingCalcService",
    "enableRecordRollup",
    "enableReferralScoring",
    "enableSCAssignFootprint",
    "enableSCBEIEnabled",
    "enableSCCarbonAccounting",
    "enableSCCreateFootprint",
    "enableSCDGF",
    "enableSCEmssnsForecasting",
    "enableSCExternalEngMgmt",
    "enableSCGenrateCnsmpRcd",
    "enableSCScope3HubEnabled",
    "enableSCSplitCnsmpRcd",
    "enableSCTargetSetting",
    "enableSCWasteManagement",
    "enableSentimentAnalysis",
    "enableShareSaWithArOrgPref",
    "enableSlackForCib",
    "enableSmartTags",
    "enableSustainabilityCloud",
    "enableTextExtract",
    "enableTimelinePref",
    "enableTopicOrTemplate",
    "enableTopicTimeSlot",
    "enableVideoVisitsOrgPref",
    "enableVisitCalendarSync",
    "enableVisitInventoryEnabled",
    "loanApplicantAddressAutoCreation",
    "loanApplicantAutoCreation",
    "rlaEditIfAccHasEdit",
    "transformRBLtoDPE"
})
public class IndustriesSettings
    extends Metadata
{

    // Every field is a Boolean wrapper, not a primitive, so that null can mean the element was
    // absent from the XML. Each element is minOccurs="0". With a primitive, an absent element
    // would read as false, and "not sent" could not be told apart from "sent as false".
    protected Boolean allowMultipleProducersToWorkOnSamePolicy;
    protected Boolean appointmentDistributionOrgPref;
    protected Boolean captureResourceUtilizationOrgPref;
    protected Boolean createCustomerPropertyFromLAProperty;
    // The sequence orders names by character code, not case-insensitively.
    // "createFSCAssetFromLAAsset" comes before "createFinancialAccountFromLAAsset" because 'S'
    // (83) sorts before 'i' (105). Marshalling writes elements in propOrder order, so a new entry
    // belongs where this comparison puts it to keep the output in step with the schema sequence
    // above. Elements of the base type are written before this sequence, as the schema extension
    // shows.
    protected Boolean createFSCAssetFromLAAsset;
    protected Boolean createFSCAssetFromLAProperty;
    protected Boolean createFSCLiabilityFromLAFinancial;
    protected Boolean createFSCLiabilityFromLALiability;
    protected Boolean createFinancialAccountFromLAAsset;
    protected Boolean createFinancialAccountFromLALiability;
    protected Boolean createFinancialAccountsFromLAFinancials;
    protected Boolean createFinancialAccountsFromLAProperty;
    // The same character-code rule applies here: "enableAIAccelerator" precedes
    // "enableAccessToMasterListOfCoverageTypes" because 'I' (73) < 'c' (99).
    protected Boolean enableAIAccelerator;
    protected Boolean enableAccessToMasterListOfCoverageTypes;
    protected Boolean enableAccountScoreEnabled;
    protected Boolean enableAppInviteOrgPref;
    protected Boolean enableBlockResourceAvailabilityOrgPref;
    protected Boolean enableBusinessMessenger;
    protected Boolean enableCalculationUsingParentPolicyOnly;
    protected Boolean enableCallReportAdminContextPref;
    protected Boolean enableCareMgmtSlackAccess;
    protected Boolean enableChurnPredictionRT;
    protected Boolean enableClaimMgmt;
    protected Boolean enableClinicalDataModel;
    protected Boolean enableCompliantDataSharingForAccount;
    protected Boolean enableCompliantDataSharingForCustomObjects;
    protected Boolean enableCompliantDataSharingForFinancialDeal;
    protected Boolean enableCompliantDataSharingForInteraction;
    // A name that is a prefix of another sorts first, so
    // "enableCompliantDataSharingForInteraction" comes before
    // "enableCompliantDataSharingForInteractionSummary".
    protected Boolean enableCompliantDataSharingForInteractionSummary;
    protected Boolean enableCompliantDataSharingForOpportunity;
    protected Boolean enableComprehendMedical;
    protected Boolean enableCreateMultiAttendeeEventOrgPref;
    protected Boolean enableCustomFlowsOnCycleCount;
    protected Boolean enableCustomFlowsOnExpiryPage;
    protected Boolean enableDealManagement;
    protected Boolean enableDiscoveryFrameworkMetadata;
    protected Boolean enableEinsteinDocReader;
    protected Boolean enableEinsteinVisits;
    protected Boolean enableEnhancedQuestionCreation;
    protected Boolean enableEventManagementOrgPref;
    protected Boolean enableEventWriteOrgPref;
    protected Boolean enableExistingHealthCloudOrg;
    // "enableFSCInsuranceReport" precedes "enableFinancialDealCallReportCmpPref" because 'S' (83)
    // < 'i' (105).
    protected Boolean enableFSCInsuranceReport;
    // "...CallReportCmpPref" precedes "...CallReportPref" because 'C' (67) < 'P' (80).
    protected Boolean enableFinancialDealCallReportCmpPref;
    protected Boolean enableFinancialDealCallReportPref;
    protected Boolean enableFinancialDealRoleHierarchy;
    protected Boolean enableHCReferralScoring;
    // "enableIESentimentAnalysis" precedes "enableIndustriesAssessment" because 'E' (69) < 'n'
    // (110).
    protected Boolean enableIESentimentAnalysis;
    protected Boolean enableIndustriesAssessment;
    protected Boolean enableIndustriesRebates;
    protected Boolean enableInteractionRoleHierarchy;
    protected Boolean enableInteractionSummaryPref;
    protected Boolean enableInteractionSummaryRoleHierarchy;
    protected Boolean enableManyToManyRelationships;
    // "enableMedRecSetting" precedes "enableMedicalDeviceEnabled" because 'R' (82) < 'i' (105).
    protected Boolean enableMedRecSetting;
    protected Boolean enableMedicalDeviceEnabled;
    protected Boolean enableMedicationManagementEnabled;
    protected Boolean enableMortgageRlaTotalsOrgPref;
    // "enableMultiResourceOrgPref" precedes "enableMultipleCareProgramEnrolleeOrgPref": after the
    // shared "Multi", 'R' (82) < 'p' (112).
    protected Boolean enableMultiResourceOrgPref;
    protected Boolean enableMultipleCareProgramEnrolleeOrgPref;
    protected Boolean enableObjectDetection;
    protected Boolean enableOverbookingOrgPref;
    protected Boolean enablePatientAppointmentSchedulingOrgPref;
    protected Boolean enablePolicyAdministration;
    protected Boolean enableProviderSearchSyncOrgPref;
    // "enableRBLUsingCalcService" precedes "enableRecordRollup" because 'B' (66) < 'e' (101).
    protected Boolean enableRBLUsingCalcService;
    protected Boolean enableRecordRollup;
    protected Boolean enableReferralScoring;
    // The "enableSC..." group sits between "enableReferralScoring" and "enableSentimentAnalysis"
    // because 'C' (67) < 'e' (101).
    protected Boolean enableSCAssignFootprint;
    protected Boolean enableSCBEIEnabled;
    protected Boolean enableSCCarbonAccounting;
    protected Boolean enableSCCreateFootprint;
    protected Boolean enableSCDGF;
    protected Boolean enableSCEmssnsForecasting;
    protected Boolean enableSCExternalEngMgmt;
    protected Boolean enableSCGenrateCnsmpRcd;
    protected Boolean enableSCScope3HubEnabled;
    protected Boolean enableSCSplitCnsmpRcd;
    protected Boolean enableSCTargetSetting;
    protected Boolean enableSCWasteManagement;
    protected Boolean enableSentimentAnalysis;
    protected Boolean enableShareSaWithArOrgPref;
    protected Boolean enableSlackForCib;
    protected Boolean enableSmartTags;
    protected Boolean enableSustainabilityCloud;
    protected Boolean enableTextExtract;
    protected Boolean enableTimelinePref;
    protected Boolean enableTopicOrTemplate;
    protected Boolean enableTopicTimeSlot;
    protected Boolean enableVideoVisitsOrgPref;
    protected Boolean enableVisitCalendarSync;
    protected Boolean enableVisitInventoryEnabled;
    protected Boolean loanApplicantAddressAutoCreation;
    protected Boolean loanApplicantAutoCreation;
    protected Boolean rlaEditIfAccHasEdit;
    // This is the last element of the sequence. A new field goes after it only if its name sorts
    // after "transformRBLtoDPE" by character code. It must also be appended to the end of
    // propOrder.
    protected Boolean transformRBLtoDPE;

    /**
     * Gets the value of the allowMultipleProducersToWorkOnSamePolicy property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isAllowMultipleProducersToWorkOnSamePolicy() {
        // Returns null, not false, when the element was absent from unmarshalled XML or was never
        // set. Assigning the result to a primitive boolean unboxes it and throws
        // NullPointerException on null. Use Boolean.TRUE.equals(...) where absence should count as
        // false. The same holds for every is... accessor in this class.
        return allowMultipleProducersToWorkOnSamePolicy;
    }

    /**
     * Sets the value of the allowMultipleProducersToWorkOnSamePolicy property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setAllowMultipleProducersToWorkOnSamePolicy(Boolean value) {
        // Passing null clears the value, so the element is left out when marshalled. Passing false
        // writes an explicit element. The reference is stored as given with no check, and the same
        // holds for every setter in this class.
        this.allowMultipleProducersToWorkOnSamePolicy = value;
    }

    /**
     * Gets the value of the appointmentDistributionOrgPref property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isAppointmentDistributionOrgPref() {
        return appointmentDistributionOrgPref;
    }

    /**
     * Sets the value of the appointmentDistributionOrgPref property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setAppointmentDistributionOrgPref(Boolean value) {
        this.appointmentDistributionOrgPref = value;
    }

    /**
     * Gets the value of the captureResourceUtilizationOrgPref property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isCaptureResourceUtilizationOrgPref() {
        return captureResourceUtilizationOrgPref;
    }

    /**
     * Sets the value of the captureResourceUtilizationOrgPref property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setCaptureResourceUtilizationOrgPref(Boolean value) {
        this.captureResourceUtilizationOrgPref = value;
    }

    /**
     * Gets the value of the createCustomerPropertyFromLAProperty property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isCreateCustomerPropertyFromLAProperty() {
        return createCustomerPropertyFromLAProperty;
    }

    /**
     * Sets the value of the createCustomerPropertyFromLAProperty property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setCreateCustomerPropertyFromLAProperty(Boolean value) {
        this.createCustomerPropertyFromLAProperty = value;
    }

    /**
     * Gets the value of the createFSCAssetFromLAAsset property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isCreateFSCAssetFromLAAsset() {
        return createFSCAssetFromLAAsset;
    }

    /**
     * Sets the value of the createFSCAssetFromLAAsset property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setCreateFSCAssetFromLAAsset(Boolean value) {
        this.createFSCAssetFromLAAsset = value;
    }

    /**
     * Gets the value of the createFSCAssetFromLAProperty property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isCreateFSCAssetFromLAProperty() {
        return createFSCAssetFromLAProperty;
    }

    /**
     * Sets the value of the createFSCAssetFromLAProperty property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setCreateFSCAssetFromLAProperty(Boolean value) {
        this.createFSCAssetFromLAProperty = value;
    }

    /**
     * Gets the value of the createFSCLiabilityFromLAFinancial property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isCreateFSCLiabilityFromLAFinancial() {
        return createFSCLiabilityFromLAFinancial;
    }

    /**
     * Sets the value of the createFSCLiabilityFromLAFinancial property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setCreateFSCLiabilityFromLAFinancial(Boolean value) {
        this.createFSCLiabilityFromLAFinancial = value;
    }

    /**
     * Gets the value of the createFSCLiabilityFromLALiability property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isCreateFSCLiabilityFromLALiability() {
        return createFSCLiabilityFromLALiability;
    }

    /**
     * Sets the value of the createFSCLiabilityFromLALiability property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setCreateFSCLiabilityFromLALiability(Boolean value) {
        this.createFSCLiabilityFromLALiability = value;
    }

    /**
     * Gets the value of the createFinancialAccountFromLAAsset property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isCreateFinancialAccountFromLAAsset() {
        return createFinancialAccountFromLAAsset;
    }

    /**
     * Sets the value of the createFinancialAccountFromLAAsset property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setCreateFinancialAccountFromLAAsset(Boolean value) {
        this.createFinancialAccountFromLAAsset = value;
    }

    /**
     * Gets the value of the createFinancialAccountFromLALiability property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isCreateFinancialAccountFromLALiability() {
        return createFinancialAccountFromLALiability;
    }

    /**
     * Sets the value of the createFinancialAccountFromLALiability property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setCreateFinancialAccountFromLALiability(Boolean value) {
        this.createFinancialAccountFromLALiability = value;
    }

    /**
     * Gets the value of the createFinancialAccountsFromLAFinancials property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isCreateFinancialAccountsFromLAFinancials() {
        return createFinancialAccountsFromLAFinancials;
    }

    /**
     * Sets the value of the createFinancialAccountsFromLAFinancials property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setCreateFinancialAccountsFromLAFinancials(Boolean value) {
        this.createFinancialAccountsFromLAFinancials = value;
    }

    /**
     * Gets the value of the createFinancialAccountsFromLAProperty property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isCreateFinancialAccountsFromLAProperty() {
        return createFinancialAccountsFromLAProperty;
    }

    /**
     * Sets the value of the createFinancialAccountsFromLAProperty property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setCreateFinancialAccountsFromLAProperty(Boolean value) {
        this.createFinancialAccountsFromLAProperty = value;
    }

    /**
     * Gets the value of the enableAIAccelerator property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableAIAccelerator() {
        return enableAIAccelerator;
    }

    /**
     * Sets the value of the enableAIAccelerator property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableAIAccelerator(Boolean value) {
        this.enableAIAccelerator = value;
    }

    /**
     * Gets the value of the enableAccessToMasterListOfCoverageTypes property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableAccessToMasterListOfCoverageTypes() {
        return enableAccessToMasterListOfCoverageTypes;
    }

    /**
     * Sets the value of the enableAccessToMasterListOfCoverageTypes property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableAccessToMasterListOfCoverageTypes(Boolean value) {
        this.enableAccessToMasterListOfCoverageTypes = value;
    }

    /**
     * Gets the value of the enableAccountScoreEnabled property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableAccountScoreEnabled() {
        return enableAccountScoreEnabled;
    }

    /**
     * Sets the value of the enableAccountScoreEnabled property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableAccountScoreEnabled(Boolean value) {
        this.enableAccountScoreEnabled = value;
    }

    /**
     * Gets the value of the enableAppInviteOrgPref property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableAppInviteOrgPref() {
        return enableAppInviteOrgPref;
    }

    /**
     * Sets the value of the enableAppInviteOrgPref property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableAppInviteOrgPref(Boolean value) {
        this.enableAppInviteOrgPref = value;
    }

    /**
     * Gets the value of the enableBlockResourceAvailabilityOrgPref property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableBlockResourceAvailabilityOrgPref() {
        return enableBlockResourceAvailabilityOrgPref;
    }

    /**
     * Sets the value of the enableBlockResourceAvailabilityOrgPref property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableBlockResourceAvailabilityOrgPref(Boolean value) {
        this.enableBlockResourceAvailabilityOrgPref = value;
    }

    /**
     * Gets the value of the enableBusinessMessenger property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableBusinessMessenger() {
        return enableBusinessMessenger;
    }

    /**
     * Sets the value of the enableBusinessMessenger property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableBusinessMessenger(Boolean value) {
        this.enableBusinessMessenger = value;
    }

    /**
     * Gets the value of the enableCalculationUsingParentPolicyOnly property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableCalculationUsingParentPolicyOnly() {
        return enableCalculationUsingParentPolicyOnly;
    }

    /**
     * Sets the value of the enableCalculationUsingParentPolicyOnly property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableCalculationUsingParentPolicyOnly(Boolean value) {
        this.enableCalculationUsingParentPolicyOnly = value;
    }

    /**
     * Gets the value of the enableCallReportAdminContextPref property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableCallReportAdminContextPref() {
        return enableCallReportAdminContextPref;
    }

    /**
     * Sets the value of the enableCallReportAdminContextPref property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableCallReportAdminContextPref(Boolean value) {
        this.enableCallReportAdminContextPref = value;
    }

    /**
     * Gets the value of the enableCareMgmtSlackAccess property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableCareMgmtSlackAccess() {
        return enableCareMgmtSlackAccess;
    }

    /**
     * Sets the value of the enableCareMgmtSlackAccess property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableCareMgmtSlackAccess(Boolean value) {
        this.enableCareMgmtSlackAccess = value;
    }

    /**
     * Gets the value of the enableChurnPredictionRT property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableChurnPredictionRT() {
        return enableChurnPredictionRT;
    }

    /**
     * Sets the value of the enableChurnPredictionRT property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableChurnPredictionRT(Boolean value) {
        this.enableChurnPredictionRT = value;
    }

    /**
     * Gets the value of the enableClaimMgmt property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableClaimMgmt() {
        return enableClaimMgmt;
    }

    /**
     * Sets the value of the enableClaimMgmt property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableClaimMgmt(Boolean value) {
        this.enableClaimMgmt = value;
    }

    /**
     * Gets the value of the enableClinicalDataModel property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableClinicalDataModel() {
        return enableClinicalDataModel;
    }

    /**
     * Sets the value of the enableClinicalDataModel property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableClinicalDataModel(Boolean value) {
        this.enableClinicalDataModel = value;
    }

    /**
     * Gets the value of the enableCompliantDataSharingForAccount property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableCompliantDataSharingForAccount() {
        return enableCompliantDataSharingForAccount;
    }

    /**
     * Sets the value of the enableCompliantDataSharingForAccount property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableCompliantDataSharingForAccount(Boolean value) {
        this.enableCompliantDataSharingForAccount = value;
    }

    /**
     * Gets the value of the enableCompliantDataSharingForCustomObjects property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableCompliantDataSharingForCustomObjects() {
        return enableCompliantDataSharingForCustomObjects;
    }

    /**
     * Sets the value of the enableCompliantDataSharingForCustomObjects property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableCompliantDataSharingForCustomObjects(Boolean value) {
        this.enableCompliantDataSharingForCustomObjects = value;
    }

    /**
     * Gets the value of the enableCompliantDataSharingForFinancialDeal property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableCompliantDataSharingForFinancialDeal() {
        return enableCompliantDataSharingForFinancialDeal;
    }

    /**
     * Sets the value of the enableCompliantDataSharingForFinancialDeal property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableCompliantDataSharingForFinancialDeal(Boolean value) {
        this.enableCompliantDataSharingForFinancialDeal = value;
    }

    /**
     * Gets the value of the enableCompliantDataSharingForInteraction property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableCompliantDataSharingForInteraction() {
        return enableCompliantDataSharingForInteraction;
    }

    /**
     * Sets the value of the enableCompliantDataSharingForInteraction property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableCompliantDataSharingForInteraction(Boolean value) {
        this.enableCompliantDataSharingForInteraction = value;
    }

    /**
     * Gets the value of the enableCompliantDataSharingForInteractionSummary property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableCompliantDataSharingForInteractionSummary() {
        return enableCompliantDataSharingForInteractionSummary;
    }

    /**
     * Sets the value of the enableCompliantDataSharingForInteractionSummary property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableCompliantDataSharingForInteractionSummary(Boolean value) {
        this.enableCompliantDataSharingForInteractionSummary = value;
    }

    /**
     * Gets the value of the enableCompliantDataSharingForOpportunity property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableCompliantDataSharingForOpportunity() {
        return enableCompliantDataSharingForOpportunity;
    }

    /**
     * Sets the value of the enableCompliantDataSharingForOpportunity property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableCompliantDataSharingForOpportunity(Boolean value) {
        this.enableCompliantDataSharingForOpportunity = value;
    }

    /**
     * Gets the value of the enableComprehendMedical property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableComprehendMedical() {
        return enableComprehendMedical;
    }

    /**
     * Sets the value of the enableComprehendMedical property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableComprehendMedical(Boolean value) {
        this.enableComprehendMedical = value;
    }

    /**
     * Gets the value of the enableCreateMultiAttendeeEventOrgPref property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableCreateMultiAttendeeEventOrgPref() {
        return enableCreateMultiAttendeeEventOrgPref;
    }

    /**
     * Sets the value of the enableCreateMultiAttendeeEventOrgPref property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableCreateMultiAttendeeEventOrgPref(Boolean value) {
        this.enableCreateMultiAttendeeEventOrgPref = value;
    }

    /**
     * Gets the value of the enableCustomFlowsOnCycleCount property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableCustomFlowsOnCycleCount() {
        return enableCustomFlowsOnCycleCount;
    }

    /**
     * Sets the value of the enableCustomFlowsOnCycleCount property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableCustomFlowsOnCycleCount(Boolean value) {
        this.enableCustomFlowsOnCycleCount = value;
    }

    /**
     * Gets the value of the enableCustomFlowsOnExpiryPage property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableCustomFlowsOnExpiryPage() {
        return enableCustomFlowsOnExpiryPage;
    }

    /**
     * Sets the value of the enableCustomFlowsOnExpiryPage property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableCustomFlowsOnExpiryPage(Boolean value) {
        this.enableCustomFlowsOnExpiryPage = value;
    }

    /**
     * Gets the value of the enableDealManagement property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableDealManagement() {
        return enableDealManagement;
    }

    /**
     * Sets the value of the enableDealManagement property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableDealManagement(Boolean value) {
        this.enableDealManagement = value;
    }

    /**
     * Gets the value of the enableDiscoveryFrameworkMetadata property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableDiscoveryFrameworkMetadata() {
        return enableDiscoveryFrameworkMetadata;
    }

    /**
     * Sets the value of the enableDiscoveryFrameworkMetadata property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableDiscoveryFrameworkMetadata(Boolean value) {
        this.enableDiscoveryFrameworkMetadata = value;
    }

    /**
     * Gets the value of the enableEinsteinDocReader property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableEinsteinDocReader() {
        return enableEinsteinDocReader;
    }

    /**
     * Sets the value of the enableEinsteinDocReader property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableEinsteinDocReader(Boolean value) {
        this.enableEinsteinDocReader = value;
    }

    /**
     * Gets the value of the enableEinsteinVisits property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableEinsteinVisits() {
        return enableEinsteinVisits;
    }

    /**
     * Sets the value of the enableEinsteinVisits property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableEinsteinVisits(Boolean value) {
        this.enableEinsteinVisits = value;
    }

    /**
     * Gets the value of the enableEnhancedQuestionCreation property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableEnhancedQuestionCreation() {
        return enableEnhancedQuestionCreation;
    }

    /**
     * Sets the value of the enableEnhancedQuestionCreation property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableEnhancedQuestionCreation(Boolean value) {
        this.enableEnhancedQuestionCreation = value;
    }

    /**
     * Gets the value of the enableEventManagementOrgPref property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableEventManagementOrgPref() {
        return enableEventManagementOrgPref;
    }

    /**
     * Sets the value of the enableEventManagementOrgPref property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableEventManagementOrgPref(Boolean value) {
        this.enableEventManagementOrgPref = value;
    }

    /**
     * Gets the value of the enableEventWriteOrgPref property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableEventWriteOrgPref() {
        return enableEventWriteOrgPref;
    }

    /**
     * Sets the value of the enableEventWriteOrgPref property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableEventWriteOrgPref(Boolean value) {
        this.enableEventWriteOrgPref = value;
    }

    /**
     * Gets the value of the enableExistingHealthCloudOrg property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableExistingHealthCloudOrg() {
        return enableExistingHealthCloudOrg;
    }

    /**
     * Sets the value of the enableExistingHealthCloudOrg property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableExistingHealthCloudOrg(Boolean value) {
        this.enableExistingHealthCloudOrg = value;
    }

    /**
     * Gets the value of the enableFSCInsuranceReport property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableFSCInsuranceReport() {
        return enableFSCInsuranceReport;
    }

    /**
     * Sets the value of the enableFSCInsuranceReport property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableFSCInsuranceReport(Boolean value) {
        this.enableFSCInsuranceReport = value;
    }

    /**
     * Gets the value of the enableFinancialDealCallReportCmpPref property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableFinancialDealCallReportCmpPref() {
        return enableFinancialDealCallReportCmpPref;
    }

    /**
     * Sets the value of the enableFinancialDealCallReportCmpPref property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableFinancialDealCallReportCmpPref(Boolean value) {
        this.enableFinancialDealCallReportCmpPref = value;
    }

    /**
     * Gets the value of the enableFinancialDealCallReportPref property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableFinancialDealCallReportPref() {
        return enableFinancialDealCallReportPref;
    }

    /**
     * Sets the value of the enableFinancialDealCallReportPref property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableFinancialDealCallReportPref(Boolean value) {
        this.enableFinancialDealCallReportPref = value;
    }

    /**
     * Gets the value of the enableFinancialDealRoleHierarchy property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableFinancialDealRoleHierarchy() {
        return enableFinancialDealRoleHierarchy;
    }

    /**
     * Sets the value of the enableFinancialDealRoleHierarchy property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableFinancialDealRoleHierarchy(Boolean value) {
        this.enableFinancialDealRoleHierarchy = value;
    }

    /**
     * Gets the value of the enableHCReferralScoring property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableHCReferralScoring() {
        return enableHCReferralScoring;
    }

    /**
     * Sets the value of the enableHCReferralScoring property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableHCReferralScoring(Boolean value) {
        this.enableHCReferralScoring = value;
    }

    /**
     * Gets the value of the enableIESentimentAnalysis property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableIESentimentAnalysis() {
        return enableIESentimentAnalysis;
    }

    /**
     * Sets the value of the enableIESentimentAnalysis property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableIESentimentAnalysis(Boolean value) {
        this.enableIESentimentAnalysis = value;
    }

    /**
     * Gets the value of the enableIndustriesAssessment property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableIndustriesAssessment() {
        return enableIndustriesAssessment;
    }

    /**
     * Sets the value of the enableIndustriesAssessment property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableIndustriesAssessment(Boolean value) {
        this.enableIndustriesAssessment = value;
    }

    /**
     * Gets the value of the enableIndustriesRebates property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableIndustriesRebates() {
        return enableIndustriesRebates;
    }

    /**
     * Sets the value of the enableIndustriesRebates property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableIndustriesRebates(Boolean value) {
        this.enableIndustriesRebates = value;
    }

    /**
     * Gets the value of the enableInteractionRoleHierarchy property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableInteractionRoleHierarchy() {
        return enableInteractionRoleHierarchy;
    }

    /**
     * Sets the value of the enableInteractionRoleHierarchy property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableInteractionRoleHierarchy(Boolean value) {
        this.enableInteractionRoleHierarchy = value;
    }

    /**
     * Gets the value of the enableInteractionSummaryPref property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableInteractionSummaryPref() {
        return enableInteractionSummaryPref;
    }

    /**
     * Sets the value of the enableInteractionSummaryPref property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableInteractionSummaryPref(Boolean value) {
        this.enableInteractionSummaryPref = value;
    }

    /**
     * Gets the value of the enableInteractionSummaryRoleHierarchy property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableInteractionSummaryRoleHierarchy() {
        return enableInteractionSummaryRoleHierarchy;
    }

    /**
     * Sets the value of the enableInteractionSummaryRoleHierarchy property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableInteractionSummaryRoleHierarchy(Boolean value) {
        this.enableInteractionSummaryRoleHierarchy = value;
    }

    /**
     * Gets the value of the enableManyToManyRelationships property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableManyToManyRelationships() {
        return enableManyToManyRelationships;
    }

    /**
     * Sets the value of the enableManyToManyRelationships property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableManyToManyRelationships(Boolean value) {
        this.enableManyToManyRelationships = value;
    }

    /**
     * Gets the value of the enableMedRecSetting property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableMedRecSetting() {
        return enableMedRecSetting;
    }

    /**
     * Sets the value of the enableMedRecSetting property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableMedRecSetting(Boolean value) {
        this.enableMedRecSetting = value;
    }

    /**
     * Gets the value of the enableMedicalDeviceEnabled property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableMedicalDeviceEnabled() {
        return enableMedicalDeviceEnabled;
    }

    /**
     * Sets the value of the enableMedicalDeviceEnabled property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableMedicalDeviceEnabled(Boolean value) {
        this.enableMedicalDeviceEnabled = value;
    }

    /**
     * Gets the value of the enableMedicationManagementEnabled property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableMedicationManagementEnabled() {
        return enableMedicationManagementEnabled;
    }

    /**
     * Sets the value of the enableMedicationManagementEnabled property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableMedicationManagementEnabled(Boolean value) {
        this.enableMedicationManagementEnabled = value;
    }

    /**
     * Gets the value of the enableMortgageRlaTotalsOrgPref property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableMortgageRlaTotalsOrgPref() {
        return enableMortgageRlaTotalsOrgPref;
    }

    /**
     * Sets the value of the enableMortgageRlaTotalsOrgPref property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableMortgageRlaTotalsOrgPref(Boolean value) {
        this.enableMortgageRlaTotalsOrgPref = value;
    }

    /**
     * Gets the value of the enableMultiResourceOrgPref property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableMultiResourceOrgPref() {
        return enableMultiResourceOrgPref;
    }

    /**
     * Sets the value of the enableMultiResourceOrgPref property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableMultiResourceOrgPref(Boolean value) {
        this.enableMultiResourceOrgPref = value;
    }

    /**
     * Gets the value of the enableMultipleCareProgramEnrolleeOrgPref property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableMultipleCareProgramEnrolleeOrgPref() {
        return enableMultipleCareProgramEnrolleeOrgPref;
    }

    /**
     * Sets the value of the enableMultipleCareProgramEnrolleeOrgPref property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableMultipleCareProgramEnrolleeOrgPref(Boolean value) {
        this.enableMultipleCareProgramEnrolleeOrgPref = value;
    }

    /**
     * Gets the value of the enableObjectDetection property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableObjectDetection() {
        return enableObjectDetection;
    }

    /**
     * Sets the value of the enableObjectDetection property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableObjectDetection(Boolean value) {
        this.enableObjectDetection = value;
    }

    /**
     * Gets the value of the enableOverbookingOrgPref property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableOverbookingOrgPref() {
        return enableOverbookingOrgPref;
    }

    /**
     * Sets the value of the enableOverbookingOrgPref property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableOverbookingOrgPref(Boolean value) {
        this.enableOverbookingOrgPref = value;
    }

    /**
     * Gets the value of the enablePatientAppointmentSchedulingOrgPref property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnablePatientAppointmentSchedulingOrgPref() {
        return enablePatientAppointmentSchedulingOrgPref;
    }

    /**
     * Sets the value of the enablePatientAppointmentSchedulingOrgPref property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnablePatientAppointmentSchedulingOrgPref(Boolean value) {
        this.enablePatientAppointmentSchedulingOrgPref = value;
    }

    /**
     * Gets the value of the enablePolicyAdministration property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnablePolicyAdministration() {
        return enablePolicyAdministration;
    }

    /**
     * Sets the value of the enablePolicyAdministration property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnablePolicyAdministration(Boolean value) {
        this.enablePolicyAdministration = value;
    }

    /**
     * Gets the value of the enableProviderSearchSyncOrgPref property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableProviderSearchSyncOrgPref() {
        return enableProviderSearchSyncOrgPref;
    }

    /**
     * Sets the value of the enableProviderSearchSyncOrgPref property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableProviderSearchSyncOrgPref(Boolean value) {
        this.enableProviderSearchSyncOrgPref = value;
    }

    /**
     * Gets the value of the enableRBLUsingCalcService property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableRBLUsingCalcService() {
        return enableRBLUsingCalcService;
    }

    /**
     * Sets the value of the enableRBLUsingCalcService property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableRBLUsingCalcService(Boolean value) {
        this.enableRBLUsingCalcService = value;
    }

    /**
     * Gets the value of the enableRecordRollup property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableRecordRollup() {
        return enableRecordRollup;
    }

    /**
     * Sets the value of the enableRecordRollup property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableRecordRollup(Boolean value) {
        this.enableRecordRollup = value;
    }

    /**
     * Gets the value of the enableReferralScoring property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableReferralScoring() {
        return enableReferralScoring;
    }

    /**
     * Sets the value of the enableReferralScoring property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableReferralScoring(Boolean value) {
        this.enableReferralScoring = value;
    }

    /**
     * Gets the value of the enableSCAssignFootprint property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableSCAssignFootprint() {
        return enableSCAssignFootprint;
    }

    /**
     * Sets the value of the enableSCAssignFootprint property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableSCAssignFootprint(Boolean value) {
        this.enableSCAssignFootprint = value;
    }

    /**
     * Gets the value of the enableSCBEIEnabled property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableSCBEIEnabled() {
        return enableSCBEIEnabled;
    }

    /**
     * Sets the value of the enableSCBEIEnabled property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableSCBEIEnabled(Boolean value) {
        this.enableSCBEIEnabled = value;
    }

    /**
     * Gets the value of the enableSCCarbonAccounting property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableSCCarbonAccounting() {
        return enableSCCarbonAccounting;
    }

    /**
     * Sets the value of the enableSCCarbonAccounting property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableSCCarbonAccounting(Boolean value) {
        this.enableSCCarbonAccounting = value;
    }

    /**
     * Gets the value of the enableSCCreateFootprint property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableSCCreateFootprint() {
        return enableSCCreateFootprint;
    }

    /**
     * Sets the value of the enableSCCreateFootprint property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableSCCreateFootprint(Boolean value) {
        this.enableSCCreateFootprint = value;
    }

    /**
     * Gets the value of the enableSCDGF property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableSCDGF() {
        return enableSCDGF;
    }

    /**
     * Sets the value of the enableSCDGF property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableSCDGF(Boolean value) {
        this.enableSCDGF = value;
    }

    /**
     * Gets the value of the enableSCEmssnsForecasting property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableSCEmssnsForecasting() {
        return enableSCEmssnsForecasting;
    }

    /**
     * Sets the value of the enableSCEmssnsForecasting property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableSCEmssnsForecasting(Boolean value) {
        this.enableSCEmssnsForecasting = value;
    }

    /**
     * Gets the value of the enableSCExternalEngMgmt property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableSCExternalEngMgmt() {
        return enableSCExternalEngMgmt;
    }

    /**
     * Sets the value of the enableSCExternalEngMgmt property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableSCExternalEngMgmt(Boolean value) {
        this.enableSCExternalEngMgmt = value;
    }

    /**
     * Gets the value of the enableSCGenrateCnsmpRcd property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableSCGenrateCnsmpRcd() {
        return enableSCGenrateCnsmpRcd;
    }

    /**
     * Sets the value of the enableSCGenrateCnsmpRcd property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableSCGenrateCnsmpRcd(Boolean value) {
        this.enableSCGenrateCnsmpRcd = value;
    }

    /**
     * Gets the value of the enableSCScope3HubEnabled property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableSCScope3HubEnabled() {
        return enableSCScope3HubEnabled;
    }

    /**
     * Sets the value of the enableSCScope3HubEnabled property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableSCScope3HubEnabled(Boolean value) {
        this.enableSCScope3HubEnabled = value;
    }

    /**
     * Gets the value of the enableSCSplitCnsmpRcd property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableSCSplitCnsmpRcd() {
        return enableSCSplitCnsmpRcd;
    }

    /**
     * Sets the value of the enableSCSplitCnsmpRcd property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableSCSplitCnsmpRcd(Boolean value) {
        this.enableSCSplitCnsmpRcd = value;
    }

    /**
     * Gets the value of the enableSCTargetSetting property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableSCTargetSetting() {
        return enableSCTargetSetting;
    }

    /**
     * Sets the value of the enableSCTargetSetting property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableSCTargetSetting(Boolean value) {
        this.enableSCTargetSetting = value;
    }

    /**
     * Gets the value of the enableSCWasteManagement property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableSCWasteManagement() {
        return enableSCWasteManagement;
    }

    /**
     * Sets the value of the enableSCWasteManagement property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableSCWasteManagement(Boolean value) {
        this.enableSCWasteManagement = value;
    }

    /**
     * Gets the value of the enableSentimentAnalysis property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableSentimentAnalysis() {
        return enableSentimentAnalysis;
    }

    /**
     * Sets the value of the enableSentimentAnalysis property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableSentimentAnalysis(Boolean value) {
        this.enableSentimentAnalysis = value;
    }

    /**
     * Gets the value of the enableShareSaWithArOrgPref property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableShareSaWithArOrgPref() {
        return enableShareSaWithArOrgPref;
    }

    /**
     * Sets the value of the enableShareSaWithArOrgPref property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableShareSaWithArOrgPref(Boolean value) {
        this.enableShareSaWithArOrgPref = value;
    }

    /**
     * Gets the value of the enableSlackForCib property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableSlackForCib() {
        return enableSlackForCib;
    }

    /**
     * Sets the value of the enableSlackForCib property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableSlackForCib(Boolean value) {
        this.enableSlackForCib = value;
    }

    /**
     * Gets the value of the enableSmartTags property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableSmartTags() {
        return enableSmartTags;
    }

    /**
     * Sets the value of the enableSmartTags property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableSmartTags(Boolean value) {
        this.enableSmartTags = value;
    }

    /**
     * Gets the value of the enableSustainabilityCloud property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableSustainabilityCloud() {
        return enableSustainabilityCloud;
    }

    /**
     * Sets the value of the enableSustainabilityCloud property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableSustainabilityCloud(Boolean value) {
        this.enableSustainabilityCloud = value;
    }

    /**
     * Gets the value of the enableTextExtract property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableTextExtract() {
        return enableTextExtract;
    }

    /**
     * Sets the value of the enableTextExtract property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableTextExtract(Boolean value) {
        this.enableTextExtract = value;
    }

    /**
     * Gets the value of the enableTimelinePref property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableTimelinePref() {
        return enableTimelinePref;
    }

    /**
     * Sets the value of the enableTimelinePref property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableTimelinePref(Boolean value) {
        this.enableTimelinePref = value;
    }

    /**
     * Gets the value of the enableTopicOrTemplate property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableTopicOrTemplate() {
        return enableTopicOrTemplate;
    }

    /**
     * Sets the value of the enableTopicOrTemplate property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableTopicOrTemplate(Boolean value) {
        this.enableTopicOrTemplate = value;
    }

    /**
     * Gets the value of the enableTopicTimeSlot property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableTopicTimeSlot() {
        return enableTopicTimeSlot;
    }

    /**
     * Sets the value of the enableTopicTimeSlot property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableTopicTimeSlot(Boolean value) {
        this.enableTopicTimeSlot = value;
    }

    /**
     * Gets the value of the enableVideoVisitsOrgPref property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableVideoVisitsOrgPref() {
        return enableVideoVisitsOrgPref;
    }

    /**
     * Sets the value of the enableVideoVisitsOrgPref property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableVideoVisitsOrgPref(Boolean value) {
        this.enableVideoVisitsOrgPref = value;
    }

    /**
     * Gets the value of the enableVisitCalendarSync property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableVisitCalendarSync() {
        return enableVisitCalendarSync;
    }

    /**
     * Sets the value of the enableVisitCalendarSync property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableVisitCalendarSync(Boolean value) {
        this.enableVisitCalendarSync = value;
    }

    /**
     * Gets the value of the enableVisitInventoryEnabled property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnableVisitInventoryEnabled() {
        return enableVisitInventoryEnabled;
    }

    /**
     * Sets the value of the enableVisitInventoryEnabled property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnableVisitInventoryEnabled(Boolean value) {
        this.enableVisitInventoryEnabled = value;
    }

    /**
     * Gets the value of the loanApplicantAddressAutoCreation property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isLoanApplicantAddressAutoCreation() {
        return loanApplicantAddressAutoCreation;
    }

    /**
     * Sets the value of the loanApplicantAddressAutoCreation property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setLoanApplicantAddressAutoCreation(Boolean value) {
        this.loanApplicantAddressAutoCreation = value;
    }

    /**
     * Gets the value of the loanApplicantAutoCreation property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isLoanApplicantAutoCreation() {
        return loanApplicantAutoCreation;
    }

    /**
     * Sets the value of the loanApplicantAutoCreation property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setLoanApplicantAutoCreation(Boolean value) {
        this.loanApplicantAutoCreation = value;
    }

    /**
     * Gets the value of the rlaEditIfAccHasEdit property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isRlaEditIfAccHasEdit() {
        return rlaEditIfAccHasEdit;
    }

    /**
     * Sets the value of the rlaEditIfAccHasEdit property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setRlaEditIfAccHasEdit(Boolean value) {
        this.rlaEditIfAccHasEdit = value;
    }

    /**
     * Gets the value of the transformRBLtoDPE property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isTransformRBLtoDPE() {
        return transformRBLtoDPE;
    }

    /**
     * Sets the value of the transformRBLtoDPE property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setTransformRBLtoDPE(Boolean value) {
        this.transformRBLtoDPE = value;
    }

}
