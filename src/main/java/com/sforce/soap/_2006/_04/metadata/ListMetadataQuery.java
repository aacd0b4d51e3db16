/*
 * Carries one query for listMetadata, the metadata type to list. It is filled through setType, and
 * JAXB reads the field directly when the request is marshalled.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ListMetadataQuery complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListMetadataQuery", propOrder = {
    "type"
})
public class ListMetadataQuery {

    // The schema marks this element required, so set a type before sending the query.
    @XmlElement(required = true)
    protected String type;

    /**
     * Sets the value of the type property.
     * 
     */
    public void setType(String value) {
        this.type = value;
    }

}
