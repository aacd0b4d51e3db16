package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so each field name is also its XML element name and propOrder fixes
 * the output order. Renaming a field means changing propOrder to match, or binding fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationalIntelligenceSettings", propOrder = {
    "enableCallCoaching",
    "enableCallCoachingZoom",
    "enableOpptyMatching"
})
public class ConversationalIntelligenceSettings
    extends Metadata
{

    // These are wrapper Booleans: null leaves the element out of the XML entirely, which is not
    // the same as sending false.
    protected Boolean enableCallCoaching;
    protected Boolean enableCallCoachingZoom;
    protected Boolean enableOpptyMatching;

    /**
     * Gets the value of the enableCallCoaching property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableCallCoaching() {
        // Returns null when the element was absent, so check before unboxing.
        return enableCallCoaching;
    }

    /**
     * Sets the value of the enableCallCoaching property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableCallCoaching(Boolean value) {
        this.enableCallCoaching = value;
    }

    /**
     * Gets the value of the enableCallCoachingZoom property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableCallCoachingZoom() {
        return enableCallCoachingZoom;
    }

    /**
     * Sets the value of the enableCallCoachingZoom property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableCallCoachingZoom(Boolean value) {
        this.enableCallCoachingZoom = value;
    }

    /**
     * Gets the value of the enableOpptyMatching property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableOpptyMatching() {
        return enableOpptyMatching;
    }

    /**
     * Sets the value of the enableOpptyMatching property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableOpptyMatching(Boolean value) {
        this.enableOpptyMatching = value;
    }

}
