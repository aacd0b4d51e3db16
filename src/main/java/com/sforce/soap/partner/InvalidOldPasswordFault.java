package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.ws.WebFault;

/**
 * The service's InvalidOldPasswordFault SOAP fault. Its message is the fault string and its fault info the
 * detail element.
 */
@WebFault(name = "InvalidOldPasswordFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class InvalidOldPasswordFault extends Exception {

    private com.sforce.soap.partner.fault.InvalidOldPasswordFault faultInfo;

    public InvalidOldPasswordFault(String message, com.sforce.soap.partner.fault.InvalidOldPasswordFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.sforce.soap.partner.fault.InvalidOldPasswordFault getFaultInfo() {
        return this.faultInfo;
    }
}
