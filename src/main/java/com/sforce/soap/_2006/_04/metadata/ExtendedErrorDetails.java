/*
 * Carries a required error code plus any further XML elements that come with it, all bound by
 * field.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAnyElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "ExtendedErrorDetails",
    propOrder = {"extendedErrorCode", "any"})
public class ExtendedErrorDetails {

  // Required in the schema mapping and written as an xs:string of the enum constant, but the
  // setter accepts null.
  @XmlElement(required = true)
  @XmlSchemaType(name = "string")
  protected ExtendedErrorCode extendedErrorCode;

  // With lax handling, a child element that matches a class known to the JAXB context is
  // unmarshalled into that class, and any other element is kept as a DOM element, so the list
  // holds entries of mixed types.
  @XmlAnyElement(lax = true)
  protected List<Object> any;

  public ExtendedErrorCode getExtendedErrorCode() {
    return extendedErrorCode;
  }

  public void setExtendedErrorCode(ExtendedErrorCode value) {
    this.extendedErrorCode = value;
  }

  // Created on the first call and returned as the stored list, so callers must check the type of
  // each entry before casting.
  public List<Object> getAny() {
    if (any == null) {
      any = new ArrayList<Object>();
    }
    return this.any;
  }
}
