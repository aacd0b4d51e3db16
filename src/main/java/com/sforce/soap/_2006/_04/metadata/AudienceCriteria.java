/*
 * Wraps the list of audience criteria so JAXB can bind each repeated criterion element to one list
 * entry.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AudienceCriteria", propOrder = {
    "criterion"
})
public class AudienceCriteria {

    protected List<AudienceCriterion> criterion;

    // Creates the list on the first call, so it never returns null; because there is no setter,
    // callers add criteria to the returned live list.
    public List<AudienceCriterion> getCriterion() {
        if (criterion == null) {
            criterion = new ArrayList<AudienceCriterion>();
        }
        return this.criterion;
    }

}
