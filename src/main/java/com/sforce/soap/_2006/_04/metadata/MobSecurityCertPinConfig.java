package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Inherited Metadata properties come first. Of the fields here, certificateHash, domainName,
 * masterLabel, severityLevel and type are required.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MobSecurityCertPinConfig", propOrder = { "certificateHash", "domainName", "isEnabled", "isProtected", "isSubdomainIncluded", "masterLabel", "mobilePlatform", "mobileSecurityAssignment", "severityLevel", "type" })
public class MobSecurityCertPinConfig
  extends Metadata
{
  
  // Required strings are not checked by their setters, so null can still be stored.
  @XmlElement(required = true)
  protected String certificateHash;
  @XmlElement(required = true)
  protected String domainName;
  // A primitive boolean is always marshalled and is false when never set, so "unset" and "false"
  // look the same. isProtected, a Boolean, can be omitted instead.
  protected boolean isEnabled;
  protected Boolean isProtected;
  // Like isEnabled, this flag is always written and defaults to false.
  protected boolean isSubdomainIncluded;
  @XmlElement(required = true)
  protected String masterLabel;
  // The platform and mobileSecurityAssignment are optional and may be null.
  @XmlSchemaType(name = "string")
  protected MobileSecurityMobilePlatform mobilePlatform;
  protected String mobileSecurityAssignment;
  // severityLevel and type are required enums, each written as its XML text.
  @XmlElement(required = true)
  @XmlSchemaType(name = "string")
  protected MobileSecurityPolicySeverityLevel severityLevel;
  @XmlElement(required = true)
  @XmlSchemaType(name = "string")
  protected MobileSecurityCertPinType type;
  
  /**
   * Get the 'certificateHash' element value. 
   * 
   * @return value
   */
  public String getCertificateHash()
  {
    return certificateHash;
  }
  
  /**
   * Set the 'certificateHash' element value.
   * 
   * @param certificateHash
   */
  public void setCertificateHash(String certificateHash)
  {
    this.certificateHash = certificateHash;
  }
  
  /**
   * Get the 'domainName' element value. 
   * 
   * @return value
   */
  public String getDomainName()
  {
    return domainName;
  }
  
  /**
   * Set the 'domainName' element value.
   * 
   * @param domainName
   */
  public void setDomainName(String domainName)
  {
    this.domainName = domainName;
  }
  
  /**
   * Get the 'isEnabled' element value. 
   * 
   * @return value
   */
  public boolean isIsEnabled()
  {
    return isEnabled;
  }
  
  /**
   * Set the 'isEnabled' element value.
   * 
   * @param isEnabled
   */
  public void setIsEnabled(boolean isEnabled)
  {
    this.isEnabled = isEnabled;
  }
  
  /**
   * Get the 'isProtected' element value. 
   * 
   * @return value
   */
  public Boolean isIsProtected()
  {
    return isProtected;
  }
  
  /**
   * Set the 'isProtected' element value.
   * 
   * @param isProtected
   */
  public void setIsProtected(Boolean isProtected)
  {
    this.isProtected = isProtected;
  }
  
  /**
   * Get the 'isSubdomainIncluded' element value. 
   * 
   * @return value
   */
  public boolean isIsSubdomainIncluded()
  {
    return isSubdomainIncluded;
  }
  
  /**
   * Set the 'isSubdomainIncluded' element value.
   * 
   * @param isSubdomainIncluded
   */
  public void setIsSubdomainIncluded(boolean isSubdomainIncluded)
  {
    this.isSubdomainIncluded = isSubdomainIncluded;
  }
  
  /**
   * Get the 'masterLabel' element value. 
   * 
   * @return value
   */
  public String getMasterLabel()
  {
    return masterLabel;
  }
  
  /**
   * Set the 'masterLabel' element value.
   * 
   * @param masterLabel
   */
  public void setMasterLabel(String masterLabel)
  {
    this.masterLabel = masterLabel;
  }
  
  /**
   * Get the 'mobilePlatform' element value. 
   * 
   * @return value
   */
  public MobileSecurityMobilePlatform getMobilePlatform()
  {
    return mobilePlatform;
  }
  
  /**
   * Set the 'mobilePlatform' element value.
   * 
   * @param mobilePlatform
   */
  public void setMobilePlatform(MobileSecurityMobilePlatform mobilePlatform)
  {
    this.mobilePlatform = mobilePlatform;
  }
  
  /**
   * Get the 'mobileSecurityAssignment' element value. 
   * 
   * @return value
   */
  public String getMobileSecurityAssignment()
  {
    return mobileSecurityAssignment;
  }
  
  /**
   * Set the 'mobileSecurityAssignment' element value.
   * 
   * @param mobileSecurityAssignment
   */
  public void setMobileSecurityAssignment(String mobileSecurityAssignment)
  {
    this.mobileSecurityAssignment = mobileSecurityAssignment;
  }
  
  /**
   * Get the 'severityLevel' element value. 
   * 
   * @return value
   */
  public MobileSecurityPolicySeverityLevel getSeverityLevel()
  {
    return severityLevel;
  }
  
  /**
   * Set the 'severityLevel' element value.
   * 
   * @param severityLevel
   */
  public void setSeverityLevel(MobileSecurityPolicySeverityLevel severityLevel)
  {
    this.severityLevel = severityLevel;
  }
  
  /**
   * Get the 'type' element value. 
   * 
   * @return value
   */
  public MobileSecurityCertPinType getType()
  {
    return type;
  }
  
  /**
   * Set the 'type' element value.
   * 
   * @param type
   */
  public void setType(MobileSecurityCertPinType type)
  {
    this.type = type;
  }
  
}
