package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 Control app experiance beahviour.
 *             
 * 
 * <p>Java class for AppExperienceSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AppExperienceSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="doesHideAllAppsInAppLauncher" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppExperienceSettings", propOrder = {
    "doesHideAllAppsInAppLauncher"
})
public class AppExperienceSettings
    extends Metadata
{

    // Boxed Boolean, so null leaves the element out, which is distinct from false. The field is
    // bound directly through field access, so its name must match the propOrder entry.
    protected Boolean doesHideAllAppsInAppLauncher;

    /**
     * Gets the value of the doesHideAllAppsInAppLauncher property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDoesHideAllAppsInAppLauncher() {
        // May be null when the element was not present, so check before unboxing.
        return doesHideAllAppsInAppLauncher;
    }

    /**
     * Sets the value of the doesHideAllAppsInAppLauncher property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDoesHideAllAppsInAppLauncher(Boolean value) {
        this.doesHideAllAppsInAppLauncher = value;
    }

}
