/*
 * Holds one setup field mapping as six fields bound to XML by field access. The fields are an
 * entity name and a field name, a mapping kind, a numeric position, the mapping's own name and a
 * setupDefinition string. Five of them are marked required, and fieldPosition is a primitive int.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceAISetupField", propOrder = {
    "entity",
    "field",
    "fieldMappingType",
    "fieldPosition",
    "name",
    "setupDefinition"
})
public class ServiceAISetupField
    extends Metadata
{

    @XmlElement(required = true)
    protected String entity;
    @XmlElement(required = true)
    protected String field;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ServiceAISetupFieldType fieldMappingType;
    // A primitive int cannot be null, so it reads as 0 when the element is absent and is always
    // written. The setter applies no range check, so negative positions are stored as given.
    protected int fieldPosition;
    @XmlElement(required = true)
    protected String name;
    // Stored as a plain String rather than a ServiceAISetupDefinition object, so nothing here
    // checks it against any existing definition.
    @XmlElement(required = true)
    protected String setupDefinition;

    public String getEntity() {
        return entity;
    }

    public void setEntity(String value) {
        this.entity = value;
    }

    public String getField() {
        return field;
    }

    public void setField(String value) {
        this.field = value;
    }

    public ServiceAISetupFieldType getFieldMappingType() {
        return fieldMappingType;
    }

    public void setFieldMappingType(ServiceAISetupFieldType value) {
        this.fieldMappingType = value;
    }

    public int getFieldPosition() {
        return fieldPosition;
    }

    public void setFieldPosition(int value) {
        this.fieldPosition = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getSetupDefinition() {
        return setupDefinition;
    }

    public void setSetupDefinition(String value) {
        this.setupDefinition = value;
    }

}
