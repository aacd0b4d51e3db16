package com.ellefen.sforce.phoenix.api.io;

import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.api.metadata.MetaMapBuilder;
import com.ellefen.sforce.phoenix.api.metadata.NativeMetaData;
import com.ellefen.sforce.phoenix.api.metadata.Schema;
import com.ellefen.sforce.phoenix.api.schematool.SObjectTable;
import com.ellefen.sforce.phoenix.sql.persist.DatabaseProperties;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;

/**
 * What the engine needs of a data source driver: the adapter sessions it opens, the native
 * metadata and map builder of its schema, the DDL helpers and its option sets.
 */
public abstract class DatabaseDriver
{
  static String footprint = "$Revision$"; //$NON-NLS-1$

  /**
   * The engine's database properties this driver was last configured with, or null.
   */
  protected DatabaseProperties databaseProperties;

  /**
   * Opens a data adapter session for one engine connection.
   */
  public abstract BaseDataAdapter createSession(AdapterContext context, ConfigOptions sessionOptions,
      ConfigOptions configOptions, MetaDatabase database);

  public abstract NativeMetaData createNativeMetaData(MetaDatabase database, ConfigOptions options);

  public abstract MetaMapBuilder createMetaMapBuilder();

  public abstract TableDefinition getTableDefinition(Schema schema);

  public abstract ColumnDefinition getColumnDefinition();

  public abstract ConfigOptions getSessionOptions(String name);

  public abstract ConfigOptions getConfigOptions(String name);

  /**
   * A schema-tool view of the mapped schema of the given name, read from a configuration file.
   */
  public SObjectTable createSchemaToolSchema(String name, boolean upperCaseIdentifiers)
  {
    return new SObjectTable(name, null, upperCaseIdentifiers);
  }

  public void setDefaultDatabaseProperties(DatabaseProperties properties)
  {
    this.databaseProperties = properties;
  }
}
