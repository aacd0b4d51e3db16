/*
 * Holds three optional Trailhead preference flags as a settings type, bound to XML field by field
 * in propOrder order.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TrailheadSettings", propOrder = {
    "enableConfettiEffect",
    "enableMyTrailheadPref",
    "enableTrailheadInLexTerms"
})
public class TrailheadSettings
    extends Metadata
{

    // Each flag is a Boolean, and null omits the element from the XML, so callers must treat null
    // apart from false. The is getters can return null, which unboxing to boolean would turn into
    // a NullPointerException.
    protected Boolean enableConfettiEffect;
    protected Boolean enableMyTrailheadPref;
    protected Boolean enableTrailheadInLexTerms;

    public Boolean isEnableConfettiEffect() {
        return enableConfettiEffect;
    }

    public void setEnableConfettiEffect(Boolean value) {
        this.enableConfettiEffect = value;
    }

    public Boolean isEnableMyTrailheadPref() {
        return enableMyTrailheadPref;
    }

    public void setEnableMyTrailheadPref(Boolean value) {
        this.enableMyTrailheadPref = value;
    }

    public Boolean isEnableTrailheadInLexTerms() {
        return enableTrailheadInLexTerms;
    }

    public void setEnableTrailheadInLexTerms(Boolean value) {
        this.enableTrailheadInLexTerms = value;
    }

}
