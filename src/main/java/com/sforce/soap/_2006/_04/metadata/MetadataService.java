/*
 * Extends the JAX-WS Service base class to provide the default WSDL location, the service QName
 * and the Metadata port QName, and it hands out typed MetadataPortType proxies. WSDL_LOCATION is
 * set once when the class loads. If the built-in URL cannot be parsed, the error is logged and the
 * field stays null. The no-argument constructor passes that value, which may be null, to the base
 * class.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.ws.Service;
import com.ellefen.sforce.externals.javax.xml.ws.WebEndpoint;
import com.ellefen.sforce.externals.javax.xml.ws.WebServiceClient;
import com.ellefen.sforce.externals.javax.xml.ws.WebServiceFeature;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

@WebServiceClient(name = "MetadataService", targetNamespace = "http://soap.sforce.com/2006/04/metadata", wsdlLocation = "file:/C:/BuildAgent/work/f53366a9327c1c51/Salesforce/src/com/ellefen/jdbc/sforce/adapter/metadata.wsdl")
public class MetadataService
    extends Service
{

    public final static URL WSDL_LOCATION;
    public final static QName SERVICE = new QName("http://soap.sforce.com/2006/04/metadata", "MetadataService");
    /**
     * QName of the port that both getMetadata overloads request from the base class.
     */
    public final static QName Metadata = new QName("http://soap.sforce.com/2006/04/metadata", "Metadata");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/BuildAgent/work/f53366a9327c1c51/Salesforce/src/com/ellefen/jdbc/sforce/adapter/metadata.wsdl");
        } catch (MalformedURLException e) {
            // Logging at INFO rather than throwing lets the class still load with a null default
            // location.
            Logger.getLogger(MetadataService.class.getName()).log(Level.INFO,
                "Can not initialize the default wsdl from {0}", "file:/C:/BuildAgent/work/f53366a9327c1c51/Salesforce/src/com/ellefen/jdbc/sforce/adapter/metadata.wsdl");
        }
        // The value is assigned after the try so that the final field gets exactly one assignment
        // on both paths.
        WSDL_LOCATION = url;
    }

    public MetadataService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public MetadataService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public MetadataService() {
        super(WSDL_LOCATION, SERVICE);
    }

    /**
     * 
     * @return
     *     returns MetadataPortType
     */
    @WebEndpoint(name = "Metadata")
    public MetadataPortType getMetadata() {
        // The base class builds the proxy for the Metadata port, typed to the MetadataPortType
        // interface.
        return super.getPort(Metadata, MetadataPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns MetadataPortType
     */
    @WebEndpoint(name = "Metadata")
    public MetadataPortType getMetadata(WebServiceFeature... features) {
        // The features are passed through unchanged to configure this one proxy.
        return super.getPort(Metadata, MetadataPortType.class, features);
    }

}
