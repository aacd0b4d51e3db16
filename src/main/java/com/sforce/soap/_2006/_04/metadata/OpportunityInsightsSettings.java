package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * This holds one optional flag bound by field access. Null means unset, and JAXB omits it from the
 * XML instead of writing false.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OpportunityInsightsSettings", propOrder = {
    "enableOpportunityInsights"
})
public class OpportunityInsightsSettings
    extends Metadata
{

    protected Boolean enableOpportunityInsights;

    /**
     * Gets the value of the enableOpportunityInsights property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableOpportunityInsights() {
        // May return null, so compare it with Boolean.TRUE rather than unboxing it.
        return enableOpportunityInsights;
    }

    /**
     * Sets the value of the enableOpportunityInsights property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableOpportunityInsights(Boolean value) {
        this.enableOpportunityInsights = value;
    }

}
