/*
 * Holds a timeline object definition for XML binding: three required strings for base object,
 * definition and master label, plus an optional active flag, all read and written by JAXB through
 * the fields in propOrder order.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimelineObjectDefinition", propOrder = {
    "baseObject",
    "definition",
    "isActive",
    "masterLabel"
})
public class TimelineObjectDefinition
    extends Metadata
{

    @XmlElement(required = true)
    protected String baseObject;
    @XmlElement(required = true)
    protected String definition;
    // A Boolean rather than a boolean, so null means the flag is unset and the element is left out
    // of the XML; isIsActive can therefore return null.
    protected Boolean isActive;
    @XmlElement(required = true)
    protected String masterLabel;

    public String getBaseObject() {
        return baseObject;
    }

    public void setBaseObject(String value) {
        this.baseObject = value;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String value) {
        this.definition = value;
    }

    public Boolean isIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean value) {
        this.isActive = value;
    }

    public String getMasterLabel() {
        return masterLabel;
    }

    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

}
