/*
 * Checks two parts of the metadata map. The first is buildUniqueName, which the test expects to
 * upper-case a remote name, join its words with underscores, add the keyword suffix and number
 * clashes against a shared set of taken names. The second is the round trip of an SObjectTable
 * view through DatabaseConfigWriter and readSchema. In the first test every call shares one set,
 * so each expected name depends on the names the earlier calls added.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellefen.sforce.phoenix.api.schematool.SObjectTable;
import com.ellefen.sforce.phoenix.api.schematool.SchemaToolTable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.Set;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import org.junit.Test;

/**
 * The names the map gives remote objects, and the schema views written to and read back from a
 * configuration file.
 */
public class MappedNamesTest {

    /**
     * Builds the options passed to buildUniqueName: upper-case names, special-character behavior 2
     * and the given keyword suffix. A null suffix leaves a keyword unchanged, as the last
     * assertion of the first test shows.
     */
    private static MappingOptions options(final String suffix) {
        return new MappingOptions() {
            public int getSpecialCharBehavior() { return 2; }
            public boolean useUpperCase() { return true; }
            public String getKeywordConflictSuffix() { return suffix; }
        };
    }

    @Test
    public void keywordsTakeTheSuffixAndNamesStayUnique() {
        // Every call below adds to this one set, so their order matters: ACCOUNT must already be
        // taken when "account" is mapped, or the _1 ending would not appear.
        Set<String> taken = new HashSet<String>();
        MappingOptions opts = options("_X");
        // Order is expected to be taken as a keyword, so ORDER gets the _X suffix and becomes
        // ORDER_X.
        assertEquals("ORDER_X", MetaMapBuilder.buildUniqueName(opts, "Order", taken, true));
        assertEquals("ACCOUNT", MetaMapBuilder.buildUniqueName(opts, "Account", taken, true));
        assertEquals("ACCOUNT_1", MetaMapBuilder.buildUniqueName(opts, "account", taken, true));
        // The two spaces are expected to give a single underscore under these options, so the
        // result is BILLING_CITY and not BILLING__CITY.
        assertEquals("BILLING_CITY", MetaMapBuilder.buildUniqueName(opts, "Billing  City", taken, true));
        // Without a suffix a keyword keeps its name, to be quoted in SQL.
        assertEquals("SELECT", MetaMapBuilder.buildUniqueName(options(null), "select", taken, true));
    }

    @Test
    public void aSchemaViewReadsBackAsWritten() throws Exception {
        // The view gets one child table before updateable is turned off, and the read-back below
        // expects both the view and the child to come back not updateable.
        SObjectTable view = new SObjectTable("Account", null, true);
        view.getTables().add(new SchemaToolTable("Account_Contacts", view, true));
        view.setUpdateable(false);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DatabaseConfigWriter writer = new DatabaseConfigWriter();
        // startDocument must come before any element and finish after the last one. The SchemaView
        // element wraps what writeTo emits, so the reader has a root to step into.
        writer.startDocument(out);
        writer.writeStartElement("SchemaView");
        view.writeTo(writer);
        writer.writeEndElement();
        writer.finish();

        XMLStreamReader reader = XMLInputFactory.newInstance()
                .createXMLStreamReader(new ByteArrayInputStream(out.toByteArray()), "UTF-8");
        // The first nextTag lands on SchemaView and the second on the element writeTo wrote. The
        // name attribute of that element seeds the new SObjectTable before readSchema consumes the
        // rest.
        reader.nextTag();
        reader.nextTag();
        SObjectTable read = new SObjectTable(reader.getAttributeValue(null, "name"), null, true);
        read.readSchema(reader, null);

        // readSchema is expected to stop on the closing MappedSchema tag and not read past it, so
        // a caller reading a larger file can go on with the next sibling.
        assertEquals(XMLStreamConstants.END_ELEMENT, reader.getEventType());
        assertEquals("MappedSchema", reader.getLocalName());
        // The mapped names come back as upper-case forms of the native names: Account gives
        // ACCOUNT and Account_Contacts gives ACCOUNT_CONTACTS.
        assertEquals("ACCOUNT", read.getMappedName());
        assertTrue(read.isNativeKind());
        assertFalse(read.updateable);
        assertEquals(1, read.getTables().size());
        SchemaToolTable table = read.getTables().get(0);
        assertEquals("Account_Contacts", table.getNativeName());
        assertEquals("ACCOUNT_CONTACTS", table.getMappedName());
        assertTrue(table.queryable);
        assertFalse(table.updateable);
    }
}
