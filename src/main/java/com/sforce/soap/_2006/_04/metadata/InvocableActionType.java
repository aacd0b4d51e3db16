/*
 * Maps each string value that the InvocableActionType schema type allows to one Java constant,
 * declared in the same order as the strings in the schema fragment. Each constant holds its XML
 * text twice: in its XmlEnumValue annotation, which the JAXB binding reads when converting between
 * XML text and constants, and as the constructor argument stored in the value field, which value()
 * returns and fromValue() searches. fromValue() compares strings exactly, including case, walks
 * the constants in declaration order, and throws IllegalArgumentException when none match. The
 * type holds no mutable state; its constants are created once, when the enum class initializes.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour InvocableActionType.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * <p>
 * <pre>
 * &lt;simpleType name="InvocableActionType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="apex"/&gt;
 *     &lt;enumeration value="chatterPost"/&gt;
 *     &lt;enumeration value="contentWorkspaceEnableFolders"/&gt;
 *     &lt;enumeration value="emailAlert"/&gt;
 *     &lt;enumeration value="emailSimple"/&gt;
 *     &lt;enumeration value="externalService"/&gt;
 *     &lt;enumeration value="flow"/&gt;
 *     &lt;enumeration value="metricRefresh"/&gt;
 *     &lt;enumeration value="quickAction"/&gt;
 *     &lt;enumeration value="submit"/&gt;
 *     &lt;enumeration value="thanks"/&gt;
 *     &lt;enumeration value="thunderResponse"/&gt;
 *     &lt;enumeration value="createServiceReport"/&gt;
 *     &lt;enumeration value="deployOrchestration"/&gt;
 *     &lt;enumeration value="createResponseEventAction"/&gt;
 *     &lt;enumeration value="sfdcOutputAction"/&gt;
 *     &lt;enumeration value="invokeOrchOutputFlow"/&gt;
 *     &lt;enumeration value="generateWorkOrders"/&gt;
 *     &lt;enumeration value="deactivateSessionPermSet"/&gt;
 *     &lt;enumeration value="activateSessionPermSet"/&gt;
 *     &lt;enumeration value="aggregateValue"/&gt;
 *     &lt;enumeration value="orchestrationTimer"/&gt;
 *     &lt;enumeration value="orchestrationDebugLog"/&gt;
 *     &lt;enumeration value="choosePricebook"/&gt;
 *     &lt;enumeration value="component"/&gt;
 *     &lt;enumeration value="liveMessageNotification"/&gt;
 *     &lt;enumeration value="scaleCacheAsyncRefresh"/&gt;
 *     &lt;enumeration value="skillsBasedRouting"/&gt;
 *     &lt;enumeration value="addSkillRequirements"/&gt;
 *     &lt;enumeration value="addScreenPop"/&gt;
 *     &lt;enumeration value="routeWork"/&gt;
 *     &lt;enumeration value="checkAvailabilityForRouting"/&gt;
 *     &lt;enumeration value="createCustomField"/&gt;
 *     &lt;enumeration value="assignTrailheadBadge"/&gt;
 *     &lt;enumeration value="insightFeedback"/&gt;
 *     &lt;enumeration value="publishKnowledgeArticles"/&gt;
 *     &lt;enumeration value="routingAddressVerification"/&gt;
 *     &lt;enumeration value="assignTargetToSalesCadence"/&gt;
 *     &lt;enumeration value="removeTargetFromSalesCadence"/&gt;
 *     &lt;enumeration value="modifyCadenceTrackerAttributes"/&gt;
 *     &lt;enumeration value="invocableApplyLeadAssignmentRules"/&gt;
 *     &lt;enumeration value="pauseSalesCadenceTracker"/&gt;
 *     &lt;enumeration value="resumeSalesCadenceTracker"/&gt;
 *     &lt;enumeration value="changeSalesCadenceTargetAssignee"/&gt;
 *     &lt;enumeration value="sendSalesCadenceEvent"/&gt;
 *     &lt;enumeration value="selectTemplateForSalesCadenceStepTracker"/&gt;
 *     &lt;enumeration value="assignKnowledgeArticles"/&gt;
 *     &lt;enumeration value="createDraftFromOnlineKnowledgeArticle"/&gt;
 *     &lt;enumeration value="archiveKnowledgeArticles"/&gt;
 *     &lt;enumeration value="restoreKnowledgeArticleVersion"/&gt;
 *     &lt;enumeration value="customNotificationAction"/&gt;
 *     &lt;enumeration value="submitDigitalFormResponse"/&gt;
 *     &lt;enumeration value="contactRequestAction"/&gt;
 *     &lt;enumeration value="saveAppointment"/&gt;
 *     &lt;enumeration value="saveAppointmentInvitationDetails"/&gt;
 *     &lt;enumeration value="deleteKnowledgeArticles"/&gt;
 *     &lt;enumeration value="submitKnowledgeArticleForTranslation"/&gt;
 *     &lt;enumeration value="einsteinEPLitePredictionAction"/&gt;
 *     &lt;enumeration value="cartToOrderAction"/&gt;
 *     &lt;enumeration value="orderToCartAction"/&gt;
 *     &lt;enumeration value="activateOrderAction"/&gt;
 *     &lt;enumeration value="refreshActualsCalculation"/&gt;
 *     &lt;enumeration value="cancelAppointment"/&gt;
 *     &lt;enumeration value="recalculateForecast"/&gt;
 *     &lt;enumeration value="getBenefitAndCalculateRebateAmount"/&gt;
 *     &lt;enumeration value="upsertCustomRebatePayout"/&gt;
 *     &lt;enumeration value="calculateRebateAmountAndUpsertPayout"/&gt;
 *     &lt;enumeration value="processRebatesBatchCalculationJob"/&gt;
 *     &lt;enumeration value="generateRebatePayoutPeriods"/&gt;
 *     &lt;enumeration value="calculateAdvancedAccountForecast"/&gt;
 *     &lt;enumeration value="processAccountForecasts"/&gt;
 *     &lt;enumeration value="managedContentReleasePublish"/&gt;
 *     &lt;enumeration value="editQuipDocument"/&gt;
 *     &lt;enumeration value="attachQuipDocumentToRecord"/&gt;
 *     &lt;enumeration value="createQuipDocument"/&gt;
 *     &lt;enumeration value="createQuipFolder"/&gt;
 *     &lt;enumeration value="addUsersToQuipDocument"/&gt;
 *     &lt;enumeration value="removeUsersFromQuipDocument"/&gt;
 *     &lt;enumeration value="copyQuipDocument"/&gt;
 *     &lt;enumeration value="addMessageToQuipDocument"/&gt;
 *     &lt;enumeration value="addQuipDocumentToFolder"/&gt;
 *     &lt;enumeration value="removeQuipDocumentFromFolder"/&gt;
 *     &lt;enumeration value="createQuipChat"/&gt;
 *     &lt;enumeration value="addMessageToQuipChat"/&gt;
 *     &lt;enumeration value="addUsersToQuipChat"/&gt;
 *     &lt;enumeration value="removeUsersFromQuipChat"/&gt;
 *     &lt;enumeration value="copyQuipContent"/&gt;
 *     &lt;enumeration value="lockQuipDocument"/&gt;
 *     &lt;enumeration value="lockQuipSection"/&gt;
 *     &lt;enumeration value="quipLivePaste"/&gt;
 *     &lt;enumeration value="exportQuipDocumentToPdf"/&gt;
 *     &lt;enumeration value="priceCart"/&gt;
 *     &lt;enumeration value="cartInitiateAsyncStep"/&gt;
 *     &lt;enumeration value="cartCompleteAsyncStep"/&gt;
 *     &lt;enumeration value="cancelCartAsyncOperation"/&gt;
 *     &lt;enumeration value="createCart"/&gt;
 *     &lt;enumeration value="addCartItem"/&gt;
 *     &lt;enumeration value="deleteCart"/&gt;
 *     &lt;enumeration value="cancelFulfillmentOrderItem"/&gt;
 *     &lt;enumeration value="createFulfillmentOrder"/&gt;
 *     &lt;enumeration value="createInvoiceFromFulfillmentOrder"/&gt;
 *     &lt;enumeration value="createFulfillmentOrders"/&gt;
 *     &lt;enumeration value="createOrderPaymentSummary"/&gt;
 *     &lt;enumeration value="cancelOrderItemSummariesPreview"/&gt;
 *     &lt;enumeration value="cancelOrderItemSummariesSubmit"/&gt;
 *     &lt;enumeration value="createCreditMemoOrderSummary"/&gt;
 *     &lt;enumeration value="ensureFundsOrderSummaryAsync"/&gt;
 *     &lt;enumeration value="ensureRefundsOrderSummaryAsync"/&gt;
 *     &lt;enumeration value="returnOrderItemSummariesPreview"/&gt;
 *     &lt;enumeration value="returnOrderItemSummariesSubmit"/&gt;
 *     &lt;enumeration value="createReturnOrder"/&gt;
 *     &lt;enumeration value="createOrderSummary"/&gt;
 *     &lt;enumeration value="adjustOrderItemSummariesPreview"/&gt;
 *     &lt;enumeration value="adjustOrderItemSummariesSubmit"/&gt;
 *     &lt;enumeration value="addOrderItemSummarySubmit"/&gt;
 *     &lt;enumeration value="createOrderFromQuote"/&gt;
 *     &lt;enumeration value="createOrUpdateAssetFromOrder"/&gt;
 *     &lt;enumeration value="createBillingScheduleFromOrderItem"/&gt;
 *     &lt;enumeration value="changeFinancePeriodStatus"/&gt;
 *     &lt;enumeration value="applyPayment"/&gt;
 *     &lt;enumeration value="paymentSale"/&gt;
 *     &lt;enumeration value="createInvoiceFromOrder"/&gt;
 *     &lt;enumeration value="ociTransferReservation"/&gt;
 *     &lt;enumeration value="ociReleaseReservation"/&gt;
 *     &lt;enumeration value="ociGetAvailability"/&gt;
 *     &lt;enumeration value="ociFulfillReservation"/&gt;
 *     &lt;enumeration value="ociCreateReservation"/&gt;
 *     &lt;enumeration value="orderRoutingRankByAverageDistance"/&gt;
 *     &lt;enumeration value="orderRoutingFindRoutesWithFewestSplits"/&gt;
 *     &lt;enumeration value="orderRoutingFindRoutesWithFewestSplitsUsingOCI"/&gt;
 *     &lt;enumeration value="holdFulfillmentOrderCapacity"/&gt;
 *     &lt;enumeration value="releaseHeldFulfillmentOrderCapacity"/&gt;
 *     &lt;enumeration value="confirmHeldFulfillmentOrderCapacity"/&gt;
 *     &lt;enumeration value="getFulfillmentOrderCapacityValues"/&gt;
 *     &lt;enumeration value="print"/&gt;
 *     &lt;enumeration value="exportSurveyResponses"/&gt;
 *     &lt;enumeration value="checkoutSessionAction"/&gt;
 *     &lt;enumeration value="checkCartInventoryAction"/&gt;
 *     &lt;enumeration value="calcCartTaxesAction"/&gt;
 *     &lt;enumeration value="calcCartShipmentAction"/&gt;
 *     &lt;enumeration value="calcCartPromotionsAction"/&gt;
 *     &lt;enumeration value="sendSurveyInvitation"/&gt;
 *     &lt;enumeration value="publishPardotContent"/&gt;
 *     &lt;enumeration value="storeReplyRecommendationsFeedback"/&gt;
 *     &lt;enumeration value="marketingEmail"/&gt;
 *     &lt;enumeration value="updateCheckoutSessionStateAction"/&gt;
 *     &lt;enumeration value="massUpdateAccountForecast"/&gt;
 *     &lt;enumeration value="massUpdateSalesAgreement"/&gt;
 *     &lt;enumeration value="decisionTableAction"/&gt;
 *     &lt;enumeration value="runDecisionMatrix"/&gt;
 *     &lt;enumeration value="createFinancialRecords"/&gt;
 *     &lt;enumeration value="addWorkPlans"/&gt;
 *     &lt;enumeration value="addWorkSteps"/&gt;
 *     &lt;enumeration value="generateWorkPlans"/&gt;
 *     &lt;enumeration value="deleteWorkPlans"/&gt;
 *     &lt;enumeration value="pardotGetListx"/&gt;
 *     &lt;enumeration value="pardotAddToListMembership"/&gt;
 *     &lt;enumeration value="getTier"/&gt;
 *     &lt;enumeration value="changeTier"/&gt;
 *     &lt;enumeration value="changeAllTierOrNone"/&gt;
 *     &lt;enumeration value="getPointsBalance"/&gt;
 *     &lt;enumeration value="updateAcctMgrTarget"/&gt;
 *     &lt;enumeration value="creditPoints"/&gt;
 *     &lt;enumeration value="debitPoints"/&gt;
 *     &lt;enumeration value="batchJobAction"/&gt;
 *     &lt;enumeration value="dataProcessingEngineAction"/&gt;
 *     &lt;enumeration value="adjustPointsAction"/&gt;
 *     &lt;enumeration value="cancelRedemption"/&gt;
 *     &lt;enumeration value="cancelAccrual"/&gt;
 *     &lt;enumeration value="addRebateMemberList"/&gt;
 *     &lt;enumeration value="saveRecommendationDecision"/&gt;
 *     &lt;enumeration value="outboundMessage"/&gt;
 *     &lt;enumeration value="internalTestAction"/&gt;
 *     &lt;enumeration value="getDialerSoftphonePathSuffix"/&gt;
 *     &lt;enumeration value="performMultiLevelRollups"/&gt;
 *     &lt;enumeration value="rebatesProcessCSV"/&gt;
 *     &lt;enumeration value="processMemberBenefitAction"/&gt;
 *     &lt;enumeration value="assignMemberTierBenefits"/&gt;
 *     &lt;enumeration value="dynamicSendSurveyInvitation"/&gt;
 *     &lt;enumeration value="getIntelligentAccountSettingsToken"/&gt;
 *     &lt;enumeration value="issueVoucher"/&gt;
 *     &lt;enumeration value="setCheckoutDeliveryMethod"/&gt;
 *     &lt;enumeration value="refreshDecisionTable"/&gt;
 *     &lt;enumeration value="evaluationFlow"/&gt;
 *     &lt;enumeration value="stepInteractive"/&gt;
 *     &lt;enumeration value="stepBackground"/&gt;
 *     &lt;enumeration value="managedContentVersionPublish"/&gt;
 *     &lt;enumeration value="managedContentVersionUnpublish"/&gt;
 *     &lt;enumeration value="generateKnowledgeLogData"/&gt;
 *     &lt;enumeration value="submitFailedRecordsBatchJob"/&gt;
 *     &lt;enumeration value="getEligibleProgramRebateTypes"/&gt;
 *     &lt;enumeration value="returnReturnOrderItems"/&gt;
 *     &lt;enumeration value="slackPostMessage"/&gt;
 *     &lt;enumeration value="slackUpdateMessage"/&gt;
 *     &lt;enumeration value="slackPinMessage"/&gt;
 *     &lt;enumeration value="slackCreateChannel"/&gt;
 *     &lt;enumeration value="slackInviteUsersToChannel"/&gt;
 *     &lt;enumeration value="slackCheckUsersAreConnectedToSlack"/&gt;
 *     &lt;enumeration value="slackArchiveChannel"/&gt;
 *     &lt;enumeration value="slackGetConversationInfo"/&gt;
 *     &lt;enumeration value="getLoyaltyPromotionBasedOnSalesforceCDP"/&gt;
 *     &lt;enumeration value="transferMemberPointsToGroups"/&gt;
 *     &lt;enumeration value="getLoyaltyPromotion"/&gt;
 *     &lt;enumeration value="createServiceDocument"/&gt;
 *     &lt;enumeration value="createArticleRecommendations"/&gt;
 *     &lt;enumeration value="discoveryPredict"/&gt;
 *     &lt;enumeration value="processProgramRebateTypeProducts"/&gt;
 *     &lt;enumeration value="fetchCaseClassificationRecommendations"/&gt;
 *     &lt;enumeration value="applyCaseClassificationRecommendations"/&gt;
 *     &lt;enumeration value="updateProgressForCumulativePromotionUsage"/&gt;
 *     &lt;enumeration value="updateAdvancedAccountForecastSetPartner"/&gt;
 *     &lt;enumeration value="swarmingCollaborationToolSettings"/&gt;
 *     &lt;enumeration value="getArticleSmartLinkUrl"/&gt;
 *     &lt;enumeration value="performSurveySentimentAnalysis"/&gt;
 *     &lt;enumeration value="pardotSlackCompletionActionNotification"/&gt;
 *     &lt;enumeration value="calculateProjectedRebateAmount"/&gt;
 *     &lt;enumeration value="runProgramProcessForTransactionJournal"/&gt;
 *     &lt;enumeration value="goalAchievedAction"/&gt;
 *     &lt;enumeration value="buildIdentityVerification"/&gt;
 *     &lt;enumeration value="getVerificationData"/&gt;
 *     &lt;enumeration value="createEinsteinDocReaderLogic"/&gt;
 *     &lt;enumeration value="sendNotification"/&gt;
 *     &lt;enumeration value="uploadBlockchainData"/&gt;
 *     &lt;enumeration value="saveMemberVerificationSteps"/&gt;
 *     &lt;enumeration value="limitRepetitions"/&gt;
 *     &lt;enumeration value="slackSendMessageToLaunchFlow"/&gt;
 *     &lt;enumeration value="manageRecurringSchedules"/&gt;
 *     &lt;enumeration value="importRecordsFromCsvFile"/&gt;
 *     &lt;enumeration value="authorizePayment"/&gt;
 *     &lt;enumeration value="getMemberActiveSegments"/&gt;
 *     &lt;enumeration value="managedContentVariantSetReadyStatus"/&gt;
 *     &lt;enumeration value="getAvailableSwarmObject"/&gt;
 *     &lt;enumeration value="runExpressionSet"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "InvocableActionType")
@XmlEnum
public enum InvocableActionType {

    /**
     * First constant, so its ordinal is 0 and values() yields it first; fromValue("apex")
     * therefore returns after a single comparison. Here, as in the pairs below, the annotation
     * text and the constructor argument are identical. JAXB conversion reads only the annotation,
     * while value() and fromValue read only the constructor argument, so if the two texts ever
     * differed, XML conversion and fromValue would map the same constant to different strings.
     */
    @XmlEnumValue("apex")
    APEX("apex"),
    /**
     * The Java name and the XML text differ in form. Enum.valueOf("CHATTER_POST") and
     * fromValue("chatterPost") both return this constant, but Enum.valueOf("chatterPost") throws
     * IllegalArgumentException because valueOf matches only declared names. Java serialization of
     * an enum also writes the name, so renaming a constant changes valueOf lookups and serialized
     * form while leaving the XML text and fromValue untouched.
     */
    @XmlEnumValue("chatterPost")
    CHATTER_POST("chatterPost"),
    @XmlEnumValue("contentWorkspaceEnableFolders")
    CONTENT_WORKSPACE_ENABLE_FOLDERS("contentWorkspaceEnableFolders"),
    @XmlEnumValue("emailAlert")
    EMAIL_ALERT("emailAlert"),
    @XmlEnumValue("emailSimple")
    EMAIL_SIMPLE("emailSimple"),
    @XmlEnumValue("externalService")
    EXTERNAL_SERVICE("externalService"),
    @XmlEnumValue("flow")
    FLOW("flow"),
    @XmlEnumValue("metricRefresh")
    METRIC_REFRESH("metricRefresh"),
    @XmlEnumValue("quickAction")
    QUICK_ACTION("quickAction"),
    /**
     * fromValue uses equals, not a prefix test. "submit" matches only this constant, even though
     * other strings further down, such as "submitDigitalFormResponse", begin with the same
     * letters. "Submit" with a capital S matches nothing and throws.
     */
    @XmlEnumValue("submit")
    SUBMIT("submit"),
    @XmlEnumValue("thanks")
    THANKS("thanks"),
    @XmlEnumValue("thunderResponse")
    THUNDER_RESPONSE("thunderResponse"),
    @XmlEnumValue("createServiceReport")
    CREATE_SERVICE_REPORT("createServiceReport"),
    @XmlEnumValue("deployOrchestration")
    DEPLOY_ORCHESTRATION("deployOrchestration"),
    @XmlEnumValue("createResponseEventAction")
    CREATE_RESPONSE_EVENT_ACTION("createResponseEventAction"),
    @XmlEnumValue("sfdcOutputAction")
    SFDC_OUTPUT_ACTION("sfdcOutputAction"),
    @XmlEnumValue("invokeOrchOutputFlow")
    INVOKE_ORCH_OUTPUT_FLOW("invokeOrchOutputFlow"),
    @XmlEnumValue("generateWorkOrders")
    GENERATE_WORK_ORDERS("generateWorkOrders"),
    /**
     * "activateSessionPermSet" on the next constant is a suffix of this constant's string. The
     * exact comparison keeps them apart: fromValue("activateSessionPermSet") skips this constant
     * and returns ACTIVATE_SESSION_PERM_SET. A contains or endsWith test would match this earlier
     * constant first.
     */
    @XmlEnumValue("deactivateSessionPermSet")
    DEACTIVATE_SESSION_PERM_SET("deactivateSessionPermSet"),
    @XmlEnumValue("activateSessionPermSet")
    ACTIVATE_SESSION_PERM_SET("activateSessionPermSet"),
    @XmlEnumValue("aggregateValue")
    AGGREGATE_VALUE("aggregateValue"),
    @XmlEnumValue("orchestrationTimer")
    ORCHESTRATION_TIMER("orchestrationTimer"),
    @XmlEnumValue("orchestrationDebugLog")
    ORCHESTRATION_DEBUG_LOG("orchestrationDebugLog"),
    @XmlEnumValue("choosePricebook")
    CHOOSE_PRICEBOOK("choosePricebook"),
    @XmlEnumValue("component")
    COMPONENT("component"),
    @XmlEnumValue("liveMessageNotification")
    LIVE_MESSAGE_NOTIFICATION("liveMessageNotification"),
    @XmlEnumValue("scaleCacheAsyncRefresh")
    SCALE_CACHE_ASYNC_REFRESH("scaleCacheAsyncRefresh"),
    @XmlEnumValue("skillsBasedRouting")
    SKILLS_BASED_ROUTING("skillsBasedRouting"),
    @XmlEnumValue("addSkillRequirements")
    ADD_SKILL_REQUIREMENTS("addSkillRequirements"),
    @XmlEnumValue("addScreenPop")
    ADD_SCREEN_POP("addScreenPop"),
    @XmlEnumValue("routeWork")
    ROUTE_WORK("routeWork"),
    @XmlEnumValue("checkAvailabilityForRouting")
    CHECK_AVAILABILITY_FOR_ROUTING("checkAvailabilityForRouting"),
    @XmlEnumValue("createCustomField")
    CREATE_CUSTOM_FIELD("createCustomField"),
    @XmlEnumValue("assignTrailheadBadge")
    ASSIGN_TRAILHEAD_BADGE("assignTrailheadBadge"),
    @XmlEnumValue("insightFeedback")
    INSIGHT_FEEDBACK("insightFeedback"),
    @XmlEnumValue("publishKnowledgeArticles")
    PUBLISH_KNOWLEDGE_ARTICLES("publishKnowledgeArticles"),
    @XmlEnumValue("routingAddressVerification")
    ROUTING_ADDRESS_VERIFICATION("routingAddressVerification"),
    @XmlEnumValue("assignTargetToSalesCadence")
    ASSIGN_TARGET_TO_SALES_CADENCE("assignTargetToSalesCadence"),
    @XmlEnumValue("removeTargetFromSalesCadence")
    REMOVE_TARGET_FROM_SALES_CADENCE("removeTargetFromSalesCadence"),
    @XmlEnumValue("modifyCadenceTrackerAttributes")
    MODIFY_CADENCE_TRACKER_ATTRIBUTES("modifyCadenceTrackerAttributes"),
    @XmlEnumValue("invocableApplyLeadAssignmentRules")
    INVOCABLE_APPLY_LEAD_ASSIGNMENT_RULES("invocableApplyLeadAssignmentRules"),
    @XmlEnumValue("pauseSalesCadenceTracker")
    PAUSE_SALES_CADENCE_TRACKER("pauseSalesCadenceTracker"),
    @XmlEnumValue("resumeSalesCadenceTracker")
    RESUME_SALES_CADENCE_TRACKER("resumeSalesCadenceTracker"),
    @XmlEnumValue("changeSalesCadenceTargetAssignee")
    CHANGE_SALES_CADENCE_TARGET_ASSIGNEE("changeSalesCadenceTargetAssignee"),
    @XmlEnumValue("sendSalesCadenceEvent")
    SEND_SALES_CADENCE_EVENT("sendSalesCadenceEvent"),
    @XmlEnumValue("selectTemplateForSalesCadenceStepTracker")
    SELECT_TEMPLATE_FOR_SALES_CADENCE_STEP_TRACKER("selectTemplateForSalesCadenceStepTracker"),
    @XmlEnumValue("assignKnowledgeArticles")
    ASSIGN_KNOWLEDGE_ARTICLES("assignKnowledgeArticles"),
    @XmlEnumValue("createDraftFromOnlineKnowledgeArticle")
    CREATE_DRAFT_FROM_ONLINE_KNOWLEDGE_ARTICLE("createDraftFromOnlineKnowledgeArticle"),
    @XmlEnumValue("archiveKnowledgeArticles")
    ARCHIVE_KNOWLEDGE_ARTICLES("archiveKnowledgeArticles"),
    @XmlEnumValue("restoreKnowledgeArticleVersion")
    RESTORE_KNOWLEDGE_ARTICLE_VERSION("restoreKnowledgeArticleVersion"),
    @XmlEnumValue("customNotificationAction")
    CUSTOM_NOTIFICATION_ACTION("customNotificationAction"),
    @XmlEnumValue("submitDigitalFormResponse")
    SUBMIT_DIGITAL_FORM_RESPONSE("submitDigitalFormResponse"),
    @XmlEnumValue("contactRequestAction")
    CONTACT_REQUEST_ACTION("contactRequestAction"),
    @XmlEnumValue("saveAppointment")
    SAVE_APPOINTMENT("saveAppointment"),
    @XmlEnumValue("saveAppointmentInvitationDetails")
    SAVE_APPOINTMENT_INVITATION_DETAILS("saveAppointmentInvitationDetails"),
    @XmlEnumValue("deleteKnowledgeArticles")
    DELETE_KNOWLEDGE_ARTICLES("deleteKnowledgeArticles"),
    @XmlEnumValue("submitKnowledgeArticleForTranslation")
    SUBMIT_KNOWLEDGE_ARTICLE_FOR_TRANSLATION("submitKnowledgeArticleForTranslation"),
    /**
     * The XML text keeps the capitals "EPLite", while the Java name splits them into EP_LITE.
     * Rebuilding the string mechanically from the name would give
     * "einsteinEpLitePredictionAction", which fromValue rejects. The stored string, not the
     * constant name, is what the code matches.
     */
    @XmlEnumValue("einsteinEPLitePredictionAction")
    EINSTEIN_EP_LITE_PREDICTION_ACTION("einsteinEPLitePredictionAction"),
    @XmlEnumValue("cartToOrderAction")
    CART_TO_ORDER_ACTION("cartToOrderAction"),
    @XmlEnumValue("orderToCartAction")
    ORDER_TO_CART_ACTION("orderToCartAction"),
    /**
     * Ordering of constants follows declaration, not the alphabet. "activateOrderAction" sorts
     * before "apex" as a string, yet ACTIVATE_ORDER_ACTION.compareTo(APEX) is positive because
     * APEX is declared first. EnumSet and EnumMap also iterate in this declared order.
     */
    @XmlEnumValue("activateOrderAction")
    ACTIVATE_ORDER_ACTION("activateOrderAction"),
    @XmlEnumValue("refreshActualsCalculation")
    REFRESH_ACTUALS_CALCULATION("refreshActualsCalculation"),
    @XmlEnumValue("cancelAppointment")
    CANCEL_APPOINTMENT("cancelAppointment"),
    @XmlEnumValue("recalculateForecast")
    RECALCULATE_FORECAST("recalculateForecast"),
    @XmlEnumValue("getBenefitAndCalculateRebateAmount")
    GET_BENEFIT_AND_CALCULATE_REBATE_AMOUNT("getBenefitAndCalculateRebateAmount"),
    @XmlEnumValue("upsertCustomRebatePayout")
    UPSERT_CUSTOM_REBATE_PAYOUT("upsertCustomRebatePayout"),
    @XmlEnumValue("calculateRebateAmountAndUpsertPayout")
    CALCULATE_REBATE_AMOUNT_AND_UPSERT_PAYOUT("calculateRebateAmountAndUpsertPayout"),
    @XmlEnumValue("processRebatesBatchCalculationJob")
    PROCESS_REBATES_BATCH_CALCULATION_JOB("processRebatesBatchCalculationJob"),
    @XmlEnumValue("generateRebatePayoutPeriods")
    GENERATE_REBATE_PAYOUT_PERIODS("generateRebatePayoutPeriods"),
    @XmlEnumValue("calculateAdvancedAccountForecast")
    CALCULATE_ADVANCED_ACCOUNT_FORECAST("calculateAdvancedAccountForecast"),
    @XmlEnumValue("processAccountForecasts")
    PROCESS_ACCOUNT_FORECASTS("processAccountForecasts"),
    @XmlEnumValue("managedContentReleasePublish")
    MANAGED_CONTENT_RELEASE_PUBLISH("managedContentReleasePublish"),
    @XmlEnumValue("editQuipDocument")
    EDIT_QUIP_DOCUMENT("editQuipDocument"),
    @XmlEnumValue("attachQuipDocumentToRecord")
    ATTACH_QUIP_DOCUMENT_TO_RECORD("attachQuipDocumentToRecord"),
    @XmlEnumValue("createQuipDocument")
    CREATE_QUIP_DOCUMENT("createQuipDocument"),
    @XmlEnumValue("createQuipFolder")
    CREATE_QUIP_FOLDER("createQuipFolder"),
    @XmlEnumValue("addUsersToQuipDocument")
    ADD_USERS_TO_QUIP_DOCUMENT("addUsersToQuipDocument"),
    @XmlEnumValue("removeUsersFromQuipDocument")
    REMOVE_USERS_FROM_QUIP_DOCUMENT("removeUsersFromQuipDocument"),
    @XmlEnumValue("copyQuipDocument")
    COPY_QUIP_DOCUMENT("copyQuipDocument"),
    @XmlEnumValue("addMessageToQuipDocument")
    ADD_MESSAGE_TO_QUIP_DOCUMENT("addMessageToQuipDocument"),
    @XmlEnumValue("addQuipDocumentToFolder")
    ADD_QUIP_DOCUMENT_TO_FOLDER("addQuipDocumentToFolder"),
    @XmlEnumValue("removeQuipDocumentFromFolder")
    REMOVE_QUIP_DOCUMENT_FROM_FOLDER("removeQuipDocumentFromFolder"),
    @XmlEnumValue("createQuipChat")
    CREATE_QUIP_CHAT("createQuipChat"),
    @XmlEnumValue("addMessageToQuipChat")
    ADD_MESSAGE_TO_QUIP_CHAT("addMessageToQuipChat"),
    @XmlEnumValue("addUsersToQuipChat")
    ADD_USERS_TO_QUIP_CHAT("addUsersToQuipChat"),
    @XmlEnumValue("removeUsersFromQuipChat")
    REMOVE_USERS_FROM_QUIP_CHAT("removeUsersFromQuipChat"),
    @XmlEnumValue("copyQuipContent")
    COPY_QUIP_CONTENT("copyQuipContent"),
    @XmlEnumValue("lockQuipDocument")
    LOCK_QUIP_DOCUMENT("lockQuipDocument"),
    @XmlEnumValue("lockQuipSection")
    LOCK_QUIP_SECTION("lockQuipSection"),
    @XmlEnumValue("quipLivePaste")
    QUIP_LIVE_PASTE("quipLivePaste"),
    @XmlEnumValue("exportQuipDocumentToPdf")
    EXPORT_QUIP_DOCUMENT_TO_PDF("exportQuipDocumentToPdf"),
    @XmlEnumValue("priceCart")
    PRICE_CART("priceCart"),
    @XmlEnumValue("cartInitiateAsyncStep")
    CART_INITIATE_ASYNC_STEP("cartInitiateAsyncStep"),
    @XmlEnumValue("cartCompleteAsyncStep")
    CART_COMPLETE_ASYNC_STEP("cartCompleteAsyncStep"),
    @XmlEnumValue("cancelCartAsyncOperation")
    CANCEL_CART_ASYNC_OPERATION("cancelCartAsyncOperation"),
    @XmlEnumValue("createCart")
    CREATE_CART("createCart"),
    @XmlEnumValue("addCartItem")
    ADD_CART_ITEM("addCartItem"),
    @XmlEnumValue("deleteCart")
    DELETE_CART("deleteCart"),
    @XmlEnumValue("cancelFulfillmentOrderItem")
    CANCEL_FULFILLMENT_ORDER_ITEM("cancelFulfillmentOrderItem"),
    @XmlEnumValue("createFulfillmentOrder")
    CREATE_FULFILLMENT_ORDER("createFulfillmentOrder"),
    @XmlEnumValue("createInvoiceFromFulfillmentOrder")
    CREATE_INVOICE_FROM_FULFILLMENT_ORDER("createInvoiceFromFulfillmentOrder"),
    /**
     * The string differs from the one two constants above only by its trailing "s".
     * fromValue("createFulfillmentOrder") reaches CREATE_FULFILLMENT_ORDER first and returns it.
     * "createFulfillmentOrders" fails that comparison and goes on to match here, so the two values
     * never resolve to the same constant.
     */
    @XmlEnumValue("createFulfillmentOrders")
    CREATE_FULFILLMENT_ORDERS("createFulfillmentOrders"),
    @XmlEnumValue("createOrderPaymentSummary")
    CREATE_ORDER_PAYMENT_SUMMARY("createOrderPaymentSummary"),
    @XmlEnumValue("cancelOrderItemSummariesPreview")
    CANCEL_ORDER_ITEM_SUMMARIES_PREVIEW("cancelOrderItemSummariesPreview"),
    @XmlEnumValue("cancelOrderItemSummariesSubmit")
    CANCEL_ORDER_ITEM_SUMMARIES_SUBMIT("cancelOrderItemSummariesSubmit"),
    @XmlEnumValue("createCreditMemoOrderSummary")
    CREATE_CREDIT_MEMO_ORDER_SUMMARY("createCreditMemoOrderSummary"),
    @XmlEnumValue("ensureFundsOrderSummaryAsync")
    ENSURE_FUNDS_ORDER_SUMMARY_ASYNC("ensureFundsOrderSummaryAsync"),
    @XmlEnumValue("ensureRefundsOrderSummaryAsync")
    ENSURE_REFUNDS_ORDER_SUMMARY_ASYNC("ensureRefundsOrderSummaryAsync"),
    @XmlEnumValue("returnOrderItemSummariesPreview")
    RETURN_ORDER_ITEM_SUMMARIES_PREVIEW("returnOrderItemSummariesPreview"),
    @XmlEnumValue("returnOrderItemSummariesSubmit")
    RETURN_ORDER_ITEM_SUMMARIES_SUBMIT("returnOrderItemSummariesSubmit"),
    @XmlEnumValue("createReturnOrder")
    CREATE_RETURN_ORDER("createReturnOrder"),
    @XmlEnumValue("createOrderSummary")
    CREATE_ORDER_SUMMARY("createOrderSummary"),
    @XmlEnumValue("adjustOrderItemSummariesPreview")
    ADJUST_ORDER_ITEM_SUMMARIES_PREVIEW("adjustOrderItemSummariesPreview"),
    @XmlEnumValue("adjustOrderItemSummariesSubmit")
    ADJUST_ORDER_ITEM_SUMMARIES_SUBMIT("adjustOrderItemSummariesSubmit"),
    @XmlEnumValue("addOrderItemSummarySubmit")
    ADD_ORDER_ITEM_SUMMARY_SUBMIT("addOrderItemSummarySubmit"),
    @XmlEnumValue("createOrderFromQuote")
    CREATE_ORDER_FROM_QUOTE("createOrderFromQuote"),
    @XmlEnumValue("createOrUpdateAssetFromOrder")
    CREATE_OR_UPDATE_ASSET_FROM_ORDER("createOrUpdateAssetFromOrder"),
    @XmlEnumValue("createBillingScheduleFromOrderItem")
    CREATE_BILLING_SCHEDULE_FROM_ORDER_ITEM("createBillingScheduleFromOrderItem"),
    @XmlEnumValue("changeFinancePeriodStatus")
    CHANGE_FINANCE_PERIOD_STATUS("changeFinancePeriodStatus"),
    @XmlEnumValue("applyPayment")
    APPLY_PAYMENT("applyPayment"),
    @XmlEnumValue("paymentSale")
    PAYMENT_SALE("paymentSale"),
    @XmlEnumValue("createInvoiceFromOrder")
    CREATE_INVOICE_FROM_ORDER("createInvoiceFromOrder"),
    /**
     * These strings begin with lowercase "oci", while the Java names begin with OCI. Only the
     * stored string takes part in fromValue, so "OciGetAvailability" or "OCIGetAvailability" would
     * not match and would throw.
     */
    @XmlEnumValue("ociTransferReservation")
    OCI_TRANSFER_RESERVATION("ociTransferReservation"),
    @XmlEnumValue("ociReleaseReservation")
    OCI_RELEASE_RESERVATION("ociReleaseReservation"),
    @XmlEnumValue("ociGetAvailability")
    OCI_GET_AVAILABILITY("ociGetAvailability"),
    @XmlEnumValue("ociFulfillReservation")
    OCI_FULFILL_RESERVATION("ociFulfillReservation"),
    @XmlEnumValue("ociCreateReservation")
    OCI_CREATE_RESERVATION("ociCreateReservation"),
    @XmlEnumValue("orderRoutingRankByAverageDistance")
    ORDER_ROUTING_RANK_BY_AVERAGE_DISTANCE("orderRoutingRankByAverageDistance"),
    @XmlEnumValue("orderRoutingFindRoutesWithFewestSplits")
    ORDER_ROUTING_FIND_ROUTES_WITH_FEWEST_SPLITS("orderRoutingFindRoutesWithFewestSplits"),
    /**
     * Here the XML text ends in uppercase "UsingOCI", unlike the lowercase "oci" at the start of
     * the strings above. This constant's string begins with the whole string of the constant above
     * it. Equality, not a prefix test, decides which one fromValue returns.
     */
    @XmlEnumValue("orderRoutingFindRoutesWithFewestSplitsUsingOCI")
    ORDER_ROUTING_FIND_ROUTES_WITH_FEWEST_SPLITS_USING_OCI("orderRoutingFindRoutesWithFewestSplitsUsingOCI"),
    @XmlEnumValue("holdFulfillmentOrderCapacity")
    HOLD_FULFILLMENT_ORDER_CAPACITY("holdFulfillmentOrderCapacity"),
    @XmlEnumValue("releaseHeldFulfillmentOrderCapacity")
    RELEASE_HELD_FULFILLMENT_ORDER_CAPACITY("releaseHeldFulfillmentOrderCapacity"),
    @XmlEnumValue("confirmHeldFulfillmentOrderCapacity")
    CONFIRM_HELD_FULFILLMENT_ORDER_CAPACITY("confirmHeldFulfillmentOrderCapacity"),
    @XmlEnumValue("getFulfillmentOrderCapacityValues")
    GET_FULFILLMENT_ORDER_CAPACITY_VALUES("getFulfillmentOrderCapacityValues"),
    @XmlEnumValue("print")
    PRINT("print"),
    @XmlEnumValue("exportSurveyResponses")
    EXPORT_SURVEY_RESPONSES("exportSurveyResponses"),
    @XmlEnumValue("checkoutSessionAction")
    CHECKOUT_SESSION_ACTION("checkoutSessionAction"),
    @XmlEnumValue("checkCartInventoryAction")
    CHECK_CART_INVENTORY_ACTION("checkCartInventoryAction"),
    @XmlEnumValue("calcCartTaxesAction")
    CALC_CART_TAXES_ACTION("calcCartTaxesAction"),
    @XmlEnumValue("calcCartShipmentAction")
    CALC_CART_SHIPMENT_ACTION("calcCartShipmentAction"),
    @XmlEnumValue("calcCartPromotionsAction")
    CALC_CART_PROMOTIONS_ACTION("calcCartPromotionsAction"),
    @XmlEnumValue("sendSurveyInvitation")
    SEND_SURVEY_INVITATION("sendSurveyInvitation"),
    @XmlEnumValue("publishPardotContent")
    PUBLISH_PARDOT_CONTENT("publishPardotContent"),
    @XmlEnumValue("storeReplyRecommendationsFeedback")
    STORE_REPLY_RECOMMENDATIONS_FEEDBACK("storeReplyRecommendationsFeedback"),
    @XmlEnumValue("marketingEmail")
    MARKETING_EMAIL("marketingEmail"),
    @XmlEnumValue("updateCheckoutSessionStateAction")
    UPDATE_CHECKOUT_SESSION_STATE_ACTION("updateCheckoutSessionStateAction"),
    @XmlEnumValue("massUpdateAccountForecast")
    MASS_UPDATE_ACCOUNT_FORECAST("massUpdateAccountForecast"),
    @XmlEnumValue("massUpdateSalesAgreement")
    MASS_UPDATE_SALES_AGREEMENT("massUpdateSalesAgreement"),
    @XmlEnumValue("decisionTableAction")
    DECISION_TABLE_ACTION("decisionTableAction"),
    @XmlEnumValue("runDecisionMatrix")
    RUN_DECISION_MATRIX("runDecisionMatrix"),
    @XmlEnumValue("createFinancialRecords")
    CREATE_FINANCIAL_RECORDS("createFinancialRecords"),
    @XmlEnumValue("addWorkPlans")
    ADD_WORK_PLANS("addWorkPlans"),
    @XmlEnumValue("addWorkSteps")
    ADD_WORK_STEPS("addWorkSteps"),
    @XmlEnumValue("generateWorkPlans")
    GENERATE_WORK_PLANS("generateWorkPlans"),
    @XmlEnumValue("deleteWorkPlans")
    DELETE_WORK_PLANS("deleteWorkPlans"),
    @XmlEnumValue("pardotGetListx")
    PARDOT_GET_LISTX("pardotGetListx"),
    @XmlEnumValue("pardotAddToListMembership")
    PARDOT_ADD_TO_LIST_MEMBERSHIP("pardotAddToListMembership"),
    @XmlEnumValue("getTier")
    GET_TIER("getTier"),
    @XmlEnumValue("changeTier")
    CHANGE_TIER("changeTier"),
    @XmlEnumValue("changeAllTierOrNone")
    CHANGE_ALL_TIER_OR_NONE("changeAllTierOrNone"),
    @XmlEnumValue("getPointsBalance")
    GET_POINTS_BALANCE("getPointsBalance"),
    @XmlEnumValue("updateAcctMgrTarget")
    UPDATE_ACCT_MGR_TARGET("updateAcctMgrTarget"),
    @XmlEnumValue("creditPoints")
    CREDIT_POINTS("creditPoints"),
    @XmlEnumValue("debitPoints")
    DEBIT_POINTS("debitPoints"),
    @XmlEnumValue("batchJobAction")
    BATCH_JOB_ACTION("batchJobAction"),
    @XmlEnumValue("dataProcessingEngineAction")
    DATA_PROCESSING_ENGINE_ACTION("dataProcessingEngineAction"),
    @XmlEnumValue("adjustPointsAction")
    ADJUST_POINTS_ACTION("adjustPointsAction"),
    @XmlEnumValue("cancelRedemption")
    CANCEL_REDEMPTION("cancelRedemption"),
    @XmlEnumValue("cancelAccrual")
    CANCEL_ACCRUAL("cancelAccrual"),
    @XmlEnumValue("addRebateMemberList")
    ADD_REBATE_MEMBER_LIST("addRebateMemberList"),
    @XmlEnumValue("saveRecommendationDecision")
    SAVE_RECOMMENDATION_DECISION("saveRecommendationDecision"),
    @XmlEnumValue("outboundMessage")
    OUTBOUND_MESSAGE("outboundMessage"),
    @XmlEnumValue("internalTestAction")
    INTERNAL_TEST_ACTION("internalTestAction"),
    @XmlEnumValue("getDialerSoftphonePathSuffix")
    GET_DIALER_SOFTPHONE_PATH_SUFFIX("getDialerSoftphonePathSuffix"),
    @XmlEnumValue("performMultiLevelRollups")
    PERFORM_MULTI_LEVEL_ROLLUPS("performMultiLevelRollups"),
    /**
     * The string spells "CSV" in capitals, while IMPORT_RECORDS_FROM_CSV_FILE further down spells
     * it "Csv". Both Java names use CSV, so no single name-to-string rule produces both.
     * fromValue("rebatesProcessCsv") throws.
     */
    @XmlEnumValue("rebatesProcessCSV")
    REBATES_PROCESS_CSV("rebatesProcessCSV"),
    @XmlEnumValue("processMemberBenefitAction")
    PROCESS_MEMBER_BENEFIT_ACTION("processMemberBenefitAction"),
    @XmlEnumValue("assignMemberTierBenefits")
    ASSIGN_MEMBER_TIER_BENEFITS("assignMemberTierBenefits"),
    @XmlEnumValue("dynamicSendSurveyInvitation")
    DYNAMIC_SEND_SURVEY_INVITATION("dynamicSendSurveyInvitation"),
    @XmlEnumValue("getIntelligentAccountSettingsToken")
    GET_INTELLIGENT_ACCOUNT_SETTINGS_TOKEN("getIntelligentAccountSettingsToken"),
    @XmlEnumValue("issueVoucher")
    ISSUE_VOUCHER("issueVoucher"),
    @XmlEnumValue("setCheckoutDeliveryMethod")
    SET_CHECKOUT_DELIVERY_METHOD("setCheckoutDeliveryMethod"),
    @XmlEnumValue("refreshDecisionTable")
    REFRESH_DECISION_TABLE("refreshDecisionTable"),
    @XmlEnumValue("evaluationFlow")
    EVALUATION_FLOW("evaluationFlow"),
    @XmlEnumValue("stepInteractive")
    STEP_INTERACTIVE("stepInteractive"),
    @XmlEnumValue("stepBackground")
    STEP_BACKGROUND("stepBackground"),
    @XmlEnumValue("managedContentVersionPublish")
    MANAGED_CONTENT_VERSION_PUBLISH("managedContentVersionPublish"),
    @XmlEnumValue("managedContentVersionUnpublish")
    MANAGED_CONTENT_VERSION_UNPUBLISH("managedContentVersionUnpublish"),
    @XmlEnumValue("generateKnowledgeLogData")
    GENERATE_KNOWLEDGE_LOG_DATA("generateKnowledgeLogData"),
    @XmlEnumValue("submitFailedRecordsBatchJob")
    SUBMIT_FAILED_RECORDS_BATCH_JOB("submitFailedRecordsBatchJob"),
    @XmlEnumValue("getEligibleProgramRebateTypes")
    GET_ELIGIBLE_PROGRAM_REBATE_TYPES("getEligibleProgramRebateTypes"),
    @XmlEnumValue("returnReturnOrderItems")
    RETURN_RETURN_ORDER_ITEMS("returnReturnOrderItems"),
    @XmlEnumValue("slackPostMessage")
    SLACK_POST_MESSAGE("slackPostMessage"),
    @XmlEnumValue("slackUpdateMessage")
    SLACK_UPDATE_MESSAGE("slackUpdateMessage"),
    @XmlEnumValue("slackPinMessage")
    SLACK_PIN_MESSAGE("slackPinMessage"),
    @XmlEnumValue("slackCreateChannel")
    SLACK_CREATE_CHANNEL("slackCreateChannel"),
    @XmlEnumValue("slackInviteUsersToChannel")
    SLACK_INVITE_USERS_TO_CHANNEL("slackInviteUsersToChannel"),
    @XmlEnumValue("slackCheckUsersAreConnectedToSlack")
    SLACK_CHECK_USERS_ARE_CONNECTED_TO_SLACK("slackCheckUsersAreConnectedToSlack"),
    @XmlEnumValue("slackArchiveChannel")
    SLACK_ARCHIVE_CHANNEL("slackArchiveChannel"),
    @XmlEnumValue("slackGetConversationInfo")
    SLACK_GET_CONVERSATION_INFO("slackGetConversationInfo"),
    /**
     * The string ends in uppercase "CDP", while the name ends in CDP after an underscore. Its text
     * begins with the whole string of GET_LOYALTY_PROMOTION, declared two constants later.
     */
    @XmlEnumValue("getLoyaltyPromotionBasedOnSalesforceCDP")
    GET_LOYALTY_PROMOTION_BASED_ON_SALESFORCE_CDP("getLoyaltyPromotionBasedOnSalesforceCDP"),
    @XmlEnumValue("transferMemberPointsToGroups")
    TRANSFER_MEMBER_POINTS_TO_GROUPS("transferMemberPointsToGroups"),
    /**
     * Although the constant two places above is scanned earlier and its string starts with
     * "getLoyaltyPromotion", it fails equals for this exact input.
     * fromValue("getLoyaltyPromotion") therefore goes on and returns this constant.
     */
    @XmlEnumValue("getLoyaltyPromotion")
    GET_LOYALTY_PROMOTION("getLoyaltyPromotion"),
    @XmlEnumValue("createServiceDocument")
    CREATE_SERVICE_DOCUMENT("createServiceDocument"),
    @XmlEnumValue("createArticleRecommendations")
    CREATE_ARTICLE_RECOMMENDATIONS("createArticleRecommendations"),
    @XmlEnumValue("discoveryPredict")
    DISCOVERY_PREDICT("discoveryPredict"),
    @XmlEnumValue("processProgramRebateTypeProducts")
    PROCESS_PROGRAM_REBATE_TYPE_PRODUCTS("processProgramRebateTypeProducts"),
    @XmlEnumValue("fetchCaseClassificationRecommendations")
    FETCH_CASE_CLASSIFICATION_RECOMMENDATIONS("fetchCaseClassificationRecommendations"),
    @XmlEnumValue("applyCaseClassificationRecommendations")
    APPLY_CASE_CLASSIFICATION_RECOMMENDATIONS("applyCaseClassificationRecommendations"),
    @XmlEnumValue("updateProgressForCumulativePromotionUsage")
    UPDATE_PROGRESS_FOR_CUMULATIVE_PROMOTION_USAGE("updateProgressForCumulativePromotionUsage"),
    @XmlEnumValue("updateAdvancedAccountForecastSetPartner")
    UPDATE_ADVANCED_ACCOUNT_FORECAST_SET_PARTNER("updateAdvancedAccountForecastSetPartner"),
    @XmlEnumValue("swarmingCollaborationToolSettings")
    SWARMING_COLLABORATION_TOOL_SETTINGS("swarmingCollaborationToolSettings"),
    @XmlEnumValue("getArticleSmartLinkUrl")
    GET_ARTICLE_SMART_LINK_URL("getArticleSmartLinkUrl"),
    @XmlEnumValue("performSurveySentimentAnalysis")
    PERFORM_SURVEY_SENTIMENT_ANALYSIS("performSurveySentimentAnalysis"),
    @XmlEnumValue("pardotSlackCompletionActionNotification")
    PARDOT_SLACK_COMPLETION_ACTION_NOTIFICATION("pardotSlackCompletionActionNotification"),
    @XmlEnumValue("calculateProjectedRebateAmount")
    CALCULATE_PROJECTED_REBATE_AMOUNT("calculateProjectedRebateAmount"),
    @XmlEnumValue("runProgramProcessForTransactionJournal")
    RUN_PROGRAM_PROCESS_FOR_TRANSACTION_JOURNAL("runProgramProcessForTransactionJournal"),
    @XmlEnumValue("goalAchievedAction")
    GOAL_ACHIEVED_ACTION("goalAchievedAction"),
    @XmlEnumValue("buildIdentityVerification")
    BUILD_IDENTITY_VERIFICATION("buildIdentityVerification"),
    @XmlEnumValue("getVerificationData")
    GET_VERIFICATION_DATA("getVerificationData"),
    @XmlEnumValue("createEinsteinDocReaderLogic")
    CREATE_EINSTEIN_DOC_READER_LOGIC("createEinsteinDocReaderLogic"),
    @XmlEnumValue("sendNotification")
    SEND_NOTIFICATION("sendNotification"),
    @XmlEnumValue("uploadBlockchainData")
    UPLOAD_BLOCKCHAIN_DATA("uploadBlockchainData"),
    @XmlEnumValue("saveMemberVerificationSteps")
    SAVE_MEMBER_VERIFICATION_STEPS("saveMemberVerificationSteps"),
    @XmlEnumValue("limitRepetitions")
    LIMIT_REPETITIONS("limitRepetitions"),
    @XmlEnumValue("slackSendMessageToLaunchFlow")
    SLACK_SEND_MESSAGE_TO_LAUNCH_FLOW("slackSendMessageToLaunchFlow"),
    @XmlEnumValue("manageRecurringSchedules")
    MANAGE_RECURRING_SCHEDULES("manageRecurringSchedules"),
    /**
     * Spelled "Csv" in the XML text, unlike "CSV" in REBATES_PROCESS_CSV.
     * fromValue("importRecordsFromCSVFile") does not match here and ends in
     * IllegalArgumentException.
     */
    @XmlEnumValue("importRecordsFromCsvFile")
    IMPORT_RECORDS_FROM_CSV_FILE("importRecordsFromCsvFile"),
    @XmlEnumValue("authorizePayment")
    AUTHORIZE_PAYMENT("authorizePayment"),
    @XmlEnumValue("getMemberActiveSegments")
    GET_MEMBER_ACTIVE_SEGMENTS("getMemberActiveSegments"),
    @XmlEnumValue("managedContentVariantSetReadyStatus")
    MANAGED_CONTENT_VARIANT_SET_READY_STATUS("managedContentVariantSetReadyStatus"),
    @XmlEnumValue("getAvailableSwarmObject")
    GET_AVAILABLE_SWARM_OBJECT("getAvailableSwarmObject"),
    /**
     * The semicolon after the last constant ends the constant list, and Java requires it before
     * the field and constructor that follow. Appending a constant here leaves every existing
     * ordinal unchanged. Inserting one anywhere above shifts the ordinal of each later constant by
     * one; for example, a constant placed between APEX and CHATTER_POST would move CHATTER_POST
     * from ordinal 1 to 2, which affects anything relying on ordinal() or compareTo. This is also
     * the last constant fromValue reaches, so matching "runExpressionSet" takes a comparison
     * against every constant.
     */
    @XmlEnumValue("runExpressionSet")
    RUN_EXPRESSION_SET("runExpressionSet");
    /**
     * The XML text for this constant, set once by the constructor and final afterwards. value()
     * and fromValue read this field. The JAXB binding reads the XmlEnumValue annotation instead,
     * so this field and the annotation are two separate copies of the same text.
     */
    private final String value;

    /**
     * Runs once per constant while the enum class initializes, receiving the string written in
     * parentheses after each constant name. An enum constructor cannot be called from other code,
     * so no other instances ever exist.
     */
    InvocableActionType(String v) {
        // The constructor stores the argument as given, without trimming or changing case, so
        // every comparison in fromValue is against exactly this text.
        value = v;
    }

    /**
     * Returns the XML text, not the Java name: CHATTER_POST.value() gives "chatterPost", while
     * name() and the inherited toString() give "CHATTER_POST". Passing a value() result to
     * fromValue returns the same constant, because the loop compares against this very field.
     */
    public String value() {
        // The result is never null, since each constructor call above passes a string literal.
        return value;
    }

    /**
     * Converts XML text back to a constant by linear search. With no map or cache, the cost grows
     * with the position of the match: "apex" needs one comparison, "runExpressionSet" needs one
     * per constant, and an unknown string also walks the whole list before throwing.
     */
    public static InvocableActionType fromValue(String v) {
        // values() returns a fresh copy of the constant array on each call, in declaration order.
        // The scan therefore always starts at APEX and ends at RUN_EXPRESSION_SET, and changes to
        // the returned array cannot affect the enum.
        for (InvocableActionType c: InvocableActionType.values()) {
            // The constant's stored string is the receiver of equals, so a null v does not throw
            // here: equals(null) returns false for each constant, and control falls through to the
            // throw below. The comparison is case-sensitive and does not ignore surrounding
            // spaces, so " apex" fails to match.
            if (c.value.equals(v)) {
                // Returns at the first equal string in declaration order. If two constants ever
                // held the same text, the earlier one would always be returned and the later one
                // could never be reached through this method.
                return c;
            }
        }
        // Reached only when no constant matched. The input string becomes the exception message,
        // so fromValue("Apex") throws with message "Apex". For a null input the message is null,
        // and the exception is IllegalArgumentException, not NullPointerException.
        throw new IllegalArgumentException(v);
    }

}
