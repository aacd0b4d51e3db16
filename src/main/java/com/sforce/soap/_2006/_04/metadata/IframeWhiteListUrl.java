/*
 * Pairs one URL with the context it is allowed in, as a plain XML-bound value object. It does not
 * extend Metadata and appears as an entry of IframeWhiteListUrlSettings.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IframeWhiteListUrl", propOrder = {
    "context",
    "url"
})
public class IframeWhiteListUrl {

    // Required in the schema mapping and written as a string, whereas url below is optional, so a
    // null url is left out of the XML.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected IFrameWhitelistContext context;
    protected String url;

    public IFrameWhitelistContext getContext() {
        return context;
    }

    public void setContext(IFrameWhitelistContext value) {
        this.context = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

}
