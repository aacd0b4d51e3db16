package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for FlexiPage complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FlexiPage">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:metadata.soap.sforce.com}Metadata">
 *       &lt;sequence>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="flexiPageRegions" type="{urn:metadata.soap.sforce.com}FlexiPageRegion" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="parentFlexiPage" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="platformActionlist" type="{urn:metadata.soap.sforce.com}PlatformActionList" minOccurs="0"/>
 *         &lt;element name="quickActionList" type="{urn:metadata.soap.sforce.com}QuickActionList" minOccurs="0"/>
 *         &lt;element name="sobjectType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="template" type="{urn:metadata.soap.sforce.com}FlexiPageTemplateInstance"/>
 *         &lt;element name="type" type="{urn:metadata.soap.sforce.com}FlexiPageType"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlexiPage", propOrder = {"description", "flexiPageRegions", "masterLabel", "parentFlexiPage", "platformActionlist", "quickActionList", "sobjectType", "template", "type"})
public class FlexiPage extends Metadata {

    // Field names are element names and must each appear in propOrder. Elements inherited from
    // Metadata are written before these.
    protected String description;
    protected List<FlexiPageRegion> flexiPageRegions;
    // masterLabel, template and type are required by the schema, yet their setters accept null. A
    // null field is omitted on output rather than rejected.
    @XmlElement(required = true)
    protected String masterLabel;
    protected String parentFlexiPage;
    // The lowercase l in platformActionlist matches the schema element. Since the field name is
    // the element name, respelling it changes the XML.
    protected PlatformActionList platformActionlist;
    protected QuickActionList quickActionList;
    protected String sobjectType;
    // Required here, and the template's own name is required too, so both must be set for a
    // complete page.
    @XmlElement(required = true)
    protected FlexiPageTemplateInstance template;
    // Required; if left null, no type element is written at all.
    @XmlElement(required = true)
    protected FlexiPageType type;

    /**
     * Gets the value of the description property.
     *
     * @return possible object is {@link String }
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the flexiPageRegions property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the flexiPageRegions property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getFlexiPageRegions().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link FlexiPageRegion }
     */
    public List<FlexiPageRegion> getFlexiPageRegions() {
        // Created on first access so the getter never returns null. Regions are written in list
        // order and can only be changed through this list, as there is no setter.
        if (flexiPageRegions == null) {
            flexiPageRegions = new ArrayList<FlexiPageRegion>();
        }
        return this.flexiPageRegions;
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
     * @param value allowed object is {@link String }
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the parentFlexiPage property.
     *
     * @return possible object is {@link String }
     */
    public String getParentFlexiPage() {
        return parentFlexiPage;
    }

    /**
     * Sets the value of the parentFlexiPage property.
     *
     * @param value allowed object is {@link String }
     */
    public void setParentFlexiPage(String value) {
        this.parentFlexiPage = value;
    }

    /**
     * Gets the value of the platformActionlist property.
     *
     * @return possible object is {@link PlatformActionList }
     */
    public PlatformActionList getPlatformActionlist() {
        // Null when the element was absent from the input.
        return platformActionlist;
    }

    /**
     * Sets the value of the platformActionlist property.
     *
     * @param value allowed object is {@link PlatformActionList }
     */
    public void setPlatformActionlist(PlatformActionList value) {
        this.platformActionlist = value;
    }

    /**
     * Gets the value of the quickActionList property.
     *
     * @return possible object is {@link QuickActionList }
     */
    public QuickActionList getQuickActionList() {
        return quickActionList;
    }

    /**
     * Sets the value of the quickActionList property.
     *
     * @param value allowed object is {@link QuickActionList }
     */
    public void setQuickActionList(QuickActionList value) {
        this.quickActionList = value;
    }

    /**
     * Gets the value of the sobjectType property.
     *
     * @return possible object is {@link String }
     */
    public String getSobjectType() {
        return sobjectType;
    }

    /**
     * Sets the value of the sobjectType property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSobjectType(String value) {
        this.sobjectType = value;
    }

    /**
     * Gets the value of the template property.
     *
     * @return possible object is {@link FlexiPageTemplateInstance }
     */
    public FlexiPageTemplateInstance getTemplate() {
        return template;
    }

    /**
     * Sets the value of the template property.
     *
     * @param value allowed object is {@link FlexiPageTemplateInstance }
     */
    public void setTemplate(FlexiPageTemplateInstance value) {
        this.template = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link FlexiPageType }
     */
    public FlexiPageType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is {@link FlexiPageType }
     */
    public void setType(FlexiPageType value) {
        this.type = value;
    }

}
