package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for RelationshipGraphDefinition complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RelationshipGraphDefinition">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="isActive" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="isTemplate" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="relationshipGraphDefVersions" type="{http://soap.sforce.com/2006/04/metadata}RelationshipGraphDefVersion" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RelationshipGraphDefinition", propOrder = {
    "isActive",
    "isTemplate",
    "masterLabel",
    "relationshipGraphDefVersions"
})
public class RelationshipGraphDefinition
    extends Metadata
{

    // Required flags use primitives, so an unset flag reads false and is always written.
    protected boolean isActive;
    protected boolean isTemplate;
    @XmlElement(required = true)
    protected String masterLabel;
    // The versions are optional and repeatable, and they are only reached through the getter.
    protected List<RelationshipGraphDefVersion> relationshipGraphDefVersions;

    /**
     * Gets the value of the isActive property.
     * 
     */
    public boolean isIsActive() {
        // This cannot return null, and false covers both an explicit false and a flag that was
        // never set.
        return isActive;
    }

    /**
     * Sets the value of the isActive property.
     * 
     */
    public void setIsActive(boolean value) {
        this.isActive = value;
    }

    /**
     * Gets the value of the isTemplate property.
     * 
     */
    public boolean isIsTemplate() {
        // isTemplate is false until it is set, and it is always written.
        return isTemplate;
    }

    /**
     * Sets the value of the isTemplate property.
     * 
     */
    public void setIsTemplate(boolean value) {
        this.isTemplate = value;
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
     * Gets the value of the relationshipGraphDefVersions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the relationshipGraphDefVersions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRelationshipGraphDefVersions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RelationshipGraphDefVersion }
     * 
     * 
     */
    public List<RelationshipGraphDefVersion> getRelationshipGraphDefVersions() {
        // The getter never returns null. The first call stores an empty list, and later calls
        // return that same list, so additions made through it are kept.
        if (relationshipGraphDefVersions == null) {
            relationshipGraphDefVersions = new ArrayList<RelationshipGraphDefVersion>();
        }
        return this.relationshipGraphDefVersions;
    }

}
