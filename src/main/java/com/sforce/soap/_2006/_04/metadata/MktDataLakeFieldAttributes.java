package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * JAXB reads and writes these fields directly, not through the getters. Each field name is
 * therefore its XML element name, and it must stay listed in propOrder. propOrder also fixes the
 * order in which the elements are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MktDataLakeFieldAttributes", propOrder = { "dateFormat", "definitionCreationType", "externalName", "isEventDate", "isInternalOrganization", "isRecordModified", "keyQualifierName", "mktDatalakeSrcKeyQualifier", "primaryIndexOrder", "usageTag" })
public class MktDataLakeFieldAttributes
{
  
  // Every property here is a reference type with no required flag. A null value leaves its element
  // out of the XML instead of sending a default.
  protected String dateFormat;
  // The enum is declared as xs:string in the schema, so its constant travels as plain element
  // text.
  @XmlSchemaType(name = "string")
  protected DefinitionCreationType definitionCreationType;
  protected String externalName;
  protected Boolean isEventDate;
  protected Boolean isInternalOrganization;
  protected Boolean isRecordModified;
  protected String keyQualifierName;
  protected String mktDatalakeSrcKeyQualifier;
  // This is an Integer, not an int, so an absent order stays null. Unboxing it into an int without
  // a null check throws NullPointerException.
  protected Integer primaryIndexOrder;
  // This field is of type UsageTag. The field of the same name in MktDataModelFieldAttributes uses
  // MktDataModelFieldUsageTag instead, so the two are not interchangeable.
  @XmlSchemaType(name = "string")
  protected UsageTag usageTag;
  
  /**
   * Get the 'dateFormat' element value. 
   * 
   * @return value
   */
  public String getDateFormat()
  {
    return dateFormat;
  }
  
  /**
   * Set the 'dateFormat' element value.
   * 
   * @param dateFormat
   */
  public void setDateFormat(String dateFormat)
  {
    this.dateFormat = dateFormat;
  }
  
  /**
   * Get the 'definitionCreationType' element value. 
   * 
   * @return value
   */
  public DefinitionCreationType getDefinitionCreationType()
  {
    return definitionCreationType;
  }
  
  /**
   * Set the 'definitionCreationType' element value.
   * 
   * @param definitionCreationType
   */
  public void setDefinitionCreationType(DefinitionCreationType definitionCreationType)
  {
    this.definitionCreationType = definitionCreationType;
  }
  
  /**
   * Get the 'externalName' element value. 
   * 
   * @return value
   */
  public String getExternalName()
  {
    return externalName;
  }
  
  /**
   * Set the 'externalName' element value.
   * 
   * @param externalName
   */
  public void setExternalName(String externalName)
  {
    this.externalName = externalName;
  }
  
  /**
   * Get the 'isEventDate' element value. 
   * 
   * @return value
   */
  public Boolean isIsEventDate()
  {
    // Returns null when the element was absent, which callers must tell apart from false. The isIs
    // prefix follows the element name isEventDate. Field access means JAXB never calls this
    // getter.
    return isEventDate;
  }
  
  /**
   * Set the 'isEventDate' element value.
   * 
   * @param isEventDate
   */
  public void setIsEventDate(Boolean isEventDate)
  {
    this.isEventDate = isEventDate;
  }
  
  /**
   * Get the 'isInternalOrganization' element value. 
   * 
   * @return value
   */
  public Boolean isIsInternalOrganization()
  {
    return isInternalOrganization;
  }
  
  /**
   * Set the 'isInternalOrganization' element value.
   * 
   * @param isInternalOrganization
   */
  public void setIsInternalOrganization(Boolean isInternalOrganization)
  {
    this.isInternalOrganization = isInternalOrganization;
  }
  
  /**
   * Get the 'isRecordModified' element value. 
   * 
   * @return value
   */
  public Boolean isIsRecordModified()
  {
    return isRecordModified;
  }
  
  /**
   * Set the 'isRecordModified' element value.
   * 
   * @param isRecordModified
   */
  public void setIsRecordModified(Boolean isRecordModified)
  {
    this.isRecordModified = isRecordModified;
  }
  
  /**
   * Get the 'keyQualifierName' element value. 
   * 
   * @return value
   */
  public String getKeyQualifierName()
  {
    return keyQualifierName;
  }
  
  /**
   * Set the 'keyQualifierName' element value.
   * 
   * @param keyQualifierName
   */
  public void setKeyQualifierName(String keyQualifierName)
  {
    this.keyQualifierName = keyQualifierName;
  }
  
  /**
   * Get the 'mktDatalakeSrcKeyQualifier' element value. 
   * 
   * @return value
   */
  public String getMktDatalakeSrcKeyQualifier()
  {
    return mktDatalakeSrcKeyQualifier;
  }
  
  /**
   * Set the 'mktDatalakeSrcKeyQualifier' element value.
   * 
   * @param mktDatalakeSrcKeyQualifier
   */
  public void setMktDatalakeSrcKeyQualifier(String mktDatalakeSrcKeyQualifier)
  {
    this.mktDatalakeSrcKeyQualifier = mktDatalakeSrcKeyQualifier;
  }
  
  /**
   * Get the 'primaryIndexOrder' element value. 
   * 
   * @return value
   */
  public Integer getPrimaryIndexOrder()
  {
    return primaryIndexOrder;
  }
  
  /**
   * Set the 'primaryIndexOrder' element value.
   * 
   * @param primaryIndexOrder
   */
  public void setPrimaryIndexOrder(Integer primaryIndexOrder)
  {
    this.primaryIndexOrder = primaryIndexOrder;
  }
  
  /**
   * Get the 'usageTag' element value. 
   * 
   * @return value
   */
  public UsageTag getUsageTag()
  {
    return usageTag;
  }
  
  /**
   * Set the 'usageTag' element value.
   * 
   * @param usageTag
   */
  public void setUsageTag(UsageTag usageTag)
  {
    this.usageTag = usageTag;
  }
  
}
