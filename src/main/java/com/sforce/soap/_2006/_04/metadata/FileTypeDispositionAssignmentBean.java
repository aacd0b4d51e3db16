package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FileTypeDispositionAssignmentBean complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FileTypeDispositionAssignmentBean">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="behavior" type="{urn:metadata.soap.sforce.com}FileDownloadBehavior"/>
 *         &lt;element name="fileType" type="{urn:metadata.soap.sforce.com}FileType"/>
 *         &lt;element name="securityRiskFileType" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileTypeDispositionAssignmentBean", propOrder = {"behavior", "fileType", "securityRiskFileType"})
public class FileTypeDispositionAssignmentBean {

    // Required by the schema, but the setter takes null and nothing here checks it. A null field
    // is simply left out of the output.
    @XmlElement(required = true)
    protected FileDownloadBehavior behavior;
    @XmlElement(required = true)
    protected FileType fileType;
    // Primitive because the element is required. It can never be null and defaults to false, so an
    // unset value always goes out as false.
    protected boolean securityRiskFileType;

    /**
     * Gets the value of the behavior property.
     *
     * @return possible object is {@link FileDownloadBehavior }
     */
    public FileDownloadBehavior getBehavior() {
        return behavior;
    }

    /**
     * Sets the value of the behavior property.
     *
     * @param value allowed object is {@link FileDownloadBehavior }
     */
    public void setBehavior(FileDownloadBehavior value) {
        this.behavior = value;
    }

    /**
     * Gets the value of the fileType property.
     *
     * @return possible object is {@link FileType }
     */
    public FileType getFileType() {
        return fileType;
    }

    /**
     * Sets the value of the fileType property.
     *
     * @param value allowed object is {@link FileType }
     */
    public void setFileType(FileType value) {
        this.fileType = value;
    }

    /**
     * Gets the value of the securityRiskFileType property.
     */
    public boolean isSecurityRiskFileType() {
        return securityRiskFileType;
    }

    /**
     * Sets the value of the securityRiskFileType property.
     */
    public void setSecurityRiskFileType(boolean value) {
        this.securityRiskFileType = value;
    }

}
