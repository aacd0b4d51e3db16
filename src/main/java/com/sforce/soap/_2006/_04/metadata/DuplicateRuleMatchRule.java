/*
 * Binds a DuplicateRuleMatchRule XML element to two strings and a nested ObjectMapping. JAXB
 * accesses the fields directly and writes them in propOrder order, while the getter and setter
 * pairs only read and store the fields for Java callers.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DuplicateRuleMatchRule", propOrder = {
        "matchRuleSObjectType",
        "matchingRule",
        "objectMapping"
})
public class DuplicateRuleMatchRule {

    // All three elements are marked required in the XML type. The setters still accept null with
    // no check, so the marking alone does not stop an object with unset fields from reaching the
    // marshaller.
    @XmlElement(required = true)
    protected String matchRuleSObjectType;
    @XmlElement(required = true)
    protected String matchingRule;
    @XmlElement(required = true)
    protected ObjectMapping objectMapping;

    public String getMatchRuleSObjectType() {
        return matchRuleSObjectType;
    }

    public void setMatchRuleSObjectType(String value) {
        this.matchRuleSObjectType = value;
    }

    public String getMatchingRule() {
        return matchingRule;
    }

    public void setMatchingRule(String value) {
        this.matchingRule = value;
    }

    public ObjectMapping getObjectMapping() {
        return objectMapping;
    }

    public void setObjectMapping(ObjectMapping value) {
        this.objectMapping = value;
    }

}
