package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for WebStoreTemplate complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="WebStoreTemplate">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="autoFacetingEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="checkoutTimeToLive" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="checkoutValidAfterDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="commerceEinsteinActivitiesTracked" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="commerceEinsteinDeployed" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="defaultCurrency" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="defaultLanguage" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="defaultTaxLocaleType" type="{http://soap.sforce.com/2006/04/metadata}TaxLocaleType"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="guestBrowsingEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="guestCartTimeToLive" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="maxValuesPerFacet" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="orderActivationStatus" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="orderLifeCycleType" type="{http://soap.sforce.com/2006/04/metadata}OrderLifeCycleType" minOccurs="0"/>
 *         &lt;element name="paginationSize" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="pricingStrategy" type="{http://soap.sforce.com/2006/04/metadata}PricingStrategy"/>
 *         &lt;element name="productGrouping" type="{http://soap.sforce.com/2006/04/metadata}ProductGrouping" minOccurs="0"/>
 *         &lt;element name="skipAdditionalEntitlementCheckForSearch" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="supportedCurrencies" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="supportedLanguages" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="type" type="{http://soap.sforce.com/2006/04/metadata}WebStoreType"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebStoreTemplate", propOrder = {
        "autoFacetingEnabled",
        "checkoutTimeToLive",
        "checkoutValidAfterDate",
        "commerceEinsteinActivitiesTracked",
        "commerceEinsteinDeployed",
        "defaultCurrency",
        "defaultLanguage",
        "defaultTaxLocaleType",
        "description",
        "guestBrowsingEnabled",
        "guestCartTimeToLive",
        "masterLabel",
        "maxValuesPerFacet",
        "orderActivationStatus",
        "orderLifeCycleType",
        "paginationSize",
        "pricingStrategy",
        "productGrouping",
        "skipAdditionalEntitlementCheckForSearch",
        "supportedCurrencies",
        "supportedLanguages",
        "type"
})
public class WebStoreTemplate
        extends Metadata {

    // With field access, JAXB reads and writes these fields directly, and each field name is the
    // XML element name. Renaming a field changes the wire format. The new name must also go into
    // propOrder, which has to list every mapped field or the JAXB context fails to build.
    // Inherited Metadata fields are written before these.
    protected Boolean autoFacetingEnabled;
    // Integer rather than int, so an absent element stays null instead of turning into 0. No range
    // is checked anywhere in this class.
    protected Integer checkoutTimeToLive;
    // Makes the calendar marshal as xs:dateTime, so both date and time are written.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar checkoutValidAfterDate;
    protected Boolean commerceEinsteinActivitiesTracked;
    protected Boolean commerceEinsteinDeployed;
    protected String defaultCurrency;
    // required=true marks the element as mandatory in the schema, but nothing here rejects null. A
    // null value is simply left out when marshalled.
    @XmlElement(required = true)
    protected String defaultLanguage;
    // The enum is typed as xs:string in the schema. Being required, it has the same null caveat as
    // defaultLanguage.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected TaxLocaleType defaultTaxLocaleType;
    protected String description;
    protected Boolean guestBrowsingEnabled;
    protected Integer guestCartTimeToLive;
    // Required in the schema, yet it may still be null in memory until a setter is called.
    @XmlElement(required = true)
    protected String masterLabel;
    protected Integer maxValuesPerFacet;
    protected String orderActivationStatus;
    // Optional enum: null leaves orderLifeCycleType out of the output, unlike the required enums
    // around it.
    @XmlSchemaType(name = "string")
    protected OrderLifeCycleType orderLifeCycleType;
    protected Integer paginationSize;
    // Required like defaultTaxLocaleType and type. The class itself never checks that it is set.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected PricingStrategy pricingStrategy;
    @XmlSchemaType(name = "string")
    protected ProductGrouping productGrouping;
    protected Boolean skipAdditionalEntitlementCheckForSearch;
    // A single optional string. The class does not parse, split or validate it.
    protected String supportedCurrencies;
    // Also a single string, but required, while supportedCurrencies above is optional.
    @XmlElement(required = true)
    protected String supportedLanguages;
    // The XML text comes from the WebStoreType annotations (B2B, B2C, B2CE), not from the Java
    // constant names.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected WebStoreType type;

    /**
     * Gets the value of the autoFacetingEnabled property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isAutoFacetingEnabled() {
        // The "is" prefix follows JAXB boolean naming, but the return type is Boolean. An unset
        // flag returns null, and unboxing it into boolean throws NullPointerException.
        return autoFacetingEnabled;
    }

    /**
     * Sets the value of the autoFacetingEnabled property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setAutoFacetingEnabled(Boolean value) {
        this.autoFacetingEnabled = value;
    }

    /**
     * Gets the value of the checkoutTimeToLive property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getCheckoutTimeToLive() {
        // Null when the element was absent. Callers that need an int must handle that before
        // unboxing.
        return checkoutTimeToLive;
    }

    /**
     * Sets the value of the checkoutTimeToLive property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setCheckoutTimeToLive(Integer value) {
        this.checkoutTimeToLive = value;
    }

    /**
     * Gets the value of the checkoutValidAfterDate property.
     *
     * @return possible object is
     * {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getCheckoutValidAfterDate() {
        // Returns the stored calendar itself. Changes a caller makes to it show up in this
        // template.
        return checkoutValidAfterDate;
    }

    /**
     * Sets the value of the checkoutValidAfterDate property.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     */
    public void setCheckoutValidAfterDate(XMLGregorianCalendar value) {
        // Stores the given reference as is. Later changes to that calendar by the caller alter
        // this template too.
        this.checkoutValidAfterDate = value;
    }

    /**
     * Gets the value of the commerceEinsteinActivitiesTracked property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isCommerceEinsteinActivitiesTracked() {
        return commerceEinsteinActivitiesTracked;
    }

    /**
     * Sets the value of the commerceEinsteinActivitiesTracked property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setCommerceEinsteinActivitiesTracked(Boolean value) {
        this.commerceEinsteinActivitiesTracked = value;
    }

    /**
     * Gets the value of the commerceEinsteinDeployed property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isCommerceEinsteinDeployed() {
        return commerceEinsteinDeployed;
    }

    /**
     * Sets the value of the commerceEinsteinDeployed property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setCommerceEinsteinDeployed(Boolean value) {
        this.commerceEinsteinDeployed = value;
    }

    /**
     * Gets the value of the defaultCurrency property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDefaultCurrency() {
        return defaultCurrency;
    }

    /**
     * Sets the value of the defaultCurrency property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDefaultCurrency(String value) {
        this.defaultCurrency = value;
    }

    /**
     * Gets the value of the defaultLanguage property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    /**
     * Sets the value of the defaultLanguage property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDefaultLanguage(String value) {
        // Accepts null or blank even though the element is required.
        this.defaultLanguage = value;
    }

    /**
     * Gets the value of the defaultTaxLocaleType property.
     *
     * @return possible object is
     * {@link TaxLocaleType }
     */
    public TaxLocaleType getDefaultTaxLocaleType() {
        return defaultTaxLocaleType;
    }

    /**
     * Sets the value of the defaultTaxLocaleType property.
     *
     * @param value allowed object is
     *              {@link TaxLocaleType }
     */
    public void setDefaultTaxLocaleType(TaxLocaleType value) {
        this.defaultTaxLocaleType = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the guestBrowsingEnabled property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isGuestBrowsingEnabled() {
        return guestBrowsingEnabled;
    }

    /**
     * Sets the value of the guestBrowsingEnabled property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setGuestBrowsingEnabled(Boolean value) {
        this.guestBrowsingEnabled = value;
    }

    /**
     * Gets the value of the guestCartTimeToLive property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getGuestCartTimeToLive() {
        return guestCartTimeToLive;
    }

    /**
     * Sets the value of the guestCartTimeToLive property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setGuestCartTimeToLive(Integer value) {
        this.guestCartTimeToLive = value;
    }

    /**
     * Gets the value of the masterLabel property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the maxValuesPerFacet property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getMaxValuesPerFacet() {
        return maxValuesPerFacet;
    }

    /**
     * Sets the value of the maxValuesPerFacet property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setMaxValuesPerFacet(Integer value) {
        this.maxValuesPerFacet = value;
    }

    /**
     * Gets the value of the orderActivationStatus property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOrderActivationStatus() {
        return orderActivationStatus;
    }

    /**
     * Sets the value of the orderActivationStatus property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOrderActivationStatus(String value) {
        this.orderActivationStatus = value;
    }

    /**
     * Gets the value of the orderLifeCycleType property.
     *
     * @return possible object is
     * {@link OrderLifeCycleType }
     */
    public OrderLifeCycleType getOrderLifeCycleType() {
        return orderLifeCycleType;
    }

    /**
     * Sets the value of the orderLifeCycleType property.
     *
     * @param value allowed object is
     *              {@link OrderLifeCycleType }
     */
    public void setOrderLifeCycleType(OrderLifeCycleType value) {
        this.orderLifeCycleType = value;
    }

    /**
     * Gets the value of the paginationSize property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getPaginationSize() {
        return paginationSize;
    }

    /**
     * Sets the value of the paginationSize property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setPaginationSize(Integer value) {
        this.paginationSize = value;
    }

    /**
     * Gets the value of the pricingStrategy property.
     *
     * @return possible object is
     * {@link PricingStrategy }
     */
    public PricingStrategy getPricingStrategy() {
        return pricingStrategy;
    }

    /**
     * Sets the value of the pricingStrategy property.
     *
     * @param value allowed object is
     *              {@link PricingStrategy }
     */
    public void setPricingStrategy(PricingStrategy value) {
        this.pricingStrategy = value;
    }

    /**
     * Gets the value of the productGrouping property.
     *
     * @return possible object is
     * {@link ProductGrouping }
     */
    public ProductGrouping getProductGrouping() {
        return productGrouping;
    }

    /**
     * Sets the value of the productGrouping property.
     *
     * @param value allowed object is
     *              {@link ProductGrouping }
     */
    public void setProductGrouping(ProductGrouping value) {
        this.productGrouping = value;
    }

    /**
     * Gets the value of the skipAdditionalEntitlementCheckForSearch property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isSkipAdditionalEntitlementCheckForSearch() {
        // Null and FALSE differ: null omits the element, FALSE sends an explicit false.
        return skipAdditionalEntitlementCheckForSearch;
    }

    /**
     * Sets the value of the skipAdditionalEntitlementCheckForSearch property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setSkipAdditionalEntitlementCheckForSearch(Boolean value) {
        this.skipAdditionalEntitlementCheckForSearch = value;
    }

    /**
     * Gets the value of the supportedCurrencies property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSupportedCurrencies() {
        return supportedCurrencies;
    }

    /**
     * Sets the value of the supportedCurrencies property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSupportedCurrencies(String value) {
        this.supportedCurrencies = value;
    }

    /**
     * Gets the value of the supportedLanguages property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSupportedLanguages() {
        return supportedLanguages;
    }

    /**
     * Sets the value of the supportedLanguages property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSupportedLanguages(String value) {
        this.supportedLanguages = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link WebStoreType }
     */
    public WebStoreType getType() {
        // May return null if no type has been set, despite the schema requiring it.
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link WebStoreType }
     */
    public void setType(WebStoreType value) {
        this.type = value;
    }

}
