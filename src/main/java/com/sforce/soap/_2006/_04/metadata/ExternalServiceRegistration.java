package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *             The external service registration.
 *         
 * 
 * <p>Java class for ExternalServiceRegistration complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ExternalServiceRegistration">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="label" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="namedCredential" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="operations" type="{http://soap.sforce.com/2006/04/metadata}ExternalServiceOperation" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="registrationProviderType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="schema" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="schemaType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="schemaUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="serviceBinding" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="systemVersion" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExternalServiceRegistration", propOrder = {
    "description",
    "label",
    "namedCredential",
    "operations",
    "registrationProviderType",
    "schema",
    "schemaType",
    "schemaUrl",
    "serviceBinding",
    "status",
    "systemVersion"
})
public class ExternalServiceRegistration
    extends Metadata
{

    // With field access these eleven fields map directly to elements, written in propOrder after
    // the inherited Metadata elements. Adding or renaming a field requires updating propOrder.
    protected String description;
    @XmlElement(required = true)
    protected String label;
    protected String namedCredential;
    // Stays null until getOperations() is first called. There is no setter.
    protected List<ExternalServiceOperation> operations;
    // registrationProviderType is the only enum-typed field in this class. It is written as
    // "MuleSoft" or "Custom", and a null value omits the element.
    @XmlSchemaType(name = "string")
    protected ExternalServiceRegistrationProviderType registrationProviderType;
    protected String schema;
    // schemaType and schemaUrl are plain strings stored as given. Nothing here checks their format
    // or content.
    protected String schemaType;
    protected String schemaUrl;
    protected String serviceBinding;
    // status is a plain String rather than an enum, so any text is accepted. Although required,
    // its setter does not reject null.
    @XmlElement(required = true)
    protected String status;
    // Integer, so an absent systemVersion stays null and is omitted when marshalled, rather than
    // defaulting to 0.
    protected Integer systemVersion;

    /**
     * 
     *             A description for an external service registration.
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
     *             The external service registration label.
     *         
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * 
     *             The named credential associated with the external service
     *             registration.
     *         
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNamedCredential() {
        return namedCredential;
    }

    /**
     * Sets the value of the namedCredential property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNamedCredential(String value) {
        this.namedCredential = value;
    }

    /**
     * 
     *             The operations of the external service registration.
     * 
     *             Gets the value of the operations property.
     * 
     *             <p>
     *             This accessor method returns a reference to the live list,
     *             not a snapshot. Therefore any modification you make to the
     *             returned list will be present inside the JAXB object.
     *             This is why there is not a <CODE>set</CODE> method for the operations property.
     * 
     *             <p>
     *             For example, to add a new item, do as follows:
     *             <pre>
     *                getOperations().add(newItem);
     *             </pre>
     * 
     * 
     *             <p>
     *             Objects of the following type(s) are allowed in the list
     *             {@link ExternalServiceOperation }
     * 
     * 
     */
    public List<ExternalServiceOperation> getOperations() {
        // Creates the list on first use, so callers never see null. The list returned is the live
        // field, so changes made through it are marshalled, and replacing it needs clear() and
        // addAll().
        if (operations == null) {
            operations = new ArrayList<ExternalServiceOperation>();
        }
        return this.operations;
    }

    /**
     * 
     *             The external service registration provider type.
     *         
     * 
     * @return
     *     possible object is
     *     {@link ExternalServiceRegistrationProviderType }
     *     
     */
    public ExternalServiceRegistrationProviderType getRegistrationProviderType() {
        return registrationProviderType;
    }

    /**
     * Sets the value of the registrationProviderType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExternalServiceRegistrationProviderType }
     *     
     */
    public void setRegistrationProviderType(ExternalServiceRegistrationProviderType value) {
        // Null is allowed, since the element is optional, and removes it from the output.
        this.registrationProviderType = value;
    }

    /**
     * 
     *             The external service registration schema.
     *         
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSchema() {
        return schema;
    }

    /**
     * Sets the value of the schema property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSchema(String value) {
        this.schema = value;
    }

    /**
     * 
     *             The external service registration schema type.
     *         
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSchemaType() {
        return schemaType;
    }

    /**
     * Sets the value of the schemaType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSchemaType(String value) {
        this.schemaType = value;
    }

    /**
     * 
     *             The external service registration schema URL
     *         
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSchemaUrl() {
        return schemaUrl;
    }

    /**
     * Sets the value of the schemaUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSchemaUrl(String value) {
        this.schemaUrl = value;
    }

    /**
     * 
     *             The external service registration service binding.
     *         
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServiceBinding() {
        return serviceBinding;
    }

    /**
     * Sets the value of the serviceBinding property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServiceBinding(String value) {
        this.serviceBinding = value;
    }

    /**
     * 
     *             The status of the external service registration.
     *         
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatus(String value) {
        // No null check. Null leaves the required status unset.
        this.status = value;
    }

    /**
     * 
     *             The system version of the external service registration.
     *         
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSystemVersion() {
        // May return null when the element was absent. Unboxing the result to int would then throw
        // NullPointerException.
        return systemVersion;
    }

    /**
     * Sets the value of the systemVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSystemVersion(Integer value) {
        this.systemVersion = value;
    }

}
