package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for Field complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Field", propOrder = {
    "aggregatable",
    "autoNumber",
    "caseSensitive",
    "createable",
    "custom",
    "defaultValueFormula",
    "filterable",
    "groupable",
    "htmlFormatted",
    "idLookup",
    "label",
    "length",
    "name",
    "namePointing",
    "nillable",
    "picklistValues",
    "precision",
    "referenceTo",
    "relationshipName",
    "scale",
    "type",
    "unique",
    "updateable"
})
public class Field {

    protected boolean aggregatable;
    protected boolean autoNumber;
    protected boolean caseSensitive;
    protected boolean createable;
    protected boolean custom;
    protected String defaultValueFormula;
    protected boolean filterable;
    protected boolean groupable;
    protected Boolean htmlFormatted;
    protected boolean idLookup;
    @XmlElement(required = true)
    protected String label;
    protected int length;
    @XmlElement(required = true)
    protected String name;
    protected boolean namePointing;
    protected boolean nillable;
    @XmlElement(nillable = true)
    protected List<PicklistEntry> picklistValues;
    protected int precision;
    @XmlElement(nillable = true)
    protected List<String> referenceTo;
    protected String relationshipName;
    protected int scale;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected FieldType type;
    protected boolean unique;
    protected boolean updateable;

    /**
     * Gets the value of the aggregatable property.
     * 
     */
    public boolean isAggregatable() {
        return aggregatable;
    }

    /**
     * Gets the value of the autoNumber property.
     * 
     */
    public boolean isAutoNumber() {
        return autoNumber;
    }

    /**
     * Gets the value of the caseSensitive property.
     * 
     */
    public boolean isCaseSensitive() {
        return caseSensitive;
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
     * Gets the value of the defaultValueFormula property.
     * 
     */
    public String getDefaultValueFormula() {
        return defaultValueFormula;
    }

    /**
     * Gets the value of the filterable property.
     * 
     */
    public boolean isFilterable() {
        return filterable;
    }

    /**
     * Gets the value of the groupable property.
     * 
     */
    public boolean isGroupable() {
        return groupable;
    }

    /**
     * Gets the value of the htmlFormatted property.
     * 
     */
    public Boolean isHtmlFormatted() {
        return htmlFormatted;
    }

    /**
     * Gets the value of the idLookup property.
     * 
     */
    public boolean isIdLookup() {
        return idLookup;
    }

    /**
     * Gets the value of the label property.
     * 
     */
    public String getLabel() {
        return label;
    }

    /**
     * Gets the value of the length property.
     * 
     */
    public int getLength() {
        return length;
    }

    /**
     * Gets the value of the name property.
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the value of the namePointing property.
     * 
     */
    public boolean isNamePointing() {
        return namePointing;
    }

    /**
     * Gets the value of the nillable property.
     * 
     */
    public boolean isNillable() {
        return nillable;
    }

    /**
     * Gets the value of the picklistValues property.
     * 
     */
    public List<PicklistEntry> getPicklistValues() {
        if (picklistValues == null) {
            picklistValues = new ArrayList<PicklistEntry>();
        }
        return this.picklistValues;
    }

    /**
     * Gets the value of the precision property.
     * 
     */
    public int getPrecision() {
        return precision;
    }

    /**
     * Gets the value of the referenceTo property.
     * 
     */
    public List<String> getReferenceTo() {
        if (referenceTo == null) {
            referenceTo = new ArrayList<String>();
        }
        return this.referenceTo;
    }

    /**
     * Gets the value of the relationshipName property.
     * 
     */
    public String getRelationshipName() {
        return relationshipName;
    }

    /**
     * Gets the value of the scale property.
     * 
     */
    public int getScale() {
        return scale;
    }

    /**
     * Gets the value of the type property.
     * 
     */
    public FieldType getType() {
        return type;
    }

    /**
     * Gets the value of the unique property.
     * 
     */
    public boolean isUnique() {
        return unique;
    }

    /**
     * Gets the value of the updateable property.
     * 
     */
    public boolean isUpdateable() {
        return updateable;
    }

}
