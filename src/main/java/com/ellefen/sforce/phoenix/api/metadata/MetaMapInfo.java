/*
 * Reads one metadata element from a StAX stream: the name and type attributes, then the child
 * elements, keeping the text of ConfigOptions and SessionOptions, building schema tables from
 * SchemaView when a driver is given, and skipping every other subtree. readSchemaViews reads the
 * configOptions field, so the UppercaseIdentifiers setting only takes effect when ConfigOptions
 * comes before SchemaView in the XML. Callers read the results through the getters.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import java.util.ArrayList;
import java.util.logging.Level;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import com.ellefen.sforce.phoenix.api.io.DatabaseDriver;
import com.ellefen.sforce.phoenix.api.schematool.SObjectTable;
import com.ellefen.sforce.phoenix.sql.SqlException;

public class MetaMapInfo extends MetadataElement {
	private String adapter;
	private String sessionOptions;
	private String configOptions;
   private ArrayList<SObjectTable> schemaViews;
   private int version = 0;

	/**
	 * The reader must be on this element's start tag. Each child branch leaves the reader on that
	 * child's end tag, so the loop stops only at this element's own end tag.
	 */
	void initialize(MetaDatabase database, XMLStreamReader reader, DatabaseDriver driver) throws XMLStreamException, SqlException {
		this.setName(reader.getAttributeValue((String)null, "name"));
		this.adapter = reader.getAttributeValue((String)null, "type");
  		if (database.logBuilder.isFineLoggable()) {
			database.logBuilder.startLogMessage();
			database.logBuilder.addLogPair("name", this.name);
			database.logBuilder.addLogPair("adapter", this.adapter);
			database.logBuilder.log(Level.FINE, "MetaMapInfo.initialize");
		}
		for (int idx = reader.next(); idx != XMLStreamReader.END_ELEMENT; idx = reader.next()) {
			if (idx == XMLStreamReader.START_ELEMENT) {
				String le = reader.getLocalName();
				if (le.compareTo("ConfigOptions")==0) {
					this.configOptions = reader.getElementText();
				} else if (le.compareTo("SessionOptions")==0) {
					this.sessionOptions = reader.getElementText();
            } else if( null != driver && le.compareTo("SchemaView") == 0 ) {
               this.schemaViews = this.readSchemaViews( reader, driver );
				} else {
					// skip the whole subtree of an unknown element
					boolean done = false;
					// Depth starts at 1 for the unknown element that is already open. For
					// <A><B/></A>, B's start raises it to 2, B's end lowers it to 1, and A's end
					// brings it to 0, which stops the loop.
					int depth = 1;
					while (!done) {
						int ty = reader.next();
						if (ty == XMLStreamReader.START_ELEMENT) {
							++depth;
						} else if (ty == XMLStreamReader.END_ELEMENT && 0 == --depth) {
							done = true;
						}
					}
				}
			}
		}
	}

   ArrayList<SObjectTable> readSchemaViews( XMLStreamReader reader, DatabaseDriver driver ) throws XMLStreamException, SqlException {
      // Takes the version attribute of the SchemaView element, with 0 passed as the fallback.
      this.version = this.getAttributeValue( reader, null, "version", 0 );   
      ArrayList<SObjectTable> schemas = new ArrayList();
      boolean uppercaseIdentifiers = true;

      // Null options are treated as an empty string, which gives one empty token that matches
      // nothing. The limit of 2 on split keeps values that contain '=' whole. For
      // "A=1;UppercaseIdentifiers=FALSE" the second pair turns uppercasing off. Any other value
      // leaves it on.
      for(String option: (this.configOptions == null ? "" : this.configOptions).split(";")) {
         String[] pair = option.split("=", 2);
         if(pair[0].equalsIgnoreCase("UppercaseIdentifiers") && 2 == pair.length && pair[1].equalsIgnoreCase("false")) {
            uppercaseIdentifiers = false;
         }
      }
      // Every child start tag must be MappedSchema. The loop ends at the first end tag it sees, so
      // readSchema has to leave the reader on the end tag of its MappedSchema.
      for(int event = reader.next(); event != XMLStreamReader.END_ELEMENT; event = reader.next()) {
         if(event == XMLStreamReader.START_ELEMENT) {
            requireElement( reader, "MappedSchema" );
            SObjectTable schema = driver.createSchemaToolSchema(reader.getAttributeValue((String)null, "name"), uppercaseIdentifiers);
            schema.readSchema( reader, driver );
            schemas.add(schema);
         }
      }
      return schemas;
   }

   public ArrayList<SObjectTable> getSchemaViews() {
      return this.schemaViews;
   }

	public String getAdapter() {
		return this.adapter;
	}

	public void setAdapter(String adapter) {
		this.adapter = adapter;
	}

   public String getSessionOptions() {
		return this.sessionOptions;
	}

	public void setSessionOptions(String sessionOptions) {
		this.sessionOptions = sessionOptions;
	}

	public String getConfigOptions() {
		return this.configOptions;
	}

	public void setConfigOptions(String configOptions) {
		this.configOptions = configOptions;
	}

   public int getVersion() {
      return this.version;
   }
}
