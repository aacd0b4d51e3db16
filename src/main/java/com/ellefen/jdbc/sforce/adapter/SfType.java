/*
 * Describes one native field type for the JDBC layer. SfTypeFactory builds each SfType from a
 * TypeDefinition, and the constructor at once runs initialize, which reads getNativeTypeId().
 * Three switches over that id set the metadata-API FieldType, whether a default value needs a
 * custom length, and the JDBC traits: precision, scale range, create parameters, filter mask, row
 * and reference id flags, and the update and generation flags. The getters only return fields, so
 * they report values fixed when the object is constructed.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.type.NativeType;
import com.ellefen.sforce.phoenix.api.type.TypeDefinition;
import com.sforce.soap._2006._04.metadata.FieldType;

public class SfType extends NativeType implements SfTypes {
  /**
   * Create-parameter string for text types, whose size is given as a single length.
   */
  static final String LENGTH_PARAM = "LENGTH";
  /**
   * Create-parameter string for numeric types sized by precision and scale; both names are kept in
   * one comma-joined value.
   */
  static final String PRECISION_SCALE_PARAMS = "PRECISION,SCALE";
  
  private String createParams = null;
  private boolean generated = false;
  private boolean updateable = true;
  /**
   * -1 means not a key column; only the id type sets it, to 0.
   */
  private int primaryKeyOrdinal = -1;
  /**
   * Starts at 1023 and is replaced for the reference, boolean and id types; then bit 0x40 is
   * cleared for non-string types at the end of initialize.
   */
  private int filterable = 1023;
  private boolean refId = false;
  private boolean rowId = false;
  /**
   * Stays null for ids with no metadata-API field type, such as picklist, multipicklist,
   * reference, encrypted, location and any id not listed.
   */
  private FieldType soapType;
  private int precision = 0;
  /**
   * Both scale bounds stay null unless initialize sets them, which it does for the int,
   * decimal-like and datetime types.
   */
  private Integer minScale = null;
  private Integer maxScale = null;
  private boolean customLengthForDefault;
  
  public boolean isRowId()         { return rowId; }
  public boolean isRefId()         { return refId; }
  public String getCreateParams()  { return createParams; }
  public boolean isGenerated()     { return generated; }
  public boolean isUpdateable()    { return updateable; }
  public int getPrimaryKeyOrdinal(){ return primaryKeyOrdinal; }
  public int getFilterable()       { return filterable; }
  public FieldType getSOAPType()   { return soapType; }
  public boolean useCustomLengthForDefault() { return customLengthForDefault; }
  public int getPrecision() { return precision; }
  @Override
  public Integer getMinScale() { return minScale; }
  @Override
  public Integer getMaxScale() { return maxScale; }
  
  /**
   * Package-private, so instances come through SfTypeFactory.createType. initialize must follow
   * super because it reads getNativeTypeId and overwrites inherited flags that super has already
   * set.
   */
  SfType(SfTypeFactory tf, TypeDefinition def) {
    super(tf,def);
    initialize();
  }
  private void initialize() {
    // SOAP field type mapping
    switch (getNativeTypeId()) {
      case PICKLIST_TYPE_ID:        soapType = null;                              break;
      case MULTIPICKLIST_TYPE_ID:   soapType = null;                              break;
      case REFERENCE_TYPE_ID:       soapType = null;                              break;
      case BOOLEAN_TYPE_ID:         soapType = FieldType.CHECKBOX;                break;
      case CURRENCY_TYPE_ID:
      case CURRENCY_DOUBLE_TYPE_ID: soapType = FieldType.CURRENCY;                break;
      case TEXTAREA_TYPE_ID:        soapType = FieldType.TEXT_AREA;               break;
      case INT_TYPE_ID:             soapType = FieldType.NUMBER;                  break;
      case DOUBLE_TYPE_ID:
      case NUMBER_DECIMAL_TYPE_ID:  soapType = FieldType.NUMBER;                  break;
      case PERCENT_TYPE_ID:
      case PERCENT_DOUBLE_TYPE_ID:  soapType = FieldType.PERCENT;                 break;
      case PHONE_TYPE_ID:           soapType = FieldType.PHONE;                   break;
      case DATE_TYPE_ID:            soapType = FieldType.DATE;                    break;
      case DATETIME_TYPE_ID:        soapType = FieldType.DATE_TIME;               break;
      case URL_TYPE_ID:             soapType = FieldType.URL;                     break;
      case EMAIL_TYPE_ID:           soapType = FieldType.EMAIL;                   break;
      case ENCRYPTED_TYPE_ID:       soapType = null;                              break;
      case LOCATION_TYPE_ID:        soapType = null;                              break;
      case STRING_TYPE_ID:          soapType = FieldType.TEXT;                    break;
      case HTML_TYPE_ID:            soapType = FieldType.HTML;                    break;
      case LONGTEXTAREA_TYPE_ID:    soapType = FieldType.LONG_TEXT_AREA;          break;
      case AUTONUMBER_TYPE_ID:      soapType = FieldType.AUTO_NUMBER;             break;
      default:                      soapType = null;                              break;
    }
    // custom length for default values
    switch (getNativeTypeId()) {     
      // These ids get false; every id not listed, such as string, url, email, picklist or unknown,
      // falls to the default and gets true.
      case REFERENCE_TYPE_ID:
      case BASE64_TYPE_ID:
      case CURRENCY_TYPE_ID:
      case BOOLEAN_TYPE_ID:
      case TEXTAREA_TYPE_ID:
      case INT_TYPE_ID:
      case DOUBLE_TYPE_ID:
      case PERCENT_TYPE_ID:
      case PHONE_TYPE_ID:
      case ID_TYPE_ID:
      case DATE_TYPE_ID:
      case DATETIME_TYPE_ID:
      case TIME_TYPE_ID:
      case CURRENCY_DOUBLE_TYPE_ID:
      case PERCENT_DOUBLE_TYPE_ID:
      case NUMBER_DECIMAL_TYPE_ID:
        customLengthForDefault = false;
        break;
      default:
        customLengthForDefault = true;
        break;
    }
    // Starts from the overridable getJDBCPrecision, so double begins at 15 before the switch
    // raises it to 18. The switch also replaces it for the boolean, int, decimal-like, date, time
    // and datetime types.
    precision = getJDBCPrecision();
    switch (getNativeTypeId()) {
      case REFERENCE_TYPE_ID:       filterable = 899;
                                    refId = true;
                                    break;
      case ENCRYPTED_TYPE_ID:
      case STRING_TYPE_ID:
      case LONGTEXTAREA_TYPE_ID:
      case HTML_TYPE_ID:            createParams = LENGTH_PARAM;
                                    break;
      // searchable, caseSensitive and autoIncrement are inherited NativeType fields, overwritten
      // here per type.
      case BOOLEAN_TYPE_ID:         searchable = false;
                                    precision = 1;
                                    filterable = 771;
                                    break;
      case INT_TYPE_ID:             caseSensitive = false;
                                    autoIncrement = false;
                                    precision = 9;
                                    minScale = 0;
                                    maxScale = 0;
                                    break;
      case DOUBLE_TYPE_ID:
      case NUMBER_DECIMAL_TYPE_ID:  createParams = PRECISION_SCALE_PARAMS;
                                    caseSensitive = false;
                                    autoIncrement = false;
                                    precision = 18;
                                    minScale = 0;
                                    maxScale = 18;
                                    break;
      // Currency and percent, in both decimal and double form, get the same settings as double and
      // numberDecimal: precision 18 and scale 0 to 18.
      case CURRENCY_DOUBLE_TYPE_ID:
      case PERCENT_DOUBLE_TYPE_ID:
      case CURRENCY_TYPE_ID:
      case PERCENT_TYPE_ID:         createParams = PRECISION_SCALE_PARAMS;
                                    caseSensitive = false;
                                    autoIncrement = false;
                                    precision = 18;
                                    minScale = 0;
                                    maxScale = 18;
                                    break;
      // Only the id type becomes a row id and primary-key column (ordinal 0), and it is read-only.
      case ID_TYPE_ID:              searchable = false;
                                    updateable = false;
                                    primaryKeyOrdinal = 0;
                                    filterable = 899;
                                    rowId = true;
                                    break;
      case DATE_TYPE_ID:            precision = 10;
                                    break;
      case TIME_TYPE_ID:            precision = 8;
                                    break;
      case DATETIME_TYPE_ID:        precision = 19;
                                    minScale = 0;
                                    maxScale = 0;
                                    break;
      case AUTONUMBER_TYPE_ID:      searchable = false;
                                    updateable = false;
                                    generated = true;
                                    autoIncrement = true;
                                    break;           
      default:
                                    break;
    }
    // Runs after the switch so it also masks values set there. For example, a non-string type that
    // keeps 1023 ends with 1023 & ~0x40 = 959, while 899 and 771 already have that bit clear and
    // stay unchanged.
    if (!isString()) {
      filterable &= ~0x40; // this filter capability is kept for string types only
    }
  }
  /**
   * Reports 15 for double, and every other id uses the base value. Because initialize calls it
   * during construction, this override is already in effect there.
   */
  @Override
  public int getJDBCPrecision() {
    switch (getNativeTypeId()) {
      case DOUBLE_TYPE_ID:
        return 15; 
      default:
        return super.getJDBCPrecision();
    }
  }
}
