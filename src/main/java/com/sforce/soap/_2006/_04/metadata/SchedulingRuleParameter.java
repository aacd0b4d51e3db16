package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SchedulingRuleParameter complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SchedulingRuleParameter">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="schedulingParameterKey" type="{http://soap.sforce.com/2006/04/metadata}SchedulingParameterKey"/>
 *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SchedulingRuleParameter", propOrder = {
    "schedulingParameterKey",
    "value"
})
public class SchedulingRuleParameter {

    // The schema requires this key, and it is written as xs:string through the enum name. The
    // setter accepts null without complaint.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected SchedulingParameterKey schedulingParameterKey;
    // This element is optional (minOccurs 0), and null omits it. The text is stored as given and
    // is not validated against the key.
    protected String value;

    /**
     * Gets the value of the schedulingParameterKey property.
     *
     * @return possible object is {@link SchedulingParameterKey }
     *
     */
    public SchedulingParameterKey getSchedulingParameterKey() {
        return schedulingParameterKey;
    }

    /**
     * Sets the value of the schedulingParameterKey property.
     *
     * @param value allowed object is {@link SchedulingParameterKey }
     *
     */
    public void setSchedulingParameterKey(SchedulingParameterKey value) {
        this.schedulingParameterKey = value;
    }

    /**
     * Gets the value of the value property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getValue() {
        // This can be null even when the key is set, so callers must check before using it.
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setValue(String value) {
        // Passing null removes the element from the output instead of writing an empty one.
        this.value = value;
    }

}
