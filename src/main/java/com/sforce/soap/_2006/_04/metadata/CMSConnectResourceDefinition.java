package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CMSConnectResourceDefinition complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="CMSConnectResourceDefinition"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="developerName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="options" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="payloadType" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="resourceIdPath" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="resourceNamePath" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="resourcePath" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="rootNodePath" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CMSConnectResourceDefinition", propOrder = {
        "developerName",
        "masterLabel",
        "options",
        "payloadType",
        "resourceIdPath",
        "resourceNamePath",
        "resourcePath",
        "rootNodePath"
})
public class CMSConnectResourceDefinition {

    // Five of the eight elements are required: developerName, masterLabel, options, payloadType
    // and resourcePath. Elements are written in propOrder, which places the optional path elements
    // between the required ones. Required strings start as null, and the setters accept null.
    @XmlElement(required = true)
    protected String developerName;
    @XmlElement(required = true)
    protected String masterLabel;
    // A primitive int because the element is required, so it is never null. It defaults to 0 and
    // is always written, so a value that was never set cannot be told apart from an explicit 0.
    // This class gives the number no further meaning or range.
    protected int options;
    @XmlElement(required = true)
    protected String payloadType;
    // Optional, so null leaves the element out. Like the other path fields, it is stored as given
    // with no parsing.
    protected String resourceIdPath;
    // Optional, so null leaves the element out.
    protected String resourceNamePath;
    // Required, unlike the three other path elements. It stays null until set.
    @XmlElement(required = true)
    protected String resourcePath;
    // Optional, so null leaves the element out.
    protected String rootNodePath;

    /**
     * Gets the value of the developerName property.
     *
     * @return possible object is {@link String }
     */
    public String getDeveloperName() {
        return developerName;
    }

    /**
     * Sets the value of the developerName property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setDeveloperName(String value) {
        this.developerName = value;
    }

    /**
     * Gets the value of the masterLabel property.
     *
     * @return possible object is {@link String }
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the options property.
     */
    public int getOptions() {
        return options;
    }

    /**
     * Sets the value of the options property.
     */
    public void setOptions(int value) {
        this.options = value;
    }

    /**
     * Gets the value of the payloadType property.
     *
     * @return possible object is {@link String }
     */
    public String getPayloadType() {
        return payloadType;
    }

    /**
     * Sets the value of the payloadType property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setPayloadType(String value) {
        this.payloadType = value;
    }

    /**
     * Gets the value of the resourceIdPath property.
     *
     * @return possible object is {@link String }
     */
    public String getResourceIdPath() {
        return resourceIdPath;
    }

    /**
     * Sets the value of the resourceIdPath property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setResourceIdPath(String value) {
        this.resourceIdPath = value;
    }

    /**
     * Gets the value of the resourceNamePath property.
     *
     * @return possible object is {@link String }
     */
    public String getResourceNamePath() {
        return resourceNamePath;
    }

    /**
     * Sets the value of the resourceNamePath property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setResourceNamePath(String value) {
        this.resourceNamePath = value;
    }

    /**
     * Gets the value of the resourcePath property.
     *
     * @return possible object is {@link String }
     */
    public String getResourcePath() {
        return resourcePath;
    }

    /**
     * Sets the value of the resourcePath property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setResourcePath(String value) {
        this.resourcePath = value;
    }

    /**
     * Gets the value of the rootNodePath property.
     *
     * @return possible object is {@link String }
     */
    public String getRootNodePath() {
        return rootNodePath;
    }

    /**
     * Sets the value of the rootNodePath property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setRootNodePath(String value) {
        this.rootNodePath = value;
    }

}
