package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ForecastingType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ForecastingType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="active" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="amount" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="dateType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="developerName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="hasProductFamily" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="opportunitySplitType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="quantity" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="roleType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="territory2Model" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ForecastingType", propOrder = {
    "active",
    "amount",
    "dateType",
    "developerName",
    "hasProductFamily",
    "masterLabel",
    "opportunitySplitType",
    "quantity",
    "roleType",
    "territory2Model"
})
public class ForecastingType
    extends Metadata
{

    // This is a primitive boolean because the schema requires the element. It defaults to false
    // and is always written, so a value that was never set goes out as false instead of being left
    // out.
    protected boolean active;
    // This is required and primitive like active, so an unset value is written as false.
    protected boolean amount;
    // The schema requires this string, but the setter accepts null and nothing here checks it.
    @XmlElement(required = true)
    protected String dateType;
    // This element is required, with the same null rule as dateType.
    @XmlElement(required = true)
    protected String developerName;
    // This is required and primitive, so it defaults to false and is always written.
    protected boolean hasProductFamily;
    // This element is required, with the same null rule as dateType.
    @XmlElement(required = true)
    protected String masterLabel;
    // This element is optional, so null leaves it out of the output.
    protected String opportunitySplitType;
    // This is required and primitive, so it defaults to false and is always written.
    protected boolean quantity;
    // This element is required, with the same null rule as dateType.
    @XmlElement(required = true)
    protected String roleType;
    // This element is optional, so null leaves it out of the output.
    protected String territory2Model;

    /**
     * Gets the value of the active property.
     * 
     */
    public boolean isActive() {
        // This getter cannot tell a value that was never set from false, because the field is
        // primitive.
        return active;
    }

    /**
     * Sets the value of the active property.
     * 
     */
    public void setActive(boolean value) {
        this.active = value;
    }

    /**
     * Gets the value of the amount property.
     * 
     */
    public boolean isAmount() {
        return amount;
    }

    /**
     * Sets the value of the amount property.
     * 
     */
    public void setAmount(boolean value) {
        this.amount = value;
    }

    /**
     * Gets the value of the dateType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDateType() {
        return dateType;
    }

    /**
     * Sets the value of the dateType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDateType(String value) {
        this.dateType = value;
    }

    /**
     * Gets the value of the developerName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeveloperName() {
        return developerName;
    }

    /**
     * Sets the value of the developerName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeveloperName(String value) {
        this.developerName = value;
    }

    /**
     * Gets the value of the hasProductFamily property.
     * 
     */
    public boolean isHasProductFamily() {
        return hasProductFamily;
    }

    /**
     * Sets the value of the hasProductFamily property.
     * 
     */
    public void setHasProductFamily(boolean value) {
        this.hasProductFamily = value;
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
     * Gets the value of the opportunitySplitType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOpportunitySplitType() {
        return opportunitySplitType;
    }

    /**
     * Sets the value of the opportunitySplitType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOpportunitySplitType(String value) {
        this.opportunitySplitType = value;
    }

    /**
     * Gets the value of the quantity property.
     * 
     */
    public boolean isQuantity() {
        return quantity;
    }

    /**
     * Sets the value of the quantity property.
     * 
     */
    public void setQuantity(boolean value) {
        this.quantity = value;
    }

    /**
     * Gets the value of the roleType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoleType() {
        return roleType;
    }

    /**
     * Sets the value of the roleType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoleType(String value) {
        this.roleType = value;
    }

    /**
     * Gets the value of the territory2Model property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTerritory2Model() {
        return territory2Model;
    }

    /**
     * Sets the value of the territory2Model property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTerritory2Model(String value) {
        this.territory2Model = value;
    }

}
