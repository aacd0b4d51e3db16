package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, as in DiscoveryGoal. The XML child order is field, fieldLabel, goal,
 * mappedField, whatever order the setters are called in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiscoveryGoalOutcome", propOrder = {
    "field",
    "fieldLabel",
    "goal",
    "mappedField"
})
public class DiscoveryGoalOutcome {

    // field, fieldLabel and goal are required by the schema, but none of the setters checks for
    // null.
    @XmlElement(required = true)
    protected String field;
    @XmlElement(required = true)
    protected String fieldLabel;
    // Typed as DiscoveryOutcomeGoal, so only Minimize, Maximize or None can be held here. Compare
    // DiscoveryStoryOutcome, where goal is a free string.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected DiscoveryOutcomeGoal goal;
    // Optional; null omits the element.
    protected String mappedField;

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
     * Recupera il valore della proprietà fieldLabel.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFieldLabel() {
        return fieldLabel;
    }

    /**
     * Imposta il valore della proprietà fieldLabel.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFieldLabel(String value) {
        this.fieldLabel = value;
    }

    /**
     * Recupera il valore della proprietà goal.
     * 
     * @return
     *     possible object is
     *     {@link DiscoveryOutcomeGoal }
     *     
     */
    public DiscoveryOutcomeGoal getGoal() {
        return goal;
    }

    /**
     * Imposta il valore della proprietà goal.
     * 
     * @param value
     *     allowed object is
     *     {@link DiscoveryOutcomeGoal }
     *     
     */
    public void setGoal(DiscoveryOutcomeGoal value) {
        this.goal = value;
    }

    /**
     * Recupera il valore della proprietà mappedField.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMappedField() {
        return mappedField;
    }

    /**
     * Imposta il valore della proprietà mappedField.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMappedField(String value) {
        this.mappedField = value;
    }

}
