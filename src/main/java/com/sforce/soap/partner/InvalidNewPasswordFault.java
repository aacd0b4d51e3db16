package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.ws.WebFault;

/**
 * The service's InvalidNewPasswordFault SOAP fault. Its message is the fault string and its fault info the
 * detail element.
 */
@WebFault(name = "InvalidNewPasswordFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class InvalidNewPasswordFault extends Exception {

    private com.sforce.soap.partner.fault.InvalidNewPasswordFault faultInfo;

    public InvalidNewPasswordFault(String message, com.sforce.soap.partner.fault.InvalidNewPasswordFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.sforce.soap.partner.fault.InvalidNewPasswordFault getFaultInfo() {
        return this.faultInfo;
    }
}
