package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.ws.WebFault;

/**
 * The service's InvalidSObjectFault SOAP fault. Its message is the fault string and its fault info the
 * detail element.
 */
@WebFault(name = "InvalidSObjectFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class InvalidSObjectFault extends Exception {

    private com.sforce.soap.partner.fault.InvalidSObjectFault faultInfo;

    public InvalidSObjectFault(String message, com.sforce.soap.partner.fault.InvalidSObjectFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.sforce.soap.partner.fault.InvalidSObjectFault getFaultInfo() {
        return this.faultInfo;
    }
}
