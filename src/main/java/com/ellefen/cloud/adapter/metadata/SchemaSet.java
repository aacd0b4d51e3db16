/*
 * Reads a named set of schema credentials from XML, keeps them in document order, and reports a
 * default schema that is either named by an attribute or taken from the list.
 */
package com.ellefen.cloud.adapter.metadata;

import java.util.ArrayList;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class SchemaSet extends MetadataBase {
    static String footprint = "$Revision: #1 $";
    
    private SchemaCredential[] schemas;
    private String defaultSchema;

    final void readFromXml(XMLStreamReader xmlReader) throws XMLStreamException {
        super.name = xmlReader.getAttributeValue(null, "name");
        this.defaultSchema = xmlReader.getAttributeValue(null, "defaultSchema");
        ArrayList<SchemaCredential> schemas = new ArrayList<SchemaCredential>();

        int event;
        do {
            event = xmlReader.next();
            // Every child element must be UseSchema; each one is parsed by its own
            // SchemaCredential reader before the loop asks for the next event.
            if (event == XMLStreamReader.START_ELEMENT) {
                requireElement(xmlReader, "UseSchema");
                SchemaCredential c = new SchemaCredential();
                c.readFromXml(xmlReader);
                schemas.add(c);
            }
        } while (event != XMLStreamReader.END_ELEMENT);

        this.schemas = new SchemaCredential[schemas.size()];
        schemas.toArray(this.schemas);
    }

    public int getSchemaCount() {
        return this.schemas.length;
    }

    public SchemaCredential getSchema(int index) {
        return this.schemas[index];
    }

    /**
     * Falls back in order: the defaultSchema attribute, then the first UseSchema's name, then null
     * when the set is empty. With no attribute and the schemas "sales" and "hr", the result is
     * "sales".
     */
    public String getDefaultSchema() {
        if (this.defaultSchema != null) {
            return this.defaultSchema;
        }

        if (this.schemas.length > 0) {
            return this.schemas[0].getName();
        }

        return null;
    }
}
