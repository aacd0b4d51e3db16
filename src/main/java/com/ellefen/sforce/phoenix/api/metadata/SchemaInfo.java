/*
 * Names a schema, records whether it is visible, and caches its table list, which is fetched from
 * a MetadataSource on first use.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.phoenix.api.AbstractDatabaseMetadata;
import com.ellefen.sforce.phoenix.api.NativeMetaPackage;

import java.util.ArrayList;

public class SchemaInfo {

  private final String name;
  private final boolean visible;
  private ArrayList<Table> tables;

  public SchemaInfo(String name, boolean visible) {
    this.name = name;
    this.tables = null;
    this.visible = visible;
  }

  public String getName() {
    return name;
  }

  public NativeMetaPackage toNative(AbstractDatabaseMetadata abstractDatabaseMetadata) {
    NativeMetaPackage np = new NativeMetaPackage(abstractDatabaseMetadata);
    np.setName(name);
    return np;
  }

  /**
   * A null result from the source is not kept, so the source is asked again on the next call; a
   * non-null list is returned as the same instance from then on.
   */
  public ArrayList<Table> getTables(MetadataSource metaSource) {
    if (tables != null) {
      return tables;
    }

    this.tables = metaSource.getTables(this);
    return tables;
  }

  public boolean isVisible() {
    return visible;
  }

  @Override
  public String toString() {
    return name;
  }
}
