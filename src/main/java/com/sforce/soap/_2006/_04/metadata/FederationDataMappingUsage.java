package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.JAXBElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElementRef;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FederationDataMappingUsage complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FederationDataMappingUsage">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="createMapping" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="deleteMapping" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="readMapping" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="remoteObjectName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="remoteSchema" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="updateMapping" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="viewObjectName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="viewSchema" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FederationDataMappingUsage", propOrder = {
    "createMapping",
    "deleteMapping",
    "readMapping",
    "remoteObjectName",
    "remoteSchema",
    "updateMapping",
    "viewObjectName",
    "viewSchema"
})
public class FederationDataMappingUsage
    extends Metadata
{

    // The optional mappings are held as JAXBElement rather than String. A null field omits the
    // element. XmlElementRef marshals whatever name the wrapper carries, so the wrapper here must
    // be named createMapping in the metadata namespace.
    @XmlElementRef(name = "createMapping", namespace = "http://soap.sforce.com/2006/04/metadata", type = JAXBElement.class)
    protected JAXBElement<String> createMapping;
    // Same wrapper rule as createMapping. The name inside the JAXBElement must be deleteMapping.
    @XmlElementRef(name = "deleteMapping", namespace = "http://soap.sforce.com/2006/04/metadata", type = JAXBElement.class)
    protected JAXBElement<String> deleteMapping;
    // Required by the schema, but nothing here rejects null. A null value leaves the element out,
    // and the output no longer matches the schema sequence.
    @XmlElement(required = true)
    protected String readMapping;
    @XmlElement(required = true)
    protected String remoteObjectName;
    @XmlElement(required = true)
    protected String remoteSchema;
    // Same wrapper rule as createMapping; its name must be updateMapping. propOrder fixes its
    // place between remoteSchema and viewObjectName, so the sequence stays valid.
    @XmlElementRef(name = "updateMapping", namespace = "http://soap.sforce.com/2006/04/metadata", type = JAXBElement.class)
    protected JAXBElement<String> updateMapping;
    // Required like readMapping, and null is not rejected here either.
    @XmlElement(required = true)
    protected String viewObjectName;
    @XmlElement(required = true)
    protected String viewSchema;

    /**
     * Gets the value of the createMapping property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getCreateMapping() {
        // Returns null when createMapping was absent. Otherwise the string is reached through
        // getValue on the wrapper, not directly.
        return createMapping;
    }

    /**
     * Sets the value of the createMapping property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setCreateMapping(JAXBElement<String> value) {
        // Passing null drops the element on marshal. The caller's wrapper instance is stored by
        // reference, so later changes to it show up here.
        this.createMapping = value;
    }

    /**
     * Gets the value of the deleteMapping property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDeleteMapping() {
        return deleteMapping;
    }

    /**
     * Sets the value of the deleteMapping property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDeleteMapping(JAXBElement<String> value) {
        this.deleteMapping = value;
    }

    /**
     * Gets the value of the readMapping property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReadMapping() {
        return readMapping;
    }

    /**
     * Sets the value of the readMapping property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReadMapping(String value) {
        // Null is accepted even though readMapping is required. It yields a document missing a
        // mandatory element.
        this.readMapping = value;
    }

    /**
     * Gets the value of the remoteObjectName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRemoteObjectName() {
        return remoteObjectName;
    }

    /**
     * Sets the value of the remoteObjectName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRemoteObjectName(String value) {
        this.remoteObjectName = value;
    }

    /**
     * Gets the value of the remoteSchema property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRemoteSchema() {
        return remoteSchema;
    }

    /**
     * Sets the value of the remoteSchema property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRemoteSchema(String value) {
        this.remoteSchema = value;
    }

    /**
     * Gets the value of the updateMapping property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUpdateMapping() {
        // Null when updateMapping was absent, as with the other wrapped mappings.
        return updateMapping;
    }

    /**
     * Sets the value of the updateMapping property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUpdateMapping(JAXBElement<String> value) {
        this.updateMapping = value;
    }

    /**
     * Gets the value of the viewObjectName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getViewObjectName() {
        return viewObjectName;
    }

    /**
     * Sets the value of the viewObjectName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setViewObjectName(String value) {
        this.viewObjectName = value;
    }

    /**
     * Gets the value of the viewSchema property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getViewSchema() {
        return viewSchema;
    }

    /**
     * Sets the value of the viewSchema property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setViewSchema(String value) {
        this.viewSchema = value;
    }

}
