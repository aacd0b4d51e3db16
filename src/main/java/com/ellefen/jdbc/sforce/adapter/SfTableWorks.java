/*
 * Runs DDL operations through the session's metadata create and delete calls: create table, add
 * and drop column, add foreign key, and drop table. Whenever a metadata call reports failure, the
 * operation throws error 10013 with state HY000. Each operation returns or fills a map from table
 * name to a code: 1 for a dropped object, 2 for the created one, 3 for an altered or related one.
 * createTable checks limits first, creates the object, and then creates its fields in batches. If
 * field creation fails for any reason other than a timeout or a lost connection, it deletes the
 * object again.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.metadata.MetaTableBase;
import com.ellefen.sforce.phoenix.api.metadata.ParentReference;
import com.sforce.soap._2006._04.metadata.CustomField;
import com.sforce.soap._2006._04.metadata.CustomObject;
import com.sforce.soap._2006._04.metadata.FieldType;
import com.sforce.soap._2006._04.metadata.Metadata;

import java.util.ArrayList;
import java.util.HashMap;

class SfTableWorks
{
  private static String footprint = "$Revision$";

  /**
   * Both limits are checked before any metadata request is sent.
   */
  private static final int MAX_EXTERNAL_ID_FIELDS = 7;
  private static final int MAX_COLUMNS = 500;
  private final SfSession session;

  SfTableWorks(SfSession inSession)
  {
    session = inSession;
  }

  /**
   * Returns the affected-table map: the new object as 2, each table referenced by a column as 3,
   * plus the standard tables that the session's metadata adds.
   */
  HashMap<String, Integer> createTable(SfTableDefinition tableDefinition) throws ApiException
  {
    // determine column count
    ArrayList<CustomField> customFields = tableDefinition.getCustomFields();
    int numberOfCustomFields = customFields.size();
    if (numberOfCustomFields > MAX_COLUMNS) // 500
      throw session.sfError.columnLimitExceeded(MAX_COLUMNS);

    // verify external id field count
    int externalIdCount = 0;
    // Counts only fields whose external-id flag is explicitly true; a null flag counts as false.
    for (int i = 0; i < numberOfCustomFields; i++)
    {
      CustomField customField = customFields.get(i);
      Boolean externalIdBool = customField.isExternalId();
      if (externalIdBool != null && externalIdBool.booleanValue())
        externalIdCount++;
    }
    if (externalIdCount > MAX_EXTERNAL_ID_FIELDS) // 7
      throw ErrorFactory.newException(session.logBuilder, null, 9538,
          new Object[] { MAX_EXTERNAL_ID_FIELDS });

    // make sure we have enough calls left
    session.ensureWSCallsForCreate(customFields.size());
    // The prefix is read once here and reused both to rename fields and to build the object name
    // used for cleanup.
    String namespacePrefix = session.getNamespacePrefix();

    // create custom object
    CustomObject customObject = tableDefinition.getCustomObject();
    ArrayList<Metadata> metadataList1 = new ArrayList<Metadata>(1);
    metadataList1.add(customObject);
    // The object must exist before its fields are created; if this call fails, nothing has been
    // created and no cleanup runs.
    boolean result = session.metadataCreate(metadataList1);
    if (!result)
      throw session.sfError.newException(null, "Failed to create metadata.", "HY000", 10013);
    try
    {
      // create columns
      ArrayList<Metadata> metadataList;
      int numberToSend;
      int currentOffset = 0;
      int totalNumberToSend = numberOfCustomFields;
      metadataList = new ArrayList<Metadata>();
      // Fields go out in batches no larger than the per-call maximum: 250 fields with a maximum of
      // 100 are sent as 100, 100, then 50, with currentOffset going 0, 100, 200, 250.
      int maxItemsPerCall = session.getMaxMetaItemsPerCall();
      while (totalNumberToSend > 0)
      {
        numberToSend = Math.min(totalNumberToSend, maxItemsPerCall);
        // The list is reused across batches, so it is emptied before each refill.
        metadataList.clear();
        for (int i = 0; i < numberToSend; i++)
          metadataList.add(customFields.get(i + currentOffset));
        result = session.metadataCreate(metadataList);
        if (!result)
          throw session.sfError.newException(null, "Failed to create metadata.", "HY000", 10013);
        currentOffset += numberToSend;
        totalNumberToSend -= numberToSend;
      }

      // With a prefix, each "Object.Field" full name becomes "Object.prefix__Field" before access
      // is enabled; "Inv__c.Amt__c" with prefix "ns" gives "Inv__c.ns__Amt__c". Each name must
      // contain a dot, because the substring uses the dot's index.
      if (namespacePrefix != null && namespacePrefix.length() > 0)
      {
        for (int i = 0; i < customFields.size(); i++)
        {
          CustomField customField = customFields.get(i);
          String fullName = customField.getFullName();
          int index = fullName.indexOf(".");
          String objectNameForField = fullName.substring(0, index);
          customField.setFullName(objectNameForField + "." + session.getNamespacePrefix() + "__"
              + fullName.substring(index + 1));
        }
      }
      // enable field access
      session.enableFieldAccess(customFields);
    }
    catch (ApiException sfe)
    {
      // Timeout (HYT00) and communication link failure (08S01) errors are rethrown without
      // deleting the object.
      String sqlState = sfe.getSQLState();
      if (sqlState.equals("HYT00") || sqlState.equals("08S01"))
        throw sfe;
      // since error occured during column creation, delete the table then re-throw the exception we got.
      try
      {
        // The object name gets the namespace prefix when one is set. Any failure of this cleanup
        // is swallowed, so the caller sees the original error.
        String name = "";
        if (namespacePrefix != null && namespacePrefix.length() > 0)
          name += session.getNamespacePrefix() + "__";
        name += customObject.getFullName();
        ArrayList<String> list = new ArrayList<String>(1);
        list.add(name);
        result = session.metadataDelete("CustomObject", list);
        if (!result)
          throw session.sfError.newException(null, "Failed to delete metadata.", "HY000", 10013);
      }
      catch (ApiException sfe2)
      {
        // ignore this exception
      }
      throw sfe;
    }
    // Code 2 marks the newly created object.
    HashMap<String, Integer> affectedTables = new HashMap<String, Integer>();
    affectedTables.put(customObject.getFullName(), 2);
    int colCount = tableDefinition.getColumnCount();
    String tableName = null;
    // tables referenced by the new columns are affected as well
    for (int i = 0; i < colCount; i++)
    {
      MetaTableBase reference = tableDefinition.getColumn(i).getReferencing();
      if (reference != null)
      {
        tableName = reference.getNativeName();
        affectedTables.put(tableName, 3);
      }
    }
    // The session's metadata adds its own standard tables to the same map.
    SfMetaData metaData = (SfMetaData) session.getMetaMap().getNativeInfo();
    metaData.addStandardAffectedTables(affectedTables);
    return affectedTables;
  }

  /**
   * Creates one field and grants access to it. The altered object and any table the column
   * references are reported as 3.
   */
  HashMap<String, Integer> alterAddColumn(MetaTable tableDefinition, SfColumnDefinition columnDefinition,
      int cardinalNumber) throws ApiException
  {
    SfMetaObject metaObject = (SfMetaObject) tableDefinition.getMetaObject();
    CustomField customField = columnDefinition.getCustomField();
    ArrayList<Metadata> metadataList = new ArrayList<Metadata>(1);
    metadataList.add(customField);
    boolean result = session.metadataCreate(metadataList);
    if (!result)
      throw session.sfError.newException(null, "Failed to create metadata.", "HY000", 10013);
    ArrayList<CustomField> customFields = new ArrayList<CustomField>();
    customFields.add(customField);
    session.enableFieldAccess(customFields);
    HashMap<String, Integer> affectedTables = new HashMap<String, Integer>();
    affectedTables.put(metaObject.getName(), 3);
    MetaTableBase referencedTable = columnDefinition.getReferencing();
    if (referencedTable != null)
      affectedTables.put(referencedTable.getNativeName(), 3);
    return affectedTables;
  }

  /**
   * Deletes the field by its "Object.Field" full name. If the field was a reference, the parent
   * object of its relationship is marked affected too.
   */
  HashMap<String, Integer> alterDropColumn(ColumnMetadata column) throws ApiException
  {
    SfMetaField metaField = (SfMetaField) column.getColumnSource();
    SfMetaObject metaObject = (SfMetaObject) column.getTableRef().getMetaObject();
    String fullFieldName = metaObject.getName() + "." + metaField.getName();
    ArrayList<String> metaList = new ArrayList<String>(1);
    metaList.add(fullFieldName);
    boolean result = session.metadataDelete("CustomField", metaList);
    if (!result)
      throw session.sfError.newException(null, "Failed to delete metadata.", "HY000", 10013);
    HashMap<String, Integer> affectedTables = new HashMap<String, Integer>();
    affectedTables.put(metaObject.getName(), 3);
    if (metaField.getNativeTypeId() == SfTypes.REFERENCE_TYPE_ID)
    {
      ParentReference parentRel = metaObject.getParentRelationship(metaField);
      if (parentRel != null)
        affectedTables.put(parentRel.getParentObject().getName(), 3);
    }
    return affectedTables;
  }

  /**
   * Turns an existing field into a relationship by deleting it and recreating it, under the same
   * full name, as a master-detail or lookup field. Only a string field of length 18 qualifies
   * (otherwise error 9521), and only when the table has no rows (otherwise error 9522), because
   * the column is deleted before it is recreated.
   */
  HashMap<String, Integer> alterAddForeignKey(MetaTable metaTable, ColumnMetadata referencedColumn, MetaTableBase referencedTable)
      throws ApiException
  {
    String fieldName = referencedColumn.getName();
    SfMetaField metaField = (SfMetaField) referencedColumn.getColumnSource();
    if (metaField.getLength() != 18 || metaField.getNativeTypeId() != SfTypes.STRING_TYPE_ID)
      throw session.sfError.newError(9521);

    SfMetaObject metaObject = (SfMetaObject) metaTable.getMetaObject();
    int rowCount = session.getRowCount(metaObject);
    if (rowCount != 0)
      throw session.sfError.newError(9522);

    String existingFieldName = metaObject.getName() + "." + metaField.getName();
    CustomField customField = new CustomField();
    customField.setFullName(existingFieldName);
    customField.setType(metaField.getMetaDataApiFieldType());
    // delete existing column before re-creating it as a relationship
    ArrayList<String> columns = new ArrayList<String>(1);
    columns.add(existingFieldName);
    boolean result = session.metadataDelete("CustomField", columns);
    if (!result)
      throw session.sfError.newException(null, "Failed to delete metadata.", "HY000", 10013);
    customField.setLabel(fieldName);
    // A unique field becomes master-detail with relationship order 0; any other field becomes a
    // lookup.
    if (metaField.isUnique())
    {
      // If it's unique it's a master-detail relationship
      customField.setType(FieldType.MASTER_DETAIL);
      customField.setRelationshipOrder(0);
      customField.setUnique(true);
    }
    else
      // Otherwise it's a lookup.
      customField.setType(FieldType.LOOKUP);

    customField.setReferenceTo(referencedTable.getNativeName());
    // The relationship name is the object name without its __c suffix, followed by the field name,
    // and is cut to 40 characters: object "Order__c" with field "CustId" gives "OrderCustId".
    String objectName = metaObject.getName();
    if (objectName.endsWith("__c"))
      objectName = objectName.substring(0, objectName.length() - 3);

    String relationShipName = objectName + fieldName;

    if (relationShipName.length() > 40)
      relationShipName = relationShipName.substring(0, 40);

    customField.setRelationshipName(relationShipName);
    customField.setRelationshipLabel(relationShipName);

    ArrayList<Metadata> metadataArray = new ArrayList<Metadata>(1);
    metadataArray.add(customField);
    result = session.metadataCreate(metadataArray);
    if (!result)
      throw session.sfError.newException(null, "Failed to create metadata.", "HY000", 10013);
    ArrayList<CustomField> customFields = new ArrayList<CustomField>();
    customFields.add(customField);
    session.enableFieldAccess(customFields);

    HashMap<String, Integer> affectedTables = new HashMap<String, Integer>();
    affectedTables.put(metaObject.getName(), 3);
    affectedTables.put(referencedTable.getNativeName(), 3);
    return affectedTables;
  }

  /**
   * Marks the object as dropped (code 1) before recursing, so a child relationship that leads back
   * to an object already being dropped is skipped. With cascade, custom child objects are dropped
   * first, depth first, before this object's own delete request. Afterwards each parent not yet in
   * the map is marked 3, which keeps any parent already marked 1 as dropped.
   */
  void dropTable(SfMetaObject metaObject, boolean cascade, HashMap<String, Integer> affectedTables) throws ApiException
  {
    String objectName = metaObject.getName();
    affectedTables.put(objectName, 1);
    if (cascade)
    {
      // Drop the tables that depend on this one.
      int childCount = metaObject.getChildRelationshipCount();
      for (int index = 0; index < childCount; index++)
      {
        SfMetaObject childMetaObject = (SfMetaObject) metaObject.getChildRelationship(index).getChildObject();
        // Skips null children, standard children, self-references and any child already marked as
        // dropped.
        if (childMetaObject != null && childMetaObject.isCustom() && childMetaObject != metaObject
            && !Integer.valueOf(1).equals(affectedTables.get(childMetaObject.getName())))
          dropTable(childMetaObject, true, affectedTables);
      }
    }
    ArrayList<String> neededParents = new ArrayList<String>(1);
    neededParents.add(objectName);
    boolean result = session.metadataDelete("CustomObject", neededParents);
    if (!result)
      throw session.sfError.newException(null, "Failed to delete metadata.", "HY000", 10013);
    // parent tables are affected as well
    int parentCount = metaObject.getParentRelationshipCount();
    for (int index = 0; index < parentCount; index++)
    {
      String parentName = metaObject.getParentRelationship(index).getParentObject().getName();
      if (!affectedTables.containsKey(parentName))
        affectedTables.put(parentName, 3);
    }
  }
}
