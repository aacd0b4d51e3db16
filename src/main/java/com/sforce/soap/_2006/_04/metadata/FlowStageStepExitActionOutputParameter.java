package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, written assignToReference first, then name. Both are required by the
 * schema, though the setters accept null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowStageStepExitActionOutputParameter", propOrder = {
    "assignToReference",
    "name"
})
public class FlowStageStepExitActionOutputParameter
    extends FlowBaseElement
{

    // Required; stays null on a new instance until set or unmarshalled.
    @XmlElement(required = true)
    protected String assignToReference;
    // Required; not checked when set.
    @XmlElement(required = true)
    protected String name;

    /**
     * Gets the value of the assignToReference property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAssignToReference() {
        return assignToReference;
    }

    /**
     * Sets the value of the assignToReference property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAssignToReference(String value) {
        this.assignToReference = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

}
