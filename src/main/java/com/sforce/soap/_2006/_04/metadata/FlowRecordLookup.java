package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for FlowRecordLookup complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FlowRecordLookup">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}FlowNode">
 *       &lt;sequence>
 *         &lt;element name="assignNullValuesIfNoRecordsFound" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="connector" type="{http://soap.sforce.com/2006/04/metadata}FlowConnector" minOccurs="0"/>
 *         &lt;element name="faultConnector" type="{http://soap.sforce.com/2006/04/metadata}FlowConnector" minOccurs="0"/>
 *         &lt;element name="filterLogic" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="filters" type="{http://soap.sforce.com/2006/04/metadata}FlowRecordFilter" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="getFirstRecordOnly" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="object" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="outputAssignments" type="{http://soap.sforce.com/2006/04/metadata}FlowOutputFieldAssignment" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="outputReference" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="queriedFields" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="sortField" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="sortOrder" type="{http://soap.sforce.com/2006/04/metadata}SortOrder" minOccurs="0"/>
 *         &lt;element name="storeOutputAutomatically" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowRecordLookup", propOrder = {
    "assignNullValuesIfNoRecordsFound",
    "connector",
    "faultConnector",
    "filterLogic",
    "filters",
    "getFirstRecordOnly",
    "object",
    "outputAssignments",
    "outputReference",
    "queriedFields",
    "sortField",
    "sortOrder",
    "storeOutputAutomatically"
})
public class FlowRecordLookup
    extends FlowNode
{

    // Every field below must stay listed in propOrder. That order sets the element order on
    // output, and a field added or renamed without updating it makes the JAXB context fail to
    // build. The Boolean wrappers have three states: null means the element is absent, which is
    // not the same as false.
    protected Boolean assignNullValuesIfNoRecordsFound;
    protected FlowConnector connector;
    // connector and faultConnector share one type, so only the field name tells them apart in the
    // XML.
    protected FlowConnector faultConnector;
    protected String filterLogic;
    // List fields stay null until their getter first runs. On output, a null list and an empty one
    // both write no elements.
    protected List<FlowRecordFilter> filters;
    protected Boolean getFirstRecordOnly;
    // Required by the schema, yet nothing here rejects null, so a lookup can be built and
    // marshalled without it.
    @XmlElement(required = true)
    protected String object;
    protected List<FlowOutputFieldAssignment> outputAssignments;
    protected String outputReference;
    // Plain strings; their order in the list is the order in which the elements are written.
    protected List<String> queriedFields;
    protected String sortField;
    // Written as the SortOrder XML string value.
    @XmlSchemaType(name = "string")
    protected SortOrder sortOrder;
    protected Boolean storeOutputAutomatically;

    /**
     * Gets the value of the assignNullValuesIfNoRecordsFound property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isAssignNullValuesIfNoRecordsFound() {
        // May return null. Unboxing the result straight into a boolean then throws
        // NullPointerException.
        return assignNullValuesIfNoRecordsFound;
    }

    /**
     * Sets the value of the assignNullValuesIfNoRecordsFound property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setAssignNullValuesIfNoRecordsFound(Boolean value) {
        // Passing null returns the flag to absent rather than false.
        this.assignNullValuesIfNoRecordsFound = value;
    }

    /**
     * Gets the value of the connector property.
     *
     * @return
     *     possible object is
     *     {@link FlowConnector }
     *
     */
    public FlowConnector getConnector() {
        return connector;
    }

    /**
     * Sets the value of the connector property.
     *
     * @param value
     *     allowed object is
     *     {@link FlowConnector }
     *
     */
    public void setConnector(FlowConnector value) {
        this.connector = value;
    }

    /**
     * Gets the value of the faultConnector property.
     *
     * @return
     *     possible object is
     *     {@link FlowConnector }
     *
     */
    public FlowConnector getFaultConnector() {
        return faultConnector;
    }

    /**
     * Sets the value of the faultConnector property.
     *
     * @param value
     *     allowed object is
     *     {@link FlowConnector }
     *
     */
    public void setFaultConnector(FlowConnector value) {
        this.faultConnector = value;
    }

    /**
     * Gets the value of the filterLogic property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFilterLogic() {
        return filterLogic;
    }

    /**
     * Sets the value of the filterLogic property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFilterLogic(String value) {
        this.filterLogic = value;
    }

    /**
     * Gets the value of the filters property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the filters property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFilters().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowRecordFilter }
     *
     *
     */
    public List<FlowRecordFilter> getFilters() {
        // Creates the list on first call, so this getter never returns null. The same instance
        // comes back on every call, so adding or removing through it changes this object. With no
        // setter, contents are replaced by clearing and adding.
        if (filters == null) {
            filters = new ArrayList<FlowRecordFilter>();
        }
        return this.filters;
    }

    /**
     * Gets the value of the getFirstRecordOnly property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isGetFirstRecordOnly() {
        // May return null, like the other Boolean getters; the name keeps the is-prefix used for
        // Boolean properties.
        return getFirstRecordOnly;
    }

    /**
     * Sets the value of the getFirstRecordOnly property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setGetFirstRecordOnly(Boolean value) {
        this.getFirstRecordOnly = value;
    }

    /**
     * Gets the value of the object property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getObject() {
        return object;
    }

    /**
     * Sets the value of the object property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setObject(String value) {
        // Stores null even though the schema requires this element.
        this.object = value;
    }

    /**
     * Gets the value of the outputAssignments property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the outputAssignments property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOutputAssignments().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowOutputFieldAssignment }
     *
     *
     */
    public List<FlowOutputFieldAssignment> getOutputAssignments() {
        // Same live-list rule as getFilters: created on first use, never null, and edits through
        // it stay in this object.
        if (outputAssignments == null) {
            outputAssignments = new ArrayList<FlowOutputFieldAssignment>();
        }
        return this.outputAssignments;
    }

    /**
     * Gets the value of the outputReference property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getOutputReference() {
        return outputReference;
    }

    /**
     * Sets the value of the outputReference property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setOutputReference(String value) {
        this.outputReference = value;
    }

    /**
     * Gets the value of the queriedFields property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the queriedFields property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getQueriedFields().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getQueriedFields() {
        // Same live-list rule. Duplicate strings are kept as separate entries and written twice.
        if (queriedFields == null) {
            queriedFields = new ArrayList<String>();
        }
        return this.queriedFields;
    }

    /**
     * Gets the value of the sortField property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSortField() {
        return sortField;
    }

    /**
     * Sets the value of the sortField property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSortField(String value) {
        this.sortField = value;
    }

    /**
     * Gets the value of the sortOrder property.
     *
     * @return
     *     possible object is
     *     {@link SortOrder }
     *
     */
    public SortOrder getSortOrder() {
        return sortOrder;
    }

    /**
     * Sets the value of the sortOrder property.
     *
     * @param value
     *     allowed object is
     *     {@link SortOrder }
     *
     */
    public void setSortOrder(SortOrder value) {
        this.sortOrder = value;
    }

    /**
     * Gets the value of the storeOutputAutomatically property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isStoreOutputAutomatically() {
        // May return null when the element was absent.
        return storeOutputAutomatically;
    }

    /**
     * Sets the value of the storeOutputAutomatically property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setStoreOutputAutomatically(Boolean value) {
        this.storeOutputAutomatically = value;
    }

}
