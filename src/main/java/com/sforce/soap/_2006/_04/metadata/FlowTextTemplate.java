package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for FlowTextTemplate complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FlowTextTemplate">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}FlowElement">
 *       &lt;sequence>
 *         &lt;element name="isViewedAsPlainText" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="text" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowTextTemplate", propOrder = {
    "isViewedAsPlainText",
    "text"
})
public class FlowTextTemplate
    extends FlowElement
{

    // Boolean rather than boolean so an absent element stays null. Callers that unbox it must
    // check for null first.
    protected Boolean isViewedAsPlainText;
    // The schema requires this, but the setter accepts null and nothing here checks it.
    @XmlElement(required = true)
    protected String text;

    /**
     * Gets the value of the isViewedAsPlainText property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsViewedAsPlainText() {
        // The "isIs" prefix comes from the property name isViewedAsPlainText. Because of FIELD
        // access, XML naming follows the field, not this method.
        return isViewedAsPlainText;
    }

    /**
     * Sets the value of the isViewedAsPlainText property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsViewedAsPlainText(Boolean value) {
        this.isViewedAsPlainText = value;
    }

    /**
     * Gets the value of the text property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the value of the text property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setText(String value) {
        this.text = value;
    }

}
