package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlowScreenFieldInputParameter complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FlowScreenFieldInputParameter">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:metadata.soap.sforce.com}FlowBaseElement">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="value" type="{urn:metadata.soap.sforce.com}FlowElementReferenceOrValue" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowScreenFieldInputParameter", propOrder = {"name", "value"})
public class FlowScreenFieldInputParameter extends FlowBaseElement {

    // Written after the inherited processMetadataValues elements, since JAXB puts superclass
    // properties first.
    @XmlElement(required = true)
    protected String name;
    // Optional; null omits the value element.
    protected FlowElementReferenceOrValue value;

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
     * Gets the value of the value property.
     *
     * @return possible object is {@link FlowElementReferenceOrValue }
     */
    public FlowElementReferenceOrValue getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is {@link FlowElementReferenceOrValue }
     */
    public void setValue(FlowElementReferenceOrValue value) {
        // "this." is required because the parameter shadows the field of the same name. Without
        // it, the assignment would change only the parameter.
        this.value = value;
    }

}
