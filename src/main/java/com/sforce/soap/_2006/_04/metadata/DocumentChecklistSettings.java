package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Both elements are optional and are written after the inherited Metadata elements, in the order
 * listed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentChecklistSettings", propOrder = {
    "dciCustomSharing",
    "deleteDCIWithFiles"
})
public class DocumentChecklistSettings
    extends Metadata
{

    // These are Boolean wrappers, so null omits the element. Unset, true and false are three
    // distinct states in the XML.
    protected Boolean dciCustomSharing;
    protected Boolean deleteDCIWithFiles;

    /**
     * Recupera il valore della proprietà dciCustomSharing.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDciCustomSharing() {
        // Can return null; check before unboxing to boolean, or a NullPointerException follows.
        return dciCustomSharing;
    }

    /**
     * Imposta il valore della proprietà dciCustomSharing.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDciCustomSharing(Boolean value) {
        this.dciCustomSharing = value;
    }

    /**
     * Recupera il valore della proprietà deleteDCIWithFiles.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDeleteDCIWithFiles() {
        return deleteDCIWithFiles;
    }

    /**
     * Imposta il valore della proprietà deleteDCIWithFiles.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDeleteDCIWithFiles(Boolean value) {
        this.deleteDCIWithFiles = value;
    }

}
