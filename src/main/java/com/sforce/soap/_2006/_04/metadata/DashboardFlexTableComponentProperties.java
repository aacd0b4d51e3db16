/*
 * Groups the settings of a flexible table component: a decimal precision, its columns, sort info
 * and a photo flag. Each scalar is boxed, so null marks an element left out of the XML, while the
 * column list is built on demand by its getter.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DashboardFlexTableComponentProperties", propOrder = {
        "decimalPrecision",
        "flexTableColumn",
        "flexTableSortInfo",
        "hideChatterPhotos"
})
public class DashboardFlexTableComponentProperties {

    // Null leaves precision unset; no range check is made on the value.
    protected Integer decimalPrecision;
    protected List<DashboardComponentColumn> flexTableColumn;
    protected DashboardComponentSortInfo flexTableSortInfo;
    protected Boolean hideChatterPhotos;

    public Integer getDecimalPrecision() {
        return decimalPrecision;
    }

    public void setDecimalPrecision(Integer value) {
        this.decimalPrecision = value;
    }

    // Creates the list on first use and returns it live. With no setter, columns are added or
    // removed through this list.
    public List<DashboardComponentColumn> getFlexTableColumn() {
        if (flexTableColumn == null) {
            flexTableColumn = new ArrayList<DashboardComponentColumn>();
        }
        return this.flexTableColumn;
    }

    // May return null when no sort info was set.
    public DashboardComponentSortInfo getFlexTableSortInfo() {
        return flexTableSortInfo;
    }

    public void setFlexTableSortInfo(DashboardComponentSortInfo value) {
        this.flexTableSortInfo = value;
    }

    public Boolean isHideChatterPhotos() {
        return hideChatterPhotos;
    }

    public void setHideChatterPhotos(Boolean value) {
        this.hideChatterPhotos = value;
    }

}
