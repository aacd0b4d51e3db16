package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for FlexiPageEvent complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FlexiPageEvent"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="sourceName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="sourceProperties" type="{http://soap.sforce.com/2006/04/metadata}FlexiPageEventSourceProperty" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="sourceType" type="{http://soap.sforce.com/2006/04/metadata}FlexipageEventSourceTypeEnum"/&gt;
 *         &lt;element name="targets" type="{http://soap.sforce.com/2006/04/metadata}FlexiPageEventTarget" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlexiPageEvent", propOrder = {
    "sourceName",
    "sourceProperties",
    "sourceType",
    "targets"
})
public class FlexiPageEvent {

    // Not a Metadata subclass. Only these four elements are bound, in propOrder order. sourceName
    // is required by the schema but not enforced here.
    @XmlElement(required = true)
    protected String sourceName;
    // Starts as null. Null and empty both marshal as no elements.
    protected List<FlexiPageEventSourceProperty> sourceProperties;
    // Required. The enum has a single constant, so any non-null value here is COMPONENT.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected FlexipageEventSourceTypeEnum sourceType;
    protected List<FlexiPageEventTarget> targets;

    /**
     * Gets the value of the sourceName property.
     * 
     * @return possible object is
     *     {@link String }
     *     
     */
    public String getSourceName() {
        return sourceName;
    }

    /**
     * Sets the value of the sourceName property.
     * 
     * @param value allowed object is
     *     {@link String }
     *     
     */
    public void setSourceName(String value) {
        this.sourceName = value;
    }

    /**
     * Gets the value of the sourceProperties property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sourceProperties property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSourceProperties().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlexiPageEventSourceProperty }
     * 
     * 
     */
    public List<FlexiPageEventSourceProperty> getSourceProperties() {
        // Never returns null. Returns the live list, not a copy.
        if (sourceProperties == null) {
            sourceProperties = new ArrayList<FlexiPageEventSourceProperty>();
        }
        return this.sourceProperties;
    }

    /**
     * Gets the value of the sourceType property.
     * 
     * @return possible object is
     *     {@link FlexipageEventSourceTypeEnum }
     *     
     */
    public FlexipageEventSourceTypeEnum getSourceType() {
        // May return null when unset, despite being required.
        return sourceType;
    }

    /**
     * Sets the value of the sourceType property.
     * 
     * @param value allowed object is
     *     {@link FlexipageEventSourceTypeEnum }
     *     
     */
    public void setSourceType(FlexipageEventSourceTypeEnum value) {
        this.sourceType = value;
    }

    /**
     * Gets the value of the targets property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the targets property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTargets().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlexiPageEventTarget }
     * 
     * 
     */
    public List<FlexiPageEventTarget> getTargets() {
        if (targets == null) {
            targets = new ArrayList<FlexiPageEventTarget>();
        }
        return this.targets;
    }

}
