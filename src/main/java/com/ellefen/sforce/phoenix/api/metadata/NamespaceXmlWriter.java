package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.externals.org.codehaus.stax2.util.StreamWriterDelegate;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Stream writer for the metadata files. A namespace written without a prefix becomes the default
 * namespace of the element: it is declared there and bound in the writer's context, so the
 * unqualified elements written below it belong to it. Everything else goes to the wrapped writer.
 */
public class NamespaceXmlWriter extends StreamWriterDelegate {
	static String footprint = "$Revision$";

	public NamespaceXmlWriter(XMLStreamWriter writer) {
		super(writer);
	}

	@Override
	public void writeNamespace(String prefix, String namespaceURI) throws XMLStreamException {
		if (prefix == null || prefix.isEmpty()) {
			mDelegate.setDefaultNamespace(namespaceURI);
			mDelegate.writeDefaultNamespace(namespaceURI);
		} else {
			mDelegate.setPrefix(prefix, namespaceURI);
			mDelegate.writeNamespace(prefix, namespaceURI);
		}
	}

	@Override
	public void writeDefaultNamespace(String namespaceURI) throws XMLStreamException {
		writeNamespace(null, namespaceURI);
	}
}
