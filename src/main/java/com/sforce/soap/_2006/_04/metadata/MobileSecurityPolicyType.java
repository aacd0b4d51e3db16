/*
 * Defines the policy kinds a mobile security policy can carry and converts each kind to and from
 * the exact text used for it in XML. Each constant stores its schema string. The XML binding reads
 * and writes that string through the @XmlEnumValue annotations, while value() and fromValue() let
 * other code do the same conversion by hand. Matching is exact and case-sensitive, so text that
 * matches no constant fails instead of falling back to a default. MobileSecurityPolicy holds one
 * of these in its required type field.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for MobileSecurityPolicyType.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="MobileSecurityPolicyType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="JailbrokenDevice"/>
 *     &lt;enumeration value="MinimumOsVersion"/>
 *     &lt;enumeration value="MaximumOsVersion"/>
 *     &lt;enumeration value="MinimumSecurityPatchVersion"/>
 *     &lt;enumeration value="ManInMiddle"/>
 *     &lt;enumeration value="MinimumAppVersion"/>
 *     &lt;enumeration value="MininumAppVersion"/>
 *     &lt;enumeration value="MaximumAppVersion"/>
 *     &lt;enumeration value="DevicePasscode"/>
 *     &lt;enumeration value="BlockedDeviceList"/>
 *     &lt;enumeration value="BlockCustomKeyboard"/>
 *     &lt;enumeration value="BlockFileBackup"/>
 *     &lt;enumeration value="Block3dTouch"/>
 *     &lt;enumeration value="Screenshot"/>
 *     &lt;enumeration value="LogScreenshot"/>
 *     &lt;enumeration value="LogEmail"/>
 *     &lt;enumeration value="LogPhonecall"/>
 *     &lt;enumeration value="LogTextmessage"/>
 *     &lt;enumeration value="LogPolicyResult"/>
 *     &lt;enumeration value="BlockMicrophone"/>
 *     &lt;enumeration value="BlockCamera"/>
 *     &lt;enumeration value="MalwareDetection"/>
 *     &lt;enumeration value="DisableUrlCaching"/>
 *     &lt;enumeration value="MaxOffline"/>
 *     &lt;enumeration value="LogoutAfterRestart"/>
 *     &lt;enumeration value="LogoutOnBiometricChange"/>
 *     &lt;enumeration value="BlockOsSharing"/>
 *     &lt;enumeration value="BrowserUriScheme"/>
 *     &lt;enumeration value="CheckBiometric"/>
 *     &lt;enumeration value="BlockContacts"/>
 *     &lt;enumeration value="BlockCalendar"/>
 *     &lt;enumeration value="PhonecallUriScheme"/>
 *     &lt;enumeration value="AllowedDeviceList"/>
 *     &lt;enumeration value="LogCertPin"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MobileSecurityPolicyType")
@XmlEnum
public enum MobileSecurityPolicyType {

	@XmlEnumValue("JailbrokenDevice") JAILBROKEN_DEVICE("JailbrokenDevice"), @XmlEnumValue("MinimumOsVersion") MINIMUM_OS_VERSION("MinimumOsVersion"), @XmlEnumValue(
			"MaximumOsVersion") MAXIMUM_OS_VERSION("MaximumOsVersion"), @XmlEnumValue("MinimumSecurityPatchVersion") MINIMUM_SECURITY_PATCH_VERSION(
					"MinimumSecurityPatchVersion"), @XmlEnumValue("ManInMiddle") MAN_IN_MIDDLE("ManInMiddle"), @XmlEnumValue("MinimumAppVersion") MINIMUM_APP_VERSION(
							"MinimumAppVersion"), @XmlEnumValue("MininumAppVersion") MININUM_APP_VERSION("MininumAppVersion"), @XmlEnumValue(
									"MaximumAppVersion") MAXIMUM_APP_VERSION("MaximumAppVersion"), @XmlEnumValue("DevicePasscode") DEVICE_PASSCODE("DevicePasscode"), @XmlEnumValue(
											"BlockedDeviceList") BLOCKED_DEVICE_LIST(
													"BlockedDeviceList"), @XmlEnumValue("BlockCustomKeyboard") BLOCK_CUSTOM_KEYBOARD(
															"BlockCustomKeyboard"), @XmlEnumValue("BlockFileBackup") BLOCK_FILE_BACKUP(
																	"BlockFileBackup"), @XmlEnumValue("Block3dTouch") BLOCK_3_D_TOUCH("Block3dTouch"), @XmlEnumValue(
																			"Screenshot") SCREENSHOT("Screenshot"), @XmlEnumValue(
																					"LogScreenshot") LOG_SCREENSHOT("LogScreenshot"), @XmlEnumValue("LogEmail") LOG_EMAIL(
																							"LogEmail"), @XmlEnumValue("LogPhonecall") LOG_PHONECALL(
																									"LogPhonecall"), @XmlEnumValue("LogTextmessage") LOG_TEXTMESSAGE(
																											"LogTextmessage"), @XmlEnumValue("LogPolicyResult") LOG_POLICY_RESULT(
																													"LogPolicyResult"), @XmlEnumValue(
																															"BlockMicrophone") BLOCK_MICROPHONE(
																																	"BlockMicrophone"), @XmlEnumValue(
																																			"BlockCamera") BLOCK_CAMERA(
																																					"BlockCamera"), @XmlEnumValue(
																																							"MalwareDetection") MALWARE_DETECTION(
																																									"MalwareDetection"), @XmlEnumValue(
																																											"DisableUrlCaching") DISABLE_URL_CACHING(
																																													"DisableUrlCaching"), @XmlEnumValue(
																																															"MaxOffline") MAX_OFFLINE(
																																																	"MaxOffline"), @XmlEnumValue(
																																																			"LogoutAfterRestart") LOGOUT_AFTER_RESTART(
																																																					"LogoutAfterRestart"), @XmlEnumValue(
																																																							"LogoutOnBiometricChange") LOGOUT_ON_BIOMETRIC_CHANGE(
																																																									"LogoutOnBiometricChange"), @XmlEnumValue(
																																																											"BlockOsSharing") BLOCK_OS_SHARING(
																																																													"BlockOsSharing"), @XmlEnumValue(
																																																															"BrowserUriScheme") BROWSER_URI_SCHEME(
																																																																	"BrowserUriScheme"), @XmlEnumValue(
																																																																			"CheckBiometric") CHECK_BIOMETRIC(
																																																																					"CheckBiometric"), @XmlEnumValue(
																																																																							"BlockContacts") BLOCK_CONTACTS(
																																																																									"BlockContacts"), @XmlEnumValue(
																																																																											"BlockCalendar") BLOCK_CALENDAR(
																																																																													"BlockCalendar"), @XmlEnumValue(
																																																																															"PhonecallUriScheme") PHONECALL_URI_SCHEME(
																																																																																	"PhonecallUriScheme"), @XmlEnumValue(
																																																																																			"AllowedDeviceList") ALLOWED_DEVICE_LIST(
																																																																																					"AllowedDeviceList"), @XmlEnumValue(
																																																																																							"LogCertPin") LOG_CERT_PIN("LogCertPin");
	/**
	 * The schema text for this constant. It is set once at construction and is final, so the
	 * mapping cannot change after the enum is loaded.
	 */
	private final String value;

	/**
	 * Runs once for each constant while the enum class initialises, and stores v unchanged.
	 */
	MobileSecurityPolicyType(String v) {
		value = v;
	}

	/**
	 * Returns the exact schema text. For example, MAN_IN_MIDDLE gives "ManInMiddle", whereas
	 * name() would give the constant name.
	 */
	public String value() {
		return value;
	}

	/**
	 * Reverse of value(): scans the constants in declaration order and returns the first whose
	 * stored string equals v. For "LogCertPin" the loop walks every constant before matching the
	 * last one. "logcertpin" matches nothing because comparison is case-sensitive, and so does a
	 * null v; both end in the exception below.
	 */
	public static MobileSecurityPolicyType fromValue(String v) {
		// values() returns a new copy of the constants array on every call, so each lookup
		// allocates an array and searches it linearly.
		for (MobileSecurityPolicyType c : MobileSecurityPolicyType.values()) {
			// The constant's string is on the left of equals, so a null v simply fails to match
			// instead of throwing NullPointerException here.
			if (c.value.equals(v)) {
				return c;
			}
		}
		// Reached only when no constant matched. The exception message is the rejected input
		// itself, and it is null when v was null.
		throw new IllegalArgumentException(v);
	}

}
