package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * This is the entry type held in OrchestrationContext's events list. All four elements are
 * required and are written in propOrder order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrchestrationContextEvent", propOrder = {
    "eventType",
    "orchestrationEvent",
    "platformEvent",
    "platformEventPrimaryKey"
})
public class OrchestrationContextEvent {

    // required=true only marks the schema element as mandatory. The setters accept null freely, so
    // a missing value is not caught in this class.
    @XmlElement(required = true)
    protected String eventType;
    @XmlElement(required = true)
    protected String orchestrationEvent;
    @XmlElement(required = true)
    protected String platformEvent;
    @XmlElement(required = true)
    protected String platformEventPrimaryKey;

    /**
     * Gets the value of the eventType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEventType() {
        // Returns null until the value is set or unmarshalled, even though the element is
        // required.
        return eventType;
    }

    /**
     * Sets the value of the eventType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEventType(String value) {
        this.eventType = value;
    }

    /**
     * Gets the value of the orchestrationEvent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrchestrationEvent() {
        return orchestrationEvent;
    }

    /**
     * Sets the value of the orchestrationEvent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrchestrationEvent(String value) {
        this.orchestrationEvent = value;
    }

    /**
     * Gets the value of the platformEvent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPlatformEvent() {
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
        // Returns null when unset. It is a separate value from platformEvent, and nothing here
        // checks that the two belong together.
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
        this.platformEventPrimaryKey = value;
    }

}
