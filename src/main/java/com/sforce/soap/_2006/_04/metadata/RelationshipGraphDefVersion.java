package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RelationshipGraphDefVersion complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RelationshipGraphDefVersion">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="graphDefinition" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="graphType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RelationshipGraphDefVersion", propOrder = {
    "graphDefinition",
    "graphType"
})
public class RelationshipGraphDefVersion {

    // This type is not a Metadata subtype; RelationshipGraphDefinition holds it in a list. Both
    // strings are required, but neither is checked here.
    @XmlElement(required = true)
    protected String graphDefinition;
    // graphType is a free string rather than an enum, so any value is accepted.
    @XmlElement(required = true)
    protected String graphType;

    /**
     * Gets the value of the graphDefinition property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGraphDefinition() {
        return graphDefinition;
    }

    /**
     * Sets the value of the graphDefinition property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGraphDefinition(String value) {
        this.graphDefinition = value;
    }

    /**
     * Gets the value of the graphType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGraphType() {
        return graphType;
    }

    /**
     * Sets the value of the graphType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGraphType(String value) {
        this.graphType = value;
    }

}
