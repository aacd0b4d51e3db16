/*
 * Names a schema by a required type string and an optional retriever string, both kept as given
 * with no checks.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataMappingSchema", propOrder = {
        "schemaRetriever",
        "schemaType"
})
public class DataMappingSchema
        extends Metadata {

    // Written first per propOrder; null leaves it out.
    protected String schemaRetriever;
    @XmlElement(required = true)
    protected String schemaType;

    public String getSchemaRetriever() {
        return schemaRetriever;
    }

    public void setSchemaRetriever(String value) {
        this.schemaRetriever = value;
    }

    // May be null despite being required in the schema, since setSchemaType does not reject it.
    public String getSchemaType() {
        return schemaType;
    }

    public void setSchemaType(String value) {
        this.schemaType = value;
    }

}
