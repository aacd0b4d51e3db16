package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.ws.WebFault;

/**
 * The service's InvalidQueryLocatorFault SOAP fault. Its message is the fault string and its fault info the
 * detail element.
 */
@WebFault(name = "InvalidQueryLocatorFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class InvalidQueryLocatorFault extends Exception {

    private com.sforce.soap.partner.fault.InvalidQueryLocatorFault faultInfo;

    public InvalidQueryLocatorFault(String message, com.sforce.soap.partner.fault.InvalidQueryLocatorFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.sforce.soap.partner.fault.InvalidQueryLocatorFault getFaultInfo() {
        return this.faultInfo;
    }
}
