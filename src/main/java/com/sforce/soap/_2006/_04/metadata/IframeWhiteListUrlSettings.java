/*
 * Carries the list of allowed iframe URL entries as a single metadata item.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IframeWhiteListUrlSettings", propOrder = {
    "iframeWhiteListUrls"
})
public class IframeWhiteListUrlSettings
    extends Metadata
{

    protected List<IframeWhiteListUrl> iframeWhiteListUrls;

    // Creates the list on the first call and returns it live. Since no setter exists, entries are
    // added to the returned list, and an untouched object reports an empty list.
    public List<IframeWhiteListUrl> getIframeWhiteListUrls() {
        if (( null == iframeWhiteListUrls)) {
            iframeWhiteListUrls = new ArrayList<IframeWhiteListUrl>();
        }
        return this.iframeWhiteListUrls;
    }

}
