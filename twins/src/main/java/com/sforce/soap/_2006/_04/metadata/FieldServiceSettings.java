package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for FieldServiceSettings complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FieldServiceSettings">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:metadata.soap.sforce.com}Metadata">
 *       &lt;sequence>
 *         &lt;element name="fieldServiceNotificationsOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="fieldServiceOrgPref" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="serviceAppointmentsDueDateOffsetOrgValue" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="workOrderLineItemSearchFields" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="workOrderSearchFields" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldServiceSettings", propOrder = {"fieldServiceNotificationsOrgPref", "fieldServiceOrgPref", "serviceAppointmentsDueDateOffsetOrgValue", "workOrderLineItemSearchFields", "workOrderSearchFields"})
public class FieldServiceSettings extends Metadata {

    // JAXB binds these fields directly, so each field name is also its XML element name. It must
    // match its propOrder entry, or building the JAXB context fails.
    protected Boolean fieldServiceNotificationsOrgPref;
    protected Boolean fieldServiceOrgPref;
    // Boxed so that null, meaning the element is omitted, stays distinct from 0, which is written
    // as an explicit value.
    protected Integer serviceAppointmentsDueDateOffsetOrgValue;
    // Both lists stay null until their getter is first called. A null list and an empty one both
    // produce no elements when marshalled.
    protected List<String> workOrderLineItemSearchFields;
    protected List<String> workOrderSearchFields;

    /**
     * Gets the value of the fieldServiceNotificationsOrgPref property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean isFieldServiceNotificationsOrgPref() {
        // Returns null when the element was absent, so unboxing the result into a primitive
        // boolean throws NullPointerException.
        return fieldServiceNotificationsOrgPref;
    }

    /**
     * Sets the value of the fieldServiceNotificationsOrgPref property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setFieldServiceNotificationsOrgPref(Boolean value) {
        this.fieldServiceNotificationsOrgPref = value;
    }

    /**
     * Gets the value of the fieldServiceOrgPref property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean isFieldServiceOrgPref() {
        return fieldServiceOrgPref;
    }

    /**
     * Sets the value of the fieldServiceOrgPref property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setFieldServiceOrgPref(Boolean value) {
        this.fieldServiceOrgPref = value;
    }

    /**
     * Gets the value of the serviceAppointmentsDueDateOffsetOrgValue property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getServiceAppointmentsDueDateOffsetOrgValue() {
        // Null when the element was absent. Auto-unboxing into an int then throws
        // NullPointerException, so check before use.
        return serviceAppointmentsDueDateOffsetOrgValue;
    }

    /**
     * Sets the value of the serviceAppointmentsDueDateOffsetOrgValue property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setServiceAppointmentsDueDateOffsetOrgValue(Integer value) {
        this.serviceAppointmentsDueDateOffsetOrgValue = value;
    }

    /**
     * Gets the value of the workOrderLineItemSearchFields property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the workOrderLineItemSearchFields property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getWorkOrderLineItemSearchFields().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link String }
     */
    public List<String> getWorkOrderLineItemSearchFields() {
        // Created on first access so this getter never returns null. There is no setter, so
        // replace the contents with clear() and addAll() on this list.
        if (workOrderLineItemSearchFields == null) {
            workOrderLineItemSearchFields = new ArrayList<String>();
        }
        return this.workOrderLineItemSearchFields;
    }

    /**
     * Gets the value of the workOrderSearchFields property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the workOrderSearchFields property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getWorkOrderSearchFields().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link String }
     */
    public List<String> getWorkOrderSearchFields() {
        // Same lazy creation as the other list. A read alone therefore leaves an empty list in the
        // field.
        if (workOrderSearchFields == null) {
            workOrderSearchFields = new ArrayList<String>();
        }
        return this.workOrderSearchFields;
    }

}
