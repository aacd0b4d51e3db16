package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LightningExperienceSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="LightningExperienceSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="activeThemeName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="enableAccessCheckCrucPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableApiUserLtngOutAccessPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableAuraCDNPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableAuraSecStaticResCRUCPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableFeedbackInMobile" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableGoogleSheetsForSfdcEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableHideOpenInQuip" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableIE11DeprecationMsgHidden" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableIE11LEXCrucPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableInAppLearning" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableInAppTooltips" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableLEXExtensionComponentCustomization" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableLEXExtensionDarkMode" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableLEXExtensionInlineEditModifier" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableLEXExtensionLinkGrabber" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableLEXExtensionRelatedLists" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableLEXExtensionRequiredFields" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableLEXExtensionTrailhead" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableLEXOnIpadEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableLWCDynamicComponents" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableLexEndUsersNoSwitching" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableNavPersonalizationOptOut" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableNoBackgroundNavigations" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableQuip" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableRemoveThemeBrandBanner" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableS1BannerPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableS1BrowserEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableS1DesktopEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableS1UiLoggingEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableSalesforceNext" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableSidToken3rdPartyAuraApp" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableSkypeChatEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableSparkAllUsers" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableSparkConversationEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableTryLightningOptOut" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableUseS1AlohaDesktop" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableUsersAreLightningOnly" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableWebExEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableWebexAllUsers" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="isLEXExtensionComponentCustomizationOff" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="isLEXExtensionDarkModeOff" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="isLEXExtensionLinkGrabberOff" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="isLEXExtensionOff" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LightningExperienceSettings", propOrder = {
    "activeThemeName",
    "enableAccessCheckCrucPref",
    "enableApiUserLtngOutAccessPref",
    "enableAuraCDNPref",
    "enableAuraSecStaticResCRUCPref",
    "enableFeedbackInMobile",
    "enableGoogleSheetsForSfdcEnabled",
    "enableHideOpenInQuip",
    "enableIE11DeprecationMsgHidden",
    "enableIE11LEXCrucPref",
    "enableInAppLearning",
    "enableInAppTooltips",
    "enableLEXExtensionComponentCustomization",
    "enableLEXExtensionDarkMode",
    "enableLEXExtensionInlineEditModifier",
    "enableLEXExtensionLinkGrabber",
    "enableLEXExtensionRelatedLists",
    "enableLEXExtensionRequiredFields",
    "enableLEXExtensionTrailhead",
    "enableLEXOnIpadEnabled",
    "enableLWCDynamicComponents",
    "enableLexEndUsersNoSwitching",
    "enableNavPersonalizationOptOut",
    "enableNoBackgroundNavigations",
    "enableQuip",
    "enableRemoveThemeBrandBanner",
    "enableS1BannerPref",
    "enableS1BrowserEnabled",
    "enableS1DesktopEnabled",
    "enableS1UiLoggingEnabled",
    "enableSalesforceNext",
    "enableSidToken3RdPartyAuraApp",
    "enableSkypeChatEnabled",
    "enableSparkAllUsers",
    "enableSparkConversationEnabled",
    "enableTryLightningOptOut",
    "enableUseS1AlohaDesktop",
    "enableUsersAreLightningOnly",
    "enableWebExEnabled",
    "enableWebexAllUsers",
    "isLEXExtensionComponentCustomizationOff",
    "isLEXExtensionDarkModeOff",
    "isLEXExtensionLinkGrabberOff",
    "isLEXExtensionOff"
})
public class LightningExperienceSettings
    extends Metadata
{

    // JAXB reads and writes these fields directly, so the getters and setters take no part in
    // binding. Element order comes from propOrder, which names these fields in schema sequence
    // order. A renamed field must be renamed in propOrder too, or building the JAXB context fails.
    // Each element name defaults to its field name.
    protected String activeThemeName;
    // Every flag is a Boolean wrapper because each element has minOccurs 0. Null means the element
    // is absent and is left out on output, which is not the same as an explicit false. Unboxing an
    // unset flag into a boolean throws NullPointerException.
    protected Boolean enableAccessCheckCrucPref;
    protected Boolean enableApiUserLtngOutAccessPref;
    protected Boolean enableAuraCDNPref;
    protected Boolean enableAuraSecStaticResCRUCPref;
    protected Boolean enableFeedbackInMobile;
    protected Boolean enableGoogleSheetsForSfdcEnabled;
    protected Boolean enableHideOpenInQuip;
    protected Boolean enableIE11DeprecationMsgHidden;
    protected Boolean enableIE11LEXCrucPref;
    protected Boolean enableInAppLearning;
    protected Boolean enableInAppTooltips;
    // The enableLEXExtension flags and the isLEXExtension*Off flags further down are separate
    // fields. Nothing here keeps a pair consistent, so an enable flag and its Off flag can both be
    // true at once.
    protected Boolean enableLEXExtensionComponentCustomization;
    protected Boolean enableLEXExtensionDarkMode;
    protected Boolean enableLEXExtensionInlineEditModifier;
    protected Boolean enableLEXExtensionLinkGrabber;
    protected Boolean enableLEXExtensionRelatedLists;
    protected Boolean enableLEXExtensionRequiredFields;
    protected Boolean enableLEXExtensionTrailhead;
    protected Boolean enableLEXOnIpadEnabled;
    protected Boolean enableLWCDynamicComponents;
    // The casing here (Lex, where other fields use LEX) is part of the element name, since names
    // default to the field name. Normalising it would change the XML that is read and written.
    protected Boolean enableLexEndUsersNoSwitching;
    protected Boolean enableNavPersonalizationOptOut;
    protected Boolean enableNoBackgroundNavigations;
    // enableQuip and enableHideOpenInQuip are stored independently; setting one never touches the
    // other.
    protected Boolean enableQuip;
    protected Boolean enableRemoveThemeBrandBanner;
    protected Boolean enableS1BannerPref;
    protected Boolean enableS1BrowserEnabled;
    protected Boolean enableS1DesktopEnabled;
    protected Boolean enableS1UiLoggingEnabled;
    protected Boolean enableSalesforceNext;
    // The field uses '3Rd' but the schema element is enableSidToken3rdPartyAuraApp, so this
    // annotation pins the XML name. Without it JAXB would use the field name and miss the schema's
    // element on both read and write. propOrder still lists the Java field name.
    @XmlElement(name = "enableSidToken3rdPartyAuraApp")
    protected Boolean enableSidToken3RdPartyAuraApp;
    protected Boolean enableSkypeChatEnabled;
    // The AllUsers and Enabled flags for Spark, and for WebEx further down, are independent fields
    // with no rule linking them.
    protected Boolean enableSparkAllUsers;
    protected Boolean enableSparkConversationEnabled;
    protected Boolean enableTryLightningOptOut;
    protected Boolean enableUseS1AlohaDesktop;
    protected Boolean enableUsersAreLightningOnly;
    // WebEx here and Webex on the next field differ only in case, and both spellings are element
    // names that must match the schema exactly.
    protected Boolean enableWebExEnabled;
    protected Boolean enableWebexAllUsers;
    // These field names begin with 'is', so the element names keep that prefix and the getters
    // below carry it twice, as in isIsLEXExtensionOff.
    protected Boolean isLEXExtensionComponentCustomizationOff;
    protected Boolean isLEXExtensionDarkModeOff;
    protected Boolean isLEXExtensionLinkGrabberOff;
    protected Boolean isLEXExtensionOff;

    /**
     * Gets the value of the activeThemeName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getActiveThemeName() {
        // Returns null when the element was absent or never set; there is no default theme name.
        return activeThemeName;
    }

    /**
     * Sets the value of the activeThemeName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setActiveThemeName(String value) {
        // The value is stored as given, with no check against existing themes. Null leaves the
        // element out on the next marshal.
        this.activeThemeName = value;
    }

    /**
     * Gets the value of the enableAccessCheckCrucPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableAccessCheckCrucPref() {
        // Returns null rather than false when unset, and every Boolean getter in this class
        // behaves this way. Boolean.TRUE.equals(...) tests the flag without unboxing a null.
        return enableAccessCheckCrucPref;
    }

    /**
     * Sets the value of the enableAccessCheckCrucPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableAccessCheckCrucPref(Boolean value) {
        // Passing null clears the flag so it is omitted from output, which is distinct from
        // sending false.
        this.enableAccessCheckCrucPref = value;
    }

    /**
     * Gets the value of the enableApiUserLtngOutAccessPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableApiUserLtngOutAccessPref() {
        return enableApiUserLtngOutAccessPref;
    }

    /**
     * Sets the value of the enableApiUserLtngOutAccessPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableApiUserLtngOutAccessPref(Boolean value) {
        this.enableApiUserLtngOutAccessPref = value;
    }

    /**
     * Gets the value of the enableAuraCDNPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableAuraCDNPref() {
        return enableAuraCDNPref;
    }

    /**
     * Sets the value of the enableAuraCDNPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableAuraCDNPref(Boolean value) {
        this.enableAuraCDNPref = value;
    }

    /**
     * Gets the value of the enableAuraSecStaticResCRUCPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableAuraSecStaticResCRUCPref() {
        return enableAuraSecStaticResCRUCPref;
    }

    /**
     * Sets the value of the enableAuraSecStaticResCRUCPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableAuraSecStaticResCRUCPref(Boolean value) {
        this.enableAuraSecStaticResCRUCPref = value;
    }

    /**
     * Gets the value of the enableFeedbackInMobile property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableFeedbackInMobile() {
        return enableFeedbackInMobile;
    }

    /**
     * Sets the value of the enableFeedbackInMobile property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableFeedbackInMobile(Boolean value) {
        this.enableFeedbackInMobile = value;
    }

    /**
     * Gets the value of the enableGoogleSheetsForSfdcEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableGoogleSheetsForSfdcEnabled() {
        return enableGoogleSheetsForSfdcEnabled;
    }

    /**
     * Sets the value of the enableGoogleSheetsForSfdcEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableGoogleSheetsForSfdcEnabled(Boolean value) {
        this.enableGoogleSheetsForSfdcEnabled = value;
    }

    /**
     * Gets the value of the enableHideOpenInQuip property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableHideOpenInQuip() {
        return enableHideOpenInQuip;
    }

    /**
     * Sets the value of the enableHideOpenInQuip property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableHideOpenInQuip(Boolean value) {
        this.enableHideOpenInQuip = value;
    }

    /**
     * Gets the value of the enableIE11DeprecationMsgHidden property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableIE11DeprecationMsgHidden() {
        return enableIE11DeprecationMsgHidden;
    }

    /**
     * Sets the value of the enableIE11DeprecationMsgHidden property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableIE11DeprecationMsgHidden(Boolean value) {
        this.enableIE11DeprecationMsgHidden = value;
    }

    /**
     * Gets the value of the enableIE11LEXCrucPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableIE11LEXCrucPref() {
        return enableIE11LEXCrucPref;
    }

    /**
     * Sets the value of the enableIE11LEXCrucPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableIE11LEXCrucPref(Boolean value) {
        this.enableIE11LEXCrucPref = value;
    }

    /**
     * Gets the value of the enableInAppLearning property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableInAppLearning() {
        return enableInAppLearning;
    }

    /**
     * Sets the value of the enableInAppLearning property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableInAppLearning(Boolean value) {
        this.enableInAppLearning = value;
    }

    /**
     * Gets the value of the enableInAppTooltips property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableInAppTooltips() {
        return enableInAppTooltips;
    }

    /**
     * Sets the value of the enableInAppTooltips property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableInAppTooltips(Boolean value) {
        this.enableInAppTooltips = value;
    }

    /**
     * Gets the value of the enableLEXExtensionComponentCustomization property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableLEXExtensionComponentCustomization() {
        // This flag is read on its own; the matching isLEXExtensionComponentCustomizationOff value
        // is not consulted.
        return enableLEXExtensionComponentCustomization;
    }

    /**
     * Sets the value of the enableLEXExtensionComponentCustomization property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableLEXExtensionComponentCustomization(Boolean value) {
        // Setting this leaves isLEXExtensionComponentCustomizationOff as it was.
        this.enableLEXExtensionComponentCustomization = value;
    }

    /**
     * Gets the value of the enableLEXExtensionDarkMode property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableLEXExtensionDarkMode() {
        return enableLEXExtensionDarkMode;
    }

    /**
     * Sets the value of the enableLEXExtensionDarkMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableLEXExtensionDarkMode(Boolean value) {
        this.enableLEXExtensionDarkMode = value;
    }

    /**
     * Gets the value of the enableLEXExtensionInlineEditModifier property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableLEXExtensionInlineEditModifier() {
        return enableLEXExtensionInlineEditModifier;
    }

    /**
     * Sets the value of the enableLEXExtensionInlineEditModifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableLEXExtensionInlineEditModifier(Boolean value) {
        this.enableLEXExtensionInlineEditModifier = value;
    }

    /**
     * Gets the value of the enableLEXExtensionLinkGrabber property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableLEXExtensionLinkGrabber() {
        return enableLEXExtensionLinkGrabber;
    }

    /**
     * Sets the value of the enableLEXExtensionLinkGrabber property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableLEXExtensionLinkGrabber(Boolean value) {
        this.enableLEXExtensionLinkGrabber = value;
    }

    /**
     * Gets the value of the enableLEXExtensionRelatedLists property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableLEXExtensionRelatedLists() {
        return enableLEXExtensionRelatedLists;
    }

    /**
     * Sets the value of the enableLEXExtensionRelatedLists property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableLEXExtensionRelatedLists(Boolean value) {
        this.enableLEXExtensionRelatedLists = value;
    }

    /**
     * Gets the value of the enableLEXExtensionRequiredFields property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableLEXExtensionRequiredFields() {
        return enableLEXExtensionRequiredFields;
    }

    /**
     * Sets the value of the enableLEXExtensionRequiredFields property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableLEXExtensionRequiredFields(Boolean value) {
        this.enableLEXExtensionRequiredFields = value;
    }

    /**
     * Gets the value of the enableLEXExtensionTrailhead property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableLEXExtensionTrailhead() {
        return enableLEXExtensionTrailhead;
    }

    /**
     * Sets the value of the enableLEXExtensionTrailhead property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableLEXExtensionTrailhead(Boolean value) {
        this.enableLEXExtensionTrailhead = value;
    }

    /**
     * Gets the value of the enableLEXOnIpadEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableLEXOnIpadEnabled() {
        return enableLEXOnIpadEnabled;
    }

    /**
     * Sets the value of the enableLEXOnIpadEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableLEXOnIpadEnabled(Boolean value) {
        this.enableLEXOnIpadEnabled = value;
    }

    /**
     * Gets the value of the enableLWCDynamicComponents property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableLWCDynamicComponents() {
        return enableLWCDynamicComponents;
    }

    /**
     * Sets the value of the enableLWCDynamicComponents property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableLWCDynamicComponents(Boolean value) {
        this.enableLWCDynamicComponents = value;
    }

    /**
     * Gets the value of the enableLexEndUsersNoSwitching property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableLexEndUsersNoSwitching() {
        return enableLexEndUsersNoSwitching;
    }

    /**
     * Sets the value of the enableLexEndUsersNoSwitching property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableLexEndUsersNoSwitching(Boolean value) {
        this.enableLexEndUsersNoSwitching = value;
    }

    /**
     * Gets the value of the enableNavPersonalizationOptOut property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableNavPersonalizationOptOut() {
        return enableNavPersonalizationOptOut;
    }

    /**
     * Sets the value of the enableNavPersonalizationOptOut property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableNavPersonalizationOptOut(Boolean value) {
        this.enableNavPersonalizationOptOut = value;
    }

    /**
     * Gets the value of the enableNoBackgroundNavigations property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableNoBackgroundNavigations() {
        return enableNoBackgroundNavigations;
    }

    /**
     * Sets the value of the enableNoBackgroundNavigations property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableNoBackgroundNavigations(Boolean value) {
        this.enableNoBackgroundNavigations = value;
    }

    /**
     * Gets the value of the enableQuip property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableQuip() {
        return enableQuip;
    }

    /**
     * Sets the value of the enableQuip property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableQuip(Boolean value) {
        this.enableQuip = value;
    }

    /**
     * Gets the value of the enableRemoveThemeBrandBanner property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableRemoveThemeBrandBanner() {
        return enableRemoveThemeBrandBanner;
    }

    /**
     * Sets the value of the enableRemoveThemeBrandBanner property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableRemoveThemeBrandBanner(Boolean value) {
        this.enableRemoveThemeBrandBanner = value;
    }

    /**
     * Gets the value of the enableS1BannerPref property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableS1BannerPref() {
        return enableS1BannerPref;
    }

    /**
     * Sets the value of the enableS1BannerPref property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableS1BannerPref(Boolean value) {
        this.enableS1BannerPref = value;
    }

    /**
     * Gets the value of the enableS1BrowserEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableS1BrowserEnabled() {
        return enableS1BrowserEnabled;
    }

    /**
     * Sets the value of the enableS1BrowserEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableS1BrowserEnabled(Boolean value) {
        this.enableS1BrowserEnabled = value;
    }

    /**
     * Gets the value of the enableS1DesktopEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableS1DesktopEnabled() {
        return enableS1DesktopEnabled;
    }

    /**
     * Sets the value of the enableS1DesktopEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableS1DesktopEnabled(Boolean value) {
        this.enableS1DesktopEnabled = value;
    }

    /**
     * Gets the value of the enableS1UiLoggingEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableS1UiLoggingEnabled() {
        return enableS1UiLoggingEnabled;
    }

    /**
     * Sets the value of the enableS1UiLoggingEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableS1UiLoggingEnabled(Boolean value) {
        this.enableS1UiLoggingEnabled = value;
    }

    /**
     * Gets the value of the enableSalesforceNext property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableSalesforceNext() {
        return enableSalesforceNext;
    }

    /**
     * Sets the value of the enableSalesforceNext property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableSalesforceNext(Boolean value) {
        this.enableSalesforceNext = value;
    }

    /**
     * Gets the value of the enableSidToken3RdPartyAuraApp property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableSidToken3RdPartyAuraApp() {
        // The method name keeps the Java spelling '3Rd'. The value it returns is the one bound to
        // the element enableSidToken3rdPartyAuraApp.
        return enableSidToken3RdPartyAuraApp;
    }

    /**
     * Sets the value of the enableSidToken3RdPartyAuraApp property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableSidToken3RdPartyAuraApp(Boolean value) {
        // This value is written under the lowercase 'rd' element name fixed by the field's
        // annotation.
        this.enableSidToken3RdPartyAuraApp = value;
    }

    /**
     * Gets the value of the enableSkypeChatEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableSkypeChatEnabled() {
        return enableSkypeChatEnabled;
    }

    /**
     * Sets the value of the enableSkypeChatEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableSkypeChatEnabled(Boolean value) {
        this.enableSkypeChatEnabled = value;
    }

    /**
     * Gets the value of the enableSparkAllUsers property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableSparkAllUsers() {
        return enableSparkAllUsers;
    }

    /**
     * Sets the value of the enableSparkAllUsers property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableSparkAllUsers(Boolean value) {
        this.enableSparkAllUsers = value;
    }

    /**
     * Gets the value of the enableSparkConversationEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableSparkConversationEnabled() {
        return enableSparkConversationEnabled;
    }

    /**
     * Sets the value of the enableSparkConversationEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableSparkConversationEnabled(Boolean value) {
        this.enableSparkConversationEnabled = value;
    }

    /**
     * Gets the value of the enableTryLightningOptOut property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableTryLightningOptOut() {
        return enableTryLightningOptOut;
    }

    /**
     * Sets the value of the enableTryLightningOptOut property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableTryLightningOptOut(Boolean value) {
        this.enableTryLightningOptOut = value;
    }

    /**
     * Gets the value of the enableUseS1AlohaDesktop property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableUseS1AlohaDesktop() {
        return enableUseS1AlohaDesktop;
    }

    /**
     * Sets the value of the enableUseS1AlohaDesktop property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableUseS1AlohaDesktop(Boolean value) {
        this.enableUseS1AlohaDesktop = value;
    }

    /**
     * Gets the value of the enableUsersAreLightningOnly property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableUsersAreLightningOnly() {
        return enableUsersAreLightningOnly;
    }

    /**
     * Sets the value of the enableUsersAreLightningOnly property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableUsersAreLightningOnly(Boolean value) {
        this.enableUsersAreLightningOnly = value;
    }

    /**
     * Gets the value of the enableWebExEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableWebExEnabled() {
        return enableWebExEnabled;
    }

    /**
     * Sets the value of the enableWebExEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableWebExEnabled(Boolean value) {
        this.enableWebExEnabled = value;
    }

    /**
     * Gets the value of the enableWebexAllUsers property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableWebexAllUsers() {
        return enableWebexAllUsers;
    }

    /**
     * Sets the value of the enableWebexAllUsers property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableWebexAllUsers(Boolean value) {
        this.enableWebexAllUsers = value;
    }

    /**
     * Gets the value of the isLEXExtensionComponentCustomizationOff property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsLEXExtensionComponentCustomizationOff() {
        // The doubled 'is' comes from the field name; the element itself stays
        // isLEXExtensionComponentCustomizationOff.
        return isLEXExtensionComponentCustomizationOff;
    }

    /**
     * Sets the value of the isLEXExtensionComponentCustomizationOff property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsLEXExtensionComponentCustomizationOff(Boolean value) {
        this.isLEXExtensionComponentCustomizationOff = value;
    }

    /**
     * Gets the value of the isLEXExtensionDarkModeOff property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsLEXExtensionDarkModeOff() {
        return isLEXExtensionDarkModeOff;
    }

    /**
     * Sets the value of the isLEXExtensionDarkModeOff property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsLEXExtensionDarkModeOff(Boolean value) {
        this.isLEXExtensionDarkModeOff = value;
    }

    /**
     * Gets the value of the isLEXExtensionLinkGrabberOff property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsLEXExtensionLinkGrabberOff() {
        return isLEXExtensionLinkGrabberOff;
    }

    /**
     * Sets the value of the isLEXExtensionLinkGrabberOff property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsLEXExtensionLinkGrabberOff(Boolean value) {
        this.isLEXExtensionLinkGrabberOff = value;
    }

    /**
     * Gets the value of the isLEXExtensionOff property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsLEXExtensionOff() {
        // This value is stored apart from every enableLEXExtension flag, and nothing here derives
        // one from the others.
        return isLEXExtensionOff;
    }

    /**
     * Sets the value of the isLEXExtensionOff property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsLEXExtensionOff(Boolean value) {
        // Setting this does not change any of the individual LEX extension flags.
        this.isLEXExtensionOff = value;
    }

}
