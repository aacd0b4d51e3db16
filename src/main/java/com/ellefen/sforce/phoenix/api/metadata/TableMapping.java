/*
 * Reads and writes one table mapping element, Table, Normalize or Unwind, with its native and
 * mapped names, optional path and unpath, and its nested column mappings. On reading, the
 * attributes decide the expansion mode, not the element name. On writing, the MetaTable's paths
 * decide the element name. In both directions the column mappings get the path string, with path
 * preferred over unpath.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.phoenix.api.type.TypeFactory;

import java.util.Iterator;
import java.util.LinkedList;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

class TableMapping extends MappedElement implements Iterable<ColumnMapping> {
  private final LinkedList<ColumnMapping> columns;
  final String name;
  MetaPath path;
  final MetaPath unpath;
  private final ExpansionMode operation;

  private TableMapping(String name) {
    this(name, null, null, null);
  }

  private TableMapping(String name, MetaPath path, MetaPath unpath, ExpansionMode operation) {
    this.name = name;
    this.path = path;
    this.unpath = unpath;
    this.operation = operation;
    this.columns = new LinkedList<>();
  }

  @Override
  public Iterator<ColumnMapping> iterator() {
    return columns.iterator();
  }

  /**
   * No operation gives TABLE, UNWIND gives UNWOUND and NORMALIZE gives NORMALIZED; any other mode,
   * such as NATIVE, gives null.
   */
  public SchemaElementKind getTableKind() {
    if (operation == null) {
      return SchemaElementKind.TABLE;
    } else {
      switch (operation) {
        case UNWIND:
          return SchemaElementKind.UNWOUND;
        case NORMALIZE:
          return SchemaElementKind.NORMALIZED;
        default:
          return null;
      }
    }
  }

  ExpansionMode getOperation() {
    return operation;
  }

  static TableMapping readFrom(XMLStreamReader reader, TypeFactory<?> allocator) throws XMLStreamException {
    String name = MetaPath.unescape(reader.getAttributeValue(null, "native"));
    String path = reader.getAttributeValue(null, "path");
    String unpath = reader.getAttributeValue(null, "unpath");

    MetaPath collapse = MetaPath.fromString(path);
    MetaPath normalize = MetaPath.fromString(unpath);

    TableMapping table;

    // An unpath takes precedence: when MetaPath.fromString returns one, the table is UNWIND and
    // keeps path as well. A path alone makes it NORMALIZE, and with neither it is a plain table
    // without paths.
    if (normalize != null) {
      table = new TableMapping(name, collapse, normalize, ExpansionMode.UNWIND);
    } else if (collapse != null) {
      table = new TableMapping(name, collapse, null, ExpansionMode.NORMALIZE);
    } else {
      table = new TableMapping(name);
    }

    table.mappedName = MetaPath.unescape(reader.getAttributeValue(null, "rename"));

    final String tag = reader.getLocalName();

    // Stops only at the end tag named like this element, so end tags of nested column elements do
    // not end the loop.
    for (int state = reader.next(); (state != XMLStreamConstants.END_ELEMENT) || !reader.getLocalName().equals(tag); state = reader.next()) {
      if (MappedElement.isStartElementOneOf(reader, "Column", "Jsonify", "RawData", "Position", "Hierarchy")) {
        // Columns receive the raw attribute string, path if present and otherwise unpath, not the
        // parsed MetaPath.
        ColumnMapping column = ColumnMapping.parseMapping(reader, allocator, path != null ? path : unpath);
        table.columns.add(column);
      }
    }

    return table;
  }

  static void writeXml(MetaTable metaTable, TypeFactory<?> allocator, DatabaseConfigWriter writer) throws XMLStreamException {

    String basePath = null;
    String overridePath = null;
    // An override path forces Unwind, with the base path written only when set; a base path alone
    // gives Normalize, and neither gives Table. readFrom turns these back into UNWIND, NORMALIZE
    // and a plain table.
    if (metaTable.overridePath != null) {
      writer.writeStartElement("Unwind");

      if (metaTable.basePath != null) {
        basePath = metaTable.basePath.toRawString();
        writer.writeAttribute("path", basePath);
      }

      overridePath = metaTable.overridePath.toRawString();
      writer.writeAttribute("unpath", overridePath);
    } else if (metaTable.basePath != null) {
      writer.writeStartElement("Normalize");
      basePath = metaTable.basePath.toRawString();
      writer.writeAttribute("path", basePath);
    } else {
      writer.writeStartElement("Table");
    }

    writer.writeAttribute("native", MetaPath.escape(metaTable.metaObject.name));
    writer.writeAttribute("rename", MetaPath.escape(metaTable.name));

    ColumnMetadata cs[] = metaTable.getColumns();
    for (ColumnMetadata col : cs) {
      // Uses the same preference as readFrom: the base path if written, otherwise the override
      // path, otherwise null.
      ColumnMapping.writeMapping(col, allocator, writer, basePath != null ? basePath : overridePath);
    }

    writer.writeEndElement();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("[table=");
    MetaPath.appendEscapedTo(sb, name, true);

    sb.append("][mapped=");
    MetaPath.appendEscapedTo(sb, mappedName, true);
    sb.append(']');

    if (path != null) {
      sb.append("[path=").append(path.toString()).append(']');
    }
    if (unpath != null) {
      sb.append("[unpath=").append(unpath.toString()).append(']');
    }
    if (operation != null) {
      sb.append('[').append(operation.toString()).append(']');
    }
    return sb.toString();
  }
}
