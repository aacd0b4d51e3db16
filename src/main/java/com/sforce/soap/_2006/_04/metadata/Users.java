package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike most types here, Users does not extend Metadata. It only wraps a repeated user element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Users", propOrder = {
    "user"
})
public class Users {

    // There is no setter, so callers add and remove entries through the live list that getUser
    // returns.
    protected List<String> user;

    /**
     * Gets the value of the user property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the user property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     *    getUser().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getUser() {
        // The list is created lazily, so getUser never returns null. An empty list marshals to no
        // user elements.
        if (user == null) {
            user = new ArrayList<String>();
        }
        return this.user;
    }

}
