package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MlSlotClassValue", propOrder = { "synonymGroup", "synonymGroups", "value" })
public class MlSlotClassValue
{
  
  // A single synonymGroup and a synonymGroups list exist side by side, and both are marshalled.
  // propOrder puts the single one first.
  protected SynonymGroup synonymGroup;
  protected List<SynonymGroup> synonymGroups;
  // Required in the schema. setValue does not check for null.
  @XmlElement(required = true)
  protected String value;
  
  /**
   * Get the 'synonymGroup' element value. 
   * 
   * @return value
   */
  public SynonymGroup getSynonymGroup()
  {
    return synonymGroup;
  }
  
  /**
   * Set the 'synonymGroup' element value.
   * 
   * @param synonymGroup
   */
  public void setSynonymGroup(SynonymGroup synonymGroup)
  {
    this.synonymGroup = synonymGroup;
  }
  
  /**
   * Gets the value of the synonymGroups property.
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the synonymGroups property.
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getSynonymGroups().add(newItem);
   * </pre>
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link SynonymGroup }
   * 
   * @return
   */
  public List<SynonymGroup> getSynonymGroups()
  {
    if (synonymGroups == null)
    {
      // Never returns null. An empty list is created and stored on the first call.
      synonymGroups = new ArrayList<SynonymGroup>();
    }
    return this.synonymGroups;
  }
  
  /**
   * Get the 'value' element value. 
   * 
   * @return value
   */
  public String getValue()
  {
    return value;
  }
  
  /**
   * Set the 'value' element value.
   * 
   * @param value
   */
  public void setValue(String value)
  {
    this.value = value;
  }
  
}
