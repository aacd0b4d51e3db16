/*
 * Represents a JAXB-bound XML type of twenty-one optional on/off settings, each stored in a
 * Boolean field that JAXB reads and writes directly, so the getter and setter pairs serve only
 * Java callers. Values have three states, true, false and null, where null means the setting was
 * not given. Unmarshalling leaves absent elements null, and marshalling omits null ones. Extending
 * Metadata lets an instance be used where a Metadata is expected.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists the elements in output order and must name every bound field exactly once. A
 * mismatch makes JAXB refuse the class when its context is created, so any added, removed or
 * renamed field has to be changed here too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAdministrationSettings", propOrder = {
        "enableComplianceBcc",
        "enableEmailConsentManagement",
        "enableEmailSenderIdCompliance",
        "enableEmailSpfCompliance",
        "enableEmailToSalesforce",
        "enableEmailTrackingIPBlocklist",
        "enableEmailWorkflowApproval",
        "enableEnhancedEmailEnabled",
        "enableHandleBouncedEmails",
        "enableHtmlEmail",
        "enableInternationalEmailAddresses",
        "enableListEmailLogActivities",
        "enableResendBouncedEmails",
        "enableRestrictTlsToDomains",
        "enableSendThroughGmailPref",
        "enableSendViaExchangePref",
        "enableSendViaGmailPref",
        "enableUseOrgFootersForExtTrans",
        "sendEmailsEvenWhenAutomationUpdatesSameRecord",
        "sendMassEmailNotification",
        "sendTextOnlySystemEmails"
})
public class EmailAdministrationSettings
        extends Metadata {

    // No annotation gives an element name, so each field's own name is its XML element name, and
    // renaming a field silently changes the document format.
    protected Boolean enableComplianceBcc;
    protected Boolean enableEmailConsentManagement;
    protected Boolean enableEmailSenderIdCompliance;
    protected Boolean enableEmailSpfCompliance;
    protected Boolean enableEmailToSalesforce;
    protected Boolean enableEmailTrackingIPBlocklist;
    protected Boolean enableEmailWorkflowApproval;
    protected Boolean enableEnhancedEmailEnabled;
    protected Boolean enableHandleBouncedEmails;
    protected Boolean enableHtmlEmail;
    protected Boolean enableInternationalEmailAddresses;
    protected Boolean enableListEmailLogActivities;
    protected Boolean enableResendBouncedEmails;
    protected Boolean enableRestrictTlsToDomains;
    protected Boolean enableSendThroughGmailPref;
    protected Boolean enableSendViaExchangePref;
    protected Boolean enableSendViaGmailPref;
    protected Boolean enableUseOrgFootersForExtTrans;
    protected Boolean sendEmailsEvenWhenAutomationUpdatesSameRecord;
    protected Boolean sendMassEmailNotification;
    protected Boolean sendTextOnlySystemEmails;

    // Getters follow the is naming but return the wrapper, so an absent value comes back as null.
    // Auto-unboxing it into a boolean throws NullPointerException, so compare with Boolean.TRUE or
    // Boolean.FALSE instead.
    public Boolean isEnableComplianceBcc() {
        return enableComplianceBcc;
    }

    // Setters keep whatever they are given without validation; null puts the setting back to not
    // given.
    public void setEnableComplianceBcc(Boolean value) {
        this.enableComplianceBcc = value;
    }

    public Boolean isEnableEmailConsentManagement() {
        return enableEmailConsentManagement;
    }

    public void setEnableEmailConsentManagement(Boolean value) {
        this.enableEmailConsentManagement = value;
    }

    public Boolean isEnableEmailSenderIdCompliance() {
        return enableEmailSenderIdCompliance;
    }

    public void setEnableEmailSenderIdCompliance(Boolean value) {
        this.enableEmailSenderIdCompliance = value;
    }

    public Boolean isEnableEmailSpfCompliance() {
        return enableEmailSpfCompliance;
    }

    public void setEnableEmailSpfCompliance(Boolean value) {
        this.enableEmailSpfCompliance = value;
    }

    public Boolean isEnableEmailToSalesforce() {
        return enableEmailToSalesforce;
    }

    public void setEnableEmailToSalesforce(Boolean value) {
        this.enableEmailToSalesforce = value;
    }

    public Boolean isEnableEmailTrackingIPBlocklist() {
        return enableEmailTrackingIPBlocklist;
    }

    public void setEnableEmailTrackingIPBlocklist(Boolean value) {
        this.enableEmailTrackingIPBlocklist = value;
    }

    public Boolean isEnableEmailWorkflowApproval() {
        return enableEmailWorkflowApproval;
    }

    public void setEnableEmailWorkflowApproval(Boolean value) {
        this.enableEmailWorkflowApproval = value;
    }

    public Boolean isEnableEnhancedEmailEnabled() {
        return enableEnhancedEmailEnabled;
    }

    public void setEnableEnhancedEmailEnabled(Boolean value) {
        this.enableEnhancedEmailEnabled = value;
    }

    public Boolean isEnableHandleBouncedEmails() {
        return enableHandleBouncedEmails;
    }

    public void setEnableHandleBouncedEmails(Boolean value) {
        this.enableHandleBouncedEmails = value;
    }

    public Boolean isEnableHtmlEmail() {
        return enableHtmlEmail;
    }

    public void setEnableHtmlEmail(Boolean value) {
        this.enableHtmlEmail = value;
    }

    // No default is applied on the Java side: a fresh instance reports null for all twenty-one
    // settings until they are set.
    public Boolean isEnableInternationalEmailAddresses() {
        return enableInternationalEmailAddresses;
    }

    public void setEnableInternationalEmailAddresses(Boolean value) {
        this.enableInternationalEmailAddresses = value;
    }

    public Boolean isEnableListEmailLogActivities() {
        return enableListEmailLogActivities;
    }

    public void setEnableListEmailLogActivities(Boolean value) {
        this.enableListEmailLogActivities = value;
    }

    public Boolean isEnableResendBouncedEmails() {
        return enableResendBouncedEmails;
    }

    public void setEnableResendBouncedEmails(Boolean value) {
        this.enableResendBouncedEmails = value;
    }

    public Boolean isEnableRestrictTlsToDomains() {
        return enableRestrictTlsToDomains;
    }

    public void setEnableRestrictTlsToDomains(Boolean value) {
        this.enableRestrictTlsToDomains = value;
    }

    public Boolean isEnableSendThroughGmailPref() {
        return enableSendThroughGmailPref;
    }

    public void setEnableSendThroughGmailPref(Boolean value) {
        this.enableSendThroughGmailPref = value;
    }

    public Boolean isEnableSendViaExchangePref() {
        return enableSendViaExchangePref;
    }

    public void setEnableSendViaExchangePref(Boolean value) {
        this.enableSendViaExchangePref = value;
    }

    public Boolean isEnableSendViaGmailPref() {
        return enableSendViaGmailPref;
    }

    public void setEnableSendViaGmailPref(Boolean value) {
        this.enableSendViaGmailPref = value;
    }

    public Boolean isEnableUseOrgFootersForExtTrans() {
        return enableUseOrgFootersForExtTrans;
    }

    public void setEnableUseOrgFootersForExtTrans(Boolean value) {
        this.enableUseOrgFootersForExtTrans = value;
    }

    // Each accessor pair touches only its own field and no setter adjusts any other setting, so
    // combinations of these flags are not checked on the Java side.
    public Boolean isSendEmailsEvenWhenAutomationUpdatesSameRecord() {
        return sendEmailsEvenWhenAutomationUpdatesSameRecord;
    }

    public void setSendEmailsEvenWhenAutomationUpdatesSameRecord(Boolean value) {
        this.sendEmailsEvenWhenAutomationUpdatesSameRecord = value;
    }

    public Boolean isSendMassEmailNotification() {
        return sendMassEmailNotification;
    }

    public void setSendMassEmailNotification(Boolean value) {
        this.sendMassEmailNotification = value;
    }

    // The class has no explicit constructor, and JAXB instantiates it through the implicit
    // no-argument one when unmarshalling. Adding a constructor with parameters therefore requires
    // keeping a no-argument one as well.
    public Boolean isSendTextOnlySystemEmails() {
        return sendTextOnlySystemEmails;
    }

    // Instances hold plain mutable fields with no synchronization, so one object should not be
    // changed from several threads while it is being marshalled.
    public void setSendTextOnlySystemEmails(Boolean value) {
        this.sendTextOnlySystemEmails = value;
    }

}
