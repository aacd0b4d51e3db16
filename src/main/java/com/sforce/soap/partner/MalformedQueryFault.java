package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.ws.WebFault;

/**
 * The service's MalformedQueryFault SOAP fault. Its message is the fault string and its fault info the
 * detail element.
 */
@WebFault(name = "MalformedQueryFault", targetNamespace = "urn:fault.partner.soap.sforce.com")
public class MalformedQueryFault extends Exception {

    private com.sforce.soap.partner.fault.MalformedQueryFault faultInfo;

    public MalformedQueryFault(String message, com.sforce.soap.partner.fault.MalformedQueryFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.sforce.soap.partner.fault.MalformedQueryFault getFaultInfo() {
        return this.faultInfo;
    }
}
