package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;


/**
 * <p>Java class for FlowTranslation complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FlowTranslation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="choices" type="{http://soap.sforce.com/2006/04/metadata}FlowChoiceTranslation" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="fullName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="screens" type="{http://soap.sforce.com/2006/04/metadata}FlowScreenTranslation" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="stages" type="{http://soap.sforce.com/2006/04/metadata}FlowStageTranslation" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="textTemplates" type="{http://soap.sforce.com/2006/04/metadata}FlowTextTemplateTranslation" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowTranslation", propOrder = {
    "choices",
    "fullName",
    "label",
    "screens",
    "stages",
    "textTemplates"
})
public class FlowTranslation {

    // Each list field is null until its getter runs. With FIELD access the unmarshaller reads and
    // writes these fields directly rather than through the getters.
    protected List<FlowChoiceTranslation> choices;
    // fullName and label are optional and have no default; null means the element is left out.
    protected String fullName;
    protected String label;
    // propOrder fixes the output order as choices, fullName, label, screens, stages,
    // textTemplates, matching the schema sequence. Reordering the field declarations alone does
    // not change it.
    protected List<FlowScreenTranslation> screens;
    protected List<FlowStageTranslation> stages;
    protected List<FlowTextTemplateTranslation> textTemplates;

    /**
     * Gets the value of the choices property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the choices property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getChoices().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowChoiceTranslation }
     * 
     * 
     */
    public List<FlowChoiceTranslation> getChoices() {
        // The list is created lazily, so callers never see null. Adding through the returned list
        // is the only way to fill it, as there is no setter.
        if (choices == null) {
            choices = new ArrayList<FlowChoiceTranslation>();
        }
        return this.choices;
    }

    /**
     * Gets the value of the fullName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * Sets the value of the fullName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFullName(String value) {
        this.fullName = value;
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
        this.label = value;
    }

    /**
     * Gets the value of the screens property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the screens property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getScreens().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowScreenTranslation }
     * 
     * 
     */
    public List<FlowScreenTranslation> getScreens() {
        // Same pattern as getChoices. Calling this getter only to read leaves an empty list
        // behind, which still writes no screens.
        if (screens == null) {
            screens = new ArrayList<FlowScreenTranslation>();
        }
        return this.screens;
    }

    /**
     * Gets the value of the stages property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the stages property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getStages().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowStageTranslation }
     * 
     * 
     */
    public List<FlowStageTranslation> getStages() {
        // Same lazy creation. The list is not copied, so later edits to the returned list show in
        // this object.
        if (stages == null) {
            stages = new ArrayList<FlowStageTranslation>();
        }
        return this.stages;
    }

    /**
     * Gets the value of the textTemplates property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the textTemplates property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTextTemplates().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowTextTemplateTranslation }
     * 
     * 
     */
    public List<FlowTextTemplateTranslation> getTextTemplates() {
        // Same lazy creation. Duplicates and null items are not filtered here.
        if (textTemplates == null) {
            textTemplates = new ArrayList<FlowTextTemplateTranslation>();
        }
        return this.textTemplates;
    }

}
