package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly and written assignee first, then assigneeType. Both are required by
 * the schema, yet the setters accept null and nothing checks them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowStageStepAssignee", propOrder = {
    "assignee",
    "assigneeType"
})
public class FlowStageStepAssignee
    extends FlowBaseElement
{

    // Required, but holds null on a new instance until set or read.
    @XmlElement(required = true)
    protected FlowElementReferenceOrValue assignee;
    // Written as an XML string with the enum's text value.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected FlowStageStepAssigneeType assigneeType;

    /**
     * Gets the value of the assignee property.
     * 
     * @return
     *     possible object is
     *     {@link FlowElementReferenceOrValue }
     *     
     */
    public FlowElementReferenceOrValue getAssignee() {
        return assignee;
    }

    /**
     * Sets the value of the assignee property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlowElementReferenceOrValue }
     *     
     */
    public void setAssignee(FlowElementReferenceOrValue value) {
        this.assignee = value;
    }

    /**
     * Gets the value of the assigneeType property.
     * 
     * @return
     *     possible object is
     *     {@link FlowStageStepAssigneeType }
     *     
     */
    public FlowStageStepAssigneeType getAssigneeType() {
        return assigneeType;
    }

    /**
     * Sets the value of the assigneeType property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlowStageStepAssigneeType }
     *     
     */
    public void setAssigneeType(FlowStageStepAssigneeType value) {
        this.assigneeType = value;
    }

}
