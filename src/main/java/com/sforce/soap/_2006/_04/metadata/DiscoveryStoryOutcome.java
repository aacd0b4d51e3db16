package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly. XML children appear in the order failureValue, field, goal, label,
 * successValue, type, whatever order the setters run in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiscoveryStoryOutcome", propOrder = {
    "failureValue",
    "field",
    "goal",
    "label",
    "successValue",
    "type"
})
public class DiscoveryStoryOutcome {

    // failureValue and successValue are optional and independent. Nothing here requires both,
    // either one, or that they differ.
    protected String failureValue;
    // field, goal, label and type are required in the schema. Even so, every setter stores null
    // without complaint, and a null is omitted on output.
    @XmlElement(required = true)
    protected String field;
    // A plain string, unlike DiscoveryGoalOutcome.goal, which is a DiscoveryOutcomeGoal. Any text,
    // including Minimize in another case, is accepted and written unchanged.
    @XmlElement(required = true)
    protected String goal;
    @XmlElement(required = true)
    protected String label;
    protected String successValue;
    // A free string; no enum restricts it.
    @XmlElement(required = true)
    protected String type;

    /**
     * Recupera il valore della proprietà failureValue.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFailureValue() {
        return failureValue;
    }

    /**
     * Imposta il valore della proprietà failureValue.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFailureValue(String value) {
        this.failureValue = value;
    }

    /**
     * Recupera il valore della proprietà field.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getField() {
        return field;
    }

    /**
     * Imposta il valore della proprietà field.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setField(String value) {
        this.field = value;
    }

    /**
     * Recupera il valore della proprietà goal.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGoal() {
        return goal;
    }

    /**
     * Imposta il valore della proprietà goal.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGoal(String value) {
        this.goal = value;
    }

    /**
     * Recupera il valore della proprietà label.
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
     * Imposta il valore della proprietà label.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Recupera il valore della proprietà successValue.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSuccessValue() {
        return successValue;
    }

    /**
     * Imposta il valore della proprietà successValue.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSuccessValue(String value) {
        this.successValue = value;
    }

    /**
     * Recupera il valore della proprietà type.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Imposta il valore della proprietà type.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

}
