/*
 * Holds a database's schemas and table relationships, indexes them by name and by package key,
 * answers table and relationship lookups, and writes the whole model to XML. setSchemas and
 * setRelationships fill the arrays and maps, and they must run before any lookup or
 * persistToStream, because those fields start null. persistToStream keeps its stream writer in a
 * field that the private write methods share. It writes each schema with its tables and columns,
 * then each relationship with its paired key columns.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class DatabaseMetadata extends MetadataElement {

	/* XML format version */
	static final int version = 1;
	
	/* The originating database */
	final MetaDatabase parent;
	/**
	 * Timestamp storage and change checks are delegated to this object.
	 */
	final NativeMetaData nativeInfo;
	final ConfigOptions configOptions;

	/* The packaged schema fields */
	Schema[] schemas;
	HashMap<String,Schema> schemasByName;
	/**
	 * Keyed by each schema's metaPackage.
	 */
	private HashMap<MetaPackage,Schema> schemasByKey;

	/* The relation fields */
	private TableRelation[] relationships;
	private HashMap<String,TableRelation> relationshipsByName;

	/** source of the database name and descriptive values, taken from the parent (null without a parent) */
	private final MetaMapInfo nameSource;
	
	/**
	 * Constructor for metadata belonging to a parent database
	 */
	DatabaseMetadata(MetaDatabase parent, NativeMetaData nativeInfo, ConfigOptions configOptions) {
		this.parent = parent;
		nameSource = parent.connectionInfo;
		name = nameSource.getName();
		this.nativeInfo = nativeInfo;
		this.configOptions = configOptions;
	}


	public DatabaseMetadata (AbstractRestSession session, NativeMetaData dbNative){
		// Without a parent, the name comes from the native metadata and the config options come
		// from the session.
		parent = null;
		nameSource = null;
        name = dbNative.name;
        this.nativeInfo = dbNative;
        this.configOptions = session.getConfigOptions();
	}

	public MetaDatabase getParent() {
		return parent;
	}

	public NativeMetaData getNativeInfo() {
		return nativeInfo;
	}
	
	/** Sets the timestamp of the native metadata */
	public void setNativeMetadataTimestamp(String metadataTimestamp) {
		nativeInfo.setNativeMetadataTimestamp(metadataTimestamp);
	}

	/** Returns the timestamp of the native metadata */
	public String getNativeMetadataTimestamp() {
		return nativeInfo.getNativeMetadataTimestamp();
	}

	/** Returns whether the native metadata has changed relative to the given watermark */
	public boolean hasNativeMetadataChanged(String metadataWatermark) {
		return nativeInfo.hasNativeMetadataChanged(metadataWatermark);
	}

	public int getSchemaCount() {
		return schemas.length;
	}

	public Schema getSchema(int index) {
		return schemas[index];
	}

	public Schema[] getSchemas() {
		return schemas;
	}
	
	public Schema getSchemaByName(String name) {
		return schemasByName.get(name);
	}
	
	public Schema getSchemaByKey(MetaPackage key) {
		return schemasByKey.get(key);
	}

	public Schema getDefaultSchema() {
		// Returns the first schema flagged default; when none is flagged, the first schema is
		// marked default and returned, so this call can change the model. An empty schema array
		// gives null.
		Schema firstSchema = null;
		for(Schema schema : schemas) {
			if(schema.isDefault) {
				return schema;
			}
			if(firstSchema == null) {
				firstSchema = schema;
			}
		}
		if(firstSchema != null) {
			/* Without an explicit default, the first schema becomes the default */
			firstSchema.setDefault(true);
			return firstSchema;
		}
		return null;
	}
	
	/**
	 * Scans every table of every schema and matches the meta object by identity, not equals; null
	 * when none matches.
	 */
	public MetaTable findTableByMetaObject(MetaObject object) {
		for(Schema schema : schemas) {
			for(MetaTable table : schema.getTables()) {
				if(table.getMetaObject() == object) {
					return table;
				}
			}
		}
		return null;
	}
	
	public MetaTable findTable(String schemaName, String tableName) {
		// Null for an unknown schema name; otherwise the schema's own table lookup decides.
		Schema schema = getSchemaByName(schemaName);
		if(schema != null) {
			return schema.getTableByName(tableName);
		}
		return null;
	}

	public void setSchemas(ArrayList<Schema> schemas) {
		// Both maps are rebuilt each call, so a second call replaces the earlier schemas; with a
		// duplicate name or key, the later schema wins in the map while the array keeps both.
		schemasByName = new HashMap<String,Schema>();
		schemasByKey = new HashMap<MetaPackage,Schema>();
		this.schemas = new Schema[schemas.size()];
		schemas.toArray(this.schemas);
		for(Schema schema : this.schemas) {
			schemasByName.put(schema.getName(), schema);
			schemasByKey.put(schema.metaPackage, schema);
		}
	}

	public void setRelationships(ArrayList<TableRelation> relationships) {
		// Initial capacity is the list size plus 30, e.g. 10 relationships give 40; a later
		// relationship with a duplicate name replaces the earlier one in the map.
		relationshipsByName = new HashMap<String,TableRelation>(relationships.size() + 30);
		this.relationships = new TableRelation[relationships.size()];
		relationships.toArray(this.relationships);
		for(TableRelation relationship : this.relationships) {
			relationshipsByName.put(relationship.getName(), relationship);
		}
	}

	public TableRelation getRelationship(int index) {
		return relationships[index];
	}
	
	public int getRelationshipCount() {
		return relationships.length;
	}

	public TableRelation getRelationshipByName(String name) {
		return relationshipsByName.get(name);
	}

	/**
	 * Matches relationships that join the two tables in either direction, by identity; returns
	 * null, not an empty list, when none match.
	 */
	public ArrayList<TableRelation> findRelationships(MetaTable from, MetaTable to) {
		ArrayList<TableRelation> found = null;
		for(TableRelation relationship : relationships) {
			MetaTable foundPTable = relationship.getSourceTable();
			MetaTable foundFTable = relationship.getTargetTable();
	    	if((foundPTable == from && foundFTable == to) ||
	    	   (foundFTable == from && foundPTable == to)) {
	    		if(found == null) {
	    			found = new ArrayList<TableRelation>();
	    		}
	    		found.add(relationship);
	    	}
		}
		return found;
	}
	
	public ArrayList<TableRelation> findRelationshipsByColumns(MetaTable fromTable, ColumnMetadata from, MetaTable toTable, ColumnMetadata to) {
		ArrayList<TableRelation> found = null;
		for(TableRelation relationship : relationships) {
			MetaTable foundPTable = relationship.getSourceTable();
			MetaTable foundFTable = relationship.getTargetTable();
	    	if(foundPTable == fromTable && foundFTable == toTable) {
	    		// Column pairs are looked up as source column then target column, so the arguments
	    		// are swapped when the tables match the other way round.
	    		int index = relationship.indexOfColumnPair(from, to);
	    		if(-1 != index) {
		    		if(found == null) {
		    			found = new ArrayList<TableRelation>();
		    		}
		    		found.add(relationship);
	    		}
    		}
	    	else if(foundFTable == fromTable && foundPTable == toTable) {
	    		int index = relationship.indexOfColumnPair(to, from); // reverse order (from/to doesn't matter, but pk/fk does matter)
	    		if(-1 != index) {
		    		if(found == null) {
		    			found = new ArrayList<TableRelation>();
		    		}
		    		found.add(relationship);
	    		}
    		}
		}
		// Null when nothing matches, as in findRelationships.
		return found;
	}
	
	/**
	 * Unlike the two methods above, returns an empty list when none match. Only the first target
	 * column is compared with fk.
	 */
	public List<TableRelation> findRelationshipsOfColumn(ColumnMetadata fk) {
		MetaTable fTable = fk.getTableRef();
		List<TableRelation> found = new ArrayList<TableRelation>();
		for(TableRelation relationship : relationships) {
	    	if(relationship.getFirstTargetColumn() == fk && relationship.getTargetTable() == fTable) {
	    		found.add(relationship);
	    	}
		}
		return found;
	}
	
    public String getCatalogName() {
    	return nameSource.getSessionOptions();
    }

	public String getOwnerName() {
    	return nameSource.getConfigOptions();
    }

	public ConfigOptions getConfigOptions() {
    	return configOptions;
    }

	public String getDescription() {
    	return nameSource.getAdapter();
    }

	/**
	 * Set by persistToStream and read by the private write methods, so those methods work only
	 * during a persistToStream call.
	 */
	XMLStreamWriter writer;
	public void persistToStream(OutputStream os) throws XMLStreamException {
		XMLOutputFactory factory = BaseDataAdapter.newXMLOutputFactoryInstance();
		writer = factory.createXMLStreamWriter(os, "UTF-8");
        // The raw writer is wrapped and the field is replaced, so all output goes through the
        // wrapper.
        writer = new NamespaceXmlWriter(this.writer);
		
		writer.writeStartDocument();
		writer.writeStartElement("Database");
		// Schemas are written before relationships, so every Table element comes before any
		// Relationship that names it.
		for(Schema s : schemas) {
			this.writeSchema(s);
		}
		for(TableRelation d : relationships) {
			this.writeRelationship(d);
		}
		writer.writeEndElement();
		writer.writeEndDocument();
		// Flushed before closing so buffered output reaches the stream.
		writer.flush();
		writer.close();
	}

	private void writeSchema(Schema s) throws XMLStreamException {
		writer.writeStartElement("Schema");
		writer.writeAttribute("name", s.getName());
		for(int i=0; i<s.getTableCount(); i++) {
			this.writeTable(s.getTable(i));
		}
		writer.writeEndElement();
	}
	
	private void writeTable(MetaTable t) throws XMLStreamException {
		writer.writeStartElement("Table");
		writer.writeAttribute("name", t.getName());
		// SourceField joins the meta object name and the source name with an underscore; a table
		// with no source omits it.
		if(t.source != null) {
			writer.writeAttribute("SourceField", t.getMetaObject().getName() + "_" + t.getSource().getName());
		}
		for(int i=0; i<t.getColumnCount(); i++) {
			this.writeColumn(t.getColumn(i));
		}
		writer.writeEndElement();
	}

	private void writeColumn(ColumnMetadata c) throws XMLStreamException {
		writer.writeEmptyElement("Column");
		writer.writeAttribute("name", c.getName());
		writer.writeAttribute("nativeType", c.getNativeTypeName());
		writer.writeAttribute("id", Integer.toString(c.getColumnIndex()));
		// Written zero-based as stored and omitted for -1, unlike the one-based key written by
		// ColumnMapping.
		int keyIndex = c.getPrimaryKeyOrdinal();
		if(keyIndex != -1) {
			writer.writeAttribute("primaryKeyOrdinal", Integer.toString(keyIndex));
		}
		// SourceField is the owning table's name, an underscore and the parent field name.
		if(c.getParentField() != null) {
			writer.writeAttribute("SourceField", c.getTableRef().getName() + "_" + c.getParentField().getName());
		}
	}

	private void writeRelationship(TableRelation d) throws XMLStreamException {
		writer.writeStartElement("Relationship");
		writer.writeAttribute("name", d.getName());
		writer.writeAttribute("pkTable", d.getSourceTable().getName());
		writer.writeAttribute("fkTable" ,d.getTargetTable().getName());
		writer.writeAttribute("parentToChild", Boolean.toString(d.isNavigableDown()));
		writer.writeAttribute("childToParent", Boolean.toString(d.isNavigableUp()));
		// Key columns reuse writeColumn, so each is a full Column element with name, native type
		// and id.
		writer.writeStartElement("pkColumn");
		for(int i=0; i<d.getSourceColumnCount(); i++) {
			this.writeColumn(d.getSourceColumn(i));
		}
		writer.writeEndElement();
		writer.writeStartElement("fkColumn");
		// Target columns are written by index up to the source column count, so each fkColumn
		// entry lines up with the pkColumn entry at the same index.
		for(int i=0; i<d.getSourceColumnCount(); i++) {
			this.writeColumn(d.getTargetColumn(i));
		}
		writer.writeEndElement();
		writer.writeEndElement();
	}
}
