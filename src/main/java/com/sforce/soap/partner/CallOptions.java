/*
 * Carries one client string for the CallOptions root element, read and written by the XML binding
 * through the field itself; the only accessor is a setter, so Java code can assign the value but
 * must read it back through the field.
 */
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlRootElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "client"
})
@XmlRootElement(name = "CallOptions")
public class CallOptions {

    // The schema requires a client element, and propOrder lists it as the only child.
    @XmlElement(required = true)
    protected String client;

    /**
     * Sets the value of the client property.
     * 
     */
    public void setClient(String value) {
        // The value is stored as given, with no check, so null or empty strings are kept
        // unchanged.
        this.client = value;
    }

}
