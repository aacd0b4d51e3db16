package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields directly, and propOrder must name all seven fields in this exact order. A
 * field added without a propOrder entry makes JAXB context creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MktDataModelFieldAttributes", propOrder = { "definitionCreationType", "invalidMergeActionType", "isDynamicLookup", "keyQualifierName", "primaryIndexOrder", "refAttrDeveloperName", "usageTag" })
public class MktDataModelFieldAttributes
{
  
  @XmlSchemaType(name = "string")
  protected DefinitionCreationType definitionCreationType;
  // Like the other enum fields here, it is written as its XML text. Null omits the element.
  @XmlSchemaType(name = "string")
  protected InvalidMergeActionType invalidMergeActionType;
  protected Boolean isDynamicLookup;
  protected String keyQualifierName;
  // Null means absent. Callers unboxing it must check for null first.
  protected Integer primaryIndexOrder;
  protected String refAttrDeveloperName;
  // Only the constants of MktDataModelFieldUsageTag fit here, None or KeyQualifier. The UsageTag
  // type used by MktDataLakeFieldAttributes does not.
  @XmlSchemaType(name = "string")
  protected MktDataModelFieldUsageTag usageTag;
  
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
   * Get the 'invalidMergeActionType' element value. 
   * 
   * @return value
   */
  public InvalidMergeActionType getInvalidMergeActionType()
  {
    return invalidMergeActionType;
  }
  
  /**
   * Set the 'invalidMergeActionType' element value.
   * 
   * @param invalidMergeActionType
   */
  public void setInvalidMergeActionType(InvalidMergeActionType invalidMergeActionType)
  {
    this.invalidMergeActionType = invalidMergeActionType;
  }
  
  /**
   * Get the 'isDynamicLookup' element value. 
   * 
   * @return value
   */
  public Boolean isIsDynamicLookup()
  {
    return isDynamicLookup;
  }
  
  /**
   * Set the 'isDynamicLookup' element value.
   * 
   * @param isDynamicLookup
   */
  public void setIsDynamicLookup(Boolean isDynamicLookup)
  {
    this.isDynamicLookup = isDynamicLookup;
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
   * Get the 'refAttrDeveloperName' element value. 
   * 
   * @return value
   */
  public String getRefAttrDeveloperName()
  {
    return refAttrDeveloperName;
  }
  
  /**
   * Set the 'refAttrDeveloperName' element value.
   * 
   * @param refAttrDeveloperName
   */
  public void setRefAttrDeveloperName(String refAttrDeveloperName)
  {
    this.refAttrDeveloperName = refAttrDeveloperName;
  }
  
  /**
   * Get the 'usageTag' element value. 
   * 
   * @return value
   */
  public MktDataModelFieldUsageTag getUsageTag()
  {
    return usageTag;
  }
  
  /**
   * Set the 'usageTag' element value.
   * 
   * @param usageTag
   */
  public void setUsageTag(MktDataModelFieldUsageTag usageTag)
  {
    this.usageTag = usageTag;
  }
  
}
