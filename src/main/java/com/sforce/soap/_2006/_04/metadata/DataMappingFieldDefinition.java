/*
 * Describes one field of a data mapping: its label, its type, whether it is required, and optional
 * text settings. Four optional strings are held as JAXBElement wrappers so that the XML can tell
 * an element that is present but nil from one that is absent. The plain description string can
 * only be present or absent. Elements are written in the propOrder sequence after the inherited
 * Metadata elements.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.JAXBElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElementRef;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataMappingFieldDefinition", propOrder = {
        "description",
        "domain",
        "masterLabel",
        "picklistValues",
        "relationshipLabel",
        "relationshipName",
        "required",
        "type"
})
public class DataMappingFieldDefinition
        extends Metadata {

    protected String description;
    // A null field means the element is absent, while a JAXBElement flagged nil writes the element
    // marked nil. Build one with the element name from the annotation so it binds back to this
    // property.
    @XmlElementRef(name = "domain", namespace = "http://soap.sforce.com/2006/04/metadata", type = JAXBElement.class)
    protected JAXBElement<String> domain;
    @XmlElement(required = true)
    protected String masterLabel;
    @XmlElementRef(name = "picklistValues", namespace = "http://soap.sforce.com/2006/04/metadata", type = JAXBElement.class)
    protected JAXBElement<String> picklistValues;
    @XmlElementRef(name = "relationshipLabel", namespace = "http://soap.sforce.com/2006/04/metadata", type = JAXBElement.class)
    protected JAXBElement<String> relationshipLabel;
    @XmlElementRef(name = "relationshipName", namespace = "http://soap.sforce.com/2006/04/metadata", type = JAXBElement.class)
    protected JAXBElement<String> relationshipName;
    // Primitive, so it defaults to false and is always written; unlike the wrapped fields it
    // cannot express absence.
    protected boolean required;
    // Required enum mapped to the schema's string type; setType accepts null without complaint.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected FieldDefinitionType type;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    // Returns the wrapper, not the string. Check it for null before calling getValue, since the
    // field may be unset.
    public JAXBElement<String> getDomain() {
        return domain;
    }

    public void setDomain(JAXBElement<String> value) {
        this.domain = value;
    }

    public String getMasterLabel() {
        return masterLabel;
    }

    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    public JAXBElement<String> getPicklistValues() {
        return picklistValues;
    }

    public void setPicklistValues(JAXBElement<String> value) {
        this.picklistValues = value;
    }

    public JAXBElement<String> getRelationshipLabel() {
        return relationshipLabel;
    }

    public void setRelationshipLabel(JAXBElement<String> value) {
        this.relationshipLabel = value;
    }

    public JAXBElement<String> getRelationshipName() {
        return relationshipName;
    }

    public void setRelationshipName(JAXBElement<String> value) {
        this.relationshipName = value;
    }

    // Returns false until setRequired is called with true.
    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean value) {
        this.required = value;
    }

    public FieldDefinitionType getType() {
        return type;
    }

    public void setType(FieldDefinitionType value) {
        this.type = value;
    }

}
