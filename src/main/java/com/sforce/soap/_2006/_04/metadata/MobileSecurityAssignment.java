package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Java class for MobileSecurityAssignment complex type
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MobileSecurityAssignment", propOrder = { "connectedApplication", "isProtected", "masterLabel", "profile" })
public class MobileSecurityAssignment extends Metadata {

	// Bound by field access, in propOrder order. Every field except masterLabel may be null, and a
	// null field is left out of the XML.
	protected String connectedApplication;
	protected Boolean isProtected;
	// Required by the schema, and the only element a caller must set on this type.
	@XmlElement(required = true)
	protected String masterLabel;
	protected String profile;

	/**
	 * Gets the value of the connectedApplication property.
	 * 
	 * @return possible object is String
	 */
	public String getConnectedApplication() {
		return connectedApplication;
	}

	/**
	 * Sets the value of the connectedApplication property.
	 * 
	 * @param value
	 *            allowed object is String
	 */
	public void setConnectedApplication(String value) {
		this.connectedApplication = value;
	}

	/**
	 * Gets the value of the isProtected property.
	 * 
	 * @return possible object is Boolean
	 */
	public Boolean isIsProtected() {
		// Named isIsProtected because the property is itself called isProtected and the is prefix
		// is added again. Returns null, not false, when the value was never set.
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
	 * Gets the value of the profile property.
	 * 
	 * @return possible object is String
	 */
	public String getProfile() {
		return profile;
	}

	/**
	 * Sets the value of the profile property.
	 * 
	 * @param value
	 *            allowed object is String
	 */
	public void setProfile(String value) {
		this.profile = value;
	}
}
