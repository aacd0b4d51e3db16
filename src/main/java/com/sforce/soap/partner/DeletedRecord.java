/*
 * Holds one deleted record's id and deletion time, as read from XML. The binding fills the two
 * fields directly because there are no setters. The getters return the stored values as they are.
 */
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for DeletedRecord complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeletedRecord", propOrder = {
    "deletedDate",
    "id"
})
public class DeletedRecord {

    // The dateTime schema type binds this element to an XMLGregorianCalendar, which keeps the time
    // zone offset.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar deletedDate;
    @XmlElement(required = true)
    protected String id;

    /**
     * Gets the value of the deletedDate property.
     * 
     */
    public XMLGregorianCalendar getDeletedDate() {
        // Returns the stored calendar object itself, not a copy, so changes made by a caller show
        // up in this record.
        return deletedDate;
    }

    /**
     * Gets the value of the id property.
     * 
     */
    public String getId() {
        // Returns null until the field has been filled from XML.
        return id;
    }

}
