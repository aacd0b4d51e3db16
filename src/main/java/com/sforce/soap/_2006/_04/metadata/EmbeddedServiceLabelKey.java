/*
 * Binds a fixed set of label-key strings to Java enum constants, so XML text naming a key becomes
 * a typed constant on reading and turns back into the same text on writing. Each constant carries
 * its string twice: once in @XmlEnumValue, which JAXB reads when it marshals or unmarshals, and
 * once as a constructor argument, which the value field keeps for value() and fromValue(). value()
 * turns a constant into its string, and fromValue() does the reverse by scanning the constants in
 * declaration order. The only state is one final string per constant, set at class initialisation
 * and never changed.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "EmbeddedServiceLabelKey")
@XmlEnum
public enum EmbeddedServiceLabelKey {
    /**
     * Each constant repeats one string in two places that must stay identical. JAXB matches XML
     * against the annotation, while value() and fromValue() use the constructor argument. If the
     * annotation said "A" and the argument said "B", unmarshalling "A" would give this constant,
     * but fromValue("A") would throw and value() would write "B".
     */
    @XmlEnumValue("LA_Container_Base_Close")
    LA_CONTAINER_BASE_CLOSE("LA_Container_Base_Close"),
    /**
     * "LA_Container_Base_Minimize" and "EM_Container_Base_Minimize" further down share every
     * segment after the prefix. Matching uses the whole string, so the prefix selects the
     * constant, and fromValue("Container_Base_Minimize") matches neither one.
     */
    @XmlEnumValue("LA_Container_Base_Minimize")
    LA_CONTAINER_BASE_MINIMIZE("LA_Container_Base_Minimize"),
    @XmlEnumValue("LA_Container_Base_EndOfDialog")
    LA_CONTAINER_BASE_END_OF_DIALOG("LA_Container_Base_EndOfDialog"),
    /**
     * Each Java name comes from its string by upper-casing it and putting an underscore before
     * each inner capital. For example, "LA_Container_Base_MinimizedContainerAssistiveText" becomes
     * LA_CONTAINER_BASE_MINIMIZED_CONTAINER_ASSISTIVE_TEXT. No code here computes one from the
     * other, so a new constant's name and string are both typed by hand.
     */
    @XmlEnumValue("LA_Container_Base_MinimizedContainerAssistiveText")
    LA_CONTAINER_BASE_MINIMIZED_CONTAINER_ASSISTIVE_TEXT("LA_Container_Base_MinimizedContainerAssistiveText"),
    @XmlEnumValue("LA_Chat_Body_ChatWindowAgent")
    LA_CHAT_BODY_CHAT_WINDOW_AGENT("LA_Chat_Body_ChatWindowAgent"),
    /**
     * "InputTextPlaceholder" has a lower-case h, so the name has no split there (PLACEHOLDER). The
     * EM key ending in "TextAreaPlaceHolder" has a capital H, and its name splits into
     * PLACE_HOLDER. A case slip in either spelling breaks the exact match in fromValue.
     */
    @XmlEnumValue("LA_Chat_Body_InputTextPlaceholder")
    LA_CHAT_BODY_INPUT_TEXT_PLACEHOLDER("LA_Chat_Body_InputTextPlaceholder"),
    @XmlEnumValue("LA_Chat_Body_AgentTypingUpdate")
    LA_CHAT_BODY_AGENT_TYPING_UPDATE("LA_Chat_Body_AgentTypingUpdate"),
    /**
     * Worked lookup: fromValue("LA_Chat_Body_Send") compares each constant's value in order and
     * returns LA_CHAT_BODY_SEND at the first equal string. fromValue("LA_CHAT_BODY_SEND") throws,
     * because it compares strings, not Java names. The built-in valueOf behaves the other way
     * round: it accepts "LA_CHAT_BODY_SEND" and rejects "LA_Chat_Body_Send".
     */
    @XmlEnumValue("LA_Chat_Body_Send")
    LA_CHAT_BODY_SEND("LA_Chat_Body_Send"),
    @XmlEnumValue("LA_Chat_Body_ChatStartTime")
    LA_CHAT_BODY_CHAT_START_TIME("LA_Chat_Body_ChatStartTime"),
    @XmlEnumValue("LA_Chat_Body_MessageAreaTransferred")
    LA_CHAT_BODY_MESSAGE_AREA_TRANSFERRED("LA_Chat_Body_MessageAreaTransferred"),
    /**
     * The text is compared character for character, so "Canceled" here must be spelled exactly
     * this way. A caller sending "LA_Chat_Body_FileTransferCancelled" gets an
     * IllegalArgumentException from fromValue, not this constant.
     */
    @XmlEnumValue("LA_Chat_Body_FileTransferCanceled")
    LA_CHAT_BODY_FILE_TRANSFER_CANCELED("LA_Chat_Body_FileTransferCanceled"),
    @XmlEnumValue("LA_Chat_Body_FileTransferSuccess")
    LA_CHAT_BODY_FILE_TRANSFER_SUCCESS("LA_Chat_Body_FileTransferSuccess"),
    @XmlEnumValue("LA_Chat_Body_FileTransferFailure")
    LA_CHAT_BODY_FILE_TRANSFER_FAILURE("LA_Chat_Body_FileTransferFailure"),
    @XmlEnumValue("LA_Chat_Body_FileTransferRequested")
    LA_CHAT_BODY_FILE_TRANSFER_REQUESTED("LA_Chat_Body_FileTransferRequested"),
    @XmlEnumValue("LA_Chat_Body_TransferFailed")
    LA_CHAT_BODY_TRANSFER_FAILED("LA_Chat_Body_TransferFailed"),
    /**
     * The Show and Hide keys differ only in one word of the last segment. They are separate
     * constants with separate strings, and nothing links them as a pair.
     */
    @XmlEnumValue("LA_Chat_ExtendedHeader_ShowExtendedHeader")
    LA_CHAT_EXTENDED_HEADER_SHOW_EXTENDED_HEADER("LA_Chat_ExtendedHeader_ShowExtendedHeader"),
    @XmlEnumValue("LA_Chat_ExtendedHeader_HideExtendedHeader")
    LA_CHAT_EXTENDED_HEADER_HIDE_EXTENDED_HEADER("LA_Chat_ExtendedHeader_HideExtendedHeader"),
    @XmlEnumValue("LA_Chat_ExtendedHeader_ChatStateHeaderGreeting")
    LA_CHAT_EXTENDED_HEADER_CHAT_STATE_HEADER_GREETING("LA_Chat_ExtendedHeader_ChatStateHeaderGreeting"),
    @XmlEnumValue("LA_Chat_ExtendedHeader_SaveTranscript")
    LA_CHAT_EXTENDED_HEADER_SAVE_TRANSCRIPT("LA_Chat_ExtendedHeader_SaveTranscript"),
    @XmlEnumValue("LA_Chat_ExtendedHeader_EndChatAction")
    LA_CHAT_EXTENDED_HEADER_END_CHAT_ACTION("LA_Chat_ExtendedHeader_EndChatAction"),
    @XmlEnumValue("LA_Chat_FileTransfer_FileUpload")
    LA_CHAT_FILE_TRANSFER_FILE_UPLOAD("LA_Chat_FileTransfer_FileUpload"),
    @XmlEnumValue("LA_Chat_FileTransfer_UploadFile")
    LA_CHAT_FILE_TRANSFER_UPLOAD_FILE("LA_Chat_FileTransfer_UploadFile"),
    @XmlEnumValue("LA_Chat_FileTransfer_SelectNewFile")
    LA_CHAT_FILE_TRANSFER_SELECT_NEW_FILE("LA_Chat_FileTransfer_SelectNewFile"),
    /**
     * Long names are still a mechanical split of the string: "UsePreviousElementToUploadFile"
     * becomes USE_PREVIOUS_ELEMENT_TO_UPLOAD_FILE. Nothing limits the length of a value, and
     * equals compares the whole string however long it is.
     */
    @XmlEnumValue("LA_Chat_FileTransfer_UsePreviousElementToUploadFile")
    LA_CHAT_FILE_TRANSFER_USE_PREVIOUS_ELEMENT_TO_UPLOAD_FILE("LA_Chat_FileTransfer_UsePreviousElementToUploadFile"),
    @XmlEnumValue("LA_Chat_FileTransfer_RemoveFile")
    LA_CHAT_FILE_TRANSFER_REMOVE_FILE("LA_Chat_FileTransfer_RemoveFile"),
    @XmlEnumValue("LA_Chat_Minimized_MessageNotification")
    LA_CHAT_MINIMIZED_MESSAGE_NOTIFICATION("LA_Chat_Minimized_MessageNotification"),
    /**
     * "LA_Chat_Minimized_SingleMessageNotification" contains no other key as a prefix, and none is
     * matched by prefix anyway. fromValue("LA_Chat_Minimized_MessageNotification") returns the
     * constant above, not this one, because equals needs the full string to match.
     */
    @XmlEnumValue("LA_Chat_Minimized_SingleMessageNotification")
    LA_CHAT_MINIMIZED_SINGLE_MESSAGE_NOTIFICATION("LA_Chat_Minimized_SingleMessageNotification"),
    @XmlEnumValue("LA_Chat_Minimized_AgentSaysNotification")
    LA_CHAT_MINIMIZED_AGENT_SAYS_NOTIFICATION("LA_Chat_Minimized_AgentSaysNotification"),
    @XmlEnumValue("LA_Chat_Minimized_IdleTimeoutMinimizedWarning")
    LA_CHAT_MINIMIZED_IDLE_TIMEOUT_MINIMIZED_WARNING("LA_Chat_Minimized_IdleTimeoutMinimizedWarning"),
    @XmlEnumValue("LA_Chat_Minimized_IdleTimeoutMinimizedEndChat")
    LA_CHAT_MINIMIZED_IDLE_TIMEOUT_MINIMIZED_END_CHAT("LA_Chat_Minimized_IdleTimeoutMinimizedEndChat"),
    /**
     * The Ended group is not contiguous: "LA_Chat_Ended_ChatEndChatbot" is declared much later.
     * Declaration order sets ordinal() and the order values() returns, so grouping by prefix
     * cannot be inferred from ordinals.
     */
    @XmlEnumValue("LA_Chat_Ended_ChatEnd")
    LA_CHAT_ENDED_CHAT_END("LA_Chat_Ended_ChatEnd"),
    @XmlEnumValue("LA_Chat_Ended_ChatEndAgent")
    LA_CHAT_ENDED_CHAT_END_AGENT("LA_Chat_Ended_ChatEndAgent"),
    @XmlEnumValue("LA_Chat_Ended_ChatEndConnection")
    LA_CHAT_ENDED_CHAT_END_CONNECTION("LA_Chat_Ended_ChatEndConnection"),
    @XmlEnumValue("LA_Chat_Ended_ChatButtonClose")
    LA_CHAT_ENDED_CHAT_BUTTON_CLOSE("LA_Chat_Ended_ChatButtonClose"),
    @XmlEnumValue("LA_Chat_Ended_PostChatButton")
    LA_CHAT_ENDED_POST_CHAT_BUTTON("LA_Chat_Ended_PostChatButton"),
    @XmlEnumValue("LA_Chat_Ended_IdleTimeoutEndChatMessage")
    LA_CHAT_ENDED_IDLE_TIMEOUT_END_CHAT_MESSAGE("LA_Chat_Ended_IdleTimeoutEndChatMessage"),
    /**
     * The segment spelling is kept exactly as written. The Java name repeats "RECONNECTING"
     * because the string does, once as a segment and once inside the last word.
     */
    @XmlEnumValue("LA_Chat_Reconnecting_ReconnectingChasitorIssue")
    LA_CHAT_RECONNECTING_RECONNECTING_CHASITOR_ISSUE("LA_Chat_Reconnecting_ReconnectingChasitorIssue"),
    @XmlEnumValue("LA_Chat_Reconnecting_ReconnectingMinimizedMessage")
    LA_CHAT_RECONNECTING_RECONNECTING_MINIMIZED_MESSAGE("LA_Chat_Reconnecting_ReconnectingMinimizedMessage"),
    /**
     * "LA_Chat_Timeout_IdleTimeoutWarningRequest" belongs to the same segment group but is
     * declared far below. Code that stores ordinal() or depends on values() order would see a
     * different number if either constant were moved, while the XML strings would not change.
     */
    @XmlEnumValue("LA_Chat_Timeout_IdleTimeoutWarningQuestion")
    LA_CHAT_TIMEOUT_IDLE_TIMEOUT_WARNING_QUESTION("LA_Chat_Timeout_IdleTimeoutWarningQuestion"),
    @XmlEnumValue("LA_Chat_AgentTransfer_BannerInProgressTransfer")
    LA_CHAT_AGENT_TRANSFER_BANNER_IN_PROGRESS_TRANSFER("LA_Chat_AgentTransfer_BannerInProgressTransfer"),
    @XmlEnumValue("LA_Chat_AgentTransfer_MinimizedInProgressTransfer")
    LA_CHAT_AGENT_TRANSFER_MINIMIZED_IN_PROGRESS_TRANSFER("LA_Chat_AgentTransfer_MinimizedInProgressTransfer"),
    @XmlEnumValue("LA_Chat_AgentTransfer_BannerTransferred")
    LA_CHAT_AGENT_TRANSFER_BANNER_TRANSFERRED("LA_Chat_AgentTransfer_BannerTransferred"),
    @XmlEnumValue("LA_Chat_AgentTransfer_BannerReconnected")
    LA_CHAT_AGENT_TRANSFER_BANNER_RECONNECTED("LA_Chat_AgentTransfer_BannerReconnected"),
    @XmlEnumValue("LA_Chat_CloseConfirmation_ChatStateHeader")
    LA_CHAT_CLOSE_CONFIRMATION_CHAT_STATE_HEADER("LA_Chat_CloseConfirmation_ChatStateHeader"),
    @XmlEnumValue("LA_Chat_CloseConfirmation_ChatStateBody")
    LA_CHAT_CLOSE_CONFIRMATION_CHAT_STATE_BODY("LA_Chat_CloseConfirmation_ChatStateBody"),
    @XmlEnumValue("LA_Chat_CloseConfirmation_ChatStateResume")
    LA_CHAT_CLOSE_CONFIRMATION_CHAT_STATE_RESUME("LA_Chat_CloseConfirmation_ChatStateResume"),
    @XmlEnumValue("LA_Chat_CloseConfirmation_ChatStateEnd")
    LA_CHAT_CLOSE_CONFIRMATION_CHAT_STATE_END("LA_Chat_CloseConfirmation_ChatStateEnd"),
    /**
     * The string repeats "UnseenMessage" as both a segment and the final word, and the name keeps
     * the repeat (UNSEEN_MESSAGE_UNSEEN_MESSAGE). The name cannot be shortened without changing
     * this mapping, and the string cannot be shortened without changing what JAXB expects.
     */
    @XmlEnumValue("LA_Chat_UnseenMessage_UnseenMessage")
    LA_CHAT_UNSEEN_MESSAGE_UNSEEN_MESSAGE("LA_Chat_UnseenMessage_UnseenMessage"),
    @XmlEnumValue("LA_Chat_UnseenMessage_SingleUnseenMessage")
    LA_CHAT_UNSEEN_MESSAGE_SINGLE_UNSEEN_MESSAGE("LA_Chat_UnseenMessage_SingleUnseenMessage"),
    /**
     * The SupportForm keys are split around the Error keys: HeaderText comes first, and Title,
     * Subtitle, Button and BannerAltText follow after three Error entries. Order has no effect on
     * matching, only on ordinal() and on how far fromValue scans before it succeeds.
     */
    @XmlEnumValue("LA_OfflineSupport_SupportForm_HeaderText")
    LA_OFFLINE_SUPPORT_SUPPORT_FORM_HEADER_TEXT("LA_OfflineSupport_SupportForm_HeaderText"),
    @XmlEnumValue("LA_OfflineSupport_Error_ErrorDialogTitle")
    LA_OFFLINE_SUPPORT_ERROR_ERROR_DIALOG_TITLE("LA_OfflineSupport_Error_ErrorDialogTitle"),
    @XmlEnumValue("LA_OfflineSupport_Error_ErrorDialogBody")
    LA_OFFLINE_SUPPORT_ERROR_ERROR_DIALOG_BODY("LA_OfflineSupport_Error_ErrorDialogBody"),
    @XmlEnumValue("LA_OfflineSupport_Error_ErrorDialogButton")
    LA_OFFLINE_SUPPORT_ERROR_ERROR_DIALOG_BUTTON("LA_OfflineSupport_Error_ErrorDialogButton"),
    @XmlEnumValue("LA_OfflineSupport_SupportForm_SupportFormTitle")
    LA_OFFLINE_SUPPORT_SUPPORT_FORM_SUPPORT_FORM_TITLE("LA_OfflineSupport_SupportForm_SupportFormTitle"),
    @XmlEnumValue("LA_OfflineSupport_SupportForm_SupportFormSubtitle")
    LA_OFFLINE_SUPPORT_SUPPORT_FORM_SUPPORT_FORM_SUBTITLE("LA_OfflineSupport_SupportForm_SupportFormSubtitle"),
    @XmlEnumValue("LA_OfflineSupport_SupportForm_SupportFormButton")
    LA_OFFLINE_SUPPORT_SUPPORT_FORM_SUPPORT_FORM_BUTTON("LA_OfflineSupport_SupportForm_SupportFormButton"),
    @XmlEnumValue("LA_OfflineSupport_SupportForm_BannerAltText")
    LA_OFFLINE_SUPPORT_SUPPORT_FORM_BANNER_ALT_TEXT("LA_OfflineSupport_SupportForm_BannerAltText"),
    @XmlEnumValue("LA_OfflineSupport_CloseConfirmation_ConfirmationDialogTitle")
    LA_OFFLINE_SUPPORT_CLOSE_CONFIRMATION_CONFIRMATION_DIALOG_TITLE("LA_OfflineSupport_CloseConfirmation_ConfirmationDialogTitle"),
    @XmlEnumValue("LA_OfflineSupport_CloseConfirmation_ConfirmationDialogBody")
    LA_OFFLINE_SUPPORT_CLOSE_CONFIRMATION_CONFIRMATION_DIALOG_BODY("LA_OfflineSupport_CloseConfirmation_ConfirmationDialogBody"),
    @XmlEnumValue("LA_OfflineSupport_CloseConfirmation_ConfirmationDialogButton")
    LA_OFFLINE_SUPPORT_CLOSE_CONFIRMATION_CONFIRMATION_DIALOG_BUTTON("LA_OfflineSupport_CloseConfirmation_ConfirmationDialogButton"),
    @XmlEnumValue("LA_OfflineSupport_Minimized_ConfirmationMinimizedText")
    LA_OFFLINE_SUPPORT_MINIMIZED_CONFIRMATION_MINIMIZED_TEXT("LA_OfflineSupport_Minimized_ConfirmationMinimizedText"),
    @XmlEnumValue("LA_OfflineSupport_Minimized_ErrorMinimizedText")
    LA_OFFLINE_SUPPORT_MINIMIZED_ERROR_MINIMIZED_TEXT("LA_OfflineSupport_Minimized_ErrorMinimizedText"),
    /**
     * "PostChat" has a capital C and splits into POST_CHAT, while "PreChat" further on also splits
     * (PRE_CHAT). The "Prechat" inside "PrechatAssistiveText" stays PRECHAT, so the same word can
     * appear two ways in the names.
     */
    @XmlEnumValue("LA_PostChat_Base_PostChat")
    LA_POST_CHAT_BASE_POST_CHAT("LA_PostChat_Base_PostChat"),
    @XmlEnumValue("LA_PreChat_Base_LiveChat")
    LA_PRE_CHAT_BASE_LIVE_CHAT("LA_PreChat_Base_LiveChat"),
    @XmlEnumValue("LA_PreChat_Base_Instructions")
    LA_PRE_CHAT_BASE_INSTRUCTIONS("LA_PreChat_Base_Instructions"),
    @XmlEnumValue("LA_PreChat_Base_BannerAltText")
    LA_PRE_CHAT_BASE_BANNER_ALT_TEXT("LA_PreChat_Base_BannerAltText"),
    /**
     * Because "Prechat" has a lower-case c, the name reads PRECHAT_ASSISTIVE_TEXT, not
     * PRE_CHAT_ASSISTIVE_TEXT. Rebuilding a string from a Java name by rule would get cases like
     * this wrong, so any string should come from value().
     */
    @XmlEnumValue("LA_PreChat_Base_PrechatAssistiveText")
    LA_PRE_CHAT_BASE_PRECHAT_ASSISTIVE_TEXT("LA_PreChat_Base_PrechatAssistiveText"),
    @XmlEnumValue("LA_PreChat_Base_StartChat")
    LA_PRE_CHAT_BASE_START_CHAT("LA_PreChat_Base_StartChat"),
    @XmlEnumValue("LA_PreChat_Base_FieldError")
    LA_PRE_CHAT_BASE_FIELD_ERROR("LA_PreChat_Base_FieldError"),
    /**
     * "WithoutQueuePos" and the "WithQueuePos" group below are separate segments. Both sets keep
     * "Waiting" as the second segment, and "QueuePos" splits into QUEUE_POS in the names.
     */
    @XmlEnumValue("LA_Waiting_WithoutQueuePos_WaitingGreeting")
    LA_WAITING_WITHOUT_QUEUE_POS_WAITING_GREETING("LA_Waiting_WithoutQueuePos_WaitingGreeting"),
    @XmlEnumValue("LA_Waiting_WithoutQueuePos_WaitingDefaultName")
    LA_WAITING_WITHOUT_QUEUE_POS_WAITING_DEFAULT_NAME("LA_Waiting_WithoutQueuePos_WaitingDefaultName"),
    @XmlEnumValue("LA_Waiting_WithoutQueuePos_WaitingMessage")
    LA_WAITING_WITHOUT_QUEUE_POS_WAITING_MESSAGE("LA_Waiting_WithoutQueuePos_WaitingMessage"),
    @XmlEnumValue("LA_Waiting_WithoutQueuePos_WaitingCancelChatRequest")
    LA_WAITING_WITHOUT_QUEUE_POS_WAITING_CANCEL_CHAT_REQUEST("LA_Waiting_WithoutQueuePos_WaitingCancelChatRequest"),
    /**
     * FirstLine and SecondLine are separate keys; no code here joins them. Each is matched on its
     * own by fromValue and written on its own by value().
     */
    @XmlEnumValue("LA_Waiting_WithQueuePos_WaitingQueuePosMessageFirstLine")
    LA_WAITING_WITH_QUEUE_POS_WAITING_QUEUE_POS_MESSAGE_FIRST_LINE("LA_Waiting_WithQueuePos_WaitingQueuePosMessageFirstLine"),
    @XmlEnumValue("LA_Waiting_WithQueuePos_WaitingQueuePosMessageSecondLine")
    LA_WAITING_WITH_QUEUE_POS_WAITING_QUEUE_POS_MESSAGE_SECOND_LINE("LA_Waiting_WithQueuePos_WaitingQueuePosMessageSecondLine"),
    @XmlEnumValue("LA_Waiting_WithQueuePos_WaitingQueuePosZeroMessage")
    LA_WAITING_WITH_QUEUE_POS_WAITING_QUEUE_POS_ZERO_MESSAGE("LA_Waiting_WithQueuePos_WaitingQueuePosZeroMessage"),
    @XmlEnumValue("LA_Waiting_WithQueuePos_WaitingQueuePosConnectingMessage")
    LA_WAITING_WITH_QUEUE_POS_WAITING_QUEUE_POS_CONNECTING_MESSAGE("LA_Waiting_WithQueuePos_WaitingQueuePosConnectingMessage"),
    /**
     * The name is split mechanically ("MaxNumber" becomes MAX_NUMBER), and the key is handled like
     * every other one: as text only. Nothing in this enum reads a number from it.
     */
    @XmlEnumValue("LA_Waiting_WithQueuePos_WaitingQueuePosMaxNumber")
    LA_WAITING_WITH_QUEUE_POS_WAITING_QUEUE_POS_MAX_NUMBER("LA_Waiting_WithQueuePos_WaitingQueuePosMaxNumber"),
    @XmlEnumValue("LA_Waiting_WithQueuePos_WaitingQueuePosMaxMessageFirstLine")
    LA_WAITING_WITH_QUEUE_POS_WAITING_QUEUE_POS_MAX_MESSAGE_FIRST_LINE("LA_Waiting_WithQueuePos_WaitingQueuePosMaxMessageFirstLine"),
    @XmlEnumValue("LA_Waiting_WithQueuePos_WaitingQueuePosMaxMessageSecondLine")
    LA_WAITING_WITH_QUEUE_POS_WAITING_QUEUE_POS_MAX_MESSAGE_SECOND_LINE("LA_Waiting_WithQueuePos_WaitingQueuePosMaxMessageSecondLine"),
    @XmlEnumValue("LA_Waiting_Minimized_MinimizedWaitingMessage")
    LA_WAITING_MINIMIZED_MINIMIZED_WAITING_MESSAGE("LA_Waiting_Minimized_MinimizedWaitingMessage"),
    @XmlEnumValue("LA_Waiting_Minimized_MinimizedQueuePosMessage")
    LA_WAITING_MINIMIZED_MINIMIZED_QUEUE_POS_MESSAGE("LA_Waiting_Minimized_MinimizedQueuePosMessage"),
    @XmlEnumValue("LA_Waiting_Minimized_MinimizedQueuePosZeroMessage")
    LA_WAITING_MINIMIZED_MINIMIZED_QUEUE_POS_ZERO_MESSAGE("LA_Waiting_Minimized_MinimizedQueuePosZeroMessage"),
    @XmlEnumValue("LA_Waiting_Minimized_MinimizedQueuePosAssistiveMessage")
    LA_WAITING_MINIMIZED_MINIMIZED_QUEUE_POS_ASSISTIVE_MESSAGE("LA_Waiting_Minimized_MinimizedQueuePosAssistiveMessage"),
    @XmlEnumValue("LA_Waiting_Minimized_MinimizedQueuePosZeroAssistiveMessage")
    LA_WAITING_MINIMIZED_MINIMIZED_QUEUE_POS_ZERO_ASSISTIVE_MESSAGE("LA_Waiting_Minimized_MinimizedQueuePosZeroAssistiveMessage"),
    /**
     * The Error keys for "NoAgent" and "NoConnection" each have a BodyApology form here and a
     * BodyRequest form declared much later. A lookup must use the exact suffix, since
     * "LA_Waiting_Error_ErrorNoAgentBody" alone matches nothing.
     */
    @XmlEnumValue("LA_Waiting_Error_ErrorNoAgentTitle")
    LA_WAITING_ERROR_ERROR_NO_AGENT_TITLE("LA_Waiting_Error_ErrorNoAgentTitle"),
    @XmlEnumValue("LA_Waiting_Error_ErrorNoAgentHeader")
    LA_WAITING_ERROR_ERROR_NO_AGENT_HEADER("LA_Waiting_Error_ErrorNoAgentHeader"),
    @XmlEnumValue("LA_Waiting_Error_ErrorNoAgentBodyApology")
    LA_WAITING_ERROR_ERROR_NO_AGENT_BODY_APOLOGY("LA_Waiting_Error_ErrorNoAgentBodyApology"),
    @XmlEnumValue("LA_Waiting_Error_ErrorBlockedTitleAndHeader")
    LA_WAITING_ERROR_ERROR_BLOCKED_TITLE_AND_HEADER("LA_Waiting_Error_ErrorBlockedTitleAndHeader"),
    @XmlEnumValue("LA_Waiting_Error_ErrorBlockedBody")
    LA_WAITING_ERROR_ERROR_BLOCKED_BODY("LA_Waiting_Error_ErrorBlockedBody"),
    @XmlEnumValue("LA_Waiting_Error_ErrorBlockedCloseButton")
    LA_WAITING_ERROR_ERROR_BLOCKED_CLOSE_BUTTON("LA_Waiting_Error_ErrorBlockedCloseButton"),
    @XmlEnumValue("LA_Waiting_Error_ErrorNoConnectionTitle")
    LA_WAITING_ERROR_ERROR_NO_CONNECTION_TITLE("LA_Waiting_Error_ErrorNoConnectionTitle"),
    @XmlEnumValue("LA_Waiting_Error_ErrorNoConnectionHeader")
    LA_WAITING_ERROR_ERROR_NO_CONNECTION_HEADER("LA_Waiting_Error_ErrorNoConnectionHeader"),
    @XmlEnumValue("LA_Waiting_Error_ErrorNoConnectionBodyApology")
    LA_WAITING_ERROR_ERROR_NO_CONNECTION_BODY_APOLOGY("LA_Waiting_Error_ErrorNoConnectionBodyApology"),
    @XmlEnumValue("LA_Waiting_Error_ErrorTryAgainButton")
    LA_WAITING_ERROR_ERROR_TRY_AGAIN_BUTTON("LA_Waiting_Error_ErrorTryAgainButton"),
    @XmlEnumValue("LA_Waiting_Error_ErrorExitChatButton")
    LA_WAITING_ERROR_ERROR_EXIT_CHAT_BUTTON("LA_Waiting_Error_ErrorExitChatButton"),
    @XmlEnumValue("LA_Waiting_CloseConfirmation_WaitingStateHeader")
    LA_WAITING_CLOSE_CONFIRMATION_WAITING_STATE_HEADER("LA_Waiting_CloseConfirmation_WaitingStateHeader"),
    /**
     * "WaitingStateBodyApology" here and "WaitingStateBodyWarning" later are different keys with a
     * common start. fromValue does no prefix or fuzzy matching, so each must be named in full.
     */
    @XmlEnumValue("LA_Waiting_CloseConfirmation_WaitingStateBodyApology")
    LA_WAITING_CLOSE_CONFIRMATION_WAITING_STATE_BODY_APOLOGY("LA_Waiting_CloseConfirmation_WaitingStateBodyApology"),
    @XmlEnumValue("LA_Waiting_CloseConfirmation_WaitingStateLeave")
    LA_WAITING_CLOSE_CONFIRMATION_WAITING_STATE_LEAVE("LA_Waiting_CloseConfirmation_WaitingStateLeave"),
    @XmlEnumValue("LA_Waiting_CloseConfirmation_WaitingStateContinue")
    LA_WAITING_CLOSE_CONFIRMATION_WAITING_STATE_CONTINUE("LA_Waiting_CloseConfirmation_WaitingStateContinue"),
    @XmlEnumValue("LA_Chat_Timeout_IdleTimeoutWarningRequest")
    LA_CHAT_TIMEOUT_IDLE_TIMEOUT_WARNING_REQUEST("LA_Chat_Timeout_IdleTimeoutWarningRequest"),
    /**
     * Declared after the Waiting and Chat groups that precede it, this key still resolves like any
     * other, because fromValue scans every constant. A string near the end of the list simply
     * takes more comparisons to find than one near the start.
     */
    @XmlEnumValue("LA_Waiting_Error_ErrorNoAgentBodyRequest")
    LA_WAITING_ERROR_ERROR_NO_AGENT_BODY_REQUEST("LA_Waiting_Error_ErrorNoAgentBodyRequest"),
    @XmlEnumValue("LA_Waiting_Error_ErrorNoConnectionBodyRequest")
    LA_WAITING_ERROR_ERROR_NO_CONNECTION_BODY_REQUEST("LA_Waiting_Error_ErrorNoConnectionBodyRequest"),
    @XmlEnumValue("LA_Waiting_CloseConfirmation_WaitingStateBodyWarning")
    LA_WAITING_CLOSE_CONFIRMATION_WAITING_STATE_BODY_WARNING("LA_Waiting_CloseConfirmation_WaitingStateBodyWarning"),
    /**
     * This key has three segments ("LA", "General", "CloseSessionWarningTitle"), where most LA
     * keys have four. No code here splits on underscores, so the number of segments is free.
     */
    @XmlEnumValue("LA_General_CloseSessionWarningTitle")
    LA_GENERAL_CLOSE_SESSION_WARNING_TITLE("LA_General_CloseSessionWarningTitle"),
    @XmlEnumValue("LA_General_CloseSessionWarningBody")
    LA_GENERAL_CLOSE_SESSION_WARNING_BODY("LA_General_CloseSessionWarningBody"),
    @XmlEnumValue("LA_General_CloseSessionWarningButton")
    LA_GENERAL_CLOSE_SESSION_WARNING_BUTTON("LA_General_CloseSessionWarningButton"),
    @XmlEnumValue("LA_Chat_Body_ChooseOption")
    LA_CHAT_BODY_CHOOSE_OPTION("LA_Chat_Body_ChooseOption"),
    @XmlEnumValue("LA_Waiting_Base_BannerAssistiveText")
    LA_WAITING_BASE_BANNER_ASSISTIVE_TEXT("LA_Waiting_Base_BannerAssistiveText"),
    /**
     * "LA_Chat_Group_Chat_HeaderTitle" has an underscore inside "Group_Chat", yet the name
     * LA_CHAT_GROUP_CHAT_HEADER_TITLE would look the same if the string were
     * "LA_Chat_GroupChat_HeaderTitle". Underscores and camel-case splits become the same in a
     * name, which is one more reason to go through value().
     */
    @XmlEnumValue("LA_Chat_Group_Chat_HeaderTitle")
    LA_CHAT_GROUP_CHAT_HEADER_TITLE("LA_Chat_Group_Chat_HeaderTitle"),
    @XmlEnumValue("LA_Chat_Group_Chat_ExtendedHeaderGreeting")
    LA_CHAT_GROUP_CHAT_EXTENDED_HEADER_GREETING("LA_Chat_Group_Chat_ExtendedHeaderGreeting"),
    @XmlEnumValue("LA_Chat_Group_Chat_AgentJoinedChat")
    LA_CHAT_GROUP_CHAT_AGENT_JOINED_CHAT("LA_Chat_Group_Chat_AgentJoinedChat"),
    @XmlEnumValue("LA_Chat_Group_Chat_AgentLeftChat")
    LA_CHAT_GROUP_CHAT_AGENT_LEFT_CHAT("LA_Chat_Group_Chat_AgentLeftChat"),
    @XmlEnumValue("LA_Chat_Group_Chat_MinimizedStateMessage")
    LA_CHAT_GROUP_CHAT_MINIMIZED_STATE_MESSAGE("LA_Chat_Group_Chat_MinimizedStateMessage"),
    @XmlEnumValue("LA_Chat_WithQueuePos_QueuePosTransferringMessage")
    LA_CHAT_WITH_QUEUE_POS_QUEUE_POS_TRANSFERRING_MESSAGE("LA_Chat_WithQueuePos_QueuePosTransferringMessage"),
    @XmlEnumValue("LA_Chat_Ended_ChatEndChatbot")
    LA_CHAT_ENDED_CHAT_END_CHATBOT("LA_Chat_Ended_ChatEndChatbot"),
    @XmlEnumValue("LA_Chat_Body_InputTextAssistiveText")
    LA_CHAT_BODY_INPUT_TEXT_ASSISTIVE_TEXT("LA_Chat_Body_InputTextAssistiveText"),
    /**
     * "LA_Waiting_Header_Text" ends in two separate segments, not a camel-case word. The name
     * LA_WAITING_HEADER_TEXT would be produced by "LA_Waiting_HeaderText" as well, though only the
     * form given here matches.
     */
    @XmlEnumValue("LA_Waiting_Header_Text")
    LA_WAITING_HEADER_TEXT("LA_Waiting_Header_Text"),
    /**
     * The FS keys start here and use the same two-place pattern. The first segment of each string
     * is part of the exact match, like the LA prefix above.
     */
    @XmlEnumValue("FS_Container_Base_Back")
    FS_CONTAINER_BASE_BACK("FS_Container_Base_Back"),
    @XmlEnumValue("FS_Container_AuthenticationFailure_Title")
    FS_CONTAINER_AUTHENTICATION_FAILURE_TITLE("FS_Container_AuthenticationFailure_Title"),
    @XmlEnumValue("FS_Container_AuthenticationFailure_Body")
    FS_CONTAINER_AUTHENTICATION_FAILURE_BODY("FS_Container_AuthenticationFailure_Body"),
    @XmlEnumValue("FS_Container_AuthenticationFailure_Button")
    FS_CONTAINER_AUTHENTICATION_FAILURE_BUTTON("FS_Container_AuthenticationFailure_Button"),
    @XmlEnumValue("FS_AppointmentDetail_Error_AccessDenied")
    FS_APPOINTMENT_DETAIL_ERROR_ACCESS_DENIED("FS_AppointmentDetail_Error_AccessDenied"),
    @XmlEnumValue("FS_AppointmentDetail_Error_NoAppointmentFound")
    FS_APPOINTMENT_DETAIL_ERROR_NO_APPOINTMENT_FOUND("FS_AppointmentDetail_Error_NoAppointmentFound"),
    /**
     * A run of capitals stays together in the name: "ButtonOK" becomes BUTTON_OK, not BUTTON_O_K.
     * A match needs the upper-case "OK"; "FS_AppointmentDetail_Error_ButtonOk" would throw in
     * fromValue.
     */
    @XmlEnumValue("FS_AppointmentDetail_Error_ButtonOK")
    FS_APPOINTMENT_DETAIL_ERROR_BUTTON_OK("FS_AppointmentDetail_Error_ButtonOK"),
    @XmlEnumValue("FS_AppointmentList_Base_ActiveAppointmentTab")
    FS_APPOINTMENT_LIST_BASE_ACTIVE_APPOINTMENT_TAB("FS_AppointmentList_Base_ActiveAppointmentTab"),
    @XmlEnumValue("FS_AppointmentList_Base_ClosedAppointmentTab")
    FS_APPOINTMENT_LIST_BASE_CLOSED_APPOINTMENT_TAB("FS_AppointmentList_Base_ClosedAppointmentTab"),
    @XmlEnumValue("FS_AppointmentList_Base_Header")
    FS_APPOINTMENT_LIST_BASE_HEADER("FS_AppointmentList_Base_Header"),
    @XmlEnumValue("FS_AppointmentList_Base_NewAppointmentButtonLabel")
    FS_APPOINTMENT_LIST_BASE_NEW_APPOINTMENT_BUTTON_LABEL("FS_AppointmentList_Base_NewAppointmentButtonLabel"),
    @XmlEnumValue("FS_AppointmentList_Error_GenericErrorStatement")
    FS_APPOINTMENT_LIST_ERROR_GENERIC_ERROR_STATEMENT("FS_AppointmentList_Error_GenericErrorStatement"),
    /**
     * The empty-list keys come in Title and Description forms for the UpcomingTab and the PastTab,
     * four constants in all. Each suffix is part of the string, so a lookup must name the tab.
     */
    @XmlEnumValue("FS_AppointmentList_Empty_NoAppointmentsTitleUpcomingTab")
    FS_APPOINTMENT_LIST_EMPTY_NO_APPOINTMENTS_TITLE_UPCOMING_TAB("FS_AppointmentList_Empty_NoAppointmentsTitleUpcomingTab"),
    @XmlEnumValue("FS_AppointmentList_Empty_NoAppointmentsDescriptionUpcomingTab")
    FS_APPOINTMENT_LIST_EMPTY_NO_APPOINTMENTS_DESCRIPTION_UPCOMING_TAB("FS_AppointmentList_Empty_NoAppointmentsDescriptionUpcomingTab"),
    @XmlEnumValue("FS_AppointmentList_Empty_NoAppointmentsTitlePastTab")
    FS_APPOINTMENT_LIST_EMPTY_NO_APPOINTMENTS_TITLE_PAST_TAB("FS_AppointmentList_Empty_NoAppointmentsTitlePastTab"),
    @XmlEnumValue("FS_AppointmentList_Empty_NoAppointmentsDescriptionPastTab")
    FS_APPOINTMENT_LIST_EMPTY_NO_APPOINTMENTS_DESCRIPTION_PAST_TAB("FS_AppointmentList_Empty_NoAppointmentsDescriptionPastTab"),
    @XmlEnumValue("FS_Confirmation_Base_Scheduled")
    FS_CONFIRMATION_BASE_SCHEDULED("FS_Confirmation_Base_Scheduled"),
    @XmlEnumValue("FS_Confirmation_Base_Assigned")
    FS_CONFIRMATION_BASE_ASSIGNED("FS_Confirmation_Base_Assigned"),
    @XmlEnumValue("FS_Confirmation_Base_Arriving")
    FS_CONFIRMATION_BASE_ARRIVING("FS_Confirmation_Base_Arriving"),
    /**
     * "InProgress" becomes IN_PROGRESS in the name. The status keys here are only labels to this
     * enum and carry no order or state beyond their declaration position.
     */
    @XmlEnumValue("FS_Confirmation_Base_InProgress")
    FS_CONFIRMATION_BASE_IN_PROGRESS("FS_Confirmation_Base_InProgress"),
    @XmlEnumValue("FS_Confirmation_Base_Dispatched")
    FS_CONFIRMATION_BASE_DISPATCHED("FS_Confirmation_Base_Dispatched"),
    @XmlEnumValue("FS_Confirmation_Base_Completed")
    FS_CONFIRMATION_BASE_COMPLETED("FS_Confirmation_Base_Completed"),
    @XmlEnumValue("FS_Confirmation_Base_HeaderText")
    FS_CONFIRMATION_BASE_HEADER_TEXT("FS_Confirmation_Base_HeaderText"),
    @XmlEnumValue("FS_Confirmation_Base_AddCalendar")
    FS_CONFIRMATION_BASE_ADD_CALENDAR("FS_Confirmation_Base_AddCalendar"),
    @XmlEnumValue("FS_Confirmation_Base_ViewAppointment")
    FS_CONFIRMATION_BASE_VIEW_APPOINTMENT("FS_Confirmation_Base_ViewAppointment"),
    /**
     * "FS_Flows_Error_Title" and "FS_Error_Dialog_Title" near the end of the FS group are
     * different strings with different constants. Both end in "Title", but matching is by whole
     * string, so neither stands in for the other.
     */
    @XmlEnumValue("FS_Flows_Error_Title")
    FS_FLOWS_ERROR_TITLE("FS_Flows_Error_Title"),
    @XmlEnumValue("FS_Flows_Error_Body")
    FS_FLOWS_ERROR_BODY("FS_Flows_Error_Body"),
    @XmlEnumValue("FS_Flows_Error_ConfirmButton")
    FS_FLOWS_ERROR_CONFIRM_BUTTON("FS_Flows_Error_ConfirmButton"),
    @XmlEnumValue("FS_Flows_Error_CancelOrModifyError")
    FS_FLOWS_ERROR_CANCEL_OR_MODIFY_ERROR("FS_Flows_Error_CancelOrModifyError"),
    /**
     * The NewAppointment close-confirmation set has Title, Body, ButtonClose and ButtonCancel but
     * no Footer, unlike the Cancel and Modify sets below.
     * "FS_Flows_NewAppointmentCloseConfirmation_Footer" therefore makes fromValue throw.
     */
    @XmlEnumValue("FS_Flows_NewAppointmentCloseConfirmation_Title")
    FS_FLOWS_NEW_APPOINTMENT_CLOSE_CONFIRMATION_TITLE("FS_Flows_NewAppointmentCloseConfirmation_Title"),
    @XmlEnumValue("FS_Flows_NewAppointmentCloseConfirmation_Body")
    FS_FLOWS_NEW_APPOINTMENT_CLOSE_CONFIRMATION_BODY("FS_Flows_NewAppointmentCloseConfirmation_Body"),
    @XmlEnumValue("FS_Flows_NewAppointmentCloseConfirmation_ButtonClose")
    FS_FLOWS_NEW_APPOINTMENT_CLOSE_CONFIRMATION_BUTTON_CLOSE("FS_Flows_NewAppointmentCloseConfirmation_ButtonClose"),
    @XmlEnumValue("FS_Flows_NewAppointmentCloseConfirmation_ButtonCancel")
    FS_FLOWS_NEW_APPOINTMENT_CLOSE_CONFIRMATION_BUTTON_CANCEL("FS_Flows_NewAppointmentCloseConfirmation_ButtonCancel"),
    @XmlEnumValue("FS_Flows_CancelAppointmentCloseConfirmation_Title")
    FS_FLOWS_CANCEL_APPOINTMENT_CLOSE_CONFIRMATION_TITLE("FS_Flows_CancelAppointmentCloseConfirmation_Title"),
    @XmlEnumValue("FS_Flows_CancelAppointmentCloseConfirmation_Body")
    FS_FLOWS_CANCEL_APPOINTMENT_CLOSE_CONFIRMATION_BODY("FS_Flows_CancelAppointmentCloseConfirmation_Body"),
    @XmlEnumValue("FS_Flows_CancelAppointmentCloseConfirmation_ButtonClose")
    FS_FLOWS_CANCEL_APPOINTMENT_CLOSE_CONFIRMATION_BUTTON_CLOSE("FS_Flows_CancelAppointmentCloseConfirmation_ButtonClose"),
    @XmlEnumValue("FS_Flows_CancelAppointmentCloseConfirmation_ButtonCancel")
    FS_FLOWS_CANCEL_APPOINTMENT_CLOSE_CONFIRMATION_BUTTON_CANCEL("FS_Flows_CancelAppointmentCloseConfirmation_ButtonCancel"),
    /**
     * The Cancel and Modify close-confirmation sets each end with a Footer key, so each of those
     * sets has one key more than the NewAppointment set.
     */
    @XmlEnumValue("FS_Flows_CancelAppointmentCloseConfirmation_Footer")
    FS_FLOWS_CANCEL_APPOINTMENT_CLOSE_CONFIRMATION_FOOTER("FS_Flows_CancelAppointmentCloseConfirmation_Footer"),
    @XmlEnumValue("FS_Flows_ModifyAppointmentCloseConfirmation_Title")
    FS_FLOWS_MODIFY_APPOINTMENT_CLOSE_CONFIRMATION_TITLE("FS_Flows_ModifyAppointmentCloseConfirmation_Title"),
    @XmlEnumValue("FS_Flows_ModifyAppointmentCloseConfirmation_Body")
    FS_FLOWS_MODIFY_APPOINTMENT_CLOSE_CONFIRMATION_BODY("FS_Flows_ModifyAppointmentCloseConfirmation_Body"),
    @XmlEnumValue("FS_Flows_ModifyAppointmentCloseConfirmation_ButtonClose")
    FS_FLOWS_MODIFY_APPOINTMENT_CLOSE_CONFIRMATION_BUTTON_CLOSE("FS_Flows_ModifyAppointmentCloseConfirmation_ButtonClose"),
    @XmlEnumValue("FS_Flows_ModifyAppointmentCloseConfirmation_ButtonCancel")
    FS_FLOWS_MODIFY_APPOINTMENT_CLOSE_CONFIRMATION_BUTTON_CANCEL("FS_Flows_ModifyAppointmentCloseConfirmation_ButtonCancel"),
    @XmlEnumValue("FS_Flows_ModifyAppointmentCloseConfirmation_Footer")
    FS_FLOWS_MODIFY_APPOINTMENT_CLOSE_CONFIRMATION_FOOTER("FS_Flows_ModifyAppointmentCloseConfirmation_Footer"),
    /**
     * The Scheduling keys are split: "FS_Scheduling_Base_TimePickerAssistiveText" comes after the
     * Welcome and AppointmentHome keys. Keep this in mind before relying on ordinal() for
     * grouping.
     */
    @XmlEnumValue("FS_Scheduling_Base_HeaderText")
    FS_SCHEDULING_BASE_HEADER_TEXT("FS_Scheduling_Base_HeaderText"),
    @XmlEnumValue("FS_Scheduling_Base_RecommendedTab")
    FS_SCHEDULING_BASE_RECOMMENDED_TAB("FS_Scheduling_Base_RecommendedTab"),
    @XmlEnumValue("FS_Scheduling_Base_ByDateTab")
    FS_SCHEDULING_BASE_BY_DATE_TAB("FS_Scheduling_Base_ByDateTab"),
    @XmlEnumValue("FS_Scheduling_Base_PreviousWeekAssistiveText")
    FS_SCHEDULING_BASE_PREVIOUS_WEEK_ASSISTIVE_TEXT("FS_Scheduling_Base_PreviousWeekAssistiveText"),
    @XmlEnumValue("FS_Scheduling_Base_NextWeekAssistiveText")
    FS_SCHEDULING_BASE_NEXT_WEEK_ASSISTIVE_TEXT("FS_Scheduling_Base_NextWeekAssistiveText"),
    @XmlEnumValue("FS_Scheduling_Base_DatePickerAssistiveText")
    FS_SCHEDULING_BASE_DATE_PICKER_ASSISTIVE_TEXT("FS_Scheduling_Base_DatePickerAssistiveText"),
    @XmlEnumValue("FS_Scheduling_Error_UnexpectedError")
    FS_SCHEDULING_ERROR_UNEXPECTED_ERROR("FS_Scheduling_Error_UnexpectedError"),
    @XmlEnumValue("FS_Scheduling_Error_NoAvailableTimeslotsError")
    FS_SCHEDULING_ERROR_NO_AVAILABLE_TIMESLOTS_ERROR("FS_Scheduling_Error_NoAvailableTimeslotsError"),
    @XmlEnumValue("FS_Scheduling_Error_NoAvailableTimeslotsByDateError")
    FS_SCHEDULING_ERROR_NO_AVAILABLE_TIMESLOTS_BY_DATE_ERROR("FS_Scheduling_Error_NoAvailableTimeslotsByDateError"),
    @XmlEnumValue("FS_Welcome_Base_GreetingTitle")
    FS_WELCOME_BASE_GREETING_TITLE("FS_Welcome_Base_GreetingTitle"),
    @XmlEnumValue("FS_Welcome_Base_NewAppointmentButton")
    FS_WELCOME_BASE_NEW_APPOINTMENT_BUTTON("FS_Welcome_Base_NewAppointmentButton"),
    @XmlEnumValue("FS_Welcome_Base_ExistingAppointmentsButton")
    FS_WELCOME_BASE_EXISTING_APPOINTMENTS_BUTTON("FS_Welcome_Base_ExistingAppointmentsButton"),
    /**
     * "FS_Confirmation_Base_DoneButton" sits apart from the other Confirmation keys. Its position
     * affects only its ordinal and how many comparisons fromValue makes before reaching it.
     */
    @XmlEnumValue("FS_Confirmation_Base_DoneButton")
    FS_CONFIRMATION_BASE_DONE_BUTTON("FS_Confirmation_Base_DoneButton"),
    /**
     * "GenericErrorRequest" here and "GenericErrorStatement" earlier share the "GenericError"
     * start but are separate constants. A lookup must give the full final word.
     */
    @XmlEnumValue("FS_AppointmentList_Error_GenericErrorRequest")
    FS_APPOINTMENT_LIST_ERROR_GENERIC_ERROR_REQUEST("FS_AppointmentList_Error_GenericErrorRequest"),
    @XmlEnumValue("FS_AppointmentHome_Base_CancelAppointmentButton")
    FS_APPOINTMENT_HOME_BASE_CANCEL_APPOINTMENT_BUTTON("FS_AppointmentHome_Base_CancelAppointmentButton"),
    @XmlEnumValue("FS_AppointmentHome_Base_ModifyAppointmentButton")
    FS_APPOINTMENT_HOME_BASE_MODIFY_APPOINTMENT_BUTTON("FS_AppointmentHome_Base_ModifyAppointmentButton"),
    @XmlEnumValue("FS_AppointmentHome_Base_ErrorTitle")
    FS_APPOINTMENT_HOME_BASE_ERROR_TITLE("FS_AppointmentHome_Base_ErrorTitle"),
    @XmlEnumValue("FS_Scheduling_Base_TimePickerAssistiveText")
    FS_SCHEDULING_BASE_TIME_PICKER_ASSISTIVE_TEXT("FS_Scheduling_Base_TimePickerAssistiveText"),
    @XmlEnumValue("FS_ResourceDetail_Base_Header")
    FS_RESOURCE_DETAIL_BASE_HEADER("FS_ResourceDetail_Base_Header"),
    @XmlEnumValue("FS_AppointmentHome_Base_DefaultCardHeaderText")
    FS_APPOINTMENT_HOME_BASE_DEFAULT_CARD_HEADER_TEXT("FS_AppointmentHome_Base_DefaultCardHeaderText"),
    @XmlEnumValue("FS_Error_Dialog_Title")
    FS_ERROR_DIALOG_TITLE("FS_Error_Dialog_Title"),
    @XmlEnumValue("FS_Error_Dialog_Body")
    FS_ERROR_DIALOG_BODY("FS_Error_Dialog_Body"),
    /**
     * Every word here is its own segment ("Confirm_Button"), and the name
     * FS_ERROR_DIALOG_CONFIRM_BUTTON would be produced by "FS_Error_Dialog_ConfirmButton" as well.
     * Only the underscored form given here is a valid key.
     */
    @XmlEnumValue("FS_Error_Dialog_Confirm_Button")
    FS_ERROR_DIALOG_CONFIRM_BUTTON("FS_Error_Dialog_Confirm_Button"),
    /**
     * The CM keys follow, with "Header" and "Primary" as separate segments. Their strings mix
     * underscore-separated words and camel-case words just as the groups above do.
     */
    @XmlEnumValue("CM_Container_Header_Primary_Greeting")
    CM_CONTAINER_HEADER_PRIMARY_GREETING("CM_Container_Header_Primary_Greeting"),
    @XmlEnumValue("CM_Container_Header_Secondary_Greeting")
    CM_CONTAINER_HEADER_SECONDARY_GREETING("CM_Container_Header_Secondary_Greeting"),
    /**
     * The Available, Unavailable and Loading keys differ only in their last word. Each is its own
     * constant, and nothing here chooses among them.
     */
    @XmlEnumValue("CM_Container_MenuItems_WebChatAvailable")
    CM_CONTAINER_MENU_ITEMS_WEB_CHAT_AVAILABLE("CM_Container_MenuItems_WebChatAvailable"),
    @XmlEnumValue("CM_Container_MenuItems_WebChatUnavailable")
    CM_CONTAINER_MENU_ITEMS_WEB_CHAT_UNAVAILABLE("CM_Container_MenuItems_WebChatUnavailable"),
    @XmlEnumValue("CM_Container_MenuItems_WebChatLoading")
    CM_CONTAINER_MENU_ITEMS_WEB_CHAT_LOADING("CM_Container_MenuItems_WebChatLoading"),
    @XmlEnumValue("CM_Container_MenuItems_ChannelLabel")
    CM_CONTAINER_MENU_ITEMS_CHANNEL_LABEL("CM_Container_MenuItems_ChannelLabel"),
    @XmlEnumValue("CM_Container_Button_AssistiveText")
    CM_CONTAINER_BUTTON_ASSISTIVE_TEXT("CM_Container_Button_AssistiveText"),
    @XmlEnumValue("CM_Container_MenuItems_AssistiveText")
    CM_CONTAINER_MENU_ITEMS_ASSISTIVE_TEXT("CM_Container_MenuItems_AssistiveText"),
    @XmlEnumValue("CM_Container_MenuItems_WebLinkNewTabAssistiveText")
    CM_CONTAINER_MENU_ITEMS_WEB_LINK_NEW_TAB_ASSISTIVE_TEXT("CM_Container_MenuItems_WebLinkNewTabAssistiveText"),
    /**
     * The EM keys begin here. Many of them share a final word with an LA key ("Minimize",
     * "Close"), and the prefix is what tells them apart in both directions.
     */
    @XmlEnumValue("EM_Container_Base_DefaultHeaderText")
    EM_CONTAINER_BASE_DEFAULT_HEADER_TEXT("EM_Container_Base_DefaultHeaderText"),
    @XmlEnumValue("EM_Container_Base_Minimize")
    EM_CONTAINER_BASE_MINIMIZE("EM_Container_Base_Minimize"),
    @XmlEnumValue("EM_Container_Base_Close")
    EM_CONTAINER_BASE_CLOSE("EM_Container_Base_Close"),
    @XmlEnumValue("EM_Container_Base_CloseConversation")
    EM_CONTAINER_BASE_CLOSE_CONVERSATION("EM_Container_Base_CloseConversation"),
    @XmlEnumValue("EM_Container_Base_DefaultMinimizedText")
    EM_CONTAINER_BASE_DEFAULT_MINIMIZED_TEXT("EM_Container_Base_DefaultMinimizedText"),
    @XmlEnumValue("EM_Container_Base_MinimizedButtonAssistiveText")
    EM_CONTAINER_BASE_MINIMIZED_BUTTON_ASSISTIVE_TEXT("EM_Container_Base_MinimizedButtonAssistiveText"),
    @XmlEnumValue("EM_Container_Base_MinimizedNotifDismissButtonAssistiveText")
    EM_CONTAINER_BASE_MINIMIZED_NOTIF_DISMISS_BUTTON_ASSISTIVE_TEXT("EM_Container_Base_MinimizedNotifDismissButtonAssistiveText"),
    @XmlEnumValue("EM_Container_Base_HeaderGreetingAnnouncement")
    EM_CONTAINER_BASE_HEADER_GREETING_ANNOUNCEMENT("EM_Container_Base_HeaderGreetingAnnouncement"),
    /**
     * "NinePlusUnseenMessageCount" uses the singular "Message", while
     * "NinePlusUnseenMessagesAssistiveText" below uses the plural. A one-letter difference is
     * enough for fromValue to miss.
     */
    @XmlEnumValue("EM_Container_Base_NinePlusUnseenMessageCount")
    EM_CONTAINER_BASE_NINE_PLUS_UNSEEN_MESSAGE_COUNT("EM_Container_Base_NinePlusUnseenMessageCount"),
    @XmlEnumValue("EM_Container_Base_ZeroUnseenMessagesAssistiveText")
    EM_CONTAINER_BASE_ZERO_UNSEEN_MESSAGES_ASSISTIVE_TEXT("EM_Container_Base_ZeroUnseenMessagesAssistiveText"),
    @XmlEnumValue("EM_Container_Base_UnseenMessagesAssistiveText")
    EM_CONTAINER_BASE_UNSEEN_MESSAGES_ASSISTIVE_TEXT("EM_Container_Base_UnseenMessagesAssistiveText"),
    @XmlEnumValue("EM_Container_Base_NinePlusUnseenMessagesAssistiveText")
    EM_CONTAINER_BASE_NINE_PLUS_UNSEEN_MESSAGES_ASSISTIVE_TEXT("EM_Container_Base_NinePlusUnseenMessagesAssistiveText"),
    /**
     * The capital H in "PlaceHolder" gives the name PLACE_HOLDER. The later key
     * "InputFooterTextAreaPlaceholderOnlyParticipant" writes "Placeholder", so its name has
     * PLACEHOLDER; keep each spelling as it is.
     */
    @XmlEnumValue("EM_Container_Base_InputFooterTextAreaPlaceHolder")
    EM_CONTAINER_BASE_INPUT_FOOTER_TEXT_AREA_PLACE_HOLDER("EM_Container_Base_InputFooterTextAreaPlaceHolder"),
    @XmlEnumValue("EM_Container_Base_PrechatFirstName")
    EM_CONTAINER_BASE_PRECHAT_FIRST_NAME("EM_Container_Base_PrechatFirstName"),
    @XmlEnumValue("EM_Container_Base_PrechatLastName")
    EM_CONTAINER_BASE_PRECHAT_LAST_NAME("EM_Container_Base_PrechatLastName"),
    @XmlEnumValue("EM_Container_Base_PrechatSubject")
    EM_CONTAINER_BASE_PRECHAT_SUBJECT("EM_Container_Base_PrechatSubject"),
    @XmlEnumValue("EM_Container_Base_PrechatEmail")
    EM_CONTAINER_BASE_PRECHAT_EMAIL("EM_Container_Base_PrechatEmail"),
    @XmlEnumValue("EM_Container_Base_BeforeUnloadWarningMessage")
    EM_CONTAINER_BASE_BEFORE_UNLOAD_WARNING_MESSAGE("EM_Container_Base_BeforeUnloadWarningMessage"),
    @XmlEnumValue("EM_Container_Base_StartBookendText")
    EM_CONTAINER_BASE_START_BOOKEND_TEXT("EM_Container_Base_StartBookendText"),
    @XmlEnumValue("EM_Container_Base_EndBookendText")
    EM_CONTAINER_BASE_END_BOOKEND_TEXT("EM_Container_Base_EndBookendText"),
    @XmlEnumValue("EM_Container_Base_ChatMessageMetadataAssistiveText")
    EM_CONTAINER_BASE_CHAT_MESSAGE_METADATA_ASSISTIVE_TEXT("EM_Container_Base_ChatMessageMetadataAssistiveText"),
    /**
     * "ParticipantJoinText" and "ParticipantLeaveText" are separate from the
     * "ParticipantJoinedText" and "ParticipantLeftText" keys declared later. All four are valid
     * and none is an alias of another.
     */
    @XmlEnumValue("EM_Container_Base_ParticipantJoinText")
    EM_CONTAINER_BASE_PARTICIPANT_JOIN_TEXT("EM_Container_Base_ParticipantJoinText"),
    @XmlEnumValue("EM_Container_Base_ParticipantLeaveText")
    EM_CONTAINER_BASE_PARTICIPANT_LEAVE_TEXT("EM_Container_Base_ParticipantLeaveText"),
    @XmlEnumValue("EM_Container_Base_InputFooterTextAreaAssistiveText")
    EM_CONTAINER_BASE_INPUT_FOOTER_TEXT_AREA_ASSISTIVE_TEXT("EM_Container_Base_InputFooterTextAreaAssistiveText"),
    @XmlEnumValue("EM_Container_Base_InputFooterSendButtonAssistiveText")
    EM_CONTAINER_BASE_INPUT_FOOTER_SEND_BUTTON_ASSISTIVE_TEXT("EM_Container_Base_InputFooterSendButtonAssistiveText"),
    @XmlEnumValue("EM_Container_Base_PrechatStateSubmitButton")
    EM_CONTAINER_BASE_PRECHAT_STATE_SUBMIT_BUTTON("EM_Container_Base_PrechatStateSubmitButton"),
    @XmlEnumValue("EM_Container_Base_InvalidEmailFormFieldError")
    EM_CONTAINER_BASE_INVALID_EMAIL_FORM_FIELD_ERROR("EM_Container_Base_InvalidEmailFormFieldError"),
    @XmlEnumValue("EM_Container_Base_RequiredFormFieldError")
    EM_CONTAINER_BASE_REQUIRED_FORM_FIELD_ERROR("EM_Container_Base_RequiredFormFieldError"),
    @XmlEnumValue("EM_Container_Base_NotificationDismissButtonText")
    EM_CONTAINER_BASE_NOTIFICATION_DISMISS_BUTTON_TEXT("EM_Container_Base_NotificationDismissButtonText"),
    @XmlEnumValue("EM_Container_Base_ConversationEndedMinimizedText")
    EM_CONTAINER_BASE_CONVERSATION_ENDED_MINIMIZED_TEXT("EM_Container_Base_ConversationEndedMinimizedText"),
    /**
     * Three keys spell the same letters three ways: "ExpiredJWT", "JWTExpiredAnnouncement" and
     * "JwtExpiredText". The names all use JWT, but fromValue is case-sensitive, so
     * "EM_Container_Base_JWTExpiredText" matches nothing.
     */
    @XmlEnumValue("EM_Container_Base_ExpiredJWT")
    EM_CONTAINER_BASE_EXPIRED_JWT("EM_Container_Base_ExpiredJWT"),
    @XmlEnumValue("EM_Chat_FileTransfer_SelectNewFileText")
    EM_CHAT_FILE_TRANSFER_SELECT_NEW_FILE_TEXT("EM_Chat_FileTransfer_SelectNewFileText"),
    @XmlEnumValue("EM_PreChat_Base_PrechatCustomFieldLabel")
    EM_PRE_CHAT_BASE_PRECHAT_CUSTOM_FIELD_LABEL("EM_PreChat_Base_PrechatCustomFieldLabel"),
    @XmlEnumValue("EM_Chat_FileTransfer_FileSendingText")
    EM_CHAT_FILE_TRANSFER_FILE_SENDING_TEXT("EM_Chat_FileTransfer_FileSendingText"),
    @XmlEnumValue("EM_Chat_FileTransfer_DownloadFileButtonTitle")
    EM_CHAT_FILE_TRANSFER_DOWNLOAD_FILE_BUTTON_TITLE("EM_Chat_FileTransfer_DownloadFileButtonTitle"),
    @XmlEnumValue("EM_Chat_FileTransfer_SelectFileAttachmentButtonTitle")
    EM_CHAT_FILE_TRANSFER_SELECT_FILE_ATTACHMENT_BUTTON_TITLE("EM_Chat_FileTransfer_SelectFileAttachmentButtonTitle"),
    @XmlEnumValue("EM_Chat_FileTransfer_CancelFileAttachmentButtonTitle")
    EM_CHAT_FILE_TRANSFER_CANCEL_FILE_ATTACHMENT_BUTTON_TITLE("EM_Chat_FileTransfer_CancelFileAttachmentButtonTitle"),
    @XmlEnumValue("EM_Chat_FileTransfer_DownloadFileButtonAssistiveText")
    EM_CHAT_FILE_TRANSFER_DOWNLOAD_FILE_BUTTON_ASSISTIVE_TEXT("EM_Chat_FileTransfer_DownloadFileButtonAssistiveText"),
    @XmlEnumValue("EM_Chat_FileTransfer_SelectFileAttachmentButtonAssistiveText")
    EM_CHAT_FILE_TRANSFER_SELECT_FILE_ATTACHMENT_BUTTON_ASSISTIVE_TEXT("EM_Chat_FileTransfer_SelectFileAttachmentButtonAssistiveText"),
    @XmlEnumValue("EM_Chat_FileTransfer_CancelFileAttachmentButtonAssistiveText")
    EM_CHAT_FILE_TRANSFER_CANCEL_FILE_ATTACHMENT_BUTTON_ASSISTIVE_TEXT("EM_Chat_FileTransfer_CancelFileAttachmentButtonAssistiveText"),
    /**
     * The Sent, Delivered and Read keys, and NotSent declared later, are plain labels. The enum
     * holds no order or transition between them beyond declaration position.
     */
    @XmlEnumValue("EM_Chat_ChatBody_Sent")
    EM_CHAT_CHAT_BODY_SENT("EM_Chat_ChatBody_Sent"),
    @XmlEnumValue("EM_Chat_ChatBody_Delivered")
    EM_CHAT_CHAT_BODY_DELIVERED("EM_Chat_ChatBody_Delivered"),
    @XmlEnumValue("EM_Chat_ChatBody_Read")
    EM_CHAT_CHAT_BODY_READ("EM_Chat_ChatBody_Read"),
    @XmlEnumValue("EM_Chat_ChoicesMessage_MenuAssistiveText")
    EM_CHAT_CHOICES_MESSAGE_MENU_ASSISTIVE_TEXT("EM_Chat_ChoicesMessage_MenuAssistiveText"),
    /**
     * The middle segment here is "ChoicesSelectionResponse", not "ChoicesMessage" as in the keys
     * on either side. The whole string must match, so the segment cannot be swapped.
     */
    @XmlEnumValue("EM_Chat_ChoicesSelectionResponse_PlaceholderText")
    EM_CHAT_CHOICES_SELECTION_RESPONSE_PLACEHOLDER_TEXT("EM_Chat_ChoicesSelectionResponse_PlaceholderText"),
    @XmlEnumValue("EM_Chat_ChoicesMessage_ButtonsAssistiveText")
    EM_CHAT_CHOICES_MESSAGE_BUTTONS_ASSISTIVE_TEXT("EM_Chat_ChoicesMessage_ButtonsAssistiveText"),
    /**
     * The transfer-request keys come in a Header Announcement form and a System Message form, and
     * the System Message form adds TryAgain. Each form must be looked up by its full name.
     */
    @XmlEnumValue("EM_Container_Base_HeaderAnnouncementTransferRequestSuccess")
    EM_CONTAINER_BASE_HEADER_ANNOUNCEMENT_TRANSFER_REQUEST_SUCCESS("EM_Container_Base_HeaderAnnouncementTransferRequestSuccess"),
    @XmlEnumValue("EM_Container_Base_HeaderAnnouncementTransferRequestFailure")
    EM_CONTAINER_BASE_HEADER_ANNOUNCEMENT_TRANSFER_REQUEST_FAILURE("EM_Container_Base_HeaderAnnouncementTransferRequestFailure"),
    @XmlEnumValue("EM_Container_Base_SystemMessageTransferRequestSuccess")
    EM_CONTAINER_BASE_SYSTEM_MESSAGE_TRANSFER_REQUEST_SUCCESS("EM_Container_Base_SystemMessageTransferRequestSuccess"),
    @XmlEnumValue("EM_Container_Base_SystemMessageTransferRequestFailure")
    EM_CONTAINER_BASE_SYSTEM_MESSAGE_TRANSFER_REQUEST_FAILURE("EM_Container_Base_SystemMessageTransferRequestFailure"),
    @XmlEnumValue("EM_Container_Base_SystemMessageTransferRequestTryAgain")
    EM_CONTAINER_BASE_SYSTEM_MESSAGE_TRANSFER_REQUEST_TRY_AGAIN("EM_Container_Base_SystemMessageTransferRequestTryAgain"),
    @XmlEnumValue("EM_Chat_ChatBody_AgentTypingIndicatorAssistiveText")
    EM_CHAT_CHAT_BODY_AGENT_TYPING_INDICATOR_ASSISTIVE_TEXT("EM_Chat_ChatBody_AgentTypingIndicatorAssistiveText"),
    @XmlEnumValue("EM_Chat_ChatBody_ChatbotTypingIndicatorAssistiveText")
    EM_CHAT_CHAT_BODY_CHATBOT_TYPING_INDICATOR_ASSISTIVE_TEXT("EM_Chat_ChatBody_ChatbotTypingIndicatorAssistiveText"),
    @XmlEnumValue("EM_Container_Base_InputFooterTextAreaPlaceholderOnlyParticipant")
    EM_CONTAINER_BASE_INPUT_FOOTER_TEXT_AREA_PLACEHOLDER_ONLY_PARTICIPANT("EM_Container_Base_InputFooterTextAreaPlaceholderOnlyParticipant"),
    @XmlEnumValue("EM_Container_Base_AgentJoinAnnouncement")
    EM_CONTAINER_BASE_AGENT_JOIN_ANNOUNCEMENT("EM_Container_Base_AgentJoinAnnouncement"),
    @XmlEnumValue("EM_Container_Base_AgentLeaveAnnouncement")
    EM_CONTAINER_BASE_AGENT_LEAVE_ANNOUNCEMENT("EM_Container_Base_AgentLeaveAnnouncement"),
    /**
     * "JWTExpiredAnnouncement" keeps "JWT" as one upper-case run, so the name has JWT_EXPIRED, the
     * same as for "JwtExpiredText". Two strings that differ in case can give names that share that
     * part.
     */
    @XmlEnumValue("EM_Container_Base_JWTExpiredAnnouncement")
    EM_CONTAINER_BASE_JWT_EXPIRED_ANNOUNCEMENT("EM_Container_Base_JWTExpiredAnnouncement"),
    @XmlEnumValue("EM_Container_Base_ParticipantJoinedText")
    EM_CONTAINER_BASE_PARTICIPANT_JOINED_TEXT("EM_Container_Base_ParticipantJoinedText"),
    @XmlEnumValue("EM_Container_Base_ParticipantLeftText")
    EM_CONTAINER_BASE_PARTICIPANT_LEFT_TEXT("EM_Container_Base_ParticipantLeftText"),
    @XmlEnumValue("EM_Container_Base_NewMessageText")
    EM_CONTAINER_BASE_NEW_MESSAGE_TEXT("EM_Container_Base_NewMessageText"),
    @XmlEnumValue("EM_Container_Base_MultipleNewMessagesText")
    EM_CONTAINER_BASE_MULTIPLE_NEW_MESSAGES_TEXT("EM_Container_Base_MultipleNewMessagesText"),
    @XmlEnumValue("EM_Container_Base_JwtExpiredText")
    EM_CONTAINER_BASE_JWT_EXPIRED_TEXT("EM_Container_Base_JwtExpiredText"),
    @XmlEnumValue("EM_Container_Base_TransferInitiatedText")
    EM_CONTAINER_BASE_TRANSFER_INITIATED_TEXT("EM_Container_Base_TransferInitiatedText"),
    @XmlEnumValue("EM_Container_Base_TransferFailedText")
    EM_CONTAINER_BASE_TRANSFER_FAILED_TEXT("EM_Container_Base_TransferFailedText"),
    @XmlEnumValue("EM_Chat_ChatBody_NotSent")
    EM_CHAT_CHAT_BODY_NOT_SENT("EM_Chat_ChatBody_NotSent"),
    @XmlEnumValue("EM_Chat_ChatBody_SpinnerDefaultAssistiveText")
    EM_CHAT_CHAT_BODY_SPINNER_DEFAULT_ASSISTIVE_TEXT("EM_Chat_ChatBody_SpinnerDefaultAssistiveText"),
    @XmlEnumValue("EM_Chat_ChatBody_FetchMoreEntriesSpinnerAssistiveText")
    EM_CHAT_CHAT_BODY_FETCH_MORE_ENTRIES_SPINNER_ASSISTIVE_TEXT("EM_Chat_ChatBody_FetchMoreEntriesSpinnerAssistiveText"),
    @XmlEnumValue("EM_Container_Base_MinimizeButtonAssistiveText")
    EM_CONTAINER_BASE_MINIMIZE_BUTTON_ASSISTIVE_TEXT("EM_Container_Base_MinimizeButtonAssistiveText"),
    @XmlEnumValue("EM_Container_Base_CloseButtonAssistiveText")
    EM_CONTAINER_BASE_CLOSE_BUTTON_ASSISTIVE_TEXT("EM_Container_Base_CloseButtonAssistiveText"),
    @XmlEnumValue("EM_Container_Base_ConfirmationDialogMenuItemAssistiveText")
    EM_CONTAINER_BASE_CONFIRMATION_DIALOG_MENU_ITEM_ASSISTIVE_TEXT("EM_Container_Base_ConfirmationDialogMenuItemAssistiveText"),
    @XmlEnumValue("EM_Container_Base_MinimizedNotificationAssistiveText")
    EM_CONTAINER_BASE_MINIMIZED_NOTIFICATION_ASSISTIVE_TEXT("EM_Container_Base_MinimizedNotificationAssistiveText"),
    @XmlEnumValue("EM_Container_Base_MinimizedStateAssistiveText")
    EM_CONTAINER_BASE_MINIMIZED_STATE_ASSISTIVE_TEXT("EM_Container_Base_MinimizedStateAssistiveText"),
    /**
     * This is the last constant, and its semicolon ends the list. A new key must go before it, or
     * the semicolon must move. fromValue finds new constants through values(), so no other table
     * needs editing.
     */
    @XmlEnumValue("EM_Chat_ChatBody_NotRoutedToAgentRoutingResult")
    EM_CHAT_CHAT_BODY_NOT_ROUTED_TO_AGENT_ROUTING_RESULT("EM_Chat_ChatBody_NotRoutedToAgentRoutingResult");
    /**
     * The value is set once by the constructor and, being final, never changes. Every constructor
     * argument is a non-null literal, so value() never returns null and fromValue can call equals
     * on it without a null check.
     */
    private final String value;

    /**
     * Enum constructors are implicitly private and run once per constant during class
     * initialisation. Nothing outside the enum can create a constant with a new string.
     */
    EmbeddedServiceLabelKey(String v) {
        value = v;
    }

    /**
     * value() gives the key as it appears in XML. It differs from name(): for LA_CHAT_BODY_SEND,
     * name() returns "LA_CHAT_BODY_SEND" and value() returns "LA_Chat_Body_Send". Use value()
     * wherever the key is written out.
     */
    public String value() {
        return value;
    }

    /**
     * fromValue is the inverse of value(): for a constant c, fromValue(c.value()) returns a
     * constant with the same string. Since the scan stops at the first match, if two constants
     * ever shared a string, the one declared first would always be returned.
     */
    public static EmbeddedServiceLabelKey fromValue(String v) {
        // values() returns a new copy of the constant array on each call. Each lookup is a linear
        // scan over 266 constants, and a miss compares against all of them before it throws.
        for (EmbeddedServiceLabelKey c: EmbeddedServiceLabelKey.values()) {
            // The comparison is called on the constant's value, which is never null, so a null
            // argument just compares false and does not throw NullPointerException. The match is
            // exact: no trimming and no case folding, so "LA_Chat_Body_Send " with a trailing
            // space is a miss.
            if (c.value.equals(v)) {
                // The first equal string in declaration order is returned at once, so later
                // constants are not checked.
                return c;
            }
        }
        // The message of the exception is the string that failed to match. A null input ends up
        // here with a null message. Callers that must tolerate unknown keys need to catch
        // IllegalArgumentException themselves.
        throw new IllegalArgumentException(v);
    }

}
