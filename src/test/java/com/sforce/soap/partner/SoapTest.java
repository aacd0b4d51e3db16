/*
 * Checks that the partner port built from the bundled WSDL writes and reads the service's XML,
 * using a LoopbackEndpoint for each test. The first test reads a query response that carries a
 * limit header and a nested sObject, then creates an sObject and inspects the request that went
 * out. The second test turns a SOAP fault with a LoginFault detail into a LoginFault exception
 * carrying its code and message.
 */
package com.sforce.soap.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ellefen.sforce.externals.javax.xml.ws.Holder;
import com.sforce.soap.LoopbackEndpoint;
import com.sforce.soap.partner.fault.ExceptionCode;
import com.sforce.soap.partner.sobject.SObject;

import java.util.Arrays;

import javax.xml.namespace.QName;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The partner types through the port as the driver builds it (SforceService over the shipped
 * partner.wsdl): what goes out and comes back is the service's XML.
 */
public class SoapTest {
    static final String NS = "urn:partner.soap.sforce.com";
    static final String SOBJECT = "urn:sobject.partner.soap.sforce.com";

    static Soap port(LoopbackEndpoint endpoint) {
        return endpoint.bind(new SforceService(SforceService.WSDL_LOCATION).getSoap());
    }

    static SessionHeader session() {
        SessionHeader header = new SessionHeader();
        header.setSessionId("00D!session");
        return header;
    }

    @Test
    public void queryResultIsReadAndSObjectsAreWritten() throws Exception {
        try (LoopbackEndpoint endpoint = new LoopbackEndpoint()) {
            Soap port = port(endpoint);
            // The three-argument answer puts LimitInfoHeader in the SOAP header, where the Holder
            // passed to query receives it.
            endpoint.answer(200, "<LimitInfoHeader xmlns=\"" + NS + "\"><limitInfo><current>7</current>"
                    + "<limit>15000</limit><type>API REQUESTS</type></limitInfo></LimitInfoHeader>",
                    "<queryResponse xmlns=\"" + NS + "\" xmlns:sf=\"" + SOBJECT + "\">"
                    + "<result xsi:type=\"QueryResult\"><done>false</done><queryLocator>01g-200</queryLocator>"
                    + "<records xsi:type=\"sf:sObject\"><sf:type>Account</sf:type><sf:Id>001000000000001AAA</sf:Id>"
                    + "<sf:Name>Acme</sf:Name><sf:Owner xsi:type=\"sf:sObject\"><sf:type>User</sf:type>"
                    + "<sf:Id xsi:nil=\"true\"/><sf:Alias>jdoe</sf:Alias></sf:Owner></records>"
                    + "<size>1</size></result></queryResponse>");
            QueryOptions options = new QueryOptions();
            options.setBatchSize(200);
            Holder<LimitInfoHeader> limits = new Holder<LimitInfoHeader>();
            QueryResult result = port.query("SELECT Id, Name, Owner.Alias FROM Account", session(), null, options,
                    null, null, limits);
            assertNotNull(limits.value);
            assertFalse(result.isDone());
            assertEquals("01g-200", result.getQueryLocator());
            assertEquals(1, result.getSize());
            SObject account = result.getRecords().get(0);
            assertEquals("001000000000001AAA", account.getId());
            Element name = (Element) account.getAny().get(0);
            assertEquals(new QName(SOBJECT, "Name"), new QName(name.getNamespaceURI(), name.getLocalName()));
            assertEquals("Acme", name.getTextContent());
            assertEquals("Owner", ((Element) account.getAny().get(1)).getLocalName());

            SObject created = new SObject();
            created.setType("Account");
            // The Name element read from the response is reused as a field of the new record.
            created.getAny().add(name);
            // fieldsToNull takes field names, not elements; it is written as a fieldsToNull
            // element in the sobject namespace.
            created.getFieldsToNull().add("Phone");
            endpoint.answer(200, "<createResponse xmlns=\"" + NS + "\"><result><id>001000000000002AAA</id>"
                    + "<success>true</success></result></createResponse>");
            // The nulls leave the optional request headers out. The two Holders receive the
            // debugging and limit headers the reply could carry.
            SaveResult saved = port.create(Arrays.asList(created), session(), null, null, null, null, null, null,
                    null, null, null, null, null, null, new Holder<DebuggingInfo>(), new Holder<LimitInfoHeader>()).get(0);
            assertTrue(saved.isSuccess());
            assertEquals("001000000000002AAA", saved.getId());

            Document sent = endpoint.request();
            // The sObjects wrapper lies in the partner namespace, while type, fieldsToNull and the
            // fields lie in the sobject namespace.
            Element sObject = (Element) sent.getElementsByTagNameNS(NS, "sObjects").item(0);
            assertEquals("Account", sObject.getElementsByTagNameNS(SOBJECT, "type").item(0).getTextContent());
            assertEquals("Phone", sObject.getElementsByTagNameNS(SOBJECT, "fieldsToNull").item(0).getTextContent());
            assertEquals("Acme", sObject.getElementsByTagNameNS(SOBJECT, "Name").item(0).getTextContent());
            assertEquals("00D!session", sent.getElementsByTagNameNS(NS, "sessionId").item(0).getTextContent());
        }
    }

    @Test
    public void loginFaultMapsToItsException() throws Exception {
        try (LoopbackEndpoint endpoint = new LoopbackEndpoint()) {
            // A 500 status with a Fault body. The faultstring becomes the exception message, and
            // the LoginFault in detail becomes its fault info.
            endpoint.answer(500, "<soapenv:Fault><faultcode xmlns:sf=\"urn:fault.partner.soap.sforce.com\">"
                    + "sf:INVALID_LOGIN</faultcode><faultstring>INVALID_LOGIN: Invalid username or password</faultstring>"
                    + "<detail><sf:LoginFault xmlns:sf=\"urn:fault.partner.soap.sforce.com\" xsi:type=\"sf:LoginFault\">"
                    + "<sf:exceptionCode>INVALID_LOGIN</sf:exceptionCode>"
                    + "<sf:exceptionMessage>Invalid username or password</sf:exceptionMessage>"
                    + "</sf:LoginFault></detail></soapenv:Fault>");
            try {
                port(endpoint).login("user@example.org", "secret", null, null);
                // Reached only if login returned instead of throwing.
                fail("login answered a fault");
            } catch (LoginFault fault) {
                assertEquals("INVALID_LOGIN: Invalid username or password", fault.getMessage());
                assertEquals(ExceptionCode.INVALID_LOGIN, fault.getFaultInfo().getExceptionCode());
                assertEquals("Invalid username or password", fault.getFaultInfo().getExceptionMessage());
            }
        }
    }
}
