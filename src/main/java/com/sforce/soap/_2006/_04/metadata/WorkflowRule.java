package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for WorkflowRule complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="WorkflowRule">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="actions" type="{http://soap.sforce.com/2006/04/metadata}WorkflowActionReference" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="active" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="booleanFilter" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="criteriaItems" type="{http://soap.sforce.com/2006/04/metadata}FilterItem" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="failedMigrationToolVersion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="formula" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="triggerType" type="{http://soap.sforce.com/2006/04/metadata}WorkflowTriggerTypes"/>
 *         &lt;element name="workflowTimeTriggers" type="{http://soap.sforce.com/2006/04/metadata}WorkflowTimeTrigger" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkflowRule", propOrder = {
        "actions",
        "active",
        "booleanFilter",
        "criteriaItems",
        "description",
        "failedMigrationToolVersion",
        "formula",
        "triggerType",
        "workflowTimeTriggers"
})
public class WorkflowRule
        extends Metadata {

    // The list fields start null and are created on first get. Because access is by field, JAXB
    // fills them directly on unmarshal. A null list and an empty list both marshal as no elements.
    // Order and duplicates are kept as added.
    protected List<WorkflowActionReference> actions;
    // Primitive boolean, so it cannot be absent. A rule never given a value is marshalled with
    // active set to false, which matches the schema where active has no minOccurs="0".
    protected boolean active;
    // booleanFilter, criteriaItems and formula are stored independently. Nothing here checks that
    // they agree with each other.
    protected String booleanFilter;
    protected List<FilterItem> criteriaItems;
    protected String description;
    protected String failedMigrationToolVersion;
    protected String formula;
    // Required in the schema but may be null here. Nothing in this class rejects that.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected WorkflowTriggerTypes triggerType;
    protected List<WorkflowTimeTrigger> workflowTimeTriggers;

    /**
     * Gets the value of the actions property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the actions property.
     * <p>
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getActions().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>Objects of the following type(s) are allowed in the list
     * {@link WorkflowActionReference }
     */
    public List<WorkflowActionReference> getActions() {
        // This getter never returns null. Even a read-only call leaves an empty list in place of
        // null.
        if (actions == null) {
            actions = new ArrayList<>();
        }
        return this.actions;
    }

    /**
     * Gets the value of the active property.
     *
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Sets the value of the active property.
     *
     */
    public void setActive(boolean value) {
        // setActive(false) still produces an active element; the field cannot be left out.
        this.active = value;
    }

    /**
     * Gets the value of the booleanFilter property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getBooleanFilter() {
        return booleanFilter;
    }

    /**
     * Sets the value of the booleanFilter property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setBooleanFilter(String value) {
        this.booleanFilter = value;
    }

    /**
     * Gets the value of the criteriaItems property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the criteriaItems property.
     * <p>
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCriteriaItems().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>Objects of the following type(s) are allowed in the list
     * {@link FilterItem }
     */
    public List<FilterItem> getCriteriaItems() {
        // Same lazy creation as getActions. Items are held in insertion order, which is the order
        // they are marshalled in.
        if (criteriaItems == null) {
            criteriaItems = new ArrayList<>();
        }
        return this.criteriaItems;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the failedMigrationToolVersion property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFailedMigrationToolVersion() {
        return failedMigrationToolVersion;
    }

    /**
     * Sets the value of the failedMigrationToolVersion property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFailedMigrationToolVersion(String value) {
        this.failedMigrationToolVersion = value;
    }

    /**
     * Gets the value of the formula property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFormula() {
        return formula;
    }

    /**
     * Sets the value of the formula property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFormula(String value) {
        this.formula = value;
    }

    /**
     * Gets the value of the triggerType property.
     *
     * @return possible object is
     * {@link WorkflowTriggerTypes }
     */
    public WorkflowTriggerTypes getTriggerType() {
        return triggerType;
    }

    /**
     * Sets the value of the triggerType property.
     *
     * @param value allowed object is
     *              {@link WorkflowTriggerTypes }
     */
    public void setTriggerType(WorkflowTriggerTypes value) {
        this.triggerType = value;
    }

    /**
     * Gets the value of the workflowTimeTriggers property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the workflowTimeTriggers property.
     * <p>
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getWorkflowTimeTriggers().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>Objects of the following type(s) are allowed in the list
     * {@link WorkflowTimeTrigger }
     */
    public List<WorkflowTimeTrigger> getWorkflowTimeTriggers() {
        // Same lazy creation. An empty result means no time triggers are sent.
        if (workflowTimeTriggers == null) {
            workflowTimeTriggers = new ArrayList<>();
        }
        return this.workflowTimeTriggers;
    }

}
