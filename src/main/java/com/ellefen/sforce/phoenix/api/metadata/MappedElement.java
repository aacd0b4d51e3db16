/*
 * Base for mapping elements that carry a mapped name, with StAX helpers that test whether the
 * reader's current event starts an element of a given local name.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

public abstract class MappedElement implements MetaKeywords {

  protected String mappedName;

  public String getMappedName() {
    return mappedName;
  }

  public void setMappedName(String mappedName) {
    this.mappedName = mappedName;
  }

  protected static boolean isStartElementNamed(XMLStreamReader reader, String elementName) {
    if (reader.getEventType() == XMLStreamConstants.START_ELEMENT) {
      return reader.getLocalName().equals(elementName);
    } else {
      return false;
    }
  }

  /**
   * Compares the local name with each option in turn; the result is false for any non-start event
   * or when no options are given.
   */
  protected static boolean isStartElementOneOf(XMLStreamReader reader, String... options) {
    if (reader.getEventType() == XMLStreamConstants.START_ELEMENT) {
      String localName = reader.getLocalName();

      for (String option : options) {
        if (localName.equals(option)) {
          return true;
        }
      }
    }
    return false;
  }
}
