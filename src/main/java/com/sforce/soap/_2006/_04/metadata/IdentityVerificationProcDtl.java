/*
 * Describes one detail step of an identity verification process: where data comes from, how
 * records are searched, sorted and filtered, and which fields take part, held as a list of
 * IdentityVerificationProcFld. Fields are bound directly for XML and written in propOrder
 * sequence, and the accessors only copy values in and out.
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
@XmlType(name = "IdentityVerificationProcDtl", propOrder = {
    "apexClass",
    "dataSourceType",
    "developerName",
    "identityVerificationProcFlds",
    "isActive",
    "linkedIdVerfProcessDet",
    "masterLabel",
    "objectName",
    "optionalVerifiersMinVerfCount",
    "searchFilter",
    "searchRecordUniqueIdField",
    "searchResultSortBy",
    "searchSequenceNumber",
    "searchType"
})
public class IdentityVerificationProcDtl
    extends Metadata
{

    // Optional elements such as this one are plain references, and a null value leaves the element
    // out of the XML.
    protected String apexClass;
    // Marked required, as are developerName, masterLabel and searchType. The setters accept null
    // without any check, so making sure these are present is up to the caller.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected IdentityVerificationDataSourceType dataSourceType;
    @XmlElement(required = true)
    protected String developerName;
    protected List<IdentityVerificationProcFld> identityVerificationProcFlds;
    protected Boolean isActive;
    protected String linkedIdVerfProcessDet;
    @XmlElement(required = true)
    protected String masterLabel;
    protected String objectName;
    // Boxed, so it can be absent: null means no minimum was given, unlike searchSequenceNumber
    // below.
    protected Integer optionalVerifiersMinVerfCount;
    protected String searchFilter;
    protected String searchRecordUniqueIdField;
    protected String searchResultSortBy;
    // A primitive int, so it is never null and defaults to 0; an unset object still carries a
    // sequence number of 0 when written.
    protected int searchSequenceNumber;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected IdentityVerificationSearchType searchType;

    public String getApexClass() {
        return apexClass;
    }

    public void setApexClass(String value) {
        this.apexClass = value;
    }

    public IdentityVerificationDataSourceType getDataSourceType() {
        return dataSourceType;
    }

    public void setDataSourceType(IdentityVerificationDataSourceType value) {
        this.dataSourceType = value;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String value) {
        this.developerName = value;
    }

    // Lazily creates and returns the live field list. There is no setter, so fields are added
    // through the returned list, and a new object reports an empty list, never null.
    public List<IdentityVerificationProcFld> getIdentityVerificationProcFlds() {
        if (( null == identityVerificationProcFlds)) {
            identityVerificationProcFlds = new ArrayList<IdentityVerificationProcFld>();
        }
        return this.identityVerificationProcFlds;
    }

    // Returns the boxed flag as stored, so the result may be null when the element was absent;
    // unboxing it directly into a boolean would then throw NullPointerException.
    public Boolean isIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean value) {
        this.isActive = value;
    }

    public String getLinkedIdVerfProcessDet() {
        return linkedIdVerfProcessDet;
    }

    public void setLinkedIdVerfProcessDet(String value) {
        this.linkedIdVerfProcessDet = value;
    }

    public String getMasterLabel() {
        return masterLabel;
    }

    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String value) {
        this.objectName = value;
    }

    public Integer getOptionalVerifiersMinVerfCount() {
        return optionalVerifiersMinVerfCount;
    }

    public void setOptionalVerifiersMinVerfCount(Integer value) {
        this.optionalVerifiersMinVerfCount = value;
    }

    public String getSearchFilter() {
        return searchFilter;
    }

    public void setSearchFilter(String value) {
        this.searchFilter = value;
    }

    public String getSearchRecordUniqueIdField() {
        return searchRecordUniqueIdField;
    }

    public void setSearchRecordUniqueIdField(String value) {
        this.searchRecordUniqueIdField = value;
    }

    public String getSearchResultSortBy() {
        return searchResultSortBy;
    }

    public void setSearchResultSortBy(String value) {
        this.searchResultSortBy = value;
    }

    public int getSearchSequenceNumber() {
        return searchSequenceNumber;
    }

    // Any int is accepted, including zero and negatives, because no range check is made here.
    public void setSearchSequenceNumber(int value) {
        this.searchSequenceNumber = value;
    }

    public IdentityVerificationSearchType getSearchType() {
        return searchType;
    }

    public void setSearchType(IdentityVerificationSearchType value) {
        this.searchType = value;
    }

}
