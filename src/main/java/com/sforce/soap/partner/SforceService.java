package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.ws.Service;
import com.ellefen.sforce.externals.javax.xml.ws.WebEndpoint;
import com.ellefen.sforce.externals.javax.xml.ws.WebServiceClient;

import java.net.URL;

import javax.xml.namespace.QName;

/**
 * The partner API service. The driver hands in the partner.wsdl shipped beside its adapter;
 * WSDL_LOCATION points at that same resource for callers that name no WSDL.
 */
@WebServiceClient(name = "SforceService", targetNamespace = "urn:partner.soap.sforce.com", wsdlLocation = "classpath:com/ellefen/jdbc/sforce/adapter/partner.wsdl")
public class SforceService
    extends Service
{

    public final static URL WSDL_LOCATION = SforceService.class.getResource("/com/ellefen/jdbc/sforce/adapter/partner.wsdl");
    public final static QName SERVICE = new QName("urn:partner.soap.sforce.com", "SforceService");
    /**
     * This is the port QName that getSoap passes to getPort. It must match the port name in the
     * WSDL.
     */
    public final static QName Soap = new QName("urn:partner.soap.sforce.com", "Soap");

    public SforceService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    /**
     * The serviceName must match a service declared in the WSDL at wsdlLocation.
     */
    public SforceService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * 
     * @return
     *     returns Soap
     */
    @WebEndpoint(name = "Soap")
    public Soap getSoap() {
        return super.getPort(Soap, Soap.class);
    }

}
