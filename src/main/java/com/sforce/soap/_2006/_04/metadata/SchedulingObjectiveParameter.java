package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SchedulingObjectiveParameter complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SchedulingObjectiveParameter">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="parameterKey" type="{http://soap.sforce.com/2006/04/metadata}ObjectiveParameterKey"/>
 *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SchedulingObjectiveParameter", propOrder = {
    "parameterKey",
    "value"
})
public class SchedulingObjectiveParameter {

    // The schema requires this key, and it is written as xs:string. The setter does not enforce
    // non-null, so a missing key only shows up later.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected ObjectiveParameterKey parameterKey;
    // This element is optional (minOccurs 0), and a null value leaves it out. The value is kept as
    // plain text and is not parsed or checked against the key here.
    protected String value;

    /**
     * Gets the value of the parameterKey property.
     *
     * @return possible object is {@link ObjectiveParameterKey }
     *
     */
    public ObjectiveParameterKey getParameterKey() {
        return parameterKey;
    }

    /**
     * Sets the value of the parameterKey property.
     *
     * @param value allowed object is {@link ObjectiveParameterKey }
     *
     */
    public void setParameterKey(ObjectiveParameterKey value) {
        this.parameterKey = value;
    }

    /**
     * Gets the value of the value property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getValue() {
        // This may return null even when a key is set.
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setValue(String value) {
        this.value = value;
    }

}
