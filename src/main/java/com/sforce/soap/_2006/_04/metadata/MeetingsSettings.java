package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MeetingsSettings complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="MeetingsSettings"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="enableSalesforceMeetings" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableSalesforceMeetingsSyncCheck" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableZoomVideoConference" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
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
    name = "MeetingsSettings",
    propOrder = {"enableSalesforceMeetings", "enableSalesforceMeetingsSyncCheck", "enableZoomVideoConference"})
public class MeetingsSettings extends Metadata {

  // Each flag is an independent nullable Boolean. Null leaves that element out, so a partly filled
  // object writes only the flags that were set. Field names must match propOrder, which fixes
  // their output order.
  protected Boolean enableSalesforceMeetings;
  protected Boolean enableSalesforceMeetingsSyncCheck;
  protected Boolean enableZoomVideoConference;

  /**
   * Gets the value of the enableSalesforceMeetings property.
   *
   * @return possible object is {@link Boolean }
   *
   */
  public Boolean isEnableSalesforceMeetings() {
    // Null when unset or missing from the input; unboxing without a check throws
    // NullPointerException.
    return enableSalesforceMeetings;
  }

  /**
   * Sets the value of the enableSalesforceMeetings property.
   *
   * @param value allowed object is {@link Boolean }
   *
   */
  public void setEnableSalesforceMeetings(Boolean value) {
    // Passing null clears the flag from the output instead of writing false.
    this.enableSalesforceMeetings = value;
  }

  /**
   * Gets the value of the enableSalesforceMeetingsSyncCheck property.
   *
   * @return possible object is {@link Boolean }
   *
   */
  public Boolean isEnableSalesforceMeetingsSyncCheck() {
    return enableSalesforceMeetingsSyncCheck;
  }

  /**
   * Sets the value of the enableSalesforceMeetingsSyncCheck property.
   *
   * @param value allowed object is {@link Boolean }
   *
   */
  public void setEnableSalesforceMeetingsSyncCheck(Boolean value) {
    this.enableSalesforceMeetingsSyncCheck = value;
  }

  /**
   * Gets the value of the enableZoomVideoConference property.
   *
   * @return possible object is {@link Boolean }
   *
   */
  public Boolean isEnableZoomVideoConference() {
    return enableZoomVideoConference;
  }

  /**
   * Sets the value of the enableZoomVideoConference property.
   *
   * @param value allowed object is {@link Boolean }
   *
   */
  public void setEnableZoomVideoConference(Boolean value) {
    this.enableZoomVideoConference = value;
  }
}
