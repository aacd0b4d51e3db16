package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * 
 *             The parameter that makes up the external credential.
 *         
 * 
 * <p>Java class for ExternalCredentialParameter complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ExternalCredentialParameter">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="authProvider" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="parameterName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="parameterType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="parameterValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="principal" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="sequenceNumber" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExternalCredentialParameter", propOrder = {
    "authProvider",
    "description",
    "parameterName",
    "parameterType",
    "parameterValue",
    "principal",
    "sequenceNumber"
})
public class ExternalCredentialParameter {

    // With field access these seven fields map one-to-one to elements, written in propOrder.
    // Adding or renaming a field requires the same change in propOrder.
    protected String authProvider;
    protected String description;
    // Only parameterName and parameterType are marked required. The other fields are optional and
    // omitted when null.
    @XmlElement(required = true)
    protected String parameterName;
    // Bound as a schema string, so NAMED_PRINCIPAL is written as "NamedPrincipal", the text given
    // in its @XmlEnumValue.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ExternalCredentialParamType parameterType;
    protected String parameterValue;
    protected String principal;
    // Integer rather than int, so an absent sequenceNumber stays null instead of becoming 0.
    protected Integer sequenceNumber;

    /**
     * 
     *             The name of the auth provider.
     *         
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthProvider() {
        return authProvider;
    }

    /**
     * Sets the value of the authProvider property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthProvider(String value) {
        this.authProvider = value;
    }

    /**
     * 
     *             Description for the parameter.
     *         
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
     * 
     *             The name of the parameter.
     *         
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParameterName() {
        return parameterName;
    }

    /**
     * Sets the value of the parameterName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParameterName(String value) {
        // No null check. Null leaves the required parameterName unset.
        this.parameterName = value;
    }

    /**
     * 
     *             The type of parameter. Valid values are:
     *             - AuthProvider
     *             - AuthHeader
     *             - AuthParameter
     *             - NamedPrincipal
     *             - PerUserPrincipal
     *         
     * 
     * @return
     *     possible object is
     *     {@link ExternalCredentialParamType }
     *     
     */
    public ExternalCredentialParamType getParameterType() {
        return parameterType;
    }

    /**
     * Sets the value of the parameterType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExternalCredentialParamType }
     *     
     */
    public void setParameterType(ExternalCredentialParamType value) {
        // Null is accepted here as well and leaves the required parameterType unset.
        this.parameterType = value;
    }

    /**
     * 
     *             The value of the parameter.
     *         
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParameterValue() {
        return parameterValue;
    }

    /**
     * Sets the value of the parameterValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParameterValue(String value) {
        this.parameterValue = value;
    }

    /**
     * 
     *             The principal that relates to the credential.
     *         
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrincipal() {
        return principal;
    }

    /**
     * Sets the value of the principal property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrincipal(String value) {
        this.principal = value;
    }

    /**
     * 
     *             The sequence number of the parameter.
     *         
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSequenceNumber() {
        // May return null when the element was absent. Auto-unboxing the result to int would then
        // throw NullPointerException.
        return sequenceNumber;
    }

    /**
     * Sets the value of the sequenceNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSequenceNumber(Integer value) {
        this.sequenceNumber = value;
    }

}
