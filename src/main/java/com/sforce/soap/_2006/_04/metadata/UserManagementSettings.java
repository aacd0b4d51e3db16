package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly by JAXB (FIELD access), so getters and setters are not involved in
 * marshalling. propOrder is alphabetical here and decides the output element sequence. Every entry
 * must name an existing field exactly, or building the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserManagementSettings", propOrder = {
    "enableCanAnswerContainUsername",
    "enableConcealPersonalInfo",
    "enableContactlessExternalIdentityUsers",
    "enableEnhancedConcealPersonalInfo",
    "enableEnhancedPermsetMgmt",
    "enableEnhancedProfileMgmt",
    "enableNewProfileUI",
    "enableProfileFiltering",
    "enableRestrictEmailDomains",
    "enableScrambleUserData",
    "enableUserSelfDeactivate",
    "psaExpirationUIEnabled",
    "restrictedProfileCloning"
})
public class UserManagementSettings
    extends Metadata
{

    // All properties are nullable Boolean wrappers. Null means the element is absent and it is
    // omitted on output, which differs from an explicit false.
    protected Boolean enableCanAnswerContainUsername;
    protected Boolean enableConcealPersonalInfo;
    protected Boolean enableContactlessExternalIdentityUsers;
    protected Boolean enableEnhancedConcealPersonalInfo;
    protected Boolean enableEnhancedPermsetMgmt;
    protected Boolean enableEnhancedProfileMgmt;
    protected Boolean enableNewProfileUI;
    protected Boolean enableProfileFiltering;
    protected Boolean enableRestrictEmailDomains;
    protected Boolean enableScrambleUserData;
    protected Boolean enableUserSelfDeactivate;
    // The getter for this field is isPsaExpirationUIEnabled, "is" plus the capitalised field name.
    // The field does not start with "enable", unlike most of the others.
    protected Boolean psaExpirationUIEnabled;
    // Like the other properties, this defaults to null, not false, until it is set or read from
    // XML.
    protected Boolean restrictedProfileCloning;

    /**
     * Gets the value of the enableCanAnswerContainUsername property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableCanAnswerContainUsername() {
        // This may return null. Unboxing it into a boolean condition throws NullPointerException
        // when the element was absent.
        return enableCanAnswerContainUsername;
    }

    /**
     * Sets the value of the enableCanAnswerContainUsername property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableCanAnswerContainUsername(Boolean value) {
        // Null is accepted and removes the element from the output.
        this.enableCanAnswerContainUsername = value;
    }

    /**
     * Gets the value of the enableConcealPersonalInfo property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableConcealPersonalInfo() {
        return enableConcealPersonalInfo;
    }

    /**
     * Sets the value of the enableConcealPersonalInfo property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableConcealPersonalInfo(Boolean value) {
        this.enableConcealPersonalInfo = value;
    }

    /**
     * Gets the value of the enableContactlessExternalIdentityUsers property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableContactlessExternalIdentityUsers() {
        return enableContactlessExternalIdentityUsers;
    }

    /**
     * Sets the value of the enableContactlessExternalIdentityUsers property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableContactlessExternalIdentityUsers(Boolean value) {
        this.enableContactlessExternalIdentityUsers = value;
    }

    /**
     * Gets the value of the enableEnhancedConcealPersonalInfo property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableEnhancedConcealPersonalInfo() {
        return enableEnhancedConcealPersonalInfo;
    }

    /**
     * Sets the value of the enableEnhancedConcealPersonalInfo property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableEnhancedConcealPersonalInfo(Boolean value) {
        this.enableEnhancedConcealPersonalInfo = value;
    }

    /**
     * Gets the value of the enableEnhancedPermsetMgmt property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableEnhancedPermsetMgmt() {
        return enableEnhancedPermsetMgmt;
    }

    /**
     * Sets the value of the enableEnhancedPermsetMgmt property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableEnhancedPermsetMgmt(Boolean value) {
        this.enableEnhancedPermsetMgmt = value;
    }

    /**
     * Gets the value of the enableEnhancedProfileMgmt property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableEnhancedProfileMgmt() {
        return enableEnhancedProfileMgmt;
    }

    /**
     * Sets the value of the enableEnhancedProfileMgmt property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableEnhancedProfileMgmt(Boolean value) {
        this.enableEnhancedProfileMgmt = value;
    }

    /**
     * Gets the value of the enableNewProfileUI property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableNewProfileUI() {
        return enableNewProfileUI;
    }

    /**
     * Sets the value of the enableNewProfileUI property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableNewProfileUI(Boolean value) {
        this.enableNewProfileUI = value;
    }

    /**
     * Gets the value of the enableProfileFiltering property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableProfileFiltering() {
        return enableProfileFiltering;
    }

    /**
     * Sets the value of the enableProfileFiltering property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableProfileFiltering(Boolean value) {
        this.enableProfileFiltering = value;
    }

    /**
     * Gets the value of the enableRestrictEmailDomains property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableRestrictEmailDomains() {
        return enableRestrictEmailDomains;
    }

    /**
     * Sets the value of the enableRestrictEmailDomains property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableRestrictEmailDomains(Boolean value) {
        this.enableRestrictEmailDomains = value;
    }

    /**
     * Gets the value of the enableScrambleUserData property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableScrambleUserData() {
        return enableScrambleUserData;
    }

    /**
     * Sets the value of the enableScrambleUserData property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableScrambleUserData(Boolean value) {
        this.enableScrambleUserData = value;
    }

    /**
     * Gets the value of the enableUserSelfDeactivate property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isEnableUserSelfDeactivate() {
        return enableUserSelfDeactivate;
    }

    /**
     * Sets the value of the enableUserSelfDeactivate property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setEnableUserSelfDeactivate(Boolean value) {
        this.enableUserSelfDeactivate = value;
    }

    /**
     * Gets the value of the psaExpirationUIEnabled property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isPsaExpirationUIEnabled() {
        // The return type is Boolean, so null is possible and direct unboxing can throw.
        return psaExpirationUIEnabled;
    }

    /**
     * Sets the value of the psaExpirationUIEnabled property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setPsaExpirationUIEnabled(Boolean value) {
        this.psaExpirationUIEnabled = value;
    }

    /**
     * Gets the value of the restrictedProfileCloning property.
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean isRestrictedProfileCloning() {
        // Null here means the element was absent, not that cloning is unrestricted.
        return restrictedProfileCloning;
    }

    /**
     * Sets the value of the restrictedProfileCloning property.
     *
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setRestrictedProfileCloning(Boolean value) {
        this.restrictedProfileCloning = value;
    }

}
