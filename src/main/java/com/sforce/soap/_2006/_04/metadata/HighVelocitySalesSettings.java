package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * All twelve properties are optional and are written in propOrder order. A new setting needs a
 * field, its accessors, and its name in propOrder at the position the schema sequence expects.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HighVelocitySalesSettings", propOrder = {
    "enableACAutoSendEmail",
    "enableACChangeTargetAssignee",
    "enableACSkipWeekends",
    "enableCadenceVariantTestingPref",
    "enableChgTgtAssigneeUsrPermPref",
    "enableDispositionCategory",
    "enableEngagementWaveAnalyticsPref",
    "enableHighVelocitySales",
    "enableHighVelocitySalesSetup",
    "enableLogACallForCTIPref",
    "enableLogTasksForLinkedInPref",
    "enableOpportunityAttributionPermPref"
})
public class HighVelocitySalesSettings
    extends Metadata
{

    // Null omits the element, while FALSE sends an explicit false. Callers that unbox these values
    // must handle null first.
    protected Boolean enableACAutoSendEmail;
    // This flag and enableChgTgtAssigneeUsrPermPref are stored independently. Setting one never
    // changes the other.
    protected Boolean enableACChangeTargetAssignee;
    protected Boolean enableACSkipWeekends;
    protected Boolean enableCadenceVariantTestingPref;
    // The abbreviated name is also the XML element name, because field access derives element
    // names from fields. Changing the spelling changes the wire format.
    protected Boolean enableChgTgtAssigneeUsrPermPref;
    protected Boolean enableDispositionCategory;
    protected Boolean enableEngagementWaveAnalyticsPref;
    // enableHighVelocitySales and enableHighVelocitySalesSetup are separate elements. Neither
    // setter touches the other field.
    protected Boolean enableHighVelocitySales;
    protected Boolean enableHighVelocitySalesSetup;
    protected Boolean enableLogACallForCTIPref;
    protected Boolean enableLogTasksForLinkedInPref;
    // This field is last in propOrder, so its element is always written after all the others.
    protected Boolean enableOpportunityAttributionPermPref;

    /**
     * Gets the value of the enableACAutoSendEmail property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableACAutoSendEmail() {
        // A Boolean return with an "is" prefix is not a JavaBeans getter. Bean-based introspection
        // may miss it, but JAXB works from the field.
        return enableACAutoSendEmail;
    }

    /**
     * Sets the value of the enableACAutoSendEmail property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableACAutoSendEmail(Boolean value) {
        this.enableACAutoSendEmail = value;
    }

    /**
     * Gets the value of the enableACChangeTargetAssignee property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableACChangeTargetAssignee() {
        return enableACChangeTargetAssignee;
    }

    /**
     * Sets the value of the enableACChangeTargetAssignee property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableACChangeTargetAssignee(Boolean value) {
        this.enableACChangeTargetAssignee = value;
    }

    /**
     * Gets the value of the enableACSkipWeekends property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableACSkipWeekends() {
        return enableACSkipWeekends;
    }

    /**
     * Sets the value of the enableACSkipWeekends property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableACSkipWeekends(Boolean value) {
        this.enableACSkipWeekends = value;
    }

    /**
     * Gets the value of the enableCadenceVariantTestingPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableCadenceVariantTestingPref() {
        return enableCadenceVariantTestingPref;
    }

    /**
     * Sets the value of the enableCadenceVariantTestingPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableCadenceVariantTestingPref(Boolean value) {
        this.enableCadenceVariantTestingPref = value;
    }

    /**
     * Gets the value of the enableChgTgtAssigneeUsrPermPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableChgTgtAssigneeUsrPermPref() {
        return enableChgTgtAssigneeUsrPermPref;
    }

    /**
     * Sets the value of the enableChgTgtAssigneeUsrPermPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableChgTgtAssigneeUsrPermPref(Boolean value) {
        this.enableChgTgtAssigneeUsrPermPref = value;
    }

    /**
     * Gets the value of the enableDispositionCategory property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableDispositionCategory() {
        return enableDispositionCategory;
    }

    /**
     * Sets the value of the enableDispositionCategory property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableDispositionCategory(Boolean value) {
        this.enableDispositionCategory = value;
    }

    /**
     * Gets the value of the enableEngagementWaveAnalyticsPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableEngagementWaveAnalyticsPref() {
        return enableEngagementWaveAnalyticsPref;
    }

    /**
     * Sets the value of the enableEngagementWaveAnalyticsPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableEngagementWaveAnalyticsPref(Boolean value) {
        this.enableEngagementWaveAnalyticsPref = value;
    }

    /**
     * Gets the value of the enableHighVelocitySales property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableHighVelocitySales() {
        return enableHighVelocitySales;
    }

    /**
     * Sets the value of the enableHighVelocitySales property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableHighVelocitySales(Boolean value) {
        this.enableHighVelocitySales = value;
    }

    /**
     * Gets the value of the enableHighVelocitySalesSetup property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableHighVelocitySalesSetup() {
        return enableHighVelocitySalesSetup;
    }

    /**
     * Sets the value of the enableHighVelocitySalesSetup property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableHighVelocitySalesSetup(Boolean value) {
        this.enableHighVelocitySalesSetup = value;
    }

    /**
     * Gets the value of the enableLogACallForCTIPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableLogACallForCTIPref() {
        return enableLogACallForCTIPref;
    }

    /**
     * Sets the value of the enableLogACallForCTIPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableLogACallForCTIPref(Boolean value) {
        this.enableLogACallForCTIPref = value;
    }

    /**
     * Gets the value of the enableLogTasksForLinkedInPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableLogTasksForLinkedInPref() {
        return enableLogTasksForLinkedInPref;
    }

    /**
     * Sets the value of the enableLogTasksForLinkedInPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableLogTasksForLinkedInPref(Boolean value) {
        this.enableLogTasksForLinkedInPref = value;
    }

    /**
     * Gets the value of the enableOpportunityAttributionPermPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableOpportunityAttributionPermPref() {
        return enableOpportunityAttributionPermPref;
    }

    /**
     * Sets the value of the enableOpportunityAttributionPermPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableOpportunityAttributionPermPref(Boolean value) {
        this.enableOpportunityAttributionPermPref = value;
    }

}
