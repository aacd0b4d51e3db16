package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Field access: JAXB reads and writes the fields below directly, so each XML element name comes
 * from its field name and the getters and setters are bypassed. Every mapped field must be named
 * in propOrder. A field left out of it, or a listed name with no matching field, makes JAXB
 * context creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GatewayProviderPaymentMethodType", propOrder = {
    "comments",
    "gtwyProviderPaymentMethodType",
    "masterLabel",
    "paymentGatewayProvider",
    "paymentMethodType",
    "recordType"
})
public class GatewayProviderPaymentMethodType
    extends Metadata
{

    // A null field is left out of the marshalled XML. Null therefore means "not sent", which is
    // not the same as an empty string.
    protected String comments;
    protected String gtwyProviderPaymentMethodType;
    // Required only in the generated schema. The setter still accepts null, and nothing in this
    // class rejects it.
    @XmlElement(required = true)
    protected String masterLabel;
    // The provider and the payment method type are stored as plain strings. This class does not
    // check them against each other.
    protected String paymentGatewayProvider;
    protected String paymentMethodType;
    protected String recordType;

    /**
     * Gets the value of the comments property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComments() {
        return comments;
    }

    /**
     * Sets the value of the comments property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComments(String value) {
        this.comments = value;
    }

    /**
     * Gets the value of the gtwyProviderPaymentMethodType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGtwyProviderPaymentMethodType() {
        return gtwyProviderPaymentMethodType;
    }

    /**
     * Sets the value of the gtwyProviderPaymentMethodType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGtwyProviderPaymentMethodType(String value) {
        this.gtwyProviderPaymentMethodType = value;
    }

    /**
     * Gets the value of the masterLabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMasterLabel() {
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
     * Gets the value of the paymentGatewayProvider property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPaymentGatewayProvider() {
        return paymentGatewayProvider;
    }

    /**
     * Sets the value of the paymentGatewayProvider property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPaymentGatewayProvider(String value) {
        this.paymentGatewayProvider = value;
    }

    /**
     * Gets the value of the paymentMethodType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    /**
     * Sets the value of the paymentMethodType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPaymentMethodType(String value) {
        this.paymentMethodType = value;
    }

    /**
     * Gets the value of the recordType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRecordType() {
        return recordType;
    }

    /**
     * Sets the value of the recordType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRecordType(String value) {
        this.recordType = value;
    }

}
