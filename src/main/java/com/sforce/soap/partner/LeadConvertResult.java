package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for LeadConvertResult complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LeadConvertResult", propOrder = {
    "accountId",
    "contactId",
    "errors",
    "leadId",
    "opportunityId",
    "success"
})
public class LeadConvertResult {

    @XmlElement(required = true, nillable = true)
    protected String accountId;
    @XmlElement(required = true, nillable = true)
    protected String contactId;
    protected List<Error> errors;
    @XmlElement(required = true, nillable = true)
    protected String leadId;
    @XmlElement(required = true, nillable = true)
    protected String opportunityId;
    protected boolean success;

    /**
     * Gets the value of the accountId property.
     * 
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * Gets the value of the contactId property.
     * 
     */
    public String getContactId() {
        return contactId;
    }

    /**
     * Gets the value of the errors property.
     * 
     */
    public List<Error> getErrors() {
        if (errors == null) {
            errors = new ArrayList<Error>();
        }
        return this.errors;
    }

    /**
     * Gets the value of the leadId property.
     * 
     */
    public String getLeadId() {
        return leadId;
    }

    /**
     * Gets the value of the opportunityId property.
     * 
     */
    public String getOpportunityId() {
        return opportunityId;
    }

    /**
     * Gets the value of the success property.
     * 
     */
    public boolean isSuccess() {
        return success;
    }

}
