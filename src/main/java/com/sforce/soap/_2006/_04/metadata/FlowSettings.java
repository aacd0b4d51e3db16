/*
 * Carries flow settings as a Metadata subclass made of twenty-one optional Boolean flags, each
 * with one getter and one setter and no other logic. JAXB binds the fields directly through FIELD
 * access and writes them as elements in the alphabetical propOrder sequence. No method reads
 * another field or checks a value, so the flags are independent and can be set in any order.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists all twenty-one fields once, in the same order as their declarations below. A new
 * flag needs both a field and an entry here, or JAXB refuses to build a context for the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowSettings", propOrder = {
    "canDebugFlowAsAnotherUser",
    "doesEnforceApexCpuTimeLimit",
    "doesFormulaEnforceDataAccess",
    "doesFormulaGenerateHtmlOutput",
    "enableFlowBREncodedFixEnabled",
    "enableFlowCustomPropertyEditor",
    "enableFlowDeployAsActiveEnabled",
    "enableFlowFieldFilterEnabled",
    "enableFlowFormulasFixEnabled",
    "enableFlowInterviewSharingEnabled",
    "enableFlowNullPreviousValueFix",
    "enableFlowPauseEnabled",
    "enableFlowUseApexExceptionEmail",
    "enableFlowViaRestUsesUserCtxt",
    "enableLightningRuntimeEnabled",
    "isAccessToInvokedApexRequired",
    "isApexPluginAccessModifierRespected",
    "isEnhancedFlowListViewVisible",
    "isFlowApexContextRetired",
    "isManageFlowRequiredForAutomationCharts",
    "isTimeResumedInSameRunContext"
})
public class FlowSettings
    extends Metadata
{

    // Wrapper Boolean rather than primitive boolean gives three states: null means the flag was
    // never set. JAXB leaves a null field out of the written XML and keeps null when the element
    // is missing on read.
    protected Boolean canDebugFlowAsAnotherUser;
    protected Boolean doesEnforceApexCpuTimeLimit;
    protected Boolean doesFormulaEnforceDataAccess;
    protected Boolean doesFormulaGenerateHtmlOutput;
    // Field names are bound verbatim as element names, so the Java identifier must keep matching
    // the schema element exactly, including case.
    protected Boolean enableFlowBREncodedFixEnabled;
    protected Boolean enableFlowCustomPropertyEditor;
    protected Boolean enableFlowDeployAsActiveEnabled;
    protected Boolean enableFlowFieldFilterEnabled;
    protected Boolean enableFlowFormulasFixEnabled;
    protected Boolean enableFlowInterviewSharingEnabled;
    protected Boolean enableFlowNullPreviousValueFix;
    protected Boolean enableFlowPauseEnabled;
    protected Boolean enableFlowUseApexExceptionEmail;
    protected Boolean enableFlowViaRestUsesUserCtxt;
    protected Boolean enableLightningRuntimeEnabled;
    // Field names that already start with "is" become element names unchanged, since FIELD access
    // uses field names, not accessor names.
    protected Boolean isAccessToInvokedApexRequired;
    protected Boolean isApexPluginAccessModifierRespected;
    protected Boolean isEnhancedFlowListViewVisible;
    protected Boolean isFlowApexContextRetired;
    protected Boolean isManageFlowRequiredForAutomationCharts;
    protected Boolean isTimeResumedInSameRunContext;

    // Returns the wrapper as stored. Unboxing it in a condition such as if
    // (settings.isCanDebugFlowAsAnotherUser()) throws NullPointerException while the flag is
    // unset, whereas Boolean.TRUE.equals on the result treats unset as false.
    public Boolean isCanDebugFlowAsAnotherUser() {
        return canDebugFlowAsAnotherUser;
    }

    // Accepts null, which clears the flag so it is omitted again when marshalled.
    public void setCanDebugFlowAsAnotherUser(Boolean value) {
        this.canDebugFlowAsAnotherUser = value;
    }

    public Boolean isDoesEnforceApexCpuTimeLimit() {
        return doesEnforceApexCpuTimeLimit;
    }

    public void setDoesEnforceApexCpuTimeLimit(Boolean value) {
        this.doesEnforceApexCpuTimeLimit = value;
    }

    public Boolean isDoesFormulaEnforceDataAccess() {
        return doesFormulaEnforceDataAccess;
    }

    public void setDoesFormulaEnforceDataAccess(Boolean value) {
        this.doesFormulaEnforceDataAccess = value;
    }

    public Boolean isDoesFormulaGenerateHtmlOutput() {
        return doesFormulaGenerateHtmlOutput;
    }

    public void setDoesFormulaGenerateHtmlOutput(Boolean value) {
        this.doesFormulaGenerateHtmlOutput = value;
    }

    // java.beans introspection recognises an "is" getter only for primitive boolean, so getters
    // like this returning Boolean are not seen as bean properties there. JAXB is unaffected
    // because it binds the field.
    public Boolean isEnableFlowBREncodedFixEnabled() {
        return enableFlowBREncodedFixEnabled;
    }

    public void setEnableFlowBREncodedFixEnabled(Boolean value) {
        this.enableFlowBREncodedFixEnabled = value;
    }

    public Boolean isEnableFlowCustomPropertyEditor() {
        return enableFlowCustomPropertyEditor;
    }

    public void setEnableFlowCustomPropertyEditor(Boolean value) {
        this.enableFlowCustomPropertyEditor = value;
    }

    public Boolean isEnableFlowDeployAsActiveEnabled() {
        return enableFlowDeployAsActiveEnabled;
    }

    public void setEnableFlowDeployAsActiveEnabled(Boolean value) {
        this.enableFlowDeployAsActiveEnabled = value;
    }

    public Boolean isEnableFlowFieldFilterEnabled() {
        return enableFlowFieldFilterEnabled;
    }

    public void setEnableFlowFieldFilterEnabled(Boolean value) {
        this.enableFlowFieldFilterEnabled = value;
    }

    public Boolean isEnableFlowFormulasFixEnabled() {
        return enableFlowFormulasFixEnabled;
    }

    public void setEnableFlowFormulasFixEnabled(Boolean value) {
        this.enableFlowFormulasFixEnabled = value;
    }

    public Boolean isEnableFlowInterviewSharingEnabled() {
        return enableFlowInterviewSharingEnabled;
    }

    public void setEnableFlowInterviewSharingEnabled(Boolean value) {
        this.enableFlowInterviewSharingEnabled = value;
    }

    public Boolean isEnableFlowNullPreviousValueFix() {
        return enableFlowNullPreviousValueFix;
    }

    public void setEnableFlowNullPreviousValueFix(Boolean value) {
        this.enableFlowNullPreviousValueFix = value;
    }

    public Boolean isEnableFlowPauseEnabled() {
        return enableFlowPauseEnabled;
    }

    public void setEnableFlowPauseEnabled(Boolean value) {
        this.enableFlowPauseEnabled = value;
    }

    public Boolean isEnableFlowUseApexExceptionEmail() {
        return enableFlowUseApexExceptionEmail;
    }

    public void setEnableFlowUseApexExceptionEmail(Boolean value) {
        this.enableFlowUseApexExceptionEmail = value;
    }

    public Boolean isEnableFlowViaRestUsesUserCtxt() {
        return enableFlowViaRestUsesUserCtxt;
    }

    public void setEnableFlowViaRestUsesUserCtxt(Boolean value) {
        this.enableFlowViaRestUsesUserCtxt = value;
    }

    public Boolean isEnableLightningRuntimeEnabled() {
        return enableLightningRuntimeEnabled;
    }

    public void setEnableLightningRuntimeEnabled(Boolean value) {
        this.enableLightningRuntimeEnabled = value;
    }

    // The doubled "is" comes from prefixing a field name that already begins with "is". Renaming
    // an accessor changes no XML, but renaming the field changes the element name.
    public Boolean isIsAccessToInvokedApexRequired() {
        return isAccessToInvokedApexRequired;
    }

    public void setIsAccessToInvokedApexRequired(Boolean value) {
        this.isAccessToInvokedApexRequired = value;
    }

    public Boolean isIsApexPluginAccessModifierRespected() {
        return isApexPluginAccessModifierRespected;
    }

    public void setIsApexPluginAccessModifierRespected(Boolean value) {
        this.isApexPluginAccessModifierRespected = value;
    }

    public Boolean isIsEnhancedFlowListViewVisible() {
        return isEnhancedFlowListViewVisible;
    }

    public void setIsEnhancedFlowListViewVisible(Boolean value) {
        this.isEnhancedFlowListViewVisible = value;
    }

    public Boolean isIsFlowApexContextRetired() {
        return isFlowApexContextRetired;
    }

    public void setIsFlowApexContextRetired(Boolean value) {
        this.isFlowApexContextRetired = value;
    }

    public Boolean isIsManageFlowRequiredForAutomationCharts() {
        return isManageFlowRequiredForAutomationCharts;
    }

    public void setIsManageFlowRequiredForAutomationCharts(Boolean value) {
        this.isManageFlowRequiredForAutomationCharts = value;
    }

    // Last entry in propOrder, so its element is written after the other twenty flags of this
    // class.
    public Boolean isIsTimeResumedInSameRunContext() {
        return isTimeResumedInSameRunContext;
    }

    // Stores the argument as given; true, false and null are all accepted.
    public void setIsTimeResumedInSameRunContext(Boolean value) {
        this.isTimeResumedInSameRunContext = value;
    }

}
