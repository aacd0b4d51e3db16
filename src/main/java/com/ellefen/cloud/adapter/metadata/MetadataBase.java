/*
 * Shared base for the metadata classes, holding the file extensions, XML element and attribute
 * names and namespace strings used to write and read the config and related documents. It also
 * holds the name each subclass sets while reading. The static helpers read attributes with
 * defaults, check the current start tag and collect element text from a StAX reader. Each helper
 * is called with a null namespace, so only local names have to match.
 */
package com.ellefen.cloud.adapter.metadata;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public abstract class MetadataBase {
  static String footprint = "$Revision: #2 $";

  /**
   * Appended to MetadataStore's base path. The config file is the base plus .config, and
   * per-schema files are the base, a dot, the schema name and .map or .native; for example, base
   * db and schema Sales give db.Sales.map.
   */
  public static final String CONFIG_EXTENSION = ".config"; //$NON-NLS-1$
  public static final String MAP_EXTENSION = ".map"; //$NON-NLS-1$
  public static final String NATIVE_EXTENSION = ".native"; //$NON-NLS-1$

  /**
   * Element names of the config document, written by ConfigWriter and read by
   * MetadataStore.loadConfig and parseConfig.
   */
  public static final String DATABASE_ELEMENT = "Database"; //$NON-NLS-1$
  public static final String SCHEMA_ELEMENT = "Schema"; //$NON-NLS-1$
  public static final String USE_SCHEMA_ELEMENT = "UseSchema"; //$NON-NLS-1$
  public static final String CONFIG_OPTIONS_ELEMENT = "ConfigOptions"; //$NON-NLS-1$
  public static final String SESSION_OPTIONS_ELEMENT = "SessionOptions"; //$NON-NLS-1$
  public static final String USER_ELEMENT = "User"; //$NON-NLS-1$
  public static final String PROPERTY_ELEMENT = "Property"; //$NON-NLS-1$
  public static final String PASSWORD_ELEMENT = "Password"; //$NON-NLS-1$
  public static final String DEFAULT_SCHEMA_ATTRIBUTE = "defaultSchema"; //$NON-NLS-1$
  public static final String TYPE_ATTRIBUTE = "type"; //$NON-NLS-1$
  public static final String MODE_ATTRIBUTE = "mode"; //$NON-NLS-1$

  public static final String MAPPING_ELEMENT = "Mapping"; //$NON-NLS-1$
  public static final String MAP_ELEMENT = "Map"; //$NON-NLS-1$
  public static final String TABLE_ELEMENT = "Table"; //$NON-NLS-1$
  /**
   * Column elements are read by ColumnMetadata.readFrom, which takes the name, fieldName,
   * primaryKey and foreignKey attributes below.
   */
  public static final String COLUMN_ELEMENT = "Column"; //$NON-NLS-1$
  public static final String RELATIONSHIP_ELEMENT = "Relationship"; //$NON-NLS-1$
  public static final String EXPORTED_KEYS_ELEMENT = "ExportedKeys"; //$NON-NLS-1$
  public static final String IMPORTED_KEYS_ELEMENT = "ImportedKeys"; //$NON-NLS-1$
  public static final String EXPORTED_KEY_ELEMENT = "ExportedKey"; //$NON-NLS-1$
  public static final String IMPORTED_KEY_ELEMENT = "ImportedKey"; //$NON-NLS-1$

  public static final String NATIVE_ELEMENT = "Native"; //$NON-NLS-1$
  public static final String OBJECT_ELEMENT = "Object"; //$NON-NLS-1$
  public static final String FIELD_ELEMENT = "Field"; //$NON-NLS-1$
  public static final String PARENTS_ELEMENT = "Parents"; //$NON-NLS-1$
  public static final String PARENT_ELEMENT = "Parent"; //$NON-NLS-1$
  public static final String CHILDREN_ELEMENT = "Children"; //$NON-NLS-1$
  public static final String CHILD_ELEMENT = "Child"; //$NON-NLS-1$

  public static final String CAN_QUERY_ATTRIBUTE = "canQuery"; //$NON-NLS-1$
  public static final String CAN_INSERT_ATTRIBUTE = "canInsert"; //$NON-NLS-1$
  public static final String CAN_UPDATE_ATTRIBUTE = "canUpdate"; //$NON-NLS-1$
  public static final String CAN_DELETE_ATTRIBUTE = "canDelete"; //$NON-NLS-1$
  public static final String CAN_QUERY_DELETED_ATTRIBUTE = "canQueryDeleted"; //$NON-NLS-1$
  public static final String NAME_ATTRIBUTE = "name"; //$NON-NLS-1$
  public static final String NATIVE_TYPE_ATTRIBUTE = "nativeType"; //$NON-NLS-1$
  public static final String NULLABLE_ATTRIBUTE = "nullable"; //$NON-NLS-1$
  public static final String FILTERABLE_ATTRIBUTE = "filterable"; //$NON-NLS-1$
  public static final String UNIQUE_ATTRIBUTE = "unique"; //$NON-NLS-1$
  public static final String UPDATEABLE_ATTRIBUTE = "updateable"; //$NON-NLS-1$
  public static final String GENERATED_ATTRIBUTE = "generated"; //$NON-NLS-1$
  public static final String LENGTH_ATTRIBUTE = "length"; //$NON-NLS-1$
  public static final String CASE_SENSITIVE_ATTRIBUTE = "caseSensitive"; //$NON-NLS-1$
  public static final String PRECISION_ATTRIBUTE = "precision"; //$NON-NLS-1$
  public static final String SCALE_ATTRIBUTE = "scale"; //$NON-NLS-1$
  public static final String REF_ID_ATTRIBUTE = "refid"; //$NON-NLS-1$
  public static final String ROW_ID_ATTRIBUTE = "rowid"; //$NON-NLS-1$
  public static final String EXTERNAL_ID_ATTRIBUTE = "externalId"; //$NON-NLS-1$
  public static final String PARENT_OBJECT_ATTRIBUTE = "parentObject"; //$NON-NLS-1$
  public static final String PARENT_FIELD_ATTRIBUTE = "parentField"; //$NON-NLS-1$
  public static final String CHILD_OBJECT_ATTRIBUTE = "childObject"; //$NON-NLS-1$
  public static final String CHILD_FIELD_ATTRIBUTE = "childField"; //$NON-NLS-1$
  public static final String CASCADE_DELETE_ATTRIBUTE = "cascadeDelete"; //$NON-NLS-1$
  public static final String OBJECT_NAME_ATTRIBUTE = "objectName"; //$NON-NLS-1$
  public static final String FIELD_NAME_ATTRIBUTE = "fieldName"; //$NON-NLS-1$
  public static final String SQL_TYPE_ATTRIBUTE = "sqlType"; //$NON-NLS-1$
  public static final String PRIMARY_KEY_ATTRIBUTE = "primaryKey"; //$NON-NLS-1$
  public static final String FOREIGN_KEY_ATTRIBUTE = "foreignKey"; //$NON-NLS-1$
  public static final String FK_TABLE_ATTRIBUTE = "fkTable"; //$NON-NLS-1$
  public static final String PK_TABLE_ATTRIBUTE = "pkTable"; //$NON-NLS-1$
  public static final String FK_COLUMN_ATTRIBUTE = "fkColumn"; //$NON-NLS-1$
  public static final String PK_COLUMN_ATTRIBUTE = "pkColumn"; //$NON-NLS-1$
  public static final String CAN_NAVIGATE_ATTRIBUTE = "canNavigate"; //$NON-NLS-1$
  public static final String PARENT_TO_CHILD_ATTRIBUTE = "parentToChild"; //$NON-NLS-1$
  public static final String CHILD_TO_PARENT_ATTRIBUTE = "childToParent"; //$NON-NLS-1$
  public static final String VERSION_ATTRIBUTE = "version"; //$NON-NLS-1$
  
  /**
   * ConfigWriter puts CONFIG_NAMESPACE on the Database root. The readers in MetadataBase and
   * MetadataStore pass a null namespace and compare local names, so none of these strings is
   * checked on input.
   */
  public static final String NATIVE_NAMESPACE = "http//datadirect.com/cloud/native"; //$NON-NLS-1$
  public static final String MAP_NAMESPACE = "http//datadirect.com/cloud/map"; //$NON-NLS-1$
  public static final String CONFIG_NAMESPACE = "http//datadirect.com/cloud/config"; //$NON-NLS-1$
  public static final String SCRIPT_NAMESPACE = "http//datadirect.com/cloud/script"; //$NON-NLS-1$

	/**
	 * Set by subclasses while reading, for example from the name attribute in
	 * ColumnMetadata.readFrom; null until then.
	 */
	protected String name;
	
	public MetadataBase() {
	}

  public String getName() {
  	return name;
  }

  /**
   * Returns the default when the attribute is absent, otherwise Boolean.parseBoolean, so TRUE
   * gives true while yes or 1 give false.
   */
  protected static boolean readBooleanAttribute(XMLStreamReader reader, String nsURI, String name, boolean defvalue) 
  	throws XMLStreamException
  {
  	String av = reader.getAttributeValue(nsURI, name);
  	if (av == null)
  		return defvalue;
  	else
	  	return Boolean.parseBoolean(av);
  }

  /**
   * An absent attribute returns the default, and a non-numeric value throws NumberFormatException
   * rather than XMLStreamException. loadConfig passes a default of 0 for version, which never
   * equals SUPPORTED_VERSION 1, so a Database element without a version is rejected.
   */
  public static int readIntAttribute(XMLStreamReader reader, String nsURI, String name, int defvalue) 
  	throws XMLStreamException
  {
  	String av = reader.getAttributeValue(nsURI, name);
  	if (av == null)
  		return defvalue;
  	else
	  	return Integer.parseInt(av);
  }

  protected static void requireElement(XMLStreamReader reader, String name)
  	throws XMLStreamException
  {
  	// Throws XMLStreamException unless the current event is a start tag with this local name; the
  	// null URI leaves the namespace unchecked.
  	reader.require(XMLStreamReader.START_ELEMENT, null, name);
  }

  /**
   * Reads from just after a start tag up to the next end tag and returns the concatenated
   * CHARACTERS events, or null if there were none. Other event types, such as comments, are passed
   * over, and the reader is left on that end tag.
   */
  protected static String readElementText(XMLStreamReader reader)
  	throws XMLStreamException
  {
  	String text = null;
  	
  	int type = reader.next();
  	StringBuilder sb = null;
  	
  	while (type != XMLStreamReader.END_ELEMENT) {
  		
  		if (type == XMLStreamReader.CHARACTERS) {
  			// The first piece is held in text alone, and a builder is made only once a second
  			// piece arrives. For pieces a and b, text becomes a; then sb gets a and text becomes
  			// b; after the loop sb gets b, giving ab.
  			if (text != null) {
  				if (sb == null) {
  					sb = new StringBuilder();
  				}
  				sb.append(text);
  			}
  			text = reader.getText();
  		}
  		
  		type = reader.next();
  	}

  	if (sb != null) {
  		sb.append(text);
			text = sb.toString();
  	}
  	
  	return text;
  }

}
