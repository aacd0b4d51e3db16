package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Field access applies here as well, so renaming a field renames its element and breaks propOrder.
 * No property in this type is marked required, so any of them may be null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MktDataModelAttributes", propOrder = { "creationType", "dataModelTaxonomy", "description", "isEnabled", "isSegmentable", "isUsedForMetrics", "objectCategory", "referenceEntityGroup", "referenceEntityName", "referenceEntitySubjectArea" })
public class MktDataModelAttributes
{
  
  // The element is named creationType, yet it holds the same DefinitionCreationType that the
  // field-attribute classes call definitionCreationType. Keep the name as is, because changing it
  // changes the XML.
  @XmlSchemaType(name = "string")
  protected DefinitionCreationType creationType;
  protected String dataModelTaxonomy;
  protected String description;
  // isEnabled, isSegmentable and isUsedForMetrics are Boolean objects. Null omits the element, and
  // a caller has to handle that apart from false.
  protected Boolean isEnabled;
  protected Boolean isSegmentable;
  protected Boolean isUsedForMetrics;
  protected String objectCategory;
  protected String referenceEntityGroup;
  protected String referenceEntityName;
  // This is the last entry in propOrder, so it is always written after referenceEntityName.
  protected String referenceEntitySubjectArea;
  
  /**
   * Get the 'creationType' element value. 
   * 
   * @return value
   */
  public DefinitionCreationType getCreationType()
  {
    return creationType;
  }
  
  /**
   * Set the 'creationType' element value.
   * 
   * @param creationType
   */
  public void setCreationType(DefinitionCreationType creationType)
  {
    this.creationType = creationType;
  }
  
  /**
   * Get the 'dataModelTaxonomy' element value. 
   * 
   * @return value
   */
  public String getDataModelTaxonomy()
  {
    return dataModelTaxonomy;
  }
  
  /**
   * Set the 'dataModelTaxonomy' element value.
   * 
   * @param dataModelTaxonomy
   */
  public void setDataModelTaxonomy(String dataModelTaxonomy)
  {
    this.dataModelTaxonomy = dataModelTaxonomy;
  }
  
  /**
   * Get the 'description' element value. 
   * 
   * @return value
   */
  public String getDescription()
  {
    return description;
  }
  
  /**
   * Set the 'description' element value.
   * 
   * @param description
   */
  public void setDescription(String description)
  {
    this.description = description;
  }
  
  /**
   * Get the 'isEnabled' element value. 
   * 
   * @return value
   */
  public Boolean isIsEnabled()
  {
    return isEnabled;
  }
  
  /**
   * Set the 'isEnabled' element value.
   * 
   * @param isEnabled
   */
  public void setIsEnabled(Boolean isEnabled)
  {
    this.isEnabled = isEnabled;
  }
  
  /**
   * Get the 'isSegmentable' element value. 
   * 
   * @return value
   */
  public Boolean isIsSegmentable()
  {
    return isSegmentable;
  }
  
  /**
   * Set the 'isSegmentable' element value.
   * 
   * @param isSegmentable
   */
  public void setIsSegmentable(Boolean isSegmentable)
  {
    this.isSegmentable = isSegmentable;
  }
  
  /**
   * Get the 'isUsedForMetrics' element value. 
   * 
   * @return value
   */
  public Boolean isIsUsedForMetrics()
  {
    return isUsedForMetrics;
  }
  
  /**
   * Set the 'isUsedForMetrics' element value.
   * 
   * @param isUsedForMetrics
   */
  public void setIsUsedForMetrics(Boolean isUsedForMetrics)
  {
    this.isUsedForMetrics = isUsedForMetrics;
  }
  
  /**
   * Get the 'objectCategory' element value. 
   * 
   * @return value
   */
  public String getObjectCategory()
  {
    return objectCategory;
  }
  
  /**
   * Set the 'objectCategory' element value.
   * 
   * @param objectCategory
   */
  public void setObjectCategory(String objectCategory)
  {
    this.objectCategory = objectCategory;
  }
  
  /**
   * Get the 'referenceEntityGroup' element value. 
   * 
   * @return value
   */
  public String getReferenceEntityGroup()
  {
    return referenceEntityGroup;
  }
  
  /**
   * Set the 'referenceEntityGroup' element value.
   * 
   * @param referenceEntityGroup
   */
  public void setReferenceEntityGroup(String referenceEntityGroup)
  {
    this.referenceEntityGroup = referenceEntityGroup;
  }
  
  /**
   * Get the 'referenceEntityName' element value. 
   * 
   * @return value
   */
  public String getReferenceEntityName()
  {
    return referenceEntityName;
  }
  
  /**
   * Set the 'referenceEntityName' element value.
   * 
   * @param referenceEntityName
   */
  public void setReferenceEntityName(String referenceEntityName)
  {
    this.referenceEntityName = referenceEntityName;
  }
  
  /**
   * Get the 'referenceEntitySubjectArea' element value. 
   * 
   * @return value
   */
  public String getReferenceEntitySubjectArea()
  {
    return referenceEntitySubjectArea;
  }
  
  /**
   * Set the 'referenceEntitySubjectArea' element value.
   * 
   * @param referenceEntitySubjectArea
   */
  public void setReferenceEntitySubjectArea(String referenceEntitySubjectArea)
  {
    this.referenceEntitySubjectArea = referenceEntitySubjectArea;
  }
  
}
