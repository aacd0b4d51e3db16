package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Java class for BotStep complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="BotStep">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="booleanFilter" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="botInvocation" type="{http://soap.sforce.com/2006/04/metadata}BotInvocation" minOccurs="0"/>
 *         &lt;element name="botMessages" type="{http://soap.sforce.com/2006/04/metadata}BotMessage" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="botNavigation" type="{http://soap.sforce.com/2006/04/metadata}BotNavigation" minOccurs="0"/>
 *         &lt;element name="botStepConditions" type="{http://soap.sforce.com/2006/04/metadata}BotStepCondition" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="botSteps" type="{http://soap.sforce.com/2006/04/metadata}BotStep" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="botVariableOperation" type="{http://soap.sforce.com/2006/04/metadata}BotVariableOperation" minOccurs="0"/>
 *         &lt;element name="conversationRecordLookup" type="{http://soap.sforce.com/2006/04/metadata}ConversationRecordLookup" minOccurs="0"/>
 *         &lt;element name="conversationSystemMessage" type="{http://soap.sforce.com/2006/04/metadata}ConversationSystemMessage" minOccurs="0"/>
 *         &lt;element name="messageDefinition" type="{http://soap.sforce.com/2006/04/metadata}ConversationDefinitionRichMessage" minOccurs="0"/>
 *         &lt;element name="stepIdentifier" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="type" type="{http://soap.sforce.com/2006/04/metadata}BotStepType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotStep", propOrder = {"booleanFilter", "botInvocation", "botMessages", "botNavigation", "botStepConditions", "botSteps", "botVariableOperation", "conversationRecordLookup", "conversationSystemMessage", "messageDefinition", "stepIdentifier", "type"})
public class BotStep {

  // Every property except type is optional; null fields and empty lists produce no element. The
  // fields must stay in step with propOrder, which fixes the XML sequence.
  protected String booleanFilter;
  // botInvocation, botNavigation and the other single-valued fields are optional. A null value
  // leaves their element out.
  protected BotInvocation botInvocation;
  // The list properties have no setters and are reached only through their getters.
  protected List<BotMessage> botMessages;
  protected BotNavigation botNavigation;
  protected List<BotStepCondition> botStepConditions;
  // Child steps have the same type, so a BotStep forms a tree of any depth. The lazy getters below
  // create each level's list only on demand.
  protected List<BotStep> botSteps;
  protected BotVariableOperation botVariableOperation;
  protected ConversationRecordLookup conversationRecordLookup;
  protected ConversationSystemMessage conversationSystemMessage;
  // The field name differs from its type name; the XML element is named messageDefinition, after
  // the field.
  protected ConversationDefinitionRichMessage messageDefinition;
  // stepIdentifier is optional in BotStep but mandatory in BotStepTranslation.
  protected String stepIdentifier;
  // type is the only mandatory element and is written as its xs:string literal. required = true is
  // a schema marker only; this class stores null without complaint, so set it before marshalling.
  @XmlElement(required = true)
  @XmlSchemaType(name = "string")
  protected BotStepType type;

  /**
   * Gets the value of the booleanFilter property.
   *
   * @return possible object is {@link String }
   */
  public String getBooleanFilter() {
    return booleanFilter;
  }

  /**
   * Sets the value of the booleanFilter property.
   *
   * @param value allowed object is {@link String }
   */
  public void setBooleanFilter(String value) {
    booleanFilter = value;
  }

  /**
   * Gets the value of the botInvocation property.
   *
   * @return possible object is {@link BotInvocation }
   */
  public BotInvocation getBotInvocation() {
    return botInvocation;
  }

  /**
   * Sets the value of the botInvocation property.
   *
   * @param value allowed object is {@link BotInvocation }
   */
  public void setBotInvocation(BotInvocation value) {
    botInvocation = value;
  }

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
   * Objects of the following type(s) are allowed in the list {@link BotMessage }
   */
  public List<BotMessage> getBotMessages() {
    // Created on first call so the getter never returns null. With no setter, replace the contents
    // via clear() and addAll(). The returned list is the stored one, so changes made through it
    // persist.
    if (botMessages == null) {
      botMessages = new ArrayList<BotMessage>();
    }
    return botMessages;
  }

  /**
   * Gets the value of the botNavigation property.
   *
   * @return possible object is {@link BotNavigation }
   */
  public BotNavigation getBotNavigation() {
    return botNavigation;
  }

  /**
   * Sets the value of the botNavigation property.
   *
   * @param value allowed object is {@link BotNavigation }
   */
  public void setBotNavigation(BotNavigation value) {
    botNavigation = value;
  }

  /**
   * Gets the value of the botStepConditions property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the botStepConditions property.
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getBotStepConditions().add(newItem);
   * </pre>
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link BotStepCondition }
   */
  public List<BotStepCondition> getBotStepConditions() {
    // Same lazy creation as getBotMessages(). An untouched field stays null, and an empty list
    // marshals to no botStepConditions elements.
    if (botStepConditions == null) {
      botStepConditions = new ArrayList<BotStepCondition>();
    }
    return botStepConditions;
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
   * Objects of the following type(s) are allowed in the list {@link BotStep }
   */
  public List<BotStep> getBotSteps() {
    // Lazily created. Walking nested steps recursively through this getter allocates an empty list
    // at every leaf it visits.
    if (botSteps == null) {
      botSteps = new ArrayList<BotStep>();
    }
    return botSteps;
  }

  /**
   * Gets the value of the botVariableOperation property.
   *
   * @return possible object is {@link BotVariableOperation }
   */
  public BotVariableOperation getBotVariableOperation() {
    return botVariableOperation;
  }

  /**
   * Sets the value of the botVariableOperation property.
   *
   * @param value allowed object is {@link BotVariableOperation }
   */
  public void setBotVariableOperation(BotVariableOperation value) {
    botVariableOperation = value;
  }

  /**
   * Gets the value of the conversationRecordLookup property.
   *
   * @return possible object is {@link ConversationRecordLookup }
   */
  public ConversationRecordLookup getConversationRecordLookup() {
    return conversationRecordLookup;
  }

  /**
   * Sets the value of the conversationRecordLookup property.
   *
   * @param value allowed object is {@link ConversationRecordLookup }
   */
  public void setConversationRecordLookup(ConversationRecordLookup value) {
    conversationRecordLookup = value;
  }

  /**
   * Gets the value of the conversationSystemMessage property.
   *
   * @return possible object is {@link ConversationSystemMessage }
   */
  public ConversationSystemMessage getConversationSystemMessage() {
    return conversationSystemMessage;
  }

  /**
   * Sets the value of the conversationSystemMessage property.
   *
   * @param value allowed object is {@link ConversationSystemMessage }
   */
  public void setConversationSystemMessage(ConversationSystemMessage value) {
    conversationSystemMessage = value;
  }

  /**
   * Gets the value of the messageDefinition property.
   *
   * @return possible object is {@link ConversationDefinitionRichMessage }
   */
  public ConversationDefinitionRichMessage getMessageDefinition() {
    return messageDefinition;
  }

  /**
   * Sets the value of the messageDefinition property.
   *
   * @param value allowed object is {@link ConversationDefinitionRichMessage }
   */
  public void setMessageDefinition(ConversationDefinitionRichMessage value) {
    messageDefinition = value;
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
    // Stores the value as given, including null. No other field is checked or cleared when the
    // type changes.
    type = value;
  }

}
