package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for SchedulingObjective complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SchedulingObjective">
 *   &lt;complexContent>
 *     &lt;extension base="{http://soap.sforce.com/2006/04/metadata}Metadata">
 *       &lt;sequence>
 *         &lt;element name="isProtected" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="masterLabel" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="schedulingCategory" type="{http://soap.sforce.com/2006/04/metadata}SchedulingCategory"/>
 *         &lt;element name="schedulingObjectiveParameters" type="{http://soap.sforce.com/2006/04/metadata}SchedulingObjectiveParameter" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="schedulingObjectiveType" type="{http://soap.sforce.com/2006/04/metadata}SchedulingObjectiveType"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SchedulingObjective", propOrder = {
    "isProtected",
    "masterLabel",
    "schedulingCategory",
    "schedulingObjectiveParameters",
    "schedulingObjectiveType"
})
public class SchedulingObjective
    extends Metadata
{

    // JAXB reads and writes these fields directly under field access, not through the accessors.
    // Element order on the wire comes from propOrder, which follows the schema sequence. A null
    // here leaves the optional isProtected element out.
    protected Boolean isProtected;
    // The schema requires this element, but the setter accepts null without any check.
    @XmlElement(required = true)
    protected String masterLabel;
    // This is written as xs:string using the enum's value. A null is not rejected by this class
    // either.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected SchedulingCategory schedulingCategory;
    // The list stays null until the getter is first called or unmarshalling fills it. There is no
    // setter, so callers change the list the getter returns.
    protected List<SchedulingObjectiveParameter> schedulingObjectiveParameters;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected SchedulingObjectiveType schedulingObjectiveType;

    /**
     * Gets the value of the isProtected property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isIsProtected() {
        // Null means the element was absent, which is a separate state from false.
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
     * Gets the value of the schedulingObjectiveParameters property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the schedulingObjectiveParameters property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getSchedulingObjectiveParameters().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link SchedulingObjectiveParameter }
     *
     *
     */
    public List<SchedulingObjectiveParameter> getSchedulingObjectiveParameters() {
        // The first call on a fresh object creates an empty list, so this getter never returns
        // null. An empty list writes no elements, the same as a null one.
        if (schedulingObjectiveParameters == null) {
            schedulingObjectiveParameters = new ArrayList<SchedulingObjectiveParameter>();
        }
        // This is the field itself, not a copy, so edits made by callers are marshalled.
        return this.schedulingObjectiveParameters;
    }

    /**
     * Gets the value of the schedulingObjectiveType property.
     *
     * @return possible object is {@link SchedulingObjectiveType }
     *
     */
    public SchedulingObjectiveType getSchedulingObjectiveType() {
        return schedulingObjectiveType;
    }

    /**
     * Sets the value of the schedulingObjectiveType property.
     *
     * @param value allowed object is {@link SchedulingObjectiveType }
     *
     */
    public void setSchedulingObjectiveType(SchedulingObjectiveType value) {
        this.schedulingObjectiveType = value;
    }

}
