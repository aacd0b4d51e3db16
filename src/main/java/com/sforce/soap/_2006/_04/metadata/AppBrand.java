package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AppBrand complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AppBrand">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="footerColor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="headerColor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="logo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="logoVersion" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="shouldOverrideOrgTheme" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppBrand", propOrder = {
    "footerColor",
    "headerColor",
    "logo",
    "logoVersion",
    "shouldOverrideOrgTheme"
})
public class AppBrand {

    // Unlike the settings types, this class has no Metadata superclass. Its sequence therefore
    // holds only these five elements, in propOrder order.
    protected String footerColor;
    // Both colors are kept as plain strings, and this class checks no format.
    protected String headerColor;
    protected String logo;
    // Integer rather than int, so that a missing logoVersion stays null instead of becoming 0,
    // which would be marshalled as a real value.
    protected Integer logoVersion;
    protected Boolean shouldOverrideOrgTheme;

    /**
     * Gets the value of the footerColor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFooterColor() {
        return footerColor;
    }

    /**
     * Sets the value of the footerColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFooterColor(String value) {
        this.footerColor = value;
    }

    /**
     * Gets the value of the headerColor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHeaderColor() {
        return headerColor;
    }

    /**
     * Sets the value of the headerColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHeaderColor(String value) {
        this.headerColor = value;
    }

    /**
     * Gets the value of the logo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLogo() {
        return logo;
    }

    /**
     * Sets the value of the logo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLogo(String value) {
        this.logo = value;
    }

    /**
     * Gets the value of the logoVersion property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getLogoVersion() {
        return logoVersion;
    }

    /**
     * Sets the value of the logoVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setLogoVersion(Integer value) {
        // A null value removes the element on output, and there is no range check.
        this.logoVersion = value;
    }

    /**
     * Gets the value of the shouldOverrideOrgTheme property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isShouldOverrideOrgTheme() {
        // Returns Boolean under an is name. Null means unset, so unbox only after a null check.
        return shouldOverrideOrgTheme;
    }

    /**
     * Sets the value of the shouldOverrideOrgTheme property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShouldOverrideOrgTheme(Boolean value) {
        this.shouldOverrideOrgTheme = value;
    }

}
