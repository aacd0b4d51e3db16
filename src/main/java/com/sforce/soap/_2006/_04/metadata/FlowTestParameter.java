package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * A standalone type bound by field. Elements are written leftValueReference, type, value. All
 * three are required by the schema, though every setter accepts null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowTestParameter", propOrder = {
    "leftValueReference",
    "type",
    "value"
})
public class FlowTestParameter {

    // Required; stays null on a new instance until set or read.
    @XmlElement(required = true)
    protected String leftValueReference;
    // Required, and written as an XML string with the enum's text value.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected FlowTestParameterType type;
    // Required here, unlike rightValue in FlowTestCondition, which uses the same type but may be
    // absent.
    @XmlElement(required = true)
    protected FlowTestReferenceOrValue value;

    /**
     * Gets the value of the leftValueReference property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLeftValueReference() {
        return leftValueReference;
    }

    /**
     * Sets the value of the leftValueReference property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLeftValueReference(String value) {
        this.leftValueReference = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link FlowTestParameterType }
     *     
     */
    public FlowTestParameterType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlowTestParameterType }
     *     
     */
    public void setType(FlowTestParameterType value) {
        this.type = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link FlowTestReferenceOrValue }
     *     
     */
    public FlowTestReferenceOrValue getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlowTestReferenceOrValue }
     *     
     */
    public void setValue(FlowTestReferenceOrValue value) {
        this.value = value;
    }

}
