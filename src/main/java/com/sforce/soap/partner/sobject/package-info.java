/**
 * Every element of this package is qualified with the namespace urn:sobject.partner.soap.sforce.com.
 */
@com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchema(namespace = "urn:sobject.partner.soap.sforce.com", elementFormDefault = com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.sforce.soap.partner.sobject;
