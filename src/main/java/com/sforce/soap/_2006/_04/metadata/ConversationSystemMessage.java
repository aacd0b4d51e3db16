package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ConversationSystemMessage complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="ConversationSystemMessage">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="systemMessageMappings" type="{http://soap.sforce.com/2006/04/metadata}ConversationSystemMessageMapping" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="type" type="{http://soap.sforce.com/2006/04/metadata}ConversationSystemMessageType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationSystemMessage", propOrder = {"systemMessageMappings", "type"})
public class ConversationSystemMessage {

    // Optional and repeatable, and null until the getter or unmarshalling fills it. A null list
    // and an empty one both produce no elements on output.
    protected List<ConversationSystemMessageMapping> systemMessageMappings;
    // Required by the schema but unchecked here. It shares the spelling Transfer with
    // ConversationSystemMessageParamType, yet the two enums are distinct types and their constants
    // are not interchangeable.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ConversationSystemMessageType type;

    /**
     * Gets the value of the systemMessageMappings property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the systemMessageMappings property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSystemMessageMappings().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConversationSystemMessageMapping }
     */
    public List<ConversationSystemMessageMapping> getSystemMessageMappings() {
        // Created on first access so callers never get null and can add straight to the returned
        // list. There is no setter, so replacing the contents means clearing and re-adding.
        if (systemMessageMappings == null) {
            systemMessageMappings = new ArrayList<ConversationSystemMessageMapping>();
        }
        return this.systemMessageMappings;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link ConversationSystemMessageType }
     */
    public ConversationSystemMessageType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link ConversationSystemMessageType }
     */
    public void setType(ConversationSystemMessageType value) {
        this.type = value;
    }

}
