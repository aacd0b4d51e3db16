/*
 * Holds one ready-made SfType for each id declared in SfTypes. Each is built through a base
 * TypeFactory helper (newVarChar, newDecimal, newDouble and others) from its id, type name, SOAP
 * name and value accessor, plus collation and maximum length for text. createType turns a
 * TypeDefinition into an SfType, and that is where SfType.initialize applies its per-id settings.
 * DEFAULT_FACTORY is the shared instance, and creating it runs the field initializers below in
 * declaration order.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.type.CollationRegistry;
import com.ellefen.sforce.phoenix.api.type.TypeFactory;
import com.ellefen.sforce.phoenix.api.type.TypeDefinition;

public class SfTypeFactory extends TypeFactory<SfType> implements SfTypes {
  /**
   * Boolean has its own accessor. The text-like types below share SfAccessorString.INSTANCE and
   * unicodeCollation(), and differ only in id, names and maximum length.
   */
  public final SfType booleanType       = newBoolean(BOOLEAN_TYPE_ID, BOOLEAN_TYPE_NAME,
      CHECKBOX_SOAP_NAME,        SfAccessorBoolean.INSTANCE, null);
  public final SfType stringType        = newVarChar(STRING_TYPE_ID, STRING_TYPE_NAME,
      TEXT_SOAP_NAME,            SfAccessorString.INSTANCE, CollationRegistry.unicodeCollation(), DEFAULT_STRING_LENGTH, null);
  public final SfType textareaType      = newVarChar(TEXTAREA_TYPE_ID, TEXTAREA_TYPE_NAME,
      TEXTAREA_SOAP_NAME,        SfAccessorString.INSTANCE, CollationRegistry.unicodeCollation(), DEFAULT_STRING_LENGTH, null);
  /**
   * Id and reference values are capped at ID_FIELD_LENGTH and REFERENCE_FIELD_LENGTH, both 18.
   */
  public final SfType idType            = newVarChar(ID_TYPE_ID, ID_TYPE_NAME,
      ID_SOAP_NAME,              SfAccessorString.INSTANCE, CollationRegistry.unicodeCollation(), ID_FIELD_LENGTH, null);
  public final SfType referenceType     = newVarChar(REFERENCE_TYPE_ID, REFERENCE_TYPE_NAME,
      REFERENCE_SOAP_NAME,       SfAccessorString.INSTANCE, CollationRegistry.unicodeCollation(), REFERENCE_FIELD_LENGTH, null);
  /**
   * The lengths for autonumber (30), email (80) and multipicklist (4099) are written inline rather
   * than taken from SfTypes.
   */
  public final SfType autonumberType    = newVarChar(AUTONUMBER_TYPE_ID, AUTONUMBER_TYPE_NAME,
      AUTONUMBER_SOAP_NAME,      SfAccessorString.INSTANCE, CollationRegistry.unicodeCollation(), 30, null);
  public final SfType urlType           = newVarChar(URL_TYPE_ID, URL_TYPE_NAME,
      URL_SOAP_NAME,             SfAccessorString.INSTANCE, CollationRegistry.unicodeCollation(), DEFAULT_STRING_LENGTH, null);
  public final SfType emailType         = newVarChar(EMAIL_TYPE_ID, EMAIL_TYPE_NAME,
      EMAIL_SOAP_NAME,           SfAccessorString.INSTANCE, CollationRegistry.unicodeCollation(), 80, null);
  public final SfType phoneType         = newVarChar(PHONE_TYPE_ID, PHONE_TYPE_NAME,
      PHONE_SOAP_NAME,           SfAccessorString.INSTANCE, CollationRegistry.unicodeCollation(), PHONE_LENGTH, null);
  public final SfType encryptedStringType= newVarChar(ENCRYPTED_TYPE_ID, ENCRYPTED_TYPE_NAME,
      ENCRYPTED_SOAP_NAME,       SfAccessorString.INSTANCE, CollationRegistry.unicodeCollation(), ENCRYPTED_LENGTH, null);
  public final SfType picklistType      = newVarChar(PICKLIST_TYPE_ID, PICKLIST_TYPE_NAME,
      PICKLIST_SOAP_NAME,        SfAccessorString.INSTANCE, CollationRegistry.unicodeCollation(), DEFAULT_STRING_LENGTH, null);
  public final SfType multiPicklistType = newVarChar(MULTIPICKLIST_TYPE_ID, MULTIPICKLIST_TYPE_NAME,
      MULTIPICKLIST_SOAP_NAME,   SfAccessorString.INSTANCE, CollationRegistry.unicodeCollation(), 4099, null);
  /**
   * anyType, combobox, data category, location and unknown are all plain varchars of
   * DEFAULT_STRING_LENGTH (255).
   */
  public final SfType anyType           = newVarChar(ANY_TYPE_TYPE_ID, ANY_TYPE_TYPE_NAME,
      ANY_TYPE_SOAP_NAME,        SfAccessorString.INSTANCE, CollationRegistry.unicodeCollation(), DEFAULT_STRING_LENGTH, null);
  public final SfType comboboxType      = newVarChar(COMBOBOX_TYPE_ID, COMBOBOX_TYPE_NAME,
      COMBOBOX_SOAP_NAME,        SfAccessorString.INSTANCE, CollationRegistry.unicodeCollation(), DEFAULT_STRING_LENGTH, null);
  public final SfType dataCategoryGroupReferenceType = newVarChar(DATACATEGORY_TYPE_ID, DATACATEGORY_TYPE_NAME,
      DATACATEGORY_SOAP_NAME,    SfAccessorString.INSTANCE, CollationRegistry.unicodeCollation(), DEFAULT_STRING_LENGTH, null);
  public final SfType locationType      = newVarChar(LOCATION_TYPE_ID, LOCATION_TYPE_NAME,
      LOCATION_SOAP_NAME,        SfAccessorString.INSTANCE, CollationRegistry.unicodeCollation(), DEFAULT_STRING_LENGTH, null);
  /**
   * INT_PRECISION is 9, the same value SfType.initialize assigns to the int type's precision.
   */
  public final SfType intType           = newInteger(INT_TYPE_ID, INT_TYPE_NAME,
      INT_SOAP_NAME,             SfAccessorInteger.INSTANCE, INT_PRECISION, null);
  public final SfType dateType          = newDate(DATE_TYPE_ID, DATE_TYPE_NAME,
      DATE_SOAP_NAME,            SfAccessorDate.INSTANCE, null);
  public final SfType dateTimeType      = newTimestamp(DATETIME_TYPE_ID, DATETIME_TYPE_NAME,
      DATETIME_SOAP_NAME,        SfAccessorTimestamp.instance, 0, null);
  public final SfType timeType          = newTime(TIME_TYPE_ID, TIME_TYPE_NAME,
      TIME_SOAP_NAME,            SfAccessorTime.instance, 0, null);
  /**
   * Binary values are long varbinary limited to BINARY_MAX_LENGTH (5242880).
   */
  public final SfType base64Type        = newLongVarBinary(BASE64_TYPE_ID, BASE64_TYPE_NAME,
      BINARY_SOAP_NAME,          SfAccessorBytes.INSTANCE, BINARY_MAX_LENGTH, null);
  /**
   * Double is created without a precision argument; SfType.getJDBCPrecision reports 15 for it.
   */
  public final SfType doubleType        = newDouble(DOUBLE_TYPE_ID, DOUBLE_TYPE_NAME,
      NUMBER_SOAP_NAME,          SfAccessorDouble.INSTANCE, null);
  /**
   * Decimal, currency and percent are declared with precision 18 and scale 0, while
   * SfType.initialize gives them a scale range of 0 to 18.
   */
  public final SfType numberDecimalType = newDecimal(NUMBER_DECIMAL_TYPE_ID, NUMBER_DECIMAL_TYPE_NAME,
      NUMBER_DECIMAL_SOAP_NAME,  SfAccessorBigDecimal.INSTANCE, 18, 0, null);
  public final SfType currencyType      = newDecimal(CURRENCY_TYPE_ID, CURRENCY_TYPE_NAME,
      CURRENCY_SOAP_NAME,        SfAccessorBigDecimal.INSTANCE, 18, 0, null);
  public final SfType percentType       = newDecimal(PERCENT_TYPE_ID, PERCENT_TYPE_NAME,
      PERCENT_SOAP_NAME,         SfAccessorBigDecimal.INSTANCE, 18, 0, null);
  /**
   * The double variants of currency and percent read values through the double accessor but keep
   * their own ids, so SfType still maps them to the CURRENCY and PERCENT field types.
   */
  public final SfType currencyDoubleType = newDouble(CURRENCY_DOUBLE_TYPE_ID, CURRENCY_DOUBLE_TYPE_NAME,
      CURRENCY_DOUBLE_SOAP_NAME,    SfAccessorDouble.INSTANCE, null);
  public final SfType percentDoubleType  = newDouble(PERCENT_DOUBLE_TYPE_ID, PERCENT_DOUBLE_TYPE_NAME,
      PERCENT_DOUBLE_SOAP_NAME,     SfAccessorDouble.INSTANCE, null);   
  /**
   * Long text area and html are long varchars capped at LONG_TEXT_LENGTH (131072).
   */
  public final SfType longTextAreaType  = newLongVarChar(LONGTEXTAREA_TYPE_ID, LONGTEXTAREA_TYPE_NAME,
      LONGTEXTAREA_SOAP_NAME,    SfAccessorString.INSTANCE, CollationRegistry.unicodeCollation(), LONG_TEXT_LENGTH, null);
  public final SfType htmlType          = newLongVarChar(HTML_TYPE_ID, HTML_TYPE_NAME,
      HTML_SOAP_NAME,            SfAccessorString.INSTANCE, CollationRegistry.unicodeCollation(), LONG_TEXT_LENGTH, null);
  /**
   * Type for UNKNOWN_TYPE_ID, stored as a 255-character varchar.
   */
  public final SfType unknownType       = newVarChar(UNKNOWN_TYPE_ID, UNKNOWN_TYPE_NAME,
      UNKNOWN_SOAP_NAME,         SfAccessorString.INSTANCE, CollationRegistry.unicodeCollation(), DEFAULT_STRING_LENGTH, null);

  /**
   * Returns an SfType for the given definition, passing this factory along, so SfType's
   * constructor and initialize run for every type built this way.
   */
  @Override
  public SfType createType(TypeDefinition t) {
    return new SfType(this, t);
  }
  // the shared factory instance
  public static final SfTypeFactory DEFAULT_FACTORY = new SfTypeFactory();
}
