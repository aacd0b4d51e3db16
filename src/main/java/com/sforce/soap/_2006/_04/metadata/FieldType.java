/*
 * Binds each FieldType XML token to a Java constant for JAXB, where the string in each
 * XmlEnumValue, not the constant name, is what is read and written, and the type has no methods of
 * its own.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FieldType.
 * 
 */
@XmlType(name = "FieldType")
@XmlEnum
public enum FieldType {

    /**
     * Renaming a constant leaves the XML form unchanged, while editing an annotation string
     * changes it; for example DATE_TIME is written as DateTime.
     */
    @XmlEnumValue("AutoNumber")
    AUTO_NUMBER,
    @XmlEnumValue("Checkbox")
    CHECKBOX,
    @XmlEnumValue("Currency")
    CURRENCY,
    @XmlEnumValue("Date")
    DATE,
    @XmlEnumValue("DateTime")
    DATE_TIME,
    @XmlEnumValue("Email")
    EMAIL,
    @XmlEnumValue("EncryptedText")
    ENCRYPTED_TEXT,
    @XmlEnumValue("Html")
    HTML,
    @XmlEnumValue("LongTextArea")
    LONG_TEXT_AREA,
    @XmlEnumValue("Lookup")
    LOOKUP,
    @XmlEnumValue("MasterDetail")
    MASTER_DETAIL,
    @XmlEnumValue("Number")
    NUMBER,
    @XmlEnumValue("Percent")
    PERCENT,
    @XmlEnumValue("Phone")
    PHONE,
    @XmlEnumValue("Text")
    TEXT,
    @XmlEnumValue("TextArea")
    TEXT_AREA,
    @XmlEnumValue("Url")
    URL;

}
