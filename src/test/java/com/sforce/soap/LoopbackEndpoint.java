package com.sforce.soap;

import com.ellefen.sforce.externals.javax.xml.ws.BindingProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An HTTP endpoint on 127.0.0.1 for the SOAP type tests: it keeps the last request a port sent and
 * answers with the SOAP body the test sets, the way the service frames it.
 */
public final class LoopbackEndpoint implements AutoCloseable {
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    private final HttpServer server;
    private volatile byte[] request;
    private volatile int status = 200;
    private volatile String header = "";
    private volatile String body = "";

    public LoopbackEndpoint() throws IOException {
        // Port 0 lets the system choose a free port. bind reads back the port actually taken.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each exchange overwrites the stored body, so only the latest request is kept.
            request = exchange.getRequestBody().readAllBytes();
            // The envelope declares the xsi prefix, so canned bodies can use xsi:type and xsi:nil
            // without declaring it.
            byte[] answer = ("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
                    + " xmlns:xsi=\"" + XSI + "\"><soapenv:Header>" + header + "</soapenv:Header><soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
            // The length is the UTF-8 byte count, which can differ from the string's character
            // count.
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    /** Points the port at this endpoint, through the property the driver sets too. */
    public <T> T bind(T port) {
        ((BindingProvider) port).getRequestContext().put(
                "com.ellefen.sforce.externals.javax.xml.ws.service.endpoint.address",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/services/Soap");
        return port;
    }

    public void answer(int status, String body) {
        answer(status, "", body);
    }

    public void answer(int status, String header, String body) {
        this.status = status;
        this.header = header;
        this.body = body;
    }

    /**
     * Calling this before any request has arrived fails, because request is still null.
     */
    public Document request() throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for the getElementsByTagNameNS lookups and namespace URIs
        // the tests use.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(request));
    }

    /** The xsi:type of an element, with its prefix resolved. */
    public static QName xsiType(Element e) {
        // For "sf:LoginFault" the prefix sf is resolved and the local part is LoginFault. For
        // "Profile", indexOf gives -1, so the default namespace is looked up and substring(0)
        // keeps the whole name.
        String t = e.getAttributeNS(XSI, "type");
        int colon = t.indexOf(':');
        return new QName(e.lookupNamespaceURI(colon < 0 ? null : t.substring(0, colon)), t.substring(colon + 1));
    }

    @Override
    public void close() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }
}
