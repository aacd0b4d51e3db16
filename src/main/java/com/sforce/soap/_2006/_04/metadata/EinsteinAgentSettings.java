/*
 * Binds three optional Boolean settings of one XML type through JAXB field access, in propOrder
 * order, with getter and setter pairs for Java code. Each value is null until set or read from
 * XML, and a null value is left out when marshalled.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EinsteinAgentSettings", propOrder = {
    "einsteinAgentRecommendations",
    "reRunAttributeBasedRules",
    "runAssignmentRules"
})
public class EinsteinAgentSettings
    extends Metadata
{

    protected Boolean einsteinAgentRecommendations;
    protected Boolean reRunAttributeBasedRules;
    protected Boolean runAssignmentRules;

    public Boolean isEinsteinAgentRecommendations() {
        return einsteinAgentRecommendations;
    }

    public void setEinsteinAgentRecommendations(Boolean value) {
        this.einsteinAgentRecommendations = value;
    }

    public Boolean isReRunAttributeBasedRules() {
        return reRunAttributeBasedRules;
    }

    public void setReRunAttributeBasedRules(Boolean value) {
        this.reRunAttributeBasedRules = value;
    }

    // Returns null, not false, when the element was absent, so test with Boolean.TRUE.equals
    // before acting on it.
    public Boolean isRunAssignmentRules() {
        return runAssignmentRules;
    }

    public void setRunAssignmentRules(Boolean value) {
        this.runAssignmentRules = value;
    }

}
