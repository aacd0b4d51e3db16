/*
 * Holds an attribute definition as a metadata record that JAXB reads and writes field by field, in
 * the element order given by propOrder. Each property is a plain getter/setter pair with no
 * validation, so a missing data type or label stays null until it is set. The data type is limited
 * to the constants of AttributeDefnDataType.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributeDefinition2", propOrder = {
    "dataType",
    "defaultValue",
    "description",
    "isActive",
    "isRequired",
    "masterLabel",
    "sourceSystemIdentifier"
})
public class AttributeDefinition2
    extends Metadata
{

    // Marked required in the XML mapping, as is masterLabel, but nothing here rejects null, so
    // callers must set both before the record is sent.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected AttributeDefnDataType dataType;
    protected String defaultValue;
    protected String description;
    protected Boolean isActive;
    protected Boolean isRequired;
    @XmlElement(required = true)
    protected String masterLabel;
    protected String sourceSystemIdentifier;

    public AttributeDefnDataType getDataType() {
        return dataType;
    }

    public void setDataType(AttributeDefnDataType value) {
        this.dataType = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    // Returns the boxed Boolean, which is null when the element was absent; unboxing it directly
    // would throw a NullPointerException.
    public Boolean isIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean value) {
        this.isActive = value;
    }

    public Boolean isIsRequired() {
        return isRequired;
    }

    public void setIsRequired(Boolean value) {
        this.isRequired = value;
    }

    public String getMasterLabel() {
        return masterLabel;
    }

    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    public String getSourceSystemIdentifier() {
        return sourceSystemIdentifier;
    }

    public void setSourceSystemIdentifier(String value) {
        this.sourceSystemIdentifier = value;
    }

}
