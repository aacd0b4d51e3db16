package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ParticipantRole complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ParticipantRole">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="defaultAccessLevel" type="{http://soap.sforce.com/2006/04/metadata}ParticipantRoleAccessLevel"/>
 *         &lt;element name="isActive" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="parentObject" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParticipantRole", propOrder = {
    "defaultAccessLevel",
    "isActive",
    "masterLabel",
    "parentObject"
})
public class ParticipantRole
    extends Metadata
{

    // Required. The field is null until set, and the enum is written as its schema literal string.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ParticipantRoleAccessLevel defaultAccessLevel;
    // Optional here, so it is a Boolean that can be null. This differs from
    // OutboundNetworkConnection, where isActive is a required primitive.
    protected Boolean isActive;
    // Required by the schema, but null until set, with no check here. The same applies to
    // parentObject.
    @XmlElement(required = true)
    protected String masterLabel;
    // Stored as given. Nothing here checks the text against any object name.
    @XmlElement(required = true)
    protected String parentObject;

    /**
     * Gets the value of the defaultAccessLevel property.
     * 
     * @return
     *     possible object is
     *     {@link ParticipantRoleAccessLevel }
     *     
     */
    public ParticipantRoleAccessLevel getDefaultAccessLevel() {
        return defaultAccessLevel;
    }

    /**
     * Sets the value of the defaultAccessLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link ParticipantRoleAccessLevel }
     *     
     */
    public void setDefaultAccessLevel(ParticipantRoleAccessLevel value) {
        this.defaultAccessLevel = value;
    }

    /**
     * Gets the value of the isActive property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsActive() {
        // May return null when the element was absent. Unboxing it directly throws
        // NullPointerException.
        return isActive;
    }

    /**
     * Sets the value of the isActive property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsActive(Boolean value) {
        // null omits the element, which is allowed because isActive is optional.
        this.isActive = value;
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
     * Gets the value of the parentObject property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParentObject() {
        return parentObject;
    }

    /**
     * Sets the value of the parentObject property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParentObject(String value) {
        this.parentObject = value;
    }

}
