/*
 * Binds the two XML strings Pattern and Value to Java constants; value() returns a constant's text
 * and fromValue() maps text back, throwing for anything else.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "MlSlotClassExtractionType")
@XmlEnum
public enum MlSlotClassExtractionType
{
  
  @XmlEnumValue("Pattern")
  PATTERN("Pattern"),
  @XmlEnumValue("Value")
  VALUE("Value");
  
  private final String value;
  
  /**
   * Creates the constant with the given XML value.
   * 
   */
  MlSlotClassExtractionType(String v)
  {
    value = v;
  }
  
  public String value()
  {
    return value;
  }
  
  public static MlSlotClassExtractionType fromValue(String v)
  {
    // values() returns a new array on each call, and the scan checks constants in declaration
    // order.
    for (MlSlotClassExtractionType c: MlSlotClassExtractionType.values())
    {
      // Exact, case-sensitive: fromValue("Pattern") returns PATTERN, while "pattern" or null falls
      // through to the exception.
      if (c.value.equals(v))
      {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }
  
}
