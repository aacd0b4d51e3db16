/*
 * Wraps one assignedTo string for a time sheet template assignment, bound to XML through its field
 * with no required marker, so a null value leaves the element out.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeSheetTemplateAssignment", propOrder = {
    "assignedTo"
})
public class TimeSheetTemplateAssignment {

    protected String assignedTo;

    public String getAssignedTo() {
        return assignedTo;
    }

    public void setAssignedTo(String value) {
        this.assignedTo = value;
    }

}
