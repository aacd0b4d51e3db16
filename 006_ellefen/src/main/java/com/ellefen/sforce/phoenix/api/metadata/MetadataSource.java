package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.phoenix.api.schematool.SchemaNode;

import java.util.ArrayList;

/**
 * Supplies schemas, tables and columns on demand; Schema2 and Table cache the lists it returns.
 */
public interface MetadataSource {

  public ArrayList<Schema2> getSchemas();

  public ArrayList<Table> getTables(Schema2 schema);

  public ArrayList<SchemaNode> getColumns(Table table);
}
