package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RecordPageSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RecordPageSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="enableActivityRelatedList" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="enableFullRecordView" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecordPageSettings", propOrder = {
    "enableActivityRelatedList",
    "enableFullRecordView"
})
public class RecordPageSettings
    extends Metadata
{

    // Both flags are optional. An object with neither flag set writes only its inherited Metadata
    // content.
    protected Boolean enableActivityRelatedList;
    protected Boolean enableFullRecordView;

    /**
     * Gets the value of the enableActivityRelatedList property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableActivityRelatedList() {
        // This may be null when the element was absent, so check before unboxing.
        return enableActivityRelatedList;
    }

    /**
     * Sets the value of the enableActivityRelatedList property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableActivityRelatedList(Boolean value) {
        this.enableActivityRelatedList = value;
    }

    /**
     * Gets the value of the enableFullRecordView property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnableFullRecordView() {
        // This returns null, not false, when the element was never set.
        return enableFullRecordView;
    }

    /**
     * Sets the value of the enableFullRecordView property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnableFullRecordView(Boolean value) {
        this.enableFullRecordView = value;
    }

}
