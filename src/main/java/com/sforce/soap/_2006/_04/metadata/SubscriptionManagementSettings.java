package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Only the field is bound. The element name comes from the field name, so renaming the field
 * changes the XML, but renaming the accessors does not.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscriptionManagementSettings", propOrder = {
    "enableSubscriptionManagement"
})
public class SubscriptionManagementSettings
    extends Metadata
{

    // Null means the element is omitted, which is not the same as false. Using the getter directly
    // in a condition throws NullPointerException while it is unset.
    protected Boolean enableSubscriptionManagement;

    /**
     * Gets the value of the enableSubscriptionManagement property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableSubscriptionManagement() {
        return enableSubscriptionManagement;
    }

    /**
     * Sets the value of the enableSubscriptionManagement property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableSubscriptionManagement(Boolean value) {
        this.enableSubscriptionManagement = value;
    }

}
