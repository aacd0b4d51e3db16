/*
 * Holds a reply with a list of record ids and the dateTime up to which it covers changes. The
 * binding fills both fields directly, and propOrder puts the ids before the date in the XML.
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
 * <p>Java class for GetUpdatedResult complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUpdatedResult", propOrder = {
    "ids",
    "latestDateCovered"
})
public class GetUpdatedResult {

    // The list is null until the binding adds an id or getIds() creates an empty list.
    protected List<String> ids;
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar latestDateCovered;

    /**
     * Gets the value of the ids property.
     * 
     */
    public List<String> getIds() {
        // Creating the list on first call keeps null away from callers, and the returned list is
        // the field itself, so edits to it persist.
        if (ids == null) {
            ids = new ArrayList<String>();
        }
        return this.ids;
    }

    /**
     * Gets the value of the latestDateCovered property.
     * 
     */
    public XMLGregorianCalendar getLatestDateCovered() {
        return latestDateCovered;
    }

}
