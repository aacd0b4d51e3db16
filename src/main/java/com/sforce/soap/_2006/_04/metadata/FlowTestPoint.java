package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;


/**
 * <p>Java class for FlowTestPoint complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FlowTestPoint">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="assertions" type="{http://soap.sforce.com/2006/04/metadata}FlowTestAssertion" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="elementApiName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="parameters" type="{http://soap.sforce.com/2006/04/metadata}FlowTestParameter" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowTestPoint", propOrder = {
    "assertions",
    "elementApiName",
    "parameters"
})
public class FlowTestPoint {

    // With FIELD access these field names are the XML element names. They must match the propOrder
    // entries, and elements are written in that order.
    protected List<FlowTestAssertion> assertions;
    // The schema marks this required, yet nothing here rejects null. A null name is simply not
    // written.
    @XmlElement(required = true)
    protected String elementApiName;
    protected List<FlowTestParameter> parameters;

    /**
     * Gets the value of the assertions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the assertions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAssertions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowTestAssertion }
     * 
     * 
     */
    public List<FlowTestAssertion> getAssertions() {
        // The list is created on first access, so callers never get null; the field stays null
        // until then. There is no setter, so callers change the content through the returned list.
        if (assertions == null) {
            assertions = new ArrayList<FlowTestAssertion>();
        }
        return this.assertions;
    }

    /**
     * Gets the value of the elementApiName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getElementApiName() {
        return elementApiName;
    }

    /**
     * Sets the value of the elementApiName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setElementApiName(String value) {
        this.elementApiName = value;
    }

    /**
     * Gets the value of the parameters property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the parameters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParameters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowTestParameter }
     * 
     * 
     */
    public List<FlowTestParameter> getParameters() {
        // Same lazy creation as getAssertions. A null field and an empty list both leave no
        // parameters element in the output.
        if (parameters == null) {
            parameters = new ArrayList<FlowTestParameter>();
        }
        return this.parameters;
    }

}
