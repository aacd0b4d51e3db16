package com.ellefen.sforce.phoenix.api.schematool;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.io.DatabaseDriver;
import com.ellefen.sforce.phoenix.api.metadata.MetadataElement;
import com.ellefen.sforce.phoenix.api.metadata.XmlWriter;

import java.util.ArrayList;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * A schema entry: one object of the data source and the relational tables derived from it. It is
 * listed by a SchemaProvider, or read back from the MappedSchema element of a configuration file.
 */
public class SObjectTable extends SchemaElement {
	static String footprint = "$Revision$";

	/**
	 * The provider this entry was listed by, or null for an entry read from a file.
	 */
	protected final SchemaProvider source;

	protected ArrayList<SchemaToolTable> tables = new ArrayList<SchemaToolTable>();

	public SObjectTable(String nativeName, SchemaProvider source, boolean upperCase) {
		super(nativeName, upperCase);
		this.source = source;
		setKind(KIND_NATIVE);
	}

	public SchemaProvider getSource() {
		return source;
	}

	/**
	 * Load the tables of this entry from its provider.
	 */
	public void initialize() throws ApiException {
		if (null == source)
			return;
		ArrayList<SchemaToolTable> relations = source.listRelations(this);
		tables = null == relations ? new ArrayList<SchemaToolTable>() : relations;
	}

	public ArrayList<SchemaToolTable> getTables() {
		return tables;
	}

	/**
	 * Mark this entry and all of its tables (not) queryable.
	 */
	public void setQueryable(boolean queryable) {
		this.queryable = queryable;
		for (SchemaToolTable table : tables)
			table.queryable = queryable;
	}

	/**
	 * Mark this entry and all of its tables (not) updateable.
	 */
	public void setUpdateable(boolean updateable) {
		this.updateable = updateable;
		for (SchemaToolTable table : tables)
			table.updateable = updateable;
	}

	/**
	 * Read this entry from its MappedSchema element, the reader being at the start tag; it is left
	 * on the matching end tag.
	 */
	public void readSchema(XMLStreamReader reader, DatabaseDriver driver) throws XMLStreamException,
			ApiException {
		readXml(reader);
	}

	@Override
	public void readXml(XMLStreamReader reader) throws XMLStreamException, ApiException {
		readElementAttributes(reader);
		tables = new ArrayList<SchemaToolTable>();
		for (int event = reader.next(); event != XMLStreamConstants.END_ELEMENT; event = reader.next()) {
			if (event != XMLStreamConstants.START_ELEMENT)
				continue;
			if (MetadataElement.TABLE_TAG.equals(reader.getLocalName())) {
				SchemaToolTable table = new SchemaToolTable(reader.getAttributeValue(null, ATTR_NATIVE_NAME),
						this, useUpperCase);
				table.readXml(reader);
				tables.add(table);
			} else {
				SchemaToolTable.skipElement(reader);
			}
		}
	}

	/**
	 * Write this entry as a MappedSchema element holding its tables.
	 */
	public void writeTo(XmlWriter xmlWriter) throws XMLStreamException {
		xmlWriter.writeStartElement(MetadataElement.MAPPED_SCHEMA_TAG);
		xmlWriter.writeAttribute(MetadataElement.NAME_ATTR, nativeName);
		writeElementAttributes(xmlWriter);
		for (SchemaToolTable table : tables)
			table.writeXml(xmlWriter);
		xmlWriter.writeEndElement();
	}
}
