package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CallCenterRoutingMap complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CallCenterRoutingMap">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="callCenter" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="developerName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="externalId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="quickConnect" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="referenceRecord" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CallCenterRoutingMap", propOrder = {
    "callCenter",
    "developerName",
    "externalId",
    "masterLabel",
    "quickConnect",
    "referenceRecord"
})
public class CallCenterRoutingMap
    extends Metadata
{

    // Field access is in force, so JAXB reads and writes these fields directly and skips the
    // accessors. Any logic added to a getter or setter is bypassed during marshalling. Each field
    // name must also stay equal to its propOrder entry; a rename breaks the type mapping.
    @XmlElement(required = true)
    protected String callCenter;
    @XmlElement(required = true)
    protected String developerName;
    @XmlElement(required = true)
    protected String externalId;
    @XmlElement(required = true)
    protected String masterLabel;
    // quickConnect is the only optional element here and so carries no required flag. When it is
    // null, the element is left out of the XML.
    protected String quickConnect;
    @XmlElement(required = true)
    protected String referenceRecord;

    /**
     * Gets the value of the callCenter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCallCenter() {
        return callCenter;
    }

    /**
     * Sets the value of the callCenter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCallCenter(String value) {
        // None of the setters check anything. A null is stored even for required elements such as
        // callCenter, and nothing here rejects it before marshalling.
        this.callCenter = value;
    }

    /**
     * Gets the value of the developerName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeveloperName() {
        return developerName;
    }

    /**
     * Sets the value of the developerName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeveloperName(String value) {
        this.developerName = value;
    }

    /**
     * Gets the value of the externalId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExternalId() {
        return externalId;
    }

    /**
     * Sets the value of the externalId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExternalId(String value) {
        this.externalId = value;
    }

    /**
     * Gets the value of the masterLabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the quickConnect property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuickConnect() {
        return quickConnect;
    }

    /**
     * Sets the value of the quickConnect property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuickConnect(String value) {
        this.quickConnect = value;
    }

    /**
     * Gets the value of the referenceRecord property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferenceRecord() {
        // The result may be null if the value was never set or the element was absent from the
        // input.
        return referenceRecord;
    }

    /**
     * Sets the value of the referenceRecord property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferenceRecord(String value) {
        this.referenceRecord = value;
    }

}
