package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ManagedContentType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ManagedContentType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="developerName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="managedContentNodeTypes" type="{http://soap.sforce.com/2006/04/metadata}ManagedContentNodeType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ManagedContentType",
        propOrder = {
                "description",
                "developerName",
                "managedContentNodeTypes",
                "masterLabel"
        })
public class ManagedContentType extends Metadata {

  // FIELD access binds these fields directly, so marshalling and unmarshalling bypass the getters
  // and setters. Each field name must stay identical to its entry in propOrder, and that list
  // fixes the order of these elements after the inherited Metadata content.
  protected String description;
  // Required only in the schema. The setter accepts null, and a null developerName is left out of
  // the output instead of being rejected here.
  @XmlElement(required = true)
  protected String developerName;
  // Stays null until the getter or unmarshalling fills it. An empty list writes no elements, just
  // as null does.
  protected List<ManagedContentNodeType> managedContentNodeTypes;
  @XmlElement(required = true)
  protected String masterLabel;

  /**
   * Gets the value of the description property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getDescription() {
    return description;
  }

  /**
   * Sets the value of the description property.
   *
   * @param value allowed object is {@link String }
   *
   */
  public void setDescription(String value) {
    this.description = value;
  }

  /**
   * Gets the value of the developerName property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getDeveloperName() {
    return developerName;
  }

  /**
   * Sets the value of the developerName property.
   *
   * @param value allowed object is {@link String }
   *
   */
  public void setDeveloperName(String value) {
    this.developerName = value;
  }

  /**
   * Gets the value of the managedContentNodeTypes property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the managedContentNodeTypes property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getManagedContentNodeTypes().add(newItem);
   * </pre>
   *
   *
   * <p>Objects of the following type(s) are allowed in the list {@link ManagedContentNodeType }
   */
  public List<ManagedContentNodeType> getManagedContentNodeTypes() {
    // Lazy creation means callers never receive null and can add to the list directly. There is no
    // setter, so replacing the contents means clearing and refilling this same list.
    if (managedContentNodeTypes == null) {
      managedContentNodeTypes = new ArrayList<ManagedContentNodeType>();
    }
    return this.managedContentNodeTypes;
  }

  /**
   * Gets the value of the masterLabel property.
   *
   * @return possible object is {@link String }
   *
   */
  public String getMasterLabel() {
    return masterLabel;
  }

  /**
   * Sets the value of the masterLabel property.
   *
   * @param value allowed object is {@link String }
   *
   */
  public void setMasterLabel(String value) {
    this.masterLabel = value;
  }

}
