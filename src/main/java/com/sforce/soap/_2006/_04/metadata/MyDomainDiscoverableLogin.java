package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly. The XML element order follows propOrder, so every new field must also
 * be listed there.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MyDomainDiscoverableLogin", propOrder = {
    "apexHandler",
    "executeApexHandlerAs",
    "usernameLabel"
})
public class MyDomainDiscoverableLogin
    extends Metadata
{

    // Only apexHandler is required by the schema. The other two stay null when absent and are then
    // left out of the XML.
    @XmlElement(required = true)
    protected String apexHandler;
    protected String executeApexHandlerAs;
    protected String usernameLabel;

    /**
     * Gets the value of the apexHandler property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApexHandler() {
        return apexHandler;
    }

    /**
     * Sets the value of the apexHandler property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApexHandler(String value) {
        // No check is made here. Null is stored as given, even though the element is required.
        this.apexHandler = value;
    }

    /**
     * Gets the value of the executeApexHandlerAs property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExecuteApexHandlerAs() {
        return executeApexHandlerAs;
    }

    /**
     * Sets the value of the executeApexHandlerAs property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExecuteApexHandlerAs(String value) {
        this.executeApexHandlerAs = value;
    }

    /**
     * Gets the value of the usernameLabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsernameLabel() {
        return usernameLabel;
    }

    /**
     * Sets the value of the usernameLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUsernameLabel(String value) {
        this.usernameLabel = value;
    }

}
