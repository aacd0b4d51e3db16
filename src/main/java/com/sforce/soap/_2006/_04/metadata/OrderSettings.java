package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OrderSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="OrderSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="enableEnhancedCommerceOrders" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableNegativeQuantity" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableOptionalPricebook" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableOrderEvents" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableOrders" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="enableReductionOrders" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableZeroQuantity" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrderSettings", propOrder = {
    "enableEnhancedCommerceOrders",
    "enableNegativeQuantity",
    "enableOptionalPricebook",
    "enableOrderEvents",
    "enableOrders",
    "enableReductionOrders",
    "enableZeroQuantity"
})
public class OrderSettings
    extends Metadata
{

    // Optional schema elements are held as Boolean so that null can mean the element is absent.
    // With field access, JAXB reads and writes these fields directly and bypasses the accessors.
    // The field names, in propOrder order, fix the element names and their sequence.
    protected Boolean enableEnhancedCommerceOrders;
    protected Boolean enableNegativeQuantity;
    protected Boolean enableOptionalPricebook;
    protected Boolean enableOrderEvents;
    // enableOrders is the only required element here, so it is a primitive. It can never be null,
    // starts as false and is always written, even if it was never set.
    protected boolean enableOrders;
    protected Boolean enableReductionOrders;
    protected Boolean enableZeroQuantity;

    /**
     * Gets the value of the enableEnhancedCommerceOrders property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableEnhancedCommerceOrders() {
        // Returns null when the element was absent. Unboxing the result directly, as in an
        // if-test, throws NullPointerException, so check for null first.
        return enableEnhancedCommerceOrders;
    }

    /**
     * Sets the value of the enableEnhancedCommerceOrders property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableEnhancedCommerceOrders(Boolean value) {
        // Passing null clears the setting, so the element is left out again.
        this.enableEnhancedCommerceOrders = value;
    }

    /**
     * Gets the value of the enableNegativeQuantity property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableNegativeQuantity() {
        return enableNegativeQuantity;
    }

    /**
     * Sets the value of the enableNegativeQuantity property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableNegativeQuantity(Boolean value) {
        this.enableNegativeQuantity = value;
    }

    /**
     * Gets the value of the enableOptionalPricebook property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableOptionalPricebook() {
        return enableOptionalPricebook;
    }

    /**
     * Sets the value of the enableOptionalPricebook property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableOptionalPricebook(Boolean value) {
        this.enableOptionalPricebook = value;
    }

    /**
     * Gets the value of the enableOrderEvents property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableOrderEvents() {
        return enableOrderEvents;
    }

    /**
     * Sets the value of the enableOrderEvents property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableOrderEvents(Boolean value) {
        this.enableOrderEvents = value;
    }

    /**
     * Gets the value of the enableOrders property.
     * 
     */
    public boolean isEnableOrders() {
        // Never null. A value set to false and a value never set both read as false, so the two
        // cases cannot be told apart.
        return enableOrders;
    }

    /**
     * Sets the value of the enableOrders property.
     * 
     */
    public void setEnableOrders(boolean value) {
        // Any value, including false, is always written, because a primitive has no absent state.
        this.enableOrders = value;
    }

    /**
     * Gets the value of the enableReductionOrders property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableReductionOrders() {
        return enableReductionOrders;
    }

    /**
     * Sets the value of the enableReductionOrders property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableReductionOrders(Boolean value) {
        this.enableReductionOrders = value;
    }

    /**
     * Gets the value of the enableZeroQuantity property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableZeroQuantity() {
        return enableZeroQuantity;
    }

    /**
     * Sets the value of the enableZeroQuantity property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableZeroQuantity(Boolean value) {
        this.enableZeroQuantity = value;
    }

}
