/*
 * Describes one field used by an identity verification detail: its name and label, where its value
 * comes from, what role it plays (verifier, search or result field) and its position. JAXB binds
 * the fields directly and writes them in the propOrder sequence, and the accessors just store and
 * return values.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IdentityVerificationProcFld", propOrder = {
    "customFieldLabel",
    "dataSourceType",
    "developerName",
    "fieldName",
    "fieldType",
    "fieldValueFormula",
    "isActive",
    "masterLabel",
    "sequenceNumber"
})
public class IdentityVerificationProcFld
    extends Metadata
{

    protected String customFieldLabel;
    // Required in the schema mapping, together with developerName, fieldName, fieldType and
    // masterLabel. Nothing here rejects null, so the caller must set them before the object is
    // marshalled.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected IdentityVerificationProcFldDataSourceType dataSourceType;
    @XmlElement(required = true)
    protected String developerName;
    @XmlElement(required = true)
    protected String fieldName;
    // Holds the field's role as one of the five IdentityVerificationProcFldFieldType constants,
    // such as requiredVerifier or searchField.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected IdentityVerificationProcFldFieldType fieldType;
    protected String fieldValueFormula;
    protected Boolean isActive;
    @XmlElement(required = true)
    protected String masterLabel;
    // Primitive, so it defaults to 0 and is always written; unlike isActive, it can't signal
    // absence.
    protected int sequenceNumber;

    public String getCustomFieldLabel() {
        return customFieldLabel;
    }

    public void setCustomFieldLabel(String value) {
        this.customFieldLabel = value;
    }

    public IdentityVerificationProcFldDataSourceType getDataSourceType() {
        return dataSourceType;
    }

    public void setDataSourceType(IdentityVerificationProcFldDataSourceType value) {
        this.dataSourceType = value;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String value) {
        this.developerName = value;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String value) {
        this.fieldName = value;
    }

    public IdentityVerificationProcFldFieldType getFieldType() {
        return fieldType;
    }

    public void setFieldType(IdentityVerificationProcFldFieldType value) {
        this.fieldType = value;
    }

    public String getFieldValueFormula() {
        return fieldValueFormula;
    }

    public void setFieldValueFormula(String value) {
        this.fieldValueFormula = value;
    }

    // May return null when isActive was never set or the element was missing.
    public Boolean isIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean value) {
        this.isActive = value;
    }

    public String getMasterLabel() {
        return masterLabel;
    }

    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int value) {
        this.sequenceNumber = value;
    }

}
