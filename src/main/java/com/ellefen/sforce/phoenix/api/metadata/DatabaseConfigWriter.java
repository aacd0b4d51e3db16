/*
 * Writes a MetaDatabase's configuration as XML. The output is a version-3 Database root holding
 * one User element and one Map element, both built from the caller's arguments, followed by the
 * DatabaseMapping section when connection info is present. At FINE level it first logs the map
 * info, the schema names with a star on the default, and the map, user and adapter. Start and end
 * calls must pair up so that each element is closed before the document is finished.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import java.io.OutputStream;
import java.util.List;
import java.util.logging.Level;

import javax.xml.stream.XMLStreamException;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.schematool.SObjectTable;
import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;

public class DatabaseConfigWriter extends XmlWriter implements MetaKeywords {

  // ------------------------------------------------------------------------
  // CONSTANTS

  static String footprint = "$Revision$";

  // ------------------------------------------------------------------------
  // MEMBERS

  /**
   * Write the database configuration to the stream.
   */
  public void writeConfigFile(MetaDatabase md,
                              String adapter,
                              String user,
                              String mapName,
                              String sessionOptions,
                              String configOptions,
                              List<SObjectTable> sobjectViews,
                              OutputStream oss,
                              ConfigOptions additionalPrefs) throws SqlException {

    QueuedLogger log = md.getLogBuilder();

    if (log.isFineLoggable()) {
      log.startLogMessage(")|( Writing .config");
      if (md.getConnectionInfo() != null) {
        log.addLogPair("mapInfo", md.getConnectionInfo().getName());
      }
      if (md.getMetaMap() != null) {
        StringBuilder dbs = new StringBuilder();
        // A comma goes before every schema except the first, tested by identity; schemas A
        // (default) and B are logged as "A*, B".
        for (Schema db : md.getMetaMap().schemas) {
          if (db != md.getMetaMap().schemas[0]) {
            dbs.append(", ");
          }
          dbs.append(db.name);
          if (db.isDefault) {
            dbs.append('*');
          }
        }
        log.addLogPair("dbs", dbs.toString());
      }

      log.addLogPair("map", mapName);
      log.addLogPair("user", user);
      log.addLogPair("adapter", adapter);

      log.log(Level.FINE, "MetaDatabase");
    }

    try {
      startDocument(oss);
      writeStartElement("Database");
      writeNamespace(null, "http://config.example/cloud/config");
      writeIntAttribute("version", 3);
      // The attribute is omitted when create mode is 0 or equals the version, and the loader then
      // takes create mode from version. For example, create mode 2 with version 3 writes
      // migrationVersion=2.
      if (md.getCreateMode() != 0 && md.getCreateMode() != md.getVersion()) {
        // Record the migration version when it differs from the current version.
        writeIntAttribute("migrationVersion", md.getCreateMode());
      }
      // The map name doubles as the user's default schema.
      writeUser(user, mapName);
      writeMap(mapName, adapter, sessionOptions, configOptions, sobjectViews);
      if (md.getConnectionInfo() != null) {
        DatabaseMapping.writeXml(md, this, additionalPrefs);
      }
      writeEndElement();
      finish();
    }
    catch (javax.xml.stream.XMLStreamException e) {
      throw ErrorFactory.xmlStreamError(e);
    }
  }

  private void writeUser(String user, String defaultSchema) throws javax.xml.stream.XMLStreamException {
    writeStartElement("User");
    writeAttribute("name", user);
    writeAttribute("defaultSchema", defaultSchema);
    // Each UseSchema element is empty and takes the name attribute written next; the user gets the
    // map name and PUBLIC.
    writeEmptyElement("UseSchema");
    writeAttribute("name", defaultSchema);
    writeEmptyElement("UseSchema");
    writeAttribute("name", "PUBLIC");
    writeEndElement();
  }

  private void writeMap(String mapName, String type, String sessionOptions, String configOptions, List<SObjectTable> sobjectViews) throws javax.xml.stream.XMLStreamException {
    writeStartElement("Map");
    writeAttribute("name", mapName);
    writeAttribute("type", type);

    // A null or empty option string leaves its element out entirely.
    if (configOptions != null && configOptions.length() > 0) {
      writeStartElement("ConfigOptions");
      writeCharacters(configOptions);
      endTextElement();
    }

    if (sessionOptions != null && sessionOptions.length() > 0) {
      writeStartElement("SessionOptions");
      writeCharacters(sessionOptions);
      endTextElement();
    }

    if (sobjectViews != null && sobjectViews.size() > 0) {
      writeStartElement("SchemaView");
      writeAttribute("version", "3");
      for (SObjectTable sobjectView : sobjectViews) {
        // Each view writes its own XML into this writer, nested inside SchemaView.
        sobjectView.writeTo(this);
      }
      writeEndElement();
    }


    // Closes Map; writeConfigFile then adds the mapping before closing Database.
    writeEndElement();
  }

}
