package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ListViewIsSoqlCompatible.
 * 
 */
@XmlType(name = "ListViewIsSoqlCompatible")
@XmlEnum
public enum ListViewIsSoqlCompatible {

}
