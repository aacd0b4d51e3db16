package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlowRecordFilter complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FlowRecordFilter">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}FlowBaseElement">
 *       &lt;sequence>
 *         &lt;element name="field" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="operator" type="{http://soap.sforce.com/2006/04/metadata}FlowRecordFilterOperator"/>
 *         &lt;element name="value" type="{http://soap.sforce.com/2006/04/metadata}FlowElementReferenceOrValue" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowRecordFilter", propOrder = {
    "field",
    "operator",
    "value"
})
public class FlowRecordFilter
    extends FlowBaseElement
{

    // JAXB reads and writes these fields directly, so setters are skipped on unmarshal. Each field
    // name is its XML element name and must stay listed in propOrder, which fixes the output order
    // as field, operator, value.
    @XmlElement(required = true)
    protected String field;
    // The enum is written as its XML string, not as its Java constant name.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected FlowRecordFilterOperator operator;
    // The only optional element here; null leaves it out of the output.
    protected FlowElementReferenceOrValue value;

    /**
     * Gets the value of the field property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getField() {
        // Returns null until a value is set or read in.
        return field;
    }

    /**
     * Sets the value of the field property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setField(String value) {
        // The element is required by the schema, but this setter stores null without complaint.
        this.field = value;
    }

    /**
     * Gets the value of the operator property.
     *
     * @return
     *     possible object is
     *     {@link FlowRecordFilterOperator }
     *
     */
    public FlowRecordFilterOperator getOperator() {
        return operator;
    }

    /**
     * Sets the value of the operator property.
     *
     * @param value
     *     allowed object is
     *     {@link FlowRecordFilterOperator }
     *
     */
    public void setOperator(FlowRecordFilterOperator value) {
        // Null is stored as given; nothing here checks the required rule.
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
