/*
 * Wraps a list of DescribeGlobalSObjectResult entries. The getter creates the list the first time
 * it is called and hands back the live list. The binding and callers add entries through that same
 * list.
 */
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for DescribeGlobalResult complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DescribeGlobalResult", propOrder = {
    "sobjects"
})
public class DescribeGlobalResult {

    // Stays null until the getter runs or the binding fills it.
    protected List<DescribeGlobalSObjectResult> sobjects;

    /**
     * Gets the value of the sobjects property.
     * 
     */
    public List<DescribeGlobalSObjectResult> getSobjects() {
        // A response with no entries still yields an empty list here, so callers never receive
        // null.
        if (sobjects == null) {
            sobjects = new ArrayList<DescribeGlobalSObjectResult>();
        }
        // Additions to the returned list land in this object directly, because no setter exists.
        return this.sobjects;
    }

}
