package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RegisteredExternalService complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RegisteredExternalService">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="configUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="documentationUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="extensionPointName" type="{http://soap.sforce.com/2006/04/metadata}ExtensionPointName" minOccurs="0"/>
 *         &lt;element name="externalServiceProvider" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="externalServiceProviderType" type="{http://soap.sforce.com/2006/04/metadata}RegistryProviderType"/>
 *         &lt;element name="isProtected" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegisteredExternalService", propOrder = {
    "configUrl",
    "documentationUrl",
    "extensionPointName",
    "externalServiceProvider",
    "externalServiceProviderType",
    "isProtected",
    "masterLabel"
})
public class RegisteredExternalService
    extends Metadata
{

    // The URLs are plain strings that nothing here parses or validates. Null omits each element.
    protected String configUrl;
    protected String documentationUrl;
    // This optional enum is written as its string value, and null omits it.
    @XmlSchemaType(name = "string")
    protected ExtensionPointName extensionPointName;
    // The provider is required in the schema, but it is an unchecked string and the setter accepts
    // null.
    @XmlElement(required = true)
    protected String externalServiceProvider;
    // This required enum is written as its string form, for example PRICE as Price.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected RegistryProviderType externalServiceProviderType;
    // The field is boxed so that absence is distinct from false.
    protected Boolean isProtected;
    // The schema requires masterLabel, but nothing in this class enforces it.
    @XmlElement(required = true)
    protected String masterLabel;

    /**
     * Gets the value of the configUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConfigUrl() {
        return configUrl;
    }

    /**
     * Sets the value of the configUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConfigUrl(String value) {
        this.configUrl = value;
    }

    /**
     * Gets the value of the documentationUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocumentationUrl() {
        return documentationUrl;
    }

    /**
     * Sets the value of the documentationUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocumentationUrl(String value) {
        this.documentationUrl = value;
    }

    /**
     * Gets the value of the extensionPointName property.
     * 
     * @return
     *     possible object is
     *     {@link ExtensionPointName }
     *     
     */
    public ExtensionPointName getExtensionPointName() {
        return extensionPointName;
    }

    /**
     * Sets the value of the extensionPointName property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExtensionPointName }
     *     
     */
    public void setExtensionPointName(ExtensionPointName value) {
        this.extensionPointName = value;
    }

    /**
     * Gets the value of the externalServiceProvider property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExternalServiceProvider() {
        return externalServiceProvider;
    }

    /**
     * Sets the value of the externalServiceProvider property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExternalServiceProvider(String value) {
        this.externalServiceProvider = value;
    }

    /**
     * Gets the value of the externalServiceProviderType property.
     * 
     * @return
     *     possible object is
     *     {@link RegistryProviderType }
     *     
     */
    public RegistryProviderType getExternalServiceProviderType() {
        // This may be null on a new object even though the element is required.
        return externalServiceProviderType;
    }

    /**
     * Sets the value of the externalServiceProviderType property.
     * 
     * @param value
     *     allowed object is
     *     {@link RegistryProviderType }
     *     
     */
    public void setExternalServiceProviderType(RegistryProviderType value) {
        this.externalServiceProviderType = value;
    }

    /**
     * Gets the value of the isProtected property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsProtected() {
        // This may be null, so unboxing without a check throws NullPointerException.
        return isProtected;
    }

    /**
     * Sets the value of the isProtected property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsProtected(Boolean value) {
        this.isProtected = value;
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

}
