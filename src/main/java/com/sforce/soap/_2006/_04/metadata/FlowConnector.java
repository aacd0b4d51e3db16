package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FlowConnector complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FlowConnector">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}FlowBaseElement">
 *       &lt;sequence>
 *         &lt;element name="isGoTo" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="targetReference" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowConnector", propOrder = {
    "isGoTo",
    "targetReference"
})
public class FlowConnector
    extends FlowBaseElement
{

    // A boxed Boolean, so that an unset value (null, element omitted) differs from an explicit
    // false. The getter keeps the is-prefix naming, which gives isIsGoTo.
    protected Boolean isGoTo;
    // Required by the schema, but the setter does not reject null, so whoever builds a connector
    // must set the target.
    @XmlElement(required = true)
    protected String targetReference;

    /**
     * Gets the value of the isGoTo property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsGoTo() {
        // May return null when isGoTo was never set. Unboxing the result directly in a condition
        // would then throw NullPointerException.
        return isGoTo;
    }

    /**
     * Sets the value of the isGoTo property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsGoTo(Boolean value) {
        this.isGoTo = value;
    }

    /**
     * Gets the value of the targetReference property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTargetReference() {
        return targetReference;
    }

    /**
     * Sets the value of the targetReference property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTargetReference(String value) {
        this.targetReference = value;
    }

}
