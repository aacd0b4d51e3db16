/*
 * Holds a single optional trial org flag, enableSampleDataDeleted, bound to XML through its field.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TrialOrgSettings", propOrder = {
    "enableSampleDataDeleted"
})
public class TrialOrgSettings
    extends Metadata
{

    // A Boolean, so null leaves the element out and isEnableSampleDataDeleted can return null
    // instead of false.
    protected Boolean enableSampleDataDeleted;

    public Boolean isEnableSampleDataDeleted() {
        return enableSampleDataDeleted;
    }

    public void setEnableSampleDataDeleted(Boolean value) {
        this.enableSampleDataDeleted = value;
    }

}
