package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PortalsSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PortalsSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="clickjackSSPLoginPage" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="redirectPortalLoginToHttps" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PortalsSettings", propOrder = {
    "clickjackSSPLoginPage",
    "redirectPortalLoginToHttps"
})
public class PortalsSettings
    extends Metadata
{

    // JAXB binds these fields directly, so logic added to the accessors below is skipped during
    // marshalling and unmarshalling. Field names must stay equal to the propOrder entries, which
    // also fix the element order in the XML.
    protected Boolean clickjackSSPLoginPage;
    protected Boolean redirectPortalLoginToHttps;

    /**
     * Gets the value of the clickjackSSPLoginPage property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isClickjackSSPLoginPage() {
        // Returns null when the element was absent; unboxing that straight into a boolean throws
        // NullPointerException.
        return clickjackSSPLoginPage;
    }

    /**
     * Sets the value of the clickjackSSPLoginPage property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setClickjackSSPLoginPage(Boolean value) {
        // Passing null leaves the element out of the output, which is not the same as sending
        // false.
        this.clickjackSSPLoginPage = value;
    }

    /**
     * Gets the value of the redirectPortalLoginToHttps property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isRedirectPortalLoginToHttps() {
        return redirectPortalLoginToHttps;
    }

    /**
     * Sets the value of the redirectPortalLoginToHttps property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRedirectPortalLoginToHttps(Boolean value) {
        this.redirectPortalLoginToHttps = value;
    }

}
