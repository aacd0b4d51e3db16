/*
 * Describes one table of a schema: its kind, visibility, read-only flag and column tree. Columns
 * are fetched from a MetadataSource on demand, and both the tree and a flattened copy are cached.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.schematool.SchemaNode;

import java.util.ArrayList;
import java.util.List;

public class Table {

  private final SchemaInfo schema;
  private final String name;
  private final TableKind kind;
  private final boolean visible;
  private ArrayList<SchemaNode> columns;
  private ArrayList<SchemaNode> flatColumns;
  private boolean readOnly;

  public Table(SchemaInfo schema, String name, boolean visible) {
    // A table built without a kind is TableKind.TABLE.
    this(schema, name, visible, TableKind.TABLE);
  }

  public Table(SchemaInfo schema, String name, boolean visible, TableKind kind) {
    this.schema = schema;
    this.name = name;
    this.kind = kind;
    this.columns = null;
    this.flatColumns = null;
    this.readOnly = false;
    this.visible = visible;
  }

  public String getName() {
    return name;
  }

  public void markReadOnly() {
    this.readOnly = true;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public TableKind getKind() {
    return kind;
  }

  public SchemaInfo getSchema() {
    return schema;
  }

  /**
   * Cached like SchemaInfo.getTables: the source is asked once unless it returned null.
   */
  public List<SchemaNode> getColumns(MetadataSource metaSource) {
    if (columns != null) {
      return columns;
    }

    this.columns = metaSource.getColumns(this);
    return columns;
  }

  public boolean isVisible() {
    return visible;
  }

  @Override
  public String toString() {
    return name + " (" + kind.toString() + ')';
  }

  public void setFlatColumns(ArrayList<SchemaNode> flatColumns) {
    this.flatColumns = flatColumns;
  }

  /**
   * Replacing the columns leaves any cached flat list in place; getFlatColumns keeps returning it
   * until setFlatColumns changes it.
   */
  public void setColumns(ArrayList<SchemaNode> columns) {
    this.columns = columns;
  }

  /**
   * Flattens depth-first with each parent before its children. Example: columns A and B, where B
   * has children B1 and B2 and B2 has child X, give A, B, B1, B2, X.
   */
  public ArrayList<SchemaNode> getFlatColumns(MetadataSource metaSource) throws ApiException {
    if (flatColumns != null) {
      return flatColumns;
    }

    if (null == columns) {
      this.getColumns(metaSource);
    }
    // When the source yields no columns, a new empty list is returned and nothing is cached, so a
    // later call asks the source again.
    if (null == columns) {
      return new ArrayList<>();
    }

    flatColumns = new ArrayList<>();
    for (SchemaNode column : columns) {
      if (column.getChildren().isEmpty()) {
        flatColumns.add(column);
      } else {
        addNestedColumns(column);
      }
    }

    return flatColumns;
  }

  private void addNestedColumns(SchemaNode column) {
    flatColumns.add(column);
    for (SchemaNode child : column.getChildren()) {
      if (child.getChildren().isEmpty()) {
        flatColumns.add(child);
      } else {
        addNestedColumns(child);
      }
    }
  }
}
