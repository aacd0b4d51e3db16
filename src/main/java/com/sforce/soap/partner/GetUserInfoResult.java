package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GetUserInfoResult complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserInfoResult", propOrder = {
    "organizationName",
    "userLocale"
})
public class GetUserInfoResult {

    @XmlElement(required = true, nillable = true)
    protected String organizationName;
    @XmlElement(required = true)
    protected String userLocale;

    /**
     * Gets the value of the organizationName property.
     * 
     */
    public String getOrganizationName() {
        return organizationName;
    }

    /**
     * Gets the value of the userLocale property.
     * 
     */
    public String getUserLocale() {
        return userLocale;
    }

}
