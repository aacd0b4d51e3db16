package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NetworkPageOverride complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NetworkPageOverride">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="changePasswordPageOverrideSetting" type="{http://soap.sforce.com/2006/04/metadata}NetworkPageOverrideSetting" minOccurs="0"/>
 *         &lt;element name="forgotPasswordPageOverrideSetting" type="{http://soap.sforce.com/2006/04/metadata}NetworkPageOverrideSetting" minOccurs="0"/>
 *         &lt;element name="homePageOverrideSetting" type="{http://soap.sforce.com/2006/04/metadata}NetworkPageOverrideSetting" minOccurs="0"/>
 *         &lt;element name="loginPageOverrideSetting" type="{http://soap.sforce.com/2006/04/metadata}NetworkPageOverrideSetting" minOccurs="0"/>
 *         &lt;element name="selfRegProfilePageOverrideSetting" type="{http://soap.sforce.com/2006/04/metadata}NetworkPageOverrideSetting" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NetworkPageOverride", propOrder = {
    "changePasswordPageOverrideSetting",
    "forgotPasswordPageOverrideSetting",
    "homePageOverrideSetting",
    "loginPageOverrideSetting",
    "selfRegProfilePageOverrideSetting"
})
public class NetworkPageOverride {

    // This type restricts anyType instead of extending Metadata, so it carries only these five
    // settings. All five are optional, and a null setting is omitted from the XML.
    protected NetworkPageOverrideSetting changePasswordPageOverrideSetting;
    // Each setting holds a NetworkPageOverrideSetting constant. Its XmlEnumValue text, such as
    // "VisualForce", is what gets written, not the Java constant name.
    protected NetworkPageOverrideSetting forgotPasswordPageOverrideSetting;
    protected NetworkPageOverrideSetting homePageOverrideSetting;
    protected NetworkPageOverrideSetting loginPageOverrideSetting;
    protected NetworkPageOverrideSetting selfRegProfilePageOverrideSetting;

    /**
     * Gets the value of the changePasswordPageOverrideSetting property.
     * 
     * @return
     *     possible object is
     *     {@link NetworkPageOverrideSetting }
     *     
     */
    public NetworkPageOverrideSetting getChangePasswordPageOverrideSetting() {
        // This getter returns null when no override element was present. Callers must handle null
        // before switching on the enum.
        return changePasswordPageOverrideSetting;
    }

    /**
     * Sets the value of the changePasswordPageOverrideSetting property.
     * 
     * @param value
     *     allowed object is
     *     {@link NetworkPageOverrideSetting }
     *     
     */
    public void setChangePasswordPageOverrideSetting(NetworkPageOverrideSetting value) {
        // Null is accepted and removes the element from the next marshalling; nothing checks the
        // other four settings.
        this.changePasswordPageOverrideSetting = value;
    }

    /**
     * Gets the value of the forgotPasswordPageOverrideSetting property.
     * 
     * @return
     *     possible object is
     *     {@link NetworkPageOverrideSetting }
     *     
     */
    public NetworkPageOverrideSetting getForgotPasswordPageOverrideSetting() {
        return forgotPasswordPageOverrideSetting;
    }

    /**
     * Sets the value of the forgotPasswordPageOverrideSetting property.
     * 
     * @param value
     *     allowed object is
     *     {@link NetworkPageOverrideSetting }
     *     
     */
    public void setForgotPasswordPageOverrideSetting(NetworkPageOverrideSetting value) {
        this.forgotPasswordPageOverrideSetting = value;
    }

    /**
     * Gets the value of the homePageOverrideSetting property.
     * 
     * @return
     *     possible object is
     *     {@link NetworkPageOverrideSetting }
     *     
     */
    public NetworkPageOverrideSetting getHomePageOverrideSetting() {
        return homePageOverrideSetting;
    }

    /**
     * Sets the value of the homePageOverrideSetting property.
     * 
     * @param value
     *     allowed object is
     *     {@link NetworkPageOverrideSetting }
     *     
     */
    public void setHomePageOverrideSetting(NetworkPageOverrideSetting value) {
        this.homePageOverrideSetting = value;
    }

    /**
     * Gets the value of the loginPageOverrideSetting property.
     * 
     * @return
     *     possible object is
     *     {@link NetworkPageOverrideSetting }
     *     
     */
    public NetworkPageOverrideSetting getLoginPageOverrideSetting() {
        return loginPageOverrideSetting;
    }

    /**
     * Sets the value of the loginPageOverrideSetting property.
     * 
     * @param value
     *     allowed object is
     *     {@link NetworkPageOverrideSetting }
     *     
     */
    public void setLoginPageOverrideSetting(NetworkPageOverrideSetting value) {
        this.loginPageOverrideSetting = value;
    }

    /**
     * Gets the value of the selfRegProfilePageOverrideSetting property.
     * 
     * @return
     *     possible object is
     *     {@link NetworkPageOverrideSetting }
     *     
     */
    public NetworkPageOverrideSetting getSelfRegProfilePageOverrideSetting() {
        return selfRegProfilePageOverrideSetting;
    }

    /**
     * Sets the value of the selfRegProfilePageOverrideSetting property.
     * 
     * @param value
     *     allowed object is
     *     {@link NetworkPageOverrideSetting }
     *     
     */
    public void setSelfRegProfilePageOverrideSetting(NetworkPageOverrideSetting value) {
        // Null is accepted here as well, and the other settings are left unchanged.
        this.selfRegProfilePageOverrideSetting = value;
    }

}
