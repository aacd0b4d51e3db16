package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * This is field-bound JAXB mapping with a single optional element written after the elements
 * inherited from Metadata.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomerDataPlatformSettings", propOrder = {
    "enableCustomerDataPlatform"
})
public class CustomerDataPlatformSettings
    extends Metadata
{

    // This is a wrapper Boolean, so null omits the element when marshalling and marks it as absent
    // after unmarshalling.
    protected Boolean enableCustomerDataPlatform;

    /**
     * Gets the value of the enableCustomerDataPlatform property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableCustomerDataPlatform() {
        // This may return null. Unboxing it into a boolean throws NullPointerException when the
        // element was missing.
        return enableCustomerDataPlatform;
    }

    /**
     * Sets the value of the enableCustomerDataPlatform property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableCustomerDataPlatform(Boolean value) {
        this.enableCustomerDataPlatform = value;
    }

}
