package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PresenceConfigAssignments complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PresenceConfigAssignments">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="profiles" type="{http://soap.sforce.com/2006/04/metadata}PresenceConfigProfileAssignments" minOccurs="0"/>
 *         &lt;element name="users" type="{http://soap.sforce.com/2006/04/metadata}PresenceConfigUserAssignments" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PresenceConfigAssignments", propOrder = {
    "profiles",
    "users"
})
public class PresenceConfigAssignments {

    // Unlike the settings types, this class does not extend Metadata; PresenceUserConfig holds it
    // as its assignments element. Both children are optional, a null field omits that element, and
    // the output order is profiles then users.
    protected PresenceConfigProfileAssignments profiles;
    protected PresenceConfigUserAssignments users;

    /**
     * Gets the value of the profiles property.
     * 
     * @return
     *     possible object is
     *     {@link PresenceConfigProfileAssignments }
     *     
     */
    public PresenceConfigProfileAssignments getProfiles() {
        // May return null; check before reading the profile assignments.
        return profiles;
    }

    /**
     * Sets the value of the profiles property.
     * 
     * @param value
     *     allowed object is
     *     {@link PresenceConfigProfileAssignments }
     *     
     */
    public void setProfiles(PresenceConfigProfileAssignments value) {
        this.profiles = value;
    }

    /**
     * Gets the value of the users property.
     * 
     * @return
     *     possible object is
     *     {@link PresenceConfigUserAssignments }
     *     
     */
    public PresenceConfigUserAssignments getUsers() {
        return users;
    }

    /**
     * Sets the value of the users property.
     * 
     * @param value
     *     allowed object is
     *     {@link PresenceConfigUserAssignments }
     *     
     */
    public void setUsers(PresenceConfigUserAssignments value) {
        // Stores the reference as given, so later changes to the passed object show up in this
        // one's output.
        this.users = value;
    }

}
