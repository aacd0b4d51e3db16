/*
 * Declares the constants shared by the adapter's type code. Each native type has an integer id, a
 * type name and an upper-case SOAP name, and size limits follow for the factory to use when it
 * builds the types. SfType and SfTypeFactory implement this interface so they can use the
 * constants unqualified, and SfType's switches are keyed on the ids. The ids run from 0 to 29 with
 * no gaps or repeats, so a new type needs a free id and, where it needs non-default settings,
 * cases in SfType.initialize.
 */
package com.ellefen.jdbc.sforce.adapter;

public interface SfTypes {
  /**
   * Id 0 is the unknown type; it matches no case in SfType's switches and so takes every default
   * branch.
   */
  public static final int UNKNOWN_TYPE_ID = 0;
  public static final String UNKNOWN_TYPE_NAME = "unknown";
  public static final String UNKNOWN_SOAP_NAME = "UNKNOWN";
  //
  public static final int PICKLIST_TYPE_ID = 1;
  public static final String PICKLIST_TYPE_NAME = "picklist";
  public static final String PICKLIST_SOAP_NAME = "PICKLIST";
  //
  public static final int MULTIPICKLIST_TYPE_ID = 2;
  public static final String MULTIPICKLIST_TYPE_NAME = "multipicklist";
  /**
   * Here the SOAP name differs from the type name, as it also does for base64 (BINARY), boolean
   * (CHECKBOX), double (NUMBER), encryptedstring (ENCRYPTEDTEXT) and string (TEXT).
   */
  public static final String MULTIPICKLIST_SOAP_NAME = "MULTISELECTPICKLIST";
  //
  public static final int COMBOBOX_TYPE_ID = 3;
  public static final String COMBOBOX_TYPE_NAME = "combobox";
  public static final String COMBOBOX_SOAP_NAME = "COMBOBOX";
  //
  public static final int REFERENCE_TYPE_ID = 4;
  public static final String REFERENCE_TYPE_NAME = "reference";
  public static final String REFERENCE_SOAP_NAME = "REFERENCE";
  //
  public static final int BASE64_TYPE_ID = 5;
  public static final String BASE64_TYPE_NAME = "base64";
  public static final String BINARY_SOAP_NAME = "BINARY";
  //
  public static final int BOOLEAN_TYPE_ID = 6;
  public static final String BOOLEAN_TYPE_NAME = "boolean";
  public static final String CHECKBOX_SOAP_NAME = "CHECKBOX";
  //
  public static final int CURRENCY_TYPE_ID = 7;
  public static final String CURRENCY_TYPE_NAME = "currency";
  public static final String CURRENCY_SOAP_NAME = "CURRENCY";
  //
  public static final int TEXTAREA_TYPE_ID = 8;
  public static final String TEXTAREA_TYPE_NAME = "textarea";
  public static final String TEXTAREA_SOAP_NAME = "TEXTAREA";
  //
  public static final int INT_TYPE_ID = 9;
  public static final String INT_TYPE_NAME = "int";
  public static final String INT_SOAP_NAME = "INT";
  //
  public static final int DOUBLE_TYPE_ID = 10;
  public static final String DOUBLE_TYPE_NAME = "double";
  public static final String NUMBER_SOAP_NAME = "NUMBER";
  //
  public static final int PERCENT_TYPE_ID = 11;
  public static final String PERCENT_TYPE_NAME = "percent";
  public static final String PERCENT_SOAP_NAME = "PERCENT";
  //
  public static final int PHONE_TYPE_ID = 12;
  public static final String PHONE_TYPE_NAME = "phone";
  public static final String PHONE_SOAP_NAME = "PHONE";
  //
  public static final int ID_TYPE_ID = 13;
  public static final String ID_TYPE_NAME = "id";
  public static final String ID_SOAP_NAME = "ID";
  //
  public static final int DATE_TYPE_ID = 14;
  public static final String DATE_TYPE_NAME = "date";
  public static final String DATE_SOAP_NAME = "DATE";
  //
  public static final int TIME_TYPE_ID = 15;
  public static final String TIME_TYPE_NAME = "time";
  public static final String TIME_SOAP_NAME = "TIME";
  //
  public static final int DATETIME_TYPE_ID = 16;
  public static final String DATETIME_TYPE_NAME = "datetime";
  public static final String DATETIME_SOAP_NAME = "DATETIME";
  //
  public static final int URL_TYPE_ID = 17;
  public static final String URL_TYPE_NAME = "url";
  public static final String URL_SOAP_NAME = "URL";
  //
  public static final int EMAIL_TYPE_ID = 18;
  public static final String EMAIL_TYPE_NAME = "email";
  public static final String EMAIL_SOAP_NAME = "EMAIL";
  
  /**
   * Encrypted strings are limited to ENCRYPTED_LENGTH (175), shorter than the 255 default.
   */
  public static final int ENCRYPTED_TYPE_ID = 19;
  public static final String ENCRYPTED_TYPE_NAME = "encryptedstring";
  public static final String ENCRYPTED_SOAP_NAME = "ENCRYPTEDTEXT";
  //
  public static final int DATACATEGORY_TYPE_ID = 20;
  public static final String DATACATEGORY_TYPE_NAME = "datacategorygroupreference";
  public static final String DATACATEGORY_SOAP_NAME = "DATACATEGORYGROUPREFERENCE";
  //
  public static final int LOCATION_TYPE_ID = 21;
  public static final String LOCATION_TYPE_NAME = "location";
  public static final String LOCATION_SOAP_NAME = "LOCATION";
  //
  public static final int STRING_TYPE_ID = 22;
  public static final String STRING_TYPE_NAME = "string";
  public static final String TEXT_SOAP_NAME = "TEXT";
  //
  public static final int HTML_TYPE_ID = 23;
  public static final String HTML_TYPE_NAME = "html";
  public static final String HTML_SOAP_NAME = "HTML";
  //
  public static final int LONGTEXTAREA_TYPE_ID = 24;
  public static final String LONGTEXTAREA_TYPE_NAME = "longtextarea";
  public static final String LONGTEXTAREA_SOAP_NAME = "LONGTEXTAREA";
  //
  public static final int AUTONUMBER_TYPE_ID = 25;
  public static final String AUTONUMBER_TYPE_NAME = "autonumber";
  public static final String AUTONUMBER_SOAP_NAME = "AUTONUMBER";
  //
  public static final int CURRENCY_DOUBLE_TYPE_ID = 26;
  public static final String CURRENCY_DOUBLE_TYPE_NAME = "currencyDouble";
  public static final String CURRENCY_DOUBLE_SOAP_NAME = "CURRENCYDOUBLE";
  //
  public static final int PERCENT_DOUBLE_TYPE_ID = 27;
  public static final String PERCENT_DOUBLE_TYPE_NAME = "percentDouble";
  public static final String PERCENT_DOUBLE_SOAP_NAME = "PERCENTDOUBLE";
  //
  public static final int NUMBER_DECIMAL_TYPE_ID = 28;
  public static final String NUMBER_DECIMAL_TYPE_NAME = "numberDecimal";
  public static final String NUMBER_DECIMAL_SOAP_NAME = "NUMBERDECIMAL";
  //
  public static final int ANY_TYPE_TYPE_ID = 29;
  public static final String ANY_TYPE_TYPE_NAME = "anyType";
  public static final String ANY_TYPE_SOAP_NAME = "ANYTYPE";
  //
  public static final String BIGINT_SQL_NAME = "BIGINT";
  //
  public static final int ID_FIELD_LENGTH = 18;
  public static final int REFERENCE_FIELD_LENGTH = 18;
  public static final int DEFAULT_STRING_LENGTH = 255;
  public static final int ENCRYPTED_LENGTH = 175;
  /**
   * 131072 is 128 × 1024; it caps long text area and html values.
   */
  public static final int LONG_TEXT_LENGTH = 131072;
  public static final int TEXT_BUFFER_LENGTH = 256;
  public static final int PHONE_LENGTH = 40;
  /**
   * 5242880 is 5 × 1024 × 1024; it is the maximum length for base64 values.
   */
  public static final int BINARY_MAX_LENGTH = 5242880;
  /**
   * Precision for int values, passed to newInteger.
   */
  public static final int INT_PRECISION = 9;
  public static final String TO_LABEL_TOKEN = "TOLABEL";
}
