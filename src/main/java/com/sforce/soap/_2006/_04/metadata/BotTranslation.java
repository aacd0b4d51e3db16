package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Classe Java pour BotTranslation complex type.
 * 
 * <p>Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="BotTranslation"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="botVersions" type="{http://soap.sforce.com/2006/04/metadata}BotVersionTranslation" maxOccurs="unbounded" minOccurs="0"/&gt;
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
@XmlType(name = "BotTranslation", propOrder = {
    "botVersions",
    "fullName"
})
public class BotTranslation {

    // With field access, JAXB reads and writes these fields directly, so the lazy list creation in
    // the getter plays no part in marshalling. Each field name must stay equal to its propOrder
    // entry, or the JAXB context cannot be built.
    protected List<BotVersionTranslation> botVersions;
    // This is required in the schema, but setFullName still accepts null and nothing in this class
    // checks it.
    @XmlElement(required = true)
    protected String fullName;

    /**
     * Gets the value of the botVersions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the botVersions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBotVersions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BotVersionTranslation }
     * 
     * 
     * @return
     *     The value of the botVersions property.
     */
    public List<BotVersionTranslation> getBotVersions() {
        // Creating the list on first call means this getter never returns null, so callers add to
        // it in place; there is no setter.
        if (botVersions == null) {
            botVersions = new ArrayList<BotVersionTranslation>();
        }
        // An empty list and a null field both produce no botVersions elements.
        return this.botVersions;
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
