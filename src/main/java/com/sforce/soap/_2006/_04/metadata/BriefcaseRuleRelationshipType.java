package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BriefcaseRuleRelationshipType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="BriefcaseRuleRelationshipType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="ParentToChild"/&gt;
 *     &lt;enumeration value="ChildToParent"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType(name = "BriefcaseRuleRelationshipType")
@XmlEnum
public enum BriefcaseRuleRelationshipType {

    /**
     * The string passed to each constant must equal its XmlEnumValue text, because fromValue
     * matches against the stored string.
     */
    @XmlEnumValue("ParentToChild")
    PARENT_TO_CHILD("ParentToChild"),
    @XmlEnumValue("ChildToParent")
    CHILD_TO_PARENT("ChildToParent");
    private final String value;

    BriefcaseRuleRelationshipType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static BriefcaseRuleRelationshipType fromValue(String v) {
        // Scans the constants and matches the XML text exactly, with case counting. An unknown
        // string, or null, ends in IllegalArgumentException with that input as its message.
        for (BriefcaseRuleRelationshipType c : BriefcaseRuleRelationshipType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
