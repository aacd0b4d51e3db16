/*
 * A key and value pair for an inbound network connection, bound to XML. The key is limited to the
 * InboundConnPropertyName constants, while the value is free text.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InboundNetworkConnProperty", propOrder = {
    "propertyName",
    "propertyValue"
})
public class InboundNetworkConnProperty {

    // Both elements are required and written in propOrder order, key first. The setters make no
    // cross-check, so a value's format is not tied to its key here.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected InboundConnPropertyName propertyName;
    @XmlElement(required = true)
    protected String propertyValue;

    public InboundConnPropertyName getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(InboundConnPropertyName value) {
        this.propertyName = value;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String value) {
        this.propertyValue = value;
    }

}
