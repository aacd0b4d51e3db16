/*
 * Holds the fixed attributes of one native type: its id, internal and external names, converter,
 * SQL type, column-type descriptor and remarks. TypeFactory builds one per type and passes it to
 * the NativeType constructor.
 */
package com.ellefen.sforce.phoenix.api.type;

import com.ellefen.sforce.phoenix.sql.types.ColumnType;

public class TypeDefinition
{

  public TypeDefinition(int typeId, String internalNativeName, String externalNativeName,
    Converter<?, ?, ?> accessor, SqlType dataType, ColumnType baseType, String remarks)
  {
    this.typeId = typeId;
    this.internalNativeName = internalNativeName;
    this.externalNativeName = externalNativeName;
    this.accessor = accessor;
    this.dataType = dataType;
    this.baseType = baseType;
    this.remarks = remarks;
  }

  public String getRemarks()
  {
    // A null remark reads as an empty string, so callers never get null.
    return remarks == null ? "" : remarks;
  }

  final int typeId;
  final String internalNativeName;
  final String externalNativeName;
  final Converter<?, ?, ?> accessor;
  final SqlType dataType;
  final ColumnType baseType;
  final String remarks;

}
