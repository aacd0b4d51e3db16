/*
 * Holds the organizationNamespace element of a DescribeMetadataResult message. JAXB reads and
 * writes the field directly because access is by field, so only a getter is exposed.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DescribeMetadataResult complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeMetadataResult", propOrder = {
    "organizationNamespace"
})
public class DescribeMetadataResult {

    // The schema marks this element required, but the field stays null until an unmarshaller sets
    // it.
    @XmlElement(required = true)
    protected String organizationNamespace;

    /**
     * Gets the value of the organizationNamespace property.
     * 
     */
    public String getOrganizationNamespace() {
        // Returns the stored string as is, with no default.
        return organizationNamespace;
    }

}
