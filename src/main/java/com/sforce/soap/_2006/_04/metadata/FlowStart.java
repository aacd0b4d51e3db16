package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * JAXB binds the fields directly and writes them in propOrder order. Every bound field must be
 * listed there. None of them carries a required flag, so each may be null or empty.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlowStart", propOrder = {
    "connector",
    "doesRequireRecordChangedToMeetCriteria",
    "filterFormula",
    "filterLogic",
    "filters",
    "object",
    "objectContainer",
    "recordTriggerType",
    "schedule",
    "scheduledPaths",
    "triggerType"
})
public class FlowStart
    extends FlowNode
{

    // Optional; null leaves the element out.
    protected FlowConnector connector;
    // Boxed so that "not given" differs from false. The is-getter can return null, and unboxing
    // that throws NullPointerException.
    protected Boolean doesRequireRecordChangedToMeetCriteria;
    // filterFormula and filterLogic are independent optional strings. Nothing in this class stops
    // both from being set.
    protected String filterFormula;
    protected String filterLogic;
    // Null until getFilters or the unmarshaller creates the list.
    protected List<FlowRecordFilter> filters;
    protected String object;
    protected String objectContainer;
    // Written as an XML string with the enum's text value.
    @XmlSchemaType(name = "string")
    protected RecordTriggerType recordTriggerType;
    protected FlowSchedule schedule;
    // Created on demand by getScheduledPaths; callers never see null.
    protected List<FlowScheduledPath> scheduledPaths;
    // Optional, and carried as a string like recordTriggerType.
    @XmlSchemaType(name = "string")
    protected FlowTriggerType triggerType;

    /**
     * Gets the value of the connector property.
     * 
     * @return
     *     possible object is
     *     {@link FlowConnector }
     *     
     */
    public FlowConnector getConnector() {
        return connector;
    }

    /**
     * Sets the value of the connector property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlowConnector }
     *     
     */
    public void setConnector(FlowConnector value) {
        this.connector = value;
    }

    /**
     * Gets the value of the doesRequireRecordChangedToMeetCriteria property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDoesRequireRecordChangedToMeetCriteria() {
        // May return null when the element was absent.
        return doesRequireRecordChangedToMeetCriteria;
    }

    /**
     * Sets the value of the doesRequireRecordChangedToMeetCriteria property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDoesRequireRecordChangedToMeetCriteria(Boolean value) {
        this.doesRequireRecordChangedToMeetCriteria = value;
    }

    /**
     * Gets the value of the filterFormula property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFilterFormula() {
        return filterFormula;
    }

    /**
     * Sets the value of the filterFormula property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFilterFormula(String value) {
        this.filterFormula = value;
    }

    /**
     * Gets the value of the filterLogic property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFilterLogic() {
        return filterLogic;
    }

    /**
     * Sets the value of the filterLogic property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFilterLogic(String value) {
        this.filterLogic = value;
    }

    /**
     * Gets the value of the filters property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the object.
     * This is why there is not a <CODE>set</CODE> method for the filters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFilters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowRecordFilter }
     * 
     * 
     */
    public List<FlowRecordFilter> getFilters() {
        // The first call stores a new empty list. Later calls return that same live instance, so
        // additions land in this object.
        if (filters == null) {
            filters = new ArrayList<FlowRecordFilter>();
        }
        return this.filters;
    }

    /**
     * Gets the value of the object property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getObject() {
        return object;
    }

    /**
     * Sets the value of the object property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setObject(String value) {
        this.object = value;
    }

    /**
     * Gets the value of the objectContainer property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getObjectContainer() {
        return objectContainer;
    }

    /**
     * Sets the value of the objectContainer property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setObjectContainer(String value) {
        this.objectContainer = value;
    }

    /**
     * Gets the value of the recordTriggerType property.
     * 
     * @return
     *     possible object is
     *     {@link RecordTriggerType }
     *     
     */
    public RecordTriggerType getRecordTriggerType() {
        return recordTriggerType;
    }

    /**
     * Sets the value of the recordTriggerType property.
     * 
     * @param value
     *     allowed object is
     *     {@link RecordTriggerType }
     *     
     */
    public void setRecordTriggerType(RecordTriggerType value) {
        this.recordTriggerType = value;
    }

    /**
     * Gets the value of the schedule property.
     * 
     * @return
     *     possible object is
     *     {@link FlowSchedule }
     *     
     */
    public FlowSchedule getSchedule() {
        return schedule;
    }

    /**
     * Sets the value of the schedule property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlowSchedule }
     *     
     */
    public void setSchedule(FlowSchedule value) {
        this.schedule = value;
    }

    /**
     * Gets the value of the scheduledPaths property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the object.
     * This is why there is not a <CODE>set</CODE> method for the scheduledPaths property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getScheduledPaths().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FlowScheduledPath }
     * 
     * 
     */
    public List<FlowScheduledPath> getScheduledPaths() {
        // Same lazy creation as getFilters; an empty result means no scheduled paths were given.
        if (scheduledPaths == null) {
            scheduledPaths = new ArrayList<FlowScheduledPath>();
        }
        return this.scheduledPaths;
    }

    /**
     * Gets the value of the triggerType property.
     * 
     * @return
     *     possible object is
     *     {@link FlowTriggerType }
     *     
     */
    public FlowTriggerType getTriggerType() {
        return triggerType;
    }

    /**
     * Sets the value of the triggerType property.
     * 
     * @param value
     *     allowed object is
     *     {@link FlowTriggerType }
     *     
     */
    public void setTriggerType(FlowTriggerType value) {
        this.triggerType = value;
    }

}
