/*
 * Pairs a definition type string with its source content as raw bytes; it is one entry in the list
 * held by AuraDefinitions.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuraDefinition", propOrder = {
    "defType",
    "source"
})
public class AuraDefinition {

    @XmlElement(required = true)
    protected String defType;
    // JAXB carries byte arrays as base64 text in XML. The setter keeps the caller's array
    // reference, so later edits to that array show through.
    @XmlElement(required = true)
    protected byte[] source;

    public String getDefType() {
        return defType;
    }

    public void setDefType(String value) {
        this.defType = value;
    }

    public byte[] getSource() {
        return source;
    }

    public void setSource(byte[] value) {
        this.source = value;
    }

}
