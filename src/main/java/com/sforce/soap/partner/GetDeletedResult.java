/*
 * Holds a reply that lists deleted records together with the two dateTime bounds of the window the
 * reply covers. Because the binding accesses fields directly, unmarshalling fills the fields
 * without setters. The shown class only exposes getters, and propOrder fixes the order of the
 * elements in the XML.
 */
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for GetDeletedResult complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetDeletedResult", propOrder = {
    "deletedRecords",
    "earliestDateAvailable",
    "latestDateCovered"
})
public class GetDeletedResult {

    // This field has no @XmlElement, so the list may be absent or repeat. It stays null until the
    // binding or getDeletedRecords() fills it.
    protected List<DeletedRecord> deletedRecords;
    // Marked required in the schema binding, but it is still null until the binding sets it.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar earliestDateAvailable;
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar latestDateCovered;

    /**
     * Gets the value of the deletedRecords property.
     * 
     */
    public List<DeletedRecord> getDeletedRecords() {
        // Creating the list on first call means callers never get null. They also get the live
        // list, so adding to it changes this object.
        if (deletedRecords == null) {
            deletedRecords = new ArrayList<DeletedRecord>();
        }
        return this.deletedRecords;
    }

    /**
     * Gets the value of the earliestDateAvailable property.
     * 
     */
    public XMLGregorianCalendar getEarliestDateAvailable() {
        // Returns null if the parsed XML had no such element.
        return earliestDateAvailable;
    }

    /**
     * Gets the value of the latestDateCovered property.
     * 
     */
    public XMLGregorianCalendar getLatestDateCovered() {
        return latestDateCovered;
    }

}
