package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * This type does not extend Metadata, so it is only written nested inside another element, never
 * on its own.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SvcCatalogCategoryItem", propOrder = {
    "isPrimaryCategory",
    "sortOrder",
    "svcCatalogCategory"
})
public class SvcCatalogCategoryItem {

    // isPrimaryCategory and sortOrder are optional and null when absent. Nothing here limits how
    // many items in one list are marked primary.
    protected Boolean isPrimaryCategory;
    protected Integer sortOrder;
    // svcCatalogCategory is the only element the schema requires here. The setter still accepts
    // null unchecked.
    @XmlElement(required = true)
    protected String svcCatalogCategory;

    /**
     * Gets the value of the isPrimaryCategory property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsPrimaryCategory() {
        return isPrimaryCategory;
    }

    /**
     * Sets the value of the isPrimaryCategory property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsPrimaryCategory(Boolean value) {
        this.isPrimaryCategory = value;
    }

    /**
     * Gets the value of the sortOrder property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSortOrder() {
        return sortOrder;
    }

    /**
     * Sets the value of the sortOrder property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSortOrder(Integer value) {
        this.sortOrder = value;
    }

    /**
     * Gets the value of the svcCatalogCategory property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSvcCatalogCategory() {
        return svcCatalogCategory;
    }

    /**
     * Sets the value of the svcCatalogCategory property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSvcCatalogCategory(String value) {
        this.svcCatalogCategory = value;
    }

}
