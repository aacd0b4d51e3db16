package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A Metadata subtype. propOrder lists only the fields declared here, and JAXB writes the inherited
 * Metadata fields ahead of these. label and routingModel are required by the schema; the rest,
 * apart from routingPriority, may be null and are then omitted.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueRoutingConfig", propOrder = {
    "capacityPercentage",
    "capacityWeight",
    "dropAdditionalSkillsTimeout",
    "isAttributeBased",
    "label",
    "pushTimeout",
    "queueOverflowAssignee",
    "routingModel",
    "routingPriority",
    "skills",
    "userOverflowAssignee"
})
public class QueueRoutingConfig
    extends Metadata
{

    // Double wrappers: null omits the element, which differs from sending 0.0.
    protected Double capacityPercentage;
    protected Double capacityWeight;
    protected Integer dropAdditionalSkillsTimeout;
    protected Boolean isAttributeBased;
    // Required, but the setter still accepts null; the element is then missing from the output.
    @XmlElement(required = true)
    protected String label;
    protected Integer pushTimeout;
    protected String queueOverflowAssignee;
    // A required enum, written as its string value.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected RoutingModel routingModel;
    // A primitive int: always written, and 0 when never set.
    protected int routingPriority;
    // There is no setter; the list is created lazily and changed in place through getSkills().
    protected List<QueueRoutingConfigSkill> skills;
    protected String userOverflowAssignee;

    /**
     * Gets the value of the capacityPercentage property.
     *
     * @return possible object is {@link Double }
     *
     */
    public Double getCapacityPercentage() {
        return capacityPercentage;
    }

    /**
     * Sets the value of the capacityPercentage property.
     *
     * @param value allowed object is {@link Double }
     *
     */
    public void setCapacityPercentage(Double value) {
        this.capacityPercentage = value;
    }

    /**
     * Gets the value of the capacityWeight property.
     *
     * @return possible object is {@link Double }
     *
     */
    public Double getCapacityWeight() {
        return capacityWeight;
    }

    /**
     * Sets the value of the capacityWeight property.
     *
     * @param value allowed object is {@link Double }
     *
     */
    public void setCapacityWeight(Double value) {
        this.capacityWeight = value;
    }

    /**
     * Gets the value of the dropAdditionalSkillsTimeout property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getDropAdditionalSkillsTimeout() {
        return dropAdditionalSkillsTimeout;
    }

    /**
     * Sets the value of the dropAdditionalSkillsTimeout property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setDropAdditionalSkillsTimeout(Integer value) {
        this.dropAdditionalSkillsTimeout = value;
    }

    /**
     * Gets the value of the isAttributeBased property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isIsAttributeBased() {
        // May be null; unboxing an unset value throws NullPointerException.
        return isAttributeBased;
    }

    /**
     * Sets the value of the isAttributeBased property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setIsAttributeBased(Boolean value) {
        this.isAttributeBased = value;
    }

    /**
     * Gets the value of the label property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the pushTimeout property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getPushTimeout() {
        return pushTimeout;
    }

    /**
     * Sets the value of the pushTimeout property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setPushTimeout(Integer value) {
        this.pushTimeout = value;
    }

    /**
     * Gets the value of the queueOverflowAssignee property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getQueueOverflowAssignee() {
        return queueOverflowAssignee;
    }

    /**
     * Sets the value of the queueOverflowAssignee property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setQueueOverflowAssignee(String value) {
        this.queueOverflowAssignee = value;
    }

    /**
     * Gets the value of the routingModel property.
     *
     * @return possible object is {@link RoutingModel }
     *
     */
    public RoutingModel getRoutingModel() {
        return routingModel;
    }

    /**
     * Sets the value of the routingModel property.
     *
     * @param value allowed object is {@link RoutingModel }
     *
     */
    public void setRoutingModel(RoutingModel value) {
        this.routingModel = value;
    }

    /**
     * Gets the value of the routingPriority property.
     *
     */
    public int getRoutingPriority() {
        // Returns 0 both for an unset priority and for an explicit 0.
        return routingPriority;
    }

    /**
     * Sets the value of the routingPriority property.
     *
     */
    public void setRoutingPriority(int value) {
        this.routingPriority = value;
    }

    /**
     * Gets the value of the skills property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the skills property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getSkills().add(newItem);
     * </pre> </p>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link QueueRoutingConfigSkill }
     * </p>
     *
     *
     */
    public List<QueueRoutingConfigSkill> getSkills() {
        // Lazy creation means getSkills() never returns null. Each entry becomes one skills
        // element in list order, and an empty list writes none. Replacing entries must go through
        // the returned list.
        if (skills == null) {
            skills = new ArrayList<QueueRoutingConfigSkill>();
        }
        return this.skills;
    }

    /**
     * Gets the value of the userOverflowAssignee property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getUserOverflowAssignee() {
        return userOverflowAssignee;
    }

    /**
     * Sets the value of the userOverflowAssignee property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setUserOverflowAssignee(String value) {
        this.userOverflowAssignee = value;
    }

}
