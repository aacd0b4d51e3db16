package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Classe Java pour BotVersionTranslation complex type.
 * 
 * <p>Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="BotVersionTranslation"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="botDialogs" type="{http://soap.sforce.com/2006/04/metadata}BotDialogTranslation" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="fullName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotVersionTranslation", propOrder = {
    "botDialogs",
    "fullName"
})
public class BotVersionTranslation {

    // BotTranslation.getBotVersions holds objects of this type. Field access binds these fields
    // directly, so their names must match propOrder.
    protected List<BotDialogTranslation> botDialogs;
    // This is required in the schema, but setFullName accepts null and nothing here checks it.
    @XmlElement(required = true)
    protected String fullName;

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
     * {@link BotDialogTranslation }
     * 
     * 
     * @return
     *     The value of the botDialogs property.
     */
    public List<BotDialogTranslation> getBotDialogs() {
        // This never returns null. The first call stores an empty list, which writes no botDialogs
        // elements.
        if (botDialogs == null) {
            botDialogs = new ArrayList<BotDialogTranslation>();
        }
        return this.botDialogs;
    }

    /**
     * Obtient la valeur de la propri√©t√© fullName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * D√©finit la valeur de la propri√©t√© fullName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFullName(String value) {
        this.fullName = value;
    }

}
