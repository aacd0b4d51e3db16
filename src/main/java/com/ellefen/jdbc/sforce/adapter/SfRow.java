/*
 * Holds one fetched object as a list of field values and serves them by ordinal through the Record
 * interface. It also keeps one SfReference for each joined related object. Subclasses call
 * initializeRow with each fetched object, or with null to clear the row. The value list holds the
 * row's own fields first, then one entry per reference at index metaFields.length + i. The
 * describe methods render the header and the current row as "|index=..." text for logging.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.io.RecordReference;
import com.ellefen.sforce.phoenix.api.io.Record;
import com.ellefen.sforce.phoenix.api.metadata.MetaField;
import com.ellefen.sforce.phoenix.api.metadata.MetaObject;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.query.JoinBlock;
import com.ellefen.sforce.phoenix.api.query.QueryBlock;
import com.sforce.soap.partner.sobject.SObject;

import java.util.List;

public abstract class SfRow implements Record
{
  static String footprint = "$Revision$";

  protected final SfSession session;
  protected MetaObject metaObject;
  protected SfMetaField[] metaFields;
  protected SfReference[] references;
  /**
   * Null while no row is loaded; getData then returns null for every ordinal.
   */
  protected List<Object> values;

  protected SfRow(SfSession inSession, SfMetaObject inMetaObject, SfMetaField[] inMetaFields)
  {
    session = inSession;
    metaObject = inMetaObject;
    metaFields = inMetaFields;
    // A row built from explicit fields has no joins, so every reference loop does nothing.
    references = new SfReference[0];
  }

  /**
   * Takes one meta field per query column, casting each column source to SfMetaField, and builds
   * one SfReference per join block, in the block's order.
   */
  protected SfRow(SfSession inSession, QueryBlock queryBlock)
  {
    session = inSession;
    metaObject = queryBlock.getTableDef().getMetaObject();
    int colCount = queryBlock.getColumnCount();

    metaFields = new SfMetaField[colCount];
    for (int i = 0; i < colCount; i++)
    {
      ColumnMetadata column = queryBlock.getColumnAt(i);
      metaFields[i] = (SfMetaField) column.getColumnSource();
    }
    int refCount = queryBlock.getReferenceCount();
    references = new SfReference[refCount];
    for (int i = 0; i < refCount; i++)
    {
      JoinBlock reference = queryBlock.getReference(i);
      references[i] = new SfReference(inSession, reference);
    }
  }

  protected void initializeRow(SObject sObject)
  {
    if (sObject == null)
    {
      values = null;
      for (SfReference reference : references)
        reference.initializeRow(null);
    }
    else
    {
      // The list returned by getAny becomes values itself, and ordinals index into it.
      values = sObject.getAny();
      for (int i = 0; i < references.length; i++)
      {
        SfReference reference = references[i];
        // References marked empty are left untouched. Each other reference reads its related
        // object from the slot after the row's own fields; with 3 fields, reference 1 reads index
        // 4.
        if (!reference.empty)
          references[i].initializeRow((SObject) values.get(i + metaFields.length));
      }
    }
  }

  public Object getData(int ordinal) throws ApiException
  {
    if (values == null)
      return null;
    return values.get(ordinal);
  }

  public int getFieldCount()
  {
    return metaFields.length;
  }

  public MetaField getMetaField(int ordinal)
  {
    return metaFields[ordinal];
  }

  public MetaObject getMetaObject()
  {
    return metaObject;
  }

  public RecordReference getReference(int referenceIndex) throws ApiException
  {
    return references[referenceIndex];
  }

  public int getReferenceCount()
  {
    return references.length;
  }


  /**
   * Appends "|i=name(native type name)" for each field, then each reference's own header text.
   */
  protected void describeRowHeader(StringBuilder inBuilder)
  {
    for (int i = 0; i < metaFields.length; i++)
    {
      inBuilder.append("|");
      inBuilder.append(i);
      inBuilder.append("=");
      SfMetaField metaField = metaFields[i];
      inBuilder.append(metaField.getName());
      inBuilder.append("(");
      inBuilder.append(metaField.getNativeTypeName());
      inBuilder.append(")");
    }
    for (SfReference reference : references)
      reference.describeReferenceHeader(inBuilder);
  }


  /**
   * Each value is rendered through its field's accessor; when no row is loaded, every field shows
   * <NULL>. References then append their own parts.
   */
  protected void describeRow(StringBuilder inBuilder)
  {
    for (int i = 0; i < metaFields.length; i++)
    {
      inBuilder.append("|");
      inBuilder.append(i);
      inBuilder.append("=");
      if (values == null)
      {
        inBuilder.append("<NULL>");
      }
      else
      {
        SfMetaField field = metaFields[i];
        Object value = values.get(i);
        inBuilder.append(field.accessor.toString(value, field, null));
      }
    }
    for (SfReference reference : references)
      reference.describeReference(inBuilder);
  }

}
