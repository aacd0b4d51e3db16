/*
 * Checks that metadata objects passed to the port built from the bundled WSDL become the expected
 * request XML, and that canned responses read back into result objects. Each test points the port
 * at a LoopbackEndpoint, sets the answer, makes the call, then inspects the request that was sent.
 * sent collects the metadata elements of the request in document order, and children flattens one
 * element's child elements into "name=text" pairs for a single string comparison.
 */
package com.sforce.soap._2006._04.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sforce.soap.LoopbackEndpoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The metadata types through the port as the driver builds it (MetadataService over the shipped
 * metadata.wsdl): what goes out and comes back is the service's XML.
 */
public class MetadataPortTypeTest {
    static final String NS = "http://soap.sforce.com/2006/04/metadata";

    static MetadataPortType port(LoopbackEndpoint endpoint) {
        // getResource finds the WSDL on the test classpath by its absolute path.
        return endpoint.bind(new MetadataService(MetadataService.class.getResource(
                "/com/ellefen/jdbc/sforce/adapter/metadata.wsdl")).getMetadata());
    }

    static SessionHeader session() {
        SessionHeader header = new SessionHeader();
        header.setSessionId("00D!session");
        return header;
    }

    /** The metadata elements of the request body, in order. */
    static List<Element> sent(LoopbackEndpoint endpoint) throws Exception {
        // getElementsByTagNameNS lists elements in document order, so index i is the i-th item
        // passed to the call.
        NodeList nodes = endpoint.request().getElementsByTagNameNS(NS, "metadata");
        List<Element> list = new ArrayList<Element>();
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add((Element) nodes.item(i));
        }
        return list;
    }

    /**
     * getTextContent joins all descendant text with no separator. A nameField whose label is
     * "Invoice Name" and whose type is Text therefore gives "nameField=Invoice NameText". Text
     * nodes between elements are skipped, and trim drops the final space.
     */
    static String children(Element e) {
        StringBuilder names = new StringBuilder();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                // Every child element must lie in the metadata namespace, or the helper fails the
                // test.
                assertEquals(NS, n.getNamespaceURI());
                names.append(n.getLocalName()).append('=').append(n.getTextContent()).append(' ');
            }
        }
        return names.toString().trim();
    }

    @Test
    public void customObjectAndItsFieldsAreCreated() throws Exception {
        CustomObject object = new CustomObject();
        object.setFullName("Invoice__c");
        object.setLabel("Invoice");
        object.setPluralLabel("Invoices");
        object.setDeploymentStatus(DeploymentStatus.DEPLOYED);
        object.setSharingModel(SharingModel.READ_WRITE);
        // The name field is given no fullName; only its label and type are written.
        CustomField name = new CustomField();
        name.setLabel("Invoice Name");
        name.setType(FieldType.TEXT);
        object.setNameField(name);
        CustomField amount = new CustomField();
        amount.setFullName("Invoice__c.Amount__c");
        amount.setType(FieldType.CURRENCY);
        amount.setPrecision(18);
        amount.setScale(2);
        CustomField secret = new CustomField();
        secret.setFullName("Invoice__c.Code__c");
        secret.setType(FieldType.ENCRYPTED_TEXT);
        secret.setMaskChar(EncryptedFieldMaskChar.ASTERISK);
        secret.setMaskType(EncryptedFieldMaskType.ALL);

        try (LoopbackEndpoint endpoint = new LoopbackEndpoint()) {
            // Three results in request order. The third reports failure, with an errors block that
            // names the field.
            endpoint.answer(200, "<createMetadataResponse xmlns=\"" + NS + "\">"
                    + "<result><fullName>Invoice__c</fullName><success>true</success></result>"
                    + "<result><fullName>Invoice__c.Amount__c</fullName><success>true</success></result>"
                    + "<result><errors><fields>Code__c</fields><message>Field Code__c already exists</message>"
                    + "<statusCode>DUPLICATE_DEVELOPER_NAME</statusCode></errors>"
                    + "<fullName>Invoice__c.Code__c</fullName><success>false</success></result>"
                    + "</createMetadataResponse>");
            List<SaveResult> results = port(endpoint).createMetadata(
                    Arrays.<Metadata>asList(object, amount, secret), session(), null, null);

            List<Element> sent = sent(endpoint);
            assertEquals(new QName(NS, "CustomObject"), LoopbackEndpoint.xsiType(sent.get(0)));
            // Elements follow the schema's order, not the order the setters were called. Enum
            // constants are written as their XML names: DEPLOYED as Deployed, READ_WRITE as
            // ReadWrite. Fields never set are not written.
            assertEquals("fullName=Invoice__c deploymentStatus=Deployed label=Invoice"
                    + " nameField=Invoice NameText pluralLabel=Invoices sharingModel=ReadWrite", children(sent.get(0)));
            assertEquals(new QName(NS, "CustomField"), LoopbackEndpoint.xsiType(sent.get(1)));
            assertEquals("fullName=Invoice__c.Amount__c precision=18 scale=2 type=Currency", children(sent.get(1)));
            // ENCRYPTED_TEXT, ASTERISK and ALL are written as EncryptedText, asterisk and all.
            assertEquals("fullName=Invoice__c.Code__c maskChar=asterisk maskType=all type=EncryptedText",
                    children(sent.get(2)));
            // The SessionHeader travels in the SOAP header as a sessionId element in the metadata
            // namespace.
            assertEquals("00D!session", endpoint.request().getElementsByTagNameNS(NS, "sessionId").item(0).getTextContent());

            assertTrue(results.get(0).isSuccess());
            assertEquals("Invoice__c.Amount__c", results.get(1).getFullName());
            assertFalse(results.get(2).isSuccess());
            assertEquals("Field Code__c already exists", results.get(2).getErrors().get(0).getMessage());
            assertEquals(Arrays.asList("Code__c"), results.get(2).getErrors().get(0).getFields());
        }
    }

    @Test
    public void profileIsReadAndWrittenBackWithItsPermissions() throws Exception {
        try (LoopbackEndpoint endpoint = new LoopbackEndpoint()) {
            MetadataPortType port = port(endpoint);
            endpoint.answer(200, "<readMetadataResponse xmlns=\"" + NS + "\"><result>"
                    + "<records xsi:type=\"Profile\"><fullName>Admin</fullName><custom>false</custom>"
                    + "<fieldPermissions><editable>false</editable><field>Invoice__c.Amount__c</field>"
                    + "<readable>true</readable></fieldPermissions>"
                    + "<loginIpRanges><endAddress>10.0.0.9</endAddress><startAddress>10.0.0.1</startAddress></loginIpRanges>"
                    + "<userLicense>Salesforce</userLicense><userPermissions><enabled>true</enabled><name>ModifyAllData</name></userPermissions>"
                    + "</records></result></readMetadataResponse>");
            // The record's unprefixed xsi:type "Profile" resolves against the response's default
            // namespace NS. It is therefore read as a Profile, which makes the cast hold.
            Profile read = (Profile) port.readMetadata("Profile", Arrays.asList("Admin"), session(), null)
                    .getRecords().get(0);
            assertEquals("Admin", read.getFullName());
            assertEquals("Invoice__c.Amount__c", read.getFieldPermissions().get(0).getField());
            assertEquals("ModifyAllData", read.getUserPermissions().get(0).getName());
            assertTrue(read.getUserPermissions().get(0).isEnabled());

            // A fresh Profile carrying only the name and one permission. The update must write
            // just those, with no custom or userLicense elements.
            Profile stub = new Profile();
            stub.setFullName(read.getFullName());
            ProfileFieldLevelSecurity security = new ProfileFieldLevelSecurity();
            security.setField("Invoice__c.Amount__c");
            security.setEditable(true);
            security.setReadable(true);
            // The permission is added through the list the getter returns, and the test expects it
            // to appear in the update request.
            stub.getFieldPermissions().add(security);
            endpoint.answer(200, "<updateMetadataResponse xmlns=\"" + NS + "\"><result>"
                    + "<fullName>Admin</fullName><success>true</success></result></updateMetadataResponse>");
            assertTrue(port.updateMetadata(Arrays.<Metadata>asList(stub), session(), null, null).get(0).isSuccess());

            Element sent = sent(endpoint).get(0);
            assertEquals(new QName(NS, "Profile"), LoopbackEndpoint.xsiType(sent));
            // The nested permission flattens to its three texts run together: editable, field,
            // readable.
            assertEquals("fullName=Admin fieldPermissions=trueInvoice__c.Amount__ctrue", children(sent));
            assertEquals("editable=true field=Invoice__c.Amount__c readable=true",
                    children((Element) sent.getElementsByTagNameNS(NS, "fieldPermissions").item(0)));
        }
    }
}
