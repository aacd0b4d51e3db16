/*
 * Describes a mapped object as a required label, an optional description and a list of field
 * definitions, bound to XML in the order description, fieldDefinitions, masterLabel.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataMappingObjectDefinition", propOrder = {
        "description",
        "fieldDefinitions",
        "masterLabel"
})
public class DataMappingObjectDefinition
        extends Metadata {

    protected String description;
    // Each entry becomes one repeated fieldDefinitions element, and the order of the list is kept
    // in the XML.
    protected List<DataMappingFieldDefinition> fieldDefinitions;
    @XmlElement(required = true)
    protected String masterLabel;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    // Creates the list on first call and returns it live. With no setter, callers fill it in
    // place, and an empty list writes no elements.
    public List<DataMappingFieldDefinition> getFieldDefinitions() {
        if (fieldDefinitions == null) {
            fieldDefinitions = new ArrayList<DataMappingFieldDefinition>();
        }
        return this.fieldDefinitions;
    }

    public String getMasterLabel() {
        return masterLabel;
    }

    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

}
