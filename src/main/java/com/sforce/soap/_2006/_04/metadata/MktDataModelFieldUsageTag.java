/*
 * Binds the two XML strings of a schema enumeration to Java constants; value() gives a constant's
 * text and fromValue() turns text back into a constant.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "MktDataModelFieldUsageTag")
@XmlEnum
public enum MktDataModelFieldUsageTag
{
  
  @XmlEnumValue("None")
  NONE("None"),
  @XmlEnumValue("KeyQualifier")
  KEY_QUALIFIER("KeyQualifier");
  
  private final String value;
  
  /**
   * Creates the constant with the given XML value.
   * 
   */
  MktDataModelFieldUsageTag(String v)
  {
    value = v;
  }
  
  public String value()
  {
    return value;
  }
  
  public static MktDataModelFieldUsageTag fromValue(String v)
  {
    for (MktDataModelFieldUsageTag c: MktDataModelFieldUsageTag.values())
    {
      // Exact, case-sensitive match: "none" or null finds nothing and throws below.
      if (c.value.equals(v))
      {
        return c;
      }
    }
    // The exception message is the rejected string itself.
    throw new IllegalArgumentException(v);
  }
  
}
