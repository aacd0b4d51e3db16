/*
 * Holds three optional Boolean flags that JAXB binds straight from the fields and writes in
 * propOrder order. The class extends Metadata so it can be used wherever a Metadata is expected,
 * and the accessor pairs only read and store the fields.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EinsteinAssistantSettings", propOrder = {
        "enableEinsteinAssistantDataExtractionEnabled",
        "enableEinsteinAssistantEnabled",
        "enableEinsteinEnableVoiceLogging"
})
public class EinsteinAssistantSettings
        extends Metadata {

    // Each field's name is also its XML element name, so renaming one changes the document format
    // and must be mirrored in propOrder.
    protected Boolean enableEinsteinAssistantDataExtractionEnabled;
    protected Boolean enableEinsteinAssistantEnabled;
    protected Boolean enableEinsteinEnableVoiceLogging;

    public Boolean isEnableEinsteinAssistantDataExtractionEnabled() {
        return enableEinsteinAssistantDataExtractionEnabled;
    }

    public void setEnableEinsteinAssistantDataExtractionEnabled(Boolean value) {
        this.enableEinsteinAssistantDataExtractionEnabled = value;
    }

    public Boolean isEnableEinsteinAssistantEnabled() {
        return enableEinsteinAssistantEnabled;
    }

    public void setEnableEinsteinAssistantEnabled(Boolean value) {
        this.enableEinsteinAssistantEnabled = value;
    }

    public Boolean isEnableEinsteinEnableVoiceLogging() {
        return enableEinsteinEnableVoiceLogging;
    }

    // Accepts null, which clears the flag back to not given.
    public void setEnableEinsteinEnableVoiceLogging(Boolean value) {
        this.enableEinsteinEnableVoiceLogging = value;
    }

}
