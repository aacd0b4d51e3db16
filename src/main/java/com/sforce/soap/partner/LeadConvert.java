package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LeadConvert complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LeadConvert", propOrder = {
    "accountId",
    "contactId",
    "convertedStatus",
    "doNotCreateOpportunity",
    "leadId",
    "opportunityName",
    "overwriteLeadSource",
    "ownerId",
    "sendNotificationEmail"
})
public class LeadConvert {

    @XmlElement(required = true, nillable = true)
    protected String accountId;
    @XmlElement(required = true, nillable = true)
    protected String contactId;
    @XmlElement(required = true)
    protected String convertedStatus;
    protected boolean doNotCreateOpportunity;
    @XmlElement(required = true)
    protected String leadId;
    @XmlElement(required = true, nillable = true)
    protected String opportunityName;
    protected boolean overwriteLeadSource;
    @XmlElement(required = true, nillable = true)
    protected String ownerId;
    protected boolean sendNotificationEmail;

    /**
     * Sets the value of the accountId property.
     * 
     */
    public void setAccountId(String value) {
        this.accountId = value;
    }

    /**
     * Sets the value of the contactId property.
     * 
     */
    public void setContactId(String value) {
        this.contactId = value;
    }

    /**
     * Sets the value of the convertedStatus property.
     * 
     */
    public void setConvertedStatus(String value) {
        this.convertedStatus = value;
    }

    /**
     * Sets the value of the doNotCreateOpportunity property.
     * 
     */
    public void setDoNotCreateOpportunity(boolean value) {
        this.doNotCreateOpportunity = value;
    }

    /**
     * Sets the value of the leadId property.
     * 
     */
    public void setLeadId(String value) {
        this.leadId = value;
    }

    /**
     * Sets the value of the opportunityName property.
     * 
     */
    public void setOpportunityName(String value) {
        this.opportunityName = value;
    }

    /**
     * Sets the value of the overwriteLeadSource property.
     * 
     */
    public void setOverwriteLeadSource(boolean value) {
        this.overwriteLeadSource = value;
    }

    /**
     * Sets the value of the ownerId property.
     * 
     */
    public void setOwnerId(String value) {
        this.ownerId = value;
    }

    /**
     * Sets the value of the sendNotificationEmail property.
     * 
     */
    public void setSendNotificationEmail(boolean value) {
        this.sendNotificationEmail = value;
    }

}
