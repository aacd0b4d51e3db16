package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * JAXB binds the fields directly, not the accessors below, so field names and annotations fix the
 * XML shape. propOrder sets the order of the child elements on the wire. Every bound field must
 * appear in it, so renaming or adding a field means changing this list as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowStageStep", propOrder = {
    "actionName",
    "actionType",
    "assignees",
    "entryActionInputParameters",
    "entryActionName",
    "entryActionOutputParameters",
    "entryActionType",
    "entryConditionLogic",
    "entryConditions",
    "exitActionInputParameters",
    "exitActionName",
    "exitActionOutputParameters",
    "exitActionType",
    "inputParameters",
    "label",
    "outputParameters",
    "requiresAsyncProcessing"
})
public class FlowStageStep
    extends FlowElement
{

    // Required by the schema, but nothing here enforces that. A new instance holds null until a
    // setter or the unmarshaller fills it.
    @XmlElement(required = true)
    protected String actionName;
    // Required, and written as an XML string holding the enum's text value rather than its Java
    // constant name.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected InvocableActionType actionType;
    // Optional repeated element. The field stays null until getAssignees or the unmarshaller
    // creates the list.
    protected List<FlowStageStepAssignee> assignees;
    protected List<FlowStageStepEntryActionInputParameter> entryActionInputParameters;
    // Optional: unlike actionName it has no required flag, so null leaves the element out.
    protected String entryActionName;
    protected List<FlowStageStepEntryActionOutputParameter> entryActionOutputParameters;
    // Optional. Like actionType it is carried as a string, but a null value omits it instead of
    // breaking the schema rule.
    @XmlSchemaType(name = "string")
    protected InvocableActionType entryActionType;
    // Required by the schema even when entryConditions holds no entries.
    @XmlElement(required = true)
    protected String entryConditionLogic;
    // Zero or more conditions. It is filled through getEntryConditions, since there is no setter.
    protected List<FlowCondition> entryConditions;
    protected List<FlowStageStepExitActionInputParameter> exitActionInputParameters;
    protected String exitActionName;
    protected List<FlowStageStepExitActionOutputParameter> exitActionOutputParameters;
    @XmlSchemaType(name = "string")
    protected InvocableActionType exitActionType;
    // Same lazy pattern as the other lists: null here is never seen by callers of the getter.
    protected List<FlowStageStepInputParameter> inputParameters;
    @XmlElement(required = true)
    protected String label;
    protected List<FlowStageStepOutputParameter> outputParameters;
    // Boxed so that an absent element can be told apart from false. Unboxing a null value into
    // boolean throws NullPointerException.
    protected Boolean requiresAsyncProcessing;

    /**
     * Gets the value of the actionName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getActionName() {
        return actionName;
    }

    /**
     * Sets the value of the actionName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setActionName(String value) {
        // Stores the value as given, null included. The required flag on the field is not checked
        // here.
        this.actionName = value;
    }

    /**
     * Gets the value of the actionType property.
     * 
     * @return
     *     possible object is
     *     {@link InvocableActionType }
     *     
     */
    public InvocableActionType getActionType() {
        return actionType;
    }

    /**
     * Sets the value of the actionType property.
     * 
     * @param value
     *     allowed object is
     *     {@link InvocableActionType }
     *     
     */
    public void setActionType(InvocableActionType value) {
        this.actionType = value;
    }

    /**
     * Gets the value of the assignees property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the object.
     * This is why there is not a <CODE>set</CODE> method for the assignees property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAssignees().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowStageStepAssignee }
     * 
     * 
     */
    public List<FlowStageStepAssignee> getAssignees() {
        // The list is created on first access and kept, so every later call returns the same
        // instance. Callers add or remove items on it directly. An empty list and one never
        // created both write no elements.
        if (assignees == null) {
            assignees = new ArrayList<FlowStageStepAssignee>();
        }
        return this.assignees;
    }

    /**
     * Gets the value of the entryActionInputParameters property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the object.
     * This is why there is not a <CODE>set</CODE> method for the entryActionInputParameters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEntryActionInputParameters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowStageStepEntryActionInputParameter }
     * 
     * 
     */
    public List<FlowStageStepEntryActionInputParameter> getEntryActionInputParameters() {
        // The first call stores a new empty list in the field. The unmarshaller fills the field
        // itself, so this branch is taken only for lists that were absent.
        if (entryActionInputParameters == null) {
            entryActionInputParameters = new ArrayList<FlowStageStepEntryActionInputParameter>();
        }
        return this.entryActionInputParameters;
    }

    /**
     * Gets the value of the entryActionName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEntryActionName() {
        return entryActionName;
    }

    /**
     * Sets the value of the entryActionName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEntryActionName(String value) {
        this.entryActionName = value;
    }

    /**
     * Gets the value of the entryActionOutputParameters property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the object.
     * This is why there is not a <CODE>set</CODE> method for the entryActionOutputParameters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEntryActionOutputParameters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowStageStepEntryActionOutputParameter }
     * 
     * 
     */
    public List<FlowStageStepEntryActionOutputParameter> getEntryActionOutputParameters() {
        // Same lazy creation: the returned list is the stored one, never a copy.
        if (entryActionOutputParameters == null) {
            entryActionOutputParameters = new ArrayList<FlowStageStepEntryActionOutputParameter>();
        }
        return this.entryActionOutputParameters;
    }

    /**
     * Gets the value of the entryActionType property.
     * 
     * @return
     *     possible object is
     *     {@link InvocableActionType }
     *     
     */
    public InvocableActionType getEntryActionType() {
        return entryActionType;
    }

    /**
     * Sets the value of the entryActionType property.
     * 
     * @param value
     *     allowed object is
     *     {@link InvocableActionType }
     *     
     */
    public void setEntryActionType(InvocableActionType value) {
        this.entryActionType = value;
    }

    /**
     * Gets the value of the entryConditionLogic property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEntryConditionLogic() {
        return entryConditionLogic;
    }

    /**
     * Sets the value of the entryConditionLogic property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEntryConditionLogic(String value) {
        // Accepts null although the element is required. Callers must set it before writing.
        this.entryConditionLogic = value;
    }

    /**
     * Gets the value of the entryConditions property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the object.
     * This is why there is not a <CODE>set</CODE> method for the entryConditions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEntryConditions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowCondition }
     * 
     * 
     */
    public List<FlowCondition> getEntryConditions() {
        // The list is created on demand. An empty result means no entry conditions were given or
        // read.
        if (entryConditions == null) {
            entryConditions = new ArrayList<FlowCondition>();
        }
        return this.entryConditions;
    }

    /**
     * Gets the value of the exitActionInputParameters property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the object.
     * This is why there is not a <CODE>set</CODE> method for the exitActionInputParameters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExitActionInputParameters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowStageStepExitActionInputParameter }
     * 
     * 
     */
    public List<FlowStageStepExitActionInputParameter> getExitActionInputParameters() {
        // Lazily created and returned live; changes show up in this object at once.
        if (exitActionInputParameters == null) {
            exitActionInputParameters = new ArrayList<FlowStageStepExitActionInputParameter>();
        }
        return this.exitActionInputParameters;
    }

    /**
     * Gets the value of the exitActionName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExitActionName() {
        return exitActionName;
    }

    /**
     * Sets the value of the exitActionName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExitActionName(String value) {
        this.exitActionName = value;
    }

    /**
     * Gets the value of the exitActionOutputParameters property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the object.
     * This is why there is not a <CODE>set</CODE> method for the exitActionOutputParameters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExitActionOutputParameters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowStageStepExitActionOutputParameter }
     * 
     * 
     */
    public List<FlowStageStepExitActionOutputParameter> getExitActionOutputParameters() {
        // Same pattern as the other list getters: never returns null.
        if (exitActionOutputParameters == null) {
            exitActionOutputParameters = new ArrayList<FlowStageStepExitActionOutputParameter>();
        }
        return this.exitActionOutputParameters;
    }

    /**
     * Gets the value of the exitActionType property.
     * 
     * @return
     *     possible object is
     *     {@link InvocableActionType }
     *     
     */
    public InvocableActionType getExitActionType() {
        return exitActionType;
    }

    /**
     * Sets the value of the exitActionType property.
     * 
     * @param value
     *     allowed object is
     *     {@link InvocableActionType }
     *     
     */
    public void setExitActionType(InvocableActionType value) {
        this.exitActionType = value;
    }

    /**
     * Gets the value of the inputParameters property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the object.
     * This is why there is not a <CODE>set</CODE> method for the inputParameters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInputParameters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowStageStepInputParameter }
     * 
     * 
     */
    public List<FlowStageStepInputParameter> getInputParameters() {
        // First access creates and stores an empty list that later calls share.
        if (inputParameters == null) {
            inputParameters = new ArrayList<FlowStageStepInputParameter>();
        }
        return this.inputParameters;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        // Stores null as given, though the schema requires a label.
        this.label = value;
    }

    /**
     * Gets the value of the outputParameters property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the object.
     * This is why there is not a <CODE>set</CODE> method for the outputParameters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOutputParameters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowStageStepOutputParameter }
     * 
     * 
     */
    public List<FlowStageStepOutputParameter> getOutputParameters() {
        // Lazily created; the getter's result is the field itself.
        if (outputParameters == null) {
            outputParameters = new ArrayList<FlowStageStepOutputParameter>();
        }
        return this.outputParameters;
    }

    /**
     * Gets the value of the requiresAsyncProcessing property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isRequiresAsyncProcessing() {
        // May return null when the element was absent. Check it before unboxing.
        return requiresAsyncProcessing;
    }

    /**
     * Sets the value of the requiresAsyncProcessing property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRequiresAsyncProcessing(Boolean value) {
        this.requiresAsyncProcessing = value;
    }

}
