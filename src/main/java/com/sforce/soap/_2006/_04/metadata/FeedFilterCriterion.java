package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FeedFilterCriterion complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FeedFilterCriterion">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="feedItemType" type="{http://soap.sforce.com/2006/04/metadata}FeedItemType"/>
 *         &lt;element name="feedItemVisibility" type="{http://soap.sforce.com/2006/04/metadata}FeedItemVisibility" minOccurs="0"/>
 *         &lt;element name="relatedSObjectType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FeedFilterCriterion", propOrder = {
    "feedItemType",
    "feedItemVisibility",
    "relatedSObjectType"
})
public class FeedFilterCriterion {

    // This type restricts anyType rather than extending Metadata, so these three elements are its
    // whole content. This is the only required one, yet null is not rejected and simply leaves it
    // out. XmlSchemaType makes the enum travel as xsd:string text.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected FeedItemType feedItemType;
    // Optional. Null means no feedItemVisibility element is written, not a default visibility.
    @XmlSchemaType(name = "string")
    protected FeedItemVisibility feedItemVisibility;
    // Optional free text. Null omits it, while an empty string still writes an empty element.
    protected String relatedSObjectType;

    /**
     * Gets the value of the feedItemType property.
     * 
     * @return
     *     possible object is
     *     {@link FeedItemType }
     *     
     */
    public FeedItemType getFeedItemType() {
        // Null until set or unmarshalled, even though the schema requires the element.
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

    /**
     * Gets the value of the feedItemVisibility property.
     * 
     * @return
     *     possible object is
     *     {@link FeedItemVisibility }
     *     
     */
    public FeedItemVisibility getFeedItemVisibility() {
        return feedItemVisibility;
    }

    /**
     * Sets the value of the feedItemVisibility property.
     * 
     * @param value
     *     allowed object is
     *     {@link FeedItemVisibility }
     *     
     */
    public void setFeedItemVisibility(FeedItemVisibility value) {
        this.feedItemVisibility = value;
    }

    /**
     * Gets the value of the relatedSObjectType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRelatedSObjectType() {
        return relatedSObjectType;
    }

    /**
     * Sets the value of the relatedSObjectType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRelatedSObjectType(String value) {
        this.relatedSObjectType = value;
    }

}
