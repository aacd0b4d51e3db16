package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.ws.WebFault;

/**
 * The service's MalformedSearchFault SOAP fault. Its message is the fault string and its fault info the
 * detail element.
 */
@WebFault(name = "MalformedSearchFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class MalformedSearchFault extends Exception {

    private com.sforce.soap.partner.fault.MalformedSearchFault faultInfo;

    public MalformedSearchFault(String message, com.sforce.soap.partner.fault.MalformedSearchFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.sforce.soap.partner.fault.MalformedSearchFault getFaultInfo() {
        return this.faultInfo;
    }
}
