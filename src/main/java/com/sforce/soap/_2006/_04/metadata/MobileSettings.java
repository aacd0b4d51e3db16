package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Represents org-wide settings for mobile apps and offline support.
 * <p>
 * Java class for MobileSettings complex type
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MobileSettings", propOrder = { "dashboardMobile", "enableImportContactFromDevice", "enableNewSalesforceMobileAppForTablet",
							"enableNewSalesforceMobileAppForTabletWideScreen", "enableOfflineDraftsEnabled", "enablePopulateNameManuallyInToday", "enableS1EncryptedStoragePref2",
							"enableS1OfflinePref" })
public class MobileSettings extends Metadata {

	// A nested complex type, written as a child element, and null leaves it out entirely. Fields
	// are bound directly and follow any inherited Metadata content, in propOrder order.
	protected DashboardMobileSettings dashboardMobile;
	// Every setting below is a Boolean wrapper, so each has three states: null omits the element,
	// while true and false are written out.
	protected Boolean enableImportContactFromDevice;
	protected Boolean enableNewSalesforceMobileAppForTablet;
	protected Boolean enableNewSalesforceMobileAppForTabletWideScreen;
	protected Boolean enableOfflineDraftsEnabled;
	protected Boolean enablePopulateNameManuallyInToday;
	// Field names match the schema element names as they stand. Field access takes the element
	// name from the field, so renaming a field changes the XML element it maps to.
	protected Boolean enableS1EncryptedStoragePref2;
	protected Boolean enableS1OfflinePref;

	/**
	 * Gets the value of the dashboardMobile property.
	 * 
	 * @return possible object is DashboardMobileSettings
	 */
	public DashboardMobileSettings getDashboardMobile() {
		return dashboardMobile;
	}

	/**
	 * Sets the value of the dashboardMobile property.
	 * 
	 * @param value
	 *            allowed object is DashboardMobileSettings
	 */
	public void setDashboardMobile(DashboardMobileSettings value) {
		// Stores the caller's object itself, so later changes to it are visible here.
		this.dashboardMobile = value;
	}

	/**
	 * Gets the value of the enableImportContactFromDevice property.
	 * 
	 * @return possible object is Boolean
	 */
	public Boolean isEnableImportContactFromDevice() {
		// May return null. Unboxing the result into a boolean without a check throws
		// NullPointerException.
		return enableImportContactFromDevice;
	}

	/**
	 * Sets the value of the enableImportContactFromDevice property.
	 * 
	 * @param value
	 *            allowed object is Boolean
	 */
	public void setEnableImportContactFromDevice(Boolean value) {
		this.enableImportContactFromDevice = value;
	}

	/**
	 * Gets the value of the enableNewSalesforceMobileAppForTablet property.
	 * 
	 * @return possible object is Boolean
	 */
	public Boolean isEnableNewSalesforceMobileAppForTablet() {
		// An is-prefixed method returning Boolean is not a getter to JavaBeans introspection. JAXB
		// binds the field directly and is not affected.
		return enableNewSalesforceMobileAppForTablet;
	}

	/**
	 * Sets the value of the enableNewSalesforceMobileAppForTablet property.
	 * 
	 * @param value
	 *            allowed object is Boolean
	 */
	public void setEnableNewSalesforceMobileAppForTablet(Boolean value) {
		this.enableNewSalesforceMobileAppForTablet = value;
	}

	/**
	 * Gets the value of the enableNewSalesforceMobileAppForTabletWideScreen property.
	 * 
	 * @return possible object is Boolean
	 */
	public Boolean isEnableNewSalesforceMobileAppForTabletWideScreen() {
		return enableNewSalesforceMobileAppForTabletWideScreen;
	}

	/**
	 * Sets the value of the enableNewSalesforceMobileAppForTabletWideScreen property.
	 * 
	 * @param value
	 *            allowed object is Boolean
	 */
	public void setEnableNewSalesforceMobileAppForTabletWideScreen(Boolean value) {
		this.enableNewSalesforceMobileAppForTabletWideScreen = value;
	}

	/**
	 * Gets the value of the enableOfflineDraftsEnabled property.
	 * 
	 * @return possible object is Boolean
	 */
	public Boolean isEnableOfflineDraftsEnabled() {
		return enableOfflineDraftsEnabled;
	}

	/**
	 * Sets the value of the enableOfflineDraftsEnabled property.
	 * 
	 * @param value
	 *            allowed object is Boolean
	 */
	public void setEnableOfflineDraftsEnabled(Boolean value) {
		this.enableOfflineDraftsEnabled = value;
	}

	/**
	 * Gets the value of the enablePopulateNameManuallyInToday property.
	 * 
	 * @return possible object is Boolean
	 */
	public Boolean isEnablePopulateNameManuallyInToday() {
		return enablePopulateNameManuallyInToday;
	}

	/**
	 * Sets the value of the enablePopulateNameManuallyInToday property.
	 * 
	 * @param value
	 *            allowed object is Boolean
	 */
	public void setEnablePopulateNameManuallyInToday(Boolean value) {
		this.enablePopulateNameManuallyInToday = value;
	}

	/**
	 * Gets the value of the enableS1EncryptedStoragePref2 property.
	 * 
	 * @return possible object is Boolean
	 */
	public Boolean isEnableS1EncryptedStoragePref2() {
		return enableS1EncryptedStoragePref2;
	}

	/**
	 * Sets the value of the enableS1EncryptedStoragePref2 property.
	 * 
	 * @param value
	 *            allowed object is Boolean
	 */
	public void setEnableS1EncryptedStoragePref2(Boolean value) {
		this.enableS1EncryptedStoragePref2 = value;
	}

	/**
	 * Gets the value of the enableS1OfflinePref property.
	 * 
	 * @return possible object is Boolean
	 */
	public Boolean isEnableS1OfflinePref() {
		return enableS1OfflinePref;
	}

	/**
	 * Sets the value of the enableS1OfflinePref property.
	 * 
	 * @param value
	 *            allowed object is Boolean
	 */
	public void setEnableS1OfflinePref(Boolean value) {
		this.enableS1OfflinePref = value;
	}
}
