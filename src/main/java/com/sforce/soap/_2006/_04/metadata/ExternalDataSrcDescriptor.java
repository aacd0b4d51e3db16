package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * 
 *             Describes the descriptor for the external data source.
 *         
 * 
 * <p>Java class for ExternalDataSrcDescriptor complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ExternalDataSrcDescriptor">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="customObject" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="descriptor" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="descriptorVersion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="developerName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="externalDataSource" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="subtype" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="systemVersion" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExternalDataSrcDescriptor", propOrder = {
    "customObject",
    "descriptor",
    "descriptorVersion",
    "developerName",
    "externalDataSource",
    "subtype",
    "systemVersion",
    "type"
})
public class ExternalDataSrcDescriptor
    extends Metadata
{

    // With field access all eight fields are bound directly as elements, written in propOrder
    // after the inherited Metadata elements. Any field change has to be mirrored in propOrder.
    protected String customObject;
    // descriptor, developerName and externalDataSource are required plain strings. Their setters
    // accept null and store the value as given.
    @XmlElement(required = true)
    protected String descriptor;
    protected String descriptorVersion;
    @XmlElement(required = true)
    protected String developerName;
    @XmlElement(required = true)
    protected String externalDataSource;
    // Both subtype and type are written through their @XmlEnumValue text. For example,
    // SCHEMA_TABLE_QUALIFIERS is written as "SchemaTableQualifiers".
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ExternalDataSrcDescSubtype subtype;
    // Primitive int, so it can never be null. An absent element reads as 0, and the field is
    // written on every marshal even if it was never set, unlike the Integer systemVersion in
    // ExternalServiceRegistration.
    protected int systemVersion;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ExternalDataSrcDescType type;

    /**
     * 
     *             The external data source descriptor custom object.
     *         
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomObject() {
        return customObject;
    }

    /**
     * Sets the value of the customObject property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomObject(String value) {
        this.customObject = value;
    }

    /**
     * 
     *             The external data source descriptor.
     *         
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescriptor() {
        return descriptor;
    }

    /**
     * Sets the value of the descriptor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescriptor(String value) {
        this.descriptor = value;
    }

    /**
     * 
     *             The version of the descriptor.
     *         
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescriptorVersion() {
        return descriptorVersion;
    }

    /**
     * Sets the value of the descriptorVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescriptorVersion(String value) {
        this.descriptorVersion = value;
    }

    /**
     * 
     *             The developer name of the descriptor.
     *         
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeveloperName() {
        return developerName;
    }

    /**
     * Sets the value of the developerName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeveloperName(String value) {
        this.developerName = value;
    }

    /**
     * 
     *             The external data source of the descriptor.
     *         
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExternalDataSource() {
        return externalDataSource;
    }

    /**
     * Sets the value of the externalDataSource property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExternalDataSource(String value) {
        this.externalDataSource = value;
    }

    /**
     * 
     *             The subtype of the descriptor.
     *         
     * 
     * @return
     *     possible object is
     *     {@link ExternalDataSrcDescSubtype }
     *     
     */
    public ExternalDataSrcDescSubtype getSubtype() {
        return subtype;
    }

    /**
     * Sets the value of the subtype property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExternalDataSrcDescSubtype }
     *     
     */
    public void setSubtype(ExternalDataSrcDescSubtype value) {
        // No null check. Null leaves the required subtype unset.
        this.subtype = value;
    }

    /**
     * 
     *             The system version of the descriptor.
     *         
     * 
     */
    public int getSystemVersion() {
        // Returns 0 when the value was never set, which cannot be told apart from an explicit 0.
        return systemVersion;
    }

    /**
     * Sets the value of the systemVersion property.
     * 
     */
    public void setSystemVersion(int value) {
        this.systemVersion = value;
    }

    /**
     * 
     *             The type of the descriptor.
     *         
     * 
     * @return
     *     possible object is
     *     {@link ExternalDataSrcDescType }
     *     
     */
    public ExternalDataSrcDescType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExternalDataSrcDescType }
     *     
     */
    public void setType(ExternalDataSrcDescType value) {
        // Null is accepted and leaves the required type unset.
        this.type = value;
    }

}
