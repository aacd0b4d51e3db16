/*
 * Writes documentation for a database in the DITA format: emit walks each schema and each of its
 * tables, writes one reference topic file per table through writeTopic, and records each topic in
 * a map file that stays open for the whole walk. Every file is opened through open, which writes
 * the XML declaration and the DITA doctype and returns a writer whose close also closes the file.
 * writeTopic fills a column table row by row through writeRow, and in the long form adds the
 * table's relationships from the database's metadata map through writeRelations. XML and IO
 * failures are rethrown as the exceptions ErrorFactory builds.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.util.BooleanUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Documents the relational model of a database as DITA: one reference topic per table with its
 * columns (and, in the long form, native types, sizes and relationships), plus a map listing the
 * topics of every schema.
 */
public class DitaEmitter {
	static String footprint = "$Revision$";

	private static final String TOPIC_SUFFIX = ".dita";
	private static final String MAP_SUFFIX = ".ditamap";

	/**
	 * Writes the topics and the map into the directory and returns the names of the files written,
	 * one per line, the map last.
	 *
	 * @param directory existing directory receiving the files
	 * @param database database whose meta map is documented
	 * @param longForm "true" (or another true value) for the long form
	 */
	public String emit(File directory, MetaDatabase database, String longForm) {
		// A null longForm selects the short form without calling BooleanUtil.
		boolean full = longForm != null && BooleanUtil.isTrue(longForm);
		StringBuilder emitted = new StringBuilder();
		DatabaseMetadata metaMap = database.getMetaMap();
		// An unnamed database falls back to "model", so the map file becomes model.ditamap.
		String title = database.getName() == null ? "model" : database.getName();
		String mapName = fileName(title) + MAP_SUFFIX;

		try {
			XMLStreamWriter map = open(new File(directory, mapName), "map", "-//OASIS//DTD DITA Map//EN", "map.dtd");
			try {
				map.writeStartElement("map");
				writeTitle(map, title);
				for (int s = 0; s < database.getSchemaCount(); s++) {
					Schema schema = database.getSchemaAt(s);
					map.writeStartElement("topichead");
					map.writeAttribute("navtitle", schema.getName());
					for (int t = 0; t < schema.getTableCount(); t++) {
						MetaTable table = schema.getTable(t);
						String topicName = fileName(schema.getName() + '.' + table.getName()) + TOPIC_SUFFIX;
						// Each topic is written and closed before its topicref is added, so a
						// failing topic stops the walk and leaves the map unfinished.
						writeTopic(new File(directory, topicName), schema, table, metaMap, full);
						emitted.append(topicName).append('\n');
						map.writeEmptyElement("topicref");
						map.writeAttribute("href", topicName);
						map.writeAttribute("navtitle", table.getName());
					}
					// Closes the schema's topichead.
					map.writeEndElement();
				}
				map.writeEndElement();
				map.writeEndDocument();
			} finally {
				// Closing in finally releases the file even when writing fails.
				map.close();
			}
			// Added after the close succeeds, so the map name is listed last, as the contract
			// promises.
			emitted.append(mapName);
		} catch (XMLStreamException e) {
			throw ErrorFactory.xmlStreamError(e);
		} catch (IOException e) {
			throw ErrorFactory.ioException(e);
		}
		return emitted.toString();
	}

	private void writeTopic(File file, Schema schema, MetaTable table, DatabaseMetadata metaMap, boolean full)
			throws XMLStreamException, IOException {
		XMLStreamWriter w = open(file, "reference", "-//OASIS//DTD DITA Reference//EN", "reference.dtd");
		try {
			w.writeStartElement("reference");
			w.writeAttribute("id", fileName(schema.getName() + '_' + table.getName()));
			writeTitle(w, table.getName());
			MetaObject object = table.getMetaObject();
			if (object != null && object.getRemarks() != null) {
				w.writeStartElement("shortdesc");
				w.writeCharacters(object.getRemarks());
				w.writeEndElement();
			}
			w.writeStartElement("refbody");

			// The header count sets the tgroup cols attribute, so every data row below must have
			// exactly as many entries as the header row.
			String[] headers = full
					? new String[] { "Column", "Type", "Native type", "Precision", "Scale", "Nullable", "Key", "Description" }
					: new String[] { "Column", "Type", "Nullable", "Key", "Description" };
			w.writeStartElement("table");
			w.writeStartElement("tgroup");
			w.writeAttribute("cols", Integer.toString(headers.length));
			w.writeStartElement("thead");
			writeRow(w, headers);
			w.writeEndElement();
			w.writeStartElement("tbody");
			for (int c = 0; c < table.getColumnCount(); c++) {
				ColumnMetadata column = table.getColumn(c);
				String type = typeName(column.getSqlType());
				String nullable = column.isNullable() ? "yes" : "no";
				int key = column.getPrimaryKeyOrdinal();
				// Key ordinals are zero-based and shown one-based: ordinal 0 prints "1", and -1
				// (not a key) prints an empty cell.
				String keyText = key >= 0 ? Integer.toString(key + 1) : "";
				String remark = column.getRemark() == null ? "" : column.getRemark();
				if (full) {
					writeRow(w, new String[] { column.getName(), type, column.getNativeTypeName(),
							Integer.toString(column.getPrecision()), Integer.toString(column.getScale()),
							nullable, keyText, remark });
				} else {
					writeRow(w, new String[] { column.getName(), type, nullable, keyText, remark });
				}
			}
			// Closes tbody, tgroup and table, in that order.
			w.writeEndElement();
			w.writeEndElement();
			w.writeEndElement();

			// Relationships appear only in the long form and only when the database has a metadata
			// map.
			if (full && metaMap != null) {
				writeRelations(w, table, metaMap);
			}
			// Closes refbody and then reference.
			w.writeEndElement();
			w.writeEndElement();
			w.writeEndDocument();
		} finally {
			w.close();
		}
	}

	/**
	 * Lists the relationships in which the table is the parent or the child.
	 */
	private void writeRelations(XMLStreamWriter w, MetaTable table, DatabaseMetadata metaMap) throws XMLStreamException {
		// The section is opened only when the first matching relationship is found, so a table
		// without relationships gets no empty section.
		boolean open = false;
		for (int r = 0; r < metaMap.getRelationshipCount(); r++) {
			TableRelation relation = metaMap.getRelationship(r);
			// Tables are compared by identity. A relationship from a table to itself is listed
			// once.
			if (relation.getSourceTable() != table && relation.getTargetTable() != table)
				continue;
			if (!open) {
				w.writeStartElement("section");
				writeTitle(w, "Relationships");
				w.writeStartElement("ul");
				open = true;
			}
			StringBuilder text = new StringBuilder(relation.getName() == null ? "" : relation.getName()).append(": ");
			text.append(relation.getSourceTable().getName()).append('(');
			for (int k = 0; k < relation.getSourceColumnCount(); k++) {
				if (k > 0)
					text.append(", ");
				text.append(relation.getSourceColumn(k).getName());
			}
			text.append(") -> ").append(relation.getTargetTable().getName()).append('(');
			// The target list is walked with the source column count, so both sides are read with
			// the same indexes.
			for (int k = 0; k < relation.getSourceColumnCount(); k++) {
				if (k > 0)
					text.append(", ");
				text.append(relation.getTargetColumn(k).getName());
			}
			text.append(')');
			w.writeStartElement("li");
			w.writeCharacters(text.toString());
			w.writeEndElement();
		}
		// Closes ul and then section, but only if they were opened.
		if (open) {
			w.writeEndElement();
			w.writeEndElement();
		}
	}

	private static void writeRow(XMLStreamWriter w, String[] values) throws XMLStreamException {
		w.writeStartElement("row");
		for (String value : values) {
			w.writeStartElement("entry");
			// A null cell becomes an empty entry, so the row keeps its column count.
			w.writeCharacters(value == null ? "" : value);
			w.writeEndElement();
		}
		w.writeEndElement();
	}

	private static void writeTitle(XMLStreamWriter w, String title) throws XMLStreamException {
		w.writeStartElement("title");
		w.writeCharacters(title == null ? "" : title);
		w.writeEndElement();
	}

	/**
	 * Opens a UTF-8 document with its DITA document type. Closing the writer also closes the file.
	 */
	private static XMLStreamWriter open(File file, String root, String publicId, String systemId)
			throws XMLStreamException, IOException {
		final OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
		// The close override makes closing the writer also close the file stream that open
		// created.
		XMLStreamWriter w = new NamespaceXmlWriter(BaseDataAdapter.newXMLOutputFactoryInstance().createXMLStreamWriter(out, "UTF-8")) {
			@Override
			public void close() throws XMLStreamException {
				// The XML writer is closed first, so its output reaches the stream before the
				// stream is closed.
				super.close();
				try {
					out.close();
				} catch (IOException e) {
					throw new XMLStreamException(e);
				}
			}
		};
		w.writeStartDocument("UTF-8", "1.0");
		// The doctype string is built by hand, for example <!DOCTYPE map PUBLIC "-//OASIS//DTD
		// DITA Map//EN" "map.dtd">.
		w.writeDTD("<!DOCTYPE " + root + " PUBLIC \"" + publicId + "\" \"" + systemId + "\">");
		return w;
	}

	/**
	 * The JDBC name of the type, or its number when JDBC has no name for it.
	 */
	private static String typeName(int sqlType) {
		try {
			// JDBCType.valueOf throws IllegalArgumentException for a code with no constant. Code
			// 12 gives "VARCHAR", while an unknown code such as 9999 gives "9999".
			return java.sql.JDBCType.valueOf(sqlType).getName();
		} catch (IllegalArgumentException e) {
			return Integer.toString(sqlType);
		}
	}

	/**
	 * Keeps letters, digits, '.', '_' and '-'; every other character becomes '_'.
	 */
	private static String fileName(String name) {
		StringBuilder sb = new StringBuilder(name.length());
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			// For example, "Sales.Order Line" becomes "Sales.Order_Line". Names that differ only
			// in replaced characters map to the same file.
			sb.append(Character.isLetterOrDigit(c) || c == '.' || c == '_' || c == '-' ? c : '_');
		}
		return sb.toString();
	}
}
