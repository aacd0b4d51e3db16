package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FilesConnectSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FilesConnectSettings"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="enableContentHubAllowed" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableContentHubCvtLinksAllowed" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="enableContentHubEOSearchLayout" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FilesConnectSettings", propOrder = {
    "enableContentHubAllowed",
    "enableContentHubCvtLinksAllowed",
    "enableContentHubEOSearchLayout"
})
public class FilesConnectSettings
    extends Metadata
{

    // Bound by field, so these names are the element names and must match propOrder. Null means
    // the element is absent and it is omitted on marshal.
    protected Boolean enableContentHubAllowed;
    protected Boolean enableContentHubCvtLinksAllowed;
    protected Boolean enableContentHubEOSearchLayout;

    /**
     * Gets the value of the enableContentHubAllowed property.
     * 
     * @return possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableContentHubAllowed() {
        // May return null. Unboxing the result into a boolean then throws NullPointerException.
        return enableContentHubAllowed;
    }

    /**
     * Sets the value of the enableContentHubAllowed property.
     * 
     * @param value allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableContentHubAllowed(Boolean value) {
        // Stores the value as given. Null drops the element from the next marshal.
        this.enableContentHubAllowed = value;
    }

    /**
     * Gets the value of the enableContentHubCvtLinksAllowed property.
     * 
     * @return possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableContentHubCvtLinksAllowed() {
        return enableContentHubCvtLinksAllowed;
    }

    /**
     * Sets the value of the enableContentHubCvtLinksAllowed property.
     * 
     * @param value allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableContentHubCvtLinksAllowed(Boolean value) {
        this.enableContentHubCvtLinksAllowed = value;
    }

    /**
     * Gets the value of the enableContentHubEOSearchLayout property.
     * 
     * @return possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableContentHubEOSearchLayout() {
        return enableContentHubEOSearchLayout;
    }

    /**
     * Sets the value of the enableContentHubEOSearchLayout property.
     * 
     * @param value allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableContentHubEOSearchLayout(Boolean value) {
        this.enableContentHubEOSearchLayout = value;
    }

}
