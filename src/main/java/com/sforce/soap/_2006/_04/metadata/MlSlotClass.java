package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Field access applies: field names are element names and must match propOrder. Only dataType,
 * developerName and label are required.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MlSlotClass", propOrder = { "dataType", "description", "developerName", "extractionRegex", "extractionType", "label", "mlSlotClassValues" })
public class MlSlotClass
{
  
  // A required enum, written as its XML text. The setter does not reject null.
  @XmlElement(required = true)
  @XmlSchemaType(name = "string")
  protected MlSlotClassDataType dataType;
  protected String description;
  @XmlElement(required = true)
  protected String developerName;
  // The regex and extractionType are set independently, and this class enforces no rule between
  // them.
  protected String extractionRegex;
  @XmlSchemaType(name = "string")
  protected MlSlotClassExtractionType extractionType;
  @XmlElement(required = true)
  protected String label;
  // The list stays null until getMlSlotClassValues is first called. It has no setter, so edit it
  // through the getter.
  protected List<MlSlotClassValue> mlSlotClassValues;
  
  /**
   * Get the 'dataType' element value. 
   * 
   * @return value
   */
  public MlSlotClassDataType getDataType()
  {
    return dataType;
  }
  
  /**
   * Set the 'dataType' element value.
   * 
   * @param dataType
   */
  public void setDataType(MlSlotClassDataType dataType)
  {
    this.dataType = dataType;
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
   * Get the 'developerName' element value. 
   * 
   * @return value
   */
  public String getDeveloperName()
  {
    return developerName;
  }
  
  /**
   * Set the 'developerName' element value.
   * 
   * @param developerName
   */
  public void setDeveloperName(String developerName)
  {
    this.developerName = developerName;
  }
  
  /**
   * Get the 'extractionRegex' element value. 
   * 
   * @return value
   */
  public String getExtractionRegex()
  {
    return extractionRegex;
  }
  
  /**
   * Set the 'extractionRegex' element value.
   * 
   * @param extractionRegex
   */
  public void setExtractionRegex(String extractionRegex)
  {
    this.extractionRegex = extractionRegex;
  }
  
  /**
   * Get the 'extractionType' element value. 
   * 
   * @return value
   */
  public MlSlotClassExtractionType getExtractionType()
  {
    return extractionType;
  }
  
  /**
   * Set the 'extractionType' element value.
   * 
   * @param extractionType
   */
  public void setExtractionType(MlSlotClassExtractionType extractionType)
  {
    this.extractionType = extractionType;
  }
  
  /**
   * Get the 'label' element value. 
   * 
   * @return value
   */
  public String getLabel()
  {
    return label;
  }
  
  /**
   * Set the 'label' element value.
   * 
   * @param label
   */
  public void setLabel(String label)
  {
    this.label = label;
  }
  
  /**
   * Gets the value of the mlSlotClassValues property.
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the mlSlotClassValues property.
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getMlSlotClassValues().add(newItem);
   * </pre>
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link MlSlotClassValue }
   * 
   * @return
   */
  public List<MlSlotClassValue> getMlSlotClassValues()
  {
    if (mlSlotClassValues == null)
    {
      // Created once and kept, so every caller sees and modifies the same list.
      mlSlotClassValues = new ArrayList<MlSlotClassValue>();
    }
    return this.mlSlotClassValues;
  }
  
}
