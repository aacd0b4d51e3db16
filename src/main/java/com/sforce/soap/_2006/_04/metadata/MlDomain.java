package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Properties inherited from Metadata are marshalled before these four elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MlDomain", propOrder = { "description", "label", "mlIntents", "mlSlotClasses" })
public class MlDomain
  extends Metadata
{
  
  protected String description;
  // required=true only marks the element as mandatory in the schema. setLabel still accepts null.
  @XmlElement(required = true)
  protected String label;
  // Both lists stay null until first read, and they have no setter. Replace their contents through
  // the returned list.
  protected List<MlIntent> mlIntents;
  protected List<MlSlotClass> mlSlotClasses;
  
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
   * Gets the value of the mlIntents property.
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the mlIntents property.
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getMlIntents().add(newItem);
   * </pre>
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link MlIntent }
   * 
   * @return
   */
  public List<MlIntent> getMlIntents()
  {
    // Never returns null. The first call stores a new empty ArrayList, and every later call
    // returns that same instance.
    if (mlIntents == null)
    {
      mlIntents = new ArrayList<MlIntent>();
    }
    return this.mlIntents;
  }
  
  /**
   * Gets the value of the mlSlotClasses property.
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the mlSlotClasses property.
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getMlSlotClasses().add(newItem);
   * </pre>
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link MlSlotClass }
   * 
   * @return
   */
  public List<MlSlotClass> getMlSlotClasses()
  {
    if (mlSlotClasses == null)
    {
      mlSlotClasses = new ArrayList<MlSlotClass>();
    }
    return this.mlSlotClasses;
  }
  
}
