package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ChildRelationship complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChildRelationship", propOrder = {
    "cascadeDelete",
    "childSObject",
    "field",
    "relationshipName"
})
public class ChildRelationship {

    protected boolean cascadeDelete;
    @XmlElement(required = true)
    protected String childSObject;
    @XmlElement(required = true)
    protected String field;
    protected String relationshipName;

    /**
     * Gets the value of the cascadeDelete property.
     * 
     */
    public boolean isCascadeDelete() {
        return cascadeDelete;
    }

    /**
     * Gets the value of the childSObject property.
     * 
     */
    public String getChildSObject() {
        return childSObject;
    }

    /**
     * Gets the value of the field property.
     * 
     */
    public String getField() {
        return field;
    }

    /**
     * Gets the value of the relationshipName property.
     * 
     */
    public String getRelationshipName() {
        return relationshipName;
    }

}
