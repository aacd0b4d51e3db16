package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MktDataLakeAttributes complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MktDataLakeAttributes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="creationType" type="{http://soap.sforce.com/2006/04/metadata}DefinitionCreationType" minOccurs="0"/>
 *         &lt;element name="isEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="objectCategory" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MktDataLakeAttributes", propOrder = {
    "creationType",
    "isEnabled",
    "objectCategory"
})
public class MktDataLakeAttributes {

    // The enum is written as its xs:string lexical value. This class does not extend Metadata, so
    // it has no fullName and is not polymorphic through Metadata's list.
    @XmlSchemaType(name = "string")
    protected DefinitionCreationType creationType;
    // This is a Boolean wrapper rather than a primitive. An absent element stays null, so "not
    // sent" is distinct from false.
    protected Boolean isEnabled;
    protected String objectCategory;

    /**
     * Gets the value of the creationType property.
     * 
     * @return
     *     possible object is
     *     {@link DefinitionCreationType }
     *     
     */
    public DefinitionCreationType getCreationType() {
        return creationType;
    }

    /**
     * Sets the value of the creationType property.
     * 
     * @param value
     *     allowed object is
     *     {@link DefinitionCreationType }
     *     
     */
    public void setCreationType(DefinitionCreationType value) {
        this.creationType = value;
    }

    /**
     * Gets the value of the isEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsEnabled() {
        // The getter name follows the JAXB "is" prefix for Boolean properties, which produces
        // isIsEnabled for a field already named isEnabled. It can return null, so unboxing it
        // directly can throw a NullPointerException.
        return isEnabled;
    }

    /**
     * Sets the value of the isEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsEnabled(Boolean value) {
        // Passing null leaves the element out when marshalling, which is different from sending
        // false.
        this.isEnabled = value;
    }

    /**
     * Gets the value of the objectCategory property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getObjectCategory() {
        return objectCategory;
    }

    /**
     * Sets the value of the objectCategory property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setObjectCategory(String value) {
        this.objectCategory = value;
    }

}
