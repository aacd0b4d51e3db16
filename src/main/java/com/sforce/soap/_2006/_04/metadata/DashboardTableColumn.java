/*
 * Describes one table column of a dashboard: the column name, which is the only element marked
 * required, plus optional aggregation, percent, decimal, total and sort settings. All optional
 * values are wrappers or enums that stay null until set. The binder skips null fields when writing
 * XML and emits the rest in the propOrder sequence.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSchemaType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DashboardTableColumn", propOrder = {
        "aggregateType",
        "calculatePercent",
        "column",
        "decimalPlaces",
        "showSubTotal",
        "showTotal",
        "sortBy"
})
public class DashboardTableColumn {

    // Enum mapped to the schema's string type; null means no aggregate element is written.
    @XmlSchemaType(name = "string")
    protected ReportSummaryType aggregateType;
    protected Boolean calculatePercent;
    // Required in the schema only; setColumn does not guard against null.
    @XmlElement(required = true)
    protected String column;
    // No bounds are checked here, so negative or very large counts pass through unchanged.
    protected Integer decimalPlaces;
    protected Boolean showSubTotal;
    protected Boolean showTotal;
    // Enum mapped to the schema's string type, like aggregateType.
    @XmlSchemaType(name = "string")
    protected DashboardComponentFilter sortBy;

    public ReportSummaryType getAggregateType() {
        return aggregateType;
    }

    public void setAggregateType(ReportSummaryType value) {
        this.aggregateType = value;
    }

    // Returns the wrapper itself, which is null rather than false when the element was absent.
    public Boolean isCalculatePercent() {
        return calculatePercent;
    }

    public void setCalculatePercent(Boolean value) {
        this.calculatePercent = value;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String value) {
        this.column = value;
    }

    public Integer getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setDecimalPlaces(Integer value) {
        this.decimalPlaces = value;
    }

    public Boolean isShowSubTotal() {
        return showSubTotal;
    }

    public void setShowSubTotal(Boolean value) {
        this.showSubTotal = value;
    }

    // Null means the setting was absent, which is distinct from an explicit false.
    public Boolean isShowTotal() {
        return showTotal;
    }

    public void setShowTotal(Boolean value) {
        this.showTotal = value;
    }

    public DashboardComponentFilter getSortBy() {
        return sortBy;
    }

    public void setSortBy(DashboardComponentFilter value) {
        this.sortBy = value;
    }

}
