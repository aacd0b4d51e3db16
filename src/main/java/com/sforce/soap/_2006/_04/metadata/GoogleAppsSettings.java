package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Elements are written in propOrder order, which is alphabetical here. Renaming a field means
 * renaming it in propOrder as well, or JAXB context creation fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GoogleAppsSettings", propOrder = {
    "enableGmailButtons",
    "enableGmailButtonsAndLinks",
    "enableGmailLinks",
    "enableGoogleDocs",
    "enableGoogleDocsTab",
    "enableGoogleTalk",
    "googleAppsDomain",
    "googleAppsDomainLinked",
    "googleAppsDomainValidated"
})
public class GoogleAppsSettings
    extends Metadata
{

    // A boxed Boolean has three states. Null omits the element, while FALSE writes an explicit
    // false. Unboxing a field that was absent from the XML, for example in an if test, throws
    // NullPointerException.
    protected Boolean enableGmailButtons;
    protected Boolean enableGmailButtonsAndLinks;
    protected Boolean enableGmailLinks;
    protected Boolean enableGoogleDocs;
    protected Boolean enableGoogleDocsTab;
    protected Boolean enableGoogleTalk;
    // The domain is stored exactly as given, including an empty string. Nothing here checks its
    // format.
    protected String googleAppsDomain;
    // The linked and validated flags are independent fields. This class does not keep them
    // consistent with each other or with googleAppsDomain.
    protected Boolean googleAppsDomainLinked;
    protected Boolean googleAppsDomainValidated;

    /**
     * Gets the value of the enableGmailButtons property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableGmailButtons() {
        // The getter has an "is" prefix but returns Boolean. JavaBeans introspection only accepts
        // "is" getters for primitive boolean, so bean-based tools may not list this property. JAXB
        // is unaffected because it binds the field.
        return enableGmailButtons;
    }

    /**
     * Sets the value of the enableGmailButtons property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableGmailButtons(Boolean value) {
        this.enableGmailButtons = value;
    }

    /**
     * Gets the value of the enableGmailButtonsAndLinks property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableGmailButtonsAndLinks() {
        return enableGmailButtonsAndLinks;
    }

    /**
     * Sets the value of the enableGmailButtonsAndLinks property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableGmailButtonsAndLinks(Boolean value) {
        this.enableGmailButtonsAndLinks = value;
    }

    /**
     * Gets the value of the enableGmailLinks property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableGmailLinks() {
        return enableGmailLinks;
    }

    /**
     * Sets the value of the enableGmailLinks property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableGmailLinks(Boolean value) {
        this.enableGmailLinks = value;
    }

    /**
     * Gets the value of the enableGoogleDocs property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableGoogleDocs() {
        return enableGoogleDocs;
    }

    /**
     * Sets the value of the enableGoogleDocs property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableGoogleDocs(Boolean value) {
        this.enableGoogleDocs = value;
    }

    /**
     * Gets the value of the enableGoogleDocsTab property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableGoogleDocsTab() {
        return enableGoogleDocsTab;
    }

    /**
     * Sets the value of the enableGoogleDocsTab property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableGoogleDocsTab(Boolean value) {
        this.enableGoogleDocsTab = value;
    }

    /**
     * Gets the value of the enableGoogleTalk property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableGoogleTalk() {
        return enableGoogleTalk;
    }

    /**
     * Sets the value of the enableGoogleTalk property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableGoogleTalk(Boolean value) {
        this.enableGoogleTalk = value;
    }

    /**
     * Gets the value of the googleAppsDomain property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGoogleAppsDomain() {
        return googleAppsDomain;
    }

    /**
     * Sets the value of the googleAppsDomain property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGoogleAppsDomain(String value) {
        this.googleAppsDomain = value;
    }

    /**
     * Gets the value of the googleAppsDomainLinked property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isGoogleAppsDomainLinked() {
        return googleAppsDomainLinked;
    }

    /**
     * Sets the value of the googleAppsDomainLinked property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setGoogleAppsDomainLinked(Boolean value) {
        this.googleAppsDomainLinked = value;
    }

    /**
     * Gets the value of the googleAppsDomainValidated property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isGoogleAppsDomainValidated() {
        return googleAppsDomainValidated;
    }

    /**
     * Sets the value of the googleAppsDomainValidated property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setGoogleAppsDomainValidated(Boolean value) {
        this.googleAppsDomainValidated = value;
    }

}
