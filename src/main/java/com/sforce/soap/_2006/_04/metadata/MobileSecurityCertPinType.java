package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for MobileSecurityCertPinType.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="MobileSecurityCertPinType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="AuthServer"/>
 *     &lt;enumeration value="Resource"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MobileSecurityCertPinType")
@XmlEnum
public enum MobileSecurityCertPinType {

	@XmlEnumValue("AuthServer") AUTH_SERVER("AuthServer"), @XmlEnumValue("Resource") RESOURCE("Resource");
	private final String value;

	MobileSecurityCertPinType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive match on the wire string. Text such as "authserver", or a null
	 * argument, ends in IllegalArgumentException.
	 */
	public static MobileSecurityCertPinType fromValue(String v) {
		for (MobileSecurityCertPinType c : MobileSecurityCertPinType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
