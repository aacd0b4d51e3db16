package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AppointmentAssignmentPolicy complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AppointmentAssignmentPolicy">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="policyApplicableDuration" type="{http://soap.sforce.com/2006/04/metadata}PolicyApplicableDuration"/>
 *         &lt;element name="policyType" type="{http://soap.sforce.com/2006/04/metadata}AssignmentPolicyType"/>
 *         &lt;element name="utilizationFactor" type="{http://soap.sforce.com/2006/04/metadata}UtilizationFactor"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppointmentAssignmentPolicy", propOrder = {
    "masterLabel",
    "policyApplicableDuration",
    "policyType",
    "utilizationFactor"
})
public class AppointmentAssignmentPolicy
    extends Metadata
{

    // All four elements are required by the schema, yet every setter accepts null and nothing here
    // enforces the rule.
    @XmlElement(required = true)
    protected String masterLabel;
    // XmlSchemaType(name = "string") maps this property to xs:string in the schema, so its value
    // travels as text.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected PolicyApplicableDuration policyApplicableDuration;
    // policyType and utilizationFactor use the same string mapping, so any change to their types
    // must keep a string form.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected AssignmentPolicyType policyType;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected UtilizationFactor utilizationFactor;

    /**
     * Gets the value of the masterLabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMasterLabel() {
        // Like the settings types, this class extends Metadata, so these four elements follow the
        // base type's elements in the XML sequence.
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the policyApplicableDuration property.
     * 
     * @return
     *     possible object is
     *     {@link PolicyApplicableDuration }
     *     
     */
    public PolicyApplicableDuration getPolicyApplicableDuration() {
        return policyApplicableDuration;
    }

    /**
     * Sets the value of the policyApplicableDuration property.
     * 
     * @param value
     *     allowed object is
     *     {@link PolicyApplicableDuration }
     *     
     */
    public void setPolicyApplicableDuration(PolicyApplicableDuration value) {
        this.policyApplicableDuration = value;
    }

    /**
     * Gets the value of the policyType property.
     * 
     * @return
     *     possible object is
     *     {@link AssignmentPolicyType }
     *     
     */
    public AssignmentPolicyType getPolicyType() {
        return policyType;
    }

    /**
     * Sets the value of the policyType property.
     * 
     * @param value
     *     allowed object is
     *     {@link AssignmentPolicyType }
     *     
     */
    public void setPolicyType(AssignmentPolicyType value) {
        this.policyType = value;
    }

    /**
     * Gets the value of the utilizationFactor property.
     * 
     * @return
     *     possible object is
     *     {@link UtilizationFactor }
     *     
     */
    public UtilizationFactor getUtilizationFactor() {
        return utilizationFactor;
    }

    /**
     * Sets the value of the utilizationFactor property.
     * 
     * @param value
     *     allowed object is
     *     {@link UtilizationFactor }
     *     
     */
    public void setUtilizationFactor(UtilizationFactor value) {
        // Setting null here leaves an object that no longer meets the required utilizationFactor
        // rule.
        this.utilizationFactor = value;
    }

}
