package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MediaAdSalesSettings complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="MediaAdSalesSettings"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="enableMediaAdSales" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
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
    name = "MediaAdSalesSettings",
    propOrder = {"enableMediaAdSales"})
public class MediaAdSalesSettings extends Metadata {

  // A wrapper Boolean keeps three states: null (element omitted), true and false. The single
  // propOrder entry must match this field name.
  protected Boolean enableMediaAdSales;

  /**
   * Gets the value of the enableMediaAdSales property.
   *
   * @return possible object is {@link Boolean }
   *
   */
  public Boolean isEnableMediaAdSales() {
    // Null when unset; check before unboxing into a boolean.
    return enableMediaAdSales;
  }

  /**
   * Sets the value of the enableMediaAdSales property.
   *
   * @param value allowed object is {@link Boolean }
   *
   */
  public void setEnableMediaAdSales(Boolean value) {
    this.enableMediaAdSales = value;
  }
}
