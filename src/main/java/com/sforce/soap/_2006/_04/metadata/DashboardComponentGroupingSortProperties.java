/*
 * Holds an ordered list of grouping sort entries for XML binding. The binder reads and writes the
 * field directly, and callers add entries through the list that the getter returns.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DashboardComponentGroupingSortProperties", propOrder = {
        "groupingSorts"
})
public class DashboardComponentGroupingSortProperties {

    protected List<DashboardComponentGroupingSort> groupingSorts;

    // Creates the list on first call, so it never returns null. There is no setter, so changes go
    // into this live list.
    public List<DashboardComponentGroupingSort> getGroupingSorts() {
        if (groupingSorts == null) {
            groupingSorts = new ArrayList<DashboardComponentGroupingSort>();
        }
        return this.groupingSorts;
    }

}
