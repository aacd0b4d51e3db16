/*
 * Holds one optional switch for incident management settings as an XML-bound metadata item.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IncidentMgmtSettings", propOrder = {
    "enableIncidentMgmt"
})
public class IncidentMgmtSettings
    extends Metadata
{

    protected Boolean enableIncidentMgmt;

    // Returns the boxed value unchanged, so null means the setting was not given, and callers
    // unboxing it must check first.
    public Boolean isEnableIncidentMgmt() {
        return enableIncidentMgmt;
    }

    public void setEnableIncidentMgmt(Boolean value) {
        this.enableIncidentMgmt = value;
    }

}
