package com.ellefen.sforce.phoenix.api.schematool;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.metadata.MetadataElement;
import com.ellefen.sforce.phoenix.api.metadata.XmlWriter;

import java.util.ArrayList;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * One relational table derived from a schema entry (an SObjectTable), with its columns.
 */
public class SchemaToolTable extends SchemaElement {
	static String footprint = "$Revision$";

	/**
	 * The entry this table belongs to.
	 */
	protected final SObjectTable owner;

	/**
	 * The columns; null until listed by the provider or read from XML.
	 */
	protected ArrayList<SchemaNode> nodes;

	public SchemaToolTable(String nativeName, SObjectTable owner, boolean upperCase) {
		super(nativeName, upperCase);
		this.owner = owner;
	}

	/**
	 * Return the columns of this table, listing them through the provider of the entry the first
	 * time. Without a provider the list holds only the columns read from XML.
	 */
	public ArrayList<SchemaNode> getNodes() throws ApiException {
		if (null == nodes) {
			SchemaProvider source = owner.getSource();
			nodes = null == source ? null : source.listColumns(this);
			if (null == nodes)
				nodes = new ArrayList<SchemaNode>();
		}
		return nodes;
	}

	/**
	 * Read the Table element. Each Column element is applied to the provider's column of that
	 * name; columns the provider does not know, or all of them without a provider, are skipped.
	 */
	@Override
	public void readXml(XMLStreamReader reader) throws XMLStreamException, ApiException {
		readElementAttributes(reader);
		nodes = new ArrayList<SchemaNode>();
		SchemaProvider source = owner.getSource();
		for (int event = reader.next(); event != XMLStreamConstants.END_ELEMENT; event = reader.next()) {
			if (event != XMLStreamConstants.START_ELEMENT)
				continue;
			SchemaNode node = null;
			if (null != source && MetadataElement.COLUMN_TAG.equals(reader.getLocalName()))
				node = source.findColumn(nativeName, reader.getAttributeValue(null, ATTR_NATIVE_NAME));
			if (null != node) {
				// readXml leaves the reader on the column's end tag.
				node.readXml(reader);
				nodes.add(node);
			} else {
				skipElement(reader);
			}
		}
	}

	/**
	 * Write this table as a Table element holding its columns.
	 */
	public void writeXml(XmlWriter xmlWriter) throws XMLStreamException {
		xmlWriter.writeStartElement(MetadataElement.TABLE_TAG);
		writeElementAttributes(xmlWriter);
		if (null != nodes)
			for (SchemaNode node : nodes)
				node.writeXml(xmlWriter);
		xmlWriter.writeEndElement();
	}

	/**
	 * Move the reader from a start tag to its matching end tag.
	 */
	public static void skipElement(XMLStreamReader reader) throws XMLStreamException {
		for (int depth = 1; depth > 0;) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT)
				depth++;
			else if (event == XMLStreamConstants.END_ELEMENT)
				depth--;
		}
	}
}
