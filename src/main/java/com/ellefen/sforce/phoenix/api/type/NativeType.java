package com.ellefen.sforce.phoenix.api.type;

import com.ellefen.sforce.phoenix.sql.types.ColumnType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One type of the service: its native names, the SQL type it is read as, the engine column type
 * that holds it and the converter of its values. Built by a TypeFactory from a TypeDefinition;
 * adapters subclass it to add what their service tells about a type.
 */
public class NativeType
{
  /**
   * Named formattings. A field's or type's formatting is either one of these or a pattern of its
   * own; internFormat returns these very instances for their names, so the converters compare
   * formattings by identity. Several converters know one formatting under another constant name.
   */
  /** Typed literals in queries, e.g. guid'...', datetime'...', 12L, 1.5d, 12.5m; null as null. */
  public static final String TYPED_LITERAL = "literal";
  /** Quoted literals in queries: text in single quotes, numbers bare; null as null. */
  public static final String QUOTED_LITERAL = "quoted";
  /** Values as they are, null as empty text. */
  public static final String UNQUOTED_FORMAT = "unquoted";
  /** ISO 8601 date and time, no zone in queries. */
  public static final String ISO8601 = "iso8601";
  /** ISO 8601 date and time with a zone offset. */
  public static final String ISO8601_ZONE = "iso8601z";
  /** RFC 1123 date and time, as HTTP headers carry it. */
  public static final String RFC1123 = "rfc1123";
  /** Seconds since 1970-01-01 UTC. */
  public static final String UNIX_EPOCH = "epoch";
  /** Milliseconds since 1970-01-01 UTC. */
  public static final String MILLIS_FORMAT = "millis";
  /** The default text form of the type. */
  public static final String DEFAULT_FORMAT = "default";

  public static final String LITERAL = TYPED_LITERAL;
  public static final String TYPED_LITERAL_FORMAT = TYPED_LITERAL;
  public static final String FORMAT_SQL = TYPED_LITERAL;
  public static final String LONG_LITERAL = TYPED_LITERAL;
  public static final String LITERAL_NULL_FORMATTING = TYPED_LITERAL;
  public static final String HEX_LITERAL_FORMATTING = TYPED_LITERAL;
  public static final String QUOTED_LITERAL_FORMAT = QUOTED_LITERAL;
  public static final String FORMAT_QUOTED = QUOTED_LITERAL;
  public static final String NULL_TEXT = QUOTED_LITERAL;
  public static final String KEYWORD_NULL_FORMATTING = QUOTED_LITERAL;
  public static final String BASE64_LITERAL_FORMATTING = QUOTED_LITERAL;
  public static final String EMPTY_TEXT = UNQUOTED_FORMAT;
  public static final String EMPTY_NULL_FORMATTING = UNQUOTED_FORMAT;
  public static final String FORMAT_DEFAULT = DEFAULT_FORMAT;
  public static final String FORMAT_MILLIS = MILLIS_FORMAT;

  private static final Map<String, String> NAMED_FORMATS = new HashMap<String, String>();

  static
  {
    for (String name : new String[] { TYPED_LITERAL, QUOTED_LITERAL, UNQUOTED_FORMAT, ISO8601,
      ISO8601_ZONE, RFC1123, UNIX_EPOCH, MILLIS_FORMAT, DEFAULT_FORMAT })
    {
      NAMED_FORMATS.put(name, name);
    }
  }

  /**
   * The shared instance of a named formatting (names match ignoring case), else the text itself,
   * a pattern of the field's own. Null stays null.
   */
  public static String internFormat(String formatting)
  {
    if (formatting == null)
      return null;
    String named = NAMED_FORMATS.get(formatting.trim().toLowerCase(Locale.ROOT));
    return named == null ? formatting : named;
  }

  public NativeType(TypeFactory<?> factory, TypeDefinition definition)
  {
    this.factory = factory;
    this.definition = definition;
    this.dataType = definition.dataType;
    this.baseType = definition.baseType;
    this.searchable = baseType.isSearchable();
    this.caseSensitive = baseType.isCaseSensitive();
    this.autoIncrement = baseType.isAutoIncrement();
    this.json = dataType == SqlType.JSON;
  }

  public int getNativeTypeId()
  {
    return definition.typeId;
  }

  /** The SQL name of the type. */
  public String getInternalNativeName()
  {
    return definition.internalNativeName;
  }

  /** The name the service gives the type. */
  public String getExternalNativeName()
  {
    return definition.externalNativeName;
  }

  public Converter<?, ?, ?> getAccessor()
  {
    return definition.accessor;
  }

  /** The remarks the type was defined with (a zephyr type keeps its definition there). */
  public String getProfileString()
  {
    return definition.getRemarks();
  }

  /** The type code of the SQL type, as SqlType numbers it. */
  public int getSqlType()
  {
    return dataType.getSqlType();
  }

  public int getJDBCType()
  {
    return dataType.getJdbcType();
  }

  public int getJavaType()
  {
    return dataType.getJavaType();
  }

  public SqlType getPxSqlType()
  {
    return dataType;
  }

  /** The engine's column type that holds values of this type. */
  public ColumnType getTypeTemplate()
  {
    return baseType;
  }

  public int getJDBCPrecision()
  {
    return baseType.getJDBCPrecision();
  }

  public int getJDBCScale()
  {
    return baseType.getJDBCScale();
  }

  public int getScale()
  {
    return getJDBCScale();
  }

  /**
   * How a column of the type is sized: 1 by precision and scale (exact numbers), 2 by length
   * (character and binary strings), 0 not at all (the type fixes it).
   */
  public int getPrecisionSource()
  {
    if (dataType == SqlType.Decimal || dataType == SqlType.Numeric)
      return 1;
    if (dataType != SqlType.GUID && (baseType.isCharacterType() || baseType.isBinaryType() || baseType.isBitType()))
      return 2;
    return 0;
  }

  public boolean acceptsScale()
  {
    return getPrecisionSource() == 1;
  }

  /** Null where the type has no scale. */
  public Integer getMinScale()
  {
    return baseType.isNumberType() ? Integer.valueOf(0) : null;
  }

  /** Null where the type has no scale; an exact number may take as many digits as its precision. */
  public Integer getMaxScale()
  {
    if (!baseType.isNumberType())
      return null;
    return acceptsScale() ? Integer.valueOf(getJDBCPrecision()) : Integer.valueOf(0);
  }

  /** 2 for the binary floating point types, 10 for the other numbers, null for the rest. */
  public Integer getPrecisionRadix()
  {
    if (!baseType.isNumberType())
      return null;
    if (dataType == SqlType.Double || dataType == SqlType.Float || dataType == SqlType.Real)
      return Integer.valueOf(2);
    return Integer.valueOf(10);
  }

  /** The rank the factory gives the type, null when it gives none. */
  public Integer getRank()
  {
    return factory.ranks().get(getNativeTypeId());
  }

  public Boolean getUnsignedAttributes()
  {
    return Boolean.valueOf(baseType.isUnsigned());
  }

  public boolean isNullable()
  {
    return baseType.isNullable();
  }

  public boolean isAutoIncrement()
  {
    return autoIncrement;
  }

  public boolean isCaseSensitive()
  {
    return caseSensitive;
  }

  public boolean isString()
  {
    return baseType.isCharacterType();
  }

  public boolean isJSON()
  {
    return json;
  }

  public boolean isArray()
  {
    return false;
  }

  public boolean isHash()
  {
    return false;
  }

  public boolean isLongData()
  {
    return false;
  }

  /** Whether a value of the type that cannot be read is taken as null rather than an error. */
  public boolean isErrorIgnorable()
  {
    return false;
  }

  public String getFormatting()
  {
    return formatting;
  }

  public void setFormatting(String formatting)
  {
    this.formatting = internFormat(formatting);
  }

  /** The service's spelling of true: the part before '|' of a "yes|no" formatting, else "true". */
  public String getTrue()
  {
    int bar = formatting == null ? -1 : formatting.indexOf('|');
    return bar < 0 ? "true" : formatting.substring(0, bar);
  }

  /** The service's spelling of false: the part after '|' of a "yes|no" formatting, else "false". */
  public String getFalse()
  {
    int bar = formatting == null ? -1 : formatting.indexOf('|');
    return bar < 0 ? "false" : formatting.substring(bar + 1);
  }

  @Override
  public String toString()
  {
    return getInternalNativeName();
  }

  final TypeFactory<?> factory;
  final TypeDefinition definition;
  final SqlType dataType;
  final ColumnType baseType;
  protected boolean searchable;
  protected boolean caseSensitive;
  protected boolean autoIncrement;
  protected boolean json;
  private String formatting;
}
