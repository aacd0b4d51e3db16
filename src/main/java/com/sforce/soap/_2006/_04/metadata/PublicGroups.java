package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PublicGroups", propOrder = {
    "publicGroup"
})
public class PublicGroups {

    // Stays null until the getter runs or JAXB fills it while reading.
    protected List<String> publicGroup;

    /**
     * Gets the value of the publicGroup property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the publicGroup property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getPublicGroup().add(newItem);
     * </pre> </p>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * </p>
     *
     *
     */
    public List<String> getPublicGroup() {
        // Created on first access so the getter never returns null. An empty list writes no
        // publicGroup elements, so on the wire it looks the same as a list never touched.
        if (publicGroup == null) {
            publicGroup = new ArrayList<String>();
        }
        return this.publicGroup;
    }

}
