/*
 * Holds a list of Metadata records, bound to the XML records element through field access, and
 * creates that list lazily the first time it is requested.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ReadResult complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReadResult", propOrder = {
    "records"
})
public class ReadResult {

    protected List<Metadata> records;

    /**
     * Gets the value of the records property.
     * 
     */
    public List<Metadata> getRecords() {
        // A null field gets a new empty list, so callers never receive null.
        if (records == null) {
            records = new ArrayList<Metadata>();
        }
        // Returns the stored list itself, so a caller's adds and removes change this object.
        return this.records;
    }

}
