/*
 * Holds a single required string element, relatedMlIntent, in an XML binding type with a plain
 * getter and setter.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes the binding read and write the field directly, not through the getter and
 * setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MlRelatedIntent", propOrder = { "relatedMlIntent" })
public class MlRelatedIntent
{
  
  // Required applies to the XML schema; the setter below stores whatever it gets, null included.
  @XmlElement(required = true)
  protected String relatedMlIntent;
  
  /**
   * Get the 'relatedMlIntent' element value. 
   * 
   * @return value
   */
  public String getRelatedMlIntent()
  {
    return relatedMlIntent;
  }
  
  /**
   * Set the 'relatedMlIntent' element value.
   * 
   * @param relatedMlIntent
   */
  public void setRelatedMlIntent(String relatedMlIntent)
  {
    this.relatedMlIntent = relatedMlIntent;
  }
  
}
