/*
 * Loads a MetaDatabase from its XML config file. It clears the existing metadata and users and can
 * migrate the file's schema first. It then streams the file with StAX, checks that the root is a
 * version-3 Database element, and reads that element's children into users, connection info and
 * the mapping. XML and I/O failures become ErrorFactory exceptions, and a missing file gets its
 * own error number.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.logging.Level;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import com.ellefen.sforce.phoenix.api.ConnectionContext;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.sql.lib.FileAccess;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;

public class DatabaseConfigLoader extends MetadataElement implements MetaKeywords {
  /**
   * Read database model from the config store.
   */
  public static void loadConfigFile(MetaDatabase md, FileAccess fileAccess, ConnectionContext ctx, String userName,
                                    boolean prepareExpand, ConfigOptions prefs, ConfigOptions additionalPrefs) {

    if (md.logBuilder.isFineLoggable()) {
      md.logBuilder.startLogMessage();
      md.logBuilder.addLogPair("usemap", !prepareExpand);
      md.logBuilder.addLogPair("Attaching to database", md.configFileName);
      md.logBuilder.addText(")|( Reading .config");
      md.logBuilder.log(Level.FINE, "MetaDatabase.loadConfigFile");
    }

    // Reset first so that names from an earlier load do not survive this one.
    md.metadataByName.clear();
    md.usersByName.clear();

    boolean update = prefs.getBoolean("EnableSchemaMigration");
    // Migration is given the same config file name and runs before that file is opened below.
    if (update) {
      MetadataMigrator schemaMigrator = ctx.getSchemaCacheMigrator(fileAccess, md.logBuilder);
      try {
        schemaMigrator.migrateDatabase(md.configFileName, prefs, additionalPrefs);
      }
      catch (IOException ex) {
        throw ErrorFactory.ioException(ex);
      }
    }

    try {
      InputStream fis = fileAccess.getInputStream(md.configFileName);
      XMLInputFactory xif = BaseDataAdapter.newXMLInputFactoryInstance();
      XMLStreamReader xsr = null;
      try {
        xsr = xif.createXMLStreamReader(fis, "UTF-8");
        for (int xev = xsr.next(); xev != XMLStreamConstants.END_DOCUMENT; xev = xsr.next()) {
          if (xev == XMLStreamConstants.START_ELEMENT) {
            requireElement(xsr, "Database");
            // migrationVersion falls back to version, so a root with version 3 and no
            // migrationVersion gives create mode 3.
            int version = getAttributeValue(xsr, null, "version", 0);
            int migrationVersion = getAttributeValue(xsr, null, "migrationVersion", version);
            // Version and create mode are stored before the check below, so they are set even when
            // the file is rejected.
            md.setVersion(version);
            md.setCreateMode(migrationVersion);
            if (3 != version) {
              throw ErrorFactory.badFileVersionNumber(md.configFileName, version, 3);
            }
            // readDatabaseChildren returns at the next END_ELEMENT it sees, after which this loop
            // moves on toward END_DOCUMENT.
            readDatabaseChildren(md, xsr, ctx, userName, version, prepareExpand);
          }
        }

        xsr.close();
        // Nulling the reader stops the finally block from closing it a second time.
        xsr = null;
      }
      catch (XMLStreamException _ex) {
        throw com.ellefen.sforce.phoenix.api.io.ErrorFactory.xmlStreamError(_ex);
      }
      finally {
        if (xsr != null) {
          try {
            xsr.close();
          }
          catch (XMLStreamException ignored) {
            // the underlying stream is closed below
          }
        }
        // The stream is closed on both success and failure; an IOException from close is reported
        // by the handler for error number 452 below.
        fis.close();
      }
    }
    catch (FileNotFoundException ex) {
      // This handler must come before the IOException handler, since FileNotFoundException is its
      // subclass.
      throw ErrorFactory.newException(null, ex, 467, new Object[] { md.configFileName });
    }
    catch (IOException ex) {
      throw ErrorFactory.newException(null, ex, 452, new Object[] { md.configFileName });
    }
  }

  private static void readDatabaseChildren(MetaDatabase md, XMLStreamReader xsr, ConnectionContext ctx, String userName, int version, boolean prepareExpand) throws XMLStreamException {
    int xev = xsr.next();
    MetaUser firstUser = null;
    // The first END_ELEMENT seen ends the loop, so each child reader called below must leave the
    // stream at or past the end of its own element.
    for (; xev != XMLStreamConstants.END_ELEMENT; xev =
        xsr.next()) {
      if (xev == XMLStreamConstants.START_ELEMENT) {
        String elementName = xsr.getLocalName();
        if (elementName.equals("User")) {
          MetaUser user = new MetaUser();
          user.readFrom(md, xsr);
          // A repeated user name replaces the earlier entry in the map, while firstUser stays the
          // first User element read.
          md.usersByName.put(user.getName(), user);
          if (firstUser == null) {
            firstUser = user;
          }
        }
        else if (version > 1 && elementName.equals("Map")) {
          // Each Map element replaces connectionInfo, so the last one read wins.
          md.connectionInfo = new MetaMapInfo();
          md.connectionInfo.initialize(md, xsr, ctx);
        }
        else if (version == 1 && elementName.equals("Schema")) {
          // Older config file.  Read it as is, except that the built in local database is ignored.
          String mapType = xsr.getAttributeValue(null, "type");
          if (!mapType.equals("local")) {
            md.connectionInfo = new MetaMapInfo();
            md.connectionInfo.initialize(md, xsr, ctx);
          }
        }
        else if (xsr.getLocalName().equals("MapDatabase")) {
          // With prepareExpand the mapping is skipped, and md.mapping keeps whatever value
          // it already had.
          if (prepareExpand) {
            DatabaseMapping.skipElement(xsr, md);
          }
          else {
            md.mapping = DatabaseMapping.readFrom(xsr, md);
          }
        }
      }

    }

    // A requested user missing from the file gets the schema settings of the first user read.
    if (userName != null && firstUser != null) {
      // Nothing is added when the name is already present, or when the file had no User element at
      // all.
      MetaUser user = md.usersByName.get(userName);
      if (user == null) {
        MetaUser fud = new MetaUser();
        fud.setDefaultSchema(firstUser.getDefaultSchema());
        fud.setUseSchemas(firstUser.getUseSchemas());
        fud.name = userName;
        md.usersByName.put(userName, fud);
      }
    }

    //  At this point, all the "MetaUser" elements have been processed.
    Collection parsedUsers = md.usersByName.values();
    // md.users is a new array filled from the map's values at this point; later changes to
    // usersByName do not reach it.
    md.users = new MetaUser[parsedUsers.size()];
    parsedUsers.toArray(md.users);

  }

}
