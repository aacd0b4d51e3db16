package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WebToXSettings complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="WebToXSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="shouldHideRecordInfoInEmail" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="webToCaseSpamFilter" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="webToLeadSpamFilter" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebToXSettings", propOrder = {
        "shouldHideRecordInfoInEmail",
        "webToCaseSpamFilter",
        "webToLeadSpamFilter"
})
public class WebToXSettings
        extends Metadata {

    // All three flags are optional Booleans. Null leaves the element out, which differs from
    // sending false. Field names are the element names and must match propOrder.
    protected Boolean shouldHideRecordInfoInEmail;
    protected Boolean webToCaseSpamFilter;
    protected Boolean webToLeadSpamFilter;

    /**
     * Gets the value of the shouldHideRecordInfoInEmail property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isShouldHideRecordInfoInEmail() {
        // Returns null when unset. Boolean.TRUE.equals on the result treats null as false without
        // risking a NullPointerException.
        return shouldHideRecordInfoInEmail;
    }

    /**
     * Sets the value of the shouldHideRecordInfoInEmail property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setShouldHideRecordInfoInEmail(Boolean value) {
        // Passing null clears the flag, so it is left out of the next marshalled document.
        this.shouldHideRecordInfoInEmail = value;
    }

    /**
     * Gets the value of the webToCaseSpamFilter property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isWebToCaseSpamFilter() {
        return webToCaseSpamFilter;
    }

    /**
     * Sets the value of the webToCaseSpamFilter property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setWebToCaseSpamFilter(Boolean value) {
        this.webToCaseSpamFilter = value;
    }

    /**
     * Gets the value of the webToLeadSpamFilter property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isWebToLeadSpamFilter() {
        return webToLeadSpamFilter;
    }

    /**
     * Sets the value of the webToLeadSpamFilter property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setWebToLeadSpamFilter(Boolean value) {
        this.webToLeadSpamFilter = value;
    }

}
