package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CustomField complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomField", propOrder = {
    "defaultValue",
    "externalId",
    "label",
    "length",
    "maskChar",
    "maskType",
    "precision",
    "referenceTo",
    "relationshipLabel",
    "relationshipName",
    "relationshipOrder",
    "required",
    "scale",
    "startingNumber",
    "type",
    "unique",
    "visibleLines"
})
public class CustomField
    extends Metadata
{

    protected String defaultValue;
    protected Boolean externalId;
    protected String label;
    protected Integer length;
    @XmlSchemaType(name = "string")
    protected EncryptedFieldMaskChar maskChar;
    @XmlSchemaType(name = "string")
    protected EncryptedFieldMaskType maskType;
    protected Integer precision;
    protected String referenceTo;
    protected String relationshipLabel;
    protected String relationshipName;
    protected Integer relationshipOrder;
    protected Boolean required;
    protected Integer scale;
    protected Integer startingNumber;
    @XmlSchemaType(name = "string")
    protected FieldType type;
    protected Boolean unique;
    protected Integer visibleLines;

    /**
     * Sets the value of the defaultValue property.
     * 
     */
    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

    /**
     * Gets the value of the externalId property.
     * 
     */
    public Boolean isExternalId() {
        return externalId;
    }

    /**
     * Sets the value of the externalId property.
     * 
     */
    public void setExternalId(Boolean value) {
        this.externalId = value;
    }

    /**
     * Sets the value of the label property.
     * 
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the length property.
     * 
     */
    public Integer getLength() {
        return length;
    }

    /**
     * Sets the value of the length property.
     * 
     */
    public void setLength(Integer value) {
        this.length = value;
    }

    /**
     * Sets the value of the maskChar property.
     * 
     */
    public void setMaskChar(EncryptedFieldMaskChar value) {
        this.maskChar = value;
    }

    /**
     * Sets the value of the maskType property.
     * 
     */
    public void setMaskType(EncryptedFieldMaskType value) {
        this.maskType = value;
    }

    /**
     * Sets the value of the precision property.
     * 
     */
    public void setPrecision(Integer value) {
        this.precision = value;
    }

    /**
     * Sets the value of the referenceTo property.
     * 
     */
    public void setReferenceTo(String value) {
        this.referenceTo = value;
    }

    /**
     * Sets the value of the relationshipLabel property.
     * 
     */
    public void setRelationshipLabel(String value) {
        this.relationshipLabel = value;
    }

    /**
     * Sets the value of the relationshipName property.
     * 
     */
    public void setRelationshipName(String value) {
        this.relationshipName = value;
    }

    /**
     * Sets the value of the relationshipOrder property.
     * 
     */
    public void setRelationshipOrder(Integer value) {
        this.relationshipOrder = value;
    }

    /**
     * Gets the value of the required property.
     * 
     */
    public Boolean isRequired() {
        return required;
    }

    /**
     * Sets the value of the required property.
     * 
     */
    public void setRequired(Boolean value) {
        this.required = value;
    }

    /**
     * Sets the value of the scale property.
     * 
     */
    public void setScale(Integer value) {
        this.scale = value;
    }

    /**
     * Gets the value of the startingNumber property.
     * 
     */
    public Integer getStartingNumber() {
        return startingNumber;
    }

    /**
     * Sets the value of the startingNumber property.
     * 
     */
    public void setStartingNumber(Integer value) {
        this.startingNumber = value;
    }

    /**
     * Gets the value of the type property.
     * 
     */
    public FieldType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     */
    public void setType(FieldType value) {
        this.type = value;
    }

    /**
     * Sets the value of the unique property.
     * 
     */
    public void setUnique(Boolean value) {
        this.unique = value;
    }

    /**
     * Sets the value of the visibleLines property.
     * 
     */
    public void setVisibleLines(Integer value) {
        this.visibleLines = value;
    }

}
