/*
 * Records an inbound certificate's expiry date, issuer, label and serial number for XML binding,
 * extending MetadataWithContent. All four fields are required elements, and the accessors only
 * store and return them.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InboundCertificate", propOrder = {
    "expirationDate",
    "issuer",
    "masterLabel",
    "serialId"
})
public class InboundCertificate
    extends MetadataWithContent
{

    // Declared with the XML schema date type. The setter stores the given XMLGregorianCalendar
    // reference as is, so later changes to that object show through.
    @XmlElement(required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar expirationDate;
    // Like the other required strings here, the setter accepts null, and nothing here enforces the
    // required marking.
    @XmlElement(required = true)
    protected String issuer;
    @XmlElement(required = true)
    protected String masterLabel;
    @XmlElement(required = true)
    protected String serialId;

    public XMLGregorianCalendar getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(XMLGregorianCalendar value) {
        this.expirationDate = value;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String value) {
        this.issuer = value;
    }

    public String getMasterLabel() {
        return masterLabel;
    }

    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String value) {
        this.serialId = value;
    }

}
