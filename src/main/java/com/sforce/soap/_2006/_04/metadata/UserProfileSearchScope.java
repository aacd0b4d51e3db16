package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserProfileSearchScope", propOrder = {
    "entityApiNames",
    "profile"
})
public class UserProfileSearchScope
    extends Metadata
{

    // The list stays null until getEntityApiNames is first called or JAXB fills it. There is no
    // setter; callers change the returned list in place.
    protected List<String> entityApiNames;
    // This is not marked required, so it may be null after unmarshalling.
    protected String profile;

    /**
     * Gets the value of the entityApiNames property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the entityApiNames property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     *    getEntityApiNames().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getEntityApiNames() {
        // The list is created on first access, so this getter never returns null. An empty list
        // and a null field both marshal to no entityApiNames elements.
        if (entityApiNames == null) {
            entityApiNames = new ArrayList<String>();
        }
        return this.entityApiNames;
    }

    /**
     * Gets the value of the profile property.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getProfile() {
        return profile;
    }

    /**
     * Sets the value of the profile property.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setProfile(String value) {
        this.profile = value;
    }

}
