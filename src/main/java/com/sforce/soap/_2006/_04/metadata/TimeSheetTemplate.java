/*
 * Holds one time sheet template for XML binding. JAXB reads and writes the fields directly, in
 * propOrder order, while callers use the getters and setters. The frequency and both work week
 * days are enums written as their string values, and the start date is an XML date. The
 * assignments are a list of TimeSheetTemplateAssignment entries, reached only through their
 * getter.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeSheetTemplate", propOrder = {
    "active",
    "description",
    "frequency",
    "masterLabel",
    "startDate",
    "timeSheetTemplateAssignments",
    "workWeekEndDay",
    "workWeekStartDay"
})
public class TimeSheetTemplate
    extends Metadata
{

    // A primitive, so it defaults to false and is always written; unlike a Boolean field, it can
    // never be absent from the XML.
    protected boolean active;
    protected String description;
    // Marked required in the schema, but the setter accepts null without any check.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected TimeSheetFrequency frequency;
    @XmlElement(required = true)
    protected String masterLabel;
    @XmlElement(required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar startDate;
    // Stays null until the getter runs or unmarshalling fills it; there is no setter.
    protected List<TimeSheetTemplateAssignment> timeSheetTemplateAssignments;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected DaysOfWeek workWeekEndDay;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected DaysOfWeek workWeekStartDay;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public TimeSheetFrequency getFrequency() {
        return frequency;
    }

    public void setFrequency(TimeSheetFrequency value) {
        this.frequency = value;
    }

    public String getMasterLabel() {
        return masterLabel;
    }

    public void setMasterLabel(String value) {
        this.masterLabel = value;
    }

    public XMLGregorianCalendar getStartDate() {
        return startDate;
    }

    public void setStartDate(XMLGregorianCalendar value) {
        this.startDate = value;
    }

    // Creates an empty list on the first call and returns the live list, so callers add or remove
    // assignments on it directly.
    public List<TimeSheetTemplateAssignment> getTimeSheetTemplateAssignments() {
        if (timeSheetTemplateAssignments == null) {
            timeSheetTemplateAssignments = new ArrayList<TimeSheetTemplateAssignment>();
        }
        return this.timeSheetTemplateAssignments;
    }

    public DaysOfWeek getWorkWeekEndDay() {
        return workWeekEndDay;
    }

    public void setWorkWeekEndDay(DaysOfWeek value) {
        this.workWeekEndDay = value;
    }

    public DaysOfWeek getWorkWeekStartDay() {
        return workWeekStartDay;
    }

    public void setWorkWeekStartDay(DaysOfWeek value) {
        this.workWeekStartDay = value;
    }

}
