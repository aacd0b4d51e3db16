package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for OrchestrationContext complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="OrchestrationContext">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="events" type="{http://soap.sforce.com/2006/04/metadata}OrchestrationContextEvent" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="primaryKeyDataType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="salesforceObject" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="salesforceObjectPrimaryKey" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrchestrationContext", propOrder = {
    "description",
    "events",
    "masterLabel",
    "primaryKeyDataType",
    "salesforceObject",
    "salesforceObjectPrimaryKey"
})
public class OrchestrationContext
    extends Metadata
{

    protected String description;
    // The list stays null until getEvents() is first called. A null list and an empty list both
    // marshal to no events elements.
    protected List<OrchestrationContextEvent> events;
    // masterLabel and primaryKeyDataType are required by the schema. Their setters do not check
    // for null.
    @XmlElement(required = true)
    protected String masterLabel;
    @XmlElement(required = true)
    protected String primaryKeyDataType;
    // The two salesforceObject fields are optional and independent. Nothing here requires one to
    // be set when the other is.
    protected String salesforceObject;
    protected String salesforceObjectPrimaryKey;

    /**
     * Gets the value of the description property.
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
     * Sets the value of the description property.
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
     * Gets the value of the events property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the events property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEvents().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OrchestrationContextEvent }
     * 
     * 
     */
    public List<OrchestrationContextEvent> getEvents() {
        // The list is created on first access, so calling the getter just to read it allocates an
        // empty list. There is no setter; replace contents with clear() and addAll() on the
        // returned list.
        if (events == null) {
            events = new ArrayList<OrchestrationContextEvent>();
        }
        // The live list is returned, not a copy. Element order is kept in the output, and null or
        // duplicate entries are not rejected.
        return this.events;
    }

    /**
     * Gets the value of the masterLabel property.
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
     * Sets the value of the masterLabel property.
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
     * Gets the value of the primaryKeyDataType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrimaryKeyDataType() {
        return primaryKeyDataType;
    }

    /**
     * Sets the value of the primaryKeyDataType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrimaryKeyDataType(String value) {
        this.primaryKeyDataType = value;
    }

    /**
     * Gets the value of the salesforceObject property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSalesforceObject() {
        return salesforceObject;
    }

    /**
     * Sets the value of the salesforceObject property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSalesforceObject(String value) {
        this.salesforceObject = value;
    }

    /**
     * Gets the value of the salesforceObjectPrimaryKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSalesforceObjectPrimaryKey() {
        return salesforceObjectPrimaryKey;
    }

    /**
     * Sets the value of the salesforceObjectPrimaryKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSalesforceObjectPrimaryKey(String value) {
        this.salesforceObjectPrimaryKey = value;
    }

}
