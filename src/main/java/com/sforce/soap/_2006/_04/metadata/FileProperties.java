/*
 * Carries the fullName element of the FileProperties XML type, which JAXB fills straight into the
 * field because access is field-based; callers can only read it through the getter.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FileProperties complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileProperties", propOrder = {
    "fullName"
})
public class FileProperties {

    // The required flag sits on the schema element; a field never filled is still null.
    @XmlElement(required = true)
    protected String fullName;

    /**
     * Gets the value of the fullName property.
     * 
     */
    public String getFullName() {
        return fullName;
    }

}
