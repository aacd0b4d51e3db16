/*
 * Settings metadata with a single optional flag: null leaves the flag out of the XML, while true
 * or false writes it.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataImportManagementSettings", propOrder = {
        "enableDataConnectorHubspot"
})
public class DataImportManagementSettings
        extends Metadata {

    protected Boolean enableDataConnectorHubspot;

    // Returns null when unset, so check before unboxing.
    public Boolean isEnableDataConnectorHubspot() {
        return enableDataConnectorHubspot;
    }

    public void setEnableDataConnectorHubspot(Boolean value) {
        this.enableDataConnectorHubspot = value;
    }

}
