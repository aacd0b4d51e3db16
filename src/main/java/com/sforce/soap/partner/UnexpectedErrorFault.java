package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.ws.WebFault;

/**
 * The service's UnexpectedErrorFault SOAP fault. Its message is the fault string and its fault info the
 * detail element.
 */
@WebFault(name = "UnexpectedErrorFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class UnexpectedErrorFault extends Exception {

    private com.sforce.soap.partner.fault.UnexpectedErrorFault faultInfo;

    public UnexpectedErrorFault(String message, com.sforce.soap.partner.fault.UnexpectedErrorFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.sforce.soap.partner.fault.UnexpectedErrorFault getFaultInfo() {
        return this.faultInfo;
    }
}
