package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AppExplorationDataConsent complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AppExplorationDataConsent">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="applicationName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="availableObjects" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="enabledObjects" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="isProjectAccessEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="isProtected" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="projectName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppExplorationDataConsent", propOrder = {
    "applicationName",
    "availableObjects",
    "enabledObjects",
    "isProjectAccessEnabled",
    "isProtected",
    "masterLabel",
    "projectName"
})
public class AppExplorationDataConsent
    extends Metadata
{

    // Only masterLabel is required by the schema. All other fields may stay null, and they are
    // then omitted.
    protected String applicationName;
    // availableObjects and enabledObjects are single strings, not lists. This class stores them as
    // given and does no splitting or parsing.
    protected String availableObjects;
    protected String enabledObjects;
    // These field names start with is, so the accessors read isIsProjectAccessEnabled and
    // setIsProjectAccessEnabled. Dropping the prefix from the field would also change the XML
    // element name, because field access takes that name from the field.
    protected Boolean isProjectAccessEnabled;
    protected Boolean isProtected;
    // required = true marks the element as mandatory in the schema, but the setter accepts null
    // and nothing in this class enforces the rule before marshalling.
    @XmlElement(required = true)
    protected String masterLabel;
    protected String projectName;

    /**
     * Gets the value of the applicationName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApplicationName() {
        return applicationName;
    }

    /**
     * Sets the value of the applicationName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApplicationName(String value) {
        this.applicationName = value;
    }

    /**
     * Gets the value of the availableObjects property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAvailableObjects() {
        return availableObjects;
    }

    /**
     * Sets the value of the availableObjects property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAvailableObjects(String value) {
        this.availableObjects = value;
    }

    /**
     * Gets the value of the enabledObjects property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEnabledObjects() {
        return enabledObjects;
    }

    /**
     * Sets the value of the enabledObjects property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEnabledObjects(String value) {
        this.enabledObjects = value;
    }

    /**
     * Gets the value of the isProjectAccessEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsProjectAccessEnabled() {
        // Returns null when unset, and unboxing it in a condition throws NullPointerException.
        return isProjectAccessEnabled;
    }

    /**
     * Sets the value of the isProjectAccessEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsProjectAccessEnabled(Boolean value) {
        this.isProjectAccessEnabled = value;
    }

    /**
     * Gets the value of the isProtected property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsProtected() {
        return isProtected;
    }

    /**
     * Sets the value of the isProtected property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsProtected(Boolean value) {
        this.isProtected = value;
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
        // Setting null here leaves an object that no longer meets the required masterLabel rule.
        this.masterLabel = value;
    }

    /**
     * Gets the value of the projectName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProjectName() {
        return projectName;
    }

    /**
     * Sets the value of the projectName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProjectName(String value) {
        this.projectName = value;
    }

}
