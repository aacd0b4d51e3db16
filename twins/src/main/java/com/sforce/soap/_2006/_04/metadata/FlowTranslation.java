package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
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
 *         &lt;element name="choices" type="{urn:metadata.soap.sforce.com}FlowChoiceTranslation" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="fullName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="screens" type="{urn:metadata.soap.sforce.com}FlowScreenTranslation" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowTranslation", propOrder = {"choices", "fullName", "label", "screens"})
public class FlowTranslation {

    // Each list is written in its own order, choices first and screens last as propOrder sets.
    // Null and empty lists both produce no elements.
    protected List<FlowChoiceTranslation> choices;
    // The only required element here. The setter accepts null, and a null value is simply not
    // written.
    @XmlElement(required = true)
    protected String fullName;
    // Optional; null omits the label.
    protected String label;
    protected List<FlowScreenTranslation> screens;

    /**
     * Gets the value of the choices property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the choices property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getChoices().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link FlowChoiceTranslation }
     */
    public List<FlowChoiceTranslation> getChoices() {
        // Lazily created so the getter never returns null. Choices can only be changed through
        // this live list, as there is no setter.
        if (choices == null) {
            choices = new ArrayList<FlowChoiceTranslation>();
        }
        return this.choices;
    }

    /**
     * Gets the value of the fullName property.
     *
     * @return possible object is {@link String }
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * Sets the value of the fullName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setFullName(String value) {
        this.fullName = value;
    }

    /**
     * Gets the value of the label property.
     *
     * @return possible object is {@link String }
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value allowed object is {@link String }
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the screens property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the screens property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getScreens().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link FlowScreenTranslation }
     */
    public List<FlowScreenTranslation> getScreens() {
        // Same lazy creation as for choices, so merely reading screens leaves an empty list in the
        // field.
        if (screens == null) {
            screens = new ArrayList<FlowScreenTranslation>();
        }
        return this.screens;
    }

}
