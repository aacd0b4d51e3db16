package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for FlexiPageTemplateInstance complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FlexiPageTemplateInstance">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="properties" type="{urn:metadata.soap.sforce.com}ComponentInstanceProperty" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlexiPageTemplateInstance", propOrder = {"name", "properties"})
public class FlexiPageTemplateInstance {

    // Required by the schema, but the setter does not check for null. A null name is left out of
    // the output.
    @XmlElement(required = true)
    protected String name;
    // Property entries are written in list order. Null and empty both produce no properties
    // elements.
    protected List<ComponentInstanceProperty> properties;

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
     * Gets the value of the properties property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the properties property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getProperties().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link ComponentInstanceProperty }
     */
    public List<ComponentInstanceProperty> getProperties() {
        // Lazy creation keeps the getter from returning null. A read alone therefore creates the
        // empty list.
        if (properties == null) {
            properties = new ArrayList<ComponentInstanceProperty>();
        }
        return this.properties;
    }

}
