/*
 * Binds the schema's DeploymentStatus string type to a Java enum for JAXB, with one constant.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DeploymentStatus.
 * 
 */
@XmlType(name = "DeploymentStatus")
@XmlEnum
public enum DeploymentStatus {

    /**
     * The XML text must read exactly "Deployed", case included, while the Java name is uppercase.
     */
    @XmlEnumValue("Deployed")
    DEPLOYED;

}
