package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Classe Java pour BriefcaseDefinition complex type.
 * 
 * <p>Le fragment de sch√©ma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="BriefcaseDefinition"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="briefcaseRules" type="{http://soap.sforce.com/2006/04/metadata}BriefcaseRule" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="description" type="{http://soap.sforce.com/2006/04/metadata}string" minOccurs="0"/&gt;
 *         &lt;element name="isActive" type="{http://soap.sforce.com/2006/04/metadata}boolean"/&gt;
 *         &lt;element name="masterLabel" type="{http://soap.sforce.com/2006/04/metadata}string"/&gt;
 *         &lt;element name="type" type="{http://soap.sforce.com/2006/04/metadata}BriefcaseType" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BriefcaseDefinition", propOrder = {
    "briefcaseRules",
    "description",
    "isActive",
    "masterLabel",
    "type"
})
public class BriefcaseDefinition
    extends Metadata
{

    // Only isActive and masterLabel are required. The inherited Metadata elements come before
    // these in the output.
    protected List<BriefcaseRule> briefcaseRules;
    protected String description;
    // A primitive cannot be null, so this element is always written, as false when never set. That
    // matches its required status in the schema.
    protected boolean isActive;
    // This is required in the schema, but setMasterLabel accepts null and nothing here checks it.
    @XmlElement(required = true)
    protected String masterLabel;
    // This enum is optional, and null leaves it out.
    @XmlSchemaType(name = "string")
    protected BriefcaseType type;

    /**
     * Gets the value of the briefcaseRules property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the briefcaseRules property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBriefcaseRules().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BriefcaseRule }
     * 
     * 
     * @return
     *     The value of the briefcaseRules property.
     */
    public List<BriefcaseRule> getBriefcaseRules() {
        // This never returns null. The first call stores an empty list, which writes no
        // briefcaseRules elements.
        if (briefcaseRules == null) {
            briefcaseRules = new ArrayList<BriefcaseRule>();
        }
        return this.briefcaseRules;
    }

    /**
     * Obtient la valeur de la propri√©t√© description.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * D√©finit la valeur de la propri√©t√© description.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© isActive.
     * 
     */
    public boolean isIsActive() {
        // The doubled "is" comes from a boolean property named isActive. With field access the XML
        // name comes from the field, so renaming the field changes the element name and breaks
        // propOrder.
        return isActive;
    }

    /**
     * D√©finit la valeur de la propri√©t√© isActive.
     * 
     */
    public void setIsActive(boolean value) {
        this.isActive = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© masterLabel.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * D√©finit la valeur de la propri√©t√© masterLabel.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Obtient la valeur de la propri√©t√© type.
     * 
     * @return
     *     possible object is
     *     {@link BriefcaseType }
     *     
     */
    public BriefcaseType getType() {
        return type;
    }

    /**
     * D√©finit la valeur de la propri√©t√© type.
     * 
     * @param value
     *     allowed object is
     *     {@link BriefcaseType }
     *     
     */
    public void setType(BriefcaseType value) {
        this.type = value;
    }

}
