package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Represents a policy for security policy sets.
 * <p>
 * Java class for MobileSecurityPolicy complex type
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MobileSecurityPolicy", propOrder = { "effectiveDate", "isEnabled", "isProtected", "masterLabel", "mobilePlatform", "mobileSecurityAssignment",
										   "ruleValue", "ruleValueType", "severityLevel", "type" })
public class MobileSecurityPolicy extends Metadata {

	// Written as xs:dateTime. The setter keeps the caller's mutable calendar, so later changes to
	// it show up on the next marshal.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar effectiveDate;
	// Primitive, unlike the other flags. It can never be null, defaults to false and is always
	// written, so a policy whose flag was never set goes out disabled.
	protected boolean isEnabled;
	protected Boolean isProtected;
	@XmlElement(required = true)
	protected String masterLabel;
	// Optional, unlike the other three enums in this class, so null simply omits the element.
	@XmlSchemaType(name = "string")
	protected MobileSecurityMobilePlatform mobilePlatform;
	// Held as a plain String, not as a MobileSecurityAssignment object.
	protected String mobileSecurityAssignment;
	// Kept as text whatever ruleValueType says. Nothing in this class parses it or checks it
	// against that type.
	@XmlElement(required = true)
	protected String ruleValue;
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected MobileSecurityPolicyRuleValueType ruleValueType;
	// Written as its string value, so CRITICAL goes out as "Critical".
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected MobileSecurityPolicySeverityLevel severityLevel;
	// Required, together with masterLabel, ruleValue, ruleValueType and severityLevel.
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected MobileSecurityPolicyType type;

	/**
	 * Gets the value of the effectiveDate property.
	 * 
	 * @return possible object is XMLGregorianCalendar
	 */
	public XMLGregorianCalendar getEffectiveDate() {
		return effectiveDate;
	}

	/**
	 * Sets the value of the effectiveDate property.
	 * 
	 * @param value
	 *            allowed object is XMLGregorianCalendar
	 */
	public void setEffectiveDate(XMLGregorianCalendar value) {
		this.effectiveDate = value;
	}

	/**
	 * Gets the value of the isEnabled property.
	 * 
	 */
	public boolean isIsEnabled() {
		// Returns false both when the flag was set to false and when it was never set. The two
		// cases cannot be told apart.
		return isEnabled;
	}

	/**
	 * Sets the value of the isEnabled property.
	 * 
	 */
	public void setIsEnabled(boolean value) {
		this.isEnabled = value;
	}

	/**
	 * Gets the value of the isProtected property.
	 * 
	 * @return possible object is Boolean
	 */
	public Boolean isIsProtected() {
		// Returns null when the value was never set, unlike isIsEnabled.
		return isProtected;
	}

	/**
	 * Sets the value of the isProtected property.
	 * 
	 * @param value
	 *            allowed object is Boolean
	 */
	public void setIsProtected(Boolean value) {
		this.isProtected = value;
	}

	/**
	 * Gets the value of the masterLabel property.
	 * 
	 * @return possible object is String
	 */
	public String getMasterLabel() {
		return masterLabel;
	}

	/**
	 * Sets the value of the masterLabel property.
	 * 
	 * @param value
	 *            allowed object is String
	 */
	public void setMasterLabel(String value) {
		this.masterLabel = value;
	}

	/**
	 * Gets the value of the mobilePlatform property.
	 * 
	 * @return possible object is MobileSecurityMobilePlatform
	 */
	public MobileSecurityMobilePlatform getMobilePlatform() {
		return mobilePlatform;
	}

	/**
	 * Sets the value of the mobilePlatform property.
	 * 
	 * @param value
	 *            allowed object is MobileSecurityMobilePlatform
	 */
	public void setMobilePlatform(MobileSecurityMobilePlatform value) {
		this.mobilePlatform = value;
	}

	/**
	 * Gets the value of the mobileSecurityAssignment property.
	 * 
	 * @return possible object is String
	 */
	public String getMobileSecurityAssignment() {
		return mobileSecurityAssignment;
	}

	/**
	 * Sets the value of the mobileSecurityAssignment property.
	 * 
	 * @param value
	 *            allowed object is String
	 */
	public void setMobileSecurityAssignment(String value) {
		this.mobileSecurityAssignment = value;
	}

	/**
	 * Gets the value of the ruleValue property.
	 * 
	 * @return possible object is String
	 */
	public String getRuleValue() {
		return ruleValue;
	}

	/**
	 * Sets the value of the ruleValue property.
	 * 
	 * @param value
	 *            allowed object is String
	 */
	public void setRuleValue(String value) {
		this.ruleValue = value;
	}

	/**
	 * Gets the value of the ruleValueType property.
	 * 
	 * @return possible object is MobileSecurityPolicyRuleValueType
	 */
	public MobileSecurityPolicyRuleValueType getRuleValueType() {
		return ruleValueType;
	}

	/**
	 * Sets the value of the ruleValueType property.
	 * 
	 * @param value
	 *            allowed object is MobileSecurityPolicyRuleValueType
	 */
	public void setRuleValueType(MobileSecurityPolicyRuleValueType value) {
		this.ruleValueType = value;
	}

	/**
	 * Gets the value of the severityLevel property.
	 * 
	 * @return possible object is MobileSecurityPolicySeverityLevel
	 */
	public MobileSecurityPolicySeverityLevel getSeverityLevel() {
		return severityLevel;
	}

	/**
	 * Sets the value of the severityLevel property.
	 * 
	 * @param value
	 *            allowed object is MobileSecurityPolicySeverityLevel
	 */
	public void setSeverityLevel(MobileSecurityPolicySeverityLevel value) {
		this.severityLevel = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is MobileSecurityPolicyType
	 */
	public MobileSecurityPolicyType getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is MobileSecurityPolicyType
	 */
	public void setType(MobileSecurityPolicyType value) {
		this.type = value;
	}
}
