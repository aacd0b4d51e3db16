package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MlIntentUtterance", propOrder = { "language", "utterance" })
public class MlIntentUtterance
{
  
  // The language is optional and may be null, while the utterance is required by the schema.
  @XmlSchemaType(name = "string")
  protected Language language;
  // setUtterance takes null without a check, so an unset utterance reaches marshalling as null.
  @XmlElement(required = true)
  protected String utterance;
  
  /**
   * Get the 'language' element value. 
   * 
   * @return value
   */
  public Language getLanguage()
  {
    return language;
  }
  
  /**
   * Set the 'language' element value.
   * 
   * @param language
   */
  public void setLanguage(Language language)
  {
    this.language = language;
  }
  
  /**
   * Get the 'utterance' element value. 
   * 
   * @return value
   */
  public String getUtterance()
  {
    return utterance;
  }
  
  /**
   * Set the 'utterance' element value.
   * 
   * @param utterance
   */
  public void setUtterance(String utterance)
  {
    this.utterance = utterance;
  }
  
}
