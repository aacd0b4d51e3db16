package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for FieldInstance complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FieldInstance">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fieldInstanceProperties" type="{http://soap.sforce.com/2006/04/metadata}FieldInstanceProperty" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="fieldItem" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="identifier" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="visibilityRule" type="{http://soap.sforce.com/2006/04/metadata}UiFormulaRule" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldInstance", propOrder = {
    "fieldInstanceProperties",
    "fieldItem",
    "identifier",
    "visibilityRule"
})
public class FieldInstance {

    // There is no setter; the list is created lazily by its getter. After unmarshalling a document
    // with no fieldInstanceProperties, this field may still be null.
    protected List<FieldInstanceProperty> fieldInstanceProperties;
    // Required, and second in propOrder after any property elements. Null is not rejected here.
    @XmlElement(required = true)
    protected String fieldItem;
    // Optional. Null omits the identifier element.
    protected String identifier;
    protected UiFormulaRule visibilityRule;

    /**
     * Gets the value of the fieldInstanceProperties property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fieldInstanceProperties property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFieldInstanceProperties().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FieldInstanceProperty }
     * 
     * 
     */
    public List<FieldInstanceProperty> getFieldInstanceProperties() {
        // Creating the list on first access means callers never see null and can add to it
        // directly.
        if (fieldInstanceProperties == null) {
            fieldInstanceProperties = new ArrayList<FieldInstanceProperty>();
        }
        // The live list is returned, and its contents are what gets marshalled. An empty list
        // writes no fieldInstanceProperties elements.
        return this.fieldInstanceProperties;
    }

    /**
     * Gets the value of the fieldItem property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFieldItem() {
        return fieldItem;
    }

    /**
     * Sets the value of the fieldItem property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFieldItem(String value) {
        this.fieldItem = value;
    }

    /**
     * Gets the value of the identifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Sets the value of the identifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdentifier(String value) {
        this.identifier = value;
    }

    /**
     * Gets the value of the visibilityRule property.
     * 
     * @return
     *     possible object is
     *     {@link UiFormulaRule }
     *     
     */
    public UiFormulaRule getVisibilityRule() {
        return visibilityRule;
    }

    /**
     * Sets the value of the visibilityRule property.
     * 
     * @param value
     *     allowed object is
     *     {@link UiFormulaRule }
     *     
     */
    public void setVisibilityRule(UiFormulaRule value) {
        // The rule object is stored by reference, so later changes to it show up in this instance.
        // Null omits visibilityRule.
        this.visibilityRule = value;
    }

}
