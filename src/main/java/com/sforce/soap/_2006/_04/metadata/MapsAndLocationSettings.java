package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MapsAndLocationSettings complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="MapsAndLocationSettings"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="enableAddressAutoComplete" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableMapsAndLocation" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "MapsAndLocationSettings",
    propOrder = {"enableAddressAutoComplete", "enableMapsAndLocation"})
public class MapsAndLocationSettings extends Metadata {

  // Boolean rather than boolean, so null can mean the element is absent. A null flag is omitted
  // when written, which differs from an explicit false.
  protected Boolean enableAddressAutoComplete;
  protected Boolean enableMapsAndLocation;

  /**
   * Gets the value of the enableAddressAutoComplete property.
   *
   * @return possible object is {@link Boolean }
   *
   */
  public Boolean isEnableAddressAutoComplete() {
    // Returns null when the element was absent. Unboxing straight into a boolean then throws
    // NullPointerException.
    return enableAddressAutoComplete;
  }

  /**
   * Sets the value of the enableAddressAutoComplete property.
   *
   * @param value allowed object is {@link Boolean }
   *
   */
  public void setEnableAddressAutoComplete(Boolean value) {
    this.enableAddressAutoComplete = value;
  }

  /**
   * Gets the value of the enableMapsAndLocation property.
   *
   * @return possible object is {@link Boolean }
   *
   */
  public Boolean isEnableMapsAndLocation() {
    return enableMapsAndLocation;
  }

  /**
   * Sets the value of the enableMapsAndLocation property.
   *
   * @param value allowed object is {@link Boolean }
   *
   */
  public void setEnableMapsAndLocation(Boolean value) {
    // Accepts null, which removes the element from the output rather than writing false.
    this.enableMapsAndLocation = value;
  }
}
