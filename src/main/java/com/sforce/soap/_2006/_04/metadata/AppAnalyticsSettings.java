package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AppAnalyticsSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AppAnalyticsSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="enableSimulationMode" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppAnalyticsSettings", propOrder = {
    "enableSimulationMode"
})
public class AppAnalyticsSettings
    extends Metadata
{

    // Boxed so that null can stand for an absent element (minOccurs="0"), and a null value is left
    // out on marshalling. Field access binds this field directly, so its name must stay equal to
    // the propOrder entry.
    protected Boolean enableSimulationMode;

    /**
     * Gets the value of the enableSimulationMode property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableSimulationMode() {
        // Returns null when unset, and unboxing it in a condition throws NullPointerException.
        return enableSimulationMode;
    }

    /**
     * Sets the value of the enableSimulationMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableSimulationMode(Boolean value) {
        this.enableSimulationMode = value;
    }

}
