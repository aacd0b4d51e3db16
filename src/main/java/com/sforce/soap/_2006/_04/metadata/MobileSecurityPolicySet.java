package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Represents a security policy set for mobile devices.
 * <p>
 * Java class for MobileSecurityPolicySet complex type
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MobileSecurityPolicySet", propOrder = { "description", "isProtected", "masterLabel" })
public class MobileSecurityPolicySet extends Metadata {

	// Optional, and null leaves the element out. Fields are bound directly, in the order
	// description, isProtected, masterLabel given by propOrder.
	protected String description;
	protected Boolean isProtected;
	// Required by the schema, and the only field a caller must set on this type.
	@XmlElement(required = true)
	protected String masterLabel;

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value
	 *            allowed object is String
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Gets the value of the isProtected property.
	 * 
	 * @return possible object is Boolean
	 */
	public Boolean isIsProtected() {
		// Returns null, not false, when isProtected was never set.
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
}
