/*
 * Lists the fault codes that ApiFault's exceptionCode element can be read as, each constant bound
 * to identical XML text.
 */
package com.sforce.soap.partner.fault;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ExceptionCode.
 * 
 */
@XmlType(name = "ExceptionCode")
@XmlEnum
public enum ExceptionCode {

    @XmlEnumValue("INVALID_LOGIN")
    INVALID_LOGIN,
    @XmlEnumValue("INVALID_SESSION_ID")
    INVALID_SESSION_ID,
    @XmlEnumValue("QUERY_TIMEOUT")
    QUERY_TIMEOUT;

}
