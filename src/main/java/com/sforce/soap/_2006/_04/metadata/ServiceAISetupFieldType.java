/*
 * Lists the kinds of field mapping, with each XML string equal to the constant name. fromValue
 * uses valueOf, so an unknown string throws IllegalArgumentException and null throws
 * NullPointerException.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "ServiceAISetupFieldType")
@XmlEnum
public enum ServiceAISetupFieldType {

    CASE_DESC,
    CASE_SUBJ,
    ARTICLE_TITLE,
    ARTICLE_CONTENT,
    ARTICLE_SUMMARY,
    ARTICLE_ANSWER,
    ARTICLE_QUESTION;

    public String value() {
        return name();
    }

    public static ServiceAISetupFieldType fromValue(String v) {
        return valueOf(v);
    }

}
