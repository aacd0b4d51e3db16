/*
 * Binds the schema's EncryptedFieldMaskType string type to a Java enum for JAXB, with one
 * constant.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EncryptedFieldMaskType.
 * 
 */
@XmlType(name = "EncryptedFieldMaskType")
@XmlEnum
public enum EncryptedFieldMaskType {

    /**
     * Maps the lowercase XML text "all" to ALL; the match is case-sensitive.
     */
    @XmlEnumValue("all")
    ALL;

}
