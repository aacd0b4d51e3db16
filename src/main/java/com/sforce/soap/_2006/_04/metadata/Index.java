/*
 * Binds an index metadata element whose fields are read and written by JAXB directly, with the
 * fields entries written before label as propOrder fixes. The fields list has no setter and is
 * created lazily by its getter, so callers fill it through the returned list.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Index", propOrder = {
    "fields",
    "label"
})
public class Index extends Metadata {
    protected List<IndexField> fields;
    @XmlElement(required = true)
    protected String label;

    // Returns the live list, creating an empty one on the first call; adding two IndexField
    // objects here gives two fields elements when marshalled.
    public List<IndexField> getFields() {
        if (fields == null) {
            fields = new ArrayList<IndexField>();
        }
        return fields;
    }

    public String getLabel() {
        return label;
    }
    public void setLabel(String value) {
        label = value;
    }
}
