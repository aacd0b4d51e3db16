package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FeedItemSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FeedItemSettings">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="characterLimit" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="displayFormat" type="{http://soap.sforce.com/2006/04/metadata}FeedItemDisplayFormat" minOccurs="0"/>
 *         &lt;element name="feedItemType" type="{http://soap.sforce.com/2006/04/metadata}FeedItemType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FeedItemSettings", propOrder = {
    "characterLimit",
    "displayFormat",
    "feedItemType"
})
public class FeedItemSettings {

    // Boxed Integer so null means the optional limit is absent. No range check is made here, so
    // zero or negative values are written as given.
    protected Integer characterLimit;
    // Enum written as xsd:string text. Null omits displayFormat.
    @XmlSchemaType(name = "string")
    protected FeedItemDisplayFormat displayFormat;
    // Required, and placed last by propOrder after the two optional elements. Null is accepted
    // here and produces output missing it.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected FeedItemType feedItemType;

    /**
     * Gets the value of the characterLimit property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCharacterLimit() {
        // May be null. Unboxing it to int without a check throws NullPointerException.
        return characterLimit;
    }

    /**
     * Sets the value of the characterLimit property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCharacterLimit(Integer value) {
        // No validation: any Integer, including null, is stored as given.
        this.characterLimit = value;
    }

    /**
     * Gets the value of the displayFormat property.
     * 
     * @return
     *     possible object is
     *     {@link FeedItemDisplayFormat }
     *     
     */
    public FeedItemDisplayFormat getDisplayFormat() {
        return displayFormat;
    }

    /**
     * Sets the value of the displayFormat property.
     * 
     * @param value
     *     allowed object is
     *     {@link FeedItemDisplayFormat }
     *     
     */
    public void setDisplayFormat(FeedItemDisplayFormat value) {
        this.displayFormat = value;
    }

    /**
     * Gets the value of the feedItemType property.
     * 
     * @return
     *     possible object is
     *     {@link FeedItemType }
     *     
     */
    public FeedItemType getFeedItemType() {
        return feedItemType;
    }

    /**
     * Sets the value of the feedItemType property.
     * 
     * @param value
     *     allowed object is
     *     {@link FeedItemType }
     *     
     */
    public void setFeedItemType(FeedItemType value) {
        this.feedItemType = value;
    }

}
