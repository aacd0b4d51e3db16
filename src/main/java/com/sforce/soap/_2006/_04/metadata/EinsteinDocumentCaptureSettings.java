/*
 * Wraps one optional Boolean flag as a JAXB-bound Metadata subtype, read and written directly from
 * its field, with a getter and setter for Java callers.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EinsteinDocumentCaptureSettings", propOrder = {
        "enableEinsteinDocumentReader"
})
public class EinsteinDocumentCaptureSettings
        extends Metadata {

    protected Boolean enableEinsteinDocumentReader;

    public Boolean isEnableEinsteinDocumentReader() {
        return enableEinsteinDocumentReader;
    }

    // Storing null removes the element from the next marshalled output.
    public void setEnableEinsteinDocumentReader(Boolean value) {
        this.enableEinsteinDocumentReader = value;
    }

}
