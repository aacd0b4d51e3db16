package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MilestoneType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MilestoneType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="recurrenceType" type="{http://soap.sforce.com/2006/04/metadata}MilestoneTypeRecurrenceType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MilestoneType", propOrder = {
    "description",
    "recurrenceType"
})
public class MilestoneType
    extends Metadata
{

    // Optional element; null means it is left out. In the XML it follows fullName from Metadata,
    // then recurrenceType, in the propOrder sequence.
    protected String description;
    // The enum is written as its xs:string lexical value. A value in a response that matches no
    // constant cannot be mapped to one.
    @XmlSchemaType(name = "string")
    protected MilestoneTypeRecurrenceType recurrenceType;

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the recurrenceType property.
     * 
     * @return
     *     possible object is
     *     {@link MilestoneTypeRecurrenceType }
     *     
     */
    public MilestoneTypeRecurrenceType getRecurrenceType() {
        return recurrenceType;
    }

    /**
     * Sets the value of the recurrenceType property.
     * 
     * @param value
     *     allowed object is
     *     {@link MilestoneTypeRecurrenceType }
     *     
     */
    public void setRecurrenceType(MilestoneTypeRecurrenceType value) {
        // Null clears the value, so the element is left out of the output.
        this.recurrenceType = value;
    }

}
