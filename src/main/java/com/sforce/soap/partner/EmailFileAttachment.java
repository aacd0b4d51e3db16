package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.JAXBElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElementRef;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Binary file value of the email attachment.
 * <p>
 * <p>
 * <p>
 * <p>
 * Java class for EmailFileAttachment complex type.
 * <p>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="EmailFileAttachment">
 *   &lt;complexContent>
 *     &lt;sequence>
 *       &lt;element name="body" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;element name="contentType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;element name="fileName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;element name="id" type="{urn:partner.soap.sforce.com}ID" minOccurs="0"/>
 *       &lt;element name="inline" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *     &lt;/sequence>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailFileAttachment", propOrder = {
    "body",
    "contentType",
    "fileName",
    "id",
    "inline"
})
public class EmailFileAttachment {

    // Optional elements are wrapped in JAXBElement. A null field means the element is left out,
    // while a JAXBElement with a nil value writes the element marked nil. The byte array is
    // written as base64Binary text.
    @XmlElementRef(name = "body", namespace = "urn:partner.soap.sforce.com", type = JAXBElement.class)
    protected JAXBElement<byte[]> body;
    @XmlElementRef(name = "contentType", namespace = "urn:partner.soap.sforce.com", type = JAXBElement.class)
    protected JAXBElement<String> contentType;
    // fileName is the only element the schema requires, but null is still accepted here.
    @XmlElement(required = true)
    protected String fileName;
    // The element is written under the QName carried by the JAXBElement. The name and namespace
    // must stay id and urn:partner.soap.sforce.com, or the element is not recognized.
    @XmlElementRef(name = "id", namespace = "urn:partner.soap.sforce.com", type = JAXBElement.class)
    protected JAXBElement<String> id;
    // This is a plain Boolean, not a JAXBElement, so null means inline is left out, with no
    // separate nil state.
    protected Boolean inline;

    /**
     * Gets the value of the body property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link byte[]
     * }{@code >}
     * 
     */
    public JAXBElement<byte[]> getBody() {
        return body;
    }

    /**
     * Sets the value of the body property.
     * 
     * @param value
     *     allowed object is {@link JAXBElement }{@code <}{@link byte[]
     * }{@code >}
     * 
     */
    public void setBody(JAXBElement<byte[]> value) {
        // The wrapper passed in should carry the QName body in urn:partner.soap.sforce.com, since
        // that name decides which element is marshalled.
        this.body = value;
    }

    /**
     * Gets the value of the contentType property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String
     * }{@code >}
     * 
     */
    public JAXBElement<String> getContentType() {
        return contentType;
    }

    /**
     * Sets the value of the contentType property.
     * 
     * @param value
     *     allowed object is {@link JAXBElement }{@code <}{@link String
     * }{@code >}
     * 
     */
    public void setContentType(JAXBElement<String> value) {
        this.contentType = value;
    }

    /**
     * Gets the value of the fileName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Sets the value of the fileName property.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setFileName(String value) {
        this.fileName = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String
     * }{@code >}
     * 
     */
    public JAXBElement<String> getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is {@link JAXBElement }{@code <}{@link String
     * }{@code >}
     * 
     */
    public void setId(JAXBElement<String> value) {
        this.id = value;
    }

    /**
     * Gets the value of the inline property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isInline() {
        // This can return null when inline was never set or was absent. Unboxing it directly in a
        // condition then throws a NullPointerException.
        return inline;
    }

    /**
     * Sets the value of the inline property.
     * 
     * @param value
     *     allowed object is {@link Boolean }
     * 
     */
    public void setInline(Boolean value) {
        this.inline = value;
    }

}
