package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are bound directly. propOrder fixes the XML child order after the inherited Metadata
 * elements and must name every field, so adding or renaming one means editing this list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DuplicateRule", propOrder = {
    "actionOnInsert",
    "actionOnUpdate",
    "alertText",
    "description",
    "duplicateRuleFilter",
    "duplicateRuleMatchRules",
    "isActive",
    "masterLabel",
    "operationsOnInsert",
    "operationsOnUpdate",
    "securityOption",
    "sortOrder"
})
public class DuplicateRule
    extends Metadata
{

    // The insert and update actions are separate required fields; setting one does not set the
    // other. Both are written as string values.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected DupeActionType actionOnInsert;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected DupeActionType actionOnUpdate;
    // alertText and description are required by the schema, but the setters accept null, and a
    // null is omitted on output.
    @XmlElement(required = true)
    protected String alertText;
    @XmlElement(required = true)
    protected String description;
    @XmlElement(required = true)
    protected DuplicateRuleFilter duplicateRuleFilter;
    protected List<DuplicateRuleMatchRule> duplicateRuleMatchRules;
    // This is a primitive, so it defaults to false and is always written. A new rule is marshalled
    // as inactive unless setIsActive(true) is called.
    protected boolean isActive;
    @XmlElement(required = true)
    protected String masterLabel;
    // These are plain strings with no enum behind them, so entries are not checked. The insert and
    // update lists are independent and may hold duplicates.
    protected List<String> operationsOnInsert;
    protected List<String> operationsOnUpdate;
    // Required, and written as a string value of DupeSecurityOptionType; the setter still accepts
    // null.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected DupeSecurityOptionType securityOption;
    // A primitive int, so it defaults to 0 and is always written. No range or uniqueness check is
    // made here.
    protected int sortOrder;

    /**
     * Recupera il valore della proprietà actionOnInsert.
     * 
     * @return
     *     possible object is
     *     {@link DupeActionType }
     *     
     */
    public DupeActionType getActionOnInsert() {
        return actionOnInsert;
    }

    /**
     * Imposta il valore della proprietà actionOnInsert.
     * 
     * @param value
     *     allowed object is
     *     {@link DupeActionType }
     *     
     */
    public void setActionOnInsert(DupeActionType value) {
        this.actionOnInsert = value;
    }

    /**
     * Recupera il valore della proprietà actionOnUpdate.
     * 
     * @return
     *     possible object is
     *     {@link DupeActionType }
     *     
     */
    public DupeActionType getActionOnUpdate() {
        return actionOnUpdate;
    }

    /**
     * Imposta il valore della proprietà actionOnUpdate.
     * 
     * @param value
     *     allowed object is
     *     {@link DupeActionType }
     *     
     */
    public void setActionOnUpdate(DupeActionType value) {
        this.actionOnUpdate = value;
    }

    /**
     * Recupera il valore della proprietà alertText.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAlertText() {
        return alertText;
    }

    /**
     * Imposta il valore della proprietà alertText.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAlertText(String value) {
        this.alertText = value;
    }

    /**
     * Recupera il valore della proprietà description.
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
     * Imposta il valore della proprietà description.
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
     * Recupera il valore della proprietà duplicateRuleFilter.
     * 
     * @return
     *     possible object is
     *     {@link DuplicateRuleFilter }
     *     
     */
    public DuplicateRuleFilter getDuplicateRuleFilter() {
        return duplicateRuleFilter;
    }

    /**
     * Imposta il valore della proprietà duplicateRuleFilter.
     * 
     * @param value
     *     allowed object is
     *     {@link DuplicateRuleFilter }
     *     
     */
    public void setDuplicateRuleFilter(DuplicateRuleFilter value) {
        this.duplicateRuleFilter = value;
    }

    /**
     * Gets the value of the duplicateRuleMatchRules property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the duplicateRuleMatchRules property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDuplicateRuleMatchRules().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DuplicateRuleMatchRule }
     * 
     * 
     */
    public List<DuplicateRuleMatchRule> getDuplicateRuleMatchRules() {
        // Created on first access, so the getter never returns null. The returned list is live,
        // and its order is the order in which the match rules are written.
        if (duplicateRuleMatchRules == null) {
            duplicateRuleMatchRules = new ArrayList<DuplicateRuleMatchRule>();
        }
        return this.duplicateRuleMatchRules;
    }

    /**
     * Recupera il valore della proprietà isActive.
     * 
     */
    public boolean isIsActive() {
        // The accessor name is the is prefix plus the field name isActive. Renaming it breaks
        // callers but not the XML, since binding is by field.
        return isActive;
    }

    /**
     * Imposta il valore della proprietà isActive.
     * 
     */
    public void setIsActive(boolean value) {
        this.isActive = value;
    }

    /**
     * Recupera il valore della proprietà masterLabel.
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
     * Imposta il valore della proprietà masterLabel.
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
     * Gets the value of the operationsOnInsert property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the operationsOnInsert property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOperationsOnInsert().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getOperationsOnInsert() {
        // Created lazily like the other lists. Until the first call, the field is null and no
        // operationsOnInsert elements are written.
        if (operationsOnInsert == null) {
            operationsOnInsert = new ArrayList<String>();
        }
        return this.operationsOnInsert;
    }

    /**
     * Gets the value of the operationsOnUpdate property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the operationsOnUpdate property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOperationsOnUpdate().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getOperationsOnUpdate() {
        // Independent of operationsOnInsert; adding an operation here does not add it for inserts.
        if (operationsOnUpdate == null) {
            operationsOnUpdate = new ArrayList<String>();
        }
        return this.operationsOnUpdate;
    }

    /**
     * Recupera il valore della proprietà securityOption.
     * 
     * @return
     *     possible object is
     *     {@link DupeSecurityOptionType }
     *     
     */
    public DupeSecurityOptionType getSecurityOption() {
        return securityOption;
    }

    /**
     * Imposta il valore della proprietà securityOption.
     * 
     * @param value
     *     allowed object is
     *     {@link DupeSecurityOptionType }
     *     
     */
    public void setSecurityOption(DupeSecurityOptionType value) {
        this.securityOption = value;
    }

    /**
     * Recupera il valore della proprietà sortOrder.
     * 
     */
    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Imposta il valore della proprietà sortOrder.
     * 
     */
    public void setSortOrder(int value) {
        this.sortOrder = value;
    }

}
