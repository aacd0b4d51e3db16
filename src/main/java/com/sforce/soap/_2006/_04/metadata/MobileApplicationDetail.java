package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Represents an application for managed mobile devices.
 * <p>
 * Java class for MobileApplicationDetail complex type
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MobileApplicationDetail", propOrder = { "applicationBinaryFile", "applicationBinaryFileName", "applicationBundleIdentifier", "applicationFileLength",
										 "applicationIconFile", "applicationIconFileName", "applicationInstallUrl", "devicePlatform", "deviceType", "minimumOsVersion",
										 "privateApp", "version" })
public class MobileApplicationDetail extends Metadata {

	// Fields are bound directly, and propOrder lists them by name, so renaming a field means
	// updating propOrder too, or JAXB rejects the class when it builds its context. This byte
	// array is written as xs:base64Binary. The setter keeps the caller's array itself, so later
	// changes to that array show up on the next marshal.
	protected byte[] applicationBinaryFile;
	protected String applicationBinaryFileName;
	protected String applicationBundleIdentifier;
	// Held apart from applicationBinaryFile. Nothing in this class derives it from the array
	// length, so the caller must keep the two in step. A null value leaves the element out.
	protected Integer applicationFileLength;
	// A plain String, unlike applicationBinaryFile, so JAXB writes whatever text it holds without
	// any Base64 handling.
	protected String applicationIconFile;
	protected String applicationIconFileName;
	protected String applicationInstallUrl;
	// Required by the schema, and written as the enum's string value rather than its Java constant
	// name.
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected DevicePlatformType devicePlatform;
	protected String deviceType;
	protected String minimumOsVersion;
	// Wrapper type: null omits the element, while false writes it explicitly.
	protected Boolean privateApp;
	// Required by the schema, like devicePlatform. Every other field here may be left null and is
	// then omitted.
	@XmlElement(required = true)
	protected String version;

	/**
	 * Gets the value of the applicationBinaryFile property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getApplicationBinaryFile() {
		return applicationBinaryFile;
	}

	/**
	 * Sets the value of the applicationBinaryFile property.
	 * 
	 * @param value
	 *            allowed object is byte[]
	 */
	public void setApplicationBinaryFile(byte[] value) {
		this.applicationBinaryFile = value;
	}

	/**
	 * Gets the value of the applicationBinaryFileName property.
	 * 
	 * @return possible object is String
	 */
	public String getApplicationBinaryFileName() {
		return applicationBinaryFileName;
	}

	/**
	 * Sets the value of the applicationBinaryFileName property.
	 * 
	 * @param value
	 *            allowed object is String
	 */
	public void setApplicationBinaryFileName(String value) {
		this.applicationBinaryFileName = value;
	}

	/**
	 * Gets the value of the applicationBundleIdentifier property.
	 * 
	 * @return possible object is String
	 */
	public String getApplicationBundleIdentifier() {
		return applicationBundleIdentifier;
	}

	/**
	 * Sets the value of the applicationBundleIdentifier property.
	 * 
	 * @param value
	 *            allowed object is String
	 */
	public void setApplicationBundleIdentifier(String value) {
		this.applicationBundleIdentifier = value;
	}

	/**
	 * Gets the value of the applicationFileLength property.
	 * 
	 * @return possible object is Integer
	 */
	public Integer getApplicationFileLength() {
		return applicationFileLength;
	}

	/**
	 * Sets the value of the applicationFileLength property.
	 * 
	 * @param value
	 *            allowed object is Integer
	 */
	public void setApplicationFileLength(Integer value) {
		this.applicationFileLength = value;
	}

	/**
	 * Gets the value of the applicationIconFile property.
	 * 
	 * @return possible object is String
	 */
	public String getApplicationIconFile() {
		return applicationIconFile;
	}

	/**
	 * Sets the value of the applicationIconFile property.
	 * 
	 * @param value
	 *            allowed object is String
	 */
	public void setApplicationIconFile(String value) {
		this.applicationIconFile = value;
	}

	/**
	 * Gets the value of the applicationIconFileName property.
	 * 
	 * @return possible object is String
	 */
	public String getApplicationIconFileName() {
		return applicationIconFileName;
	}

	/**
	 * Sets the value of the applicationIconFileName property.
	 * 
	 * @param value
	 *            allowed object is String
	 */
	public void setApplicationIconFileName(String value) {
		this.applicationIconFileName = value;
	}

	/**
	 * Gets the value of the applicationInstallUrl property.
	 * 
	 * @return possible object is String
	 */
	public String getApplicationInstallUrl() {
		return applicationInstallUrl;
	}

	/**
	 * Sets the value of the applicationInstallUrl property.
	 * 
	 * @param value
	 *            allowed object is String
	 */
	public void setApplicationInstallUrl(String value) {
		this.applicationInstallUrl = value;
	}

	/**
	 * Gets the value of the devicePlatform property.
	 * 
	 * @return possible object is DevicePlatformType
	 */
	public DevicePlatformType getDevicePlatform() {
		return devicePlatform;
	}

	/**
	 * Sets the value of the devicePlatform property.
	 * 
	 * @param value
	 *            allowed object is DevicePlatformType
	 */
	public void setDevicePlatform(DevicePlatformType value) {
		this.devicePlatform = value;
	}

	/**
	 * Gets the value of the deviceType property.
	 * 
	 * @return possible object is String
	 */
	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * Sets the value of the deviceType property.
	 * 
	 * @param value
	 *            allowed object is String
	 */
	public void setDeviceType(String value) {
		this.deviceType = value;
	}

	/**
	 * Gets the value of the minimumOsVersion property.
	 * 
	 * @return possible object is String
	 */
	public String getMinimumOsVersion() {
		return minimumOsVersion;
	}

	/**
	 * Sets the value of the minimumOsVersion property.
	 * 
	 * @param value
	 *            allowed object is String
	 */
	public void setMinimumOsVersion(String value) {
		this.minimumOsVersion = value;
	}

	/**
	 * Gets the value of the privateApp property.
	 * 
	 * @return possible object is Boolean
	 */
	public Boolean isPrivateApp() {
		// The return type is Boolean and the name has an is prefix. JavaBeans introspection only
		// treats is-methods as getters for primitive boolean, so bean tools may not list this
		// property. JAXB reads the field directly and is not affected.
		return privateApp;
	}

	/**
	 * Sets the value of the privateApp property.
	 * 
	 * @param value
	 *            allowed object is Boolean
	 */
	public void setPrivateApp(Boolean value) {
		this.privateApp = value;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return possible object is String
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *            allowed object is String
	 */
	public void setVersion(String value) {
		this.version = value;
	}
}
