package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.JAXBElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElementRef;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for FlowCollectionProcessor complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FlowCollectionProcessor">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}FlowNode">
 *       &lt;sequence>
 *         &lt;element name="assignNextValueToReference" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="collectionProcessorType" type="{http://soap.sforce.com/2006/04/metadata}FlowCollectionProcessorType"/>
 *         &lt;element name="collectionReference" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="conditionLogic" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="conditions" type="{http://soap.sforce.com/2006/04/metadata}FlowCondition" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="connector" type="{http://soap.sforce.com/2006/04/metadata}FlowConnector" minOccurs="0"/>
 *         &lt;element name="formula" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="limit" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="mapItems" type="{http://soap.sforce.com/2006/04/metadata}FlowCollectionMapItem" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="outputSObjectType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="sortOptions" type="{http://soap.sforce.com/2006/04/metadata}FlowCollectionSortOption" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowCollectionProcessor", propOrder = {
    "assignNextValueToReference",
    "collectionProcessorType",
    "collectionReference",
    "conditionLogic",
    "conditions",
    "connector",
    "formula",
    "limit",
    "mapItems",
    "outputSObjectType",
    "sortOptions"
})
public class FlowCollectionProcessor
    extends FlowNode
{

    // Field access means JAXB reads and writes these fields directly and never calls the getters
    // or setters. Every field must also be named in the propOrder list above, which fixes the
    // element order in the output. Renaming a field changes the element it binds to, so the new
    // name must go into propOrder as well.
    protected String assignNextValueToReference;
    // Required by the schema, yet the setter accepts null and nothing in this class checks it. The
    // enum is written as its XmlEnumValue text, not its Java constant name.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected FlowCollectionProcessorType collectionProcessorType;
    // Also required by the schema, and again nothing here stops it from staying null.
    @XmlElement(required = true)
    protected String collectionReference;
    protected String conditionLogic;
    // List properties have no setter and stay null until their getter is first called. Both a null
    // and an empty list produce no elements, and items are written in list order.
    protected List<FlowCondition> conditions;
    protected FlowConnector connector;
    protected String formula;
    // Wrapped in JAXBElement so that an absent element, a null field, can be told apart from a
    // present one. A JAXBElement is written under its own element name, so whatever is stored here
    // should carry the name "limit" in the metadata namespace given in the annotation.
    @XmlElementRef(name = "limit", namespace = "http://soap.sforce.com/2006/04/metadata", type = JAXBElement.class)
    protected JAXBElement<Integer> limit;
    protected List<FlowCollectionMapItem> mapItems;
    protected String outputSObjectType;
    protected List<FlowCollectionSortOption> sortOptions;

    /**
     * Gets the value of the assignNextValueToReference property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAssignNextValueToReference() {
        return assignNextValueToReference;
    }

    /**
     * Sets the value of the assignNextValueToReference property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAssignNextValueToReference(String value) {
        this.assignNextValueToReference = value;
    }

    /**
     * Gets the value of the collectionProcessorType property.
     * 
     * @return
     *     possible object is
     *     {@link FlowCollectionProcessorType }
     *     
     */
    public FlowCollectionProcessorType getCollectionProcessorType() {
        return collectionProcessorType;
    }

    /**
     * Sets the value of the collectionProcessorType property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlowCollectionProcessorType }
     *     
     */
    public void setCollectionProcessorType(FlowCollectionProcessorType value) {
        this.collectionProcessorType = value;
    }

    /**
     * Gets the value of the collectionReference property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCollectionReference() {
        return collectionReference;
    }

    /**
     * Sets the value of the collectionReference property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCollectionReference(String value) {
        this.collectionReference = value;
    }

    /**
     * Gets the value of the conditionLogic property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConditionLogic() {
        return conditionLogic;
    }

    /**
     * Sets the value of the conditionLogic property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConditionLogic(String value) {
        this.conditionLogic = value;
    }

    /**
     * Gets the value of the conditions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the conditions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConditions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowCondition }
     * 
     * 
     */
    public List<FlowCondition> getConditions() {
        // Created on first access so callers can add items without a null check. The list returned
        // is the stored field itself, so whatever is added to it is what gets marshalled.
        if (conditions == null) {
            conditions = new ArrayList<FlowCondition>();
        }
        return this.conditions;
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
     * Gets the value of the formula property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFormula() {
        return formula;
    }

    /**
     * Sets the value of the formula property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFormula(String value) {
        this.formula = value;
    }

    /**
     * Gets the value of the limit property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getLimit() {
        return limit;
    }

    /**
     * Sets the value of the limit property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setLimit(JAXBElement<Integer> value) {
        this.limit = value;
    }

    /**
     * Gets the value of the mapItems property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mapItems property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMapItems().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowCollectionMapItem }
     * 
     * 
     */
    public List<FlowCollectionMapItem> getMapItems() {
        // Same lazy creation as conditions: the field stays null until this call, and the live
        // list is returned.
        if (mapItems == null) {
            mapItems = new ArrayList<FlowCollectionMapItem>();
        }
        return this.mapItems;
    }

    /**
     * Gets the value of the outputSObjectType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOutputSObjectType() {
        return outputSObjectType;
    }

    /**
     * Sets the value of the outputSObjectType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOutputSObjectType(String value) {
        this.outputSObjectType = value;
    }

    /**
     * Gets the value of the sortOptions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sortOptions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSortOptions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowCollectionSortOption }
     * 
     * 
     */
    public List<FlowCollectionSortOption> getSortOptions() {
        // Same lazy creation. Sort options are written in the order they sit in the list.
        if (sortOptions == null) {
            sortOptions = new ArrayList<FlowCollectionSortOption>();
        }
        return this.sortOptions;
    }

}
