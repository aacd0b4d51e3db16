/*
 * Lists the setup statuses, with each XML string equal to the constant name, so value() and
 * fromValue go straight through name() and valueOf.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "ServiceAISetupDefStatus")
@XmlEnum
public enum ServiceAISetupDefStatus {

    FIELDS_SELECTED,
    TRAINING,
    READY_TO_ACTIVATE,
    SERVING,
    RETIRED,
    ARCHIVED,
    READY_FOR_REVIEW;

    public String value() {
        return name();
    }

    public static ServiceAISetupDefStatus fromValue(String v) {
        return valueOf(v);
    }

}
