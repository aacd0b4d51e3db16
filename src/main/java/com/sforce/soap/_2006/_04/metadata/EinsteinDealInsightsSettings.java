/*
 * Binds a single optional Boolean setting through JAXB field access and extends Metadata. The
 * value is null until set or unmarshalled, and a null value writes no element.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EinsteinDealInsightsSettings", propOrder = {
    "enableUnlikelyToCloseThisMonth"
})
public class EinsteinDealInsightsSettings
    extends Metadata
{

    protected Boolean enableUnlikelyToCloseThisMonth;

    // Returns null rather than false when unset.
    public Boolean isEnableUnlikelyToCloseThisMonth() {
        return enableUnlikelyToCloseThisMonth;
    }

    public void setEnableUnlikelyToCloseThisMonth(Boolean value) {
        this.enableUnlikelyToCloseThisMonth = value;
    }

}
