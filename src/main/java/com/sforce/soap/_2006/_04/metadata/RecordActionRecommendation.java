package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RecordActionRecommendation complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RecordActionRecommendation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="defaultStrategy" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="hasDescription" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="hasImage" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="hasRejectAction" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="hasTitle" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="maxDisplayRecommendations" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="shouldLaunchActionOnReject" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecordActionRecommendation", propOrder = {
    "defaultStrategy",
    "hasDescription",
    "hasImage",
    "hasRejectAction",
    "hasTitle",
    "maxDisplayRecommendations",
    "shouldLaunchActionOnReject"
})
public class RecordActionRecommendation {

    // Only defaultStrategy is optional, so it alone is a reference type that can be null.
    protected String defaultStrategy;
    // Required flags use primitives, so an unset flag is false and is always written. A new object
    // therefore sends every flag as false instead of omitting it.
    protected boolean hasDescription;
    protected boolean hasImage;
    protected boolean hasRejectAction;
    protected boolean hasTitle;
    // This defaults to 0 when never set. There is no range check here, so negative values pass
    // through unchanged.
    protected int maxDisplayRecommendations;
    protected boolean shouldLaunchActionOnReject;

    /**
     * Gets the value of the defaultStrategy property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultStrategy() {
        return defaultStrategy;
    }

    /**
     * Sets the value of the defaultStrategy property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultStrategy(String value) {
        this.defaultStrategy = value;
    }

    /**
     * Gets the value of the hasDescription property.
     * 
     */
    public boolean isHasDescription() {
        // This cannot return null, and false covers both an explicit false and a flag that was
        // never set.
        return hasDescription;
    }

    /**
     * Sets the value of the hasDescription property.
     * 
     */
    public void setHasDescription(boolean value) {
        this.hasDescription = value;
    }

    /**
     * Gets the value of the hasImage property.
     * 
     */
    public boolean isHasImage() {
        return hasImage;
    }

    /**
     * Sets the value of the hasImage property.
     * 
     */
    public void setHasImage(boolean value) {
        this.hasImage = value;
    }

    /**
     * Gets the value of the hasRejectAction property.
     * 
     */
    public boolean isHasRejectAction() {
        return hasRejectAction;
    }

    /**
     * Sets the value of the hasRejectAction property.
     * 
     */
    public void setHasRejectAction(boolean value) {
        this.hasRejectAction = value;
    }

    /**
     * Gets the value of the hasTitle property.
     * 
     */
    public boolean isHasTitle() {
        return hasTitle;
    }

    /**
     * Sets the value of the hasTitle property.
     * 
     */
    public void setHasTitle(boolean value) {
        this.hasTitle = value;
    }

    /**
     * Gets the value of the maxDisplayRecommendations property.
     * 
     */
    public int getMaxDisplayRecommendations() {
        // A result of 0 may mean either an explicit zero or a value that was never set.
        return maxDisplayRecommendations;
    }

    /**
     * Sets the value of the maxDisplayRecommendations property.
     * 
     */
    public void setMaxDisplayRecommendations(int value) {
        this.maxDisplayRecommendations = value;
    }

    /**
     * Gets the value of the shouldLaunchActionOnReject property.
     * 
     */
    public boolean isShouldLaunchActionOnReject() {
        // Like the other primitive flags, this reads false until it is set.
        return shouldLaunchActionOnReject;
    }

    /**
     * Sets the value of the shouldLaunchActionOnReject property.
     * 
     */
    public void setShouldLaunchActionOnReject(boolean value) {
        this.shouldLaunchActionOnReject = value;
    }

}
