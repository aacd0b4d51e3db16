/*
 * Describes a mapping from a source object and schema to a target object and schema, with a label
 * and an optional description. The binder writes the elements inherited from MetadataWithContent
 * before these six, which follow the propOrder sequence. Five of the six strings are marked
 * required in the schema, but the setters do no checks, so a caller must fill them before writing
 * valid XML.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataMapping", propOrder = {
        "description",
        "masterLabel",
        "sourceObjectName",
        "sourceSchema",
        "targetObjectName",
        "targetSchema"
})
public class DataMapping
        extends MetadataWithContent {

    // The only optional element here; null omits it.
    protected String description;
    @XmlElement(required = true)
    protected String masterLabel;
    // Source and target each pair an object name with a schema string, and nothing here ties the
    // two together or checks them.
    @XmlElement(required = true)
    protected String sourceObjectName;
    @XmlElement(required = true)
    protected String sourceSchema;
    @XmlElement(required = true)
    protected String targetObjectName;
    @XmlElement(required = true)
    protected String targetSchema;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getMasterLabel() {
        return masterLabel;
    }

    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    public String getSourceObjectName() {
        return sourceObjectName;
    }

    public void setSourceObjectName(String value) {
        this.sourceObjectName = value;
    }

    public String getSourceSchema() {
        return sourceSchema;
    }

    public void setSourceSchema(String value) {
        this.sourceSchema = value;
    }

    public String getTargetObjectName() {
        return targetObjectName;
    }

    public void setTargetObjectName(String value) {
        this.targetObjectName = value;
    }

    public String getTargetSchema() {
        return targetSchema;
    }

    public void setTargetSchema(String value) {
        this.targetSchema = value;
    }

}
