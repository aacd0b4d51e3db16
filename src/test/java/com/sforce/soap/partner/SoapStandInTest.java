/*
 * Runs the partner port built from its WSDL against a CrmService started in the test, through one
 * full session. The test first checks that a login without the token suffix fails with
 * INVALID_LOGIN and that a login with it succeeds. It then moves the endpoint to the server URL
 * the login returns and checks the AccountId reference on Contact. Five contacts are created out
 * of order and read back with a batch size of 3, which spans two pages. The service is stopped in
 * finally, even when an assertion fails.
 */
package com.sforce.soap.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ellefen.sforce.externals.javax.xml.ws.BindingProvider;
import com.sforce.soap.partner.fault.ExceptionCode;
import com.sforce.soap.partner.sobject.SObject;

import crmservice.CrmService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The partner port as the driver builds it, against the CRM service stand-in that the test starts:
 * log in, describe, create, and read the records back a page at a time.
 */
public class SoapStandInTest {
    static final String ENDPOINT = "com.ellefen.sforce.externals.javax.xml.ws.service.endpoint.address";

    @Test
    public void logsInDescribesCreatesAndPagesThroughAQuery() throws Exception {
        // The service is started with 0 and the port it returns is used for every address that
        // follows.
        int port = CrmService.start(0, null);
        try {
            Soap soap = new SforceService(SforceService.WSDL_LOCATION).getSoap();
            Map<String, Object> context = ((BindingProvider) soap).getRequestContext();
            context.put(ENDPOINT, "http://127.0.0.1:" + port + "/services/Soap/u/54.0");
            try {
                // The password alone must be refused with INVALID_LOGIN; the same password with
                // the token appended succeeds below.
                soap.login("admin@example.org", "stand-in-1", null, null);
                fail("a password without the security token logged in");
            } catch (LoginFault fault) {
                assertEquals(ExceptionCode.INVALID_LOGIN, fault.getFaultInfo().getExceptionCode());
            }
            LoginResult login = soap.login("admin@example.org", "stand-in-1TOKEN0001", null, null);
            assertEquals("Stand-in Organization", login.getUserInfo().getOrganizationName());
            // Every later call goes to the server URL from the login result, not to the login
            // address.
            context.put(ENDPOINT, login.getServerUrl());
            SessionHeader session = new SessionHeader();
            session.setSessionId(login.getSessionId());

            Field account = null;
            // The loop keeps the last field named AccountId. If Contact has none, account stays
            // null and the next assertion throws.
            for (Field f : soap.describeSObjects(Arrays.asList("Contact"), session, null, null, null, null).get(0).getFields()) {
                account = f.getName().equals("AccountId") ? f : account;
            }
            assertEquals(FieldType.REFERENCE, account.getType());
            assertEquals(Arrays.asList("Account"), account.getReferenceTo());

            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            List<SObject> contacts = new ArrayList<SObject>();
            // The names are created out of order, so only the ORDER BY can put them in sequence.
            for (String name : new String[] {"Paged4", "Paged2", "Paged0", "Paged3", "Paged1"}) {
                SObject c = new SObject();
                c.setType("Contact");
                // Partner sObject fields travel as DOM elements in the sobject namespace.
                Element lastName = doc.createElementNS("urn:sobject.partner.soap.sforce.com", "sf:LastName");
                lastName.setTextContent(name);
                c.getAny().add(lastName);
                contacts.add(c);
            }
            for (SaveResult saved : soap.create(contacts, session, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null)) {
                assertTrue(saved.isSuccess());
            }

            QueryOptions options = new QueryOptions();
            options.setBatchSize(3);
            // The pattern is lower-case while the names start with "Paged", so all five rows come
            // back only if the match ignores case.
            QueryResult page = soap.query("SELECT Id, LastName FROM Contact WHERE LastName LIKE 'paged%' ORDER BY LastName",
                    session, null, options, null, null, null);
            List<String> names = new ArrayList<String>();
            for (SObject c : page.getRecords()) {
                // JAXB reads the Id field into the record's id, so LastName is the only other element
                names.add(((Element) c.getAny().get(0)).getTextContent());
            }
            assertFalse(page.isDone());
            // Size counts all five matches, while the first page holds only the batch of 3.
            // queryMore with the locator returns the last 2 and reports done.
            assertEquals(5, page.getSize());
            page = soap.queryMore(page.getQueryLocator(), session, null, options, null);
            for (SObject c : page.getRecords()) {
                names.add(((Element) c.getAny().get(0)).getTextContent());
            }
            assertTrue(page.isDone());
            assertEquals(Arrays.asList("Paged0", "Paged1", "Paged2", "Paged3", "Paged4"), names);
        } finally {
            // Stopping in finally frees the service's port even after a failed assertion.
            CrmService.stop(port);
        }
    }
}
