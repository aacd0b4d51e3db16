/*
 * Carries the descriptive properties of an insight type metadata element, bound field by field by
 * JAXB in the order defaultTrendType, description, isProtected, masterLabel, parentType, title.
 * Every accessor is a plain get or set with no checks, so the object holds exactly what the caller
 * or unmarshaller puts in, null included.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InsightType", propOrder = {
    "defaultTrendType",
    "description",
    "isProtected",
    "masterLabel",
    "parentType",
    "title"
})
public class InsightType extends Metadata {
    // Five of the six elements are marked required for the schema, but this class does not enforce
    // that, so any one left unset stays null.
    @XmlElement(required = true)
    protected InsightTrendType defaultTrendType;
    @XmlElement(required = true)
    protected String description;
    // A Boolean wrapper rather than boolean, so null can stand for an absent element instead of
    // defaulting to false.
    protected Boolean isProtected;
    @XmlElement(required = true)
    protected String masterLabel;
    @XmlElement(required = true)
    protected InsightParentType parentType;
    @XmlElement(required = true)
    protected String title;

    public InsightTrendType getDefaultTrendType() {
        return defaultTrendType;
    }
    public void setDefaultTrendType(InsightTrendType value) {
        defaultTrendType = value;
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String value) {
        description = value;
    }

    // Named isIsProtected because the property itself is isProtected; it returns null when the
    // element was absent.
    public Boolean isIsProtected() {
        return isProtected;
    }
    public void setIsProtected(Boolean value) {
        isProtected = value;
    }

    public String getMasterLabel() {
        return masterLabel;
    }
    public void setMasterLabel(String value) {
        masterLabel = value;
    }

    public InsightParentType getParentType() {
        return parentType;
    }
    public void setParentType(InsightParentType value) {
        parentType = value;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String value) {
        title = value;
    }
}
