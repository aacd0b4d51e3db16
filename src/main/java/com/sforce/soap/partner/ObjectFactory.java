/*
 * Declares three element names that the binding uses when a property in EmailFileAttachment is
 * wrapped in JAXBElement. Each factory method returns a wrapper that carries the element name, the
 * declared type, the scope class and the value together.
 */
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.JAXBElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElementDecl;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * Declares the elements that the JAXBElement properties of this package refer to, each scoped
 * to the class that holds the property.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * All three names share one namespace and differ only in the local part.
     */
    private final static QName _EmailFileAttachmentBody_QNAME = new QName("urn:partner.soap.sforce.com", "body");
    private final static QName _EmailFileAttachmentContentType_QNAME = new QName("urn:partner.soap.sforce.com", "contentType");
    private final static QName _EmailFileAttachmentId_QNAME = new QName("urn:partner.soap.sforce.com", "id");

    /**
     * Empty public constructor so the binding can create the registry by reflection.
     */
    public ObjectFactory() {
    }

    /**
     * The scope limits this declaration to properties of EmailFileAttachment, so a "body" element
     * in another class is not bound by it.
     */
    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "body", scope = EmailFileAttachment.class)
    public JAXBElement<byte[]> createEmailFileAttachmentBody(byte[] value) {
        // The arguments are the name, the declared type, the scope and the value, in that order,
        // and they must match the annotation above.
        return new JAXBElement<byte[]>(_EmailFileAttachmentBody_QNAME, byte[].class, EmailFileAttachment.class, value);
    }

    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "contentType", scope = EmailFileAttachment.class)
    public JAXBElement<String> createEmailFileAttachmentContentType(String value) {
        return new JAXBElement<String>(_EmailFileAttachmentContentType_QNAME, String.class, EmailFileAttachment.class, value);
    }

    @XmlElementDecl(namespace = "urn:partner.soap.sforce.com", name = "id", scope = EmailFileAttachment.class)
    public JAXBElement<String> createEmailFileAttachmentId(String value) {
        return new JAXBElement<String>(_EmailFileAttachmentId_QNAME, String.class, EmailFileAttachment.class, value);
    }

}
