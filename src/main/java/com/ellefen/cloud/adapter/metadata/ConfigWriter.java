/*
 * Writes the initial config document for a new cloud database. It starts with a Database root
 * carrying the config namespace and version, followed by one User section, one Schema section for
 * the named schema and an empty local PUBLIC schema. writeConfig drives the section writers in
 * that order on one stream and turns any XMLStreamException into an AdapterException through
 * AdapterContext.xmlError.
 */
package com.ellefen.cloud.adapter.metadata;

import com.ellefen.cloud.adapter.AdapterContext;
import com.ellefen.cloud.error.AdapterException;

import java.io.OutputStream;

import javax.xml.stream.XMLStreamException;

public class ConfigWriter extends XmlWriter {
  static String footprint = "$Revision: #1 $";
  public ConfigWriter(AdapterContext ctx) {
  	super(ctx);
  }

  public void writeConfig(String adapterType, String userName, String schemaName,  
  	String connStr, String schemaOptions, OutputStream config) throws AdapterException
  {
    try {
			startDocument(config);

	    startElement(DATABASE_ELEMENT);
	    writeNamespace(null, CONFIG_NAMESPACE);
	    // Writes the same SUPPORTED_VERSION that MetadataStore.loadConfig requires, so the file
	    // written here is accepted when read back.
	    writeIntAttribute(VERSION_ATTRIBUTE, MetadataStore.SUPPORTED_VERSION);
	    
	    // Write the user, the user is simply a collection of schema references
	    writeUserSection(userName, schemaName);
	
	    // Write the schema objects
	    writeSchemaSection(schemaName, adapterType, connStr, schemaOptions);
	    writeDefaultSchema();
            
	    endIndentedElement();
	    
	    endDocument();
		} catch (XMLStreamException e) {
			throw AdapterContext.xmlError(e);
		}
  }
      
  private final void writeUserSection(String userName, String schemaName) throws XMLStreamException {
	  startElement(USER_ELEMENT);
	  	    
	  writeAttribute(NAME_ATTRIBUTE, userName);
	  writeAttribute(DEFAULT_SCHEMA_ATTRIBUTE, schemaName);
	  // Each writeAttribute attaches to the element opened just before it, so each name must
	  // follow its own UseSchema element; the user may use its own schema and PUBLIC.
	  writeEmptyElement(USE_SCHEMA_ELEMENT);
	  writeAttribute(NAME_ATTRIBUTE, schemaName);
	  writeEmptyElement(USE_SCHEMA_ELEMENT);
	  writeAttribute(NAME_ATTRIBUTE, "PUBLIC"); //$NON-NLS-1$
	  
	  endIndentedElement();
  }
      
  private final void writeDefaultSchema() throws XMLStreamException {
    writeEmptyElement(SCHEMA_ELEMENT);
    writeAttribute(NAME_ATTRIBUTE, "PUBLIC"); //$NON-NLS-1$
    writeAttribute(TYPE_ATTRIBUTE, "local"); //$NON-NLS-1$
  }
      
  private final void writeSchemaSection(String schemaName, String type, String connStr, String schemaOptions) 
  	throws XMLStreamException 
  {
    startElement(SCHEMA_ELEMENT);
    writeAttribute(NAME_ATTRIBUTE, schemaName);
    writeAttribute(TYPE_ATTRIBUTE, type);
    
    // Null or empty option strings produce no element at all rather than an empty one.
    if (schemaOptions != null && schemaOptions.length() > 0) {
      startElement(CONFIG_OPTIONS_ELEMENT);
      writeText(schemaOptions);
      endElement();
    }

    if (connStr != null && connStr.length() > 0) {
      startElement(SESSION_OPTIONS_ELEMENT);
      writeText(connStr);
      endElement();
    }

    endIndentedElement();
  }

}
