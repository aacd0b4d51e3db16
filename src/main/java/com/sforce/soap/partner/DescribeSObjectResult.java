package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for DescribeSObjectResult complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeSObjectResult", propOrder = {
    "childRelationships",
    "createable",
    "custom",
    "deletable",
    "fields",
    "keyPrefix",
    "label",
    "name",
    "queryable",
    "retrieveable",
    "updateable"
})
public class DescribeSObjectResult {

    protected List<ChildRelationship> childRelationships;
    protected boolean createable;
    protected boolean custom;
    protected boolean deletable;
    @XmlElement(nillable = true)
    protected List<Field> fields;
    @XmlElement(required = true, nillable = true)
    protected String keyPrefix;
    @XmlElement(required = true)
    protected String label;
    @XmlElement(required = true)
    protected String name;
    protected boolean queryable;
    protected boolean retrieveable;
    protected boolean updateable;

    /**
     * Gets the value of the childRelationships property.
     * 
     */
    public List<ChildRelationship> getChildRelationships() {
        if (childRelationships == null) {
            childRelationships = new ArrayList<ChildRelationship>();
        }
        return this.childRelationships;
    }

    /**
     * Gets the value of the createable property.
     * 
     */
    public boolean isCreateable() {
        return createable;
    }

    /**
     * Gets the value of the custom property.
     * 
     */
    public boolean isCustom() {
        return custom;
    }

    /**
     * Gets the value of the deletable property.
     * 
     */
    public boolean isDeletable() {
        return deletable;
    }

    /**
     * Gets the value of the fields property.
     * 
     */
    public List<Field> getFields() {
        if (fields == null) {
            fields = new ArrayList<Field>();
        }
        return this.fields;
    }

    /**
     * Gets the value of the keyPrefix property.
     * 
     */
    public String getKeyPrefix() {
        return keyPrefix;
    }

    /**
     * Gets the value of the label property.
     * 
     */
    public String getLabel() {
        return label;
    }

    /**
     * Gets the value of the name property.
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the value of the queryable property.
     * 
     */
    public boolean isQueryable() {
        return queryable;
    }

    /**
     * Gets the value of the retrieveable property.
     * 
     */
    public boolean isRetrieveable() {
        return retrieveable;
    }

    /**
     * Gets the value of the updateable property.
     * 
     */
    public boolean isUpdateable() {
        return updateable;
    }

}
