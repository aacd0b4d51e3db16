package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Classe Java pour BotVariableOperationTranslation complex type.
 * 
 * <p>Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="BotVariableOperationTranslation"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="botMessages" type="{http://soap.sforce.com/2006/04/metadata}BotMessageTranslation" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="botQuickReplyOptions" type="{http://soap.sforce.com/2006/04/metadata}BotQuickReplyOptionTranslation" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="quickReplyOptionTemplate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="retryMessages" type="{http://soap.sforce.com/2006/04/metadata}BotMessageTranslation" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="type" type="{http://soap.sforce.com/2006/04/metadata}BotVariableOperationType"/&gt;
 *         &lt;element name="variableOperationIdentifier" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotVariableOperationTranslation", propOrder = {
    "botMessages",
    "botQuickReplyOptions",
    "quickReplyOptionTemplate",
    "retryMessages",
    "type",
    "variableOperationIdentifier"
})
public class BotVariableOperationTranslation {

    // Both message lists hold BotMessageTranslation. type and variableOperationIdentifier are the
    // only required elements.
    protected List<BotMessageTranslation> botMessages;
    protected List<BotQuickReplyOptionTranslation> botQuickReplyOptions;
    protected String quickReplyOptionTemplate;
    // retryMessages is a separate list from botMessages despite the same element type. propOrder
    // places it after quickReplyOptionTemplate.
    protected List<BotMessageTranslation> retryMessages;
    // This is required. The XmlSchemaType annotation makes the enum travel as its xs:string
    // literal.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected BotVariableOperationType type;
    // This is required here, unlike the optional field of the same name in BotVariableOperation.
    @XmlElement(required = true)
    protected String variableOperationIdentifier;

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
     * {@link BotMessageTranslation }
     * 
     * 
     * @return
     *     The value of the botMessages property.
     */
    public List<BotMessageTranslation> getBotMessages() {
        // This never returns null. The first call stores a new empty list, which marshals to no
        // elements.
        if (botMessages == null) {
            botMessages = new ArrayList<BotMessageTranslation>();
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
     * {@link BotQuickReplyOptionTranslation }
     * 
     * 
     * @return
     *     The value of the botQuickReplyOptions property.
     */
    public List<BotQuickReplyOptionTranslation> getBotQuickReplyOptions() {
        // This is lazily created on first call, the same as getBotMessages.
        if (botQuickReplyOptions == null) {
            botQuickReplyOptions = new ArrayList<BotQuickReplyOptionTranslation>();
        }
        return this.botQuickReplyOptions;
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
     * {@link BotMessageTranslation }
     * 
     * 
     * @return
     *     The value of the retryMessages property.
     */
    public List<BotMessageTranslation> getRetryMessages() {
        // This is a distinct list from botMessages. It too is created empty on first call.
        if (retryMessages == null) {
            retryMessages = new ArrayList<BotMessageTranslation>();
        }
        return this.retryMessages;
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
        // This is null until set or read from XML. The required flag does not stop null here.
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
        // This may return null even though the schema requires the element.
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
