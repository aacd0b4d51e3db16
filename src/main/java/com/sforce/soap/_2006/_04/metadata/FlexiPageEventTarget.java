package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for FlexiPageEventTarget complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FlexiPageEventTarget"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="mappings" type="{http://soap.sforce.com/2006/04/metadata}FlexiPageEventPropertyMapping" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="method" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="properties" type="{http://soap.sforce.com/2006/04/metadata}FlexiPageEventTargetProperty" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="type" type="{http://soap.sforce.com/2006/04/metadata}FlexipageEventTargetTypeEnum"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlexiPageEventTarget", propOrder = {
    "mappings",
    "method",
    "name",
    "properties",
    "type"
})
public class FlexiPageEventTarget {

    // propOrder puts this list before the required method and name, matching the schema sequence.
    // Reordering propOrder changes the element order in the output.
    protected List<FlexiPageEventPropertyMapping> mappings;
    // Required by the schema only. The setter accepts null.
    @XmlElement(required = true)
    protected String method;
    // Required, like method. Nothing in this class checks it.
    @XmlElement(required = true)
    protected String name;
    protected List<FlexiPageEventTargetProperty> properties;
    // Required. Written as the enum's string value, not its constant name.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected FlexipageEventTargetTypeEnum type;

    /**
     * Gets the value of the mappings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mappings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMappings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlexiPageEventPropertyMapping }
     * 
     * 
     */
    public List<FlexiPageEventPropertyMapping> getMappings() {
        // Created on first call, so this getter never returns null. Edits through the returned
        // list are marshalled.
        if (mappings == null) {
            mappings = new ArrayList<FlexiPageEventPropertyMapping>();
        }
        return this.mappings;
    }

    /**
     * Gets the value of the method property.
     * 
     * @return possible object is
     *     {@link String }
     *     
     */
    public String getMethod() {
        return method;
    }

    /**
     * Sets the value of the method property.
     * 
     * @param value allowed object is
     *     {@link String }
     *     
     */
    public void setMethod(String value) {
        this.method = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the properties property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the properties property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperties().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlexiPageEventTargetProperty }
     * 
     * 
     */
    public List<FlexiPageEventTargetProperty> getProperties() {
        // Lazily created and live, like mappings.
        if (properties == null) {
            properties = new ArrayList<FlexiPageEventTargetProperty>();
        }
        return this.properties;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is
     *     {@link FlexipageEventTargetTypeEnum }
     *     
     */
    public FlexipageEventTargetTypeEnum getType() {
        // May return null when unset.
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value allowed object is
     *     {@link FlexipageEventTargetTypeEnum }
     *     
     */
    public void setType(FlexipageEventTargetTypeEnum value) {
        this.type = value;
    }

}
