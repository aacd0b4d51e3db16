package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for FlowFerovTranslation complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FlowFerovTranslation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="complexValues" type="{http://soap.sforce.com/2006/04/metadata}FlowComplexLiteralTranslation" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="stringValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowFerovTranslation", propOrder = {
    "complexValues",
    "stringValue"
})
public class FlowFerovTranslation {

    // The list has no setter and starts null. Both null and empty produce no complexValues
    // elements, and entries are written in list order, ahead of stringValue.
    protected List<FlowComplexLiteralTranslation> complexValues;
    // Optional. When the field is null the element is left out of the XML.
    protected String stringValue;

    /**
     * Gets the value of the complexValues property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the complexValues property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getComplexValues().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowComplexLiteralTranslation }
     * 
     * 
     */
    public List<FlowComplexLiteralTranslation> getComplexValues() {
        // Created on first read so callers can add items straight away. The returned list is the
        // stored one, so later additions appear in the marshalled output.
        if (complexValues == null) {
            complexValues = new ArrayList<FlowComplexLiteralTranslation>();
        }
        return this.complexValues;
    }

    /**
     * Gets the value of the stringValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStringValue() {
        return stringValue;
    }

    /**
     * Sets the value of the stringValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStringValue(String value) {
        this.stringValue = value;
    }

}
