package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for OutboundNetworkConnection complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="OutboundNetworkConnection">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="connectionType" type="{http://soap.sforce.com/2006/04/metadata}ExternalConnectionType"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="isActive" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="outboundNetworkConnProperties" type="{http://soap.sforce.com/2006/04/metadata}OutboundNetworkConnProperty" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="status" type="{http://soap.sforce.com/2006/04/metadata}ExternalConnectionStatus"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OutboundNetworkConnection", propOrder = {
    "connectionType",
    "description",
    "isActive",
    "label",
    "outboundNetworkConnProperties",
    "status"
})
public class OutboundNetworkConnection
    extends Metadata
{

    // Required element, but the field is null until set. The enum is written as its schema literal
    // string.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ExternalConnectionType connectionType;
    // Optional. When null, the element is omitted.
    protected String description;
    // Required, so this is a primitive: it defaults to false and is always written. Because the
    // field itself is named isActive, the generated accessors become isIsActive and setIsActive.
    protected boolean isActive;
    @XmlElement(required = true)
    protected String label;
    // Stays null until the getter is first called or until unmarshalling fills it. There is no
    // setter, so callers change the contents through the list the getter returns.
    protected List<OutboundNetworkConnProperty> outboundNetworkConnProperties;
    // Required element, but the field is null until set. The enum is written as its schema literal
    // string.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ExternalConnectionStatus status;

    /**
     * Gets the value of the connectionType property.
     * 
     * @return
     *     possible object is
     *     {@link ExternalConnectionType }
     *     
     */
    public ExternalConnectionType getConnectionType() {
        return connectionType;
    }

    /**
     * Sets the value of the connectionType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExternalConnectionType }
     *     
     */
    public void setConnectionType(ExternalConnectionType value) {
        this.connectionType = value;
    }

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
     * Gets the value of the isActive property.
     * 
     */
    public boolean isIsActive() {
        // Never null. A value never set reads as false.
        return isActive;
    }

    /**
     * Sets the value of the isActive property.
     * 
     */
    public void setIsActive(boolean value) {
        this.isActive = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the outboundNetworkConnProperties property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the outboundNetworkConnProperties property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOutboundNetworkConnProperties().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OutboundNetworkConnProperty }
     * 
     * 
     */
    public List<OutboundNetworkConnProperty> getOutboundNetworkConnProperties() {
        // Creates an empty list on first access, so the getter never returns null. A null field
        // and an empty list both produce no outboundNetworkConnProperties elements.
        if (outboundNetworkConnProperties == null) {
            outboundNetworkConnProperties = new ArrayList<>();
        }
        // Returns the live list: adds, removes and reordering change this object, and list order
        // is the order the elements are written.
        return this.outboundNetworkConnProperties;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link ExternalConnectionStatus }
     *     
     */
    public ExternalConnectionStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExternalConnectionStatus }
     *     
     */
    public void setStatus(ExternalConnectionStatus value) {
        this.status = value;
    }

}
