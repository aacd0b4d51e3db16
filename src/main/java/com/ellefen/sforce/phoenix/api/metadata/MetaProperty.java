package com.ellefen.sforce.phoenix.api.metadata;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Contains the name and value of a metadata property. A metadata property is
 * database specific and can provide information or characteristics of the
 * database
 */
public class MetaProperty extends MetadataElement {
	static String footprint = "$Revision$";
	private String value;

	/**
	 * getElementText reads text up to the matching end element and throws if the element contains
	 * child elements.
	 */
	void initialize(XMLStreamReader parser) throws XMLStreamException {
		name = parser.getAttributeValue(null, "name");
		value = parser.getElementText();
	}

	/**
	 * Returns the value of the metadata property
	 * 
	 * @return the value of a metadata property
	 */
	public String getValue() {
		return value;
	}
}
