package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for FileUploadAndDownloadSecuritySettings complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FileUploadAndDownloadSecuritySettings">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:metadata.soap.sforce.com}Metadata">
 *       &lt;sequence>
 *         &lt;element name="dispositions" type="{urn:metadata.soap.sforce.com}FileTypeDispositionAssignmentBean" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="noHtmlUploadAsAttachment" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileUploadAndDownloadSecuritySettings", propOrder = {"dispositions", "noHtmlUploadAsAttachment"})
public class FileUploadAndDownloadSecuritySettings extends Metadata {

    // Each entry is written as one dispositions element, in list order. Duplicates are kept as
    // they are.
    protected List<FileTypeDispositionAssignmentBean> dispositions;
    // Primitive because the element is required. It defaults to false and is always written, so
    // "never set" cannot be told apart from false.
    protected boolean noHtmlUploadAsAttachment;

    /**
     * Gets the value of the dispositions property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the dispositions property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getDispositions().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link FileTypeDispositionAssignmentBean }
     */
    public List<FileTypeDispositionAssignmentBean> getDispositions() {
        // Lazily created so callers never see null. There is no setter, so this live list is
        // edited in place.
        if (dispositions == null) {
            dispositions = new ArrayList<FileTypeDispositionAssignmentBean>();
        }
        return this.dispositions;
    }

    /**
     * Gets the value of the noHtmlUploadAsAttachment property.
     */
    public boolean isNoHtmlUploadAsAttachment() {
        return noHtmlUploadAsAttachment;
    }

    /**
     * Sets the value of the noHtmlUploadAsAttachment property.
     */
    public void setNoHtmlUploadAsAttachment(boolean value) {
        this.noHtmlUploadAsAttachment = value;
    }

}
