/*
 * Describes one dashboard section as a column size plus the components placed in it, bound to XML
 * field by field in the order columnSize, then components.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DashboardComponentSection", propOrder = {
        "columnSize",
        "components"
})
public class DashboardComponentSection {

    // Marked required for the schema only; the setter accepts null and nothing here rejects it.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected DashboardComponentSize columnSize;
    protected List<DashboardComponent> components;

    public DashboardComponentSize getColumnSize() {
        return columnSize;
    }

    public void setColumnSize(DashboardComponentSize value) {
        this.columnSize = value;
    }

    // Lazily creates the list, so an empty section yields an empty list rather than null. Add
    // components to the returned list itself.
    public List<DashboardComponent> getComponents() {
        if (components == null) {
            components = new ArrayList<DashboardComponent>();
        }
        return this.components;
    }

}
