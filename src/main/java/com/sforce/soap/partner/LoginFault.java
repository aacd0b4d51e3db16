package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.ws.WebFault;

/**
 * The service's LoginFault SOAP fault. Its message is the fault string and its fault info the
 * detail element.
 */
@WebFault(name = "LoginFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class LoginFault extends Exception {

    private com.sforce.soap.partner.fault.LoginFault faultInfo;

    public LoginFault(String message, com.sforce.soap.partner.fault.LoginFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.sforce.soap.partner.fault.LoginFault getFaultInfo() {
        return this.faultInfo;
    }
}
