package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for CMSConnectSource complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="CMSConnectSource"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="cmsConnectAsset" type="{http://soap.sforce.com/2006/04/metadata}CMSConnectAsset" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="cmsConnectLanguage" type="{http://soap.sforce.com/2006/04/metadata}CMSConnectLanguage" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="cmsConnectPersonalization" type="{http://soap.sforce.com/2006/04/metadata}CMSConnectPersonalization" minOccurs="0"/&gt;
 *         &lt;element name="cmsConnectResourceType" type="{http://soap.sforce.com/2006/04/metadata}CMSConnectResourceType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="connectionType" type="{http://soap.sforce.com/2006/04/metadata}CMSSourceConnectionType"/&gt;
 *         &lt;element name="cssScope" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="developerName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="languageEnabled" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="namedCredential" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="personalizationEnabled" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="rootPath" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="sortOrder" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="status" type="{http://soap.sforce.com/2006/04/metadata}CMSConnectionStatus"/&gt;
 *         &lt;element name="type" type="{http://soap.sforce.com/2006/04/metadata}CMSConnectionSourceType"/&gt;
 *         &lt;element name="websiteUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CMSConnectSource", propOrder = {
        "cmsConnectAsset",
        "cmsConnectLanguage",
        "cmsConnectPersonalization",
        "cmsConnectResourceType",
        "connectionType",
        "cssScope",
        "developerName",
        "languageEnabled",
        "masterLabel",
        "namedCredential",
        "personalizationEnabled",
        "rootPath",
        "sortOrder",
        "status",
        "type",
        "websiteUrl"
})
public class CMSConnectSource extends Metadata {

    // This type extends Metadata, so the inherited elements are written first, then these fields
    // in propOrder. The three repeated elements are held as lists that have no setters and are
    // created on first access. A null list and an empty list both write nothing.
    protected List<CMSConnectAsset> cmsConnectAsset;
    protected List<CMSConnectLanguage> cmsConnectLanguage;
    // A single optional element, unlike the lists around it. It has a plain setter, and null
    // leaves the element out.
    protected CMSConnectPersonalization cmsConnectPersonalization;
    protected List<CMSConnectResourceType> cmsConnectResourceType;
    // Required and written as the enum's string form. It stays null until set.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected CMSSourceConnectionType connectionType;
    // Optional, so null leaves the element out.
    protected String cssScope;
    @XmlElement(required = true)
    protected String developerName;
    // Stored as free text, not as a boolean, because the schema declares it a string. Nothing here
    // parses or checks the value, and null leaves the element out.
    protected String languageEnabled;
    @XmlElement(required = true)
    protected String masterLabel;
    protected String namedCredential;
    // Also a string in the schema, so any text is stored and written unchanged. Null leaves the
    // element out.
    protected String personalizationEnabled;
    protected String rootPath;
    // A primitive int because the element is required. It defaults to 0 and is always written, so
    // 0 cannot be told apart from never set.
    protected int sortOrder;
    // Required. Its XML text is the CMSConnectionStatus constant name, so renaming a constant
    // there changes what is written here.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected CMSConnectionStatus status;
    // Required and written as the string form of CMSConnectionSourceType. The XML element is named
    // type after this field.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected CMSConnectionSourceType type;
    // Optional plain string. Nothing in this class parses or checks it as a URL.
    protected String websiteUrl;

    /**
     * Gets the value of the cmsConnectAsset property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the cmsConnectAsset property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCmsConnectAsset().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CMSConnectAsset }
     *
     *
     */
    public List<CMSConnectAsset> getCmsConnectAsset() {
        // The list is created on first access, so callers can add to it directly and never get
        // null.
        if (cmsConnectAsset == null) {
            cmsConnectAsset = new ArrayList<>();
        }
        return this.cmsConnectAsset;
    }

    /**
     * Gets the value of the cmsConnectLanguage property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the cmsConnectLanguage property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCmsConnectLanguage().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CMSConnectLanguage }
     *
     *
     */
    public List<CMSConnectLanguage> getCmsConnectLanguage() {
        // The list is created on first access, like the asset list. It has no setter.
        if (cmsConnectLanguage == null) {
            cmsConnectLanguage = new ArrayList<>();
        }
        return this.cmsConnectLanguage;
    }

    /**
     * Gets the value of the cmsConnectPersonalization property.
     *
     * @return possible object is {@link CMSConnectPersonalization }
     */
    public CMSConnectPersonalization getCmsConnectPersonalization() {
        return cmsConnectPersonalization;
    }

    /**
     * Sets the value of the cmsConnectPersonalization property.
     *
     * @param value
     *     allowed object is {@link CMSConnectPersonalization }
     */
    public void setCmsConnectPersonalization(CMSConnectPersonalization value) {
        this.cmsConnectPersonalization = value;
    }

    /**
     * Gets the value of the cmsConnectResourceType property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the cmsConnectResourceType property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCmsConnectResourceType().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CMSConnectResourceType }
     *
     *
     */
    public List<CMSConnectResourceType> getCmsConnectResourceType() {
        // The list is created on first access. Each entry is written as a repeated
        // cmsConnectResourceType element.
        if (cmsConnectResourceType == null) {
            cmsConnectResourceType = new ArrayList<>();
        }
        return this.cmsConnectResourceType;
    }

    /**
     * Gets the value of the connectionType property.
     *
     * @return possible object is {@link CMSSourceConnectionType }
     */
    public CMSSourceConnectionType getConnectionType() {
        return connectionType;
    }

    /**
     * Sets the value of the connectionType property.
     *
     * @param value
     *     allowed object is {@link CMSSourceConnectionType }
     */
    public void setConnectionType(CMSSourceConnectionType value) {
        this.connectionType = value;
    }

    /**
     * Gets the value of the cssScope property.
     *
     * @return possible object is {@link String }
     */
    public String getCssScope() {
        return cssScope;
    }

    /**
     * Sets the value of the cssScope property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setCssScope(String value) {
        this.cssScope = value;
    }

    /**
     * Gets the value of the developerName property.
     *
     * @return possible object is {@link String }
     */
    public String getDeveloperName() {
        return developerName;
    }

    /**
     * Sets the value of the developerName property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setDeveloperName(String value) {
        this.developerName = value;
    }

    /**
     * Gets the value of the languageEnabled property.
     *
     * @return possible object is {@link String }
     */
    public String getLanguageEnabled() {
        return languageEnabled;
    }

    /**
     * Sets the value of the languageEnabled property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setLanguageEnabled(String value) {
        this.languageEnabled = value;
    }

    /**
     * Gets the value of the masterLabel property.
     *
     * @return possible object is {@link String }
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the namedCredential property.
     *
     * @return possible object is {@link String }
     */
    public String getNamedCredential() {
        return namedCredential;
    }

    /**
     * Sets the value of the namedCredential property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setNamedCredential(String value) {
        this.namedCredential = value;
    }

    /**
     * Gets the value of the personalizationEnabled property.
     *
     * @return possible object is {@link String }
     */
    public String getPersonalizationEnabled() {
        return personalizationEnabled;
    }

    /**
     * Sets the value of the personalizationEnabled property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setPersonalizationEnabled(String value) {
        this.personalizationEnabled = value;
    }

    /**
     * Gets the value of the rootPath property.
     *
     * @return possible object is {@link String }
     */
    public String getRootPath() {
        return rootPath;
    }

    /**
     * Sets the value of the rootPath property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setRootPath(String value) {
        this.rootPath = value;
    }

    /**
     * Gets the value of the sortOrder property.
     */
    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Sets the value of the sortOrder property.
     */
    public void setSortOrder(int value) {
        this.sortOrder = value;
    }

    /**
     * Gets the value of the status property.
     *
     * @return possible object is {@link CMSConnectionStatus }
     */
    public CMSConnectionStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value
     *     allowed object is {@link CMSConnectionStatus }
     */
    public void setStatus(CMSConnectionStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link CMSConnectionSourceType }
     */
    public CMSConnectionSourceType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *     allowed object is {@link CMSConnectionSourceType }
     */
    public void setType(CMSConnectionSourceType value) {
        this.type = value;
    }

    /**
     * Gets the value of the websiteUrl property.
     *
     * @return possible object is {@link String }
     */
    public String getWebsiteUrl() {
        return websiteUrl;
    }

    /**
     * Sets the value of the websiteUrl property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setWebsiteUrl(String value) {
        this.websiteUrl = value;
    }

}
