package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, and the class extends MetadataWithContent. Its own elements follow
 * the inherited ones in the order listed here, so renaming a field means updating propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiscoveryStory", propOrder = {
    "application",
    "autopilot",
    "classificationThreshold",
    "label",
    "outcome",
    "sourceContainer",
    "sourceType",
    "validationContainer"
})
public class DiscoveryStory
    extends MetadataWithContent
{

    // application, label, outcome, sourceContainer and sourceType are required by the schema. The
    // setters still accept null, and a null value is omitted, not rejected.
    @XmlElement(required = true)
    protected String application;
    // Optional string; null leaves it out.
    protected String autopilot;
    // A nullable Double, so null omits the element. The setter applies no range check, so any
    // value, including NaN, is stored and marshalled as given.
    protected Double classificationThreshold;
    @XmlElement(required = true)
    protected String label;
    // Holds a reference, not a copy. Changing the DiscoveryStoryOutcome after setOutcome also
    // changes this story.
    @XmlElement(required = true)
    protected DiscoveryStoryOutcome outcome;
    @XmlElement(required = true)
    protected String sourceContainer;
    // A free string rather than an enum, so its value is not checked here.
    @XmlElement(required = true)
    protected String sourceType;
    // Optional; unlike sourceContainer, it may be left null.
    protected String validationContainer;

    /**
     * Recupera il valore della proprietà application.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApplication() {
        return application;
    }

    /**
     * Imposta il valore della proprietà application.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApplication(String value) {
        this.application = value;
    }

    /**
     * Recupera il valore della proprietà autopilot.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAutopilot() {
        return autopilot;
    }

    /**
     * Imposta il valore della proprietà autopilot.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAutopilot(String value) {
        this.autopilot = value;
    }

    /**
     * Recupera il valore della proprietà classificationThreshold.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getClassificationThreshold() {
        // Returns null when unset, so unboxing without a check throws NullPointerException.
        return classificationThreshold;
    }

    /**
     * Imposta il valore della proprietà classificationThreshold.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setClassificationThreshold(Double value) {
        this.classificationThreshold = value;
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
     * Recupera il valore della proprietà outcome.
     * 
     * @return
     *     possible object is
     *     {@link DiscoveryStoryOutcome }
     *     
     */
    public DiscoveryStoryOutcome getOutcome() {
        return outcome;
    }

    /**
     * Imposta il valore della proprietà outcome.
     * 
     * @param value
     *     allowed object is
     *     {@link DiscoveryStoryOutcome }
     *     
     */
    public void setOutcome(DiscoveryStoryOutcome value) {
        this.outcome = value;
    }

    /**
     * Recupera il valore della proprietà sourceContainer.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSourceContainer() {
        return sourceContainer;
    }

    /**
     * Imposta il valore della proprietà sourceContainer.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSourceContainer(String value) {
        this.sourceContainer = value;
    }

    /**
     * Recupera il valore della proprietà sourceType.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSourceType() {
        return sourceType;
    }

    /**
     * Imposta il valore della proprietà sourceType.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSourceType(String value) {
        this.sourceType = value;
    }

    /**
     * Recupera il valore della proprietà validationContainer.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValidationContainer() {
        return validationContainer;
    }

    /**
     * Imposta il valore della proprietà validationContainer.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValidationContainer(String value) {
        this.validationContainer = value;
    }

}
