package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Java class for BotStepCondition complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="BotStepCondition">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="leftOperandName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="leftOperandType" type="{http://soap.sforce.com/2006/04/metadata}ConversationVariableType"/>
 *         &lt;element name="operatorType" type="{http://soap.sforce.com/2006/04/metadata}BotStepConditionOperatorType"/>
 *         &lt;element name="rightOperandValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotStepCondition", propOrder = {"leftOperandName",
    "leftOperandType", "operatorType", "rightOperandValue"})
public class BotStepCondition {

  // Three of the four elements are mandatory: leftOperandName, leftOperandType and operatorType.
  // required = true marks them in the schema only; this class accepts null for each, so set all
  // three before marshalling.
  @XmlElement(required = true)
  protected String leftOperandName;
  // The enum is written as its xs:string literal through the value mapping, not as the Java
  // constant name.
  @XmlElement(required = true)
  @XmlSchemaType(name = "string")
  protected ConversationVariableType leftOperandType;
  // Also written as an xs:string literal. The operator constants are defined in
  // BotStepConditionOperatorType.
  @XmlElement(required = true)
  @XmlSchemaType(name = "string")
  protected BotStepConditionOperatorType operatorType;
  // The only optional element; null leaves it out of the XML. It is a plain string whatever
  // leftOperandType holds, so no type check happens here.
  protected String rightOperandValue;

  /**
   * Gets the value of the leftOperandName property.
   *
   * @return possible object is {@link String }
   */
  public String getLeftOperandName() {
    return leftOperandName;
  }

  /**
   * Sets the value of the leftOperandName property.
   *
   * @param value allowed object is {@link String }
   */
  public void setLeftOperandName(String value) {
    leftOperandName = value;
  }

  /**
   * Gets the value of the leftOperandType property.
   *
   * @return possible object is {@link ConversationVariableType }
   */
  public ConversationVariableType getLeftOperandType() {
    // May return null until set or unmarshalled.
    return leftOperandType;
  }

  /**
   * Sets the value of the leftOperandType property.
   *
   * @param value allowed object is {@link ConversationVariableType }
   */
  public void setLeftOperandType(ConversationVariableType value) {
    leftOperandType = value;
  }

  /**
   * Gets the value of the operatorType property.
   *
   * @return possible object is {@link BotStepConditionOperatorType }
   */
  public BotStepConditionOperatorType getOperatorType() {
    return operatorType;
  }

  /**
   * Sets the value of the operatorType property.
   *
   * @param value allowed object is {@link BotStepConditionOperatorType }
   */
  public void setOperatorType(BotStepConditionOperatorType value) {
    operatorType = value;
  }

  /**
   * Gets the value of the rightOperandValue property.
   *
   * @return possible object is {@link String }
   */
  public String getRightOperandValue() {
    return rightOperandValue;
  }

  /**
   * Sets the value of the rightOperandValue property.
   *
   * @param value allowed object is {@link String }
   */
  public void setRightOperandValue(String value) {
    rightOperandValue = value;
  }

}
