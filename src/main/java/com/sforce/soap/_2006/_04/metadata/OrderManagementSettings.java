package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the XML order of the eight flags. Field access binds the fields directly, so
 * renaming a field means changing its name in this list as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrderManagementSettings", propOrder = {
    "enableB2CIntegration",
    "enableB2CSelfService",
    "enableDuplicateManagement",
    "enableIndividualOrderItemTaxAdjustments",
    "enableOMAutomation",
    "enableOrderManagement",
    "enablePersonAccountsForShoppers",
    "initOMAutomation"
})
public class OrderManagementSettings
    extends Metadata
{

    // All eight flags are boxed so that null means unset. JAXB omits an unset flag from the XML,
    // which is not the same as sending false.
    protected Boolean enableB2CIntegration;
    protected Boolean enableB2CSelfService;
    protected Boolean enableDuplicateManagement;
    protected Boolean enableIndividualOrderItemTaxAdjustments;
    protected Boolean enableOMAutomation;
    protected Boolean enableOrderManagement;
    protected Boolean enablePersonAccountsForShoppers;
    // initOMAutomation is kept apart from enableOMAutomation. The two are set independently, and
    // no check here links them.
    protected Boolean initOMAutomation;

    /**
     * Gets the value of the enableB2CIntegration property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableB2CIntegration() {
        // Returns null when the element was absent. Unboxing that into a boolean throws
        // NullPointerException.
        return enableB2CIntegration;
    }

    /**
     * Sets the value of the enableB2CIntegration property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableB2CIntegration(Boolean value) {
        this.enableB2CIntegration = value;
    }

    /**
     * Gets the value of the enableB2CSelfService property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableB2CSelfService() {
        return enableB2CSelfService;
    }

    /**
     * Sets the value of the enableB2CSelfService property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableB2CSelfService(Boolean value) {
        this.enableB2CSelfService = value;
    }

    /**
     * Gets the value of the enableDuplicateManagement property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableDuplicateManagement() {
        return enableDuplicateManagement;
    }

    /**
     * Sets the value of the enableDuplicateManagement property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableDuplicateManagement(Boolean value) {
        this.enableDuplicateManagement = value;
    }

    /**
     * Gets the value of the enableIndividualOrderItemTaxAdjustments property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableIndividualOrderItemTaxAdjustments() {
        return enableIndividualOrderItemTaxAdjustments;
    }

    /**
     * Sets the value of the enableIndividualOrderItemTaxAdjustments property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableIndividualOrderItemTaxAdjustments(Boolean value) {
        this.enableIndividualOrderItemTaxAdjustments = value;
    }

    /**
     * Gets the value of the enableOMAutomation property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableOMAutomation() {
        return enableOMAutomation;
    }

    /**
     * Sets the value of the enableOMAutomation property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableOMAutomation(Boolean value) {
        this.enableOMAutomation = value;
    }

    /**
     * Gets the value of the enableOrderManagement property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableOrderManagement() {
        // Returns null, not false, when the flag was never set, so compare it with Boolean.TRUE.
        return enableOrderManagement;
    }

    /**
     * Sets the value of the enableOrderManagement property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableOrderManagement(Boolean value) {
        this.enableOrderManagement = value;
    }

    /**
     * Gets the value of the enablePersonAccountsForShoppers property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnablePersonAccountsForShoppers() {
        return enablePersonAccountsForShoppers;
    }

    /**
     * Sets the value of the enablePersonAccountsForShoppers property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnablePersonAccountsForShoppers(Boolean value) {
        this.enablePersonAccountsForShoppers = value;
    }

    /**
     * Gets the value of the initOMAutomation property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isInitOMAutomation() {
        // Null is possible here as well, so guard it before using it in a condition.
        return initOMAutomation;
    }

    /**
     * Sets the value of the initOMAutomation property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setInitOMAutomation(Boolean value) {
        this.initOMAutomation = value;
    }

}
