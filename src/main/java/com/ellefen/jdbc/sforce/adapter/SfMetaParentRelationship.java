/*
 * Adds an optional native relationship name to a parent reference, kept in an sforceName attribute
 * of a driver-specific XML namespace. parse reads the attribute before the base class parses the
 * element, persistNativeAttributes writes it back only when it was set, and getSforceName falls
 * back to the inherited name.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.metadata.ParentReference;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class SfMetaParentRelationship extends ParentReference {
	static String footprint = "$Revision$";
	
	// Native relationship name; falls back to the element name when unset.
	private String sforceName;
	
	SfMetaParentRelationship(SfMetaObject targetTable, int keyNumber) {
		super(targetTable, keyNumber);
	}

  protected void parse(XMLStreamReader reader) throws XMLStreamException {
		// Read first, before super.parse can move the reader off the start tag that holds the
		// attributes.
		sforceName = reader.getAttributeValue("http://driver.example/cloud/native/sforce", 
				                                  "sforceName");
		super.parse(reader);
	}

	protected void persistNativeAttributes(XMLStreamWriter writer)
		throws XMLStreamException {
		if (sforceName != null) {
			writer.writeAttribute("sf", 
					                  "http://driver.example/cloud/native/sforce", 
					                  "sforceName", 
					                  sforceName);
		}
	}

	String getSforceName() {
		return (sforceName == null ? name : sforceName);
	}
	
	void setSforceName(String sforceName) {
		this.sforceName = sforceName;
	}
}
