/*
 * Holds the database-level mapping settings and the schema mappings for each native package, read
 * from and written to a MapDatabase XML element. readFrom reads the element's attributes and
 * records any native timestamp on the MetaDatabase. It then passes each nested Schema element to
 * SchemaMapping.readFrom and stores the result under its native package name. writeXml takes its
 * settings from ConfigOptions and writes the same lowercased attribute names. skipElement consumes
 * the element and keeps only the timestamp.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.props.DriverProperties;
import com.ellefen.sforce.phoenix.api.type.TypeFactory;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.util.BooleanUtil;

import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class DatabaseMapping extends MappedElement {

  /**
   * Keyed by each schema's native package name; a second Schema element with the same native name
   * replaces the first.
   */
  private final Map<String, SchemaMapping> schemas = new HashMap<>();

  private boolean uppercaseIdentifiers;
  private boolean useIntegrationNames;
  private boolean mapSystemColumnNames;
  private int specialCharBehavior;
  private String keywordConflictSuffix;

  @SuppressWarnings("unused")
  private int unusedCount;

  private DatabaseMapping() {
  }

  /**
   * Looks up by native package name, not by mapped name, and returns null when no Schema element
   * had that name.
   */
  public SchemaMapping getSchema(String packageName) {
    return schemas.get(packageName);
  }

  public boolean isUppercaseIdentifiers() {
    return uppercaseIdentifiers;
  }

  public boolean isUseIntegrationNames() {
    return useIntegrationNames;
  }

  public boolean isMapSystemColumnNames() {
    return mapSystemColumnNames;
  }

  public int getSpecialCharBehavior() {
    return specialCharBehavior;
  }

  public String getKeywordConflictSuffix() {
    return keywordConflictSuffix;
  }

  /**
   * Scans every schema and compares mapped names with equals, so the test is case-sensitive; the
   * result is false when there are no schemas.
   */
  public boolean containsMappedName(String name) {
    boolean result = false;
    for (SchemaMapping schema : schemas.values()) {
      if (schema.mappedName.equals(name)) {
        result = true;
        break;
      }
    }
    return result;
  }

  /**
   * Returns the mapped name of the first schema flagged default in HashMap iteration order, so
   * with several defaults the one chosen is not fixed; null when none is flagged.
   */
  public String getDefaultSchemaName() {
    for (SchemaMapping schema : schemas.values()) {
      if (schema.isDefault) {
        return schema.mappedName;
      }
    }
    return null;
  }

  public static DatabaseMapping readFrom(XMLStreamReader reader, MetaDatabase metaDatabase) throws XMLStreamException {
    DatabaseMapping db = new DatabaseMapping();

    // The native timestamp goes to the MetaDatabase and its metadata map rather than into this
    // object.
    readNativeTimestamp(reader, metaDatabase);

    // Attribute names are the option names lowercased, e.g. "uppercaseidentifiers", the same names
    // writeXml emits.
    db.uppercaseIdentifiers = BooleanUtil.parseBoolean(reader.getAttributeValue(null, "UppercaseIdentifiers".toLowerCase()));
    db.useIntegrationNames = BooleanUtil.parseBoolean(reader.getAttributeValue(null, "UseIntegrationNames".toLowerCase()));
    db.mapSystemColumnNames = BooleanUtil.parseBoolean(reader.getAttributeValue(null, "MapSystemColumnNames".toLowerCase()));
    db.keywordConflictSuffix = reader.getAttributeValue(null, "KeywordConflictSuffix".toLowerCase());

    String speChar = reader.getAttributeValue(null, "SpecialCharBehavior".toLowerCase());
    // The attribute holds an option string, and the stored value is its position in
    // SPECIAL_CHAR_OPTIONS; writeXml uses that same index to pick the string back out.
    int speCharIndex = CoreUtils.indexOfElement(DriverProperties.SPECIAL_CHAR_OPTIONS, speChar);
    // A negative index falls back to the default in the driver's option template, or to 1 when no
    // options are registered for the driver.
    if (speCharIndex < 0) {
      int specialCharDefault = 1;
      DriverProperties options = MetaDatabase.getOptionsByName(metaDatabase.factory.getDriver());
      if (options == null) {
        specialCharDefault = 1;
      } else {
        // The descriptor default is held as a Short and widened to int here.
        specialCharDefault = ((Short) options.getTemplate().getDescriptor("SpecialCharBehavior").getDefaultValue()).shortValue();
      }
      speCharIndex = specialCharDefault;
    }
    db.specialCharBehavior = speCharIndex;

    // Remembered so the loop ends only at this element's own end tag; end tags of nested elements
    // carry other names and do not stop it.
    final String tag = reader.getLocalName();

    for (int state = reader.next(); (state != XMLStreamConstants.END_ELEMENT) || !reader.getLocalName().equals(tag); state = reader.next()) {
      if (MappedElement.isStartElementNamed(reader, "Schema")) {
        // SchemaMapping.readFrom returns with the reader on its own Schema end tag, so the next
        // reader.next() moves past it; other child events are passed over one by one.
        SchemaMapping schema = SchemaMapping.readFrom(reader, metaDatabase.factory.getTypeFactory());
        db.schemas.put(schema.packageName, schema);
      }
    }

    return db;
  }

  /**
   * Records the native timestamp, then reads events up to the matching end tag so the caller
   * continues after the element.
   */
  public static void skipElement(XMLStreamReader reader, MetaDatabase metaDatabase) throws XMLStreamException {
    readNativeTimestamp(reader, metaDatabase);
    final String tag = reader.getLocalName();
    for (int state = reader.next(); (state != XMLStreamConstants.END_ELEMENT) || !reader.getLocalName().equals(tag); state = reader.next()) {
    }
  }

  /**
   * Only a non-empty attribute is applied: it is set on the MetaDatabase and, when one exists, on
   * its metadata map, so both report the same value.
   */
  private static void readNativeTimestamp(XMLStreamReader reader, MetaDatabase metaDatabase) {

    String nativeTimestamp = reader.getAttributeValue(null, "nativeTimestamp");
    if (CoreUtils.isEmpty(nativeTimestamp) == false) {
      DatabaseMetadata metaMap = metaDatabase.getMetaMap();
      metaDatabase.setNativeMetadataTimestamp(nativeTimestamp);
      if (metaMap != null) {
        metaMap.setNativeMetadataTimestamp(nativeTimestamp);
      }
    }
  }

  public static void writeXml(MetaDatabase metaDatabase, DatabaseConfigWriter dbw, ConfigOptions options) throws XMLStreamException {

    dbw.writeStartElement("MapDatabase");

    // The settings written come from the supplied options, not from a DatabaseMapping instance.
    boolean uppercaseIds = options.getBoolean("UppercaseIdentifiers");
    boolean useIntegrationNames = options.getBoolean("UseIntegrationNames");
    boolean mapSystemColumns = options.getBoolean("MapSystemColumnNames");
    int specialCharBehaviorIndex = options.getInt("SpecialCharBehavior");
    String keywordConflictSuffix = options.getString("KeywordConflictSuffix");

    dbw.writeBooleanAttribute("UppercaseIdentifiers".toLowerCase(), uppercaseIds);
    dbw.writeBooleanAttribute("UseIntegrationNames".toLowerCase(), useIntegrationNames);
    dbw.writeBooleanAttribute("MapSystemColumnNames".toLowerCase(), mapSystemColumns);
    // The stored integer is an index into SPECIAL_CHAR_OPTIONS; the option string is written so
    // readFrom can map it back to the same index.
    dbw.writeAttribute("SpecialCharBehavior".toLowerCase(), DriverProperties.SPECIAL_CHAR_OPTIONS[specialCharBehaviorIndex]);
    // An empty suffix is left out, and readFrom then gets null for the attribute.
    if (!CoreUtils.isEmpty(keywordConflictSuffix)) {
      dbw.writeAttribute("KeywordConflictSuffix".toLowerCase(), keywordConflictSuffix);
    }

    // The timestamp is taken from the metadata map, which readNativeTimestamp also updates when
    // reading.
    if (metaDatabase.getMetaMap() != null) {
      String nativeMetadataTimestamp = metaDatabase.getMetaMap().getNativeMetadataTimestamp();
      if (CoreUtils.isEmpty(nativeMetadataTimestamp) == false) {
        dbw.writeAttribute("nativeTimestamp", nativeMetadataTimestamp);
      }
    }

    // Schema children are written in the MetaDatabase's index order, each through
    // SchemaMapping.writeXml with the factory's type factory.
    if (metaDatabase.getMetaMap() != null && metaDatabase.getFactory().usesSchemaTool()) {
      TypeFactory<?> allocator = metaDatabase.getFactory().getTypeFactory();
      int schemas = metaDatabase.getSchemaCount();
      for (int i = 0; i < schemas; i++) {
        Schema schema = metaDatabase.getSchemaAt(i);
        SchemaMapping.writeXml(schema, allocator, dbw);
      }
    }

    dbw.writeEndElement();
  }

}
