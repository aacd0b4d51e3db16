package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for MobileSecurityMobilePlatform.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="MobileSecurityMobilePlatform">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Android"/>
 *     &lt;enumeration value="iOS"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MobileSecurityMobilePlatform")
@XmlEnum
public enum MobileSecurityMobilePlatform {

	/**
	 * The wire string differs from the constant name: I_OS is written as "iOS". The annotation and
	 * the constructor argument must stay identical.
	 */
	@XmlEnumValue("Android") ANDROID("Android"), @XmlEnumValue("iOS") I_OS("iOS");
	private final String value;

	MobileSecurityMobilePlatform(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matches the wire string, not name(), so fromValue("I_OS") throws IllegalArgumentException. A
	 * null argument also throws, because no constant holds a null value.
	 */
	public static MobileSecurityMobilePlatform fromValue(String v) {
		for (MobileSecurityMobilePlatform c : MobileSecurityMobilePlatform.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
