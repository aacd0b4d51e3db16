package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Classe Java pour BotVariableOperation complex type.
 * 
 * <p>Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="BotVariableOperation"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="askCollectIfSet" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="autoSelectIfSingleChoice" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="botInvocation" type="{http://soap.sforce.com/2006/04/metadata}BotInvocation" minOccurs="0"/&gt;
 *         &lt;element name="botMessages" type="{http://soap.sforce.com/2006/04/metadata}BotMessage" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="botQuickReplyOptions" type="{http://soap.sforce.com/2006/04/metadata}BotQuickReplyOption" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="botVariableOperands" type="{http://soap.sforce.com/2006/04/metadata}BotVariableOperand" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="invalidInputBotNavigation" type="{http://soap.sforce.com/2006/04/metadata}BotNavigation" minOccurs="0"/&gt;
 *         &lt;element name="optionalCollect" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="quickReplyOptionTemplate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="quickReplyType" type="{http://soap.sforce.com/2006/04/metadata}BotQuickReplyType" minOccurs="0"/&gt;
 *         &lt;element name="quickReplyWidgetType" type="{http://soap.sforce.com/2006/04/metadata}BotWidgetType" minOccurs="0"/&gt;
 *         &lt;element name="retryMessages" type="{http://soap.sforce.com/2006/04/metadata}BotMessage" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="sourceVariableName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="sourceVariableType" type="{http://soap.sforce.com/2006/04/metadata}ConversationVariableType" minOccurs="0"/&gt;
 *         &lt;element name="type" type="{http://soap.sforce.com/2006/04/metadata}BotVariableOperationType"/&gt;
 *         &lt;element name="variableOperationIdentifier" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotVariableOperation", propOrder = {
    "askCollectIfSet",
    "autoSelectIfSingleChoice",
    "botInvocation",
    "botMessages",
    "botQuickReplyOptions",
    "botVariableOperands",
    "invalidInputBotNavigation",
    "optionalCollect",
    "quickReplyOptionTemplate",
    "quickReplyType",
    "quickReplyWidgetType",
    "retryMessages",
    "sourceVariableName",
    "sourceVariableType",
    "type",
    "variableOperationIdentifier"
})
public class BotVariableOperation {

    // The order of these fields and propOrder fixes the element order of the sequence. Of the
    // sixteen elements, only type is required. The Boolean fields use null to mean the element is
    // left out.
    protected Boolean askCollectIfSet;
    protected Boolean autoSelectIfSingleChoice;
    protected BotInvocation botInvocation;
    // botMessages and retryMessages both hold BotMessage but are separate lists. propOrder writes
    // retryMessages after quickReplyWidgetType, so the two are never merged.
    protected List<BotMessage> botMessages;
    // The list fields stay null until their getter is called or XML fills them.
    protected List<BotQuickReplyOption> botQuickReplyOptions;
    protected List<BotVariableOperand> botVariableOperands;
    protected BotNavigation invalidInputBotNavigation;
    protected Boolean optionalCollect;
    protected String quickReplyOptionTemplate;
    // Each enum field is written as its XmlEnumValue text, typed as xs:string.
    @XmlSchemaType(name = "string")
    protected BotQuickReplyType quickReplyType;
    @XmlSchemaType(name = "string")
    protected BotWidgetType quickReplyWidgetType;
    // This is a second BotMessage list, independent of botMessages.
    protected List<BotMessage> retryMessages;
    protected String sourceVariableName;
    @XmlSchemaType(name = "string")
    protected ConversationVariableType sourceVariableType;
    // type is the only required element. Both annotations are needed: one for required, one for
    // the xs:string typing.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected BotVariableOperationType type;
    // This is optional here, although BotVariableOperationTranslation marks it required.
    protected String variableOperationIdentifier;

    /**
     * Obtient la valeur de la propri√©t√© askCollectIfSet.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAskCollectIfSet() {
        // This may return null. Unboxing the result to boolean then throws NullPointerException.
        return askCollectIfSet;
    }

    /**
     * D√©finit la valeur de la propri√©t√© askCollectIfSet.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAskCollectIfSet(Boolean value) {
        this.askCollectIfSet = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© autoSelectIfSingleChoice.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAutoSelectIfSingleChoice() {
        // This may return null, like the other Boolean getters in this class.
        return autoSelectIfSingleChoice;
    }

    /**
     * D√©finit la valeur de la propri√©t√© autoSelectIfSingleChoice.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAutoSelectIfSingleChoice(Boolean value) {
        this.autoSelectIfSingleChoice = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© botInvocation.
     * 
     * @return
     *     possible object is
     *     {@link BotInvocation }
     *     
     */
    public BotInvocation getBotInvocation() {
        return botInvocation;
    }

    /**
     * D√©finit la valeur de la propri√©t√© botInvocation.
     * 
     * @param value
     *     allowed object is
     *     {@link BotInvocation }
     *     
     */
    public void setBotInvocation(BotInvocation value) {
        this.botInvocation = value;
    }

    /**
     * Gets the value of the botMessages property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the botMessages property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBotMessages().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BotMessage }
     * 
     * 
     * @return
     *     The value of the botMessages property.
     */
    public List<BotMessage> getBotMessages() {
        // After the first call the field holds an empty list instead of null. Reading through this
        // getter therefore changes the object, though an empty list still writes no elements.
        if (botMessages == null) {
            botMessages = new ArrayList<BotMessage>();
        }
        return this.botMessages;
    }

    /**
     * Gets the value of the botQuickReplyOptions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the botQuickReplyOptions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBotQuickReplyOptions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BotQuickReplyOption }
     * 
     * 
     * @return
     *     The value of the botQuickReplyOptions property.
     */
    public List<BotQuickReplyOption> getBotQuickReplyOptions() {
        // This is lazily created like botMessages, so it never returns null.
        if (botQuickReplyOptions == null) {
            botQuickReplyOptions = new ArrayList<BotQuickReplyOption>();
        }
        return this.botQuickReplyOptions;
    }

    /**
     * Gets the value of the botVariableOperands property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the botVariableOperands property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBotVariableOperands().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BotVariableOperand }
     * 
     * 
     * @return
     *     The value of the botVariableOperands property.
     */
    public List<BotVariableOperand> getBotVariableOperands() {
        // This is lazily created and never returns null. The list itself is the only way to add
        // operands.
        if (botVariableOperands == null) {
            botVariableOperands = new ArrayList<BotVariableOperand>();
        }
        return this.botVariableOperands;
    }

    /**
     * Obtient la valeur de la propri√©t√© invalidInputBotNavigation.
     * 
     * @return
     *     possible object is
     *     {@link BotNavigation }
     *     
     */
    public BotNavigation getInvalidInputBotNavigation() {
        return invalidInputBotNavigation;
    }

    /**
     * D√©finit la valeur de la propri√©t√© invalidInputBotNavigation.
     * 
     * @param value
     *     allowed object is
     *     {@link BotNavigation }
     *     
     */
    public void setInvalidInputBotNavigation(BotNavigation value) {
        this.invalidInputBotNavigation = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© optionalCollect.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isOptionalCollect() {
        // This returns null when the element is absent, so check before unboxing.
        return optionalCollect;
    }

    /**
     * D√©finit la valeur de la propri√©t√© optionalCollect.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setOptionalCollect(Boolean value) {
        this.optionalCollect = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© quickReplyOptionTemplate.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuickReplyOptionTemplate() {
        return quickReplyOptionTemplate;
    }

    /**
     * D√©finit la valeur de la propri√©t√© quickReplyOptionTemplate.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuickReplyOptionTemplate(String value) {
        this.quickReplyOptionTemplate = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© quickReplyType.
     * 
     * @return
     *     possible object is
     *     {@link BotQuickReplyType }
     *     
     */
    public BotQuickReplyType getQuickReplyType() {
        return quickReplyType;
    }

    /**
     * D√©finit la valeur de la propri√©t√© quickReplyType.
     * 
     * @param value
     *     allowed object is
     *     {@link BotQuickReplyType }
     *     
     */
    public void setQuickReplyType(BotQuickReplyType value) {
        this.quickReplyType = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© quickReplyWidgetType.
     * 
     * @return
     *     possible object is
     *     {@link BotWidgetType }
     *     
     */
    public BotWidgetType getQuickReplyWidgetType() {
        return quickReplyWidgetType;
    }

    /**
     * D√©finit la valeur de la propri√©t√© quickReplyWidgetType.
     * 
     * @param value
     *     allowed object is
     *     {@link BotWidgetType }
     *     
     */
    public void setQuickReplyWidgetType(BotWidgetType value) {
        this.quickReplyWidgetType = value;
    }

    /**
     * Gets the value of the retryMessages property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the retryMessages property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRetryMessages().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BotMessage }
     * 
     * 
     * @return
     *     The value of the retryMessages property.
     */
    public List<BotMessage> getRetryMessages() {
        // This list is distinct from the one getBotMessages returns, even though both hold
        // BotMessage.
        if (retryMessages == null) {
            retryMessages = new ArrayList<BotMessage>();
        }
        return this.retryMessages;
    }

    /**
     * Obtient la valeur de la propri√©t√© sourceVariableName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSourceVariableName() {
        return sourceVariableName;
    }

    /**
     * D√©finit la valeur de la propri√©t√© sourceVariableName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSourceVariableName(String value) {
        this.sourceVariableName = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© sourceVariableType.
     * 
     * @return
     *     possible object is
     *     {@link ConversationVariableType }
     *     
     */
    public ConversationVariableType getSourceVariableType() {
        return sourceVariableType;
    }

    /**
     * D√©finit la valeur de la propri√©t√© sourceVariableType.
     * 
     * @param value
     *     allowed object is
     *     {@link ConversationVariableType }
     *     
     */
    public void setSourceVariableType(ConversationVariableType value) {
        this.sourceVariableType = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© type.
     * 
     * @return
     *     possible object is
     *     {@link BotVariableOperationType }
     *     
     */
    public BotVariableOperationType getType() {
        // This is null until setType is called or a value is read from XML, even though the
        // element is required.
        return type;
    }

    /**
     * D√©finit la valeur de la propri√©t√© type.
     * 
     * @param value
     *     allowed object is
     *     {@link BotVariableOperationType }
     *     
     */
    public void setType(BotVariableOperationType value) {
        this.type = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© variableOperationIdentifier.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVariableOperationIdentifier() {
        // This may be null here, since the element is optional in this type.
        return variableOperationIdentifier;
    }

    /**
     * D√©finit la valeur de la propri√©t√© variableOperationIdentifier.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVariableOperationIdentifier(String value) {
        this.variableOperationIdentifier = value;
    }

}
