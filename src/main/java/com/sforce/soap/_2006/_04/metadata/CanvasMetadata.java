package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CanvasMetadata complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CanvasMetadata">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="accessMethod" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="canvasOptions" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="canvasUrl" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="lifecycleClass" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="locationOptions" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="samlInitiationMethod" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CanvasMetadata", propOrder = {
    "accessMethod",
    "canvasOptions",
    "canvasUrl",
    "lifecycleClass",
    "locationOptions",
    "samlInitiationMethod"
})
public class CanvasMetadata
    extends Metadata
{

    // Only accessMethod and canvasUrl are required. propOrder follows the schema sequence rather
    // than requiredness, so required and optional elements alternate. Reordering propOrder changes
    // the element order in the output XML.
    @XmlElement(required = true)
    protected String accessMethod;
    // This is optional. A null value leaves the element out of the XML.
    protected String canvasOptions;
    @XmlElement(required = true)
    protected String canvasUrl;
    protected String lifecycleClass;
    protected String locationOptions;
    protected String samlInitiationMethod;

    /**
     * Gets the value of the accessMethod property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAccessMethod() {
        return accessMethod;
    }

    /**
     * Sets the value of the accessMethod property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAccessMethod(String value) {
        this.accessMethod = value;
    }

    /**
     * Gets the value of the canvasOptions property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCanvasOptions() {
        return canvasOptions;
    }

    /**
     * Sets the value of the canvasOptions property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCanvasOptions(String value) {
        this.canvasOptions = value;
    }

    /**
     * Gets the value of the canvasUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCanvasUrl() {
        return canvasUrl;
    }

    /**
     * Sets the value of the canvasUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCanvasUrl(String value) {
        // The URL is stored as a plain string. Nothing here checks its format, and null or empty
        // values are accepted.
        this.canvasUrl = value;
    }

    /**
     * Gets the value of the lifecycleClass property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLifecycleClass() {
        return lifecycleClass;
    }

    /**
     * Sets the value of the lifecycleClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLifecycleClass(String value) {
        this.lifecycleClass = value;
    }

    /**
     * Gets the value of the locationOptions property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocationOptions() {
        return locationOptions;
    }

    /**
     * Sets the value of the locationOptions property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocationOptions(String value) {
        this.locationOptions = value;
    }

    /**
     * Gets the value of the samlInitiationMethod property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSamlInitiationMethod() {
        // This may return null, because samlInitiationMethod is optional.
        return samlInitiationMethod;
    }

    /**
     * Sets the value of the samlInitiationMethod property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSamlInitiationMethod(String value) {
        this.samlInitiationMethod = value;
    }

}
