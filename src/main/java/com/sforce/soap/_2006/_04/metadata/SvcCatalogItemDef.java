package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Ten elements in fixed output order. Inherited Metadata properties precede them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SvcCatalogItemDef", propOrder = {
    "categories",
    "description",
    "flow",
    "image",
    "internalNotes",
    "isFeatured",
    "isProtected",
    "masterLabel",
    "sharedTo",
    "status"
})
public class SvcCatalogItemDef
    extends Metadata
{

    // Each entry carries its own sortOrder and primary flag. Entries are kept as given, with no
    // deduplication and no check for a single primary.
    protected List<SvcCatalogCategoryItem> categories;
    protected String description;
    protected String flow;
    protected String image;
    protected String internalNotes;
    protected Boolean isFeatured;
    protected Boolean isProtected;
    // Only masterLabel and status are required here. Unlike SvcCatalogFulfillmentFlow, description
    // and flow are optional.
    @XmlElement(required = true)
    protected String masterLabel;
    protected SharedTo sharedTo;
    // status is required and written as the enum's string. The setter still accepts null.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected PublishStatusType status;

    /**
     * Gets the value of the categories property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the categories property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCategories().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SvcCatalogCategoryItem }
     * 
     * 
     */
    public List<SvcCatalogCategoryItem> getCategories() {
        // Created on first access, so callers always get a list. A never-touched and an emptied
        // list produce the same XML.
        if (categories == null) {
            categories = new ArrayList<SvcCatalogCategoryItem>();
        }
        // This is the live field, not a copy. Changes made through it show up in the next marshal.
        return this.categories;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the flow property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFlow() {
        return flow;
    }

    /**
     * Sets the value of the flow property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFlow(String value) {
        this.flow = value;
    }

    /**
     * Gets the value of the image property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImage() {
        return image;
    }

    /**
     * Sets the value of the image property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImage(String value) {
        this.image = value;
    }

    /**
     * Gets the value of the internalNotes property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInternalNotes() {
        return internalNotes;
    }

    /**
     * Sets the value of the internalNotes property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInternalNotes(String value) {
        this.internalNotes = value;
    }

    /**
     * Gets the value of the isFeatured property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsFeatured() {
        // Null when isFeatured was absent. Unboxing without a check throws NullPointerException.
        return isFeatured;
    }

    /**
     * Sets the value of the isFeatured property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsFeatured(Boolean value) {
        this.isFeatured = value;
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
        this.masterLabel = value;
    }

    /**
     * Gets the value of the sharedTo property.
     * 
     * @return
     *     possible object is
     *     {@link SharedTo }
     *     
     */
    public SharedTo getSharedTo() {
        // Null means no sharedTo element is written.
        return sharedTo;
    }

    /**
     * Sets the value of the sharedTo property.
     * 
     * @param value
     *     allowed object is
     *     {@link SharedTo }
     *     
     */
    public void setSharedTo(SharedTo value) {
        this.sharedTo = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link PublishStatusType }
     *     
     */
    public PublishStatusType getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link PublishStatusType }
     *     
     */
    public void setStatus(PublishStatusType value) {
        this.status = value;
    }

}
