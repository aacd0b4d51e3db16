package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for SchedulingRule complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SchedulingRule">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="isProtected" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="schedulingCategory" type="{http://soap.sforce.com/2006/04/metadata}SchedulingCategory"/>
 *         &lt;element name="schedulingRuleParameters" type="{http://soap.sforce.com/2006/04/metadata}SchedulingRuleParameter" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="schedulingRuleType" type="{http://soap.sforce.com/2006/04/metadata}SchedulingRuleType"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SchedulingRule", propOrder = {
    "isProtected",
    "masterLabel",
    "schedulingCategory",
    "schedulingRuleParameters",
    "schedulingRuleType"
})
public class SchedulingRule
    extends Metadata
{

    // JAXB binds these fields directly, and propOrder fixes their output order to the schema
    // sequence. A null isProtected leaves that optional element out.
    protected Boolean isProtected;
    // The schema requires this element, but nothing in this class stops it from being null.
    @XmlElement(required = true)
    protected String masterLabel;
    // This is written as xs:string through the enum value, and null is not rejected here.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected SchedulingCategory schedulingCategory;
    // The list stays null until the getter runs or unmarshalling fills it. There is no setter, so
    // the returned list is the only way to change it.
    protected List<SchedulingRuleParameter> schedulingRuleParameters;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected SchedulingRuleType schedulingRuleType;

    /**
     * Gets the value of the isProtected property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isIsProtected() {
        // This returns null when the element was absent, and unboxing without a check throws
        // NullPointerException.
        return isProtected;
    }

    /**
     * Sets the value of the isProtected property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setIsProtected(Boolean value) {
        this.isProtected = value;
    }

    /**
     * Gets the value of the masterLabel property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getMasterLabel() {
        return masterLabel;
    }

    /**
     * Sets the value of the masterLabel property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    /**
     * Gets the value of the schedulingCategory property.
     *
     * @return possible object is {@link SchedulingCategory }
     *
     */
    public SchedulingCategory getSchedulingCategory() {
        return schedulingCategory;
    }

    /**
     * Sets the value of the schedulingCategory property.
     *
     * @param value allowed object is {@link SchedulingCategory }
     *
     */
    public void setSchedulingCategory(SchedulingCategory value) {
        this.schedulingCategory = value;
    }

    /**
     * Gets the value of the schedulingRuleParameters property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the schedulingRuleParameters property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getSchedulingRuleParameters().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link SchedulingRuleParameter }
     *
     *
     */
    public List<SchedulingRuleParameter> getSchedulingRuleParameters() {
        // The first call allocates an empty list, so callers never get null. An empty list and a
        // null list marshal the same way, with no elements.
        if (schedulingRuleParameters == null) {
            schedulingRuleParameters = new ArrayList<SchedulingRuleParameter>();
        }
        // This returns the live field, so any change made by the caller becomes part of this
        // object.
        return this.schedulingRuleParameters;
    }

    /**
     * Gets the value of the schedulingRuleType property.
     *
     * @return possible object is {@link SchedulingRuleType }
     *
     */
    public SchedulingRuleType getSchedulingRuleType() {
        return schedulingRuleType;
    }

    /**
     * Sets the value of the schedulingRuleType property.
     *
     * @param value allowed object is {@link SchedulingRuleType }
     *
     */
    public void setSchedulingRuleType(SchedulingRuleType value) {
        this.schedulingRuleType = value;
    }

}
