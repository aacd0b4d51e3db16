package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConversationRecordLookupCondition complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="ConversationRecordLookupCondition">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="leftOperand" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="operatorType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="rightOperandName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="rightOperandType" type="{http://soap.sforce.com/2006/04/metadata}ConversationVariableType" minOccurs="0"/>
 *         &lt;element name="rightOperandValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="sortOrder" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationRecordLookupCondition", propOrder = {"leftOperand", "operatorType", "rightOperandName", "rightOperandType", "rightOperandValue", "sortOrder"})
public class ConversationRecordLookupCondition {

    // JAXB binds these fields directly because access type is FIELD, so unmarshalling never calls
    // the setters below and logic added to a setter will not run then. Field names must stay in
    // step with propOrder, which fixes the element order to the schema sequence.
    @XmlElement(required = true)
    protected String leftOperand;
    // Like leftOperand, this is mandatory in the schema only; neither setter rejects null, so a
    // new instance holds null until both are set.
    @XmlElement(required = true)
    protected String operatorType;
    // The three right-operand fields are optional; null leaves the element out of the XML.
    protected String rightOperandName;
    // Bound as an xsd:string through the enum's own spellings, ConversationVariable or
    // ContextVariable, not through the Java constant names.
    @XmlSchemaType(name = "string")
    protected ConversationVariableType rightOperandType;
    protected String rightOperandValue;
    // A primitive, so it can never be absent. It stays 0 when the element is missing on input and
    // is always written on output.
    protected int sortOrder;

    /**
     * Gets the value of the leftOperand property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLeftOperand() {
        return leftOperand;
    }

    /**
     * Sets the value of the leftOperand property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLeftOperand(String value) {
        this.leftOperand = value;
    }

    /**
     * Gets the value of the operatorType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOperatorType() {
        return operatorType;
    }

    /**
     * Sets the value of the operatorType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOperatorType(String value) {
        this.operatorType = value;
    }

    /**
     * Gets the value of the rightOperandName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRightOperandName() {
        return rightOperandName;
    }

    /**
     * Sets the value of the rightOperandName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRightOperandName(String value) {
        this.rightOperandName = value;
    }

    /**
     * Gets the value of the rightOperandType property.
     *
     * @return possible object is
     * {@link ConversationVariableType }
     */
    public ConversationVariableType getRightOperandType() {
        return rightOperandType;
    }

    /**
     * Sets the value of the rightOperandType property.
     *
     * @param value allowed object is
     *              {@link ConversationVariableType }
     */
    public void setRightOperandType(ConversationVariableType value) {
        this.rightOperandType = value;
    }

    /**
     * Gets the value of the rightOperandValue property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRightOperandValue() {
        return rightOperandValue;
    }

    /**
     * Sets the value of the rightOperandValue property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRightOperandValue(String value) {
        this.rightOperandValue = value;
    }

    /**
     * Gets the value of the sortOrder property.
     */
    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Sets the value of the sortOrder property.
     */
    public void setSortOrder(int value) {
        this.sortOrder = value;
    }

}
