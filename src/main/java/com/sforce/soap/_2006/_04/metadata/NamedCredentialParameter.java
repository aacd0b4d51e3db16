package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * This type has no superclass. Its fields are bound directly and written in propOrder sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NamedCredentialParameter", propOrder = {
    "certificate",
    "description",
    "externalCredential",
    "outboundNetworkConnection",
    "parameterName",
    "parameterType",
    "parameterValue",
    "sequenceNumber"
})
public class NamedCredentialParameter {

    // This is a plain string. No lookup or existence check is made here.
    protected String certificate;
    protected String description;
    protected String externalCredential;
    protected String outboundNetworkConnection;
    // The schema requires both the name and the type. The setters still accept null, so nothing
    // here enforces that.
    @XmlElement(required = true)
    protected String parameterName;
    // The type is written as its string value, for example HTTP_HEADER becomes "HttpHeader".
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected NamedCredentialParamType parameterType;
    // This is optional and stored verbatim. Null omits the element.
    protected String parameterValue;
    // Null omits the element. The list in NamedCredential is not sorted by this number, so list
    // order and sequence numbers can differ.
    protected Integer sequenceNumber;

    /**
     * Gets the value of the certificate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCertificate() {
        return certificate;
    }

    /**
     * Sets the value of the certificate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCertificate(String value) {
        this.certificate = value;
    }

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
     * Gets the value of the externalCredential property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExternalCredential() {
        return externalCredential;
    }

    /**
     * Sets the value of the externalCredential property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExternalCredential(String value) {
        this.externalCredential = value;
    }

    /**
     * Gets the value of the outboundNetworkConnection property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOutboundNetworkConnection() {
        return outboundNetworkConnection;
    }

    /**
     * Sets the value of the outboundNetworkConnection property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOutboundNetworkConnection(String value) {
        this.outboundNetworkConnection = value;
    }

    /**
     * Gets the value of the parameterName property.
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
        // No check is made for null, empty or duplicate names across parameters.
        this.parameterName = value;
    }

    /**
     * Gets the value of the parameterType property.
     * 
     * @return
     *     possible object is
     *     {@link NamedCredentialParamType }
     *     
     */
    public NamedCredentialParamType getParameterType() {
        // This can be null if unset, even though the element is required.
        return parameterType;
    }

    /**
     * Sets the value of the parameterType property.
     * 
     * @param value
     *     allowed object is
     *     {@link NamedCredentialParamType }
     *     
     */
    public void setParameterType(NamedCredentialParamType value) {
        this.parameterType = value;
    }

    /**
     * Gets the value of the parameterValue property.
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
     * Gets the value of the sequenceNumber property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSequenceNumber() {
        // This may return null. Unboxing it to int throws NullPointerException.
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
