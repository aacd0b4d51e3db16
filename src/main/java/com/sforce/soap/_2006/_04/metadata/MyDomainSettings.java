package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * The element order is taken from propOrder, not from the field order. A field missing from
 * propOrder makes the class fail to bind.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MyDomainSettings", propOrder = {
    "canOnlyLoginWithMyDomainUrl",
    "doesApiLoginRequireOrgDomain",
    "domainPartition",
    "enableNativeBrowserForAuthOnAndroid",
    "enableNativeBrowserForAuthOnIos",
    "myDomainName",
    "myDomainSuffix",
    "redirectForceComSiteUrls",
    "redirectPriorMyDomain",
    "use3RdPartyCookieBlockingCompatibleHostnames",
    "useEdge",
    "useEnhancedDomainsInSandbox",
    "useStabilizedMyDomainHostnames",
    "useStabilizedSandboxMyDomainHostnames"
})
public class MyDomainSettings
    extends Metadata
{

    // The flags are Boolean, not boolean. Null means the element was absent and is not written,
    // which is different from an explicit false.
    protected Boolean canOnlyLoginWithMyDomainUrl;
    protected Boolean doesApiLoginRequireOrgDomain;
    // The enum is written as a plain string through its declared XML values. The field holds one
    // of the OrgDomainShard constants or null.
    @XmlSchemaType(name = "string")
    protected OrgDomainShard domainPartition;
    protected Boolean enableNativeBrowserForAuthOnAndroid;
    protected Boolean enableNativeBrowserForAuthOnIos;
    // This is a free-form string with no format or length check in this class.
    protected String myDomainName;
    // As with domainPartition, this is written as a string. It holds an OrgDomainProdSuffix
    // constant or null.
    @XmlSchemaType(name = "string")
    protected OrgDomainProdSuffix myDomainSuffix;
    protected Boolean redirectForceComSiteUrls;
    protected Boolean redirectPriorMyDomain;
    // The Java field has a capital R, but the XML element is spelled "use3rdParty…" as given here.
    // propOrder lists the field name, not the element name.
    @XmlElement(name = "use3rdPartyCookieBlockingCompatibleHostnames")
    protected Boolean use3RdPartyCookieBlockingCompatibleHostnames;
    protected Boolean useEdge;
    protected Boolean useEnhancedDomainsInSandbox;
    protected Boolean useStabilizedMyDomainHostnames;
    protected Boolean useStabilizedSandboxMyDomainHostnames;

    /**
     * Gets the value of the canOnlyLoginWithMyDomainUrl property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isCanOnlyLoginWithMyDomainUrl() {
        // This may return null when the element was absent. Assigning it to a boolean unboxes it
        // and throws NullPointerException.
        return canOnlyLoginWithMyDomainUrl;
    }

    /**
     * Sets the value of the canOnlyLoginWithMyDomainUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCanOnlyLoginWithMyDomainUrl(Boolean value) {
        // Passing null removes the element from the output rather than writing false.
        this.canOnlyLoginWithMyDomainUrl = value;
    }

    /**
     * Gets the value of the doesApiLoginRequireOrgDomain property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDoesApiLoginRequireOrgDomain() {
        return doesApiLoginRequireOrgDomain;
    }

    /**
     * Sets the value of the doesApiLoginRequireOrgDomain property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDoesApiLoginRequireOrgDomain(Boolean value) {
        this.doesApiLoginRequireOrgDomain = value;
    }

    /**
     * Gets the value of the domainPartition property.
     * 
     * @return
     *     possible object is
     *     {@link OrgDomainShard }
     *     
     */
    public OrgDomainShard getDomainPartition() {
        // This returns null when no partition was given. Callers must handle that before switching
        // on the enum.
        return domainPartition;
    }

    /**
     * Sets the value of the domainPartition property.
     * 
     * @param value
     *     allowed object is
     *     {@link OrgDomainShard }
     *     
     */
    public void setDomainPartition(OrgDomainShard value) {
        this.domainPartition = value;
    }

    /**
     * Gets the value of the enableNativeBrowserForAuthOnAndroid property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableNativeBrowserForAuthOnAndroid() {
        return enableNativeBrowserForAuthOnAndroid;
    }

    /**
     * Sets the value of the enableNativeBrowserForAuthOnAndroid property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableNativeBrowserForAuthOnAndroid(Boolean value) {
        this.enableNativeBrowserForAuthOnAndroid = value;
    }

    /**
     * Gets the value of the enableNativeBrowserForAuthOnIos property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableNativeBrowserForAuthOnIos() {
        return enableNativeBrowserForAuthOnIos;
    }

    /**
     * Sets the value of the enableNativeBrowserForAuthOnIos property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableNativeBrowserForAuthOnIos(Boolean value) {
        this.enableNativeBrowserForAuthOnIos = value;
    }

    /**
     * Gets the value of the myDomainName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMyDomainName() {
        return myDomainName;
    }

    /**
     * Sets the value of the myDomainName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMyDomainName(String value) {
        // The name is stored as given. No trimming, case change or validation happens here.
        this.myDomainName = value;
    }

    /**
     * Gets the value of the myDomainSuffix property.
     * 
     * @return
     *     possible object is
     *     {@link OrgDomainProdSuffix }
     *     
     */
    public OrgDomainProdSuffix getMyDomainSuffix() {
        return myDomainSuffix;
    }

    /**
     * Sets the value of the myDomainSuffix property.
     * 
     * @param value
     *     allowed object is
     *     {@link OrgDomainProdSuffix }
     *     
     */
    public void setMyDomainSuffix(OrgDomainProdSuffix value) {
        this.myDomainSuffix = value;
    }

    /**
     * Gets the value of the redirectForceComSiteUrls property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isRedirectForceComSiteUrls() {
        return redirectForceComSiteUrls;
    }

    /**
     * Sets the value of the redirectForceComSiteUrls property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRedirectForceComSiteUrls(Boolean value) {
        this.redirectForceComSiteUrls = value;
    }

    /**
     * Gets the value of the redirectPriorMyDomain property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isRedirectPriorMyDomain() {
        return redirectPriorMyDomain;
    }

    /**
     * Sets the value of the redirectPriorMyDomain property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRedirectPriorMyDomain(Boolean value) {
        this.redirectPriorMyDomain = value;
    }

    /**
     * Gets the value of the use3RdPartyCookieBlockingCompatibleHostnames property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isUse3RdPartyCookieBlockingCompatibleHostnames() {
        // The getter name keeps the capital R. Only the XML element name differs.
        return use3RdPartyCookieBlockingCompatibleHostnames;
    }

    /**
     * Sets the value of the use3RdPartyCookieBlockingCompatibleHostnames property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUse3RdPartyCookieBlockingCompatibleHostnames(Boolean value) {
        this.use3RdPartyCookieBlockingCompatibleHostnames = value;
    }

    /**
     * Gets the value of the useEdge property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isUseEdge() {
        // Like every flag here, this can be null. Compare with Boolean.TRUE.equals(...) to treat
        // null as false.
        return useEdge;
    }

    /**
     * Sets the value of the useEdge property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUseEdge(Boolean value) {
        this.useEdge = value;
    }

    /**
     * Gets the value of the useEnhancedDomainsInSandbox property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isUseEnhancedDomainsInSandbox() {
        return useEnhancedDomainsInSandbox;
    }

    /**
     * Sets the value of the useEnhancedDomainsInSandbox property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUseEnhancedDomainsInSandbox(Boolean value) {
        this.useEnhancedDomainsInSandbox = value;
    }

    /**
     * Gets the value of the useStabilizedMyDomainHostnames property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isUseStabilizedMyDomainHostnames() {
        return useStabilizedMyDomainHostnames;
    }

    /**
     * Sets the value of the useStabilizedMyDomainHostnames property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUseStabilizedMyDomainHostnames(Boolean value) {
        this.useStabilizedMyDomainHostnames = value;
    }

    /**
     * Gets the value of the useStabilizedSandboxMyDomainHostnames property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isUseStabilizedSandboxMyDomainHostnames() {
        return useStabilizedSandboxMyDomainHostnames;
    }

    /**
     * Sets the value of the useStabilizedSandboxMyDomainHostnames property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUseStabilizedSandboxMyDomainHostnames(Boolean value) {
        this.useStabilizedSandboxMyDomainHostnames = value;
    }

}
