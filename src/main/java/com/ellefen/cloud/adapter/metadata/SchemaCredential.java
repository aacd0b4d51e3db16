/*
 * Reads a named schema credential from XML: an optional mode attribute and a Password child
 * element. getPassword returns the stored text directly when it is null, empty or in clear mode.
 */
package com.ellefen.cloud.adapter.metadata;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import com.ellefen.cloud.error.AdapterException;
import com.ellefen.cloud.error.ErrorCatalog;

public class SchemaCredential extends MetadataBase {
    static String footprint = "$Revision: #1 $";
    
    final static String MODE_CLEAR = "clear";
    final static String MODE_ENCRYPT = "ecrypt";

    private String password;
    private String mode;

    final void readFromXml(XMLStreamReader xmlReader) throws XMLStreamException {
        super.name = xmlReader.getAttributeValue(null, "name");
        // A missing mode attribute means clear mode.
        this.mode = xmlReader.getAttributeValue(null, "mode");
        if (this.mode == null) {
            this.mode = MODE_CLEAR;
        }
        
        int event;
        do {
            event = xmlReader.next();
            // Every child element must be Password; a repeated one overwrites the earlier text.
            if (event == XMLStreamReader.START_ELEMENT) {
                requireElement(xmlReader, "Password");
                this.password = readElementText(xmlReader);
            }
        } while (event != XMLStreamReader.END_ELEMENT);
    }

    public String getPassword(String secretKey) throws AdapterException {
        if (this.password == null || this.password.length() == 0 || this.mode.equals(MODE_CLEAR)) {
            return this.password;
        }
        ErrorCatalog.check(false, "need encryption");
        return this.password;
    }
}
