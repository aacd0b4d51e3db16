/*
 * Builds, caches and looks up native column type descriptors, each made from a TypeDefinition
 * wrapped into a NativeType. The public new* methods fix the SQL type and any implied precision or
 * scale, then delegate to a synchronized getOrCreate* method for that family. That method first
 * looks in typesByKey under a TypeKey string and, only on a miss, builds the column type, wraps it
 * through createType and registers it with put. put also indexes the type by native id and by
 * case-normalised internal and external names, which back the lookups, getBySqlType and the
 * getDefault* scans. copyType rebuilds a registered type under a new code, and each getDefault*
 * result is computed from the types present at its first successful call and then kept.
 */
package com.ellefen.sforce.phoenix.api.type;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.metadata.ComplexKind;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.types.BinaryType;
import com.ellefen.sforce.phoenix.sql.types.BooleanType;
import com.ellefen.sforce.phoenix.sql.types.CollationImpl;
import com.ellefen.sforce.phoenix.sql.types.DateTimeType;
import com.ellefen.sforce.phoenix.sql.types.DerivedBinaryType;
import com.ellefen.sforce.phoenix.sql.types.IntType;
import com.ellefen.sforce.phoenix.sql.types.IntervalType;
import com.ellefen.sforce.phoenix.sql.types.NullType;
import com.ellefen.sforce.phoenix.sql.types.StringType;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TypeFactory<T extends NativeType>
{
  /**
   * Every getOrCreate* method builds its instance here, so this is the single place that decides
   * the object class of registered types; the cast to T is unchecked and the object built is a
   * plain NativeType.
   */
  public T createType(
    TypeDefinition typeDef)
  {
    return (T)new NativeType(this, typeDef);
  }

  /**
   * Names are stored lower-cased by put, so the lookup is case-insensitive; a null name throws
   * NullPointerException from toLowerCase.
   */
  public T getTypeByInternalNativeName(
    String name)
  {
    return typesByInternalName.get(name.toLowerCase());
  }

  /**
   * External names are stored upper-cased by put, so for example "varchar" and "VARCHAR" find the
   * same entry.
   */
  public T getTypeByExternalNativeName(
    String name)
  {
    return typesByExternalName.get(name.toUpperCase());
  }

  public T getType(
    int Code)
  {
    return typesById.get(Code);
  }

  /**
   * Counts distinct native ids only; types cached solely in typesByKey, such as a second
   * parameterisation under an id already taken, are not counted.
   */
  public int getCount()
  {
    return typesById.size();
  }

  /**
   * Returns a fresh list on each call, in the iteration order of typesById, and an empty list when
   * no type has the given SQL type.
   */
  public List<T> getBySqlType(int sqlType)
  {
    final List<T> result = new LinkedList<>();
    for (final T next : typesById.values())
    {
      if (next.getSqlType() == sqlType)
        result.add(next);
    }
    return result;
  }

  /**
   * Copies keep the base type's names, converter and SQL type, and a null precision or scale keeps
   * the base value. Because construction goes through getOrCreate*, copying with the same new code
   * and parameters twice returns the cached copy. baseCode must already be registered in
   * typesById.
   */
  public T copyType(
    int baseCode,
    int newCode,
    Long precision,
    Integer scale,
    String remarks)
  {
    T base = typesById.get(baseCode);
    Long may_precision = precision == null ? base.baseType.precision : precision;
    Integer may_scale = scale == null ? base.baseType.scale : scale;
    // The branches are tested in this order, and the first kind the base column type reports
    // decides which family rebuilds it.
    if (base.baseType.isNumberType())
      return getOrCreateNumberType(newCode, base.getInternalNativeName(), base.getExternalNativeName(),
        base.getAccessor(), base.dataType, may_precision, may_scale, remarks);
    if (base.baseType.isCharacterType())
      return getOrCreateCharacterType(newCode, base.getInternalNativeName(), base.getExternalNativeName(),
        base.getAccessor(), base.dataType, base.baseType.getCollation(), may_precision, remarks);
    if (base.baseType.isDateTimeType())
      return getOrCreateDateTimeType(newCode, base.getInternalNativeName(), base.getExternalNativeName(),
        base.getAccessor(), base.dataType, may_scale, remarks);
    // Boolean types carry no precision or scale, so any values passed in are dropped here.
    if (base.baseType.isBooleanType())
      return getOrCreateBooleanType(newCode, base.getInternalNativeName(), base.getExternalNativeName(),
        base.getAccessor(), remarks);
    // Bit and binary bases share one builder; the base SQL type is passed on, so a bit stays a
    // bit.
    if (base.baseType.isBinaryType() || base.baseType.isBitType())
      return getOrCreateBinaryType(newCode, base.getInternalNativeName(), base.getExternalNativeName(),
        base.getAccessor(), base.dataType, may_precision, remarks);
    if (base.baseType.isIntervalType())
      return getOrCreateIntervalType(newCode, base.getInternalNativeName(), base.getExternalNativeName(),
        base.getAccessor(), base.dataType, may_precision, may_scale, remarks);
    // Reached for any base kind not handled above, such as the null type, which therefore cannot
    // be copied.
    throw ErrorFactory.runtimeError(201, "TypeInfo.copyType no base type "+baseCode);
  }

  public T getDefaultString(AbstractRestSession session)
  {
    // A null result is not remembered, so while no character type is registered every call rescans
    // the map.
    if (defaultStringType == null)
    {
      NativeType type = null;
      NativeType bigType = null;
      for (NativeType next : typesById.values())
      {
        // The widest VARCHAR or NVARCHAR wins: with precisions 255 and 4000 registered, 4000 is
        // chosen; equal precisions keep the first one seen because the test is strictly greater.
        if (next.getSqlType() == java.sql.Types.VARCHAR || next.getSqlType() == java.sql.Types.NVARCHAR)
        {
          if (type == null || next.getJDBCPrecision() > type.getJDBCPrecision())
            type = next;
          continue;
        }
        if (next.getSqlType() == java.sql.Types.CHAR || next.getSqlType() == -8)
        {
          if (bigType == null || next.getJDBCPrecision() > bigType.getJDBCPrecision())
            bigType = next;
          continue;
        }
      }
      // Variable-length types take priority; the widest type of SQL type CHAR or code -8 is used
      // only if none exists.
      if (type != null)
        defaultStringType = (T)type;
      else
      if (bigType != null)
        defaultStringType = (T)bigType;
    }
    // Only checked when assertions are enabled; otherwise null is returned when no candidate
    // exists.
    assert defaultStringType != null : "PxTypeFactory: No default STRING type is available";
    return  defaultStringType;
  }

  public T getDefaultInteger(AbstractRestSession session)
  {
    if (defaultIntegerType == null)
    {
      NativeType bigType = null;
      for (NativeType next : typesById.values())
      {
        // The first INTEGER type met in map iteration order is returned at once and cached.
        if (next.getSqlType() == java.sql.Types.INTEGER)
        {
          defaultIntegerType = (T)next;
          return  defaultIntegerType;
        }
        // Only the first type of code 25 is kept, as the fallback when no INTEGER type exists.
        if (next.getSqlType() == 25 && bigType == null)
        {
          bigType = next;
          continue;
        }
      }
      // May store null, in which case the next call scans again.
      defaultIntegerType = (T)bigType;
    }
    assert defaultIntegerType != null : "PxTypeFactory: No default INT64/INT32 type is available";
    return  defaultIntegerType;
  }

  public T getDefaultJSON(AbstractRestSession session)
  {
    // Priority is a type flagged as JSON, then the first LONGVARCHAR or code -10 type, then the
    // widest VARCHAR or NVARCHAR, then the widest CHAR or code -8 type.
    if (defaultJsonType == null)
    {
      NativeType jsonType = null;
      NativeType longType = null;
      NativeType varcharType = null;
      for (NativeType next : typesById.values())
      {
        // A JSON-flagged type ends the scan immediately and outranks everything collected so far.
        if (next.isJSON())
        {
          defaultJsonType = (T)next;
          return  defaultJsonType;
        }
        // Only the first such type is kept; precision does not matter in this group.
        if (next.getSqlType() == java.sql.Types.LONGVARCHAR || next.getSqlType() == -10 || next.getSqlType() == java.sql.Types.LONGVARCHAR)
        {
          if (jsonType == null)
            jsonType = next;
          continue;
        }
        if (next.getSqlType() == java.sql.Types.VARCHAR || next.getSqlType() == java.sql.Types.NVARCHAR)
        {
          if (longType == null || next.getJDBCPrecision() > longType.getJDBCPrecision())
            longType = next;
          continue;
        }
        if (next.getSqlType() == java.sql.Types.CHAR || next.getSqlType() == -8)
        {
          if (varcharType == null || next.getJDBCPrecision() > varcharType.getJDBCPrecision())
            varcharType = next;
          continue;
        }
      }
      if (jsonType != null)
        defaultJsonType = (T)jsonType;
      else
      if (longType != null)
        defaultJsonType = (T)longType;
      else
      if (varcharType != null)
        defaultJsonType = (T)varcharType;
    }
    // Only checked when assertions are enabled; otherwise null is returned when no candidate
    // exists.
    assert defaultJsonType != null : "PxTypeFactory: No default JSON type is available";
    return  defaultJsonType;
  }

  public T getDefaultRaw(AbstractRestSession session)
  {
    // Unlike the other defaults, a separate flag records that the scan ran, so a missing raw type
    // is cached as null and not searched again.
    if (!defaultRawResolved)
    {
      NativeType varbinaryType = null;
      NativeType rawType = null;
      NativeType longrawType = null;
      for (NativeType next : typesById.values())
      {
        // The first LONGVARBINARY type met is kept regardless of precision.
        if (next.getSqlType() == java.sql.Types.LONGVARBINARY)
        {
          if (varbinaryType == null)
            varbinaryType = next;
          continue;
        }
        // For codes 61 and 60 the widest precision is kept, with ties going to the first seen.
        if (next.getSqlType() == 61)
        {
          if (rawType == null || next.getJDBCPrecision() > rawType.getJDBCPrecision())
            rawType = next;
          continue;
        }
        if (next.getSqlType() == 60)
        {
          if (longrawType == null || next.getJDBCPrecision() > longrawType.getJDBCPrecision())
            longrawType = next;
          continue;
        }
      }
      // The LONGVARBINARY type is preferred, then code 61, then code 60.
      if (varbinaryType != null)
        defaultRawType = (T)varbinaryType;
      else
      if (rawType != null)
        defaultRawType = (T)rawType;
      else
      if (longrawType != null)
        defaultRawType = (T)longrawType;
      defaultRawResolved = true;
    }
    return  defaultRawType;
  }

  public String getComplexTypeName(
    ComplexKind kind)
  {
    // The name is simply the enum constant's toString text.
    return kind.toString();
  }

  /**
   * Each new* helper supplies a fixed SQL type and, where shown, a fixed precision or scale, so
   * for example every BigInt is registered with precision 19 and scale 0.
   */
  public T newBigInt(int code, String dbName, String odbcName, Converter<?,?,?> accessor, String remarks)
  { return getOrCreateNumberType(code, dbName, odbcName, accessor, SqlType.BigInt, 19, 0, remarks); }

  public T newBinary(int code, String dbName, String odbcName, Converter<?,?,?> accessor, long precision, String remarks)
  { return getOrCreateBinaryType(code, dbName, odbcName, accessor, SqlType.Binary, precision, remarks); }

  /**
   * Without an explicit precision a bit type gets precision 1.
   */
  public T newBit(int code, String dbName, String odbcName, Converter<?,?,?> accessor, String remarks)
  { return getOrCreateBinaryType(code, dbName, odbcName, accessor, SqlType.Bit, 1, remarks); }

  public T newBit(int code, String dbName, String odbcName, Converter<?,?,?> accessor, long precision, String remarks)
  { return getOrCreateBinaryType(code, dbName, odbcName, accessor, SqlType.Bit, precision, remarks); }

  public T newBoolean(int code, String dbName, String odbcName, Converter<?,?,?> accessor, String remarks)
  { return getOrCreateBooleanType(code, dbName, odbcName, accessor, remarks); }

  public T newChar(int code, String dbName, String odbcName, Converter<?,?,?> accessor, StringCollation collation, long precision, String remarks)
  { return getOrCreateCharacterType(code, dbName, odbcName, accessor, SqlType.Char, collation, precision, remarks); }

  public T newDate(int code, String dbName, String odbcName, Converter<?,?,?> accessor, String remarks)
  { return getOrCreateDateTimeType(code, dbName, odbcName, accessor, SqlType.Date, 0, remarks); }

  public T newDecimal(int code, String dbName, String odbcName, Converter<?,?,?> accessor, long precision, int scale, String remarks)
  { return getOrCreateNumberType(code, dbName, odbcName, accessor, SqlType.Decimal, precision, scale, remarks); }

  /**
   * DOUBLE_PRECISION and FLOAT_PRECISION are 53 and 24, the significand bit counts of IEEE 754
   * double and single values.
   */
  public T newDouble(int code, String dbName, String odbcName, Converter<?,?,?> accessor, String remarks)
  { return getOrCreateNumberType(code, dbName, odbcName, accessor, SqlType.Double, DOUBLE_PRECISION, 0, remarks); }

  public T newFloat(int code, String dbName, String odbcName, Converter<?,?,?> accessor, String remarks)
  { return getOrCreateNumberType(code, dbName, odbcName, accessor, SqlType.Float, FLOAT_PRECISION, 0, remarks); }

  /**
   * GUIDs are character types with a fixed length of 36 and the GUID collation, so the caller
   * supplies neither.
   */
  public T newGUID(int code, String dbName, String odbcName, Converter<?,?,?> accessor, String remarks)
  { return getOrCreateCharacterType(code, dbName, odbcName, accessor, SqlType.GUID, CollationImpl.GUID_COLLATION, 36, remarks); }

  public T newInteger(int code, String dbName, String odbcName, Converter<?,?,?> accessor, String remarks)
  { return getOrCreateNumberType(code, dbName, odbcName, accessor, SqlType.Integer, 10, 0, remarks); }

  public T newInteger(int code, String dbName, String odbcName, Converter<?,?,?> accessor, long precision, String remarks)
  { return getOrCreateNumberType(code, dbName, odbcName, accessor, SqlType.Integer, precision, 0, remarks); }

  public T newLongVarBinary(int code, String dbName, String odbcName, Converter<?,?,?> accessor, long precision, String remarks)
  { return getOrCreateBinaryType(code, dbName, odbcName, accessor, SqlType.LongVarBinary, precision, remarks); }

  public T newLongVarChar(int code, String dbName, String odbcName, Converter<?,?,?> accessor, StringCollation collation, long precision, String remarks)
  { return getOrCreateCharacterType(code, dbName, odbcName, accessor, SqlType.LongVarChar, collation, precision, remarks); }

  public T newNVarChar(int code, String dbName, String odbcName, Converter<?,?,?> accessor, StringCollation collation, long precision, String remarks)
  { return getOrCreateCharacterType(code, dbName, odbcName, accessor, SqlType.NVarChar, collation, precision, remarks); }

  public T newNumeric(int code, String dbName, String odbcName, Converter<?,?,?> accessor, long precision, int scale, String remarks)
  { return getOrCreateNumberType(code, dbName, odbcName, accessor, SqlType.Numeric, precision, scale, remarks); }

  public T newReal(int code, String dbName, String odbcName, Converter<?,?,?> accessor, String remarks)
  { return getOrCreateNumberType(code, dbName, odbcName, accessor, SqlType.Real, FLOAT_PRECISION, 0, remarks); }

  public T newSmallInt(int code, String dbName, String odbcName, Converter<?,?,?> accessor, String remarks)
  { return getOrCreateNumberType(code, dbName, odbcName, accessor, SqlType.SmallInt, 5, 0, remarks); }

  public T newTime(int code, String dbName, String odbcName, Converter<?,?,?> accessor, int scale, String remarks)
  { return getOrCreateDateTimeType(code, dbName, odbcName, accessor, SqlType.Time, scale, remarks); }

  public T newTimeWithTimeZone(int code, String dbName, String odbcName, Converter<?,?,?> accessor, int scale, String remarks)
  { return getOrCreateDateTimeType(code, dbName, odbcName, accessor, SqlType.TimeWithTimeZone, scale, remarks); }

  public T newTimestamp(int code, String dbName, String odbcName, Converter<?,?,?> accessor, int scale, String remarks)
  { return getOrCreateDateTimeType(code, dbName, odbcName, accessor, SqlType.Timestamp, scale, remarks); }

  public T newTimestampWithTimeZone(int code, String dbName, String odbcName, Converter<?,?,?> accessor, int scale, String remarks)
  { return getOrCreateDateTimeType(code, dbName, odbcName, accessor, SqlType.TimestampWithTimeZone, scale, remarks); }

  public T newTinyInt(int code, String dbName, String odbcName, Converter<?,?,?> accessor, String remarks)
  { return getOrCreateNumberType(code, dbName, odbcName, accessor, SqlType.TinyInt, 3, 0, remarks); }

  public T newVarBinary(int code, String dbName, String odbcName, Converter<?,?,?> accessor, long precision, String remarks)
  { return getOrCreateBinaryType(code, dbName, odbcName, accessor, SqlType.VarBinary, precision, remarks); }

  public T newVarChar(int code, String dbName, String odbcName, Converter<?,?,?> accessor, StringCollation collation, long precision, String remarks)
  { return getOrCreateCharacterType(code, dbName, odbcName, accessor, SqlType.VarChar, collation, precision, remarks); }

  /**
   * The collation is fixed to the registry's case-insensitive instance, which TypeKey encodes as
   * "IC".
   */
  public T newVarCharIgnoreCase(int code, String dbName, String odbcName, Converter<?,?,?> accessor, long precision, String remarks)
  { return getOrCreateCharacterType(code, dbName, odbcName, accessor, SqlType.VarCharIgnoreCase, CollationRegistry.caseInsensitiveCollation(), precision, remarks); }

  public T newNull(int code, String dbName, String odbcName, Converter<?,?,?> accessor, String remarks)
  { return getNullType(code, dbName, odbcName, accessor, remarks); }

  /**
   * Precision is part of the key, so the same code with precisions 10 and 20 yields two cached
   * types, for example keys "7/-3:10" and "7/-3:20" for an SQL type of -3.
   */
  private synchronized T getOrCreateBinaryType(int code, String dbName, String odbcName, Converter<?,?,?> accessor, SqlType type, long precision, String remarks)
  {
    TypeKey key = new TypeKey(code, type, precision);
    T value = typesByKey.get(key.toString());
    if (value != null)
      return value;

    BinaryType colType;
    switch (type.getSqlType())
    {
      default:
        colType = new BinaryType(type.getSqlType(), precision, code);
        break;
      // SQL type 14 selects the DerivedBinaryType column type; every other value gets a plain
      // BinaryType.
      case 14:
        colType = new DerivedBinaryType(type.getSqlType(), precision, code);
        break;
    }
    // A null external name falls back to the internal one, so put always has an external name to
    // upper-case.
    String realODBCName = odbcName == null ? dbName: odbcName;
    value = createType(new TypeDefinition(code, dbName, realODBCName, accessor, type, colType, remarks));
    put(key, value);
    return value;
  }

  private synchronized T getOrCreateBooleanType(int code, String dbName, String odbcName, Converter<?,?,?> accessor, String remarks)
  {
    // The key holds only the code and SQL type, so one boolean type exists per code whatever names
    // or converter later calls pass.
    TypeKey key = new TypeKey(code, SqlType.Boolean);
    T value = typesByKey.get(key.toString());
    if (value != null)
      return value;

    BooleanType colType;

    colType = new BooleanType(code);

    String realODBCName = odbcName == null ? dbName: odbcName;
    value = createType(new TypeDefinition(code, dbName, realODBCName, accessor, SqlType.Boolean, colType, remarks));
    put(key, value);
    return value;
  }

  private synchronized T getOrCreateIntervalType(int code, String dbName, String odbcName, Converter<?,?,?> accessor, SqlType type, long precision, int scale, String remarks)
  {
    TypeKey key = new TypeKey(code, type, precision, scale);
    T value = typesByKey.get(key.toString());
    if (value != null)
      return value;

    IntervalType colType;

    // Built through the IntervalType.create factory rather than a constructor, with the same
    // precision and scale that form the key.
    colType = IntervalType.create(type.getSqlType(), precision, scale, code);

    String realODBCName = odbcName == null ? dbName: odbcName;
    value = createType(new TypeDefinition(code, dbName, realODBCName, accessor, type, colType, remarks));
    put(key, value);
    return value;
  }

  private synchronized T getOrCreateNumberType(int code, String dbName, String odbcName, Converter<?,?,?> accessor, SqlType type, long precision, int scale, String remarks)
  {
    // Precision and scale both go into the key, so DECIMAL(10,2) and DECIMAL(10,3) under one code
    // are distinct cached types.
    TypeKey key = new TypeKey(code, type, precision, scale);
    T value = typesByKey.get(key.toString());
    if (value != null)
      return value;

    IntType colType;

    colType = new IntType(type.getSqlType(), precision, scale, code);

    String realODBCName = odbcName == null ? dbName: odbcName;
    value = createType(new TypeDefinition(code, dbName, realODBCName, accessor, type, colType, remarks));
    put(key, value);
    return value;
  }

  private synchronized T getOrCreateCharacterType(int code, String dbName, String odbcName, Converter<?,?,?> accessor, SqlType type, StringCollation collation, long precision, String remarks)
  {
    // The collation is part of the key, so the same code and precision with a different collation
    // yields a separate type.
    TypeKey key = new TypeKey(code, type, precision, collation);
    T value = typesByKey.get(key.toString());
    if (value != null)
      return value;

    StringType colType;

    // The collation must be a CollationImpl, or null; any other StringCollation implementation
    // fails this cast with ClassCastException.
    colType = new StringType((CollationImpl)collation, type.getSqlType(), precision, code);

    String realODBCName = odbcName == null ? dbName: odbcName;
    value = createType(new TypeDefinition(code, dbName, realODBCName, accessor, type, colType, remarks));
    put(key, value);
    return value;
  }

  private synchronized T getOrCreateDateTimeType(int code, String dbName, String odbcName, Converter<?,?,?> accessor, SqlType type, int scale, String remarks)
  {
    // Dates carry no fractional seconds, so any requested scale is forced to 0 and all date
    // requests for one code share one key, for example "3/91.0".
    if (type.getSqlType() == java.sql.Types.DATE)
      scale = 0;
    // The key uses scale only; date-time types have no precision parameter here.
    TypeKey key = new TypeKey(code, type, scale);
    T result = typesByKey.get(key.toString());
    if (result != null)
      return result;
    // storage type: dates and timestamps are kept as TIMESTAMP, times as TIME
    int dbType;
    switch (type.getSqlType())
    {
      // Codes 95 and 94 map to the same storage types as TIMESTAMP and TIME respectively.
      case 95:
        dbType = java.sql.Types.TIMESTAMP;
        break;
      case java.sql.Types.TIMESTAMP:
        dbType = java.sql.Types.TIMESTAMP;
        break;
      case 94:
        dbType = java.sql.Types.TIME;
        break;
      case java.sql.Types.TIME:
        dbType = java.sql.Types.TIME;
        break;
      case java.sql.Types.DATE:
        dbType = java.sql.Types.TIMESTAMP;
        break;
      default:
        // Any SQL type outside the five listed codes is rejected before anything is cached.
        throw new RuntimeException("Unknown DateTimeType with SQL Type = " + type.getSqlType());
    }

    // The column type gets both the storage type chosen above and the requested SQL type.
    DateTimeType colType = new DateTimeType(dbType, type.getSqlType(), scale, code);

    final String realODBCName = odbcName == null ? dbName : odbcName;
    result = createType(new TypeDefinition(code, dbName, realODBCName, accessor, type, colType, remarks));
    put(key, result);
    return result;
  }

  private synchronized T getNullType(int code, String dbName, String odbcName, Converter<?,?,?> accessor, String remarks)
  {
    // As with booleans, one null type exists per code; the shared NullType instance serves as its
    // column type.
    TypeKey key = new TypeKey(code, SqlType.Null);
    T value = typesByKey.get(key.toString());
    if (value != null)
      return value;

    final String realODBCName = odbcName == null ? dbName : odbcName;
    value = createType(new TypeDefinition(code, dbName, realODBCName, accessor, SqlType.Null, NullType.getInstance(), remarks));
    put(key, value);
    return value;
  }

  /**
   * Every created type goes into typesByKey, but only types with a non-negative native id are
   * indexed by id and name.
   */
  private void put(final TypeKey key, final T type)
  {
    typesByKey.put(key.toString(), type);
    if (type.getNativeTypeId() >= 0)
    {
      // The first type registered for an id keeps that id; later types with the same id, such as
      // other precisions, are reachable only through typesByKey.
      if (!typesById.containsKey(type.getNativeTypeId()))
      {
        typesById.put(type.getNativeTypeId(), type);
        // Name entries are overwritten, so a copy made by copyType under a new id takes over the
        // base type's internal and external names in these maps.
        typesByInternalName.put(type.getInternalNativeName().toLowerCase(), type);
        typesByExternalName.put(type.getExternalNativeName().toUpperCase(), type);
      }
    }
  }

  // Cache key built from the type code, the SQL type and the type parameters.
  private static class TypeKey
  {

    /**
     * Produces "code/sql", for example "5/16" for code 5 and SQL type 16.
     */
    TypeKey(int typeCode, SqlType driverType)
    {
      final StringBuilder builder = new StringBuilder();
      builder.append(Integer.toString(typeCode));
      builder.append('/');
      builder.append(Integer.toString(driverType.getSqlType()));
      text = builder.toString();
    }

    /**
     * Produces "code/sql:precision", for example "7/12:255".
     */
    TypeKey(int typeCode, SqlType driverType, long precision)
    {
      final StringBuilder builder = new StringBuilder();
      builder.append(Integer.toString(typeCode));
      builder.append('/');
      builder.append(Integer.toString(driverType.getSqlType()));
      builder.append(':');
      builder.append(Long.toString(precision));
      text = builder.toString();
    }

    /**
     * Produces "code/sql.scale"; the '.' separator keeps it apart from a precision-only key, so
     * "7/93.3" cannot collide with "7/93:3".
     */
    TypeKey(int typeCode, SqlType driverType, int scale)
    {
      final StringBuilder builder = new StringBuilder();
      builder.append(Integer.toString(typeCode));
      builder.append('/');
      builder.append(Integer.toString(driverType.getSqlType()));
      builder.append('.');
      builder.append(Integer.toString(scale));
      text = builder.toString();
    }

    /**
     * Produces "code/sql:precision.scale", for example "9/3:10.2".
     */
    TypeKey(int typeCode, SqlType driverType, long precision, int scale)
    {
      final StringBuilder builder = new StringBuilder();
      builder.append(Integer.toString(typeCode));
      builder.append('/');
      builder.append(Integer.toString(driverType.getSqlType()));
      builder.append(':');
      builder.append(Long.toString(precision));
      builder.append('.');
      builder.append(Integer.toString(scale));
      text = builder.toString();
    }

    /**
     * Produces "code/sql:precision$collation", for example "4/12:255$IC".
     */
    TypeKey(int typeCode, SqlType driverType, long precision, StringCollation collation)
    {
      final StringBuilder builder = new StringBuilder();
      builder.append(Integer.toString(typeCode));
      builder.append('/');
      builder.append(Integer.toString(driverType.getSqlType()));
      builder.append(':');
      builder.append(Long.toString(precision));
      String collationKey;
      // The registry instances are matched by identity to short tags; any other collation
      // contributes its own toString text, so that text must differ between collations that should
      // not share a type.
      if (collation == null)
        collationKey = "NL";
      else
      if (collation == CollationRegistry.caseInsensitiveCollation())
        collationKey = "IC";
      else
      if (collation == CollationRegistry.defaultCollation())
        collationKey = "UN";
      else
      if (collation == CollationRegistry.binaryCollation())
        collationKey = "DF";
      else
        collationKey = collation.toString();
      builder.append('$');
      builder.append(collationKey);
      text = builder.toString();
    }

    @Override
    public String toString()
    {
      return text;
    }

  private final String text;
  }

  /**
   * Primary index by native id; it backs getType, getCount, getBySqlType and the getDefault*
   * scans, and only put adds to it.
   */
  protected final HashMap<Integer, T> typesById = new HashMap<Integer, T>();
  /**
   * Keys are lower-cased internal names, and each points to the most recently indexed type with
   * that name.
   */
  private final HashMap<String, T> typesByInternalName = new HashMap<String, T>();
  /**
   * Keys are upper-cased external names, filled alongside the internal-name map.
   */
  private final HashMap<String, T> typesByExternalName = new HashMap<String, T>();
  private final HashMap<Integer, Integer> typeRanks = new HashMap<Integer, Integer>();
  public static final int DOUBLE_PRECISION = 53,
    FLOAT_PRECISION = 24;
  public static final int CODE_0 = 0, CODE_1 = 1, CODE_2 = 2, CODE_3 = 3, CODE_4 = 4,
  CODE_5 = 5, CODE_6 = 6, CODE_7 = 7, CODE_8 = 8, CODE_9 = 9, CODE_10 = 10, CODE_11 = 11;
  /**
   * Returns the map itself rather than a copy, so changes made by callers are visible through this
   * factory.
   */
  Map<Integer, Integer> ranks()
  { return typeRanks; }
  /**
   * Lazily filled caches for the getDefault* methods; they are not refreshed when types are added
   * after they are set.
   */
  protected T defaultStringType = null,
    defaultIntegerType = null,
    defaultJsonType = null,
    defaultRawType = null;
  /**
   * Set once getDefaultRaw has scanned, so that a null defaultRawType is still treated as
   * resolved.
   */
  protected boolean defaultRawResolved = false;

    /**
     * Cache of every created type keyed by TypeKey text; each getOrCreate* method consults it
     * first and so returns the same instance for repeated equal requests.
     */
    private HashMap<String, T> typesByKey = new HashMap<String, T>();
}
