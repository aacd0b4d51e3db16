/*
 * Wraps the list of Aura definitions so JAXB can bind each repeated auraDefinition element to one
 * list entry.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuraDefinitions", propOrder = {
    "auraDefinition"
})
public class AuraDefinitions {

    protected List<AuraDefinition> auraDefinition;

    // Never returns null, because a missing list is replaced by an empty ArrayList; callers change
    // the returned list directly.
    public List<AuraDefinition> getAuraDefinition() {
        if (auraDefinition == null) {
            auraDefinition = new ArrayList<AuraDefinition>();
        }
        return this.auraDefinition;
    }

}
