package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for LightningMessageChannel complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="LightningMessageChannel">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="isExposed" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="lightningMessageFields" type="{http://soap.sforce.com/2006/04/metadata}LightningMessageField" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LightningMessageChannel", propOrder = {
    "description",
    "isExposed",
    "lightningMessageFields",
    "masterLabel"
})
public class LightningMessageChannel
    extends Metadata
{

    protected String description;
    // A Boolean wrapper because the element is optional; null means absent.
    protected Boolean isExposed;
    // This list stays null until the first call to its getter. An empty list and a missing list
    // both marshal as no lightningMessageFields elements, so the two cannot be told apart in the
    // XML.
    protected List<LightningMessageField> lightningMessageFields;
    // Required by the schema but not checked here; it is null until set.
    @XmlElement(required = true)
    protected String masterLabel;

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
     * Gets the value of the isExposed property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsExposed() {
        return isExposed;
    }

    /**
     * Sets the value of the isExposed property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsExposed(Boolean value) {
        this.isExposed = value;
    }

    /**
     * Gets the value of the lightningMessageFields property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the lightningMessageFields property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLightningMessageFields().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LightningMessageField }
     * 
     * 
     */
    public List<LightningMessageField> getLightningMessageFields() {
        // Lazy creation means this getter never returns null. With no setter, callers replace the
        // contents through clear() and addAll() on the returned list.
        if (lightningMessageFields == null) {
            // ArrayList keeps insertion order, and that order is the order the fields are
            // marshalled in.
            lightningMessageFields = new ArrayList<LightningMessageField>();
        }
        // Returns the live list, so changes through this reference change the object.
        return this.lightningMessageFields;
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

}
