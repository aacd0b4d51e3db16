package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OrchestrationContextEvent complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="OrchestrationContextEvent">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="platformEvent" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="platformEventPrimaryKey" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrchestrationContextEvent", propOrder = {
    "platformEvent",
    "platformEventPrimaryKey"
})
public class OrchestrationContextEvent {

    // This type restricts anyType, so only these two elements are written. Both are required, but
    // nothing enforces a non-null value.
    @XmlElement(required = true)
    protected String platformEvent;
    @XmlElement(required = true)
    protected String platformEventPrimaryKey;

    /**
     * Gets the value of the platformEvent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPlatformEvent() {
        // This getter returns null when the element was missing or never set.
        return platformEvent;
    }

    /**
     * Sets the value of the platformEvent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPlatformEvent(String value) {
        // The value is stored without validation.
        this.platformEvent = value;
    }

    /**
     * Gets the value of the platformEventPrimaryKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPlatformEventPrimaryKey() {
        return platformEventPrimaryKey;
    }

    /**
     * Sets the value of the platformEventPrimaryKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPlatformEventPrimaryKey(String value) {
        // The value is stored without validation; the pairing with platformEvent is not checked.
        this.platformEventPrimaryKey = value;
    }

}
