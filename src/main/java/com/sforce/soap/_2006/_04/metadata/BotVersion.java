package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Classe Java pour BotVersion complex type.
 * 
 * <p>Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="BotVersion"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="botDialogGroups" type="{http://soap.sforce.com/2006/04/metadata}BotDialogGroup" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="botDialogs" type="{http://soap.sforce.com/2006/04/metadata}BotDialog" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="conversationSystemDialogs" type="{http://soap.sforce.com/2006/04/metadata}ConversationSystemDialog" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="conversationVariables" type="{http://soap.sforce.com/2006/04/metadata}ConversationVariable" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="entryDialog" type="{http://soap.sforce.com/2006/04/metadata}string"/&gt;
 *         &lt;element name="mainMenuDialog" type="{http://soap.sforce.com/2006/04/metadata}string"/&gt;
 *         &lt;element name="nlpProviders" type="{http://soap.sforce.com/2006/04/metadata}ConversationDefinitionNlpProvider" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="responseDelayMilliseconds" type="{http://soap.sforce.com/2006/04/metadata}int" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotVersion", propOrder = {
    "botDialogGroups",
    "botDialogs",
    "conversationSystemDialogs",
    "conversationVariables",
    "entryDialog",
    "mainMenuDialog",
    "nlpProviders",
    "responseDelayMilliseconds"
})
public class BotVersion
    extends Metadata
{

    // JAXB writes the inherited Metadata elements before these. Only entryDialog and
    // mainMenuDialog are required. Every list is repeated and optional, and
    // responseDelayMilliseconds is optional.
    protected List<BotDialogGroup> botDialogGroups;
    protected List<BotDialog> botDialogs;
    protected List<ConversationSystemDialog> conversationSystemDialogs;
    protected List<ConversationVariable> conversationVariables;
    // This is required in the schema, but setEntryDialog accepts null and nothing here checks it.
    @XmlElement(required = true)
    protected String entryDialog;
    // This is also required, with the same lack of checking as entryDialog.
    @XmlElement(required = true)
    protected String mainMenuDialog;
    // The field name must match the "nlpProviders" entry in propOrder.
    protected List<ConversationDefinitionNlpProvider> nlpProviders;
    // An Integer, not an int, lets null omit the element. An int would always be written, as 0
    // when unset.
    protected Integer responseDelayMilliseconds;

    /**
     * Gets the value of the botDialogGroups property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the botDialogGroups property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBotDialogGroups().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BotDialogGroup }
     * 
     * 
     * @return
     *     The value of the botDialogGroups property.
     */
    public List<BotDialogGroup> getBotDialogGroups() {
        // This never returns null. The first call stores an empty list, which writes no
        // botDialogGroups elements.
        if (botDialogGroups == null) {
            botDialogGroups = new ArrayList<BotDialogGroup>();
        }
        return this.botDialogGroups;
    }

    /**
     * Gets the value of the botDialogs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the botDialogs property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBotDialogs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BotDialog }
     * 
     * 
     * @return
     *     The value of the botDialogs property.
     */
    public List<BotDialog> getBotDialogs() {
        // This is lazily created the same way, and it is the only way to add dialogs.
        if (botDialogs == null) {
            botDialogs = new ArrayList<BotDialog>();
        }
        return this.botDialogs;
    }

    /**
     * Gets the value of the conversationSystemDialogs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the conversationSystemDialogs property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConversationSystemDialogs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConversationSystemDialog }
     * 
     * 
     * @return
     *     The value of the conversationSystemDialogs property.
     */
    public List<ConversationSystemDialog> getConversationSystemDialogs() {
        // This is lazily created on first call and never returns null.
        if (conversationSystemDialogs == null) {
            conversationSystemDialogs = new ArrayList<ConversationSystemDialog>();
        }
        return this.conversationSystemDialogs;
    }

    /**
     * Gets the value of the conversationVariables property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the conversationVariables property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConversationVariables().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConversationVariable }
     * 
     * 
     * @return
     *     The value of the conversationVariables property.
     */
    public List<ConversationVariable> getConversationVariables() {
        // This is lazily created on first call and never returns null.
        if (conversationVariables == null) {
            conversationVariables = new ArrayList<ConversationVariable>();
        }
        return this.conversationVariables;
    }

    /**
     * Obtient la valeur de la propri√©t√© entryDialog.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEntryDialog() {
        return entryDialog;
    }

    /**
     * D√©finit la valeur de la propri√©t√© entryDialog.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEntryDialog(String value) {
        this.entryDialog = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© mainMenuDialog.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMainMenuDialog() {
        return mainMenuDialog;
    }

    /**
     * D√©finit la valeur de la propri√©t√© mainMenuDialog.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMainMenuDialog(String value) {
        this.mainMenuDialog = value;
    }

    /**
     * Gets the value of the nlpProviders property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the nlpProviders property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNlpProviders().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConversationDefinitionNlpProvider }
     * 
     * 
     * @return
     *     The value of the nlpProviders property.
     */
    public List<ConversationDefinitionNlpProvider> getNlpProviders() {
        // This is lazily created on first call. An empty list and a null field marshal the same
        // way.
        if (nlpProviders == null) {
            nlpProviders = new ArrayList<ConversationDefinitionNlpProvider>();
        }
        return this.nlpProviders;
    }

    /**
     * Obtient la valeur de la propri√©t√© responseDelayMilliseconds.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getResponseDelayMilliseconds() {
        // This returns null when the element was absent. Unboxing to int then throws
        // NullPointerException.
        return responseDelayMilliseconds;
    }

    /**
     * D√©finit la valeur de la propri√©t√© responseDelayMilliseconds.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setResponseDelayMilliseconds(Integer value) {
        this.responseDelayMilliseconds = value;
    }

}
