package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.ws.WebFault;

/**
 * The service's InvalidIdFault SOAP fault. Its message is the fault string and its fault info the
 * detail element.
 */
@WebFault(name = "InvalidIdFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class InvalidIdFault extends Exception {

    private com.sforce.soap.partner.fault.InvalidIdFault faultInfo;

    public InvalidIdFault(String message, com.sforce.soap.partner.fault.InvalidIdFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.sforce.soap.partner.fault.InvalidIdFault getFaultInfo() {
        return this.faultInfo;
    }
}
