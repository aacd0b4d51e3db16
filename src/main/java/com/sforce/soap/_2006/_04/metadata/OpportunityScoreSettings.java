package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * This holds one optional flag bound by field access. Null means unset, and JAXB omits it from the
 * XML instead of writing false.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OpportunityScoreSettings", propOrder = {
    "enableOpportunityScoring"
})
public class OpportunityScoreSettings
    extends Metadata
{

    protected Boolean enableOpportunityScoring;

    /**
     * Gets the value of the enableOpportunityScoring property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableOpportunityScoring() {
        // May return null, so compare it with Boolean.TRUE rather than unboxing it.
        return enableOpportunityScoring;
    }

    /**
     * Sets the value of the enableOpportunityScoring property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableOpportunityScoring(Boolean value) {
        this.enableOpportunityScoring = value;
    }

}
