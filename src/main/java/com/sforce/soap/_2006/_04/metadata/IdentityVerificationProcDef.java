/*
 * Holds one identity verification process definition for XML binding: a label, a search layout
 * choice and a list of detail entries, each an IdentityVerificationProcDtl. JAXB reads and writes
 * the fields directly, in the order given by propOrder.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IdentityVerificationProcDef", propOrder = {
    "identityVerificationProcDtls",
    "masterLabel",
    "searchLayoutType"
})
public class IdentityVerificationProcDef
    extends Metadata
{

    protected List<IdentityVerificationProcDtl> identityVerificationProcDtls;
    @XmlElement(required = true)
    protected String masterLabel;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected IdentityVerificationSearchLayoutType searchLayoutType;

    // Creates the list on the first call and returns the live list itself, with no setter. Callers
    // add details to what this returns, and a call on a fresh object yields an empty list rather
    // than null.
    public List<IdentityVerificationProcDtl> getIdentityVerificationProcDtls() {
        if (( null == identityVerificationProcDtls)) {
            identityVerificationProcDtls = new ArrayList<IdentityVerificationProcDtl>();
        }
        return this.identityVerificationProcDtls;
    }

    public String getMasterLabel() {
        return masterLabel;
    }

    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    public IdentityVerificationSearchLayoutType getSearchLayoutType() {
        return searchLayoutType;
    }

    public void setSearchLayoutType(IdentityVerificationSearchLayoutType value) {
        this.searchLayoutType = value;
    }

}
