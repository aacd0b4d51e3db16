/*
 * Reads and writes one Schema element: its native package name, mapped name, default and passthru
 * flags, and the Table, Normalize and Unwind children. These children become TableMapping entries
 * in document order. readFrom works from XML, and writeXml works from a Schema object.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.phoenix.api.type.TypeFactory;
import com.ellefen.sforce.util.BooleanUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

class SchemaMapping extends MappedElement implements Iterable<TableMapping> {
  final String packageName;
  public final boolean isDefault;
  public final boolean passthru;
  private final LinkedList<TableMapping> tables;

  private SchemaMapping(String packageName, boolean isDefault, boolean passthru) {
    this.packageName = packageName;
    this.isDefault = isDefault;
    this.passthru = passthru;
    this.tables = new LinkedList<>();
  }

  @Override
  public Iterator<TableMapping> iterator() {
    return tables.iterator();
  }

  /**
   * Adds each table's mapped name to the given set; names already present are not added twice.
   */
  public void collectMappedNames(Set<String> alreadyInUse) {
    for (TableMapping table : tables) {
      alreadyInUse.add(table.mappedName);
    }
  }

  static SchemaMapping readFrom(XMLStreamReader reader, TypeFactory<?> allocator) throws XMLStreamException {
    String packageName = MetaPath.unescape(reader.getAttributeValue(null, "native"));
    SchemaMapping schema = new SchemaMapping(packageName,
        BooleanUtil.parseBoolean(reader.getAttributeValue(null, "default")),
        BooleanUtil.parseBoolean(reader.getAttributeValue(null, "passthru")));
    // Both names pass through MetaPath.unescape, the counterpart of the MetaPath.escape used in
    // writeXml.
    schema.mappedName = MetaPath.unescape(reader.getAttributeValue(null, "rename"));

    final String tag = reader.getLocalName();

    // Ends only at the end tag named like this element, so end tags of nested table elements do
    // not stop it.
    for (int state = reader.next(); (state != XMLStreamConstants.END_ELEMENT) || !reader.getLocalName().equals(tag); state = reader.next()) {
      if (MappedElement.isStartElementOneOf(reader, "Table", "Normalize", "Unwind")) {

        schema.tables.add(TableMapping.readFrom(reader, allocator));
      }
    }
    return schema;
  }

  static void writeXml(com.ellefen.sforce.phoenix.api.metadata.Schema schema, TypeFactory<?> allocator, DatabaseConfigWriter dbw) throws XMLStreamException {

    dbw.writeStartElement("Schema");
    dbw.writeAttribute("native", MetaPath.escape(schema.metaPackage.name));
    dbw.writeAttribute("rename", MetaPath.escape(schema.name));

    // The default and passthru attributes are written only when true; passthru comes from the
    // schema's loaded flag.
    if (schema.isDefault) {
      dbw.writeBooleanAttribute("default", true);
    }

    if (schema.loaded) {
      dbw.writeBooleanAttribute("passthru", true);
    }

    int tables = schema.getTableCount();

    for (int i = 0; i < tables; i++) {
      MetaTable tableLevel = schema.getTable(i);
      // Tables whose scope is ExpansionMode.NATIVE are left out of the written mapping.
      if (tableLevel.getScope() != ExpansionMode.NATIVE) {
        TableMapping.writeXml(tableLevel, allocator, dbw);
      }
    }

    dbw.writeEndElement();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("[package=");
    MetaPath.appendEscapedTo(sb, packageName, true);

    sb.append("][mapped=");
    MetaPath.appendEscapedTo(sb, mappedName, true);

    if (isDefault) {
      sb.append("][default=true");
    }
    // The passthru flag appears under the label native in this text.
    if (passthru) {
      sb.append("][native=true");
    }
    sb.append(']');
    return sb.toString();
  }
}
