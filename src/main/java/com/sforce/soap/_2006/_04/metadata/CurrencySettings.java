package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Field names double as element names. propOrder sets the XML element order and must list every
 * field, so a new field has to be added there as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CurrencySettings", propOrder = {
    "enableCurrencyEffectiveDates",
    "enableCurrencySymbolWithMultiCurrency",
    "enableMultiCurrency",
    "isMultiCurrencyActivationAllowed",
    "isParenCurrencyConvDisabled"
})
public class CurrencySettings
    extends Metadata
{

    // Each flag is a nullable Boolean: null means the element is left out of the XML, which is not
    // the same as false.
    protected Boolean enableCurrencyEffectiveDates;
    protected Boolean enableCurrencySymbolWithMultiCurrency;
    protected Boolean enableMultiCurrency;
    // The is-prefixed field names stay as they are because they form the XML element names; the
    // getters gain a second "Is" as a result.
    protected Boolean isMultiCurrencyActivationAllowed;
    protected Boolean isParenCurrencyConvDisabled;

    /**
     * Gets the value of the enableCurrencyEffectiveDates property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableCurrencyEffectiveDates() {
        // Returns null when the element was absent; test with Boolean.TRUE.equals rather than
        // unboxing.
        return enableCurrencyEffectiveDates;
    }

    /**
     * Sets the value of the enableCurrencyEffectiveDates property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableCurrencyEffectiveDates(Boolean value) {
        // Passing null removes the element from the next marshalled output rather than turning the
        // setting off.
        this.enableCurrencyEffectiveDates = value;
    }

    /**
     * Gets the value of the enableCurrencySymbolWithMultiCurrency property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableCurrencySymbolWithMultiCurrency() {
        return enableCurrencySymbolWithMultiCurrency;
    }

    /**
     * Sets the value of the enableCurrencySymbolWithMultiCurrency property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableCurrencySymbolWithMultiCurrency(Boolean value) {
        this.enableCurrencySymbolWithMultiCurrency = value;
    }

    /**
     * Gets the value of the enableMultiCurrency property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableMultiCurrency() {
        return enableMultiCurrency;
    }

    /**
     * Sets the value of the enableMultiCurrency property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableMultiCurrency(Boolean value) {
        this.enableMultiCurrency = value;
    }

    /**
     * Gets the value of the isMultiCurrencyActivationAllowed property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsMultiCurrencyActivationAllowed() {
        return isMultiCurrencyActivationAllowed;
    }

    /**
     * Sets the value of the isMultiCurrencyActivationAllowed property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsMultiCurrencyActivationAllowed(Boolean value) {
        this.isMultiCurrencyActivationAllowed = value;
    }

    /**
     * Gets the value of the isParenCurrencyConvDisabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsParenCurrencyConvDisabled() {
        return isParenCurrencyConvDisabled;
    }

    /**
     * Sets the value of the isParenCurrencyConvDisabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsParenCurrencyConvDisabled(Boolean value) {
        this.isParenCurrencyConvDisabled = value;
    }

}
