package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Binds the single field directly; its name is the XML element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomAddressFieldSettings", propOrder = {
    "enableCustomAddressField"
})
public class CustomAddressFieldSettings
    extends Metadata
{

    // Null omits the element, so only an explicit true or false is sent.
    protected Boolean enableCustomAddressField;

    /**
     * Gets the value of the enableCustomAddressField property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableCustomAddressField() {
        // Returns null, not false, when unset.
        return enableCustomAddressField;
    }

    /**
     * Sets the value of the enableCustomAddressField property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableCustomAddressField(Boolean value) {
        this.enableCustomAddressField = value;
    }

}
