package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * This holds a single optional flag, bound straight to the field. A null value is left out of the
 * marshalled XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OnlineSalesSettings", propOrder = {
    "enableSubscriptionAppEnrolled"
})
public class OnlineSalesSettings
    extends Metadata
{

    protected Boolean enableSubscriptionAppEnrolled;

    /**
     * Gets the value of the enableSubscriptionAppEnrolled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableSubscriptionAppEnrolled() {
        // Returns null when the element was absent, and unboxing that into a boolean throws
        // NullPointerException.
        return enableSubscriptionAppEnrolled;
    }

    /**
     * Sets the value of the enableSubscriptionAppEnrolled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableSubscriptionAppEnrolled(Boolean value) {
        this.enableSubscriptionAppEnrolled = value;
    }

}
