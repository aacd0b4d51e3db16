package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSeeAlso;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ProfileActionOverride complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ProfileActionOverride">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="actionName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="content" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="formFactor" type="{http://soap.sforce.com/2006/04/metadata}FormFactor"/>
 *         &lt;element name="pageOrSobjectType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="recordType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="type" type="{http://soap.sforce.com/2006/04/metadata}ActionOverrideType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProfileActionOverride", propOrder = {
    "actionName",
    "content",
    "formFactor",
    "pageOrSobjectType",
    "recordType",
    "type"
})
@XmlSeeAlso({
    // This registers the subclass with any JAXBContext built from this type, so subclass instances
    // in a ProfileActionOverride list can be marshalled and unmarshalled.
    AppProfileActionOverride.class
})
public class ProfileActionOverride {

    // actionName, formFactor, pageOrSobjectType and type are required by the schema. The setters
    // still accept null, and a null field is left out of the output.
    @XmlElement(required = true)
    protected String actionName;
    // content and recordType are the only optional elements. Null omits them.
    protected String content;
    @XmlElement(required = true)
    protected FormFactor formFactor;
    @XmlElement(required = true)
    protected String pageOrSobjectType;
    protected String recordType;
    @XmlElement(required = true)
    protected ActionOverrideType type;

    /**
     * Gets the value of the actionName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getActionName() {
        return actionName;
    }

    /**
     * Sets the value of the actionName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setActionName(String value) {
        this.actionName = value;
    }

    /**
     * Gets the value of the content property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContent() {
        return content;
    }

    /**
     * Sets the value of the content property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContent(String value) {
        this.content = value;
    }

    /**
     * Gets the value of the formFactor property.
     * 
     * @return
     *     possible object is
     *     {@link FormFactor }
     *     
     */
    public FormFactor getFormFactor() {
        // This getter returns null when the required element was missing.
        return formFactor;
    }

    /**
     * Sets the value of the formFactor property.
     * 
     * @param value
     *     allowed object is
     *     {@link FormFactor }
     *     
     */
    public void setFormFactor(FormFactor value) {
        this.formFactor = value;
    }

    /**
     * Gets the value of the pageOrSobjectType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPageOrSobjectType() {
        return pageOrSobjectType;
    }

    /**
     * Sets the value of the pageOrSobjectType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPageOrSobjectType(String value) {
        this.pageOrSobjectType = value;
    }

    /**
     * Gets the value of the recordType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRecordType() {
        return recordType;
    }

    /**
     * Sets the value of the recordType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRecordType(String value) {
        this.recordType = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link ActionOverrideType }
     *     
     */
    public ActionOverrideType getType() {
        // This getter can return null despite the required flag; check before use.
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link ActionOverrideType }
     *     
     */
    public void setType(ActionOverrideType value) {
        // Null is accepted and drops the required type element from the output.
        this.type = value;
    }

}
