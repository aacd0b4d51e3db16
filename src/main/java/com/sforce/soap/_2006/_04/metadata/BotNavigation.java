package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Java class for BotNavigation complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="BotNavigation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="botNavigationLinks" type="{http://soap.sforce.com/2006/04/metadata}BotNavigationLink" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="type" type="{http://soap.sforce.com/2006/04/metadata}BotNavigationType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BotNavigation", propOrder = {"botNavigationLinks", "type"})
public class BotNavigation {

  // Null until getBotNavigationLinks() first runs. There is no setter, so the list is filled only
  // through that getter or by unmarshalling. A null list and an empty list both give no
  // botNavigationLinks elements.
  protected List<BotNavigationLink> botNavigationLinks;
  // Required by the schema and written as its xs:string literal. This class does not reject a null
  // value.
  @XmlElement(required = true)
  @XmlSchemaType(name = "string")
  protected BotNavigationType type;

  /**
   * Gets the value of the botNavigationLinks property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the botNavigationLinks property.
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getBotNavigationLinks().add(newItem);
   * </pre>
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link BotNavigationLink }
   */
  public List<BotNavigationLink> getBotNavigationLinks() {
    // Created lazily so callers never see null. To replace the contents, call clear() and addAll()
    // on the returned list.
    if (botNavigationLinks == null) {
      botNavigationLinks = new ArrayList<BotNavigationLink>();
    }
    return botNavigationLinks;
  }

  /**
   * Gets the value of the type property.
   *
   * @return possible object is {@link BotNavigationType }
   */
  public BotNavigationType getType() {
    return type;
  }

  /**
   * Sets the value of the type property.
   *
   * @param value allowed object is {@link BotNavigationType }
   */
  public void setType(BotNavigationType value) {
    type = value;
  }

}
