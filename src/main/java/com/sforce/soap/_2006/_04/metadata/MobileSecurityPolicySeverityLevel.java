package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for MobileSecurityPolicySeverityLevel.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="MobileSecurityPolicySeverityLevel">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Warn"/>
 *     &lt;enumeration value="Error"/>
 *     &lt;enumeration value="Critical"/>
 *     &lt;enumeration value="Info"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MobileSecurityPolicySeverityLevel")
@XmlEnum
public enum MobileSecurityPolicySeverityLevel {

	/**
	 * Declaration order is Warn, Error, Critical, Info. ordinal() and compareTo follow that order,
	 * not a ranking by severity.
	 */
	@XmlEnumValue("Warn") WARN("Warn"), @XmlEnumValue("Error") ERROR("Error"), @XmlEnumValue("Critical") CRITICAL("Critical"), @XmlEnumValue("Info") INFO("Info");
	private final String value;

	MobileSecurityPolicySeverityLevel(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact match on the wire text. Input such as "warn", or null, ends in
	 * IllegalArgumentException rather than falling back to a default level.
	 */
	public static MobileSecurityPolicySeverityLevel fromValue(String v) {
		for (MobileSecurityPolicySeverityLevel c : MobileSecurityPolicySeverityLevel.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
