package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for MobileSecurityPolicyRuleValueType.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="MobileSecurityPolicyRuleValueType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Boolean"/>
 *     &lt;enumeration value="Text"/>
 *     &lt;enumeration value="TextList"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MobileSecurityPolicyRuleValueType")
@XmlEnum
public enum MobileSecurityPolicyRuleValueType {

	@XmlEnumValue("Boolean") BOOLEAN("Boolean"), @XmlEnumValue("Text") TEXT("Text"), @XmlEnumValue("TextList") TEXT_LIST("TextList");
	private final String value;

	MobileSecurityPolicyRuleValueType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Linear, case-sensitive scan over the three constants. Unknown text or null throws
	 * IllegalArgumentException with the argument as its message.
	 */
	public static MobileSecurityPolicyRuleValueType fromValue(String v) {
		for (MobileSecurityPolicyRuleValueType c : MobileSecurityPolicyRuleValueType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
