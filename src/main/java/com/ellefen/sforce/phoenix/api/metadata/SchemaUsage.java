/*
 * Reads one UseSchema element's name attribute and moves the reader to the first END_ELEMENT,
 * which is its own end tag when it has no child elements.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class SchemaUsage extends MetadataElement {
  static String footprint = "$Revision$";

  void initialize(XMLStreamReader reader) throws XMLStreamException {
    name = reader.getAttributeValue(null, "name");
    // Skip everything up to the end of this element.
    for (int state = reader.next(); state != XMLStreamConstants.END_ELEMENT; state = reader.next()) {
    }
  }
}
