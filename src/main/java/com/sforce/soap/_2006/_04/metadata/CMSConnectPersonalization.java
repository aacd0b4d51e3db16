package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CMSConnectPersonalization complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="CMSConnectPersonalization"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="connectorPage" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="connectorPageAsset" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CMSConnectPersonalization", propOrder = {
        "connectorPage",
        "connectorPageAsset"
})
public class CMSConnectPersonalization {

    // Both elements are required plain strings and are written in propOrder, connectorPage first.
    // No format check is made on either. Each field starts as null, and nothing in this class
    // stops a null from being written out.
    @XmlElement(required = true)
    protected String connectorPage;
    @XmlElement(required = true)
    protected String connectorPageAsset;

    /**
     * Gets the value of the connectorPage property.
     *
     * @return possible object is {@link String }
     */
    public String getConnectorPage() {
        return connectorPage;
    }

    /**
     * Sets the value of the connectorPage property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setConnectorPage(String value) {
        this.connectorPage = value;
    }

    /**
     * Gets the value of the connectorPageAsset property.
     *
     * @return possible object is {@link String }
     */
    public String getConnectorPageAsset() {
        return connectorPageAsset;
    }

    /**
     * Sets the value of the connectorPageAsset property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setConnectorPageAsset(String value) {
        this.connectorPageAsset = value;
    }

}
