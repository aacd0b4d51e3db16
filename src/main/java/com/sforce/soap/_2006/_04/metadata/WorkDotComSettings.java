package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WorkDotComSettings complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="WorkDotComSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="enableCoachingManagerGroupAccess" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableGoalManagerGroupAccess" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableProfileSkills" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableProfileSkillsAddFeedPost" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableProfileSkillsAutoSuggest" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableProfileSkillsUsePlatform" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableWorkBadgeDefRestrictPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableWorkCalibration" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableWorkCanvasPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableWorkCertification" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableWorkCertificationNotification" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableWorkRewardsPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableWorkThanksPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableWorkUseObjectivesForGoals" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkDotComSettings", propOrder = {
        "enableCoachingManagerGroupAccess",
        "enableGoalManagerGroupAccess",
        "enableProfileSkills",
        "enableProfileSkillsAddFeedPost",
        "enableProfileSkillsAutoSuggest",
        "enableProfileSkillsUsePlatform",
        "enableWorkBadgeDefRestrictPref",
        "enableWorkCalibration",
        "enableWorkCanvasPref",
        "enableWorkCertification",
        "enableWorkCertificationNotification",
        "enableWorkRewardsPref",
        "enableWorkThanksPref",
        "enableWorkUseObjectivesForGoals"
})
public class WorkDotComSettings
        extends Metadata {

    // Every setting here is an optional Boolean with three states. Null leaves the element out, so
    // the setting is not sent at all, while FALSE sends an explicit false. Switching to primitive
    // boolean would always send false and lose the unset state.
    protected Boolean enableCoachingManagerGroupAccess;
    protected Boolean enableGoalManagerGroupAccess;
    // The four enableProfileSkills fields are stored independently. Nothing here ties the
    // sub-flags to enableProfileSkills being true.
    protected Boolean enableProfileSkills;
    protected Boolean enableProfileSkillsAddFeedPost;
    protected Boolean enableProfileSkillsAutoSuggest;
    protected Boolean enableProfileSkillsUsePlatform;
    protected Boolean enableWorkBadgeDefRestrictPref;
    protected Boolean enableWorkCalibration;
    protected Boolean enableWorkCanvasPref;
    // enableWorkCertificationNotification is likewise not tied to enableWorkCertification by this
    // class.
    protected Boolean enableWorkCertification;
    protected Boolean enableWorkCertificationNotification;
    protected Boolean enableWorkRewardsPref;
    protected Boolean enableWorkThanksPref;
    // Marshalled element order follows propOrder. A new field must be added there in the position
    // the schema sequence expects.
    protected Boolean enableWorkUseObjectivesForGoals;

    /**
     * Gets the value of the enableCoachingManagerGroupAccess property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isEnableCoachingManagerGroupAccess() {
        // Returns null when unset. Unboxing the result directly throws NullPointerException in
        // that case.
        return enableCoachingManagerGroupAccess;
    }

    /**
     * Sets the value of the enableCoachingManagerGroupAccess property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEnableCoachingManagerGroupAccess(Boolean value) {
        // Null clears the setting so it is omitted, rather than sent as false.
        this.enableCoachingManagerGroupAccess = value;
    }

    /**
     * Gets the value of the enableGoalManagerGroupAccess property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isEnableGoalManagerGroupAccess() {
        return enableGoalManagerGroupAccess;
    }

    /**
     * Sets the value of the enableGoalManagerGroupAccess property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEnableGoalManagerGroupAccess(Boolean value) {
        this.enableGoalManagerGroupAccess = value;
    }

    /**
     * Gets the value of the enableProfileSkills property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isEnableProfileSkills() {
        // Same three-state rule as the other flags: null, TRUE or FALSE.
        return enableProfileSkills;
    }

    /**
     * Sets the value of the enableProfileSkills property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEnableProfileSkills(Boolean value) {
        this.enableProfileSkills = value;
    }

    /**
     * Gets the value of the enableProfileSkillsAddFeedPost property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isEnableProfileSkillsAddFeedPost() {
        return enableProfileSkillsAddFeedPost;
    }

    /**
     * Sets the value of the enableProfileSkillsAddFeedPost property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEnableProfileSkillsAddFeedPost(Boolean value) {
        this.enableProfileSkillsAddFeedPost = value;
    }

    /**
     * Gets the value of the enableProfileSkillsAutoSuggest property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isEnableProfileSkillsAutoSuggest() {
        return enableProfileSkillsAutoSuggest;
    }

    /**
     * Sets the value of the enableProfileSkillsAutoSuggest property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEnableProfileSkillsAutoSuggest(Boolean value) {
        this.enableProfileSkillsAutoSuggest = value;
    }

    /**
     * Gets the value of the enableProfileSkillsUsePlatform property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isEnableProfileSkillsUsePlatform() {
        return enableProfileSkillsUsePlatform;
    }

    /**
     * Sets the value of the enableProfileSkillsUsePlatform property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEnableProfileSkillsUsePlatform(Boolean value) {
        this.enableProfileSkillsUsePlatform = value;
    }

    /**
     * Gets the value of the enableWorkBadgeDefRestrictPref property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isEnableWorkBadgeDefRestrictPref() {
        return enableWorkBadgeDefRestrictPref;
    }

    /**
     * Sets the value of the enableWorkBadgeDefRestrictPref property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEnableWorkBadgeDefRestrictPref(Boolean value) {
        this.enableWorkBadgeDefRestrictPref = value;
    }

    /**
     * Gets the value of the enableWorkCalibration property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isEnableWorkCalibration() {
        return enableWorkCalibration;
    }

    /**
     * Sets the value of the enableWorkCalibration property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEnableWorkCalibration(Boolean value) {
        this.enableWorkCalibration = value;
    }

    /**
     * Gets the value of the enableWorkCanvasPref property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isEnableWorkCanvasPref() {
        return enableWorkCanvasPref;
    }

    /**
     * Sets the value of the enableWorkCanvasPref property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEnableWorkCanvasPref(Boolean value) {
        this.enableWorkCanvasPref = value;
    }

    /**
     * Gets the value of the enableWorkCertification property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isEnableWorkCertification() {
        return enableWorkCertification;
    }

    /**
     * Sets the value of the enableWorkCertification property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEnableWorkCertification(Boolean value) {
        this.enableWorkCertification = value;
    }

    /**
     * Gets the value of the enableWorkCertificationNotification property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isEnableWorkCertificationNotification() {
        return enableWorkCertificationNotification;
    }

    /**
     * Sets the value of the enableWorkCertificationNotification property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEnableWorkCertificationNotification(Boolean value) {
        this.enableWorkCertificationNotification = value;
    }

    /**
     * Gets the value of the enableWorkRewardsPref property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isEnableWorkRewardsPref() {
        return enableWorkRewardsPref;
    }

    /**
     * Sets the value of the enableWorkRewardsPref property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEnableWorkRewardsPref(Boolean value) {
        this.enableWorkRewardsPref = value;
    }

    /**
     * Gets the value of the enableWorkThanksPref property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isEnableWorkThanksPref() {
        return enableWorkThanksPref;
    }

    /**
     * Sets the value of the enableWorkThanksPref property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEnableWorkThanksPref(Boolean value) {
        this.enableWorkThanksPref = value;
    }

    /**
     * Gets the value of the enableWorkUseObjectivesForGoals property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isEnableWorkUseObjectivesForGoals() {
        return enableWorkUseObjectivesForGoals;
    }

    /**
     * Sets the value of the enableWorkUseObjectivesForGoals property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEnableWorkUseObjectivesForGoals(Boolean value) {
        this.enableWorkUseObjectivesForGoals = value;
    }

}
