package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * JAXB binds this class through its fields, not its accessors, and propOrder sets the order in
 * which the child elements are written. Every mapped field must appear in that list exactly once.
 * Adding, renaming or removing a field without editing the list to match makes building the JAXB
 * context fail. Elements inherited from Metadata are written before the ones listed here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomSite", propOrder = {
    "active",
    "allowHomePage",
    "allowStandardAnswersPages",
    "allowStandardIdeasPages",
    "allowStandardLookups",
    "allowStandardPortalPages",
    "allowStandardSearch",
    "analyticsTrackingCode",
    "authorizationRequiredPage",
    "bandwidthExceededPage",
    "browserXssProtection",
    "cachePublicVisualforcePagesInProxyServers",
    "changePasswordPage",
    "chatterAnswersForgotPasswordConfirmPage",
    "chatterAnswersForgotPasswordPage",
    "chatterAnswersHelpPage",
    "chatterAnswersLoginPage",
    "chatterAnswersRegistrationPage",
    "clickjackProtectionLevel",
    "contentSniffingProtection",
    "customWebAddresses",
    "description",
    "enableAuraRequests",
    "favoriteIcon",
    "fileNotFoundPage",
    "forgotPasswordPage",
    "genericErrorPage",
    "guestProfile",
    "inMaintenancePage",
    "inactiveIndexPage",
    "indexPage",
    "masterLabel",
    "myProfilePage",
    "portal",
    "redirectToCustomDomain",
    "referrerPolicyOriginWhenCrossOrigin",
    "robotsTxtPage",
    "selfRegPage",
    "serverIsDown",
    "siteAdmin",
    "siteGuestRecordDefaultOwner",
    "siteIframeWhiteListUrls",
    "siteRedirectMappings",
    "siteTemplate",
    "siteType",
    "subdomain",
    "urlPathPrefix"
})
public class CustomSite
    extends Metadata
{

    // The primitive boolean fields can never be absent. An instance that was never set still
    // marshals false for each of them, so a partial object cannot leave these settings out. Only
    // the wrapper Boolean fields can be omitted.
    protected boolean active;
    protected boolean allowHomePage;
    // This is a wrapper Boolean, so it has three states. Null leaves the element out when
    // marshalling and is what an unmarshalled object holds when the element was missing. Callers
    // must keep null distinct from false.
    protected Boolean allowStandardAnswersPages;
    protected boolean allowStandardIdeasPages;
    protected boolean allowStandardLookups;
    protected boolean allowStandardPortalPages;
    protected boolean allowStandardSearch;
    protected String analyticsTrackingCode;
    protected String authorizationRequiredPage;
    protected String bandwidthExceededPage;
    protected boolean browserXssProtection;
    // This is a wrapper like allowStandardAnswersPages, so null means the element is not written.
    // Unlike the primitive flags around it, it is not forced to false.
    protected Boolean cachePublicVisualforcePagesInProxyServers;
    protected String changePasswordPage;
    protected String chatterAnswersForgotPasswordConfirmPage;
    protected String chatterAnswersForgotPasswordPage;
    protected String chatterAnswersHelpPage;
    protected String chatterAnswersLoginPage;
    protected String chatterAnswersRegistrationPage;
    // required=true marks the element as mandatory in the schema, but nothing in this class
    // enforces it. A new instance holds null here until the setter is called. The XmlSchemaType
    // mapping writes the enum constant as an xs:string value rather than a nested element.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected SiteClickjackProtectionLevel clickjackProtectionLevel;
    protected boolean contentSniffingProtection;
    // This list field stays null until its getter runs or unmarshalling fills it. That is why
    // there is no setter and why code should go through the getter rather than the field.
    protected List<SiteWebAddress> customWebAddresses;
    protected String description;
    // Null here omits the element. See allowStandardAnswersPages for the same three-state rule.
    protected Boolean enableAuraRequests;
    protected String favoriteIcon;
    protected String fileNotFoundPage;
    protected String forgotPasswordPage;
    protected String genericErrorPage;
    protected String guestProfile;
    protected String inMaintenancePage;
    protected String inactiveIndexPage;
    // indexPage is required in the schema, like masterLabel and siteType. All three still start as
    // null, and the class does not reject a null value.
    @XmlElement(required = true)
    protected String indexPage;
    @XmlElement(required = true)
    protected String masterLabel;
    protected String myProfilePage;
    protected String portal;
    // Null omits the element, the same as the other wrapper Boolean fields.
    protected Boolean redirectToCustomDomain;
    // This is a primitive boolean, so it is always written, with false as the default.
    protected boolean referrerPolicyOriginWhenCrossOrigin;
    protected String robotsTxtPage;
    protected String selfRegPage;
    protected String serverIsDown;
    protected String siteAdmin;
    protected String siteGuestRecordDefaultOwner;
    protected List<SiteIframeWhiteListUrl> siteIframeWhiteListUrls;
    protected List<SiteRedirectMapping> siteRedirectMappings;
    protected String siteTemplate;
    // This is required and string-typed like clickjackProtectionLevel. An instance built in code
    // must have it set explicitly, because nothing here fills it in.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected SiteType siteType;
    protected String subdomain;
    protected String urlPathPrefix;

    /**
     * Gets the value of the active property.
     * 
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Sets the value of the active property.
     * 
     */
    public void setActive(boolean value) {
        this.active = value;
    }

    /**
     * Gets the value of the allowHomePage property.
     * 
     */
    public boolean isAllowHomePage() {
        return allowHomePage;
    }

    /**
     * Sets the value of the allowHomePage property.
     * 
     */
    public void setAllowHomePage(boolean value) {
        this.allowHomePage = value;
    }

    /**
     * Gets the value of the allowStandardAnswersPages property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAllowStandardAnswersPages() {
        // This can return null when the element was absent. Assigning the result straight to a
        // boolean unboxes it and throws NullPointerException in that case.
        return allowStandardAnswersPages;
    }

    /**
     * Sets the value of the allowStandardAnswersPages property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAllowStandardAnswersPages(Boolean value) {
        // Passing null clears the setting, so the element is left out on the next marshal instead
        // of being written as false.
        this.allowStandardAnswersPages = value;
    }

    /**
     * Gets the value of the allowStandardIdeasPages property.
     * 
     */
    public boolean isAllowStandardIdeasPages() {
        return allowStandardIdeasPages;
    }

    /**
     * Sets the value of the allowStandardIdeasPages property.
     * 
     */
    public void setAllowStandardIdeasPages(boolean value) {
        this.allowStandardIdeasPages = value;
    }

    /**
     * Gets the value of the allowStandardLookups property.
     * 
     */
    public boolean isAllowStandardLookups() {
        return allowStandardLookups;
    }

    /**
     * Sets the value of the allowStandardLookups property.
     * 
     */
    public void setAllowStandardLookups(boolean value) {
        this.allowStandardLookups = value;
    }

    /**
     * Gets the value of the allowStandardPortalPages property.
     * 
     */
    public boolean isAllowStandardPortalPages() {
        return allowStandardPortalPages;
    }

    /**
     * Sets the value of the allowStandardPortalPages property.
     * 
     */
    public void setAllowStandardPortalPages(boolean value) {
        this.allowStandardPortalPages = value;
    }

    /**
     * Gets the value of the allowStandardSearch property.
     * 
     */
    public boolean isAllowStandardSearch() {
        return allowStandardSearch;
    }

    /**
     * Sets the value of the allowStandardSearch property.
     * 
     */
    public void setAllowStandardSearch(boolean value) {
        this.allowStandardSearch = value;
    }

    /**
     * Gets the value of the analyticsTrackingCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAnalyticsTrackingCode() {
        return analyticsTrackingCode;
    }

    /**
     * Sets the value of the analyticsTrackingCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAnalyticsTrackingCode(String value) {
        this.analyticsTrackingCode = value;
    }

    /**
     * Gets the value of the authorizationRequiredPage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthorizationRequiredPage() {
        return authorizationRequiredPage;
    }

    /**
     * Sets the value of the authorizationRequiredPage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthorizationRequiredPage(String value) {
        this.authorizationRequiredPage = value;
    }

    /**
     * Gets the value of the bandwidthExceededPage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBandwidthExceededPage() {
        return bandwidthExceededPage;
    }

    /**
     * Sets the value of the bandwidthExceededPage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBandwidthExceededPage(String value) {
        this.bandwidthExceededPage = value;
    }

    /**
     * Gets the value of the browserXssProtection property.
     * 
     */
    public boolean isBrowserXssProtection() {
        return browserXssProtection;
    }

    /**
     * Sets the value of the browserXssProtection property.
     * 
     */
    public void setBrowserXssProtection(boolean value) {
        this.browserXssProtection = value;
    }

    /**
     * Gets the value of the cachePublicVisualforcePagesInProxyServers property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isCachePublicVisualforcePagesInProxyServers() {
        // This may be null. Unboxing it into a boolean throws NullPointerException when the
        // element was absent.
        return cachePublicVisualforcePagesInProxyServers;
    }

    /**
     * Sets the value of the cachePublicVisualforcePagesInProxyServers property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCachePublicVisualforcePagesInProxyServers(Boolean value) {
        this.cachePublicVisualforcePagesInProxyServers = value;
    }

    /**
     * Gets the value of the changePasswordPage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChangePasswordPage() {
        return changePasswordPage;
    }

    /**
     * Sets the value of the changePasswordPage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChangePasswordPage(String value) {
        this.changePasswordPage = value;
    }

    /**
     * Gets the value of the chatterAnswersForgotPasswordConfirmPage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChatterAnswersForgotPasswordConfirmPage() {
        return chatterAnswersForgotPasswordConfirmPage;
    }

    /**
     * Sets the value of the chatterAnswersForgotPasswordConfirmPage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChatterAnswersForgotPasswordConfirmPage(String value) {
        this.chatterAnswersForgotPasswordConfirmPage = value;
    }

    /**
     * Gets the value of the chatterAnswersForgotPasswordPage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChatterAnswersForgotPasswordPage() {
        return chatterAnswersForgotPasswordPage;
    }

    /**
     * Sets the value of the chatterAnswersForgotPasswordPage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChatterAnswersForgotPasswordPage(String value) {
        this.chatterAnswersForgotPasswordPage = value;
    }

    /**
     * Gets the value of the chatterAnswersHelpPage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChatterAnswersHelpPage() {
        return chatterAnswersHelpPage;
    }

    /**
     * Sets the value of the chatterAnswersHelpPage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChatterAnswersHelpPage(String value) {
        this.chatterAnswersHelpPage = value;
    }

    /**
     * Gets the value of the chatterAnswersLoginPage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChatterAnswersLoginPage() {
        return chatterAnswersLoginPage;
    }

    /**
     * Sets the value of the chatterAnswersLoginPage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChatterAnswersLoginPage(String value) {
        this.chatterAnswersLoginPage = value;
    }

    /**
     * Gets the value of the chatterAnswersRegistrationPage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChatterAnswersRegistrationPage() {
        return chatterAnswersRegistrationPage;
    }

    /**
     * Sets the value of the chatterAnswersRegistrationPage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChatterAnswersRegistrationPage(String value) {
        this.chatterAnswersRegistrationPage = value;
    }

    /**
     * Gets the value of the clickjackProtectionLevel property.
     * 
     * @return
     *     possible object is
     *     {@link SiteClickjackProtectionLevel }
     *     
     */
    public SiteClickjackProtectionLevel getClickjackProtectionLevel() {
        return clickjackProtectionLevel;
    }

    /**
     * Sets the value of the clickjackProtectionLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link SiteClickjackProtectionLevel }
     *     
     */
    public void setClickjackProtectionLevel(SiteClickjackProtectionLevel value) {
        // Null is accepted even though the element is marked required. The check is left to
        // whatever validates or consumes the marshalled output.
        this.clickjackProtectionLevel = value;
    }

    /**
     * Gets the value of the contentSniffingProtection property.
     * 
     */
    public boolean isContentSniffingProtection() {
        return contentSniffingProtection;
    }

    /**
     * Sets the value of the contentSniffingProtection property.
     * 
     */
    public void setContentSniffingProtection(boolean value) {
        this.contentSniffingProtection = value;
    }

    /**
     * Gets the value of the customWebAddresses property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the customWebAddresses property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCustomWebAddresses().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SiteWebAddress }
     * 
     * 
     */
    public List<SiteWebAddress> getCustomWebAddresses() {
        // The list is created on first access, so a field never touched and an emptied list both
        // marshal as zero elements. Later calls return this same list rather than a new one.
        if (customWebAddresses == null) {
            customWebAddresses = new ArrayList<SiteWebAddress>();
        }
        // The returned list is the field itself, not a copy. add, remove and clear on it change
        // this object directly. Because there is no setter, replacing the contents means clear()
        // followed by addAll().
        return this.customWebAddresses;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the enableAuraRequests property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableAuraRequests() {
        // This may be null when the element was absent, so check it before unboxing.
        return enableAuraRequests;
    }

    /**
     * Sets the value of the enableAuraRequests property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableAuraRequests(Boolean value) {
        this.enableAuraRequests = value;
    }

    /**
     * Gets the value of the favoriteIcon property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFavoriteIcon() {
        return favoriteIcon;
    }

    /**
     * Sets the value of the favoriteIcon property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFavoriteIcon(String value) {
        this.favoriteIcon = value;
    }

    /**
     * Gets the value of the fileNotFoundPage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFileNotFoundPage() {
        return fileNotFoundPage;
    }

    /**
     * Sets the value of the fileNotFoundPage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFileNotFoundPage(String value) {
        this.fileNotFoundPage = value;
    }

    /**
     * Gets the value of the forgotPasswordPage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForgotPasswordPage() {
        return forgotPasswordPage;
    }

    /**
     * Sets the value of the forgotPasswordPage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForgotPasswordPage(String value) {
        this.forgotPasswordPage = value;
    }

    /**
     * Gets the value of the genericErrorPage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGenericErrorPage() {
        return genericErrorPage;
    }

    /**
     * Sets the value of the genericErrorPage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGenericErrorPage(String value) {
        this.genericErrorPage = value;
    }

    /**
     * Gets the value of the guestProfile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGuestProfile() {
        return guestProfile;
    }

    /**
     * Sets the value of the guestProfile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGuestProfile(String value) {
        this.guestProfile = value;
    }

    /**
     * Gets the value of the inMaintenancePage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInMaintenancePage() {
        return inMaintenancePage;
    }

    /**
     * Sets the value of the inMaintenancePage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInMaintenancePage(String value) {
        this.inMaintenancePage = value;
    }

    /**
     * Gets the value of the inactiveIndexPage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInactiveIndexPage() {
        return inactiveIndexPage;
    }

    /**
     * Sets the value of the inactiveIndexPage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInactiveIndexPage(String value) {
        this.inactiveIndexPage = value;
    }

    /**
     * Gets the value of the indexPage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIndexPage() {
        return indexPage;
    }

    /**
     * Sets the value of the indexPage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIndexPage(String value) {
        this.indexPage = value;
    }

    /**
     * Gets the value of the masterLabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the myProfilePage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMyProfilePage() {
        return myProfilePage;
    }

    /**
     * Sets the value of the myProfilePage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMyProfilePage(String value) {
        this.myProfilePage = value;
    }

    /**
     * Gets the value of the portal property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPortal() {
        return portal;
    }

    /**
     * Sets the value of the portal property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPortal(String value) {
        this.portal = value;
    }

    /**
     * Gets the value of the redirectToCustomDomain property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isRedirectToCustomDomain() {
        // This may be null. A null result means the element was not present, not that the setting
        // is false.
        return redirectToCustomDomain;
    }

    /**
     * Sets the value of the redirectToCustomDomain property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRedirectToCustomDomain(Boolean value) {
        this.redirectToCustomDomain = value;
    }

    /**
     * Gets the value of the referrerPolicyOriginWhenCrossOrigin property.
     * 
     */
    public boolean isReferrerPolicyOriginWhenCrossOrigin() {
        return referrerPolicyOriginWhenCrossOrigin;
    }

    /**
     * Sets the value of the referrerPolicyOriginWhenCrossOrigin property.
     * 
     */
    public void setReferrerPolicyOriginWhenCrossOrigin(boolean value) {
        this.referrerPolicyOriginWhenCrossOrigin = value;
    }

    /**
     * Gets the value of the robotsTxtPage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRobotsTxtPage() {
        return robotsTxtPage;
    }

    /**
     * Sets the value of the robotsTxtPage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRobotsTxtPage(String value) {
        this.robotsTxtPage = value;
    }

    /**
     * Gets the value of the selfRegPage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSelfRegPage() {
        return selfRegPage;
    }

    /**
     * Sets the value of the selfRegPage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSelfRegPage(String value) {
        this.selfRegPage = value;
    }

    /**
     * Gets the value of the serverIsDown property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServerIsDown() {
        return serverIsDown;
    }

    /**
     * Sets the value of the serverIsDown property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServerIsDown(String value) {
        this.serverIsDown = value;
    }

    /**
     * Gets the value of the siteAdmin property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSiteAdmin() {
        return siteAdmin;
    }

    /**
     * Sets the value of the siteAdmin property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSiteAdmin(String value) {
        this.siteAdmin = value;
    }

    /**
     * Gets the value of the siteGuestRecordDefaultOwner property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSiteGuestRecordDefaultOwner() {
        return siteGuestRecordDefaultOwner;
    }

    /**
     * Sets the value of the siteGuestRecordDefaultOwner property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSiteGuestRecordDefaultOwner(String value) {
        this.siteGuestRecordDefaultOwner = value;
    }

    /**
     * Gets the value of the siteIframeWhiteListUrls property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the siteIframeWhiteListUrls property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSiteIframeWhiteListUrls().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SiteIframeWhiteListUrl }
     * 
     * 
     */
    public List<SiteIframeWhiteListUrl> getSiteIframeWhiteListUrls() {
        // This uses the same lazy creation as customWebAddresses. Once created, the list survives
        // and is shared by every caller that fetched it.
        if (siteIframeWhiteListUrls == null) {
            siteIframeWhiteListUrls = new ArrayList<SiteIframeWhiteListUrl>();
        }
        // Changes made through the returned reference are what gets marshalled. Iterating it while
        // another caller modifies it is subject to ArrayList's usual fail-fast behaviour.
        return this.siteIframeWhiteListUrls;
    }

    /**
     * Gets the value of the siteRedirectMappings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the siteRedirectMappings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSiteRedirectMappings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SiteRedirectMapping }
     * 
     * 
     */
    public List<SiteRedirectMapping> getSiteRedirectMappings() {
        // This is created lazily like the other list properties, and an empty list writes no
        // siteRedirectMappings elements.
        if (siteRedirectMappings == null) {
            siteRedirectMappings = new ArrayList<SiteRedirectMapping>();
        }
        // This returns the live list, so mapping entries are added here rather than assigned as a
        // whole.
        return this.siteRedirectMappings;
    }

    /**
     * Gets the value of the siteTemplate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSiteTemplate() {
        return siteTemplate;
    }

    /**
     * Sets the value of the siteTemplate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSiteTemplate(String value) {
        this.siteTemplate = value;
    }

    /**
     * Gets the value of the siteType property.
     * 
     * @return
     *     possible object is
     *     {@link SiteType }
     *     
     */
    public SiteType getSiteType() {
        return siteType;
    }

    /**
     * Sets the value of the siteType property.
     * 
     * @param value
     *     allowed object is
     *     {@link SiteType }
     *     
     */
    public void setSiteType(SiteType value) {
        this.siteType = value;
    }

    /**
     * Gets the value of the subdomain property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSubdomain() {
        return subdomain;
    }

    /**
     * Sets the value of the subdomain property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSubdomain(String value) {
        this.subdomain = value;
    }

    /**
     * Gets the value of the urlPathPrefix property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlPathPrefix() {
        return urlPathPrefix;
    }

    /**
     * Sets the value of the urlPathPrefix property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlPathPrefix(String value) {
        this.urlPathPrefix = value;
    }

}
