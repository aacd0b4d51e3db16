package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AppMenuType.
 * 
 */
@XmlType(name = "AppMenuType")
@XmlEnum
public enum AppMenuType {

}
