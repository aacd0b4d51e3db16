package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * A standalone type bound by field. Elements are written leftValueReference, operator, rightValue.
 * The first two are required by the schema, while rightValue may be absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowTestCondition", propOrder = {
    "leftValueReference",
    "operator",
    "rightValue"
})
public class FlowTestCondition {

    // Required; stays null on a new instance until set or read.
    @XmlElement(required = true)
    protected String leftValueReference;
    // Required, and written as an XML string with the enum's text value.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected FlowComparisonOperator operator;
    // Optional, so null omits the right-hand value entirely.
    protected FlowTestReferenceOrValue rightValue;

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
        // Stores null as given; the required flag is not enforced here.
        this.leftValueReference = value;
    }

    /**
     * Gets the value of the operator property.
     * 
     * @return
     *     possible object is
     *     {@link FlowComparisonOperator }
     *     
     */
    public FlowComparisonOperator getOperator() {
        return operator;
    }

    /**
     * Sets the value of the operator property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlowComparisonOperator }
     *     
     */
    public void setOperator(FlowComparisonOperator value) {
        this.operator = value;
    }

    /**
     * Gets the value of the rightValue property.
     * 
     * @return
     *     possible object is
     *     {@link FlowTestReferenceOrValue }
     *     
     */
    public FlowTestReferenceOrValue getRightValue() {
        return rightValue;
    }

    /**
     * Sets the value of the rightValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlowTestReferenceOrValue }
     *     
     */
    public void setRightValue(FlowTestReferenceOrValue value) {
        this.rightValue = value;
    }

}
