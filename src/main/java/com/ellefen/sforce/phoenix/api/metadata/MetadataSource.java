package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.phoenix.api.schematool.SchemaNode;

import java.util.ArrayList;

/**
 * Supplies schemas, tables and columns on demand; SchemaInfo and Table cache the lists it returns.
 */
public interface MetadataSource {

  public ArrayList<SchemaInfo> getSchemas();

  public ArrayList<Table> getTables(SchemaInfo schema);

  public ArrayList<SchemaNode> getColumns(Table table);
}
