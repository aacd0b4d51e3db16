package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SchemaSettings complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SchemaSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="enableAdvancedCMTSecurity" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableAdvancedCSSecurity" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableListCustomSettingCreation" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableSOSLOnCustomSettings" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SchemaSettings", propOrder = {
    "enableAdvancedCMTSecurity",
    "enableAdvancedCSSecurity",
    "enableListCustomSettingCreation",
    "enableSOSLOnCustomSettings"
})
public class SchemaSettings
    extends Metadata
{

    // All four fields are optional Boolean wrappers. A null leaves its element out on write, so an
    // unset flag stays distinct from false. propOrder fixes the output order to match the schema
    // sequence.
    protected Boolean enableAdvancedCMTSecurity;
    protected Boolean enableAdvancedCSSecurity;
    protected Boolean enableListCustomSettingCreation;
    protected Boolean enableSOSLOnCustomSettings;

    /**
     * Gets the value of the enableAdvancedCMTSecurity property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEnableAdvancedCMTSecurity() {
        // This returns null when the element was absent. Unboxing the result into a boolean
        // without a check throws NullPointerException.
        return enableAdvancedCMTSecurity;
    }

    /**
     * Sets the value of the enableAdvancedCMTSecurity property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setEnableAdvancedCMTSecurity(Boolean value) {
        // Passing null clears the flag, so it is omitted from the output rather than sent as
        // false.
        this.enableAdvancedCMTSecurity = value;
    }

    /**
     * Gets the value of the enableAdvancedCSSecurity property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEnableAdvancedCSSecurity() {
        return enableAdvancedCSSecurity;
    }

    /**
     * Sets the value of the enableAdvancedCSSecurity property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setEnableAdvancedCSSecurity(Boolean value) {
        this.enableAdvancedCSSecurity = value;
    }

    /**
     * Gets the value of the enableListCustomSettingCreation property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEnableListCustomSettingCreation() {
        return enableListCustomSettingCreation;
    }

    /**
     * Sets the value of the enableListCustomSettingCreation property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setEnableListCustomSettingCreation(Boolean value) {
        this.enableListCustomSettingCreation = value;
    }

    /**
     * Gets the value of the enableSOSLOnCustomSettings property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEnableSOSLOnCustomSettings() {
        return enableSOSLOnCustomSettings;
    }

    /**
     * Sets the value of the enableSOSLOnCustomSettings property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setEnableSOSLOnCustomSettings(Boolean value) {
        this.enableSOSLOnCustomSettings = value;
    }

}
