package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for FlexiPage complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FlexiPage"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="events" type="{http://soap.sforce.com/2006/04/metadata}FlexiPageEvent" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="flexiPageRegions" type="{http://soap.sforce.com/2006/04/metadata}FlexiPageRegion" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="parentFlexiPage" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="platformActionlist" type="{http://soap.sforce.com/2006/04/metadata}PlatformActionList" minOccurs="0"/&gt;
 *         &lt;element name="quickActionList" type="{http://soap.sforce.com/2006/04/metadata}QuickActionList" minOccurs="0"/&gt;
 *         &lt;element name="sobjectType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="template" type="{http://soap.sforce.com/2006/04/metadata}FlexiPageTemplateInstance"/&gt;
 *         &lt;element name="type" type="{http://soap.sforce.com/2006/04/metadata}FlexiPageType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlexiPage", propOrder = {
    "description",
    "events",
    "flexiPageRegions",
    "masterLabel",
    "parentFlexiPage",
    "platformActionlist",
    "quickActionList",
    "sobjectType",
    "template",
    "type"
})
public class FlexiPage
    extends Metadata
{

    // Optional. Null omits the element. Elements from Metadata are written before this sequence.
    protected String description;
    // Both repeated fields start as null. Null and empty lists both produce no elements.
    protected List<FlexiPageEvent> events;
    protected List<FlexiPageRegion> flexiPageRegions;
    // required = true only records the schema rule. The setter accepts null and nothing in this
    // class checks it, so callers must set this before marshalling to get output the schema
    // accepts.
    @XmlElement(required = true)
    protected String masterLabel;
    protected String parentFlexiPage;
    // With field access, the lowercase "l" in this field name is the element name. Renaming the
    // field to match the PlatformActionList type would change the XML.
    protected PlatformActionList platformActionlist;
    protected QuickActionList quickActionList;
    protected String sobjectType;
    // Required by the schema but, like masterLabel, not enforced here.
    @XmlElement(required = true)
    protected FlexiPageTemplateInstance template;
    // Required and written as the enum's string value. Null is still accepted by the setter.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected FlexiPageType type;

    /**
     * Gets the value of the description property.
     * 
     * @return possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the events property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the events property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEvents().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlexiPageEvent }
     * 
     * 
     */
    public List<FlexiPageEvent> getEvents() {
        // Created on first call, so this getter never returns null. The list is live, and there is
        // no setter.
        if (events == null) {
            events = new ArrayList<FlexiPageEvent>();
        }
        return this.events;
    }

    /**
     * Gets the value of the flexiPageRegions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the flexiPageRegions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFlexiPageRegions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlexiPageRegion }
     * 
     * 
     */
    public List<FlexiPageRegion> getFlexiPageRegions() {
        // Lazily created, like events. Additions through the returned list are marshalled in list
        // order.
        if (flexiPageRegions == null) {
            flexiPageRegions = new ArrayList<FlexiPageRegion>();
        }
        return this.flexiPageRegions;
    }

    /**
     * Gets the value of the masterLabel property.
     * 
     * @return possible object is
     *     {@link String }
     *     
     */
    public String getMasterLabel() {
        // Can return null despite being required, for example when it was never set.
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     * 
     * @param value allowed object is
     *     {@link String }
     *     
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the parentFlexiPage property.
     * 
     * @return possible object is
     *     {@link String }
     *     
     */
    public String getParentFlexiPage() {
        return parentFlexiPage;
    }

    /**
     * Sets the value of the parentFlexiPage property.
     * 
     * @param value allowed object is
     *     {@link String }
     *     
     */
    public void setParentFlexiPage(String value) {
        this.parentFlexiPage = value;
    }

    /**
     * Gets the value of the platformActionlist property.
     * 
     * @return possible object is
     *     {@link PlatformActionList }
     *     
     */
    public PlatformActionList getPlatformActionlist() {
        return platformActionlist;
    }

    /**
     * Sets the value of the platformActionlist property.
     * 
     * @param value allowed object is
     *     {@link PlatformActionList }
     *     
     */
    public void setPlatformActionlist(PlatformActionList value) {
        this.platformActionlist = value;
    }

    /**
     * Gets the value of the quickActionList property.
     * 
     * @return possible object is
     *     {@link QuickActionList }
     *     
     */
    public QuickActionList getQuickActionList() {
        return quickActionList;
    }

    /**
     * Sets the value of the quickActionList property.
     * 
     * @param value allowed object is
     *     {@link QuickActionList }
     *     
     */
    public void setQuickActionList(QuickActionList value) {
        this.quickActionList = value;
    }

    /**
     * Gets the value of the sobjectType property.
     * 
     * @return possible object is
     *     {@link String }
     *     
     */
    public String getSobjectType() {
        return sobjectType;
    }

    /**
     * Sets the value of the sobjectType property.
     * 
     * @param value allowed object is
     *     {@link String }
     *     
     */
    public void setSobjectType(String value) {
        this.sobjectType = value;
    }

    /**
     * Gets the value of the template property.
     * 
     * @return possible object is
     *     {@link FlexiPageTemplateInstance }
     *     
     */
    public FlexiPageTemplateInstance getTemplate() {
        return template;
    }

    /**
     * Sets the value of the template property.
     * 
     * @param value allowed object is
     *     {@link FlexiPageTemplateInstance }
     *     
     */
    public void setTemplate(FlexiPageTemplateInstance value) {
        this.template = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is
     *     {@link FlexiPageType }
     *     
     */
    public FlexiPageType getType() {
        // Can be null if never set or absent from the input, even though the element is required.
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value allowed object is
     *     {@link FlexiPageType }
     *     
     */
    public void setType(FlexiPageType value) {
        this.type = value;
    }

}
