package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for FlowScreenTranslation complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FlowScreenTranslation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fields" type="{urn:metadata.soap.sforce.com}FlowScreenFieldTranslation" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="helpText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="pausedText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowScreenTranslation", propOrder = {"fields", "helpText", "name", "pausedText"})
public class FlowScreenTranslation {

    // Each entry becomes one fields element, in list order. These are written before helpText, as
    // propOrder sets.
    protected List<FlowScreenFieldTranslation> fields;
    protected String helpText;
    // Required by the schema; the setter does not reject null, and a null name is simply not
    // written.
    @XmlElement(required = true)
    protected String name;
    // Optional; null leaves the element out.
    protected String pausedText;

    /**
     * Gets the value of the fields property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the fields property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getFields().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link FlowScreenFieldTranslation }
     */
    public List<FlowScreenFieldTranslation> getFields() {
        // Created on first access so callers never get null. With no setter, replace the contents
        // with clear() and addAll() on this list.
        if (fields == null) {
            fields = new ArrayList<FlowScreenFieldTranslation>();
        }
        return this.fields;
    }

    /**
     * Gets the value of the helpText property.
     *
     * @return possible object is {@link String }
     */
    public String getHelpText() {
        return helpText;
    }

    /**
     * Sets the value of the helpText property.
     *
     * @param value allowed object is {@link String }
     */
    public void setHelpText(String value) {
        this.helpText = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the pausedText property.
     *
     * @return possible object is {@link String }
     */
    public String getPausedText() {
        return pausedText;
    }

    /**
     * Sets the value of the pausedText property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPausedText(String value) {
        this.pausedText = value;
    }

}
