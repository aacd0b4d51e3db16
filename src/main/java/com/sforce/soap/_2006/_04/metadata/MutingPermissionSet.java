/*
 * Extends PermissionSet with a list of label elements from the metadata namespace, each kept as a
 * JAXBElement<String> so its element name stays with the string.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.JAXBElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElementRef;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MutingPermissionSet", propOrder = {
    "rest"
})
public class MutingPermissionSet
    extends PermissionSet
{

    @XmlElementRef(name = "label", namespace = "http://soap.sforce.com/2006/04/metadata", type = JAXBElement.class)
    protected List<JAXBElement<String>> rest;

    public List<JAXBElement<String>> getRest() {
        // Creates the list on first access, so this never returns null and callers add items
        // straight into the returned live list.
        if (rest == null) {
            rest = new ArrayList<JAXBElement<String>>();
        }
        return this.rest;
    }

}
