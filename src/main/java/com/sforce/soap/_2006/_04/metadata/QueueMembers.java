package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

/**
 * Groups the member kinds of a queue, each held in its own wrapper object. Every field is
 * optional: a null wrapper leaves its element out, and the getters return null rather than
 * creating an empty one.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueMembers", propOrder = {
    "publicGroups",
    "roleAndSubordinates",
    "roleAndSubordinatesInternal",
    "roles",
    "users"
})
public class QueueMembers {

    // Each field holds one wrapper object, not a list. Setters store the caller's instance as is,
    // so later changes to it are seen here.
    protected PublicGroups publicGroups;
    protected RoleAndSubordinates roleAndSubordinates;
    protected RoleAndSubordinatesInternal roleAndSubordinatesInternal;
    protected Roles roles;
    protected Users users;

    /**
     * Gets the value of the publicGroups property.
     *
     * @return possible object is {@link PublicGroups }
     *
     */
    public PublicGroups getPublicGroups() {
        // May return null; set or check it before calling getPublicGroup() on the result.
        return publicGroups;
    }

    /**
     * Sets the value of the publicGroups property.
     *
     * @param value allowed object is {@link PublicGroups }
     *
     */
    public void setPublicGroups(PublicGroups value) {
        this.publicGroups = value;
    }

    /**
     * Gets the value of the roleAndSubordinates property.
     *
     * @return possible object is {@link RoleAndSubordinates }
     *
     */
    public RoleAndSubordinates getRoleAndSubordinates() {
        return roleAndSubordinates;
    }

    /**
     * Sets the value of the roleAndSubordinates property.
     *
     * @param value allowed object is {@link RoleAndSubordinates }
     *
     */
    public void setRoleAndSubordinates(RoleAndSubordinates value) {
        this.roleAndSubordinates = value;
    }

    /**
     * Gets the value of the roleAndSubordinatesInternal property.
     *
     * @return possible object is {@link RoleAndSubordinatesInternal }
     *
     */
    public RoleAndSubordinatesInternal getRoleAndSubordinatesInternal() {
        return roleAndSubordinatesInternal;
    }

    /**
     * Sets the value of the roleAndSubordinatesInternal property.
     *
     * @param value allowed object is {@link RoleAndSubordinatesInternal }
     *
     */
    public void setRoleAndSubordinatesInternal(RoleAndSubordinatesInternal value) {
        this.roleAndSubordinatesInternal = value;
    }

    /**
     * Gets the value of the roles property.
     *
     * @return possible object is {@link Roles }
     *
     */
    public Roles getRoles() {
        return roles;
    }

    /**
     * Sets the value of the roles property.
     *
     * @param value allowed object is {@link Roles }
     *
     */
    public void setRoles(Roles value) {
        this.roles = value;
    }

    /**
     * Gets the value of the users property.
     *
     * @return possible object is {@link Users }
     *
     */
    public Users getUsers() {
        return users;
    }

    /**
     * Sets the value of the users property.
     *
     * @param value allowed object is {@link Users }
     *
     */
    public void setUsers(Users value) {
        this.users = value;
    }

}
