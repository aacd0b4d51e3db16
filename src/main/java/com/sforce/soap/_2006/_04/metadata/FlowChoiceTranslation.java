package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlowChoiceTranslation complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FlowChoiceTranslation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="choiceText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="userInput" type="{urn:metadata.soap.sforce.com}FlowChoiceUserInputTranslation" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowChoiceTranslation", propOrder = {"choiceText", "name", "userInput"})
public class FlowChoiceTranslation {

    // Optional: null omits the element, while an empty string is written as an empty element.
    protected String choiceText;
    // The only required element here, though the setter still accepts null.
    @XmlElement(required = true)
    protected String name;
    // Optional nested translation. Null leaves it out, so the result of getUserInput needs a null
    // check.
    protected FlowChoiceUserInputTranslation userInput;

    /**
     * Gets the value of the choiceText property.
     *
     * @return possible object is {@link String }
     */
    public String getChoiceText() {
        return choiceText;
    }

    /**
     * Sets the value of the choiceText property.
     *
     * @param value allowed object is {@link String }
     */
    public void setChoiceText(String value) {
        this.choiceText = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the userInput property.
     *
     * @return possible object is {@link FlowChoiceUserInputTranslation }
     */
    public FlowChoiceUserInputTranslation getUserInput() {
        return userInput;
    }

    /**
     * Sets the value of the userInput property.
     *
     * @param value allowed object is {@link FlowChoiceUserInputTranslation }
     */
    public void setUserInput(FlowChoiceUserInputTranslation value) {
        // Keeps the passed object by reference, so later changes to it show up when this instance
        // is marshalled.
        this.userInput = value;
    }

}
