package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlowChoiceUserInputTranslation complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FlowChoiceUserInputTranslation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="promptText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="validationRule" type="{urn:metadata.soap.sforce.com}FlowInputValidationRuleTranslation" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowChoiceUserInputTranslation", propOrder = {"promptText", "validationRule"})
public class FlowChoiceUserInputTranslation {

    // Both elements are optional and null leaves each out. With both null, this type carries no
    // child elements.
    protected String promptText;
    protected FlowInputValidationRuleTranslation validationRule;

    /**
     * Gets the value of the promptText property.
     *
     * @return possible object is {@link String }
     */
    public String getPromptText() {
        return promptText;
    }

    /**
     * Sets the value of the promptText property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPromptText(String value) {
        this.promptText = value;
    }

    /**
     * Gets the value of the validationRule property.
     *
     * @return possible object is {@link FlowInputValidationRuleTranslation }
     */
    public FlowInputValidationRuleTranslation getValidationRule() {
        // Null when the element was absent; check before reading the rule.
        return validationRule;
    }

    /**
     * Sets the value of the validationRule property.
     *
     * @param value allowed object is {@link FlowInputValidationRuleTranslation }
     */
    public void setValidationRule(FlowInputValidationRuleTranslation value) {
        // Stores the caller's object by reference, so changes made to it afterwards are reflected
        // when marshalling.
        this.validationRule = value;
    }

}
