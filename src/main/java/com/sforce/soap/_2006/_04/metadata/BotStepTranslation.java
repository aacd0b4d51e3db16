package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Java class for BotStepTranslation complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="BotStepTranslation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="botMessages" type="{http://soap.sforce.com/2006/04/metadata}BotMessageTranslation" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="botSteps" type="{http://soap.sforce.com/2006/04/metadata}BotStepTranslation" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="botVariableOperation" type="{http://soap.sforce.com/2006/04/metadata}BotVariableOperationTranslation" minOccurs="0"/>
 *         &lt;element name="stepIdentifier" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="type" type="{http://soap.sforce.com/2006/04/metadata}BotStepType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotStepTranslation", propOrder = {"botMessages", "botSteps",
    "botVariableOperation", "stepIdentifier", "type"})
public class BotStepTranslation {

  // Holds a subset of BotStep's properties, with translation types in place of BotMessage, BotStep
  // and BotVariableOperation. The lists stay null until their getters run.
  protected List<BotMessageTranslation> botMessages;
  // Nests recursively like BotStep.botSteps, so translations form a tree.
  protected List<BotStepTranslation> botSteps;
  // Optional; null leaves the element out.
  protected BotVariableOperationTranslation botVariableOperation;
  // stepIdentifier is mandatory here though optional in BotStep. This class still accepts null, so
  // set it before marshalling.
  @XmlElement(required = true)
  protected String stepIdentifier;
  // Mandatory and written as its xs:string literal. It uses the same BotStepType as BotStep.
  @XmlElement(required = true)
  @XmlSchemaType(name = "string")
  protected BotStepType type;

  /**
   * Gets the value of the botMessages property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the botMessages property.
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getBotMessages().add(newItem);
   * </pre>
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link BotMessageTranslation }
   */
  public List<BotMessageTranslation> getBotMessages() {
    // Created on first call so callers never get null. No setter exists, so edit the returned list
    // in place.
    if (botMessages == null) {
      botMessages = new ArrayList<BotMessageTranslation>();
    }
    return botMessages;
  }

  /**
   * Gets the value of the botSteps property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the botSteps property.
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getBotSteps().add(newItem);
   * </pre>
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link BotStepTranslation }
   */
  public List<BotStepTranslation> getBotSteps() {
    // Lazily created. A recursive traversal through this getter leaves an empty list on every leaf
    // it touches. An empty list and null both marshal to no elements.
    if (botSteps == null) {
      botSteps = new ArrayList<BotStepTranslation>();
    }
    return botSteps;
  }

  /**
   * Gets the value of the botVariableOperation property.
   *
   * @return possible object is {@link BotVariableOperationTranslation }
   */
  public BotVariableOperationTranslation getBotVariableOperation() {
    return botVariableOperation;
  }

  /**
   * Sets the value of the botVariableOperation property.
   *
   * @param value allowed object is {@link BotVariableOperationTranslation }
   */
  public void setBotVariableOperation(BotVariableOperationTranslation value) {
    botVariableOperation = value;
  }

  /**
   * Gets the value of the stepIdentifier property.
   *
   * @return possible object is {@link String }
   */
  public String getStepIdentifier() {
    return stepIdentifier;
  }

  /**
   * Sets the value of the stepIdentifier property.
   *
   * @param value allowed object is {@link String }
   */
  public void setStepIdentifier(String value) {
    stepIdentifier = value;
  }

  /**
   * Gets the value of the type property.
   *
   * @return possible object is {@link BotStepType }
   */
  public BotStepType getType() {
    // May return null until set or unmarshalled, even though the element is required.
    return type;
  }

  /**
   * Sets the value of the type property.
   *
   * @param value allowed object is {@link BotStepType }
   */
  public void setType(BotStepType value) {
    type = value;
  }

}
