package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for PresenceUserConfig complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PresenceUserConfig">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="assignments" type="{http://soap.sforce.com/2006/04/metadata}PresenceConfigAssignments" minOccurs="0"/>
 *         &lt;element name="capacity" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="declineReasons" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="enableAutoAccept" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableDecline" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableDeclineReason" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableDisconnectSound" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableRequestSound" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="presenceStatusOnDecline" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="presenceStatusOnPushTimeout" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PresenceUserConfig", propOrder = {
    "assignments",
    "capacity",
    "declineReasons",
    "enableAutoAccept",
    "enableDecline",
    "enableDeclineReason",
    "enableDisconnectSound",
    "enableRequestSound",
    "label",
    "presenceStatusOnDecline",
    "presenceStatusOnPushTimeout"
})
public class PresenceUserConfig
    extends Metadata
{

    // Field order must match propOrder, which fixes the sequence of elements in the XML. JAXB
    // binds the fields directly, so logic put into the accessors does not run during marshalling
    // or unmarshalling.
    protected PresenceConfigAssignments assignments;
    // Required in the schema and held as a primitive, so it is always written. An unset capacity
    // goes out as 0 and cannot be told apart from an explicit 0.
    protected int capacity;
    // Repeated element with no wrapper: each string becomes its own declineReasons element. Stays
    // null until getDeclineReasons is called.
    protected List<String> declineReasons;
    // Optional flags: null omits the element, which is not the same as false.
    protected Boolean enableAutoAccept;
    protected Boolean enableDecline;
    protected Boolean enableDeclineReason;
    protected Boolean enableDisconnectSound;
    protected Boolean enableRequestSound;
    // Marked required for the schema, but the setter accepts null and nothing here checks it
    // before output.
    @XmlElement(required = true)
    protected String label;
    // Optional status names, kept as plain strings with no check against any list of statuses.
    protected String presenceStatusOnDecline;
    protected String presenceStatusOnPushTimeout;

    /**
     * Gets the value of the assignments property.
     * 
     * @return
     *     possible object is
     *     {@link PresenceConfigAssignments }
     *     
     */
    public PresenceConfigAssignments getAssignments() {
        // Returns null when no assignments were set or read.
        return assignments;
    }

    /**
     * Sets the value of the assignments property.
     * 
     * @param value
     *     allowed object is
     *     {@link PresenceConfigAssignments }
     *     
     */
    public void setAssignments(PresenceConfigAssignments value) {
        this.assignments = value;
    }

    /**
     * Gets the value of the capacity property.
     * 
     */
    public int getCapacity() {
        // Never null; 0 when the element was absent or never set.
        return capacity;
    }

    /**
     * Sets the value of the capacity property.
     * 
     */
    public void setCapacity(int value) {
        // Any int is stored, including negative values; no range check is made.
        this.capacity = value;
    }

    /**
     * Gets the value of the declineReasons property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the declineReasons property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDeclineReasons().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getDeclineReasons() {
        // Created on first access so callers can add without a null check. The returned list is
        // the stored one, so edits change what is marshalled.
        if (declineReasons == null) {
            declineReasons = new ArrayList<String>();
        }
        return this.declineReasons;
    }

    /**
     * Gets the value of the enableAutoAccept property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableAutoAccept() {
        // Unboxing the result straight into a boolean throws NullPointerException when the element
        // was absent.
        return enableAutoAccept;
    }

    /**
     * Sets the value of the enableAutoAccept property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableAutoAccept(Boolean value) {
        this.enableAutoAccept = value;
    }

    /**
     * Gets the value of the enableDecline property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableDecline() {
        // enableDecline and enableDeclineReason are stored independently; nothing here ties one to
        // the other.
        return enableDecline;
    }

    /**
     * Sets the value of the enableDecline property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableDecline(Boolean value) {
        this.enableDecline = value;
    }

    /**
     * Gets the value of the enableDeclineReason property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableDeclineReason() {
        return enableDeclineReason;
    }

    /**
     * Sets the value of the enableDeclineReason property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableDeclineReason(Boolean value) {
        this.enableDeclineReason = value;
    }

    /**
     * Gets the value of the enableDisconnectSound property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableDisconnectSound() {
        return enableDisconnectSound;
    }

    /**
     * Sets the value of the enableDisconnectSound property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableDisconnectSound(Boolean value) {
        this.enableDisconnectSound = value;
    }

    /**
     * Gets the value of the enableRequestSound property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableRequestSound() {
        return enableRequestSound;
    }

    /**
     * Sets the value of the enableRequestSound property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableRequestSound(Boolean value) {
        this.enableRequestSound = value;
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
        // Can be null if never set, despite the required marking.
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
        // Null, empty and blank strings are all stored unchanged.
        this.label = value;
    }

    /**
     * Gets the value of the presenceStatusOnDecline property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPresenceStatusOnDecline() {
        return presenceStatusOnDecline;
    }

    /**
     * Sets the value of the presenceStatusOnDecline property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPresenceStatusOnDecline(String value) {
        this.presenceStatusOnDecline = value;
    }

    /**
     * Gets the value of the presenceStatusOnPushTimeout property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPresenceStatusOnPushTimeout() {
        return presenceStatusOnPushTimeout;
    }

    /**
     * Sets the value of the presenceStatusOnPushTimeout property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPresenceStatusOnPushTimeout(String value) {
        this.presenceStatusOnPushTimeout = value;
    }

}
