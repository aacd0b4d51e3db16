package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for APIAccessLevel.
 * 
 */
@XmlType(name = "APIAccessLevel")
@XmlEnum
public enum APIAccessLevel {

}
