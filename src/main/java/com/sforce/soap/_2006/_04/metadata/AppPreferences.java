package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 App preferences
 *             
 * 
 * <p>Java class for AppPreferences complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AppPreferences">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="enableCustomizeMyTabs" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="enableKeyboardShortcuts" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="enableListViewHover" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="enableListViewReskin" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="enableMultiMonitorComponents" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="enablePinTabs" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="enableTabHover" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="enableTabLimits" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="saveUserSessions" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppPreferences", propOrder = {
    "enableCustomizeMyTabs",
    "enableKeyboardShortcuts",
    "enableListViewHover",
    "enableListViewReskin",
    "enableMultiMonitorComponents",
    "enablePinTabs",
    "enableTabHover",
    "enableTabLimits",
    "saveUserSessions"
})
public class AppPreferences {

    // Unlike the settings types, these fields are primitive boolean because every element is
    // required, with no minOccurs="0". Each field defaults to false and is always written on
    // marshalling.
    protected boolean enableCustomizeMyTabs;
    // A new instance therefore marshals all nine elements as false, and there is no way to leave
    // one out or tell unset from an explicit false.
    protected boolean enableKeyboardShortcuts;
    // When input lacks one of these elements, unmarshalling leaves the field at its default false
    // rather than failing, unless schema validation is turned on.
    protected boolean enableListViewHover;
    protected boolean enableListViewReskin;
    protected boolean enableMultiMonitorComponents;
    protected boolean enablePinTabs;
    protected boolean enableTabHover;
    protected boolean enableTabLimits;
    // propOrder lists these nine names in this order, and the field names must stay equal to those
    // entries because field access binds them directly.
    protected boolean saveUserSessions;

    /**
     * Gets the value of the enableCustomizeMyTabs property.
     * 
     */
    public boolean isEnableCustomizeMyTabs() {
        // Never returns null, unlike the Boolean getters in the other types. The is naming here
        // fits bean conventions for primitive boolean.
        return enableCustomizeMyTabs;
    }

    /**
     * Sets the value of the enableCustomizeMyTabs property.
     * 
     */
    public void setEnableCustomizeMyTabs(boolean value) {
        // Stores the value with no effect on the other flags, so each preference is independent in
        // this class.
        this.enableCustomizeMyTabs = value;
    }

    /**
     * Gets the value of the enableKeyboardShortcuts property.
     * 
     */
    public boolean isEnableKeyboardShortcuts() {
        return enableKeyboardShortcuts;
    }

    /**
     * Sets the value of the enableKeyboardShortcuts property.
     * 
     */
    public void setEnableKeyboardShortcuts(boolean value) {
        this.enableKeyboardShortcuts = value;
    }

    /**
     * Gets the value of the enableListViewHover property.
     * 
     */
    public boolean isEnableListViewHover() {
        return enableListViewHover;
    }

    /**
     * Sets the value of the enableListViewHover property.
     * 
     */
    public void setEnableListViewHover(boolean value) {
        this.enableListViewHover = value;
    }

    /**
     * Gets the value of the enableListViewReskin property.
     * 
     */
    public boolean isEnableListViewReskin() {
        return enableListViewReskin;
    }

    /**
     * Sets the value of the enableListViewReskin property.
     * 
     */
    public void setEnableListViewReskin(boolean value) {
        this.enableListViewReskin = value;
    }

    /**
     * Gets the value of the enableMultiMonitorComponents property.
     * 
     */
    public boolean isEnableMultiMonitorComponents() {
        return enableMultiMonitorComponents;
    }

    /**
     * Sets the value of the enableMultiMonitorComponents property.
     * 
     */
    public void setEnableMultiMonitorComponents(boolean value) {
        this.enableMultiMonitorComponents = value;
    }

    /**
     * Gets the value of the enablePinTabs property.
     * 
     */
    public boolean isEnablePinTabs() {
        return enablePinTabs;
    }

    /**
     * Sets the value of the enablePinTabs property.
     * 
     */
    public void setEnablePinTabs(boolean value) {
        this.enablePinTabs = value;
    }

    /**
     * Gets the value of the enableTabHover property.
     * 
     */
    public boolean isEnableTabHover() {
        return enableTabHover;
    }

    /**
     * Sets the value of the enableTabHover property.
     * 
     */
    public void setEnableTabHover(boolean value) {
        this.enableTabHover = value;
    }

    /**
     * Gets the value of the enableTabLimits property.
     * 
     */
    public boolean isEnableTabLimits() {
        return enableTabLimits;
    }

    /**
     * Sets the value of the enableTabLimits property.
     * 
     */
    public void setEnableTabLimits(boolean value) {
        this.enableTabLimits = value;
    }

    /**
     * Gets the value of the saveUserSessions property.
     * 
     */
    public boolean isSaveUserSessions() {
        return saveUserSessions;
    }

    /**
     * Sets the value of the saveUserSessions property.
     * 
     */
    public void setSaveUserSessions(boolean value) {
        this.saveUserSessions = value;
    }

}
