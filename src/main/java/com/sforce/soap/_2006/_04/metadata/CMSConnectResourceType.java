package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for CMSConnectResourceType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="CMSConnectResourceType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="cmsConnectResourceDefinition" type="{http://soap.sforce.com/2006/04/metadata}CMSConnectResourceDefinition" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="developerName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="resourceType" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CMSConnectResourceType", propOrder = {
        "cmsConnectResourceDefinition",
        "developerName",
        "masterLabel",
        "resourceType"
})
public class CMSConnectResourceType {

    // The field name is singular but holds a list. Each entry is written as a repeated
    // cmsConnectResourceDefinition element, before the three required strings. A null list and an
    // empty list both write none.
    protected List<CMSConnectResourceDefinition> cmsConnectResourceDefinition;
    // Required, as are masterLabel and resourceType. Each starts as null, and the setters accept
    // null.
    @XmlElement(required = true)
    protected String developerName;
    @XmlElement(required = true)
    protected String masterLabel;
    @XmlElement(required = true)
    protected String resourceType;

    /**
     * Gets the value of the cmsConnectResourceDefinition property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the cmsConnectResourceDefinition property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCmsConnectResourceDefinition().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CMSConnectResourceDefinition }
     *
     *
     */
    public List<CMSConnectResourceDefinition> getCmsConnectResourceDefinition() {
        // The list is created on first access, so the getter never returns null. There is no
        // setter, so the returned list is the only way to fill it.
        if (cmsConnectResourceDefinition == null) {
            cmsConnectResourceDefinition = new ArrayList<>();
        }
        return this.cmsConnectResourceDefinition;
    }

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
     * Gets the value of the resourceType property.
     *
     * @return possible object is {@link String }
     */
    public String getResourceType() {
        return resourceType;
    }

    /**
     * Sets the value of the resourceType property.
     *
     * @param value
     *     allowed object is {@link String }
     */
    public void setResourceType(String value) {
        this.resourceType = value;
    }

}
