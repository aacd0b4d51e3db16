package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for BriefcaseRule complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="BriefcaseRule"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="briefcaseRuleFilters" type="{http://soap.sforce.com/2006/04/metadata}BriefcaseRuleFilter" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="filterLogic" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="isAscendingOrder" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="orderBy" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="queryScope" type="{http://soap.sforce.com/2006/04/metadata}FilterScope" minOccurs="0"/&gt;
 *         &lt;element name="recordLimit" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="relatedRules" type="{http://soap.sforce.com/2006/04/metadata}BriefcaseRule" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="relationshipField" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="relationshipType" type="{http://soap.sforce.com/2006/04/metadata}BriefcaseRuleRelationshipType" minOccurs="0"/&gt;
 *         &lt;element name="targetEntity" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BriefcaseRule", propOrder = {
        "briefcaseRuleFilters",
        "filterLogic",
        "isAscendingOrder",
        "orderBy",
        "queryScope",
        "recordLimit",
        "relatedRules",
        "relationshipField",
        "relationshipType",
        "targetEntity"
})
public class BriefcaseRule {

    // The FIELD access type binds these fields directly, so each field name is its XML element
    // name and must also appear in propOrder. Elements are written in propOrder sequence, not in
    // field declaration order. Each filter in this list is written as a repeated
    // briefcaseRuleFilters element. A null list and an empty list both write none.
    protected List<BriefcaseRuleFilter> briefcaseRuleFilters;
    protected String filterLogic;
    // Boxed so that null can mean the optional element is absent. An unset value is left out of
    // the XML rather than written as false.
    protected Boolean isAscendingOrder;
    protected String orderBy;
    // The enum is written as its string form, as the schema type annotation states.
    @XmlSchemaType(name = "string")
    protected FilterScope queryScope;
    // Boxed so that null leaves the optional element out. Nothing here checks the range, so zero
    // or negative values are stored and written as given.
    protected Integer recordLimit;
    // Holds rules of this same type, so rules can nest to any depth. Each nested rule carries its
    // own filters and related rules.
    protected List<BriefcaseRule> relatedRules;
    protected String relationshipField;
    @XmlSchemaType(name = "string")
    protected BriefcaseRuleRelationshipType relationshipType;
    // This is the only required element of this type. The setter still accepts null, and nothing
    // in this class checks that it is set.
    @XmlElement(required = true)
    protected String targetEntity;

    /**
     * Gets the value of the briefcaseRuleFilters property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the briefcaseRuleFilters property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBriefcaseRuleFilters().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BriefcaseRuleFilter }
     *
     *
     */
    public List<BriefcaseRuleFilter> getBriefcaseRuleFilters() {
        // The list is created on first access, so callers never get null and can add straight to
        // the returned list. There is no setter, so this is the only way to fill it. Calling the
        // getter alone leaves an empty list, which writes no elements.
        if (briefcaseRuleFilters == null) {
            briefcaseRuleFilters = new ArrayList<>();
        }
        return this.briefcaseRuleFilters;
    }

    /**
     * Gets the value of the filterLogic property.
     *
     * @return possible object is {@link String }
     */
    public String getFilterLogic() {
        return filterLogic;
    }

    /**
     * Sets the value of the filterLogic property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setFilterLogic(String value) {
        this.filterLogic = value;
    }

    /**
     * Gets the value of the isAscendingOrder property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean isIsAscendingOrder() {
        // Binding goes through the field, so this method's doubled "is" prefix has no effect on
        // the XML element name. Null means the element was absent.
        return isAscendingOrder;
    }

    /**
     * Sets the value of the isAscendingOrder property.
     *
     * @param value
     *     allowed object is {@link Boolean }
     */
    public void setIsAscendingOrder(Boolean value) {
        this.isAscendingOrder = value;
    }

    /**
     * Gets the value of the orderBy property.
     *
     * @return possible object is {@link String }
     */
    public String getOrderBy() {
        return orderBy;
    }

    /**
     * Sets the value of the orderBy property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setOrderBy(String value) {
        this.orderBy = value;
    }

    /**
     * Gets the value of the queryScope property.
     *
     * @return possible object is {@link FilterScope }
     */
    public FilterScope getQueryScope() {
        return queryScope;
    }

    /**
     * Sets the value of the queryScope property.
     *
     * @param value
     *     allowed object is {@link FilterScope }
     */
    public void setQueryScope(FilterScope value) {
        this.queryScope = value;
    }

    /**
     * Gets the value of the recordLimit property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getRecordLimit() {
        return recordLimit;
    }

    /**
     * Sets the value of the recordLimit property.
     *
     * @param value
     *     allowed object is {@link Integer }
     */
    public void setRecordLimit(Integer value) {
        this.recordLimit = value;
    }

    /**
     * Gets the value of the relatedRules property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the relatedRules property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRelatedRules().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BriefcaseRule }
     *
     *
     */
    public List<BriefcaseRule> getRelatedRules() {
        // The list is created on first access, like the filter list. Each nested rule added here
        // is written inside this rule's relatedRules elements.
        if (relatedRules == null) {
            relatedRules = new ArrayList<>();
        }
        return this.relatedRules;
    }

    /**
     * Gets the value of the relationshipField property.
     *
     * @return possible object is {@link String }
     */
    public String getRelationshipField() {
        return relationshipField;
    }

    /**
     * Sets the value of the relationshipField property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setRelationshipField(String value) {
        this.relationshipField = value;
    }

    /**
     * Gets the value of the relationshipType property.
     *
     * @return possible object is {@link BriefcaseRuleRelationshipType }
     */
    public BriefcaseRuleRelationshipType getRelationshipType() {
        return relationshipType;
    }

    /**
     * Sets the value of the relationshipType property.
     *
     * @param value
     *     allowed object is {@link BriefcaseRuleRelationshipType }
     */
    public void setRelationshipType(BriefcaseRuleRelationshipType value) {
        this.relationshipType = value;
    }

    /**
     * Gets the value of the targetEntity property.
     *
     * @return possible object is {@link String }
     */
    public String getTargetEntity() {
        return targetEntity;
    }

    /**
     * Sets the value of the targetEntity property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setTargetEntity(String value) {
        this.targetEntity = value;
    }

}
