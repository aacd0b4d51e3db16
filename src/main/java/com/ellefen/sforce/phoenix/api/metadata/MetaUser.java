/*
 * Reads a user element into its name, an optional default schema and its UseSchema children,
 * logging name and default at FINE. getDefaultSchema falls back from the attribute to the first
 * used schema.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import java.util.ArrayList;
import java.util.logging.Level;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class MetaUser extends MetadataElement {
  static String footprint = "$Revision$";

  private SchemaUsage[] useSchemas;
  private String defaultSchema;

  /**
   * The reader must be on the user's start tag. Each child start tag goes through requireElement
   * with UseSchema, then SchemaUsage.initialize, which leaves the reader on that child's end tag;
   * the next END_ELEMENT seen here ends the user.
   */
  void readFrom(MetaDatabase metaData, XMLStreamReader reader) throws XMLStreamException {
    this.name = reader.getAttributeValue(null, "name");
    this.defaultSchema = reader.getAttributeValue(null, "defaultSchema");
    if (metaData.logBuilder.isFineLoggable()) {
      metaData.logBuilder.startLogMessage();
      metaData.logBuilder.addLogPair("name", this.name);
      metaData.logBuilder.addLogPair("defaultSchemaName", this.defaultSchema);
      metaData.logBuilder.log(Level.FINE, "MetaUser.initialize");
    }
    ArrayList<SchemaUsage> useTemp = new ArrayList<>();
    for (int state = reader.next(); state != XMLStreamConstants.END_ELEMENT; state = reader.next()) {
      switch (state) {
        case XMLStreamConstants.START_ELEMENT:
          requireElement(reader, "UseSchema");
          SchemaUsage use = new SchemaUsage();
          use.initialize(reader);
          useTemp.add(use);
          break;
        default:
          break;
      }
    }
    // After readFrom the array is never null; it is empty when there were no UseSchema children.
    this.useSchemas = new SchemaUsage[useTemp.size()];
    useTemp.toArray(this.useSchemas);
  }

  public SchemaUsage[] getUseSchemas() {
    return this.useSchemas;
  }

  public void setUseSchemas(SchemaUsage[] useSchemas) {
    this.useSchemas = useSchemas;
  }

  public int getUseSchemaCount() {
    return this.useSchemas.length;
  }

  public SchemaUsage getUseSchema(int ndx) {
    return this.useSchemas[ndx];
  }

  public void setDefaultSchema(String defaultSchema) {
    this.defaultSchema = defaultSchema;
  }

  /**
   * Example: with no defaultSchema attribute and uses [A, B] the result is "A"; with no uses it is
   * null.
   */
  public String getDefaultSchema() {
    if (defaultSchema != null) {
      return defaultSchema;
    }
    if (useSchemas.length > 0) {
      return useSchemas[0].getName();
    }
    return null;
  }
}
