package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CMSConnectLanguage complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="CMSConnectLanguage"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="cmsLanguage" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="language" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CMSConnectLanguage", propOrder = {
        "cmsLanguage",
        "language"
})
public class CMSConnectLanguage {

    // Both elements are required plain strings and are written in the order cmsLanguage, then
    // language. The class does not check either value or relate the two. Each stays null until
    // set, and the setters accept null.
    @XmlElement(required = true)
    protected String cmsLanguage;
    @XmlElement(required = true)
    protected String language;

    /**
     * Gets the value of the cmsLanguage property.
     *
     * @return possible object is {@link String }
     */
    public String getCmsLanguage() {
        return cmsLanguage;
    }

    /**
     * Sets the value of the cmsLanguage property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setCmsLanguage(String value) {
        this.cmsLanguage = value;
    }

    /**
     * Gets the value of the language property.
     *
     * @return possible object is {@link String }
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Sets the value of the language property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setLanguage(String value) {
        this.language = value;
    }

}
