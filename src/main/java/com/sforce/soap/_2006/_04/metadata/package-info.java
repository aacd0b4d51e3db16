/**
 * Every element of this package is qualified with the namespace http://soap.sforce.com/2006/04/metadata.
 */
@com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchema(namespace = "http://soap.sforce.com/2006/04/metadata", elementFormDefault = com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.sforce.soap._2006._04.metadata;
