/*
 * Holds one DuplicateRuleFilter XML element for JAXB, which reads and writes the two fields
 * directly and emits them in propOrder order: the filter string first, then the repeated filter
 * items.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DuplicateRuleFilter", propOrder = {
        "booleanFilter",
        "duplicateRuleFilterItems"
})
public class DuplicateRuleFilter {

    @XmlElement(required = true)
    protected String booleanFilter;
    protected List<DuplicateRuleFilterItem> duplicateRuleFilterItems;

    public String getBooleanFilter() {
        return booleanFilter;
    }

    public void setBooleanFilter(String value) {
        this.booleanFilter = value;
    }

    // Returns the live list and creates an empty one on the first call. There is no setter, so
    // callers add or remove items on the returned list. A null list and an empty list both marshal
    // to no item elements.
    public List<DuplicateRuleFilterItem> getDuplicateRuleFilterItems() {
        if (duplicateRuleFilterItems == null) {
            duplicateRuleFilterItems = new ArrayList<DuplicateRuleFilterItem>();
        }
        return this.duplicateRuleFilterItems;
    }

}
