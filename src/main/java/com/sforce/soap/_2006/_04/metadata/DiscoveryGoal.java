package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are bound directly, so JAXB fills them without calling these accessors. propOrder fixes
 * the order of child elements after those inherited from Metadata and must list every bound field.
 * Adding or renaming a field without updating it makes the JAXB context fail to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiscoveryGoal", propOrder = {
    "active",
    "deployedModels",
    "label",
    "modelCards",
    "outcome",
    "predictionType",
    "pushbackField",
    "pushbackType",
    "subscribedEntity",
    "terminalStateFilters"
})
public class DiscoveryGoal
    extends Metadata
{

    // This is a primitive, so it defaults to false and is always marshalled. Unlike the object
    // fields, it can never be left out of the XML.
    protected boolean active;
    protected List<DiscoveryDeployedModel> deployedModels;
    // Required only in the schema sense. The setter accepts null, and a null label is left out on
    // output rather than rejected.
    @XmlElement(required = true)
    protected String label;
    protected List<DiscoveryModelCard> modelCards;
    @XmlElement(required = true)
    protected DiscoveryGoalOutcome outcome;
    // Marshalled as the enum's XML value, not the Java constant name; for example,
    // MULTICLASS_CLASSIFICATION is written as MulticlassClassification.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected DiscoveryPredictionType predictionType;
    // Optional, as are pushbackType and subscribedEntity; null leaves the element out.
    protected String pushbackField;
    @XmlSchemaType(name = "string")
    protected DiscoveryPushbackType pushbackType;
    protected String subscribedEntity;
    protected List<DiscoveryFilter> terminalStateFilters;

    /**
     * Recupera il valore della proprietà active.
     * 
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Imposta il valore della proprietà active.
     * 
     */
    public void setActive(boolean value) {
        this.active = value;
    }

    /**
     * Gets the value of the deployedModels property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the deployedModels property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDeployedModels().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DiscoveryDeployedModel }
     * 
     * 
     */
    public List<DiscoveryDeployedModel> getDeployedModels() {
        // Created on first access, so callers never see null. Until then the field stays null and
        // no deployedModels elements are written; an empty list writes none either. There is no
        // setter, so to replace the contents, clear the returned list and add to it.
        if (deployedModels == null) {
            deployedModels = new ArrayList<DiscoveryDeployedModel>();
        }
        return this.deployedModels;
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
     * Gets the value of the modelCards property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the modelCards property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getModelCards().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DiscoveryModelCard }
     * 
     * 
     */
    public List<DiscoveryModelCard> getModelCards() {
        // Created lazily in the same way as deployedModels. It is never null from here, and
        // changes to the returned list change this object.
        if (modelCards == null) {
            modelCards = new ArrayList<DiscoveryModelCard>();
        }
        return this.modelCards;
    }

    /**
     * Recupera il valore della proprietà outcome.
     * 
     * @return
     *     possible object is
     *     {@link DiscoveryGoalOutcome }
     *     
     */
    public DiscoveryGoalOutcome getOutcome() {
        return outcome;
    }

    /**
     * Imposta il valore della proprietà outcome.
     * 
     * @param value
     *     allowed object is
     *     {@link DiscoveryGoalOutcome }
     *     
     */
    public void setOutcome(DiscoveryGoalOutcome value) {
        this.outcome = value;
    }

    /**
     * Recupera il valore della proprietà predictionType.
     * 
     * @return
     *     possible object is
     *     {@link DiscoveryPredictionType }
     *     
     */
    public DiscoveryPredictionType getPredictionType() {
        return predictionType;
    }

    /**
     * Imposta il valore della proprietà predictionType.
     * 
     * @param value
     *     allowed object is
     *     {@link DiscoveryPredictionType }
     *     
     */
    public void setPredictionType(DiscoveryPredictionType value) {
        this.predictionType = value;
    }

    /**
     * Recupera il valore della proprietà pushbackField.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPushbackField() {
        return pushbackField;
    }

    /**
     * Imposta il valore della proprietà pushbackField.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPushbackField(String value) {
        this.pushbackField = value;
    }

    /**
     * Recupera il valore della proprietà pushbackType.
     * 
     * @return
     *     possible object is
     *     {@link DiscoveryPushbackType }
     *     
     */
    public DiscoveryPushbackType getPushbackType() {
        return pushbackType;
    }

    /**
     * Imposta il valore della proprietà pushbackType.
     * 
     * @param value
     *     allowed object is
     *     {@link DiscoveryPushbackType }
     *     
     */
    public void setPushbackType(DiscoveryPushbackType value) {
        this.pushbackType = value;
    }

    /**
     * Recupera il valore della proprietà subscribedEntity.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSubscribedEntity() {
        return subscribedEntity;
    }

    /**
     * Imposta il valore della proprietà subscribedEntity.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSubscribedEntity(String value) {
        this.subscribedEntity = value;
    }

    /**
     * Gets the value of the terminalStateFilters property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the terminalStateFilters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTerminalStateFilters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DiscoveryFilter }
     * 
     * 
     */
    public List<DiscoveryFilter> getTerminalStateFilters() {
        // Created lazily like the other lists. Filters are written in the order they were added.
        if (terminalStateFilters == null) {
            terminalStateFilters = new ArrayList<DiscoveryFilter>();
        }
        return this.terminalStateFilters;
    }

}
