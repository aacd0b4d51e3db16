package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.ws.WebFault;

/**
 * The service's InvalidFieldFault SOAP fault. Its message is the fault string and its fault info the
 * detail element.
 */
@WebFault(name = "InvalidFieldFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class InvalidFieldFault extends Exception {

    private com.sforce.soap.partner.fault.InvalidFieldFault faultInfo;

    public InvalidFieldFault(String message, com.sforce.soap.partner.fault.InvalidFieldFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.sforce.soap.partner.fault.InvalidFieldFault getFaultInfo() {
        return this.faultInfo;
    }
}
