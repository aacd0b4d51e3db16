/*
 * Describes a new custom object. It derives the native name, and builds the metadata API
 * CustomObject and the CustomField list from its column definitions. getCustomObject gives the
 * object a text name field, which becomes an auto-number field when the column flagged as the name
 * column is auto-number. The two static generators render DDL text for an existing table and
 * return an empty string for a non-custom object. The ANSI form lists every column and then every
 * constraint, while the native form includes only the Name column and custom fields.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.io.TableDefinition;
import com.ellefen.sforce.phoenix.api.metadata.NativeMetaData;
import com.ellefen.sforce.phoenix.api.metadata.Schema;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.parser.ParseMarker;
import com.sforce.soap._2006._04.metadata.CustomField;
import com.sforce.soap._2006._04.metadata.CustomObject;
import com.sforce.soap._2006._04.metadata.DeploymentStatus;
import com.sforce.soap._2006._04.metadata.FieldType;
import com.sforce.soap._2006._04.metadata.SharingModel;

import java.util.ArrayList;

public class SfTableDefinition extends TableDefinition
{
  static String footprint = "$Revision$";

  String nativeName;
  Schema schema;

  SfTableDefinition(Schema inSchema)
  {
    schema = inSchema;
  }

  public String getNativeName()
  {
    return nativeName;
  }

  /**
   * Adds the __c suffix unless it is already there: "Invoice" gives "Invoice__c", and "Invoice__c"
   * stays as it is. getCustomObject reads this native name, so the name must be set first.
   */
  public void setName(String inName)
  {
    super.setName(inName);
    if (inName.endsWith("__c"))
      nativeName = inName;
    else
      nativeName = inName + "__c";
  }

  public void parseNative(AbstractRestSession session, ParseMarker lastKey) throws ApiException
  {
  }

  /**
   * Collects the custom field of each column not marked standard, in column order; createTable
   * counts and batches this list.
   */
  ArrayList<CustomField> getCustomFields()
  {
    ArrayList<CustomField> customFields = new ArrayList<CustomField>();
    int columnCount = getColumnCount();
    for (int columnIdx = 0; columnIdx < columnCount; columnIdx++)
    {
      SfColumnDefinition column = (SfColumnDefinition) getColumn(columnIdx);
      if (!column.standardColumn)
        customFields.add(column.getCustomField());
    }
    return customFields;
  }

  /**
   * The label is the table name, and the plural label just appends "s", so "Invoice" gives
   * "Invoices". The object is created deployed, with activities enabled and read-write sharing.
   */
  CustomObject getCustomObject()
  {
    CustomObject customObject = new CustomObject();
    customObject.setFullName(getNativeName());
    customObject.setDeploymentStatus(DeploymentStatus.DEPLOYED);
    customObject.setEnableActivities(true);
    String name = getName();
    customObject.setLabel(name);
    customObject.setPluralLabel(name + "s");
    customObject.setSharingModel(SharingModel.READ_WRITE);

    CustomField nameField = new CustomField();
    nameField.setLabel("Name");
    nameField.setFullName(customObject.getFullName());
    nameField.setType(FieldType.TEXT);

    // Only an auto-number name column changes the default text type, copying its starting number
    // when one is set; a name column of any other type leaves the name field as text.
    SfColumnDefinition nameColumn = getNameColumn();
    if (nameColumn != null)
    {
      CustomField sourceField = nameColumn.getCustomField();
      if (sourceField.getType() == FieldType.AUTO_NUMBER)
      {
        nameField.setType(FieldType.AUTO_NUMBER);
        Integer sn = sourceField.getStartingNumber();
        if (sn != null)
          nameField.setStartingNumber(sn);
      }
    }
    customObject.setNameField(nameField);

    return customObject;
  }

  /**
   * Returns the first column flagged as the name column, or null when none is.
   */
  SfColumnDefinition getNameColumn()
  {
    int colCount = getColumnCount();
    for (int i = 0; i < colCount; i++)
    {
      SfColumnDefinition column = (SfColumnDefinition) getColumn(i);
      if (column.nameColumn)
        return column;
    }
    return null;
  }

  /**
   * Produces "CREATE TABLE name (" with the column definitions separated by ", ", then each
   * column's constraint text, then ")". No separator is added before the constraint text here.
   */
  static String generateAnsiDDL(MetaTable table) throws ApiException
  {
    StringBuilder builder = new StringBuilder();
    SfMetaObject metaObject = (SfMetaObject) table.getMetaObject();
    if (metaObject.isCustom())
    {
      builder.append("CREATE");
      builder.append(" ");
      builder.append("TABLE");
      builder.append(" ");
      builder.append(table.getName());
      builder.append(" (");
      boolean first = true;
      int columnCount = table.getColumnCount();
      for (int index = 0; index < columnCount; index++)
      {
        ColumnMetadata column = table.getColumn(index);
        if (first)
          first = false;
        else
          builder.append(", ");
        SfColumnDefinition.buildAnsiColumnDefinition(builder, column);
      }
      for (int index = 0; index < columnCount; index++)
      {
        ColumnMetadata column = table.getColumn(index);
        SfColumnDefinition.buildAnsiConstraintDefinition(builder, column);
      }
      builder.append(")");
    }
    return builder.toString();
  }

  /**
   * Lists only the field named "Name" and custom fields; if the table has neither, the text is
   * "CREATE NATIVE TABLE name ()".
   */
  static String generateNativeDDL(MetaTable table) throws ApiException
  {
    StringBuilder builder = new StringBuilder();
    SfMetaObject metaObject = (SfMetaObject) table.getMetaObject();
    if (metaObject.isCustom())
    {
      builder.append("CREATE");
      builder.append(" ");
      builder.append("NATIVE");
      builder.append(" ");
      builder.append("TABLE");
      builder.append(" ");
      builder.append(table.getName());
      builder.append(" (");
      boolean first = true;
      int columnCount = table.getColumnCount();
      for (int index = 0; index < columnCount; index++)
      {
        ColumnMetadata column = table.getColumn(index);
        SfMetaField metaField = (SfMetaField) column.getColumnSource();
        if (metaField.getName().equals("Name") || metaField.isCustom())
        {
          if (first)
            first = false;
          else
            builder.append(", ");
          SfColumnDefinition.buildNativeDefinition(builder, column);
        }
      }
      builder.append(")");
    }
    return builder.toString();
  }

  /**
   * Native info comes from the schema's database, not from this table.
   */
  public NativeMetaData getMetaNative()
  {
    return schema.getDatabase().getNativeInfo();
  }

}
