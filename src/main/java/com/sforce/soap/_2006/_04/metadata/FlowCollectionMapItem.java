package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * 
 * 		Represents the assignment value in a collection mapping.
 * 
 * <p>Java class for FlowCollectionMapItem complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FlowCollectionMapItem">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}FlowBaseElement">
 *       &lt;sequence>
 *         &lt;element name="assignToFieldReference" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="operator" type="{http://soap.sforce.com/2006/04/metadata}FlowAssignmentOperator"/>
 *         &lt;element name="value" type="{http://soap.sforce.com/2006/04/metadata}FlowElementReferenceOrValue"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowCollectionMapItem", propOrder = {
    "assignToFieldReference",
    "operator",
    "value"
})
public class FlowCollectionMapItem
    extends FlowBaseElement
{

    // All three elements are required and are written after the inherited processMetadataValues.
    // None of the setters reject null.
    @XmlElement(required = true)
    protected String assignToFieldReference;
    // Written as the operator's string form, for example "AssignCount". Text outside the twelve
    // constants cannot be mapped.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected FlowAssignmentOperator operator;
    // The single field named value, so setValue's parameter shadows it, and the assignment relies
    // on the explicit this.
    @XmlElement(required = true)
    protected FlowElementReferenceOrValue value;

    /**
     * Gets the value of the assignToFieldReference property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAssignToFieldReference() {
        return assignToFieldReference;
    }

    /**
     * Sets the value of the assignToFieldReference property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAssignToFieldReference(String value) {
        this.assignToFieldReference = value;
    }

    /**
     * Gets the value of the operator property.
     * 
     * @return
     *     possible object is
     *     {@link FlowAssignmentOperator }
     *     
     */
    public FlowAssignmentOperator getOperator() {
        return operator;
    }

    /**
     * Sets the value of the operator property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlowAssignmentOperator }
     *     
     */
    public void setOperator(FlowAssignmentOperator value) {
        this.operator = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link FlowElementReferenceOrValue }
     *     
     */
    public FlowElementReferenceOrValue getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlowElementReferenceOrValue }
     *     
     */
    public void setValue(FlowElementReferenceOrValue value) {
        this.value = value;
    }

}
