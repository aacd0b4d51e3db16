/*
 * Upgrades an XML file on disk in place: a Database file from version 2 to 3, or a Native file
 * from 11 to 12. migrate reads the current version, returns if it already matches the target, and
 * otherwise streams a transformed copy into a temporary file. It then moves the original to a
 * backup named with the old version, unless that backup already exists, and renames the copy over
 * the original. Both base transforms call copyWithVersion, which rewrites the root version
 * attribute. For Database files it also empties MapDatabase when the schema tool is off and strips
 * TRUNCATEMETHOD from ConfigOptions.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import com.ellefen.sforce.phoenix.api.ConnectionContext;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.sql.lib.FileAccess;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;

public class MetadataMigrator {
   private final FileAccess fileStore;
   protected final ConnectionContext config;
   protected final QueuedLogger logBuilder;
   /**
    * These equal the targets that are hard-coded in migrateDatabase, migrateNative and the two
    * transform methods.
    */
   public static final int DATABASE_VERSION = 3;
   public static final int NATIVE_VERSION = 12;
   private static final XMLInputFactory INPUT_FACTORY = BaseDataAdapter.newXMLInputFactoryInstance();

   public MetadataMigrator( ConnectionContext config, FileAccess fileStore, QueuedLogger logBuilder ) {
      this.config = config;
      this.fileStore = fileStore;
      this.logBuilder = logBuilder;
   }

   public final void migrateDatabase( String fileName, ConfigOptions oldOptions, ConfigOptions options ) throws IOException {
      this.migrate( fileName, "Database", true, 2, 3, oldOptions, options );
   }

   public final void migrateNative( String fileName, ConfigOptions options ) throws IOException {
      // Native files need no old options: the oldOptions check in migrate applies only when
      // isDatabase is true.
      this.migrate( fileName, "Native", false, 11, 12, (ConfigOptions)null, options );
   }

   private void migrate( String fileName, String rootElement, boolean isDatabase, int minVersion, int targetVersion, ConfigOptions oldOptions, ConfigOptions options ) throws IOException {
      int currentVersion = this.readVersion( fileName, rootElement );
      if( currentVersion == targetVersion ) {
         return;
      } else {
         String extension = isDatabase?"config":"native";
         // A version equal to the target has already returned, so this accepts the versions from
         // minVersion up to one below the target, which is only 2 for Database and only 11 for
         // Native.
         if( currentVersion >= minVersion && currentVersion <= targetVersion && options != null && (!isDatabase || oldOptions != null) ) {
            // 46 is the character code of '.', so fileName must contain a dot or substring throws.
            // The extension is replaced, not kept: "app.xml" at version 2 gives the backup
            // "app-2.config" and the temp file "app-3.config".
            String backupName = String.format("%s-%d.%s", new Object[]{fileName.substring(0, fileName.lastIndexOf(46)), Integer.valueOf(currentVersion), extension});
            String tempName = String.format("%s-%d.%s", new Object[]{fileName.substring(0, fileName.lastIndexOf(46)), Integer.valueOf(targetVersion), extension});
            int fileMode = FileAccess.getOpenOptions(fileName, options);

            try {
               try( InputStream in = this.fileStore.getInputStream(fileName);
               OutputStream out = this.fileStore.openOutputStream(tempName, fileMode)) {
                  XMLStreamReader reader = INPUT_FACTORY.createXMLStreamReader(in, "UTF-8");
                  XMLStreamWriter writer = XMLOutputFactory.newFactory().createXMLStreamWriter(out, "UTF-8");
                  if( isDatabase ) {
                     this.transformDatabase( currentVersion, reader, writer, oldOptions, options );
                  } else {
                     this.transformNative( currentVersion, reader, writer, options );
                  }

                  // The writer is closed here so that its output is flushed before
                  // try-with-resources closes the stream underneath it.
                  writer.close();
                  reader.close();
               }
            } catch( XMLStreamException e ) {
               throw new IOException( "Problem with XML synax in " + fileName, e );
            }

            // keep the old file as a versioned backup unless one already exists
            if( !this.fileStore.exists( backupName ) ) {
               // When a backup of this version already exists, it is preserved and the current
               // file is not moved to it.
               this.fileStore.rename( fileName, backupName );
            }

            this.fileStore.rename( tempName, fileName );
         } else {
            // Versions out of range, including -1 from readVersion, report a bad version number.
            // An in-range version with missing options falls through to the generic error.
            if( currentVersion < minVersion || currentVersion > targetVersion ) {
               throw ErrorFactory.badFileVersionNumber( extension, currentVersion, targetVersion );
            }

            throw ErrorFactory.newException( 9936, new Object[]{"Migrate was called where migrate does not apply. Contact support."} );
         }
      }
   }

   public void transformDatabase( int version, XMLStreamReader reader, XMLStreamWriter writer, ConfigOptions oldOptions, ConfigOptions options ) throws XMLStreamException {
      // Subclasses can override this to vary the rewrite by source version or options.
      this.copyWithVersion( reader, writer, "Database", 3 );
   }

   public void transformNative( int version, XMLStreamReader reader, XMLStreamWriter writer, ConfigOptions options ) throws XMLStreamException {
      this.copyWithVersion( reader, writer, "Native", 12 );
   }

   /**
    * Copies only start tags, end tags and text. Comments and processing instructions are not
    * written, and CDATA is written as escaped characters. A default namespace is declared on the
    * first element and again on any element whose namespace URI differs from that first one.
    * Prefixed declarations are copied as they are.
    */
   void copyWithVersion( XMLStreamReader reader, XMLStreamWriter writer, String rootElement, int version ) throws XMLStreamException {
      String namespace = null;
      boolean isDatabase = false;
      String currentElement = null;
      writer.writeStartDocument();

      for( int event = reader.next(); event != XMLStreamReader.END_DOCUMENT; event = reader.next() ) {
         switch( event ) {
            case XMLStreamReader.START_ELEMENT:
               String localName = reader.getLocalName();
               currentElement = localName;
               boolean isRoot = rootElement.equals( localName );
               if( isRoot ) {
                  // isDatabase stays false for Native files, so the MapDatabase and TRUNCATEMETHOD
                  // rules below never apply to them.
                  isDatabase = "Database".equals( localName );
               }

               writer.writeStartElement( localName );
               if( namespace == null || !namespace.equals( reader.getNamespaceURI() ) ) {
                  writer.writeDefaultNamespace( reader.getNamespaceURI() );
               }

               if( namespace == null ) {
                  namespace = reader.getNamespaceURI();
               }

               for( int i = 0; i < reader.getNamespaceCount(); ++i ) {
                  String prefix = reader.getNamespacePrefix( i );
                  if( prefix != null && !prefix.isEmpty() ) {
                     writer.writeNamespace( prefix, reader.getNamespaceURI( i ) );
                  }
               }

               for( int i = 0; i < reader.getAttributeCount(); ++i ) {
                  String attrName = reader.getAttributeLocalName( i );
                  String attrValue = reader.getAttributeValue( i );
                  // the root element gets the new version number
                  if( isRoot && "version".equals( attrName ) ) {
                     attrValue = Integer.toString( version );
                  }

                  String attrNamespace = reader.getAttributeNamespace( i );
                  if( attrNamespace != null && !attrNamespace.isEmpty() ) {
                     writer.writeAttribute( attrNamespace, attrName, attrValue );
                  } else {
                     writer.writeAttribute( attrName, attrValue );
                  }
               }

               // without the schema tool the content of MapDatabase is skipped
               if( isDatabase && "MapDatabase".equals( localName ) && !this.config.usesSchemaTool() ) {
                  // The inner loop moves the reader onto the MapDatabase end tag, and the writer
                  // closes the element itself. The outer loop's next() then steps past that end
                  // tag, so it is not closed a second time. The element keeps its attributes but
                  // loses its content.
                  while( event != XMLStreamReader.END_ELEMENT || !"MapDatabase".equals( reader.getLocalName() ) ) {
                     event = reader.next();
                  }
                  writer.writeEndElement();
               }
               break;
            case XMLStreamReader.SPACE:
            case XMLStreamReader.CHARACTERS:
            case XMLStreamReader.CDATA:
               String text = reader.getText();
               // drop the TRUNCATEMETHOD option from the database config options
               if( isDatabase && "ConfigOptions".equals( currentElement ) ) {
                  int start = text.indexOf( "TRUNCATEMETHOD=" );
                  int end = text.indexOf( 59, start + 1 );
                  if( start > -1 && end > start ) {
                     text = text.substring( 0, start ) + text.substring( end + 1 );
                  }
               }

               writer.writeCharacters( text );
               break;
            case XMLStreamReader.END_ELEMENT:
               writer.writeEndElement();
               currentElement = null;
         }
      }

      writer.writeEndDocument();
   }

   /**
    * Returns the version attribute of the first element, or -1 if the document has no element. If
    * the first element is not rootElement, require throws, and that exception is wrapped as an
    * IOException.
    */
   int readVersion( String fileName, String rootElement ) throws IOException {
      try( InputStream in = this.fileStore.getInputStream(fileName)) {
         XMLStreamReader reader = INPUT_FACTORY.createXMLStreamReader(in, "UTF-8");
         int event = reader.next();

         while( event != XMLStreamReader.END_DOCUMENT ) {
            if( event == XMLStreamReader.START_ELEMENT ) {
               reader.require( XMLStreamReader.START_ELEMENT, (String)null, rootElement );
               return CoreUtils.parseShort(reader.getAttributeValue((String)null, "version"));
            }

            event = reader.next();
         }
         return -1;
      } catch(XMLStreamException e) {
         throw new IOException("Problem with XML synax in " + fileName, e);
      }
   }
}
