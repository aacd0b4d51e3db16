package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NetworkBranding complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NetworkBranding">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}MetadataWithContent">
 *       &lt;sequence>
 *         &lt;element name="loginFooterText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="loginLogo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="loginLogoName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="loginQuaternaryColor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="loginRightFrameUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="network" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="pageFooter" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="pageHeader" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="primaryColor" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="primaryComplementColor" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="quaternaryColor" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="quaternaryComplementColor" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="secondaryColor" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="staticLogoImageUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tertiaryColor" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="tertiaryComplementColor" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="zeronaryColor" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="zeronaryComplementColor" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NetworkBranding", propOrder = {
    "loginFooterText",
    "loginLogo",
    "loginLogoName",
    "loginQuaternaryColor",
    "loginRightFrameUrl",
    "network",
    "pageFooter",
    "pageHeader",
    "primaryColor",
    "primaryComplementColor",
    "quaternaryColor",
    "quaternaryComplementColor",
    "secondaryColor",
    "staticLogoImageUrl",
    "tertiaryColor",
    "tertiaryComplementColor",
    "zeronaryColor",
    "zeronaryComplementColor"
})
public class NetworkBranding
    extends MetadataWithContent
{

    // Each field is bound directly because of XmlAccessType.FIELD, so the field name is the XML
    // element name. Every field must also appear in propOrder above, or JAXB context creation
    // fails with an annotation error.
    protected String loginFooterText;
    // The optional elements (minOccurs 0) stay null until set. A null field is left out of the
    // marshalled XML; no empty element is written for it.
    protected String loginLogo;
    protected String loginLogoName;
    protected String loginQuaternaryColor;
    protected String loginRightFrameUrl;
    protected String network;
    protected String pageFooter;
    protected String pageHeader;
    // required = true shapes the schema, but nothing in this class enforces it. The setters accept
    // null, and a null required colour is omitted on marshalling, so the output no longer matches
    // the schema sequence above.
    @XmlElement(required = true)
    protected String primaryColor;
    @XmlElement(required = true)
    protected String primaryComplementColor;
    // The colour fields are plain strings. No format, length or emptiness check happens anywhere
    // in this class.
    @XmlElement(required = true)
    protected String quaternaryColor;
    @XmlElement(required = true)
    protected String quaternaryComplementColor;
    @XmlElement(required = true)
    protected String secondaryColor;
    // This field is optional even though it sits between required colour fields. Its position
    // comes from propOrder, which must keep the same order as the schema sequence.
    protected String staticLogoImageUrl;
    @XmlElement(required = true)
    protected String tertiaryColor;
    @XmlElement(required = true)
    protected String tertiaryComplementColor;
    // The zeronary pair is required like the other colours, so leaving it null gives output that
    // does not match the schema.
    @XmlElement(required = true)
    protected String zeronaryColor;
    @XmlElement(required = true)
    protected String zeronaryComplementColor;

    /**
     * Gets the value of the loginFooterText property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLoginFooterText() {
        // This getter returns the stored reference. Null means the element was absent when
        // unmarshalled or was never set.
        return loginFooterText;
    }

    /**
     * Sets the value of the loginFooterText property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLoginFooterText(String value) {
        // The value is stored without a check, so null, empty or any other string is accepted.
        this.loginFooterText = value;
    }

    /**
     * Gets the value of the loginLogo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLoginLogo() {
        return loginLogo;
    }

    /**
     * Sets the value of the loginLogo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLoginLogo(String value) {
        this.loginLogo = value;
    }

    /**
     * Gets the value of the loginLogoName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLoginLogoName() {
        return loginLogoName;
    }

    /**
     * Sets the value of the loginLogoName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLoginLogoName(String value) {
        this.loginLogoName = value;
    }

    /**
     * Gets the value of the loginQuaternaryColor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLoginQuaternaryColor() {
        return loginQuaternaryColor;
    }

    /**
     * Sets the value of the loginQuaternaryColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLoginQuaternaryColor(String value) {
        this.loginQuaternaryColor = value;
    }

    /**
     * Gets the value of the loginRightFrameUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLoginRightFrameUrl() {
        return loginRightFrameUrl;
    }

    /**
     * Sets the value of the loginRightFrameUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLoginRightFrameUrl(String value) {
        this.loginRightFrameUrl = value;
    }

    /**
     * Gets the value of the network property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNetwork() {
        return network;
    }

    /**
     * Sets the value of the network property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNetwork(String value) {
        this.network = value;
    }

    /**
     * Gets the value of the pageFooter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPageFooter() {
        return pageFooter;
    }

    /**
     * Sets the value of the pageFooter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPageFooter(String value) {
        this.pageFooter = value;
    }

    /**
     * Gets the value of the pageHeader property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPageHeader() {
        return pageHeader;
    }

    /**
     * Sets the value of the pageHeader property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPageHeader(String value) {
        this.pageHeader = value;
    }

    /**
     * Gets the value of the primaryColor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrimaryColor() {
        // This getter can return null even though the element is required, because the setter and
        // the unmarshaller do not reject a missing value.
        return primaryColor;
    }

    /**
     * Sets the value of the primaryColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrimaryColor(String value) {
        // Passing null clears a required colour. The object will then marshal without it, and no
        // exception is raised here.
        this.primaryColor = value;
    }

    /**
     * Gets the value of the primaryComplementColor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrimaryComplementColor() {
        return primaryComplementColor;
    }

    /**
     * Sets the value of the primaryComplementColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrimaryComplementColor(String value) {
        this.primaryComplementColor = value;
    }

    /**
     * Gets the value of the quaternaryColor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuaternaryColor() {
        return quaternaryColor;
    }

    /**
     * Sets the value of the quaternaryColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuaternaryColor(String value) {
        this.quaternaryColor = value;
    }

    /**
     * Gets the value of the quaternaryComplementColor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuaternaryComplementColor() {
        return quaternaryComplementColor;
    }

    /**
     * Sets the value of the quaternaryComplementColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuaternaryComplementColor(String value) {
        this.quaternaryComplementColor = value;
    }

    /**
     * Gets the value of the secondaryColor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSecondaryColor() {
        return secondaryColor;
    }

    /**
     * Sets the value of the secondaryColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSecondaryColor(String value) {
        this.secondaryColor = value;
    }

    /**
     * Gets the value of the staticLogoImageUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStaticLogoImageUrl() {
        return staticLogoImageUrl;
    }

    /**
     * Sets the value of the staticLogoImageUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStaticLogoImageUrl(String value) {
        this.staticLogoImageUrl = value;
    }

    /**
     * Gets the value of the tertiaryColor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTertiaryColor() {
        return tertiaryColor;
    }

    /**
     * Sets the value of the tertiaryColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTertiaryColor(String value) {
        this.tertiaryColor = value;
    }

    /**
     * Gets the value of the tertiaryComplementColor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTertiaryComplementColor() {
        return tertiaryComplementColor;
    }

    /**
     * Sets the value of the tertiaryComplementColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTertiaryComplementColor(String value) {
        this.tertiaryComplementColor = value;
    }

    /**
     * Gets the value of the zeronaryColor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getZeronaryColor() {
        return zeronaryColor;
    }

    /**
     * Sets the value of the zeronaryColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setZeronaryColor(String value) {
        // The value is stored as given, with no validation, the same as the other colour setters.
        this.zeronaryColor = value;
    }

    /**
     * Gets the value of the zeronaryComplementColor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getZeronaryComplementColor() {
        return zeronaryComplementColor;
    }

    /**
     * Sets the value of the zeronaryComplementColor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setZeronaryComplementColor(String value) {
        this.zeronaryComplementColor = value;
    }

}
