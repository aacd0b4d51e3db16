package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.NativeMetaObject;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.metadata.MetaField;
import com.ellefen.sforce.phoenix.api.metadata.MetadataElement;
import com.ellefen.sforce.phoenix.api.metadata.MetadataNode;
import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.TypeFactory;
import com.ellefen.sforce.phoenix.api.zephyr.type.BaseTypeConverter;

import java.sql.Types;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class ZephyrFieldMetadata extends NativeField
{
  private String       path;
  private String       parameter;
  private String       property;         ///< For metadata from a definition file this is the definition property value. May be null.
  private String       exportName;
  private Map<String, String> extendedAttributes;

  /**
   * Ctor to create metadata for a generated table based on supplied object metadata.
   * @param object The object metadata that this field belongs to.
   * @param fieldName The name to use for the field.
   */
  protected ZephyrFieldMetadata(MetaObject object, String fieldName)
  {
    super(object, fieldName);
    TypeFactory factory = (TypeFactory)this.factory.getTypeFactory();
    ZephyrType type = (ZephyrType)factory.getTypeByExternalNativeName(fieldName);
    nativeType = type == null ? factory.getDefaultString(null) : type;
    hsqlType = nativeType.getTypeTemplate();
    extendedAttributes = null;
    setCreateable(object.canInsert());
    setUpdateable(object.canUpdate());
  }

  /**
   * Constructor for any metadata found in a metadata metadata file.
   * @param parent The parent that this field (path element) belongs to.
   * @param fieldName The name of the field - just the name after all the XML name space components.
   */
  public ZephyrFieldMetadata(MetadataNode parent, String fieldName)
  {
    super(parent, fieldName);
    TypeFactory factory = (TypeFactory)this.factory.getTypeFactory();
    // The lookup uses nativeTypeName from the super constructor, not fieldName. An unknown name
    // falls back to the default string type.
    ZephyrType type = (ZephyrType)factory.getTypeByExternalNativeName(nativeTypeName);
    nativeType = type == null ? factory.getDefaultString(null) : type;
    hsqlType = nativeType.getTypeTemplate();
    extendedAttributes = null;
    // Set updateable and createable based on parent.
    setCreateable(parent.getObject().canInsert());
    setUpdateable(parent.getObject().canUpdate());
  }

  /**
   * Copy constructor.
   * @param object The revised object that provided the original object.
   * @param field The original field.
   */
  public ZephyrFieldMetadata(NativeMetaObject object, ZephyrFieldMetadata field)
  {
    super(object, field);
    property = field.property;
    exportName = field.exportName;
    nativeType = field.nativeType;
    path = field.path;
    parameter = field.parameter;
    // The map is copied so changes to the copy's attributes do not reach the original.
    extendedAttributes = field.extendedAttributes == null ? null : new LinkedHashMap<String, String>(field.extendedAttributes);
    hsqlType = nativeType.getTypeTemplate();
  }

  @Override
  protected ZephyrFieldMetadata copyOf(Map<MetadataElement, String> mappings, boolean deep, int depth)
  {
    return (ZephyrFieldMetadata)copyOfImpl(new ZephyrFieldMetadata((NativeMetaObject)owner, this), mappings, deep, depth);
  }

  /**
   * Constructor for object metadata found in an internal table definition file.
   * @param object The object that this field belongs to.
   * @param name The name of the field.
   * @param property The property portion of the metadata, everything after the field name.
   */
  public ZephyrFieldMetadata(MetaObject object, String name, String property)
  {
    // The super constructor receives the external native type name, not the field name; the real
    // name is set by setName below. If the property does not match, this is null, and the
    // constructor throws just after.
    super(object, lookupExternalName((TypeFactory)object.getFactory().getTypeFactory(), property));
    this.property = property;
    Matcher matcher = definitionPattern.matcher(property.trim());
    if (!matcher.matches())
      throw new RuntimeException("Internal error in metadata definition for \"" + object.getName() + '.' + name + '=' + property + '"');
    setName(name);
    parameter = matcher.group(1) == null ? null : matcher.group(1).trim();
    String tmpPath = matcher.group(2).trim();
    // An empty path falls back to the field name.
    this.path = tmpPath.length() == 0 ? name : tmpPath;
    TypeFactory factory = (TypeFactory)this.factory.getTypeFactory();
    ZephyrType type = (ZephyrType)factory.getTypeByInternalNativeName(matcher.group(3).trim());
    if (type == null)
      type = (ZephyrType)factory.getDefaultString(null); // Fall back to the default string type.
    setFormatting(type.getFormatting());
    String flags = "";
    if (matcher.group(6) != null)
      flags = matcher.group(6).trim();
    // Flags are single letters tested with contains, so order and repeats don't matter and unknown
    // letters are ignored.
    setFromHttpContent(flags.contains("b"));
    setGenerated(flags.contains("c"));
    setDeleteFlag(flags.contains("d"));
    setEchoed(flags.contains("e"));
    setFromHttpHeader(flags.contains("h"));
    setErrorIgnorable(flags.contains("g"));
    setMandatory(flags.contains("m"));
    setNullable(!flags.contains("n"));
    // 0 marks a primary key column; -1 marks a column that is not part of the key.
    primaryKeyOrdinal = flags.contains("p") ? 0 : -1;
    // 'r' and generated ('c') block both update and insert, while 'o' blocks only update.
    setUpdateable(!flags.contains("r") && !isGenerated() && !flags.contains("o") && object.canUpdate());
    setCreateable(!flags.contains("r") && !isGenerated() && object.canInsert());
    // Flag 's' sets filterable to 0; otherwise it is 1023.
    filterable = flags.contains("s") ? 0 : 1023;
    setLastUpdated(flags.contains("t"));
    setUnique(flags.contains("u"));
    setRowId(flags.contains("w"));
    String tmpVal = null;
    if (matcher.group(7) != null)
      tmpVal = matcher.group(7).trim();
    // A value enclosed in backticks is the export name, anything else is the label.
    if (tmpVal == null || tmpVal.length() <= 2 || (tmpVal.charAt(0) != '`' || tmpVal.charAt(tmpVal.length() - 1) != '`'))
    {
      label = tmpVal;
      exportName = null;
    }
    else
      exportName = tmpVal.substring(1, tmpVal.length() - 1);

    String strPrecision = null;
    String strScale = null;
    if (matcher.group(4) != null)
      strPrecision = matcher.group(4).trim();
    if (matcher.group(5) != null)
      strScale = matcher.group(5).trim();
    int len = type.getLength();
    int prec = type.getJDBCPrecision();
    int scale = type.getJDBCScale();
    // A precision source of 3 ignores the declared precision. With 2, length follows precision;
    // otherwise only precision changes. Scale changes only when both precision and scale are
    // given, e.g. "DECIMAL(10.2)" gives precision 10 and scale 2. The pattern admits only digits,
    // but a digit string too long for an int throws NumberFormatException.
    if (strPrecision != null && type.getPrecisionSource() != 3)
    {
      int newPrecAndLen = 0;
      if (strPrecision.toUpperCase().equals("MAX"))
        newPrecAndLen = 16777215;
      else if (CoreUtils.isEmpty(strScale))
        newPrecAndLen = Integer.parseInt(strPrecision);
      else
      {
        newPrecAndLen = Integer.parseInt(strPrecision);
        scale = Integer.parseInt(strScale);
      }

      if (type.getPrecisionSource() == 2)
        len = prec = newPrecAndLen;
      else
        prec = newPrecAndLen;
    }
    this.length = len;
    precision = prec;
    this.scale = scale;
    // The type is replaced by a copy carrying the resolved precision and scale, so hsqlType must
    // be taken from it afterwards.
    nativeType = factory.copyType(type.getNativeTypeId(), type.getNativeTypeId(), (long)precision, this.scale, type.getProfile());
    hsqlType = nativeType.getTypeTemplate();
    extendedAttributes = parseExtendedAttributes(matcher.group(8));
  }

  public ZephyrType getZephyrType()
  {
    return (ZephyrType)nativeType;
  }

  public boolean isArray()
  {
    return nativeType.isArray();
  }

  private static String lookupExternalName(TypeFactory factory, String nativeProperty)
  {
    // Returns null when the property does not match the definition pattern.
    Matcher matcher = definitionPattern.matcher(nativeProperty.trim());
    if (!matcher.matches())
      return null;

    ZephyrType type = (ZephyrType)factory.getTypeByInternalNativeName(matcher.group(3).trim());
    return type == null ? ((ZephyrType)factory.getDefaultString(null)).getExternalNativeName() : type.getExternalNativeName();
  }

  private String serializeExtendedAttributes(Map<String, String> attributes)
  {
    // A null map and an empty map both give null, so isSame treats them as equal and no attribute
    // is written. Pairs keep insertion order, so the same pairs in a different order compare as
    // different. Keys or values containing ',' or '=' do not survive a later parse.
    if (attributes == null || attributes.size() == 0)
      return null;
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, String> entry : attributes.entrySet())
    {
      if (sb.length() > 0)
        sb.append(',');
      sb.append(entry.getKey()).append('=').append(entry.getValue());
    }

    return sb.toString();
  }

  private Map<String, String> parseExtendedAttributes(String attributeString)
  {
    // Parses comma separated key=value pairs; malformed pairs are skipped.
    if (attributeString == null)
      return null;

    // Group 8 starts with a comma, so the first part is empty and gets skipped. Pairs with no '=',
    // with an empty value, or with more than one '=' are dropped. An empty string yields an empty
    // map, not null.
    String[] parts = attributeString.trim().split(",");
    Map<String, String> pairs = new LinkedHashMap<String, String>();
    for (String part : parts)
    {
      String[] items = part.trim().split("=");
      if (items.length == 2)
        pairs.put(items[0], items[1]);
    }

    return pairs;
  }

  @Override
  protected void parseNativeAttributes(XMLStreamReader xmlr) throws XMLStreamException
  {
    exportName = xmlr.getAttributeValue("http://datadirect.com/cloud/native/zephyr", "exportName");
    path = xmlr.getAttributeValue("http://datadirect.com/cloud/native/zephyr", "path");
    parameter = xmlr.getAttributeValue("http://datadirect.com/cloud/native/zephyr", "parameter");
    setMandatory(getAttributeValue(xmlr, "http://datadirect.com/cloud/native/zephyr", "mandatory", false));
    setFromHttpContent(getAttributeValue(xmlr, "http://datadirect.com/cloud/native/zephyr", "content", false));
    setFromHttpHeader(getAttributeValue(xmlr, "http://datadirect.com/cloud/native/zephyr", "header", false));
    setErrorIgnorable(getAttributeValue(xmlr, "http://datadirect.com/cloud/native/zephyr", "ignorance", false));
    extendedAttributes = parseExtendedAttributes(xmlr.getAttributeValue("http://datadirect.com/cloud/native/zephyr", "extendedAttributes"));
    super.parseNativeAttributes(xmlr);
    // This runs after the base attributes are parsed. A character field with zero length takes the
    // type's JDBC precision as its length.
    int sqlType = nativeType.getSqlType();
    if (length == 0 && (sqlType == Types.CHAR || sqlType == Types.VARCHAR || sqlType == Types.LONGVARCHAR))
      length = nativeType.getJDBCPrecision();
  }

  @Override
  protected void persistNativeAttributes(XMLStreamWriter writer) throws XMLStreamException
  {
    writeStringAttribute(writer, "exportName", exportName);
    writeStringAttribute(writer, "path", path);
    writeStringAttribute(writer, "parameter", parameter);
    writeBooleanAttribute(writer, "mandatory", isMandatory());
    writeBooleanAttribute(writer, "content", fromHttpContent());
    writeBooleanAttribute(writer, "header", fromHttpHeader());
    writeBooleanAttribute(writer, "ignorance", canIgnoreError());
    writeStringAttribute(writer, "extendedAttributes", serializeExtendedAttributes(extendedAttributes));
    super.persistNativeAttributes(writer);
  }

  private void writeStringAttribute(XMLStreamWriter writer, String name, String value) throws XMLStreamException
  {
    // String attributes are only written out when not empty.
    if (!CoreUtils.isEmpty(value))
      writer.writeAttribute("z", "http://datadirect.com/cloud/native/zephyr", name, value);
  }

  private void writeBooleanAttribute(XMLStreamWriter writer, String name, boolean value) throws XMLStreamException
  {
    // Boolean attributes are always written out.
    writer.writeAttribute("z", "http://datadirect.com/cloud/native/zephyr", name, value ? "true" : "false");
  }

  @Override
  public boolean isSame(MetaField other)
  {
    if (!(other instanceof ZephyrFieldMetadata))
      return false;

    ZephyrFieldMetadata f = (ZephyrFieldMetadata)other;
    return super.isSame(other) && areObjectsEquivalent(exportName, f.exportName) && areObjectsEquivalent(path, f.path) &&
           areObjectsEquivalent(parameter, f.parameter) &&
           areObjectsEquivalent(serializeExtendedAttributes(extendedAttributes), serializeExtendedAttributes(f.extendedAttributes));
  }

  public BaseTypeConverter<?> getAccessor()
  {
    return (BaseTypeConverter<?>)nativeType.getAccessor();
  }

  /**
   * Return the formatted value.
   * @param value The object to be formatted
   * @param session The session used for the conversion.
   * @return The string representation for value.
   * @throws ApiException If the value cannot be converted.
   */
  public String formatValue(Object value, AbstractRestSession session) throws ApiException
  {
    // A null value is rendered as the literal text "null", not passed to the converter.
    String val = "null";
    if (value != null)
      val = ((BaseTypeConverter)nativeType.getAccessor()).toNativeValue(value, this, session).toString();
    return val;
  }

  public String getExportName()
  {
    return exportName;
  }

  /**
   * Return true if this is possibly large data.
   * @return true if the native type holds long data.
   */
  boolean isLongDataType()
  {
    return ((ZephyrType)nativeType).isLongData();
  }

  /**
   * Return the display label.
   * @return always null.
   */
  String getDisplayLabel()
  {
    return null;
  }

  public String getPath()
  {
    return path;
  }

  public String getParameter()
  {
    return parameter;
  }

  @Override
  public String toString()
  {
    return name + ' ' + nativeType;
  }

  public String getProperty()
  {
    return property;
  }

  public Map<String, String> getExtendedAttributes()
  {
    return extendedAttributes;
  }

  public String getExtendedAttribute(String attributeName)
  {
    return extendedAttributes == null ? null : extendedAttributes.get(attributeName);
  }

  /**
   * Groups: 1 parameter before '=', 2 path, 3 internal native type name, 4 precision (digits or
   * MAX), 5 scale after '.', 6 flags, 7 label or backticked export name, 8 extended attributes,
   * each with a leading comma. Example: "id=items,VARCHAR(50),pm,Id" gives parameter "id", path
   * "items", type VARCHAR, precision 50, flags "pm" and label "Id".
   */
  static final Pattern definitionPattern =
     Pattern.compile("(?:([^=,]+)(?:=))?([^,]*),([^,(]+)(?:\\((\\d+|MAX)(?:\\.(\\d+))?\\))?(?:,([^,]*)(?:(?:,)([^,]+))?)?((?:,[^=]+=[^,]+)*)"); // parameter=path,native type(precision.scale),flags,label or `export name`,extended attributes

  static class LabelValue
  {
    String value;
    String label;
  }

  @Override
  public NativeType getNativeType()
  {
    return getZephyrType();
  }
}
