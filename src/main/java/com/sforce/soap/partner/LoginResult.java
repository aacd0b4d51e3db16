package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LoginResult complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LoginResult", propOrder = {
    "metadataServerUrl",
    "sandbox",
    "serverUrl",
    "sessionId",
    "userInfo"
})
public class LoginResult {

    @XmlElement(required = true, nillable = true)
    protected String metadataServerUrl;
    protected boolean sandbox;
    @XmlElement(required = true, nillable = true)
    protected String serverUrl;
    @XmlElement(required = true, nillable = true)
    protected String sessionId;
    protected GetUserInfoResult userInfo;

    /**
     * Gets the value of the metadataServerUrl property.
     * 
     */
    public String getMetadataServerUrl() {
        return metadataServerUrl;
    }

    /**
     * Gets the value of the sandbox property.
     * 
     */
    public boolean isSandbox() {
        return sandbox;
    }

    /**
     * Gets the value of the serverUrl property.
     * 
     */
    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * Gets the value of the sessionId property.
     * 
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Gets the value of the userInfo property.
     * 
     */
    public GetUserInfoResult getUserInfo() {
        return userInfo;
    }

}
