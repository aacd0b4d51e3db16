package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlowScreenFieldTranslation complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FlowScreenFieldTranslation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fieldText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="helpText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="validationRule" type="{urn:metadata.soap.sforce.com}FlowInputValidationRuleTranslation" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowScreenFieldTranslation", propOrder = {"fieldText", "helpText", "name", "validationRule"})
public class FlowScreenFieldTranslation {

    // fieldText and helpText are optional. Null omits them, while an empty string writes an empty
    // element.
    protected String fieldText;
    protected String helpText;
    // The one required element, though the setter accepts null, so nothing here enforces it.
    @XmlElement(required = true)
    protected String name;
    // Optional; null omits the validation rule.
    protected FlowInputValidationRuleTranslation validationRule;

    /**
     * Gets the value of the fieldText property.
     *
     * @return possible object is {@link String }
     */
    public String getFieldText() {
        return fieldText;
    }

    /**
     * Sets the value of the fieldText property.
     *
     * @param value allowed object is {@link String }
     */
    public void setFieldText(String value) {
        this.fieldText = value;
    }

    /**
     * Gets the value of the helpText property.
     *
     * @return possible object is {@link String }
     */
    public String getHelpText() {
        return helpText;
    }

    /**
     * Sets the value of the helpText property.
     *
     * @param value allowed object is {@link String }
     */
    public void setHelpText(String value) {
        this.helpText = value;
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
     * Gets the value of the validationRule property.
     *
     * @return possible object is {@link FlowInputValidationRuleTranslation }
     */
    public FlowInputValidationRuleTranslation getValidationRule() {
        // Null when the element was absent from the input.
        return validationRule;
    }

    /**
     * Sets the value of the validationRule property.
     *
     * @param value allowed object is {@link FlowInputValidationRuleTranslation }
     */
    public void setValidationRule(FlowInputValidationRuleTranslation value) {
        this.validationRule = value;
    }

}
